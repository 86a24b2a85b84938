/*
 * Shows a product's spec choices and sends the chosen spec and quantity to the presenter, picking
 * the call from the "flag" extra: "1" calls addTrolley, "2" addNoTrolley and "3" editTrolley. The
 * model comes from the intent; if it is absent, the presenter fetches it by the trolley's product
 * id and delivers it to showDetails. Choices made in the adapter call showData, which fills the
 * price, image, stock and quantity from the current SkuObj, or falls back to the product-wide view
 * in initData when no spec is chosen. Presenter callbacks then close the screen, returning the
 * current spec or opening PreOrderByExternalActivity.
 */
package com.bralevex.edu.module.market.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.model.ExternalModel;
import com.bralevex.edu.module.market.model.SkuModel;
import com.bralevex.edu.module.market.model.SkuObj;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.adapter.ExternalChosenAdapter;
import com.bralevex.edu.module.market.view.mvp.ExternalChosenContract;
import com.bralevex.edu.module.market.view.mvp.ExternalChosenPresenter;
import com.bralevex.edu.module.market.view.widget.NumOptionView;

import java.util.ArrayList;
import java.util.List;

public class ExternalChosenActivity extends BaseActivity implements View.OnClickListener, ExternalChosenContract.View {

    ImageView mIvProduct;
    TextView mTvPrice;
    TextView mTvReserve;
    TextView mTvSize;
    NumOptionView mWgtNov;
    RecyclerView mRecyclerView;

    ExternalChosenAdapter mAdapter;

    ExternalChosenContract.Presenter mPresenter;
    List<SkuModel> skuDatas;
    TrolleyResult trolley;
    String flag;

    ExternalModel model;

    @Override
    public int getLayoutId() {
        return R.layout.activity_external_chosen;
    }

    @Override
    protected boolean isPortrait() {
        return false;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.lyt_body:
                // The close icon and the body layout both leave through onBackPressed, so the fade
                // transition runs.
                onBackPressed();
                break;
            case R.id.tv_define: {
                // If the user is not logged in, the app goes to login and nothing is sent.
                if (!isLogin()) {
                    jumpLogin();
                    return;
                }
                try {
                    // prepare throws when no spec is chosen. The catch shows the message, and
                    // since this happens before doShowLoadingDialog, no loading dialog is started.
                    prepare();
                    doShowLoadingDialog();
                    // Flag "2" passes getAttrIdss while "1" and "3" pass getAttrIds. Flag "3"
                    // names the cart line by trolley.id instead of the product id.
                    if ("2".equals(flag))
                        mPresenter.addNoTrolley(model.id, model.getCurrent().getAttrIdss() , mWgtNov.getNum() + "",model.getCurrent().getP_d_id());
                    else if ("1".equals(flag))
                        mPresenter.addTrolley(model.id, model.getCurrent().getAttrIds(), mWgtNov.getNum() + "",model.getCurrent().getP_d_id());
                    else if ("3".equals(flag))
                        mPresenter.editTrolley(trolley.id, model.getCurrent().getAttrIds(), mWgtNov.getNum() + "",model.getCurrent().getP_d_id());
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }

            }
            break;
            case R.id.lyt_rect:
                break;
        }
    }

    @Override
    public void showDetails(ExternalModel model) {
        this.model = model;
        // When a cart line was passed in, its attribute ids preselect the matching spec before the
        // list is filled.
        if (trolley != null)
            model.init(trolley.getAttrIds());
        // skuDatas is the list the adapter was built with, so it is refilled in place rather than
        // replaced.
        skuDatas.clear();
        skuDatas.addAll(model.getList());
        mAdapter.setExternalModel(model);
    }

    @Override
    public void overEditTrolley() {
        Intent intent = new Intent();
        // Add and edit both return the chosen SkuObj under "data" before closing.
        intent.putExtra("data", model.getCurrent());
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void overAddTrolley() {
        Intent intent = new Intent();
        intent.putExtra("data", model.getCurrent());
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void overAddNoTrolley(TrolleyResult data) {
        // The screen closes first, then the pre-order screen starts with the returned data and an
        // empty BannerDetail.
        onBackPressed();

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putSerializable("banner", new BannerDetail());
        ActivityUtils.startActivity(this, PreOrderByExternalActivity.class, bundle);

    }

    @Override
    public void complateLoaded() {
        doHideLoadingDialog();
    }

    @Override
    public void setPresenter(ExternalChosenContract.Presenter presenter) {
        mPresenter = presenter;
    }

    void prepare() throws RegexException {

        // The exception carries the tip that onClick's catch displays.
        if (model.getCurrent() == null)
            throw new RegexException(getResources().getString(R.string.market_must_size_tip));
    }

    @Override
    public void initParams() {
        model = (ExternalModel) getIntent().getSerializableExtra("external");
        trolley = (TrolleyResult) getIntent().getSerializableExtra("trolley");
        flag = getIntent().getStringExtra("flag");
    }

    @Override
    public void initView() {
        mPresenter = new ExternalChosenPresenter(this);
        // With no model in the intent, loading is shown and details are requested by the trolley's
        // product id; showDetails later fills the empty list.
        if (model == null) {
            doShowLoadingDialog();
            mPresenter.getDetails(trolley.product_id);
            skuDatas = new ArrayList<>();
        } else {
            skuDatas = model.getList();
        }
        mAdapter = new ExternalChosenAdapter(this, skuDatas, model);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 6), 0));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setChosenListener(new ExternalChosenAdapter.ChosenListener() {
            @Override
            public void chosen() {
                showData();
            }
        });

        // When editing a cart line, the quantity row is hidden.
        if ("3".equals(flag))
            findViewById(R.id.lyt_num).setVisibility(View.GONE);
    }

    public void showData() {
        SkuObj obj = model.getCurrent();
        if (obj == null) {
            initData();
        } else {
            mTvPrice.setText(obj.getPrice());
            Glide.with(HflApplication.getAppCtx()).
                    load(StringUtil.makePic(obj.getImg())).placeholder(R.mipmap.default_nor).
                    into(mIvProduct);
            // Stock sets the counter's upper bound. The cart line's own quantity is kept only when
            // the chosen spec is the one it already holds; otherwise the count starts at 1.
            mWgtNov.setEndNum(StringUtil.parseInt(obj.getStock()));
            mTvReserve.setText(String.format(getResources().getString(R.string.market_choose_reserve_totals_tip), obj.getStock()));
            if (trolley
                    != null && obj.getP_d_id().equals(trolley.p_d_id)) {
                mWgtNov.setNum(StringUtil.parseInt(trolley.num));
            } else {
                mWgtNov.setNum(1);
            }
            mTvSize.setText(String.format(getResources().getString(R.string.market_choose_size_retail_tip), obj.getNames()));
        }
    }

    @Override
    public void initData() {
        if (model == null)return;
        mTvPrice.setText("¥" + model.getPrice());
        Glide.with(HflApplication.getAppCtx()).
                load(StringUtil.makePic(model.img)).placeholder(R.mipmap.default_nor).
                into(mIvProduct);
        // With no spec chosen, the counter is set to type "2", its bound and value are zeroed, and
        // the reserve shows the model's total.
        mWgtNov.setType("2");
        mWgtNov.setEndNum(0);
        mWgtNov.setNum(0);
        mTvReserve.setText(String.format(getResources().getString(R.string.market_choose_reserve_totals_tip), model.getTotalReserve() + ""));
        mTvSize.setText("");
    }

    @Override
    public void onBackPressed() {
        // finish runs first, and the fade pair replaces the default exit animation.
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    public Context getContextImpl() {
        return this;
    }
}
