/*
 * Shows a full-screen popup with a translucent dark backdrop and an inflated sheet pinned to the
 * bottom, offering take photo, album and cancel actions. The constructor must build the content
 * view before initViews, because initViews looks its buttons up in mDialogView. Callers set an
 * anchor with setAnchorView and a listener with setOnPhotoClickListener, then call showPopWindow.
 * The photo and album taps only notify the listener and leave the popup open, while cancel and
 * taps on the backdrop dismiss it. SizeHelperAdapter is a single-choice CheckBox list that tracks
 * the selected item's value and the on-screen box showing it.
 */
package com.bralevex.edu.module.base.view.widget.popup;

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
import com.bralevex.edu.core.net.model.SizeInfoResult;
import com.bralevex.edu.core.utils.ScreenSizeUtil;

import java.util.List;

public class UserAvatarSetPopwindow extends PopupWindow {

    private Context mContext;
    private View mDialogView;

    private OnPhotoClickListener listener;

    TextView mTakePhoto;
    TextView mFromAlbum;
    TextView mClose;

    private View mDropDownAnchorView;

    public interface OnPhotoClickListener {
        void onTakePhotoClicked();

        void onAlbumClicked();
    }

    public UserAvatarSetPopwindow(Context context) {
        this.mContext = context;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(createContentView());
        // Because the content frame fills the window, this translucent black drawable becomes the
        // dimmed area around the sheet.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.anim_push_bottom);
        initViews();
    }

    private void initViews() {
        mTakePhoto = (TextView) mDialogView.findViewById(R.id.take_photo);
        mTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTakePhotoClicked();
                }
            }
        });
        mFromAlbum = (TextView) mDialogView.findViewById(R.id.from_album);
        mFromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAlbumClicked();
                }
            }
        });
        mClose = (TextView) mDialogView.findViewById(R.id.cancel);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    private View createContentView() {

        FrameLayout contentView = new FrameLayout(mContext);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        // With a null parent the layout's root params are not applied, so explicit params are
        // given when adding it to the frame below.
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_user_avatar_set, null);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The sheet only wraps its content height and sits at the bottom, so the rest of the frame
        // shows the backdrop.
        layoutParams.gravity = Gravity.BOTTOM;
        contentView.addView(mDialogView, layoutParams);

        // A tap on the frame itself, such as the dimmed area above the sheet, dismisses the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return contentView;
    }


    public void showPopWindow() {
        // Without an anchor attached to a window there is no token to show against, so the call
        // silently does nothing. setAnchorView must come first.
        if (mDropDownAnchorView == null ||
                mDropDownAnchorView.getWindowToken() == null) {
            return;
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full height makes the backdrop cover the whole screen. The width set in the constructor
        // alone would leave the height at its default.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT);
        ScreenSizeUtil.fullScreenImmersive(getContentView());
        showAtLocation(mDropDownAnchorView, Gravity.BOTTOM, 0, 0);
        mDialogView.setFocusable(true);
        mDialogView.setFocusableInTouchMode(true);
    }

    public void setAnchorView(View anchorView) {
        mDropDownAnchorView = anchorView;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }


    /**
     * The list allows only one checked item. mCheckedId holds the selected item's value, starting
     * from preValue, and mCheckedBox holds the CheckBox currently showing it, or null when that
     * row is off screen or recycled.
     */
    class SizeHelperAdapter extends BaseAdapter {

        List<SizeInfoResult.RecommendHelperOptions.HelperOptions.Item> mData;

        public SizeHelperAdapter(List<SizeInfoResult.RecommendHelperOptions.HelperOptions.Item> mData,String preValue) {
            this.mData = mData;
            this.mPreValue = preValue;
            this.mCheckedId = preValue;
        }

        String mPreValue;

        @Override
        public int getCount() {
            // A null list is treated as empty rather than failing.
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

        CheckBox mCheckedBox;

        String mCheckedId;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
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
            // With nothing checked yet, recycled views keep whatever checked state they last had.
            if(mCheckedId != null){
                // Throws if an item's value is null while mCheckedId is set.
                if(mData.get(position).value.equals(mCheckedId)){
                    holder.mSize.setChecked(true);
                    mCheckedBox = holder.mSize;
                    mCheckedId = mData.get(position).value;
                }else{
                    holder.mSize.setChecked(false);
                    // When a recycled box that last showed the selected item now shows another,
                    // the reference is dropped. Otherwise a later tap would uncheck a box showing
                    // an unrelated item.
                    if (mCheckedBox == holder.mSize) {
                        mCheckedBox = null;
                    }
                }
            }
            holder.mSize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking the previous box at the next step fires that box's own listener
                    // while mCheckedBox still points at it, so the listener returns here instead
                    // of recursing.
                    if (mCheckedBox == holder.mSize) {
                        return;
                    }
                    if (mCheckedBox != null) {
                        mCheckedBox.setChecked(false);
                    }
                    // For example, with items S, M, L and preValue equal to M's value, M's box
                    // starts checked. Tapping L unchecks M's box, then records L's box and L's
                    // value.
                    mCheckedBox = holder.mSize;
                    mCheckedId = mData.get(position).value;
                }
            });
            return convertView;
        }

        public class ViewHolder {

            @BindView(R.id.size)
            CheckBox mSize;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
