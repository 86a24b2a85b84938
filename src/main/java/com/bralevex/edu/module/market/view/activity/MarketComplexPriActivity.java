/*
 * Shows the market's products as a paged two-column grid with pull-down refresh and pull-up or
 * load-more paging, plus a trolley bar with the selected total and the item count. initData asks
 * the presenter for the current page, and the reply comes back through showProducts, which stores
 * page and total and merges the items into the list the adapter shares. onResume reloads the cart,
 * and showTrolley refills the shared cart list for the adapter and the size popup and recomputes
 * the bar. The pay and trolley clicks check the cart first, and the trolley screen's result is fed
 * back into showTrolley under request code 12.
 */
package com.bralevex.edu.module.market.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.net.model.QuickResult;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.core.utils.ViewUtils;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.scroll.PullToRefreshEmptyRecyclerView;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.adapter.ClothesAdapter;
import com.bralevex.edu.module.market.view.mvp.MarketContract;
import com.bralevex.edu.module.market.view.mvp.MarketPresenter;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.market.view.widget.popup.ChooseSizeRetailPopupwindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 商城
 */
public class MarketComplexPriActivity extends BaseActivity implements MarketContract.View, View.OnClickListener{
    /**
     * The companion view binder fills these fields, and they are null again after unbinding.
     */
    @BindView(R.id.recycler)
    PullToRefreshEmptyRecyclerView mRecycler;

    @BindView(R.id.id_empty_view)
    View mEmptyView;

    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;

    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @BindView(R.id.fyt_trolley)
    ViewGroup mVgTrolley;

    @BindView(R.id.tv_total)
    TotalTextView mTvTotal;

    @BindView(R.id.tv_count_icon)
    TextView mTvCountIcon;

    /**
     * Read from the launching intent and used only to pick the toolbar title; it may be null.
     */
    PreSellResult result;

    MarketContract.Presenter mPresenter;
    ClothesAdapter mAdapter;

    /**
     * The adapter holds this same list instance, so edits here followed by notifyDataSetChanged
     * are what the grid shows.
     */
    List<RetailList.RetailDetail> mData;

    /**
     * One list instance is shared with the adapter and the size popup and is refilled in place. It
     * is an ArrayList so it can go into a Bundle as Serializable.
     */
    ArrayList<TrolleyResult> mTrolleyData;
    ChooseSizeRetailPopupwindow mPopWindow;

    /**
     * page is the last page requested or reported by the server, and total is the server's page
     * count. Both start at 1, so the first load asks for page 1.
     */
    int page = 1;
    int total = 1;


    @Override
    public void showBanner(BannerDetail[] list) {

    }

    @Override
    public void showTop(PreSellResult result) {

    }

    @Override
    public void showQuick(QuickResult result) {

    }

    @Override
    public void showSize(RetailList.RetailDetail data) {
        loadSizeData(data);
    }

    @Override
    public void showProducts(RetailList.RetailDetail[] results) {
        // Page 1 means a fresh load or refresh, so old items are dropped; any later page is
        // appended.
        if (page == 1) {
            mData.clear();
        }
        List<RetailList.RetailDetail> list = new ArrayList<>();
        if (results != null) {
            for (int i = 0; i < results.length; i++) {
                // Recommended items are left out of the grid.
                if (!results[i].isRecommand()) {
                    list.add(results[i]);
                }
            }
        }

        mData.addAll(list);
        // Products that have sizes come first
        Collections.sort(mData, new Comparator<RetailList.RetailDetail>() {
            @Override
            public int compare(RetailList.RetailDetail bean, RetailList.RetailDetail bean2) {
                boolean b1 = bean.hasSize();
                boolean b2 = bean2.hasSize();

                if (b1 && b2) {
                    return 0;
                } else if (b1) {
                    return -1;
                } else if (b2) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        mAdapter.setShowBottom(true);
        // The widget's flag makes sure the empty view is attached only once.
        if (!mRecycler.setEmptyView) {
            mRecycler.setEmptyView(mEmptyView);
        }
        mAdapter.notifyDataSetChanged();

        complateLoaded();
    }

    @Override
    public void showProducts(RetailList results) {
        // Stored before merging because the paging listeners compare these two values.
        page = results.page;
        total = results.total;

        // On the last page, for example page 3 of 3, a "no more" toast is shown, but the items are
        // still merged.
        if (results.total == results.page) {
            ToastUtil.getInstance().showToast(this, R.string.no_more);
        }

        // A null data array still clears the list when page is 1, which leaves the grid empty.
        showProducts(results.data);
    }

    @Override
    public void showTrolley(TrolleyResult[] results, boolean... isPlayAnim) {
        // Cleared even when results is null, so a null reply empties the cart.
        mTrolleyData.clear();
        if (results != null) {
            List<TrolleyResult> list = new ArrayList<>();
            for (int i = 0; i < results.length; i++) {
                list.add(results[i]);
            }
            mTrolleyData.addAll(list);
        }
        calcTotal(results);

        if (mPopWindow != null) {
            mPopWindow.setTrolleys(mTrolleyData);
        }
        mAdapter.setTrolleys(mTrolleyData);

        // The optional flag chooses the behaviour: omitted means no animation and no end of
        // loading, false ends loading only, true also animates. The animation is posted so it runs
        // after the current UI work.
        if (isPlayAnim.length > 0 && isPlayAnim[0]) {
            mVgTrolley.post(new Runnable() {
                @Override
                public void run() {
                    doAnim();
                }
            });
        }

        // onResume and onActivityResult call without the flag, so any loading dialog stays as it
        // is.
        if (isPlayAnim.length > 0) {
            complateLoaded();
        }
    }

    @Override
    public void doAnim() {
        // Animates only once a size popup exists, because the animation starts from the popup's
        // content view.
        if (mPopWindow != null) {
            ViewUtils.doAnim(this, (ViewGroup) mPopWindow.getContentView(), findViewById(R.id.lyt_content), mVgTrolley);
        }
    }

    @Override
    public void complateLoaded() {
        doHideLoadingDialog();
        mRecycler.onRefreshComplete();
    }

    @Override
    public void hidePopup() {
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart every time the screen comes to the front, for example after returning
        // from the trolley or pay screens.
        mPresenter.getCartList();
    }


    /**
     * The empty check runs before the selection check, so an empty cart reports market_null_tip;
     * a non-empty cart with nothing selected reports market_choice_tip.
     */
    void prepareTrolley() throws RegexException {
        // Becomes true when any cart item is selected.
        boolean flag = false;
        for (TrolleyResult t : mTrolleyData) {
            if (t.isSelected()) {
                flag = true;
            }
        }
        if (mTrolleyData.size() == 0) {
            throw new RegexException(getResources().getString(R.string.market_null_tip));
        }
        if (!flag) {
            throw new RegexException(getResources().getString(R.string.market_choice_tip));
        }

    }

    /**
     * Checks only that the cart is not empty, so the trolley screen can open with nothing
     * selected.
     */
    void prepare() throws RegexException {
        if (mTrolleyData.size() == 0) {
            throw new RegexException(getResources().getString(R.string.market_null_tip));
        }
    }



    /**
     * count adds the quantities of all items, but the price adds up only the selected ones. For
     * example, a selected item {num 2, price 10.5} plus an unselected item {num 1} gives count 3
     * and total 21.0. isShowPrice comes from the last selected item, and with nothing selected it
     * stays true and 0 is shown.
     */
    void calcTotal(TrolleyResult[] datas) {
        float total = 0;
        int count = 0;
        boolean isShowPrice = true;
        if (datas != null) {
            for (TrolleyResult data : datas) {
                int num = StringUtils.parseInt(data.num);
                count += num;

                if (data.isSelected()) {
                    total += StringUtils.parseFloat(data.price) * num;
                    isShowPrice = data.isShowPrice();
                }
            }
        }
        
        if (isShowPrice) {
            mTvTotal.setPrice(total);
        } else {
            mTvTotal.setPriceNoShow();
        }

        if (count > 0) {
            mTvCountIcon.setText(count + "");
            mTvCountIcon.setVisibility(View.VISIBLE);
        } else {
            mTvCountIcon.setVisibility(View.INVISIBLE);
        }

        // The trolley bar is shown once cart data has been processed.
        findViewById(R.id.lyt_trolley).setVisibility(View.VISIBLE);

    }

    private void loadSizeData(RetailList.RetailDetail data) {
        // A new popup replaces any earlier one on each size request and gets the shared cart list.
        mPopWindow = new ChooseSizeRetailPopupwindow(this, data, "", mPresenter);
        mPopWindow.setAnchorView(getWindow().getDecorView());
        mPopWindow.setTrolleys(mTrolleyData);
        mPopWindow.showPopWindow();
    }

    @Override
    public void setPresenter(MarketContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void initParams() {
        result = (PreSellResult) getIntent().getSerializableExtra("result");
    }

    @Override
    public void initView() {
        if (result != null && result.getSchool_info() != null) {
            initToolbar(result.getSchool_info().getName());
        } else {
            initToolbar(R.string.market_shop_title);
        }
        // mPresenter is assigned only in setPresenter, and the later presenter calls depend on it
        // being set by then.
        new MarketPresenter(this);
        // The lists must exist before the adapter is built, because the adapter keeps a reference
        // to mData.
        mData = new ArrayList<>();
        mTrolleyData = new ArrayList<>();

        mAdapter = new ClothesAdapter(this, mData);

        // Two-column vertical staggered grid with 3dp spacing between items.
        mRecycler.getRefreshableView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecycler.getRefreshableView().addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 3), SystemUtil.dip2px(this, 3)));
        mRecycler.setAdapter(mAdapter);

        mIvEmpty.setImageResource(R.mipmap.default_market_none);
        mTvEmpty.setText(R.string.market_none_create);

        mRecycler.setMode(PullToRefreshBase.Mode.BOTH);
        mRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Going back to page 1 also makes showProducts clear the old items.
                page = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Moves on only while pages remain. For example, page 2 of 3 requests page 3,
                // while page 3 of 3 just stops the spinner.
                if (total > page) {
                    page++;
                    initData();
                } else {
                    mRecycler.onRefreshComplete();
                }
            }
        });

        // Load-more follows the same rule as pull-up.
        mRecycler.setLoadMoreListener(new PullToRefreshEmptyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (total > page) {
                    page++;
                    initData();
                } else {
                    mRecycler.onRefreshComplete();
                }
            }
        });

        mAdapter.setListener(new ClothesAdapter.AddOnClickListener() {
            @Override
            public void onAdd(View view, RetailList.RetailDetail data) {
                // The sizes reply arrives through showSize, which opens the popup.
                doShowLoadingDialog();
                mPresenter.getSize(data);
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<RetailList.RetailDetail>() {
            @Override
            public void onItemClick(View view, int position, RetailList.RetailDetail data) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                // Opens the detail screen with the tapped item under the key "data".
                ActivityUtils.startActivity(MarketComplexPriActivity.this, ProductDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void initData() {
        // The reply arrives through one of the showProducts overloads.
        doShowLoadingDialog();
        mPresenter.getPresell(page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_complex_pri;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                try {
                    // A failed check throws RegexException, and its message is shown as a toast.
                    // Otherwise the pay screen opens with an empty BannerDetail.
                    prepareTrolley();
                    Bundle bundle = new Bundle();
                    BannerDetail bannerDetail = new BannerDetail();
                    bundle.putSerializable("banner", bannerDetail);
                    ActivityUtils.startActivity(this, PreOrderActivity.class, bundle);
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
            case R.id.fyt_trolley:
                try {
                    prepare();

                    Bundle bundle = new Bundle();
                    BannerDetail bannerDetail = new BannerDetail();
                    bundle.putSerializable("banner", bannerDetail);
                    // The cart goes under "trolley"; request code 12 is matched in
                    // onActivityResult.
                    bundle.putSerializable("trolley", mTrolleyData);
                    ActivityUtils.startActivityNoAnimation(this, TrolleyPriActivity.class, bundle, 12);
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
            case R.id.tv_customer:
                IntentCenter.toChat(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the trolley screen's OK result is handled. The list it returns under "data" is
        // turned back into an array and shown without the animation flag.
        if (resultCode == RESULT_OK && requestCode == 12) {
            List<TrolleyResult> list = (List<TrolleyResult>) data.getSerializableExtra("data");
            if (list == null) {
                return;
            }
            TrolleyResult[] arr = new TrolleyResult[list.size()];
            for (int i = 0; i < list.size(); i++) {
                arr[i] = list.get(i);
            }
            showTrolley(arr);
        }
    }

    @Override
    public Context getContextImpl() {
        return this;
    }

}
