/*
 * Shows a presale shopping screen for one order, taken from the "banner" extra. A pull-to-refresh
 * two-column grid lists recommended products, and its header view holds a second grid of the
 * order's products plus an empty state. A presenter, created in initData and handed back through
 * setPresenter, loads the product list, the recommendations and the cart, then calls back into
 * showProducts, showRecommends and showTrolley. The cart list feeds both adapters, the size popup,
 * the total price and the count badge, and is passed to the trolley screen, whose result replaces
 * it. onResume and the click handlers use mPresenter and banner, so initParams and initData have
 * to run before them.
 */
package com.bralevex.edu.module.market.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.core.utils.ViewUtils;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerFootBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.market.model.MarketUtils;
import com.bralevex.edu.module.market.model.ProductDetailModel;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.adapter.ClothesPrePrimaryAdapter;
import com.bralevex.edu.module.market.view.adapter.ClothesPrePrimaryComplexAdapter;
import com.bralevex.edu.module.market.view.mvp.MarketPreContract;
import com.bralevex.edu.module.market.view.mvp.MarketPrePresenter;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.market.view.widget.dialog.ChimaDialog;
import com.bralevex.edu.module.market.view.widget.popup.ChooseProductPopwindow;
import com.bralevex.edu.module.market.view.widget.popup.ChooseSizeBasePopupwindow;
import com.bralevex.edu.module.market.view.widget.popup.ChooseSizeFreePopupwindow;

import java.util.ArrayList;
import java.util.List;

public class MarketPrePrimaryComplexActivity extends BaseActivity implements MarketPreContract.View, View.OnClickListener {
    EmptyRecyclerView   mRecyclerView;
    ImageView           mIvEmpty;
    TextView            mTvEmpty;
    View                mEmptyView;
    /**
     * Set by the view binder together with mVgTrolley, mTvTotal and mTvCountIcon. The four fields
     * above are instead found in the inflated header in initView.
     */
    PullToRefreshRecyclerView mRecyclerRecommend;
    ViewGroup mVgTrolley;
    TotalTextView mTvTotal;
    TextView      mTvCountIcon;

    MarketPreContract.Presenter mPresenter;
    /**
     * Products of the order shown in the header grid. They are also sent to the detail and trolley
     * screens under the "must" key.
     */
    ArrayList<RetailResult>         mData;
    List<RetailResult>              mDataRecommend;
    /**
     * Current cart contents. showTrolley clears and refills this same list rather than assigning a
     * new one.
     */
    ArrayList<TrolleyResult>        mTrolleyData;
    BannerDetail                    banner;
    ClothesPrePrimaryAdapter        mAdapter;
    ClothesPrePrimaryComplexAdapter mAdapterRecommend;

    ChooseSizeBasePopupwindow mPopPriWindow;
    ChooseProductPopwindow    mProPop;
    IOSDialog tipDialog;
    PreSellResult result;
    /**
     * Only compared with 1 in showProducts, where a value of 1 makes each result replace the
     * header list.
     */
    int           page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_pre_primary_complex;
    }

    @Override
    public void initParams() {
        banner = (BannerDetail) getIntent().getSerializableExtra("banner");
        result = (PreSellResult) getIntent().getSerializableExtra("result");
    }

    @Override
    public void initView() {
        // Title choice: the school name from the "result" extra when it is present and non-empty.
        // Otherwise it is the size title or the presale title, depending on banner.isSize().
        if(result!=null&&result.getSchool_info()!=null&&StringUtil.isNotEmpty(result.getSchool_info().getName())){
            initToolbar(result.getSchool_info().getName());
        }else if (banner.isSize()) {
            initToolbar(R.string.market_size_title);
        } else {
            initToolbar(R.string.market_pre_title);
        }


        mData = new ArrayList<>();
        mDataRecommend = new ArrayList<>();
        mTrolleyData = new ArrayList<>();
        mAdapter = new ClothesPrePrimaryAdapter(this, mData, false);
        // Inflated without a parent because it becomes the header of the recommend adapter below,
        // so the header grid scrolls together with the recommendations.
        View view = LayoutInflater.from(this).inflate(R.layout.include_market_head, null);
        mRecyclerView = (EmptyRecyclerView) view.findViewById(R.id.recycler_head);
        mIvEmpty = (ImageView) view.findViewById(R.id.iv_empty);
        mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        mEmptyView = view.findViewById(R.id.id_empty_view);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(
                SystemUtil.dip2px(this, 3.0F),
                SystemUtil.dip2px(this, 3.0F)));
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
                ArrayList<ProductDetailModel> pic_list = data.pic_list;

                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                bundle.putBoolean("isPre", true);
                bundle.putSerializable("banner", banner);
                bundle.putSerializable("must", mData);
                ActivityUtils.startActivity(MarketPrePrimaryComplexActivity.this, ProductDetailsPreActivity.class,
                        bundle);
            }
        });

        mAdapterRecommend = new ClothesPrePrimaryComplexAdapter(this, mDataRecommend, true);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the staggered layout does not move items around to close gaps
        // left by items of differing heights.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerRecommend.getRefreshableView().setLayoutManager(manager);
        mRecyclerRecommend.getRefreshableView().addItemDecoration(new SpaceItemDecoration(
                SystemUtil.dip2px(this, 6.0F),
                SystemUtil.dip2px(this, 3.0F),true));
        // Keeps the inner list from taking focus. setHasFixedSize tells RecyclerView that adapter
        // changes do not alter the list's own size.
        mRecyclerRecommend.getRefreshableView().setFocusableInTouchMode(false);
        mRecyclerRecommend.getRefreshableView().setFocusable(false);
        mRecyclerRecommend.getRefreshableView().setHasFixedSize(true);
        mRecyclerRecommend.setAdapter(mAdapterRecommend);
        mAdapterRecommend.addHeader(0);
        mAdapterRecommend.setHead(view);
        mAdapterRecommend.setListener(new ClothesPrePrimaryComplexAdapter.AddOnClickListener() {
            @Override
            public void onAdd(View v, RetailResult data) {
                loadSizePrimary(data);
            }
        });
        mAdapterRecommend.setOnItemClickListener(new RecyclerFootBaseAdapter.OnItemClickListener<RetailResult>() {
            @Override
            public void onItemClick(View view, int position, RetailResult data) {
                ArrayList<ProductDetailModel> pic_list = data.pic_list;

                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                bundle.putBoolean("isPre", true);
                bundle.putSerializable("banner", banner);
                bundle.putSerializable("must", mData);
                ActivityUtils.startActivity(MarketPrePrimaryComplexActivity.this, ProductDetailsPreActivity.class,
                        bundle);
            }
        });
        // onChanged fires on notifyDataSetChanged. The recommend title lives in the header, so
        // findViewById can return null before the header is attached. The title is shown only
        // while the adapter has inner items.
        mAdapterRecommend.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {

                if (findViewById(R.id.lyt_recommend_title) != null) {
                    if (mAdapterRecommend.getInnerItemCount() > 0) {
                        findViewById(R.id.lyt_recommend_title).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.lyt_recommend_title).setVisibility(View.GONE);
                    }
                }

            }
        });
        // A pull refreshes everything through initData, and complateLoaded stops the spinner.
        mRecyclerRecommend.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                initData();
            }
        });
    }

    @Override
    public void initData() {
        // the presenter hands itself to this view through setPresenter
        new MarketPrePresenter(this);
        // Each call builds a fresh presenter, so every refresh replaces mPresenter before both
        // lists are requested for banner.order_id.
        mPresenter.getPresell(banner.order_id );

        mPresenter.getRecommendList(banner.order_id);

    }

    @Override
    public Context getContext() {
        return MarketPrePrimaryComplexActivity.this;
    }

    @Override
    public void showProducts(RetailResult[] products) {

        if (page == 1)
            mData.clear();
        List<RetailResult> datas = new ArrayList<>();

        // A null array leaves the list empty, which lets the empty view appear in the header grid.
        if (products != null) {
            for (int i = 0; i < products.length; i++) {
                datas.add(products[i]);
            }
        }
        mData.addAll(datas);
        mRecyclerView.setEmptyView(mEmptyView);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void showRecommends(RetailResult[] products) {

        mDataRecommend.clear();
        List<RetailResult> datas = new ArrayList<>();

        if (products != null) {
            for (int i = 0; i < products.length; i++) {
                datas.add(products[i]);

            }
        }

        mDataRecommend.addAll(datas);
        // When recommendations exist, the header adapter hides its bottom part. When there are
        // none, it shows that part and refreshes itself. The recommend adapter is refreshed in
        // both cases.
        if (mDataRecommend != null && mDataRecommend.size() != 0)
            mAdapter.setShowBottom(false);
        else {
            mAdapter.setShowBottom(true);
            mAdapter.notifyDataSetChanged();
        }
        mAdapterRecommend.notifyDataSetChanged();
    }

    @Override
    public void doAnim() {
        if (mPopPriWindow != null) {
            // Acts only after a size popup has been opened, animating from the popup's content
            // toward the trolley view.
            ViewUtils.doAnim(this, (ViewGroup) mPopPriWindow.getContentView(), findViewById(R.id.lyt_content),
                    mVgTrolley);
        }
    }

    @Override
    public void showTrolley(TrolleyResult[] products) {

        mTrolleyData.clear();
        if (products != null) {
            List<TrolleyResult> datas = new ArrayList<>();
            for (int i = 0; i < products.length; i++) {
                datas.add(products[i]);
            }
            mTrolleyData.addAll(datas);
        }
        // Totals are computed from the raw array, so a null array gives a zero price and count.
        calcTotal(products);
        // The size popup exists only after an add tap.
        if (mPopPriWindow!=null)
        mPopPriWindow.setTrolleys(mTrolleyData);
        mAdapter.setTrolleys(mTrolleyData);
        mAdapterRecommend.setTrolleys(mTrolleyData);
    }

    /**
     * Sums num × price over the items and adds up num for the badge. For example, items
     * ("2","10.5") and ("1","4") give a price of 25.0 and a count of 3. Whether the price is shown
     * comes from the last item only. With null or no items, the price 0 is shown and the badge is
     * hidden.
     */
    void calcTotal(TrolleyResult[] datas) {
        float price = 0f;
        int count = 0;
        boolean isShow = true;
        if (datas != null) {
            for (TrolleyResult data : datas) {
                int num = StringUtils.parseInt(data.num);
                float priceData = StringUtils.parseFloat(data.price);
                price += num * priceData;
                count += num;
                isShow = data.isShowPrice();
            }
        }
        if (isShow)
            mTvTotal.setPrice(price);
        else
            mTvTotal.setPriceNoShow();
        mTvCountIcon.setText(count + "");
        if (count > 0)
            mTvCountIcon.setVisibility(View.VISIBLE);
        else
            mTvCountIcon.setVisibility(View.INVISIBLE);
        // The trolley bar becomes visible on the first cart result, even when the cart is empty.
        findViewById(R.id.lyt_trolley).setVisibility(View.VISIBLE);
    }

    /**
     * Receives the clicks the view binder wires up for the customer, trolley and pay views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_customer:
                IntentCenter.toChat(this);
                break;
            case R.id.fyt_trolley:

                // Nothing happens without a banner or an order id. An empty cart makes
                // prepareTrolley throw, so a toast shows its message instead of opening the
                // trolley screen.
                if (banner != null) {
                    if (!StringUtil.isEmpty(banner.order_id)) {
                        try {
                            prepareTrolley();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("banner", banner);
                            bundle.putSerializable("must", mData);
                            bundle.putSerializable("trolley", mTrolleyData);
                            // Request code 12 is matched in onActivityResult to take back the
                            // edited cart.
                            ActivityUtils.startActivityNoAnimation(MarketPrePrimaryComplexActivity.this, TrolleyPriActivity.class,
                                    bundle, 12);
                        } catch (RegexException e) {
                            ToastUtil.getInstance().showToast(this, e.getMessage());
                        }
                    }
                }
                break;
            case R.id.btn_pay:
                try {
                    // If prepare throws, the toast is shown and the order screen is not opened.
                    // Its listener opens the product chooser with the list it hands back.
                    MarketUtils.prepare(MarketPrePrimaryComplexActivity.this, mTrolleyData, mData, new MarketUtils.PreparePreListener() {
                        @Override
                        public void loadMustData(List<RetailResult> mData) {
                            loadProductData(mData);
                        }
                    });
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("banner", banner);
                    ActivityUtils.startActivity(MarketPrePrimaryComplexActivity.this, PreOrderActivity.class, bundle);

                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && 12 == requestCode) {
            // The returned list is copied into an array so it goes through the same showTrolley
            // path as a presenter result.
            List<TrolleyResult> trolleyData = (List<TrolleyResult>) data.getSerializableExtra("data");
            if (trolleyData == null) return;
            final TrolleyResult[] datas = new TrolleyResult[trolleyData.size()];
            for (int i = 0; i < trolleyData.size(); i++) {
                datas[i] = trolleyData.get(i);
            }
            showTrolley(datas);
        }
    }

    @Override
    public void showTip() {
        // Created on the first call and reused on later ones.
        if (tipDialog == null) {
            tipDialog = new ChimaDialog(this);
        }
        tipDialog.show();
    }

    private void loadProductData(List<RetailResult> mData) {
        mProPop = new ChooseProductPopwindow(this, mData, banner.order_id, "");
        mProPop.setAnchorView(getWindow().getDecorView());
        mProPop.setOnCommitListener(new ChooseProductPopwindow.CommitListener() {
            @Override
            public void onCommit() {
                mProPop.dismiss();
                // The cart is requested again 500 ms after the chooser is dismissed, posted
                // through the header grid.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getCartList(banner.order_id);
                    }
                }, 500L);
            }
        });
        mProPop.showPopWindow();
    }

    void loadSizePrimary(RetailResult data) {
        // Each add tap builds a new popup seeded with the current cart, replacing the reference
        // that hidePopup, doAnim and showTrolley use.
        mPopPriWindow = new ChooseSizeFreePopupwindow(MarketPrePrimaryComplexActivity.this, data, banner, mPresenter);
        mPopPriWindow.setAnchorView(getWindow().getDecorView());
        mPopPriWindow.setTrolleys(mTrolleyData);
        mPopPriWindow.showPopWindow();
    }

    @Override
    public void complateLoaded() {
        // Called when loading ends; it also stops the pull-to-refresh indicator.
        doHideLoadingDialog();
        mRecyclerRecommend.onRefreshComplete();
    }

    @Override
    public void hidePopup() {
        if (mPopPriWindow != null)
            mPopPriWindow.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart each time the screen returns to the foreground, so cart changes made on
        // other screens show up here.
        mPresenter.getCartList(banner.order_id);
    }

    @Override
    public void setPresenter(MarketPreContract.Presenter presenter) {
        // The presenter built in initData calls this, which is how mPresenter gets set.
        mPresenter = presenter;
    }

    void prepareTrolley() throws RegexException {
        // Guard for the trolley click: a null or empty cart throws with the market_null_tip text
        // as its message.
        if (mTrolleyData == null || mTrolleyData.size() == 0)
            throw new RegexException(getResources().getString(R.string.market_null_tip));
    }
}
