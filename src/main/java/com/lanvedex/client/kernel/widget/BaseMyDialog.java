/*
 * Builds a loading dialog's body on MaterialDialog's own container and content text: onCreateView
 * puts them in one padded row, with a fixed-size spinner first and the text filling the rest.
 */
package com.lanvedex.client.kernel.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.flyco.dialog.widget.MaterialDialog;

/**
 * Loading dialog: a spinner beside MaterialDialog's content text on its rounded card, with no
 * title row and no buttons.
 */
public class BaseMyDialog extends MaterialDialog {

    public BaseMyDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        mLlContainer.setOrientation(LinearLayout.HORIZONTAL);
        mLlContainer.setGravity(Gravity.CENTER_VERTICAL);
        mLlContainer.setPadding(dp2px(20), dp2px(20), dp2px(20), dp2px(20));
        // The spinner is added before mTvContent so it comes first in the horizontal row.
        mLlContainer.addView(new ProgressBar(mContext), new LinearLayout.LayoutParams(dp2px(36), dp2px(36)));
        mTvContent.setPadding(dp2px(15), 0, 0, 0);
        // A width of 0 with weight 1 gives the text all the space left after the spinner, and the
        // text wraps within it.
        mLlContainer.addView(mTvContent, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return mLlContainer;
    }
}
