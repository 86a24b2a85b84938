package com.bralevex.edu.module.base.view.widget.popup;

import android.app.Activity;
import android.view.View;

import com.bralevex.edu.R;

/**
 * Tells the user that the news item was submitted; its button closes the popup and the form.
 */
public class DemoPopwindow extends NoticePopwindow {

    public DemoPopwindow(Activity context) {
        super(context);
        mTvTitle.setText(R.string.demo_popup_title);
        mTvContent.setText(R.string.demo_popup_content);
        mTvClose.setVisibility(View.GONE);
        mTvDefine.setText(R.string.market_supplement_define);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        mContext.finish();
    }
}
