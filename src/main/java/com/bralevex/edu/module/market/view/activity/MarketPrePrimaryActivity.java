/*
 * Shows the pre-sale products of one order and a list of recommended products in two-column grids
 * inside a scroll view, with a cart bar showing the total price and item count. The activity is
 * the view for a MarketPreContract presenter: initData asks it for the pre-sale data and
 * recommendations, and onResume asks for the cart. The showProducts, showRecommends and
 * showTrolley callbacks fill shared lists and refresh the adapters. Before ordering or opening the
 * cart, prepare checks that the cart is not empty and that each must-buy product reaches its start
 * quantity, opening a popup with the shortfall otherwise. banner, read from the launching intent,
 * supplies the order id for every request.
 */
package com.bralevex.edu.module.market.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.core.utils.ViewUtils;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.base.view.widget.scroll.NoScrollEmptyRecyclerView;
import com.bralevex.edu.module.market.model.ProductDetailModel;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.adapter.ClothesPrePrimaryAdapter;
import com.bralevex.edu.module.market.view.mvp.MarketPreContract;
import com.bralevex.edu.module.market.view.mvp.MarketPrePresenter;
import com.bralevex.edu.module.market.view.widget.dialog.ChimaDialog;
import com.bralevex.edu.module.market.view.widget.popup.ChooseProductPopwindow;
import com.bralevex.edu.module.market.view.widget.popup.ChooseSizePrePopupwindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are package-private so MarketPrePrimaryActivity$$ViewBinder can fill them; it
 * also routes trolley and tv_define clicks to onClick.
 */
@Deprecated
public class MarketPrePrimaryActivity extends BaseActivity implements MarketPreContract.View, View.OnClickListener {

    ScrollView  mSvBody;
    NoScrollEmptyRecyclerView mRecyclerView;
    RecyclerView mRecyclerRecommend;

    View mEmptyView;
    ImageView mIvEmpty;
    TextView  mTvEmpty;

    //购物车
    ViewGroup mVgTrolley;

    //购物车总金额
    TextView  mTvTotal;
    //购物车购买总数
    TextView  mTvCount;
    //购物车购买总数
    TextView  mTvCountIcon;

    //区分详情
    BannerDetail   banner;
    /**
     * Both adapters are built in initView; the third constructor argument is false for the main
     * list and true for the recommended list.
     */
    ClothesPrePrimaryAdapter mAdapter;
    ClothesPrePrimaryAdapter mAdapterRecommend;
    List<RetailResult> mData;//商品数据
    List<RetailResult> mDataRecommend;//推荐商品数据
    ArrayList<TrolleyResult> mTrolleyData;//购物车数据
    /**
     * Items of the current product list whose must flag is "1"; prepare checks the cart against
     * it, and it is passed on to the cart and detail screens.
     */
    ArrayList<RetailResult> mDataMust;//必拍商品数据
    /**
     * showProducts checks this value: on page 1 a reply replaces the lists instead of extending
     * them.
     */
    int page = 1;
    MarketPreContract.Presenter mPresenter;
    ChooseSizePrePopupwindow mPopPriWindow;
    ChooseProductPopwindow mProPop;
    PreSellResult   result;
    IOSDialog tipDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Ordering needs prepare to pass; a RegexException from it is shown as a toast and the
            // order screen is not opened.
            case R.id.tv_define:
                try {
                    //必拍校验
                    prepare();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("banner", banner);
                    ActivityUtils.startActivity(MarketPrePrimaryActivity.this, PreOrderActivity.class, bundle);
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
            case R.id.fyt_trolley:
                // The cart screen opens only when banner has a non-empty order id; request code 12
                // ties its reply to onActivityResult.
                if (banner != null && !StringUtil.isEmpty(banner.order_id)) {
                    try {
                        //必拍校验
                        prepare();

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("banner", banner);
                        bundle.putSerializable("must", mDataMust);
                        bundle.putSerializable("trolley", mTrolleyData);
                        ActivityUtils.startActivityNoAnimation(MarketPrePrimaryActivity.this, TrolleyPriActivity.class, bundle, 12);
                    } catch (RegexException e) {
                        ToastUtil.getInstance().showToast(this, e.getMessage());
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK reply to request 12 is handled; its "data" list replaces the cart through
        // showTrolley, and a missing list leaves the cart as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 12:
                    List<TrolleyResult> list = (List<TrolleyResult>) data.getSerializableExtra("data");
                    if (list == null) return;
                    TrolleyResult[] trolleys = new TrolleyResult[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        trolleys[i] = list.get(i);
                    }

                    showTrolley(trolleys);
                    break;
            }
        }
    }

    @Override
    public void showProducts(RetailResult[] datas) {
        // mDataMust is cleared together with mData so the must-buy list always matches the
        // products on screen.
        if (page == 1) {
            mData.clear();
            mDataMust.clear();
        }
        List<RetailResult> list = new ArrayList<>();
        // A null array is treated as an empty page, so the adapter is still notified.
        if (datas == null) datas = new RetailResult[0];
        for (int i = 0; i < datas.length; i++) {
            list.add(datas[i]);

            // Only a must value equal to "1" marks a must-buy item; any other value, null
            // included, does not.
            if ("1".equals(datas[i].must)) {
                mDataMust.add(datas[i]);
            }
        }
        mData.addAll(list);
        // Attaching the empty view here lets the list show the empty image and text when a reply
        // has no products.
        mRecyclerView.setEmptyView(mEmptyView);
        mAdapter.notifyDataSetChanged();

        // Posted so the scroll runs after the new items are laid out; otherwise the body could
        // stay scrolled to an old position.
        mSvBody.post(new Runnable() {
            @Override
            public void run() {
                mSvBody.scrollTo(0, 0);
            }
        });
    }

    @Override
    public void showRecommends(RetailResult[] datas) {
        // Clears before the null check. A null array is treated as empty, so the adapters are still notified.
        mDataRecommend.clear();
        List<RetailResult> list = new ArrayList<>();
        if (datas == null) datas = new RetailResult[0];
        for (int i = 0; i < datas.length; i++) {
            list.add(datas[i]);
        }
        mDataRecommend.addAll(list);

        // With no recommendations the main adapter is told to show its bottom section and is
        // redrawn; otherwise the flag is only turned off.
        if (mDataRecommend == null || mDataRecommend.size() == 0) {
            mAdapter.setShowBottom(true);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.setShowBottom(false);
        }
        // This notify triggers the observer set in initView, which shows or hides the
        // recommendation title.
        mAdapterRecommend.notifyDataSetChanged();

        mSvBody.post(new Runnable() {
            @Override
            public void run() {
                mSvBody.scrollTo(0, 0);
            }
        });
    }

    @Override
    public void hidePopup() {

    }

    @Override
    public void doAnim() {
        // The animation needs the size popup's content view, so nothing happens before
        // loadSizePrimary has created one.
        if (mPopPriWindow != null) {
            ViewUtils.doAnim(this, (ViewGroup) mPopPriWindow.getContentView(), findViewById(R.id.lyt_content), mVgTrolley);
        }
    }

    @Override
    public void showTrolley(TrolleyResult[] datas) {
        // Clearing first makes every reply a full replacement of the cart rather than an addition
        // to it.
        mTrolleyData.clear();
        if(datas!=null) {
            List<TrolleyResult> list = new ArrayList<>();
            for (int i = 0; i < datas.length; i++) {
                list.add(datas[i]);
            }
            mTrolleyData.addAll(list);
        }

        // mTrolleyData is passed as an array, so a null reply shows zero totals.
        calcTotal(mTrolleyData.toArray(new TrolleyResult[0]));
        // The size popup exists only after a product's add button was used, hence the null check.
        if (mPopPriWindow != null) {
            mPopPriWindow.setTrolleys(mTrolleyData);
        }
        mAdapter.setTrolleys(mTrolleyData);
        mAdapterRecommend.setTrolleys(mTrolleyData);
    }

    //计算购买总价格
    void calcTotal(TrolleyResult[] datas) {
        if (datas != null) {
            float total = 0.00f;
            int count = 0;
            for (TrolleyResult data : datas) {
                int item = StringUtils.parseInt(data.num);
                total += StringUtils.parseFloat(data.price) * item;
                count += item;
            }

            mTvTotal.setText(Html.fromHtml(String.format(getResources().getString(R.string.market_trolley_totla_pri), StringUtils.makeBonus(total))));
            mTvCount.setText(String.format(getResources().getString(R.string.market_trolley_total_count), "" + count));
            mTvCountIcon.setText("" + count);
        }

        // The cart bar is made visible even when datas is null, leaving the texts unchanged.
        findViewById(R.id.lyt_trolley).setVisibility(View.VISIBLE);
    }

    @Override
    public void showTip() {
        // The dialog is created on the first call and reused afterwards.
        if (tipDialog == null) {
            tipDialog = new ChimaDialog(this);
        }

        tipDialog.show();
    }

    private void loadProductData(List<RetailResult> datas) {
        // The popup offers only the shortfall items built by prepare, with their start_num reduced
        // to the missing quantity.
        mProPop = new ChooseProductPopwindow(MarketPrePrimaryActivity.this,
                datas, banner.order_id, "");
        mProPop.setAnchorView(getWindow().getDecorView());
        mProPop.setOnCommitListener(new ChooseProductPopwindow.CommitListener() {
            @Override
            public void onCommit() {
                mProPop.dismiss();

                // After the popup closes, the cart for this order is requested again half a second
                // later.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getCartList(banner.order_id);
                    }
                }, 500);
            }
        });
        mProPop.showPopWindow();
    }

    void loadSizePrimary(RetailResult data) {
        // A new size popup is built for each product; it gets the presenter and the current cart,
        // and doAnim reads it later.
        mPopPriWindow = new ChooseSizePrePopupwindow(MarketPrePrimaryActivity.this, data,
                banner.order_id, mPresenter);
        mPopPriWindow.setAnchorView(getWindow().getDecorView());
        mPopPriWindow.setTrolleys(mTrolleyData);
        mPopPriWindow.showPopWindow();
    }

    @Override
    public void complateLoaded() {
        doHideLoadingDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_market_black, menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume reloads the cart for the order, the first resume after creation included, so
        // banner must already be set.
        mPresenter.getCartList(banner.order_id);
    }

    @Override
    public void setPresenter(MarketPreContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Throws with a message when the cart is empty or some must-buy product is short. In the short
     * case, the popup from loadProductData opens before the throw.
     */
    void prepare() throws RegexException {
        //是否购物车为空
        if (mTrolleyData == null || mTrolleyData.size() == 0) {
            throw new RegexException(getResources().getString(R.string.market_null_tip));
        }

        //是否必拍未达数量
        List<RetailResult> temp = new ArrayList<>();
        // The cart quantities for each must-buy item are summed by product id; for example,
        // start_num "3" with cart rows of "1" and "1" gives count 2 and a shortfall of 1.
        for (RetailResult must : mDataMust) {
            int count = 0;
            for (TrolleyResult trolley : mTrolleyData) {
                if (must.id.equals(trolley.product_id)) {
                    count += StringUtil.parseInt(trolley.num);
                }
            }
            if (count < StringUtil.parseInt(must.start_num)) {
                try {
                    // A clone carries the remaining quantity, so the item in mDataMust keeps its
                    // own start_num; if cloning fails, that item is left out of the popup.
                    RetailResult copy = must.clone();
                    copy.start_num = "" + (StringUtil.parseInt(must.start_num) - count);
                    temp.add(copy);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

        if (temp.size() > 0) {
            loadProductData(temp);

            throw new RegexException(getResources().getString(R.string.market_not_enough_tip));
        }
    }

    @Override
    public void initParams() {
        // banner must arrive in the intent: initView, initData, onResume and the click handlers
        // all read it without a null check, except the trolley click.
        banner = (BannerDetail) getIntent().getSerializableExtra("banner");
        result = (PreSellResult) getIntent().getSerializableExtra("result");
    }

    @Override
    public void initView() {
        // banner.isSize() picks the toolbar title, choosing between the size and pre-sale texts.
        if (banner.isSize()) {
            initToolbar(R.string.market_size_title);
        } else {
            initToolbar(R.string.market_pre_title);
        }

        // The lists are created before the adapters because the adapters are built on them; the
        // presenter callbacks then fill these same list objects.
        mData = new ArrayList<>();
        mDataRecommend = new ArrayList<>();
        mTrolleyData = new ArrayList<>();
        mDataMust = new ArrayList<>();
        mAdapter = new ClothesPrePrimaryAdapter(MarketPrePrimaryActivity.this, mData, false);
        // Both grids use two vertical columns with 3dp of spacing between items.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(MarketPrePrimaryActivity.this, 3),
                SystemUtil.dip2px(MarketPrePrimaryActivity.this, 3)));
        mRecyclerView.setAdapter(mAdapter);
        mIvEmpty.setImageResource(R.mipmap.default_market_none);
        mTvEmpty.setText(R.string.market_none_create);
        mAdapter.setListener(new ClothesPrePrimaryAdapter.AddOnClickListener() {
            @Override
            public void onAdd(View v, RetailResult data) {
                loadSizePrimary(data);
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<RetailResult>() {
            @Override
            public void onItemClick(View view, int position, RetailResult data) {
                //跳转详情
                ArrayList<ProductDetailModel> detailData = data.pic_list;

                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                bundle.putBoolean("isPre", true);
                bundle.putSerializable("banner", banner);
                bundle.putSerializable("must", mDataMust);
                ActivityUtils.startActivity(MarketPrePrimaryActivity.this, ProductDetailsPreActivity.class, bundle);
            }
        });

        mAdapterRecommend = new ClothesPrePrimaryAdapter(MarketPrePrimaryActivity.this, mDataRecommend, true);
        mRecyclerRecommend.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerRecommend.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(MarketPrePrimaryActivity.this, 3),
                SystemUtil.dip2px(MarketPrePrimaryActivity.this, 3)));
        mRecyclerRecommend.setAdapter(mAdapterRecommend);
        mAdapterRecommend.setListener(new ClothesPrePrimaryAdapter.AddOnClickListener() {
            @Override
            public void onAdd(View v, RetailResult data) {
                loadSizePrimary(data);
            }
        });
        mAdapterRecommend.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<RetailResult>() {
            @Override
            public void onItemClick(View view, int position, RetailResult data) {
                //跳转详情
                ArrayList<ProductDetailModel> detailData = data.pic_list;

                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                bundle.putBoolean("isPre", true);
                bundle.putSerializable("banner", banner);
                bundle.putSerializable("must", mDataMust);
                ActivityUtils.startActivity(MarketPrePrimaryActivity.this, ProductDetailsPreActivity.class, bundle);
            }
        });

        // Shows the recommendation title only while the recommended adapter has items, checked on
        // each full data change.
        mAdapterRecommend.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (mAdapterRecommend.getItemCount() > 0){
                    findViewById(R.id.lyt_recommend_title).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.lyt_recommend_title).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The new presenter is not stored here. mPresenter is read on the next line, so it must
        // have been handed back through setPresenter by then.
        new MarketPrePresenter(MarketPrePrimaryActivity.this);

        // Products and recommendations for the order are requested together; their replies come
        // back through showProducts and showRecommends.
        mPresenter.getPresell(banner.order_id);
        mPresenter.getRecommendList(banner.order_id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_pre_primary;
    }

    @Override
    public Context getContext() {
        return MarketPrePrimaryActivity.this;
    }
}
