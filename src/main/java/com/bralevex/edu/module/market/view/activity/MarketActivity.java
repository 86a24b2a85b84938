/*
 * Shows a shop screen with two two-column product grids, one for normal and one for recommended
 * items, plus a cart summary bar, and talks to a MarketContract.Presenter through the
 * MarketContract.View callbacks. initParams reads the header data from the intent, and initView
 * builds the adapters and creates the presenter. After that, initData asks the presenter for
 * presale data and onResume asks it for the cart list, so mPresenter must be set before either
 * runs. Products arrive through showProducts, which splits and sorts them, and the cart arrives
 * through showTrolley, which shares one cart list with both adapters and any open size popup and
 * recomputes the totals. Clicks on the cart bar and the confirm button check the cart before
 * opening the next screen.
 */
package com.bralevex.edu.module.market.view.activity;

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

import butterknife.BindView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.net.model.QuickResult;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.core.utils.ViewUtils;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.adapter.ClothesAdapter;
import com.bralevex.edu.module.market.view.mvp.MarketContract;
import com.bralevex.edu.module.market.view.mvp.MarketPresenter;
import com.bralevex.edu.module.market.view.widget.popup.ChooseSizeRetailPopupwindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Marked deprecated; the class is also its own click listener for the views bound with a click
 * handler.
 */
@Deprecated
public class MarketActivity extends BaseActivity implements MarketContract.View, View.OnClickListener{

    @BindView(R.id.recycler)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.recycler_recommend)
    RecyclerView mRecyclerRecommend;

    @BindView(R.id.id_empty_view)
    View mEmptyView;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;

    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @BindView(R.id.fyt_trolley)
    ViewGroup mVgTrolley;

    @BindView(R.id.tv_total)
    TextView mTvTotal;

    @BindView(R.id.tv_count)
    TextView mTvCount;

    @BindView(R.id.tv_count_icon)
    TextView mTvCountIcon;

    @BindView(R.id.sv_content)
    PullToRefreshScrollView mSvContent;

    //推荐产品
    List<RetailList.RetailDetail> mDataRecommend;
    //普通产品
    List<RetailList.RetailDetail> mData;

    //购物车数据
    ArrayList<TrolleyResult> mTrolleyData;
    /**
     * Holds the most recently opened size popup, or null before the first one; showTrolley and
     * doAnim only act on it when it is set.
     */
    ChooseSizeRetailPopupwindow mPopWindow;
    ClothesAdapter mAdapter;
    ClothesAdapter mAdapterRecommend;

    //顶部信息
    PreSellResult result;

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_primary;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 12: {
                    // Only request code 12 is handled, which is the code used when the cart bar
                    // opens TrolleyPriActivity; its "data" extra carries the updated cart list,
                    // copied into an array so it can go through showTrolley.
                    List<TrolleyResult> results = (List<TrolleyResult>) data.getSerializableExtra("data");
                    if(results == null) return;
                    TrolleyResult[] ar = new TrolleyResult[results.size()];
                    for (int i = 0;i< results.size();i++){
                        ar[i] = results.get(i);
                    }
                    showTrolley(ar);
                }break;
            }
        }
    }

    @Override
    public void setPresenter(MarketContract.Presenter presenter) {
        mPresenter = presenter;
    }

    MarketContract.Presenter mPresenter;

    @Override
    public void initParams() {
        // Stays null when the intent carries no "result" extra; initView then falls back to the
        // fixed title string.
        result = (PreSellResult) getIntent().getSerializableExtra("result");
    }

    @Override
    public void initView() {
        if(result != null && result.getSchool_info() != null){
            initToolbar(result.getSchool_info().getName());
        }else {
            initToolbar(R.string.market_shop_title);
        }
        // the presenter registers itself through setPresenter
        new MarketPresenter(this);
        // These lists are created once here; the rest of the class only clears and refills them
        // and never reassigns them.
        mData = new ArrayList<>();
        mDataRecommend = new ArrayList<>();
        mTrolleyData = new ArrayList<>();
        mAdapter = new ClothesAdapter(this, mData);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Both spacing arguments are 3dp, converted to pixels for this display by
        // SystemUtil.dip2px.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 3), SystemUtil.dip2px(this, 3)));
        mRecyclerView.setAdapter(mAdapter);

        mIvEmpty.setImageResource(R.mipmap.default_market_none);
        mTvEmpty.setText(R.string.market_none_create);

        // Add on a normal product shows the loading dialog and asks the presenter for sizes;
        // showSize is the view callback that then opens the popup.
        mAdapter.setListener(new ClothesAdapter.AddOnClickListener() {
            @Override
            public void onAdd(View v, RetailList.RetailDetail data) {
                doShowLoadingDialog();
                MarketActivity.this.mPresenter.getSize(data);
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<RetailList.RetailDetail>(){

            @Override
            public void onItemClick(View view, int position, RetailList.RetailDetail data) {
                // Normal products open ProductDetailsActivity with the whole item under "data",
                // while recommended ones below pass only the id to ProductDetailsExternalActivity.
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                ActivityUtils.startActivity(MarketActivity.this, ProductDetailsActivity.class, bundle);
            }
        });

        mAdapterRecommend = new ClothesAdapter(this, mDataRecommend, true);
        mRecyclerRecommend.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerRecommend.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 3), SystemUtil.dip2px(this, 3)));
        mRecyclerRecommend.setAdapter(mAdapterRecommend);
        // Unlike the normal grid, Add on a recommended product opens the size popup at once, with
        // no presenter call and no loading dialog.
        mAdapterRecommend.setListener(new ClothesAdapter.AddOnClickListener() {
            @Override
            public void onAdd(View v, RetailList.RetailDetail data) {
                loadSizeData(data);
            }
        });
        mAdapterRecommend.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<RetailList.RetailDetail>(){

            @Override
            public void onItemClick(View view, int position, RetailList.RetailDetail data) {
                Bundle bundle = new Bundle();
                bundle.putString("id", data.id);
                ActivityUtils.startActivity(MarketActivity.this, ProductDetailsExternalActivity.class, bundle);
            }
        });

        // onChanged fires on notifyDataSetChanged, which showProducts calls, so the recommendation
        // title is visible only while that list has items; range notifications are not handled by
        // this observer.
        mAdapterRecommend.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if(mAdapterRecommend.getItemCount() > 0){
                    findViewById(R.id.lyt_recommend_title).setVisibility(View.VISIBLE);
                }else{
                    findViewById(R.id.lyt_recommend_title).setVisibility(View.GONE);
                }
            }
        });

        mSvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull reruns the initial load, and complateLoaded later ends the refresh state.
                initData();
            }
        });
    }

    @Override
    public void initData() {
        doShowLoadingDialog();
        mPresenter.getPresell();
    }

    /**
     * Starts at 1; showProducts clears both lists only while page is 1.
     */
    int page = 1;
    @Override
    public void showSize(RetailList.RetailDetail data) {
        loadSizeData(data);
    }

    @Override
    public void showBanner(BannerDetail[] list) {}

    @Override
    public void hidePopup() {

    }

    @Override
    public void showProducts(RetailList.RetailDetail[] results) {
        // With page at 1, the results replace the current content instead of being appended to it.
        if (page == 1) {
            mData.clear();
            mDataRecommend.clear();
        }

        List<RetailList.RetailDetail> n = new ArrayList<>();
        List<RetailList.RetailDetail> rn = new ArrayList<>();
        if(results != null) {
            for (int i = 0; i < results.length; i++) {
                // isRecommand sends each item to the recommended list and every other item to the
                // normal list.
                if (results[i].isRecommand()) {
                    rn.add(results[i]);
                } else {
                    n.add(results[i]);
                }
            }
        }

        // Moves items with sizes ahead of items without them; the comparator compares the size
        // flags of both arguments.
        Collections.sort(n, new Comparator() {
            public int compare(Object o1, Object o2) {
                RetailList.RetailDetail s1 = (RetailList.RetailDetail) o1;
                RetailList.RetailDetail s2 = (RetailList.RetailDetail) o2;
                return (s2.hasSize() ? 1 : 0) - (s1.hasSize() ? 1 : 0);
            }
        });

        // Collections.sort is stable, so within each group items keep their arrival order; e.g. [A
        // without size, B with size, C with size] becomes [B, C, A].
        Collections.sort(rn, new Comparator() {
            public int compare(Object o1, Object o2) {
                RetailList.RetailDetail s1 = (RetailList.RetailDetail) o1;
                RetailList.RetailDetail s2 = (RetailList.RetailDetail) o2;
                return (s2.hasSize() ? 1 : 0) - (s1.hasSize() ? 1 : 0);
            }
        });

        mData.addAll(n);
        mDataRecommend.addAll(rn);

        // setShowBottom(true) is passed only when there are no recommended items.
        if(mDataRecommend == null || mDataRecommend.size() == 0){
            mAdapter.setShowBottom(true);
            mAdapter.notifyDataSetChanged();
        }else{
            mAdapter.setShowBottom(false);
        }

        mRecyclerView.setEmptyView(mEmptyView);
        mAdapter.notifyDataSetChanged();
        mAdapterRecommend.notifyDataSetChanged();

        // Posted so the scroll to the top runs after the pending layout of the refilled grids.
        mSvContent.post(new Runnable() {
            @Override
            public void run() {
                mSvContent.scrollTo(0, 0);
            }
        });

        complateLoaded();
    }

    @Override
    public void showProducts(RetailList result) {

    }

    @Override
    public void showTrolley(TrolleyResult[] results, boolean... con) {
        // mTrolleyData is cleared and refilled in place, and the same list object is then passed
        // to the popup and both adapters.
        mTrolleyData.clear();

        if(results != null) {
            List<TrolleyResult> ar = new ArrayList<>();
            for (int i = 0; i < results.length; i++) {
                ar.add(results[i]);
            }
            mTrolleyData.addAll(ar);
        }
        // Totals are computed from the array as given, so a null array shows zero amounts and
        // counts.
        calcTotal(results);
        if (mPopWindow != null) mPopWindow.setTrolleys(mTrolleyData);
        mAdapter.setTrolleys(mTrolleyData);
        mAdapterRecommend.setTrolleys(mTrolleyData);
        // con is optional: a true first value plays the add-to-cart animation after the cart bar
        // is laid out, and any value at all also hides the loading dialog and ends the refresh;
        // with no value, as from onActivityResult, neither happens.
        if(con.length > 0 && con[0]){
            mVgTrolley.post(new Runnable() {
                @Override
                public void run() {
                    doAnim();
                }
            });
        }

        if(con.length > 0) complateLoaded();
    }

    @Override
    public void showQuick(QuickResult result) {}

    @Override
    public Context getContextImpl() {
        return this;
    }

    @Override
    public void showTop(PreSellResult result) {}

    @Override
    public void doAnim() {
        // Skipped until a size popup has been opened, because the animation starts from the
        // popup's content view and ends at the cart bar.
        if (mPopWindow != null)
            ViewUtils.doAnim(this,
                    (ViewGroup) mPopWindow.getContentView(),
                    findViewById(R.id.lyt_content),
                    mVgTrolley);
    }

    @Override
    public void complateLoaded() {
        doHideLoadingDialog();
        mSvContent.onRefreshComplete();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_market_black, menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart each time the screen comes back to the foreground, including after the
        // order or cart screens close.
        mPresenter.getCartList();
    }

    /**
     * Throws with the empty-cart tip when the cart has no items and with the choose tip when no
     * item is selected; the confirm button relies on it before opening the order screen.
     */
    void prepareTrolley() throws RegexException {
        if(mTrolleyData.size() == 0) throw new RegexException(getResources().getString(R.string.market_null_tip));
        boolean p = false;
        for (TrolleyResult d : mTrolleyData){
            if(d.isSelected()) p = true;
        }
        if(!p) throw new RegexException(getResources().getString(R.string.market_choice_tip));
    }

    /**
     * Only checks that the cart has items, so the cart screen opens even when nothing is selected.
     */
    void prepare() throws RegexException {
        if(mTrolleyData.size() == 0) throw new RegexException(getResources().getString(R.string.market_null_tip));
    }

    /**
     * Adds every item's quantity into su, and for selected items only adds the quantity into st
     * and quantity times price into total; e.g. (num "2", price "10.5", selected) and (num "1",
     * not selected) give su 3, st 2 and total 21.0. The cart bar is made visible on every call.
     */
    void calcTotal(TrolleyResult[] datas){
        float total = 0;
        int su = 0,  st = 0;
        if(datas != null) {
            for (TrolleyResult d : datas) {
                int n = StringUtils.parseInt(d.num);
                su += n;
                if (d.isSelected()) {
                    float p = StringUtils.parseFloat(d.price);
                    total += (n * p);
                    st += n;
                }
            }
        }
        mTvTotal.setText(Html.fromHtml(String.format(getResources().getString(R.string.market_trolley_totla_pri), StringUtils.makeBonus(total))));
        mTvCount.setText(String.format(getResources().getString(R.string.market_trolley_total_count), "" + st));
        mTvCountIcon.setText("" + su);
        findViewById(R.id.lyt_trolley).setVisibility(View.VISIBLE);
    }

    private void loadSizeData(RetailList.RetailDetail data) {
        // Each call builds a new popup that replaces mPopWindow; it gets the current cart list and
        // the presenter and is anchored to the window's decor view.
        mPopWindow = new ChooseSizeRetailPopupwindow(this, data, "", mPresenter);
        mPopWindow.setAnchorView(getWindow().getDecorView());
        mPopWindow.setTrolleys(mTrolleyData);
        mPopWindow.showPopWindow();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Opens PreOrderActivity with an empty BannerDetail only when at least one cart item
            // is selected; a failed check shows its message as a toast instead.
            case R.id.tv_define: {
                try {
                    prepareTrolley();
                    Bundle bundle;
                    bundle = new Bundle();
                    bundle.putSerializable("banner", new BannerDetail());
                    ActivityUtils.startActivity(this, PreOrderActivity.class, bundle);
                }catch (RegexException e){
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
            }break;
            // Opens TrolleyPriActivity with request code 12 and the cart list, which
            // onActivityResult reads back when that screen returns RESULT_OK.
            case R.id.fyt_trolley:{
                try {
                    prepare();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("banner", new BannerDetail());
                    bundle.putSerializable("trolley", mTrolleyData);
                    ActivityUtils.startActivityNoAnimation(this, TrolleyPriActivity.class, bundle, 12);
                }catch (RegexException e){
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
            }break;
        }
    }
}
