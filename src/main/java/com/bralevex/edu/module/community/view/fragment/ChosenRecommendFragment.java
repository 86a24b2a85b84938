/*
 * Shows the community recommendation page: an activity banner carousel, a product banner carousel
 * with a dot indicator, a horizontal strip of articles and topics, and a vertical list of hot
 * posts. initView creates the adapters over the list fields. initData fetches one index response,
 * and its success callback feeds each section through showActive, showFavorable, showHot and the
 * topic list. Click listeners route each kind of item to its detail or list activity with
 * "talking_switch" and "talking_schema" extras. The product carousel is kept in
 * mViewPagerFavorable so onStart and onStop can restart and stop its animation.
 */
package com.bralevex.edu.module.community.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.CommunityInfo;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ActivityUtil;
import com.bralevex.edu.module.base.model.TALKING_TYPE;
import com.bralevex.edu.module.base.view.activity.WebViewActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseLazyFragment;
import com.bralevex.edu.module.base.view.widget.ScaleCircleNavigator;
import com.bralevex.edu.module.base.view.widget.banner.RecommendActiveViewPagerAdapter;
import com.bralevex.edu.module.base.view.widget.banner.RecommendFavorableViewPagerAdapter;
import com.bralevex.edu.module.base.view.widget.banner.RecommendViewPager;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.scroll.FlingRecyclerView;
import com.bralevex.edu.module.community.model.CommunityIndexInfo;
import com.bralevex.edu.module.community.view.activity.ChosenListActivity;
import com.bralevex.edu.module.community.view.activity.CommunityDetailActivity;
import com.bralevex.edu.module.community.view.activity.InfomationDetailActivity;
import com.bralevex.edu.module.community.view.activity.InfomationListActivity;
import com.bralevex.edu.module.community.view.adapter.HotPriAdapter;
import com.bralevex.edu.module.community.view.adapter.RecommendTopicAdapter;
import com.bralevex.edu.module.market.view.activity.ProductDetailsExternalActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import retrofit2.Call;
import retrofit2.Response;

public class ChosenRecommendFragment extends BaseLazyFragment implements View.OnClickListener
{
    /**
     * The view fields are filled by the view binder when the layout is bound and set back to null
     * on unbind, so they are only usable between those points.
     */
    @BindView(R.id.sv_body)
    ScrollView mSvBody;

    @BindView(R.id.pagerContainer_active)
    FrameLayout mPagerContainer_active;

    @BindView(R.id.pagerContainer)
    LinearLayout mPagerContainer_favorable;
    @BindView(R.id.tv_favorable_tip)
    TextView mTvFavorable;

    @BindView(R.id.tv_topic_tip)
    TextView mTvTopic;
    @BindView(R.id.recycler_topic)
    FlingRecyclerView mRecyclerTopic;

    @BindView(R.id.rv_hot)
    RecyclerView mRecyclerHot;

    /**
     * The carousels currently shown; each is replaced by a new instance whenever its show method
     * rebuilds the container.
     */
    RecommendViewPager mViewPager_active;
    RecommendViewPager mViewPagerFavorable;

    HotPriAdapter mAdapterHot;
    RecommendTopicAdapter mAdapterTopic;
    List<String> mData;
    /**
     * These backing lists are shared with the adapters and are refilled in place rather than
     * reassigned, so notifyDataSetChanged picks up the new items.
     */
    List<CommunityInfo.CommunityHot.HotDetail> listHot;
    List<CommunityIndexInfo.Element> listTopic;


    List<CommunityIndexInfo.Element> listFavorable;
    List<PreSellResult.Banner> listActive;

    /**
     * Attaches an empty Bundle so getArguments() returns a bundle rather than null for this
     * fragment.
     */
    public static ChosenRecommendFragment getInstance()
    {
        ChosenRecommendFragment fragment = new ChosenRecommendFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Handles the two "more" links wired by the binder; each opens a list activity with
     * talking_switch set and talking_schema taken from the matching TALKING_TYPE. Any other id
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_chosen_more:  //更多精选
                Bundle tbundle = new Bundle();
                tbundle.putBoolean("talking_switch", true);
                tbundle.putString("talking_schema", TALKING_TYPE.CHOSEN_LIST.toString());
                ActivityUtils.startActivity(getActivity(), ChosenListActivity.class, tbundle);
                break;
            case R.id.tv_topic_more: //更多话题
                Bundle bundle = new Bundle();
                bundle.putBoolean("talking_switch", true);
                bundle.putString("talking_schema", TALKING_TYPE.INFORMATION_LIST.toString());
                ActivityUtils.startActivity(getActivity(), InfomationListActivity.class, bundle);
                break;
        }
    }

    /**
     * This must run before initData's response arrives, because the success callback writes into
     * listHot and listTopic and notifies the adapters created here.
     */
    @Override
    public void initView() {
        mData = new ArrayList<>();
        listHot = new ArrayList<>();
        listTopic = new ArrayList<>();
        mAdapterHot = new HotPriAdapter(getActivity(), listHot);
        mRecyclerHot.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerHot.setAdapter(mAdapterHot);
        mAdapterHot.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<CommunityInfo.CommunityHot.HotDetail>() {
            @Override
            public void onItemClick(View view, int position, CommunityInfo.CommunityHot.HotDetail data) {
                Bundle bundle = new Bundle();
                bundle.putString("id", data.id + "");
                bundle.putBoolean("talking_switch", true);
                bundle.putString("talking_schema", TALKING_TYPE.ANNOUNCEMENT.toString(data.id));
                ActivityUtils.startActivity(getActivity(), InfomationDetailActivity.class, bundle);
            }
        });

        mAdapterTopic = new RecommendTopicAdapter(getActivity(), listTopic);
        // Adds 4 dp gaps between topic cards, converted to pixels for the screen density.
        mRecyclerTopic.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 4)));
        mRecyclerTopic.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mRecyclerTopic.setAdapter(mAdapterTopic);
        mRecyclerTopic.setflingScale(2d);
        mAdapterTopic.setImageClickListener(new RecommendTopicAdapter.ImageClickListener() {
            @Override
            public void onClick(CommunityIndexInfo.Element data) {
                // Article type "1" opens the information detail screen. Any other value, including
                // null, opens the community topic detail with the "comment" flag set. Both paths
                // use getApp() as the id.
                if ("1".equals(data.getArticleType()))
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", data.getApp());
                    bundle.putBoolean("talking_switch", true);
                    bundle.putString("talking_schema", TALKING_TYPE.INFORMATION_DETAIL.toString(data.getApp()));
                    ActivityUtils.startActivity(getActivity(), InfomationDetailActivity.class, bundle);
                }
                else
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", data.getApp());
                    bundle.putBoolean("comment", true);
                    bundle.putBoolean("talking_switch", true);
                    bundle.putString("talking_schema", TALKING_TYPE.TOPIC.toString(data.getApp()));
                    ActivityUtils.startActivity(getActivity(), CommunityDetailActivity.class, bundle);
                }

            }
        });
    }

    @Override
    public void initData()
    {
        // One request fills every section. onClientError and onFailure are empty, so on error the
        // screen keeps whatever it showed before.
        APIUtil.getUtil().recommendIndex(new WDNetServiceCallback<ResponseData<CommunityIndexInfo>>(getActivity())
        {
            @Override
            protected void onClientError(int errorCode, String errorMsg)
            {

            }

            @Override
            protected void onSuccess(Call<ResponseData<CommunityIndexInfo>> call, Response<ResponseData<CommunityIndexInfo>> response, ResponseData<CommunityIndexInfo> result) {

                if (result.data != null)
                {
                    List<PreSellResult.Banner> banner = result.data.banner;
                }
                // This is called even when data is null, so a missing or empty banner list hides
                // the activity carousel.
                showActive(result.data != null ? result.data.banner : null);

                // Unlike the banner, the product carousel and its tip are only touched when the
                // list exists; otherwise the previous carousel stays.
                if (result.data != null && result.data.selected_products != null && result.data.selected_products.list != null)
                {
                    showFavorable(result.data.selected_products.list);
                    mTvFavorable.setText(result.data.selected_products.desc);
                }

                //知识专区
                listTopic.clear();

                if (result.data != null && result.data.article != null && result.data.article.list != null)
                {
                    mTvTopic.setText(result.data.article.desc);
                    listTopic.addAll(result.data.article.list);
                }
                // Notified unconditionally because listTopic was cleared above, so a response
                // without articles leaves the strip empty rather than stale.
                mAdapterTopic.notifyDataSetChanged();

                // showHot only replaces the hot list when data, hot and hotlist are all present.
                if (result.data != null)
                    showHot(result.data.hot);
            }

            @Override
            protected void onFailure(Call<ResponseData<CommunityIndexInfo>> call, NetworkFailure t)
            {

            }
        });
    }

    /**
     * Rebuilds the activity carousel from scratch. The first branch only clears an existing pager;
     * the final visibility is decided by the list check below. For example, a second call with an
     * empty list removes the old pager and ends GONE, while a call with three banners adds a fresh
     * pager and ends VISIBLE.
     */
    public void showActive(List<PreSellResult.Banner> list)
    {
        if(mPagerContainer_active.getChildCount() > 0) {
            mPagerContainer_active.removeAllViews();
            mPagerContainer_active.setVisibility(View.GONE);
        }
        else
        {
            mPagerContainer_active.setVisibility(View.VISIBLE);
        }

        if(list != null && list.size() > 0) {
            mPagerContainer_active.setVisibility(View.VISIBLE);

            RecommendViewPager bannerViewPager_active = new RecommendViewPager(getActivity());
            // Clipping is turned off on the wrapper and the inner pager, with three offscreen
            // pages and a 10 dp page margin, so pages next to the current one are kept and may
            // draw outside its bounds.
            bannerViewPager_active.setClipChildren(false);

            bannerViewPager_active.mPager.setOffscreenPageLimit(3);
            bannerViewPager_active.mPager.setClipChildren(false);
            bannerViewPager_active.mPager.setPageMargin(SystemUtil.dip2px(getActivity(), 10));

            mPagerContainer_active.addView(bannerViewPager_active, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            // The array is sized to the list so toArray fills it instead of allocating a new one.
            PreSellResult.Banner[] banners = new PreSellResult.Banner[list.size()];
            bannerViewPager_active.setAdapter(new RecommendActiveViewPagerAdapter(getActivity(), list.toArray(banners), PreSellResult.Banner.class));
            bannerViewPager_active.setmListener(new RecommendViewPager.ViewPagerClickListener() {
                @Override
                public void onClick(String jumpType, String jumpUrl, String id, String title, String imgUrl) {
                    // The LoginCallback reports whether the user is logged in; when not, it starts
                    // jumpLogin and returns false.
                    ActivityUtil.jumpTowithAd(getActivity(), jumpType, id, jumpUrl, title, null, imgUrl, new ActivityUtil.LoginCallback() {
                        @Override
                        public boolean checkLogin() {
                            if (!isLogin()) {
                                jumpLogin();
                                return false;
                            }
                            return true;
                        }
                    });
                }
            });
            mViewPager_active = bannerViewPager_active;
        }
        else
        {
            mPagerContainer_active.setVisibility(View.GONE);
        }

    }

    void showHot(CommunityInfo.CommunityHot hot)
    {
        if (hot != null && hot.hotlist != null)
        {
            listHot.clear();
            listHot.addAll(hot.hotlist);
            mAdapterHot.notifyDataSetChanged();
        }
    }

    /**
     * Follows the same clear-then-rebuild pattern as showActive, but the container gets two
     * children, added in this order: the 135 dp pager and a 20 dp MagicIndicator of dots.
     */
    public void showFavorable(List<CommunityIndexInfo.Element> list)
    {
        if(mPagerContainer_favorable.getChildCount() > 0) {
            mPagerContainer_favorable.removeAllViews();
            mPagerContainer_favorable.setVisibility(View.GONE);
        }
        else
        {
            mPagerContainer_favorable.setVisibility(View.VISIBLE);
        }

        if(list != null && list.size() > 0) {
            mPagerContainer_favorable.setVisibility(View.VISIBLE);

            RecommendViewPager bannerViewPager_active = new RecommendViewPager(getActivity());
            mPagerContainer_favorable.addView(bannerViewPager_active, LinearLayout.LayoutParams.MATCH_PARENT, SystemUtil.dip2px(getActivity(), 135));

            CommunityIndexInfo.Element[] elements = new CommunityIndexInfo.Element[list.size()];
            bannerViewPager_active.setAdapter(new RecommendFavorableViewPagerAdapter(getActivity(), list.toArray(elements), CommunityIndexInfo.Element.class));

            MagicIndicator magicIndicator = new MagicIndicator(getActivity());
            mPagerContainer_favorable.addView(magicIndicator, LinearLayout.LayoutParams.WRAP_CONTENT, SystemUtil.dip2px(getActivity(), 20));

            bannerViewPager_active.setmListener(new RecommendViewPager.ViewPagerClickListener() {
                @Override
                public void onClick(String jumpType, String jumpUrl, String id, String title, String imgUrl)
                {
                    // A jumpType of "1" opens the product detail for id; any other value,
                    // including null, opens jumpUrl in the web view.
                    if ("1".equals(jumpType))
                    {
                        Bundle infobundle = new Bundle();
                        infobundle.putString("id", id);
                        infobundle.putBoolean("talking_switch", true);
                        infobundle.putString("talking_schema", TALKING_TYPE.CHOSEN_DETAIL.toString(id));
                        ActivityUtils.startActivity(getActivity(), ProductDetailsExternalActivity.class, infobundle);
                    }
                    else
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", jumpUrl);
                        bundle.putBoolean("talking_switch", true);
                        bundle.putString("talking_schema", TALKING_TYPE.CHOSEN_DETAIL_EXT.toString(jumpUrl));
                        ActivityUtils.startActivity(getActivity(), WebViewActivity.class, bundle);
                    }
                }
            });
            // mViewPagerFavorable must be assigned before initMagicIndicator1, which reads its
            // adapter for the dot count and binds the indicator to it.
            mViewPagerFavorable = bannerViewPager_active;
            initMagicIndicator1(magicIndicator);
            // The animation is started here because onStart only restarts a pager that already
            // existed when the fragment started.
            mViewPagerFavorable.startAnimation();
        }
        else
        {
            mPagerContainer_favorable.setVisibility(View.GONE);
        }

    }

    /**
     * Builds one dot per page reported by the adapter's getRealCount(), so 4 products give 4 dots,
     * and a null pager gives 0. Tapping a dot moves the inner pager to that index, and bind
     * attaches the indicator to the pager.
     */
    private void initMagicIndicator1(MagicIndicator magicIndicator) {
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(getActivity());
        scaleCircleNavigator.setCircleCount(mViewPagerFavorable == null ? 0 : mViewPagerFavorable.getAdapter().getRealCount());
        scaleCircleNavigator.setNormalCircleColor(Color.LTGRAY);
        scaleCircleNavigator.setSelectedCircleColor(getContext().getResources().getColor(R.color.universal_red));
        scaleCircleNavigator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                mViewPagerFavorable.getmPager().setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(scaleCircleNavigator);
        mViewPagerFavorable.bind(magicIndicator);
    }

    /**
     * Restarts and stops the product carousel animation with the fragment's start and stop; the
     * null check covers the time before the first successful response.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mViewPagerFavorable != null) {
            mViewPagerFavorable.startAnimation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mViewPagerFavorable != null) {
            mViewPagerFavorable.stopAnimation();
        }
    }

    /**
     * The layout inflated for this fragment must contain every id the view binder requires.
     */
    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_chosen_recommend;
    }

    /**
     * No listeners are added here beyond those set in initView and by the view binder.
     */
    @Override
    public void initListener() {

    }


}
