/*
 * Shows a full-screen popup with four media choices: take photo, album, video and file. The
 * constructor builds the content once. A caller then sets the anchor with setAnchorView and calls
 * showPopWindow. Each choice is forwarded to the listener set through setOnClick1Listener, and the
 * popup then closes. Taps on the backdrop close it without telling the listener.
 */
package com.bralevex.edu.module.community.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ScreenSizeUtil;

/**
 * 视频、图片弹出窗
 */
public class ChoosePicPopwindow extends PopupWindow {

    private Context mContext;
    private TextView mTakePhoto;
    private TextView mAlbum;
    private TextView mVideo;
    private TextView mFile;
    private View mDropDownAnchorView;
    private View mDialogView;

    public ChoosePicPopwindow(Context context) {
        mContext = context;
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(createContentView());
        // The window is later sized to the whole screen, so this drawable shows as the backdrop
        // around the centred dialog.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        // The window covers the screen, so nothing lies outside it; closing on a backdrop tap
        // comes from the parent click listener instead.
        setOutsideTouchable(false);
        // Focusable lets the popup take touches and key events, such as back, ahead of the
        // activity underneath.
        setFocusable(true);
        initViews();
    }

    private View createContentView() {
        // The wrapper fills the window, centres the dialog and is the click target for the
        // backdrop.
        FrameLayout parent = new FrameLayout(mContext);
        // Inflating with a null root drops the XML root's layout params, so explicit params are
        // built on the next line.
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_choose_pic, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        parent.addView(mDialogView, layoutParams);
        mTakePhoto = (TextView) mDialogView.findViewById(R.id.take_photo);
        mAlbum = (TextView) mDialogView.findViewById(R.id.album);
        mVideo = (TextView) mDialogView.findViewById(R.id.video);
        mFile = (TextView) mDialogView.findViewById(R.id.file);
        mTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // With no listener set, a tap does nothing and the popup stays open; dismiss runs
                // only after the listener has been called.
                if (listener != null) {
                    listener.onTakePhotoClicked();
                    dismiss();
                }
            }
        });
        mAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    listener.onAlbumClicked();
                    dismiss();
                }
            }
        });
        mVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    listener.onVideoClicked();
                    dismiss();
                }
            }
        });
        mFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    listener.onFileClicked();
                    dismiss();
                }
            }
        });
        // A tap that no child view consumes bubbles up to the wrapper and closes the popup without
        // any callback.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
        return parent;
    }

    public void showPopWindow() {
        // Returns silently when there is no anchor or it is not attached to a window, because
        // showAtLocation needs an attached window's token.
        if (mDropDownAnchorView == null || mDropDownAnchorView.getWindowToken() == null) {
            return;
        }
        // The constructor set only the width; every show forces both dimensions to fill the
        // screen.
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setWindowLayoutMode(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ScreenSizeUtil.fullScreenImmersive(getContentView());
        showAtLocation(mDropDownAnchorView, Gravity.BOTTOM, 0, 0);
    }

    private void initViews() {
    }

    public void setAnchorView(View anchorView) {
        mDropDownAnchorView = anchorView;
    }

    /**
     * Click handlers read the field at tap time, so a later call takes effect on the next tap, and
     * passing null disables the four choices.
     */
    public void setOnClick1Listener(OnClickListener listener) {
        this.listener = listener;
    }

    private OnClickListener listener;

    public interface OnClickListener {
        void onTakePhotoClicked();

        void onAlbumClicked();

        void onVideoClicked();

        void onFileClicked();
    }
}
