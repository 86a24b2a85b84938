/*
 * Shows one chosen fashion item (name, flag, image, price) with a list of its sub-products, lets
 * the user pick sizes through a popup, and sends the choice to a MarketFreeContract presenter as
 * an add-to-cart request. Intent extras read in initParams drive everything. banner.isFree()
 * decides whether the per-product list or a single size and quantity is checked and sent. Row
 * choose events open the size popup, and callbackFun1 writes the picked size back into the
 * adapter. The presenter answers through complateLoaded and hidePopup, and hidePopup closes the
 * screen.
 */
package com.bralevex.edu.module.market.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.model.ChooseSizeModelDecorator;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.view.adapter.MarketChosenFashionAdapter;
import com.bralevex.edu.module.market.view.mvp.MarketFreeContract;
import com.bralevex.edu.module.market.view.mvp.MarketFreePresenter;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.MarketFlagTextView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.market.view.widget.popup.ChooseSizeFashionPopupwindow;

import java.util.List;

public class MarketPriFashionActivity extends BaseActivity implements View.OnClickListener, MarketFreeContract.View {

    /**
     * These view fields are set by the ViewBinder and nulled again on unbind.
     */
    FlagTextView mTvName;
    TotalTextView mTvPrice;
    MarketFlagTextView mTvFlag;
    ImageView mIvPro;
    RecyclerView mRecyclerViewSub;

    ChooseSizeFashionPopupwindow mPopFashionWindow;
    MarketChosenFashionAdapter mAdapterSub;
    List<RetailResult.Product> mDatasSub;
    MarketFreeContract.Presenter mPresenter;
    ChooseSizeModelDecorator model;
    BannerDetail banner;
    /**
     * size and num are the preselected choice used when the banner is not free.
     */
    String size;
    int num;
    String orderId;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the blank area around the content closes the screen.
            case R.id.lyt_body://空白
                onBackPressed();
                break;
            case R.id.tv_add:
                try {
                    // prepare runs before the loading dialog is shown. A RegexException therefore
                    // skips both the dialog and the request and only toasts the message.
                    prepare();//数据校验，可抛出异常
                    doShowLoadingDialog();

                    // Free banners send the whole sub-product list with the intent's order_id.
                    // Otherwise one size and a quantity string are sent, e.g. num 2 becomes "2",
                    // together with banner.order_id.
                    if (banner.isFree()) {
                        mPresenter.addCart(model.getId(), orderId, mDatasSub);
                    } else {
                        mPresenter.addCart(model.getId(), size, num + "", banner.order_id);
                    }
                } catch (RegexException e) {
                    ActivityUtils.toast(e.getMessage());
                }
                break;
        }
    }

    /**
     * Free banners need at least one sub-product with both a size and a nonzero count, and no
     * sub-product may have a positive count without a size. Other banners need a non-empty size
     * and a num other than 0.
     */
    void prepare() throws RegexException {
        if (banner.isFree()) {
            boolean hasValue = false;
            for (RetailResult.Product model : mDatasSub) {
                // Example: a product with choice_num 2 and an empty choice_size fails at once with
                // the none-chosen tip, even if another product is complete.
                if (StringUtil.isEmpty(model.choice_size) && model.choice_num > 0)
                    throw new RegexException(R.string.market_choose_none_tip);

                if (StringUtil.isNotEmpty(model.choice_size) && model.choice_num != 0)
                    hasValue = true;
            }

            // An empty mDatasSub also ends here, because hasValue stays false.
            if(!hasValue)throw new RegexException(R.string.market_choose_free_none);
            return;
        }

        if (TextUtils.isEmpty(size)) throw new RegexException(R.string.market_choose_none_tip);
        if (num == 0) throw new RegexException(R.string.market_choose_none_num_tip);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_pre_fashion;
    }

    @Override
    public void initParams() {
        banner = (BannerDetail) getIntent().getSerializableExtra("banner");
        model = (ChooseSizeModelDecorator) getIntent().getSerializableExtra("data");

        size = getIntent().getStringExtra("size");
        // The default of 1 lets a missing extra still pass the num check in prepare.
        num = getIntent().getIntExtra("num", 1);
        orderId = getIntent().getStringExtra("order_id");
    }

    @Override
    public void complateLoaded() {
        doHideLoadingDialog();
    }

    @Override
    public void hidePopup() {
        // mPopFashionWindow exists only after loadSizePrimary has run, hence the null check. The
        // screen closes either way.
        if (mPopFashionWindow != null) mPopFashionWindow.dismiss();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void setPresenter(MarketFreeContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Each call builds a new popup anchored to the window's decor view and replaces the previous
     * reference in mPopFashionWindow.
     */
    void loadSizePrimary(RetailResult retailResult, RetailResult.Product mCurrentPro) {
        //设置尺码
        mPopFashionWindow = new ChooseSizeFashionPopupwindow(this, retailResult, mCurrentPro);
        mPopFashionWindow.setAnchorView(getWindow().getDecorView());
        mPopFashionWindow.showPopWindow();
    }

    @Override
    public void callbackFun1(Bundle mModel) {
        super.callbackFun1(mModel);

        // This expects the bundle to come from the popup opened by loadSizePrimary, so
        // mPopFashionWindow is set. The bundle carries the product under "product" and the size
        // under "size".
        mPopFashionWindow.dismiss();
        RetailResult.Product currentPro = (RetailResult.Product) mModel.getSerializable("product");
        String currentSize = mModel.getString("size");

        mAdapterSub.setSize(currentPro, currentSize);
        // notifyDataSetChanged redraws every row, not only the product whose size changed.
        mAdapterSub.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        //构建数据
        mDatasSub = model.getPros();

        mAdapterSub = new MarketChosenFashionAdapter(this, mDatasSub, model, size, num, banner);
        mAdapterSub.setListener(new MarketChosenFashionAdapter.ChooseListener() {
            @Override
            public void onListener(RetailResult retailResult, RetailResult.Product mCurrentPro) {
                //设置尺码
                loadSizePrimary(retailResult, mCurrentPro);
            }
        });
        mRecyclerViewSub.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewSub.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 0), SystemUtil.dip2px(this, 6)));
        mRecyclerViewSub.setAdapter(mAdapterSub);

        mTvName.setFlag("1");
        mTvName.setText(model.getName());
        mTvFlag.setFlagMustInvisible(model.getMust());
        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePicOriginal(model.getImg())).placeholder(R.mipmap.default_nor).into(mIvPro);
        mTvPrice.setPrice(model.getPrice());

        // Free banners hide the price but keep its space, because INVISIBLE views still take
        // layout room.
        if (banner.isFree()) {
            mTvPrice.setVisibility(View.INVISIBLE);
        } else {
            mTvPrice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // The new presenter is not stored here. mPresenter is only assigned in setPresenter, and
        // the tv_add handler needs it.
        new MarketFreePresenter(this);

        // Refills mDatasSub from model.getPros() and redraws the list.
        mDatasSub.clear();
        mDatasSub.addAll(model.getPros());
        mAdapterSub.notifyDataSetChanged();
    }

    @Override
    public void doAnim() {
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the Context for MarketFreeContract.View callers.
        return this;
    }

}
