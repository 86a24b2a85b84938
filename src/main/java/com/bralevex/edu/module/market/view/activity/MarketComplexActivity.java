/*
 * Shows a market screen. Products from the presenter are split into recommended and
 * non-recommended lists, each ordered with sized items first. Non-recommended items go in a
 * two-column grid inside a header view, and recommended items go in a pull-to-refresh grid below
 * it. Cart (trolley) data arrives through showTrolley, which refreshes the totals, the badge
 * count, the size popup and both adapters. Clicking the cart opens the cart screen with request
 * code 12, and its result feeds back into showTrolley; the define button opens the order screen
 * once a selected item exists. initParams must run before initView, and initView before any
 * presenter callback, because the views and lists are created there.
 */
package com.bralevex.edu.module.market.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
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
import com.bralevex.edu.core.net.model.QuickResult;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.core.utils.ViewUtils;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerFootBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.adapter.ClothesAdapter;
import com.bralevex.edu.module.market.view.adapter.ClothesComplexAdapter;
import com.bralevex.edu.module.market.view.mvp.MarketContract;
import com.bralevex.edu.module.market.view.mvp.MarketPresenter;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.market.view.widget.popup.ChooseSizeRetailPopupwindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * << BaseActivity
 *
 * @description: 商城: 复杂模式
 * <p/><p/>
 */
@Deprecated
public class MarketComplexActivity extends BaseActivity implements MarketContract.View, View.OnClickListener {
    /**
     * mData holds the non-recommended items shown in the header grid and mDataRecommend the
     * recommended ones in the refreshable list; showProducts clears and refills both.
     */
    List<RetailList.RetailDetail> mData;
    List<RetailList.RetailDetail> mDataRecommend;
    //购物车数据
    ArrayList<TrolleyResult> mTrolleyData;

    View mEmptyView;
    EmptyRecyclerView mRecyclerView;
    ImageView mIvEmpty;
    TextView mTvEmpty;
    ClothesAdapter mAdapter;

    ClothesComplexAdapter mAdapterRecommend;
    /**
     * Assigned by the view binder, as are mVgTrolley, mTvCount, mTvCountIcon and mTvTotal; the
     * other views come from the header inflated in initView.
     */
    PullToRefreshRecyclerView mRecyclerRecommend;

    ViewGroup mVgTrolley;

    //pop
    ChooseSizeRetailPopupwindow mPopWindow;


    TextView mTvCount;

    TextView mTvCountIcon;

    TotalTextView mTvTotal;
    /**
     * Read from the launching intent under "result"; when it or its school info is null, the
     * toolbar falls back to the default shop title.
     */
    PreSellResult result;
    MarketContract.Presenter mPresenter;
    @Override
    public void setPresenter(MarketContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_market_black, menu);
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_primary_complex;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart is re-read on every resume so the counts stay current after returning from
        // other screens; mPresenter must already be set by then.
        mPresenter.getCartList();
    }


    /**
     * The empty check runs before the selection check, so an empty cart always reports the
     * empty-cart message rather than the choose-items message.
     */
    void prepareTrolley() throws RegexException {
        boolean selected = false;
        for (TrolleyResult data : mTrolleyData) {
            if (data.isSelected()) {
                selected = true;
            }
        }

        if (mTrolleyData.size() == 0) {
            throw new RegexException(getResources().getString(R.string.market_null_tip));
        }

        if (!selected) {
            throw new RegexException(getResources().getString(R.string.market_choice_tip));
        }
    }

    /**
     * Only checks that the cart is non-empty; opening the cart screen does not require a
     * selection.
     */
    void prepare() throws RegexException {
        if (mTrolleyData.size() == 0) {
            throw new RegexException(getResources().getString(R.string.market_null_tip));
        }
    }

    /**
     * Sums quantities over all items for the badge, and sums quantities and price times quantity
     * over selected items only. Example: an item with num "2" and price "10.5" that is selected,
     * plus one with num "1" that is not, gives countAll 3, count 2 and total 21.0. A null array
     * leaves all three at zero, which hides the badge.
     */
    void calcTotal(TrolleyResult[] datas) {

        float total = 0;
        int count = 0;
        int countAll = 0;

        if (datas != null) {
            for (TrolleyResult result : datas) {
                int num = StringUtils.parseInt(result.num);
                countAll += num;
                if (result.isSelected()) {
                    count += num;
                    total += StringUtils.parseFloat(result.price) * num;
                }
            }
        }

        mTvTotal.setPrice(total);
        mTvCount.setText(String.format(getResources().getString(R.string.market_trolley_total_count), count + ""));

        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        if (countAll > 0) {
            mTvCountIcon.setText("" + countAll);
            mTvCountIcon.setVisibility(View.VISIBLE);
        } else {
            mTvCountIcon.setVisibility(View.INVISIBLE);
        }
        // The cart bar is revealed on the first totals calculation, once cart data has arrived.
        findViewById(R.id.lyt_trolley).setVisibility(View.VISIBLE);
    }

    /**
     * Each call creates a new popup and replaces mPopWindow, which showTrolley, doAnim and
     * hidePopup then use; the popup is anchored to the window's decor view and given the current
     * cart list.
     */
    private void loadSizeData(RetailList.RetailDetail data) {
        mPopWindow = new ChooseSizeRetailPopupwindow(this, data, "", mPresenter);
        mPopWindow.setAnchorView(getWindow().getDecorView());
        mPopWindow.setTrolleys(mTrolleyData);
        mPopWindow.showPopWindow();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.fyt_trolley:
                try {
                    prepare();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("banner", new BannerDetail());
                    bundle.putSerializable("trolley", mTrolleyData);
                    // Request code 12 is what onActivityResult matches to take the updated cart
                    // back.
                    ActivityUtils.startActivityNoAnimation(MarketComplexActivity.this, TrolleyPriActivity.class, bundle, 12);
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;

            // Needs at least one selected cart item; any failed check surfaces as a toast of the
            // exception message.
            case R.id.tv_define:
                try {
                    prepareTrolley();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("banner", new BannerDetail());
                    ActivityUtils.startActivity(MarketComplexActivity.this, PreOrderActivity.class, bundle);
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }

                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 12) {
            // The cart screen returns the list under "data"; it is copied into an array so it goes
            // through the same showTrolley path as presenter results, with no flag passed and
            // therefore no animation or loading-dialog dismissal.
            List<TrolleyResult> trolleys = (List<TrolleyResult>) data.getSerializableExtra("data");
            if (trolleys == null) {
                return;
            }
            TrolleyResult[] datas = new TrolleyResult[trolleys.size()];
            for (int i = 0; i < trolleys.size(); i++) {
                datas[i] = trolleys.get(i);
            }
            showTrolley(datas);
        }
    }


    @Override
    public void initParams() {
        result = (PreSellResult) getIntent().getSerializableExtra("result");
    }

    @Override
    public void initView() {
        if(result!=null && result.getSchool_info() != null)
            initToolbar(result.getSchool_info().getName());
        else
            initToolbar(R.string.market_shop_title);


        // The new instance is not kept here; mPresenter is assigned only in setPresenter, and
        // later calls such as onResume and initData dereference it.
        new MarketPresenter(this);

        mData = new ArrayList<RetailList.RetailDetail>();
        mDataRecommend = new ArrayList<RetailList.RetailDetail>();
        mTrolleyData = new ArrayList<TrolleyResult>();

        mAdapter = new ClothesAdapter(this, mData);
        // The header holds its own grid of non-recommended items plus an empty view; it is passed
        // to mAdapterRecommend as its header, so it sits above the recommended items in the
        // pull-to-refresh list.
        View head = LayoutInflater.from(this).inflate(R.layout.include_market_head, null);
        mRecyclerView = (EmptyRecyclerView) head.findViewById(R.id.recycler_head);
        mIvEmpty = (ImageView) head.findViewById(R.id.iv_empty);
        mTvEmpty = (TextView) head.findViewById(R.id.tv_empty);
        mEmptyView = head.findViewById(R.id.id_empty_view);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 3), SystemUtil.dip2px(this, 3)));
        mRecyclerView.setAdapter(mAdapter);

        mIvEmpty.setImageResource(R.mipmap.default_market_none);
        mTvEmpty.setText(R.string.market_none_create);

        // Adding from the main grid first asks the presenter for sizes, with the loading dialog
        // shown; the result arrives in showSize, which opens the size popup.
        mAdapter.setListener(new ClothesAdapter.AddOnClickListener() {
            @Override
            public void onAdd(View view, RetailList.RetailDetail data) {

                doShowLoadingDialog();
                mPresenter.getSize(data);
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<RetailList.RetailDetail>() {
            @Override
            public void onItemClick(View view, int position, RetailList.RetailDetail data) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                ActivityUtils.startActivity(MarketComplexActivity.this, ProductDetailsActivity.class, bundle);
            }
        });

        mAdapterRecommend = new ClothesComplexAdapter(this, mDataRecommend, true);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the staggered grid from moving items between spans to fill gaps.
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerRecommend.getRefreshableView().setLayoutManager(gridLayoutManager);
        mRecyclerRecommend.getRefreshableView().addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 6), SystemUtil.dip2px(this, 3), true));
        mRecyclerRecommend.getRefreshableView().setFocusableInTouchMode(false);
        mRecyclerRecommend.getRefreshableView().setFocusable(false);
        mRecyclerRecommend.getRefreshableView().setHasFixedSize(true);
        mRecyclerRecommend.setAdapter(mAdapterRecommend);
        mAdapterRecommend.addHeader(0);
        mAdapterRecommend.setHead(head);
        // Unlike the main grid, adding from a recommended item opens the size popup directly with
        // the item as it is, without a presenter call.
        mAdapterRecommend.setListener(new ClothesComplexAdapter.AddOnClickListener() {
            @Override
            public void onAdd(View view, RetailList.RetailDetail data) {
                loadSizeData(data);
            }
        });

        // Recommended items open the external details screen by id, whereas main-grid items pass
        // the whole object to the regular details screen.
        mAdapterRecommend.setOnItemClickListener(new RecyclerFootBaseAdapter.OnItemClickListener<RetailList.RetailDetail>() {
            @Override
            public void onItemClick(View view, int position, RetailList.RetailDetail data) {
                Bundle bundle = new Bundle();
                bundle.putString("id", data.id);
                ActivityUtils.startActivity(MarketComplexActivity.this, ProductDetailsExternalActivity.class, bundle);
            }
        });

        mAdapterRecommend.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // findViewById returns null while no view with this id is in the activity's
                // hierarchy, so the title is toggled only once it is found; the title shows when
                // getInnerItemCount is above zero.
                if (findViewById(R.id.lyt_recommend_title) != null) {
                    if (mAdapterRecommend.getInnerItemCount() > 0) {
                        findViewById(R.id.lyt_recommend_title).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.lyt_recommend_title).setVisibility(View.GONE);
                    }
                }
            }
        });

        // Pulling to refresh reruns initData.
        mRecyclerRecommend.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                initData();
            }
        });
    }

    /**
     * While page is 1, showProducts clears both lists before adding the new results.
     */
    int page = 1;

    @Override
    public void initData() {
        // The loading dialog opened here is closed by complateLoaded, which also ends the
        // pull-to-refresh animation.
        doShowLoadingDialog();
        mPresenter.getPresell();
    }

    /**
     * showTop, showBanner, showQuick and showProducts(RetailList) are left empty, so those
     * presenter results are ignored on this screen.
     */
    @Override
    public void showTop(PreSellResult res) {

    }

    @Override
    public void showBanner(BannerDetail[] list) {

    }

    @Override
    public void showQuick(QuickResult res) {

    }

    @Override
    public void showProducts(RetailList res) {

    }

    @Override
    public void showProducts(RetailList.RetailDetail[] results) {

        if (page == 1) {
            mData.clear();
            mDataRecommend.clear();
        }

        List<RetailList.RetailDetail> temp = new ArrayList<RetailList.RetailDetail>();
        List<RetailList.RetailDetail> tempRecommend = new ArrayList<RetailList.RetailDetail>();

        // Each result goes to exactly one list according to isRecommand; a null array leaves both
        // lists empty after clearing.
        if (results != null) {
            for (int i = 0; i < results.length; i++) {
                if (results[i].isRecommand()) {
                    tempRecommend.add(results[i]);
                } else {
                    temp.add(results[i]);
                }
            }
        }

        //将有尺码的全部放到最前面
        Collections.sort(temp, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                // The arguments are reversed so true sorts before false; Collections.sort is
                // stable, so items keep their incoming order within each group. Example: [no size
                // A, size B, no size C, size D] becomes [B, D, A, C].
                return Boolean.compare(((RetailList.RetailDetail) o2).hasSize(), ((RetailList.RetailDetail) o1).hasSize());
            }
        });

        //将有尺码的全部放到最前面
        Collections.sort(tempRecommend, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return Boolean.compare(((RetailList.RetailDetail) o2).hasSize(), ((RetailList.RetailDetail) o1).hasSize());
            }
        });

        mData.addAll(temp);
        mDataRecommend.addAll(tempRecommend);
        // The main adapter's bottom is shown only when there are no recommended items.
        if (mDataRecommend == null || mDataRecommend.size() == 0) {
            mAdapter.setShowBottom(true);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.setShowBottom(false);
        }
        mRecyclerView.setEmptyView(mEmptyView);
        mAdapter.notifyDataSetChanged();

        mAdapterRecommend.notifyDataSetChanged();
        complateLoaded();
    }


    @Override
    public void showTrolley(TrolleyResult[] results, boolean... animation) {
        // The list is cleared and refilled rather than replaced, so the same list object is handed
        // to the popup and both adapters each time; calcTotal gets the raw array, so a null result
        // zeroes the totals and hides the badge.
        mTrolleyData.clear();
        if (results != null) {
            List<TrolleyResult> temp = new ArrayList<TrolleyResult>();
            for (int i = 0; i < results.length; i++) {
                temp.add(results[i]);
            }
            mTrolleyData.addAll(temp);
        }

        calcTotal(results);

        if (mPopWindow != null) {
            mPopWindow.setTrolleys(mTrolleyData);
        }

        mAdapter.setTrolleys(mTrolleyData);
        mAdapterRecommend.setTrolleys(mTrolleyData);

        // The optional first flag, when true, queues doAnim on mVgTrolley's message queue so it
        // runs after this call returns; passing any flag at all also closes the loading dialog.
        if (animation.length > 0 && animation[0]) {
            mVgTrolley.post(new Runnable() {
                @Override
                public void run() {
                    doAnim();
                }
            });
        }

        if (animation.length > 0) {
            complateLoaded();
        }
    }

    @Override
    public void showSize(RetailList.RetailDetail info) {
        loadSizeData(info);
    }

    @Override
    public void doAnim() {
        // Does nothing until loadSizeData has created a size popup.
        if (mPopWindow != null) {
            ViewUtils.doAnim(this, (ViewGroup) mPopWindow.getContentView(), findViewById(R.id.lyt_content), mVgTrolley);
        }

    }

    @Override
    public void complateLoaded() {
        doHideLoadingDialog();
        mRecyclerRecommend.onRefreshComplete();
    }

    @Override
    public Context getContextImpl() {
        return this;
    }

    @Override
    public void hidePopup() {
        // Does nothing when no size popup has been created.
        if (null != mPopWindow)
            mPopWindow.dismiss();
    }
}
