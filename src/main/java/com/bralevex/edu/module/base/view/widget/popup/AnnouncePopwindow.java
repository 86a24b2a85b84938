package com.bralevex.edu.module.base.view.widget.popup;

import android.app.Activity;
import android.view.View;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.PreSellResult;

/**
 * Shows a school's announcement (notice title and text) with one button that closes it.
 */
public class AnnouncePopwindow extends NoticePopwindow {

    public AnnouncePopwindow(Activity context, PreSellResult.SchoolInfo info) {
        super(context);
        mTvTitle.setText(info.getNoticeTitle());
        mTvContent.setText(info.getNoticeCon());
        mTvClose.setVisibility(View.GONE);
        mTvDefine.setText(R.string.market_supplement_define);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
