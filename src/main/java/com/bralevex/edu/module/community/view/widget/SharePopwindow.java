/*
 * Shows a full-screen share popup with two targets that sends stored text and a link through
 * ShareUtil.shareToWeChat. A caller builds it, feeds it a community item with setShareMessage,
 * sets the anchor with setAnchorView and calls showPopWindow. Either target calls share with its
 * own id and then closes the popup. The backdrop closes it too. The text and url fields are the
 * state that setShareMessage and share have in common.
 */
package com.bralevex.edu.module.community.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.bralevex.edu.core.net.model.CommunityList;
import com.bralevex.edu.core.utils.ScreenSizeUtil;
import com.bralevex.edu.core.utils.ShareUtil;
import com.bralevex.edu.core.utils.WXShareCallback;

import java.io.ByteArrayOutputStream;

/**
 * 分享
 */
public class SharePopwindow extends PopupWindow {

    private Context mContext;
    private TextView mShareFriend;
    private TextView mShareGroup;
    private View mDropDownAnchorView;
    private View mDialogView;

    public SharePopwindow(Context context) {
        mContext = context;
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(createContentView());
        // The window is later sized to the whole screen, so this drawable is the backdrop around
        // the centred share dialog.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        setOutsideTouchable(false);
        setFocusable(true);
        initViews();
    }

    private View createContentView() {
        FrameLayout parent = new FrameLayout(mContext);
        // A null root drops the XML root's layout params, which is why explicit centred params
        // follow.
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_share, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        parent.addView(mDialogView, layoutParams);
        mShareFriend = (TextView) mDialogView.findViewById(R.id.share_friend);
        mShareGroup = (TextView) mDialogView.findViewById(R.id.share_group);
        mShareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The share_friend view passes id "0" and share_group passes "1"; the popup is
                // dismissed once share returns.
                share("0");
                dismiss();
            }
        });
        mShareGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                share("1");
                dismiss();
            }
        });
        // A tap not consumed by a child view reaches the wrapper and closes the popup without
        // sharing.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
        return parent;
    }

    public void showPopWindow() {
        // Nothing is shown unless the anchor exists and is attached to a window, because
        // showAtLocation needs its window token.
        if (mDropDownAnchorView == null || mDropDownAnchorView.getWindowToken() == null) {
            return;
        }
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

    public void setShareMessage(CommunityList.CommunityDetail mDataInfo){
        // A null item leaves any earlier text and url in place.
        if(mDataInfo != null){
            setShareMessage(mDataInfo.name, mDataInfo.fenxiang_url);
        }
    }

    /**
     * Both stay null until setShareMessage receives a non-null item; share passes them on as they
     * are.
     */
    String text;
    String url;
    private void setShareMessage(String text, String url) {
        this.text = text;
        this.url = url;
    }


    private void share(String id) {
        Resources res = mContext.getResources();
        // Each share decodes the launcher icon again and compresses it to JPEG at quality 100,
        // giving the thumbnail bytes.
        Bitmap bmp = BitmapFactory.decodeResource(res, R.mipmap.ic_launcher);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageData = baos.toByteArray();
        // The url goes as the link, an empty string as the second text argument and the item name
        // as the text.
        ShareUtil.shareToWeChat(mContext,
                url,
                "",
                text,
                imageData,
                id,
                new WXShareCallback.WXShareListener() {
                    // All three outcomes are ignored, so a success, a cancel or a refusal leaves
                    // this popup unchanged.
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onCanceled() {

                    }

                    @Override
                    public void onAuthDenied() {

                    }
                });
    }
}
