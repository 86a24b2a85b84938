/*
 * Shows a market screen: a pull-to-refresh two-column product grid whose header holds a rotating
 * banner, a five-column tag grid and a school entry image. Data arrives through the contract's
 * show methods, which rebuild mTagList and mProductList in place and refresh their adapters.
 * initData asks the presenter for the main data, and a pull-up asks for page + 1, where page is
 * the last page received. Clicks lead to login, school, list, product detail or web pages, and
 * flag records what a login was started for. A broadcast receiver, live from activity creation to
 * fragment destruction, updates the notice menu badge.
 */
package com.bralevex.edu.module.market.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.utils.ActivityUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.TALKING_TYPE;
import com.bralevex.edu.module.base.view.NoticeActionProvider;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.InputSchoolCodeActivity;
import com.bralevex.edu.module.base.view.activity.LoginCodeActivity;
import com.bralevex.edu.module.base.view.activity.WebViewActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.adapter.RecyclerFootBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseLazyFragment;
import com.bralevex.edu.module.base.view.widget.ScaleCircleNavigator;
import com.bralevex.edu.module.base.view.widget.banner.RecommendActiveViewPagerAdapter;
import com.bralevex.edu.module.base.view.widget.banner.RecommendViewPager;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.community.model.CommunityIndexInfo;
import com.bralevex.edu.module.market.model.ExternalMainEntity;
import com.bralevex.edu.module.market.view.activity.ExternalListActivity;
import com.bralevex.edu.module.market.view.activity.MarketSchoolActivity;
import com.bralevex.edu.module.market.view.activity.ProductDetailsExternalActivity;
import com.bralevex.edu.module.market.view.adapter.ClothesExternalComplexAdapter;
import com.bralevex.edu.module.market.view.adapter.MarketTypeAdapter;
import com.bralevex.edu.module.market.view.mvp.MarketExternalContract;
import com.bralevex.edu.module.market.view.mvp.MarketExternalPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MarketExternalFragment extends BaseLazyFragment implements MarketExternalContract.View, View.OnClickListener {
    Toolbar toolbar;

    PullToRefreshRecyclerView mRecyclerProduct;

    FrameLayout mPagerContainer_active;
    ImageView mIvSchool;
    TextView mTvSchool;
    /**
     * Holds the banner pager now on screen; it stays null until showBanner gets a non-empty list,
     * which is why onStart and onStop test it.
     */
    RecommendViewPager mViewPager_active; RecyclerView mRecyclerViewTop;

    //menu
    NoticeActionProvider mActionProvider;
    MarketExternalContract.Presenter mPresenter;
    MarketTypeAdapter mAdapter;
    ClothesExternalComplexAdapter mProAdapter;



    List<CommunityIndexInfo.Element> mProductList;

    List<ExternalMainEntity.Tag> mTagList;


    /**
     * Tells the login page why it was opened: "school" when the school image started it, "" after
     * a banner click; jump passes on the latest value.
     */
    String flag = "";
    //通知
    BroadcastReceiver subReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mActionProvider != null) {
                mActionProvider.setUnread(HflApplication.getAppCtx().getMessageCount());
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated; both use the host activity.
        getActivity().unregisterReceiver(subReceiver);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.bralevex.edu.notice");
        getActivity().registerReceiver(subReceiver, intentFilter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this onCreateOptionsMenu is not called and the badge provider is never set.
        setHasOptionsMenu(true);
    }

    @Override
    public void jump() {
        Bundle bundle = new Bundle();
        // Unlike the tv_login click, which opens the login page with no extras, this passes flag
        // so the login page knows what started it.
        bundle.putString("flag",flag);
        ActivityUtils.startActivity(getActivity(), LoginCodeActivity.class,bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                ActivityUtils.startActivity(getActivity(), LoginCodeActivity.class);
                break;
            case R.id.tv_chosen_more:
                ActivityUtils.startActivity(getActivity(), ExternalListActivity.class);
                break;
            case R.id.iv_school:
                // Three outcomes: a logged-out user goes to login with flag "school", a logged-in
                // non-student enters a school code, and a student opens the school market.
                if(!isLogin()){
                    flag = "school";
                    jumpLogin();
                    return;
                }
                if (!isStudent()) {
                    ActivityUtils.startActivity(getActivity(), InputSchoolCodeActivity.class);
                    return;
                }else{
                    ActivityUtils.startActivity(getActivity(), MarketSchoolActivity.class);
                }
                break;
        }
    }


    @Override
    public void showBanner(List<PreSellResult.Banner> list) {
        // Any pager and indicator from an earlier call are removed so repeated calls do not stack
        // banners; the visibility set here is overridden below, where only whether list has items
        // decides it.
        if (mPagerContainer_active.getChildCount() > 0) {
            mPagerContainer_active.removeAllViews();
            mPagerContainer_active.setVisibility(View.GONE);
        } else {
            mPagerContainer_active.setVisibility(View.VISIBLE);
        }
        if (list != null && list.size() > 0) {
            mPagerContainer_active.setVisibility(View.VISIBLE);
            RecommendViewPager mViewPager = new RecommendViewPager(getActivity());
            mViewPager.setClipChildren(false);
            mViewPager.mPager.setClipChildren(false);

            mViewPager.mPager.setPageMargin(SystemUtil.dip2px(getActivity(), 10));
            mPagerContainer_active.addView(mViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


            // toArray with a presized array returns a typed Banner[] for the adapter rather than
            // Object[].
            PreSellResult.Banner[] Banners = new PreSellResult.Banner[list.size()];
            mViewPager.setAdapter(new RecommendActiveViewPagerAdapter(getActivity(), list.toArray(Banners), PreSellResult.Banner.class));


            MagicIndicator magicIndicator1 = new MagicIndicator(getActivity());
            // The indicator is 20dp tall, as wide as its dots, and pinned to the bottom centre of
            // the frame, over the pager.
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            SystemUtil.dip2px(getActivity(), 20));
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            mPagerContainer_active.addView(magicIndicator1, layoutParams);

            mViewPager.setmListener(new RecommendViewPager.ViewPagerClickListener() {
                @Override
                public void onClick(String type, String typeValue, String id, String token, String image) {
                    ActivityUtil.jumpTowithAd(getActivity(), type, id, typeValue, token, null, image, new ActivityUtil.LoginCallback() {
                        @Override
                        public boolean checkLogin() {
                            // Returning false stops the ad jump when logged out; flag is reset to
                            // "" so an earlier "school" value is not passed to the login page.
                            if(!isLogin()){
                                flag = "";
                                jumpLogin();
                                return false;
                            }
                            return true;
                        }
                    });
                }
            });
            // Assigned before initMagicIndicator1, which reads mViewPager_active for the dot count
            // and to bind the indicator.
            mViewPager_active = mViewPager;
            initMagicIndicator1(magicIndicator1);
            mViewPager_active.startAnimation();
        } else {
            mPagerContainer_active.setVisibility(View.GONE);
        }
    }


    /**
     * Builds one dot per real banner, taken from getRealCount, and links both ways: tapping a dot
     * moves the pager to that index, and bind attaches the indicator to the pager.
     */
    private void initMagicIndicator1(MagicIndicator magicIndicator) {
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(getActivity());

        scaleCircleNavigator.setCircleCount(mViewPager_active == null ? 0 : mViewPager_active.getAdapter().getRealCount());
        scaleCircleNavigator.setNormalCircleColor(Color.LTGRAY);
        scaleCircleNavigator.setSelectedCircleColor(Color.parseColor("#FFFFFF"));
        scaleCircleNavigator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                mViewPager_active.getmPager().setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(scaleCircleNavigator);
        mViewPager_active.bind(magicIndicator);
    }

    @Override
    public void showTop(List<ExternalMainEntity.Tag> list) {
        // The tag list is rebuilt in place rather than replaced because mAdapter was built on this
        // same list object; a null list leaves it empty.
        mTagList.clear();
        List<ExternalMainEntity.Tag> tmp = new ArrayList<>();
        if (list != null) {
            for(ExternalMainEntity.Tag t : list){
                tmp.add(t);
            }
        }
        mTagList.addAll(tmp);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUniformsGate(PreSellResult.Banner model) {
        // Loads the school entry image through the application context; the placeholder shows
        // until the image arrives.
        Glide.with(HflApplication.getAppCtx())
                .load(model.adimg)
                .placeholder(R.drawable.universal_shape_school_def)
                .into(mIvSchool);
        mTvSchool.setText(model.getImageName());
    }


    @Override
    public void showProducts(CommunityIndexInfo.Article results, int page) {
        // The page received is stored so the next pull-up asks for page + 1.
        this.page = page;
        // A fresh first page cancels any first page still waiting to be added and empties the grid
        // at once.
        if (page == 1) {
            if (mPendingFirstPage != null) {
                mIvSchool.removeCallbacks(mPendingFirstPage);
                mPendingFirstPage = null;
            }
            mProductList.clear();
            mProAdapter.notifyDataSetChanged();
        }
        final List<CommunityIndexInfo.Element> tmps = new ArrayList<>();
        if (results != null && results.list != null) {
            for (CommunityIndexInfo.Element e : results.list) {
                tmps.add(e);
            }
        }
        // The footer shows when this page brought no items, marking the end of the list; otherwise
        // it is hidden.
        if (tmps.size() > 0) {
            mProAdapter.showFoot(false);
        } else {
            mProAdapter.showFoot(true);
        }
        // Page 1 items are added 500 ms later by a runnable posted on mIvSchool, kept in
        // mPendingFirstPage so it can be cancelled or run early. Example: page 1 with 10 items
        // arrives, the grid empties, and 500 ms later it holds 10.
        if (page == 1) {
            mPendingFirstPage = new Runnable() {
                @Override
                public void run() {
                    mPendingFirstPage = null;
                    mProductList.addAll(tmps);
                    mProAdapter.notifyDataSetChanged();
                }
            };
            mIvSchool.postDelayed(mPendingFirstPage,500);
        } else {
            // If a later page arrives while page 1 is still waiting, that runnable is cancelled
            // and run now so page 1 items come first. Example: page 2 with 10 items at 200 ms
            // gives the 10 page 1 items, then the 10 page 2 items, 20 in all.
            if (mPendingFirstPage != null) {
                mIvSchool.removeCallbacks(mPendingFirstPage);
                mPendingFirstPage.run();
            }
            mProductList.addAll(tmps);
            mProAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public Context getContextImpl() {
        return getActivity();
    }

    @Override
    public void complateLoaded() {
        // With no activity attached there is no loading dialog to hide, so the method returns
        // before touching any view.
        if(getActivity() == null){
            return;
        }
        ((BaseActivity)(getActivity())).doHideLoadingDialog();
        mRecyclerProduct.onRefreshComplete();
    }

    @Override
    public void setPresenter(MarketExternalContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first lets this fragment's notice menu replace whatever items the menu already
        // held.
        menu.clear();
        inflater.inflate(R.menu.menu_notice, menu);
        // The provider is kept so subReceiver can update its unread count.
        mActionProvider = (NoticeActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.action_custom));
        super.onCreateOptionsMenu(menu, inflater);
    }



    @Override
    public void onStop() {
        super.onStop();
        // The banner's auto scroll runs only while the fragment is started; onStart restarts it
        // and the null test covers the time before any banner was shown.
        if (mViewPager_active != null) {
            mViewPager_active.stopAnimation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mViewPager_active != null) {
            mViewPager_active.startAnimation();
        }
    }

    @Override
    public void initView() {
        toolbar = initToolbar(R.string.market_external_title);
        // The presenter is built with this view; mPresenter is assigned only in setPresenter.
        new MarketExternalPresenter(this);

        // The header is inflated without a parent and handed to mProAdapter as its head view, so
        // the banner, tag grid and school image scroll with the products.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.include_external_head, null);
        mPagerContainer_active = (FrameLayout) headView.findViewById(R.id.pagerContainer);
        mRecyclerViewTop = headView.findViewById(R.id.recycler_top);
        mIvSchool = headView.findViewById(R.id.iv_school);
        mTvSchool = headView.findViewById(R.id.tv_img_name);
        headView.findViewById(R.id.tv_chosen_more).setOnClickListener(this);

        headView.findViewById(R.id.iv_school).setOnClickListener(this);

        mTagList = new ArrayList<>();
        mAdapter = new MarketTypeAdapter(getActivity(), mTagList);
        // Tags are laid out five per row.
        mRecyclerViewTop.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mRecyclerViewTop.setAdapter(mAdapter);


        mProductList = new ArrayList<>();
        mProAdapter = new ClothesExternalComplexAdapter(getActivity(), mProductList,true);
        // Products fill two staggered columns; GAP_HANDLING_NONE keeps the layout from moving
        // items between columns to close gaps.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerProduct.getRefreshableView().setLayoutManager(mLayoutManager);
        mRecyclerProduct.getRefreshableView().addItemDecoration(new SpaceItemDecoration(
                SystemUtil.dip2px(getActivity(), 6),
                SystemUtil.dip2px(getActivity(), 3), true));
        mRecyclerProduct.getRefreshableView().setFocusableInTouchMode(false);
        mRecyclerProduct.getRefreshableView().setFocusable(false);
        mRecyclerProduct.getRefreshableView().setHasFixedSize(true);
        mRecyclerProduct.setAdapter(mProAdapter);
        mProAdapter.addHeader(0);
        mProAdapter.addFooter(0);
        mProAdapter.setHead(headView);
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<ExternalMainEntity.Tag>() {
            @Override
            public void onItemClick(View view, int position, ExternalMainEntity.Tag data) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("tag",data);
                ActivityUtils.startActivity(getActivity(),ExternalListActivity.class,bundle);
            }
        });

        mProAdapter.setOnItemClickListener(new RecyclerFootBaseAdapter.OnItemClickListener<CommunityIndexInfo.Element>() {
            @Override
            public void onItemClick(View view, int position, CommunityIndexInfo.Element data) {
                // A type of "1" opens the native product page with getApp() as its id; any other
                // type, null included, opens getUrl() in a web view. Both pass a talking schema
                // built from that same value.
                if ("1".equals(data.getType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", data.getApp());
                    bundle.putBoolean("talking_switch", true);
                    bundle.putString("talking_schema", TALKING_TYPE.CHOSEN_DETAIL.toString(data.getApp()));
                    ActivityUtils.startActivity(getActivity(), ProductDetailsExternalActivity.class, bundle);
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", data.getUrl());
                    bundle.putBoolean("talking_switch", true);
                    bundle.putString("talking_schema", TALKING_TYPE.CHOSEN_DETAIL_EXT.toString(data.getUrl()));
                    ActivityUtils.startActivity(getActivity(), WebViewActivity.class, bundle);
                }
            }
        });
        // Login state is read once here: a logged-out user sees the lyt_login bar and the adapter
        // is told to show its bottom area; a logged-in user gets neither.
        if (isLogin()) {
            findViewById(R.id.lyt_login).setVisibility(View.GONE);
            mProAdapter.setShowBottom(false);
        } else {
            findViewById(R.id.lyt_login).setVisibility(View.VISIBLE);
            mProAdapter.setShowBottom(true);
        }
    }

    @Override
    public void initData() {
        ((BaseActivity)(getActivity())).doShowLoadingDialog();
        // The loading dialog shown above is hidden again in complateLoaded.
        mPresenter.getMarketMain();
    }

    @Override
    public void initListener() {
        // BOTH lets a pull-down reload from page 1 and a pull-up load the next page.
        mRecyclerProduct.setMode(PullToRefreshBase.Mode.BOTH);
        mRecyclerProduct.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // page is reset before reloading; onRefreshComplete is called right after the
                // request is made, leaving progress to the loading dialog.
                page = 1;
                initData();
                mRecyclerProduct.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                ((BaseActivity)(getActivity())).doShowLoadingDialog();
                // The page counter advances only when the requested page arrives, so a failed
                // page is requested again on the next pull.
                mPresenter.getMoreProducts(page + 1);
                mRecyclerProduct.onRefreshComplete();
            }
        });
    }

    /**
     * Last page received; it stays 1 until showProducts stores a later one.
     */
    int page = 1;
    /**
     * The first page waiting to be added, or null when none is pending; its run() nulls this field
     * itself.
     */
    private Runnable mPendingFirstPage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market_external_complex;
    }

}
