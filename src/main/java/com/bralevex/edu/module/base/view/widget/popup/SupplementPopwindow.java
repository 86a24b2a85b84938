package com.bralevex.edu.module.base.view.widget.popup;

import android.app.Activity;
import android.view.View;

import com.bralevex.edu.module.market.model.SupplementModel;
import com.bralevex.edu.module.market.view.mvp.MarketMainContract;

/**
 * Shows one agreement or supplement notice with its two buttons, and the close icon when the
 * notice allows it. The answer goes to the presenter's doReadAgreement: "1" for the second
 * (accept) button, "2" for the first, "0" for the close icon; the fragment then shows the next
 * notice in this popup or dismisses it.
 */
public class SupplementPopwindow extends NoticePopwindow {

    private final MarketMainContract.Presenter mPresenter;
    private SupplementModel mModel;

    public SupplementPopwindow(Activity context, SupplementModel model, MarketMainContract.Presenter presenter) {
        super(context);
        mPresenter = presenter;
        initData(model);
    }

    public void initData(SupplementModel model) {
        mModel = model;
        mTvTitle.setText(model.getTitle());
        mTvContent.setText(model.getContent());
        mTvClose.setText(model.getButtonTxt(mContext, 0));
        mTvDefine.setText(model.getButtonTxt(mContext, 1));
        mIvClose.setVisibility(model.hasClose() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        mPresenter.doReadAgreement(v == mTvDefine ? "1" : v == mTvClose ? "2" : "0", mModel);
    }
}
