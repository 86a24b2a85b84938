package com.lanvedex.client.kernel.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.lanvedex.client.kernel.widget.BaseMyDialog;
import com.flyco.animation.ZoomEnter.ZoomInEnter;

public class UtilMethod {
	
	 /**
	  * Only one dialog is tracked: showing a second one first dismisses the previous one.
	  */
	 private static BaseMyDialog mProgressDialog;

    /**
     * Show progress dialog.
     * 
     * @param mContext
     *            the m context
     */
    public static void showProgressDialog(final Context mContext) {
		// Any exception from building or showing the dialog is swallowed, so no dialog may appear
		// with no error raised.
		try{
			showProgressDialog(mContext, "正在为您加载...");
		}catch (Exception e) {
		}
    }

    /**
     * Show progress dialog.
     * 
     * @param mContext
     *            the m context
     */
    public static void showProgressDialog(final Context mContext,
            final String content) {
        dismissProgressDialog(mContext);
        mProgressDialog = new BaseMyDialog(mContext);
        // The user cannot dismiss the dialog by tapping outside it. It has to be closed through
        // dismissProgressDialog.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog
                .content(content).isTitleShow(false)
                .contentTextSize(14.0f)
                .contentTextColor(Color.parseColor("#444444"))
                .contentGravity(Gravity.CENTER)
                .showAnim(new ZoomInEnter())
                .cornerRadius(8.0f).show();
        mProgressDialog.show();
    }

    /**
     * Dismiss progress dialog.
     * 
     * @param mContext
     *            the m context
     */
    public static void dismissProgressDialog(final Context mContext) {
        // The reference is always cleared. The context argument is not used.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }
}
