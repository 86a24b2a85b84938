/*
 * Shows a sheet pinned to the bottom of the screen over a dark translucent backdrop. It offers
 * take photo, pick from album and no background, and passes each tap to the OnPhotoClickListener
 * the caller set. The constructor builds a full-width FrameLayout wrapper that holds the inflated
 * layout at its bottom, then initViews finds and wires the buttons. showPopWindow draws nothing
 * until setAnchorView has supplied a view attached to a window. Cancel, or a tap that reaches the
 * wrapper, dismisses the sheet. A nested SizeHelperAdapter renders a single-choice list of
 * checkboxes that starts from a preselected value.
 */
package com.bralevex.edu.module.chart.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class GroupBgSetPopwindow extends PopupWindow {


    private Context mContext;
    private View mDialogView;
    TextView mTakePhoto;
    private OnPhotoClickListener listener;

    public interface OnPhotoClickListener {
        void onTakePhotoClicked();

        void onAlbumClicked();

        void onNobg();
    }

    public GroupBgSetPopwindow(Context context) {
        mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(createContentView());
        // The colour is ARGB with alpha 0xB3 (179 of 255), so the backdrop is about 70% opaque
        // black.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.anim_push_bottom);
        // Must come after setContentView(createContentView()), because initViews reads
        // mDialogView, which is assigned there.
        initViews();
    }


    TextView mFromAlbum;
    TextView mClose;

    private void initViews() {
        mTakePhoto = (TextView) mDialogView.findViewById(R.id.take_photo);
        mTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the tap is ignored, and the three choice buttons never
                // dismiss the sheet themselves; that is left to the caller.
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
        mDialogView.findViewById(R.id.no_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNobg();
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
        ViewGroup parent = new FrameLayout(mContext);
        parent.setFocusable(true);
        parent.setFocusableInTouchMode(true);
        // Inflating with a null parent drops the layout root's own layout params, so the params
        // below set its full width, wrapped height and bottom gravity.
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_group_bg_set, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        parent.addView(mDialogView, params);
        // A tap that no child consumes falls through to the full-screen wrapper and closes the
        // sheet.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return parent;
    }

    private View mDropDownAnchorView;

    public void showPopWindow() {
        // showAtLocation needs the anchor's window token, so the call returns silently when there
        // is no anchor or it is not yet attached to a window.
        if (mDropDownAnchorView == null || mDropDownAnchorView.getWindowToken() == null) {
            return;
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height grows to full screen only here, at show time, so the wrapper and its backdrop
        // cover the whole display.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ScreenSizeUtil.fullScreenImmersive(getContentView());
        showAtLocation(mDropDownAnchorView, Gravity.BOTTOM, 0, 0);
        mDialogView.setFocusable(true);
        mDialogView.setFocusableInTouchMode(true);
    }

    public void setAnchorView(View anchor) {
        mDropDownAnchorView = anchor;
    }


    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    /**
     * Single-choice adapter: mCheckedId holds the chosen value, mPreValue is the value to
     * preselect until the user chooses, and mCheckedBox is the view currently shown as checked.
     */
    class SizeHelperAdapter extends BaseAdapter {

        List<SizeInfoResult.RecommendHelperOptions.HelperOptions.Item> mData;
        String mPreValue;
        CheckBox mCheckedBox;
        String mCheckedId;

        public SizeHelperAdapter(List<SizeInfoResult.RecommendHelperOptions.HelperOptions.Item> data, String preValue) {
            mData = data;
            mPreValue = preValue;
        }

        @Override
        public int getCount() {
            // A null list renders as empty instead of failing.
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
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_size, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mSize.setText(mData.get(position).name);
            // The old listener is detached so restoring the checked state below does not run it.
            holder.mSize.setOnCheckedChangeListener(null);
            // A choice the user made wins over the preselected value. Example: with mPreValue "M",
            // tapping the "L" row sets mCheckedId to "L", and from then on rows holding "M" bind
            // unchecked.
            String selectedValue = mCheckedId != null ? mCheckedId : mPreValue;
            // When nothing is selected or preselected, recycled rows keep their previous checked state.
            if (selectedValue != null) {
                if (mData.get(position).value.equals(selectedValue)) {
                    holder.mSize.setChecked(true);
                    mCheckedBox = holder.mSize;
                    // Recording the value means later binds follow mCheckedId rather than
                    // mPreValue.
                    mCheckedId = mData.get(position).value;
                } else {
                    holder.mSize.setChecked(false);
                    // The recycled view that was the checked box now shows another item, so the
                    // reference is dropped; otherwise a later tap would uncheck this unrelated
                    // row.
                    if (mCheckedBox == holder.mSize) {
                        mCheckedBox = null;
                    }
                }
            }
            final ViewHolder finalHolder = holder;
            holder.mSize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Events from the box already recorded as checked leave the adapter state
                    // unchanged.
                    if (mCheckedBox == finalHolder.mSize) {
                        return;
                    }
                    if (mCheckedBox != null) {
                        // Unchecking the old box fires its own listener. Because mCheckedBox still
                        // points to that box at this moment, the listener sees itself as current
                        // and returns, so the assignment must stay after this call.
                        mCheckedBox.setChecked(false);
                    }
                    mCheckedBox = finalHolder.mSize;
                    // position is captured per bind, so the value comes from the item this view
                    // shows now.
                    mCheckedId = mData.get(position).value;
                }
            });
            return convertView;
        }

        public class ViewHolder {

            @BindView(R.id.size)
            CheckBox mSize;

            ViewHolder(View view) {
                // Fills mSize through the matching ViewBinder; the layout must contain a view with
                // id size.
                ButterKnife.bind(this, view);
            }
        }
    }
}
