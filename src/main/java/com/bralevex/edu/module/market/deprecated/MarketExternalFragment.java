/*
 * Shows a market screen with a banner pager, a five-column grid of tags, a school entry image with
 * a caption, and a two-column product list that pages through pull-to-refresh. initView builds the
 * adapters over lists owned by this fragment and constructs the presenter with this view; initData
 * shows a loading dialog and asks the presenter for the main data. The contract's show methods
 * fill those lists and views, and complateLoaded hides the dialog. The page counter, the pending
 * first-page runnable and the flag field are shared between the paging callbacks and the login
 * redirects.
 */
package com.bralevex.edu.module.market.deprecated;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.utils.ActivityUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.TALKING_TYPE;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.InputSchoolCodeActivity;
import com.bralevex.edu.module.base.view.activity.LoginActivity;
import com.bralevex.edu.module.base.view.activity.WebViewActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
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
import com.bralevex.edu.module.market.view.adapter.ClothesExternalAdapter;
import com.bralevex.edu.module.market.view.adapter.MarketTypeAdapter;
import com.bralevex.edu.module.market.view.mvp.MarketExternalContract;
import com.bralevex.edu.module.market.view.mvp.MarketExternalPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

@Deprecated
public class MarketExternalFragment extends BaseLazyFragment implements MarketExternalContract.View, View.OnClickListener {
    /**
     * These fields are filled by MarketExternalFragment$$ViewBinder; they stay null until bind
     * runs and are null again after unbind.
     */
    FrameLayout mPagerContainer_active;
    PullToRefreshScrollView mSvContent;
    ImageView mIvSchool;
    TextView mTvSchool;
    RecyclerView mRecyclerViewTop;
    RecyclerView mRecyclerProduct;
    View mLytEnd;

    /**
     * Assigned only through setPresenter; initData and the pull-up handler call through it.
     */
    MarketExternalContract.Presenter mPresenter;
    /**
     * Pager currently shown in the banner container; it stays null until a non-empty banner list
     * arrives, so onStart and onStop check it first.
     */
    RecommendViewPager mViewPager_active;
    Toolbar toolbar;
    MarketTypeAdapter mAdapter;
    ClothesExternalAdapter mProAdapter;
    /**
     * The adapters hold these same list instances, so clear or addAll followed by
     * notifyDataSetChanged is how the lists on screen are updated.
     */
    List<ExternalMainEntity.Tag> mTagList;
    List<CommunityIndexInfo.Element> mProductList;

    /**
     * Last product page shown; 1 means the first page. Pull-down resets it to 1 and pull-up
     * asks for the page after it, which becomes the counter once it arrives.
     */
    int page = 1;
    /**
     * First-page items waiting to be shown; set only while a delayed post is queued on mIvSchool
     * and cleared when that post runs or is cancelled.
     */
    private Runnable mPendingFirstPage;
    /**
     * Passed to LoginActivity by jump; "school" marks a login started from the school image, and
     * banner clicks reset it to empty.
     */
    String flag = "";

    @Override
    public void jump() {
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        ActivityUtils.startActivity(getActivity(), LoginActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        // Each id here is one that MarketExternalFragment$$ViewBinder routes to this listener.
        switch (v.getId()) {
            case R.id.iv_school:
                // A logged-out user goes to login first; a logged-in user who is not a student is
                // sent to enter a school code; only students reach the school market.
                if (!isLogin()) {
                    flag = "school";
                    jumpLogin();
                } else if (!isStudent()) {
                    ActivityUtils.startActivity(getActivity(), InputSchoolCodeActivity.class);
                } else {
                    ActivityUtils.startActivity(getActivity(), MarketSchoolActivity.class);
                }
                break;
            case R.id.tv_chosen_more:
                ActivityUtils.startActivity(getActivity(), ExternalListActivity.class);
                break;
            case R.id.tv_login:
                ActivityUtils.startActivity(getActivity(), LoginActivity.class);
                break;
        }
    }

    @Override
    public void showBanner(List<PreSellResult.Banner> list) {
        // If a banner is already shown, the old pager and indicator are removed, so repeated calls
        // replace the banner rather than stack a second one.
        if (mPagerContainer_active.getChildCount() > 0) {
            mPagerContainer_active.removeAllViews();
            mPagerContainer_active.setVisibility(View.GONE);
        } else {
            mPagerContainer_active.setVisibility(View.VISIBLE);
        }
        // A null or empty list leaves the container hidden.
        if (list != null && list.size() > 0) {
            mPagerContainer_active.setVisibility(View.VISIBLE);
            RecommendViewPager viewPager = new RecommendViewPager(getActivity());
            viewPager.setClipChildren(false);
            viewPager.mPager.setClipChildren(false);
            viewPager.mPager.setPageMargin(SystemUtil.dip2px(getActivity(), 10));
            mPagerContainer_active.addView(viewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The array is sized to the list, so toArray fills it in place rather than allocating
            // a new one.
            PreSellResult.Banner[] arry = new PreSellResult.Banner[list.size()];

            viewPager.setAdapter(new RecommendActiveViewPagerAdapter(getActivity(), list.toArray(arry), PreSellResult.Banner.class));
            MagicIndicator magicIndicator = new MagicIndicator(getActivity());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SystemUtil.dip2px(getActivity(), 20));
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            mPagerContainer_active.addView(magicIndicator, params);
            viewPager.setmListener(new RecommendViewPager.ViewPagerClickListener() {
                @Override
                public void onClick(String type, String url, String app, String pid, String img) {
                    ActivityUtil.jumpTowithAd(getActivity(), type, app, url, pid, null, img, new ActivityUtil.LoginCallback() {
                        @Override
                        public boolean checkLogin() {
                            // Returning false tells jumpTowithAd to stop after the login screen is
                            // opened; flag is cleared so that login is not treated as a
                            // school-image login.
                            if (!isLogin()) {
                                flag = "";
                                jumpLogin();
                                return false;
                            }
                            return true;
                        }
                    });
                }
            });

            // Must be assigned before initMagicIndicator1, which reads it for the circle count,
            // the click listener and the bind call.
            mViewPager_active = viewPager;
            initMagicIndicator1(magicIndicator);
            mViewPager_active.startAnimation();
        } else {
            mPagerContainer_active.setVisibility(View.GONE);
        }
    }

    private void initMagicIndicator1(MagicIndicator magicIndicator) {

        ScaleCircleNavigator mScaleCircleNavigator = new ScaleCircleNavigator(getActivity());
        // One circle is drawn per entry that the adapter's getRealCount reports, and tapping
        // circle i moves the inner pager to item i.
        mScaleCircleNavigator.setCircleCount(mViewPager_active == null ? 0 : mViewPager_active.getAdapter().getRealCount());
        mScaleCircleNavigator.setNormalCircleColor(Color.LTGRAY);
        mScaleCircleNavigator.setSelectedCircleColor(Color.parseColor("#FFFFFF"));
        mScaleCircleNavigator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                mViewPager_active.getmPager().setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(mScaleCircleNavigator);
        mViewPager_active.bind(magicIndicator);
    }

    @Override
    public void showTop(List<ExternalMainEntity.Tag> list) {
        // The list is cleared first, so a refresh replaces the tags rather than appending them to
        // the previous set.
        mTagList.clear();
        List<ExternalMainEntity.Tag> tags = new ArrayList<>();
        for (ExternalMainEntity.Tag item : list) {
            tags.add(item);
        }
        mTagList.addAll(tags);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUniformsGate(PreSellResult.Banner model) {
        // Glide is given the application context, so the load is not tied to this fragment's
        // lifecycle; the placeholder is shown until the image arrives.
        Glide.with(HflApplication.getAppCtx()).load(model.adimg)
                .placeholder(R.drawable.universal_shape_school_def).into(mIvSchool);
        mTvSchool.setText(model.getImageName());
    }

    @Override
    public void showProducts(CommunityIndexInfo.Article results, int page) {
        // Storing the page that arrived is what advances the counter; pull-up then requests this
        // value plus one.
        this.page = page;
        if (page == 1) {
            // A new first page cancels any first page still queued and empties the list. Without
            // the cancel, two quick refreshes would add both first pages.
            if (mPendingFirstPage != null) {
                mIvSchool.removeCallbacks(mPendingFirstPage);
                mPendingFirstPage = null;
            }
            mProductList.clear();
        }
        final List<CommunityIndexInfo.Element> tmps = new ArrayList<>();
        for (CommunityIndexInfo.Element item : results.list) {
            tmps.add(item);
        }
        // An empty page shows the end marker and a non-empty one hides it, so the marker reflects
        // only the latest page.
        if (tmps.size() > 0) {
            mLytEnd.setVisibility(View.GONE);
        } else {
            mLytEnd.setVisibility(View.VISIBLE);
        }
        // The first page is shown after a 500 ms delay posted on mIvSchool; the delay applies only
        // to page 1.
        if (page == 1) {
            mPendingFirstPage = new Runnable() {
                @Override
                public void run() {
                    mPendingFirstPage = null;
                    mProductList.addAll(tmps);
                    mProAdapter.notifyDataSetChanged();
                }
            };
            mIvSchool.postDelayed(mPendingFirstPage, 500);
        } else {
            // If page 2 arrives before the delayed page 1 runs, page 1 is flushed first to keep
            // the order. For example, with 10 items queued for page 1, page 2's 10 items run it,
            // then append, giving 20 items with page 1 first.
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
        // Returns early once the fragment is detached. Otherwise it assumes the host activity is a
        // BaseActivity.
        if (getActivity() == null) return;
        ((BaseActivity) getActivity()).doHideLoadingDialog();
        mSvContent.onRefreshComplete();
    }

    @Override
    public void setPresenter(MarketExternalContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the banner's animation while the fragment is not visible; onStart restarts it.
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

        // The presenter is not kept here; mPresenter is set only when setPresenter is called.
        new MarketExternalPresenter(this);
        mTagList = new ArrayList<>();
        mAdapter = new MarketTypeAdapter(getActivity(), mTagList);
        mRecyclerViewTop.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mRecyclerViewTop.setAdapter(mAdapter);

        mProductList = new ArrayList<>();
        mProAdapter = new ClothesExternalAdapter(getActivity(), mProductList, true);
        // Two vertical columns, since 1 is the vertical orientation constant, with 3 dp spacing
        // set by the item decoration.
        mRecyclerProduct.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        mRecyclerProduct.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 3), SystemUtil.dip2px(getActivity(), 3)));
        mRecyclerProduct.setAdapter(mProAdapter);

        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<ExternalMainEntity.Tag>() {
            @Override
            public void onItemClick(View view, int position, ExternalMainEntity.Tag data) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("tag", data);
                ActivityUtils.startActivity(getActivity(), ExternalListActivity.class, bundle);
            }
        });

        mProAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<CommunityIndexInfo.Element>() {
            @Override
            public void onItemClick(View view, int position, CommunityIndexInfo.Element data) {
                // Type "1" opens the native product detail with the id from getApp; any other type
                // opens the item's URL in a web view. Both launches pass the talking flag and a
                // schema built from the same value.
                if ("1".equals(data.getType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", data.getApp());
                    bundle.putBoolean("talking_switch", true);
                    bundle.putString("talking_schema", TALKING_TYPE.CHOSEN_DETAIL.toString(data.getApp()));
                    ActivityUtils.startActivity(getActivity(), ProductDetailsExternalActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", data.getUrl());
                    bundle.putBoolean("talking_switch", true);
                    bundle.putString("talking_schema", TALKING_TYPE.CHOSEN_DETAIL_EXT.toString(data.getUrl()));
                    ActivityUtils.startActivity(getActivity(), WebViewActivity.class, bundle);
                }
            }
        });

        // Login state is read only once, here, so logging in later does not hide the login bar
        // until the view is built again.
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
        ((BaseActivity) getActivity()).doShowLoadingDialog();
        // Needs setPresenter to have been called first, because mPresenter is used directly.
        mPresenter.getMarketMain();
    }

    @Override
    public void initListener() {
        // Mode BOTH enables pull-down to reload and pull-up to load the next page.
        mSvContent.setMode(PullToRefreshBase.Mode.BOTH);

        mSvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resetting to 1 makes the reload a first page, which clears the product list when
                // it arrives.
                page = 1;
                initData();
                mSvContent.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((BaseActivity) getActivity()).doShowLoadingDialog();
                // The counter advances only when the requested page arrives, so a failed page is
                // requested again on the next pull.
                mPresenter.getMoreProducts(page + 1);
                // The pull indicator is dismissed right away; progress is shown by the loading
                // dialog, which complateLoaded hides.
                mSvContent.onRefreshComplete();
            }
        });
    }

    /**
     * Layout that MarketExternalFragment$$ViewBinder searches for the bound ids.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_market_external;
    }
}
