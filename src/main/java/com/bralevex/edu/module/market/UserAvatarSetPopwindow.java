/*
 * Shows a bottom popup with take-photo, choose-from-album and cancel actions over a dimmed,
 * full-screen background. The constructor builds a FrameLayout root that holds the inflated dialog
 * layout pinned to its bottom, and only then does initViews look up the three actions inside that
 * layout. Photo and album clicks go to the OnPhotoClickListener, while cancel and taps on the root
 * dismiss the popup. Callers set an anchor with setAnchorView before showPopWindow. The nested
 * SizeHelperAdapter shows size items as checkboxes and tracks one checked box and its value.
 */
package com.bralevex.edu.module.market;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.net.model.SizeInfoResult;
import com.bralevex.edu.utils.ScreenSizeUtil;

import java.util.List;

public class UserAvatarSetPopwindow extends PopupWindow {
    private View mDialogView; // 弹框内容view
    private Context mContext;
    private View mDropDownAnchorView;
    private OnPhotoClickListener listener;

    public UserAvatarSetPopwindow(Context context) {
        // The order matters: setContentView(createContentView()) assigns mDialogView, which
        // initViews searches, so initViews must run last.
        this.mContext = context;

        // 设置弹框宽度适配屏幕
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // 最外层View
        setContentView(createContentView());
        // ARGB hex: alpha B3 (179 of 255, about 70% opaque) over black, which gives the dimmed
        // backdrop behind the dialog.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));

        setOutsideTouchable(false);
        // Focusable lets the popup take key events such as back. Outside touches are not used to
        // close it because the full-screen root handles taps itself.
        setFocusable(true);
        setAnimationStyle(R.style.anim_push_bottom);

        initViews();
    }

    private void initViews() {
        mTakePhoto = (TextView) mDialogView.findViewById(R.id.take_photo);
        mTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, the tap does nothing and the popup stays open.
                if (listener != null) {
                    listener.onTakePhotoClicked();
                }
            }
        });

        mFromAlbum = (TextView) mDialogView.findViewById(R.id.from_album);
        mFromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAlbumClicked();
                }
            }
        });

        mClose = (TextView) mDialogView.findViewById(R.id.cancel);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    TextView mTakePhoto;
    TextView mFromAlbum;
    TextView mClose;

    private View createContentView() {

        // Popup Window最外层View
        FrameLayout root = new FrameLayout(mContext);
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);

        // 弹框内容布局
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_user_avatar_set, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom gravity keeps the wrap-content dialog at the foot of the root, and the rest of
        // the root shows the dimmed background.
        layoutParams.gravity = Gravity.BOTTOM;
        root.addView(mDialogView, layoutParams);


        // 设置点击其他地方消失事件
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the root, outside the dialog content, closes the popup without any
                // listener callback.
                dismiss();
            }
        });
        return root;
    }

    /**
     * 显示popWindow
     */
    public void showPopWindow() {
        // 设置PopupWindow显示在底部
        if (mDropDownAnchorView != null && mDropDownAnchorView.getWindowToken() != null) {
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            // Matching the parent in both directions makes the root fill the screen, so the bottom
            // gravity places the dialog at the screen's bottom edge.
            setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置全屏沉浸模式
            ScreenSizeUtil.fullScreenImmersive(getContentView());
            showAtLocation(mDropDownAnchorView, Gravity.BOTTOM, 0, 0);

            // Focus is requested on the dialog content only after it is showing.
            mDialogView.setFocusable(true);
            mDialogView.setFocusableInTouchMode(true);
        }
    }

    /**
     * 设置显示PopupWindow的View
     */
    public void setAnchorView(View anchorView) {
        this.mDropDownAnchorView = anchorView;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        // A later call replaces the listener, and passing null disables the photo and album
        // actions.
        this.listener = listener;
    }

    /**
     * 尺码小助手适配器
     */
    class SizeHelperAdapter extends BaseAdapter {
        /**
         * mCheckedBox is the checkbox currently showing the selection and mCheckedId is the
         * selected item's value. Both are read and written by every row's listener.
         */
        List<SizeInfoResult.RecommendHelperOptions.HelperOptions.Item> mData;
        String mPreValue;
        CheckBox mCheckedBox;
        String mCheckedId;

        public SizeHelperAdapter(List<SizeInfoResult.RecommendHelperOptions.HelperOptions.Item> mData, String preValue) {
            this.mData = mData;
            this.mPreValue = preValue;
            // The preselected value seeds mCheckedId, so the matching row starts checked when it
            // is first drawn.
            this.mCheckedId = preValue;
        }

        public class ViewHolder {
            @BindView(R.id.size)
            CheckBox mSize;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public int getCount() {
            // A null list shows no rows instead of throwing.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Rows are recycled: a new row stores its ViewHolder in the view tag, and a reused row
            // reads it back.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_size, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mSize.setText(mData.get(position).name);
            // Detach the previous listener so restoring the checked state below does not fire it.
            holder.mSize.setOnCheckedChangeListener(null);
            // When mCheckedId is null, recycled views keep their previous checked state, because
            // checked is only set when a value is selected.
            if (mCheckedId != null) {
                // Example with values S, M and L and mCheckedId M: the M row is checked and
                // becomes mCheckedBox. A recycled box that was mCheckedBox but now shows S is
                // unchecked and released, so a later tap does not uncheck a box showing another
                // item.
                if (mData.get(position).value.equals(mCheckedId)) {
                    holder.mSize.setChecked(true);
                    mCheckedBox = holder.mSize;
                    mCheckedId = mData.get(position).value;
                } else {
                    holder.mSize.setChecked(false);
                    if (mCheckedBox == holder.mSize) {
                        mCheckedBox = null;
                    }
                }
            }

            final ViewHolder finalHolder = holder;
            holder.mSize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Trace with A checked and B tapped: B's listener sees mCheckedBox is A,
                    // unchecks A (A's own listener then sees itself as mCheckedBox and does
                    // nothing), then records B and its value. Tapping B again to uncheck it
                    // changes nothing here, so mCheckedId keeps B's value.
                    if (mCheckedBox != finalHolder.mSize) {
                        if (mCheckedBox != null) {
                            mCheckedBox.setChecked(false);
                        }
                        mCheckedBox = finalHolder.mSize;
                        // position is final and captured per binding, so the value read is the
                        // item currently shown in this row.
                        mCheckedId = mData.get(position).value;
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Implemented by the popup's caller: album and take-photo taps land here, while cancel only
     * dismisses.
     */
    public interface OnPhotoClickListener {
        void onAlbumClicked();
        void onTakePhotoClicked();
    }
}
