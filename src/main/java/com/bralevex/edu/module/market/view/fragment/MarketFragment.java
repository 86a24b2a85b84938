/*
 * Drives a shop screen made of a school header, a banner pager, a two-column product grid and a
 * cart-count badge. initData sends the home and banner requests and the product-list request;
 * their callbacks fill the header through initUI, rebuild the banner through initBanner, and
 * refill mData, the list shared with ClothesAdapter. The cart count is refetched on every onStart
 * and after a size is committed in the popup. The product callback relies on mData and mAdapter,
 * which initView creates. Pull-to-refresh and two broadcast actions both rerun initData, and
 * scrolling past the header image switches the toolbar title on or off.
 */
package com.bralevex.edu.module.market.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.WDShopNetServiceCallback;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseLazyFragment;
import com.bralevex.edu.module.base.view.widget.banner.BannerViewPager;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.activity.MarketPrePrimaryActivity;
import com.bralevex.edu.module.market.view.activity.MarketPreSingleActivity;
import com.bralevex.edu.module.market.view.activity.ProductDetailsActivity;
import com.bralevex.edu.module.market.view.activity.TrolleyActivity;
import com.bralevex.edu.module.market.view.adapter.BannerImageViewPagerAdapter;
import com.bralevex.edu.module.market.view.adapter.ClothesAdapter;
import com.bralevex.edu.module.market.view.widget.popup.ChooseSizePopwindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MarketFragment extends BaseLazyFragment {

    @BindView(R.id.recycler)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.id_empty_view)
    View mEmptyView;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_name)
    TextView mSchoolName;
    @BindView(R.id.tv_announce)
    TextView mAnnounce;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.pagerContainer)
    FrameLayout mPagerContainer;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.sv_content)
    PullToRefreshScrollView mSvContent;

    /**
     * Returned by initToolbar; the scroll listener changes its title and background.
     */
    Toolbar toolbar;
    View view;
    BannerViewPager mViewPager;
    ClothesAdapter mAdapter;
    /**
     * The same list instance is handed to ClothesAdapter, so the grid changes by mutating this
     * list and then calling notifyDataSetChanged.
     */
    List<RetailList.RetailDetail> mData;
    /**
     * Cart lines from the latest cart response; prepare only checks whether it is empty.
     */
    List<TrolleyResult> mTrolleyData;
    ChooseSizePopwindow mPopWindow;
    /**
     * When 1, a product response clears mData before appending, so a reload replaces the grid
     * instead of extending it.
     */
    int page = 1;
    /**
     * The last non-null home response, read by banner clicks and by the scroll listener.
     */
    PreSellResult result;

    /**
     * Either registered action reloads the header, banner and products.
     */
    BroadcastReceiver subReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initData();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onActivityCreated, so the receiver stays registered for the
        // fragment's whole life.
        getActivity().unregisterReceiver(subReceiver);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().registerReceiver(subReceiver, new IntentFilter("com.bralevex.edu.children"));
        getActivity().registerReceiver(subReceiver, new IntentFilter("com.bralevex.edu.market"));
    }

    private void fetchHome() {
        // A successful home response goes to initUI; client errors and failures are ignored, so
        // the header keeps whatever it showed before.
        APIUtil.getUtil().fetchHome(new WDNetServiceCallback<ResponseData<PreSellResult>>(getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
            }

            @Override
            protected void onSuccess(Call<ResponseData<PreSellResult>> call, Response<ResponseData<PreSellResult>> response, ResponseData<PreSellResult> result) {
                initUI(result.data);
            }

            @Override
            protected void onFailure(Call<ResponseData<PreSellResult>> call, NetworkFailure t) {

            }
        });

        // Banner data goes straight to initBanner, which also handles a null array by hiding the
        // container.
        APIUtil.getUtil().getBanner(new WDShopNetServiceCallback<ResponseData<BannerDetail[]>>(getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<BannerDetail[]>> call, Response<ResponseData<BannerDetail[]>> response, ResponseData<BannerDetail[]> result) {
                initBanner(result.data);
            }

            @Override
            protected void onFailure(Call<ResponseData<BannerDetail[]>> call, NetworkFailure t) {

            }
        });
    }

    /**
     * Shows the loading dialog first; each of the three callbacks hides it and ends the
     * pull-to-refresh spinner, but only while the fragment still has an activity, since the cast
     * and the views need one.
     */
    private void fetchClothesProductInfo() {
        ((BaseActivity)getActivity()).doShowLoadingDialog();
        APINewUtil.getUtil().retailList(new WDNewNetServiceCallback<ResponseData<RetailList.RetailDetail[]>>(getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                if (getActivity() != null) {
                    ((BaseActivity)getActivity()).doHideLoadingDialog();
                    mSvContent.onRefreshComplete();
                }
            }

            @Override
            protected void onSuccess(Call<ResponseData<RetailList.RetailDetail[]>> call, Response<ResponseData<RetailList.RetailDetail[]>> response, ResponseData<RetailList.RetailDetail[]> result) {
                if (getActivity() != null) {
                    ((BaseActivity)getActivity()).doHideLoadingDialog();
                    // Because page stays 1 in this class, every successful load replaces the list.
                    if (page == 1)mData.clear();
                    List<RetailList.RetailDetail> list = new ArrayList<>();
                    // A null array leaves the list empty, so the grid ends up with no items.
                    if (result.data != null) {
                        for (int i = 0; i < result.data.length; i++) {
                            list.add(result.data[i]);
                        }
                    }
                    // Items with a size come first; items with equal keys keep the server order,
                    // since the sort is stable.
                    Collections.sort(list, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            boolean sel1 = ((RetailList.RetailDetail)o1).hasSize();
                            boolean sel2 = ((RetailList.RetailDetail)o2).hasSize();
                            // Puts items with a size first: if o1 has a size and o2 does not,
                            // compare(false, true) is -1, so o1 sorts before o2.
                            return Boolean.compare(sel2, sel1);
                        }
                    });
                    mData.addAll(list);
                    // Hands mEmptyView to the recycler before the adapter refresh.
                    mRecyclerView.setEmptyView(mEmptyView);
                    mAdapter.notifyDataSetChanged();
                    mSvContent.onRefreshComplete();
                }
            }

            @Override
            protected void onFailure(Call<ResponseData<RetailList.RetailDetail[]>> call, NetworkFailure t) {
                if (getActivity() != null) {
                    ((BaseActivity)getActivity()).doHideLoadingDialog();
                    mSvContent.onRefreshComplete();
                }
            }
        });
    }

    private void fetchCartCount() {
        APIUtil.getUtil().getCartList("2", "", new WDShopNetServiceCallback<ResponseData<TrolleyResult[]>>(getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<TrolleyResult[]>> call, Response<ResponseData<TrolleyResult[]>> response, ResponseData<TrolleyResult[]> result) {
                // The list is cleared before the null check, so a response without data leaves it
                // empty and the badge shows 0.
                mTrolleyData.clear();
                if (result != null && result.data != null) {
                    List<TrolleyResult> list = new ArrayList<>();
                    for (int i = 0; i < result.data.length; i++) {
                        list.add(result.data[i]);
                    }
                    mTrolleyData.addAll(list);
                }
                // Sums the num field of every cart line: lines with "2" and "3" give a badge of 5.
                mTvCount.setText("" + (result != null && result.data != null ? calcTotal(result.data) : 0));
            }

            @Override
            protected void onFailure(Call<ResponseData<TrolleyResult[]>> call, NetworkFailure t) {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu would not be invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items already in the menu so that only the menu_market entries remain.
        menu.clear();
        inflater.inflate(R.menu.menu_market, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    void prepare() throws RegexException {
        // The exception carries a string resource; the cart click handler catches it and shows its
        // message as a toast.
        if (mTrolleyData.size() == 0) throw new RegexException(R.string.market_null_tip);
    }

    int calcTotal(TrolleyResult[] datas) {
        int total = 0;
        for (TrolleyResult bean : datas) {
            int num = StringUtils.parseInt(bean.num);
            total += num;
        }
        return total;
    }

    // 加载尺码数据
    private void loadSizeData(RetailList.RetailDetail data) {
        // The popup is rebuilt for each add click, so mPopWindow always refers to the product most
        // recently tapped.
        mPopWindow = new ChooseSizePopwindow(getActivity(), data, "2", "");
        // Inside HostActivity the popup anchors to the tab content view; in any other activity it
        // anchors to the whole decor view.
        if (getActivity() instanceof HostActivity) {
            mPopWindow.setAnchorView(getActivity().getWindow().getDecorView().findViewById(android.R.id.tabcontent));
        } else {
            mPopWindow.setAnchorView(getActivity().getWindow().getDecorView());
        }
        mPopWindow.setOnCommitListener(new ChooseSizePopwindow.CommitListener() {
            @Override
            public void onCommited(final String num) {
                mPopWindow.dismiss();
                // After a 500 ms delay the committed quantity is added to the badge at once, and
                // fetchCartCount then overwrites it with the server total; a badge of "3" plus num
                // "2" shows 5 until the response arrives.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int total = StringUtil.parseInt(num)+StringUtil.parseInt(mTvCount.getText().toString());
                        mTvCount.setText("" + total);
                        fetchCartCount();
                    }
                }, 500);
            }

            @Override
            public void onNextClicked(String result) {

            }
        });

        mPopWindow.showPopWindow();
    }

    void initBanner(BannerDetail[] list) {
        // An existing pager is removed and the container hidden; if the container was empty it is
        // shown, and the branch below then decides the final visibility.
        if (mPagerContainer.getChildCount() > 0) {
            mPagerContainer.removeAllViews();
            mPagerContainer.setVisibility(View.GONE);
        } else {
            mPagerContainer.setVisibility(View.VISIBLE);
        }

        if (list != null && list.length > 0) {
            mPagerContainer.setVisibility(View.VISIBLE);
            BannerViewPager pager = new BannerViewPager(getActivity());
            // -1 for both width and height is MATCH_PARENT, so the pager fills the container.
            mPagerContainer.addView(pager, -1, -1);
            BannerImageViewPagerAdapter adapter = new BannerImageViewPagerAdapter(getActivity(), list, BannerDetail.class, false);
            pager.setAdapter(adapter);
            adapter.setmListener(new BannerImageViewPagerAdapter.BannerListener() {
                @Override
                public void onClick(BannerDetail bean) {
                    Bundle bundle = new Bundle();
                    // Passes the current home result, which is null if that request has not
                    // succeeded yet, together with the tapped banner; type "3" opens the
                    // single-item page and any other type opens the primary page.
                    bundle.putSerializable("result", result);
                    bundle.putSerializable("banner", bean);
                    if ("3".equals(bean.type)) {
                        ActivityUtils.startActivity(getActivity(), MarketPreSingleActivity.class, bundle);
                    } else {
                        ActivityUtils.startActivity(getActivity(), MarketPrePrimaryActivity.class, bundle);
                    }
                }
            });
            // mViewPager is replaced only when a new pager is built; onStart and onStop use it to
            // restart and pause the auto-scroll.
            mViewPager = pager;
            mViewPager.startAnimation();
        } else {
            mPagerContainer.setVisibility(View.GONE);
        }
    }

    private void initUI(PreSellResult result) {
        // A null result is ignored, so a previous header and the stored result stay in place.
        if (result != null) {
            this.result = result;
            Glide.with(HflApplication.getAppCtx()).load(result.getSchool_info().fileurl).into(mIvLogo);
            mSchoolName.setText(result.getSchool_info().getName());
            // Fills the tip template with the logged-in user's grade name followed directly by the
            // class name.
            mTvTip.setText(String.format(getResources().getString(R.string.market_school_tip), UserStore.getUserLoginInfo().grade_name + UserStore.getUserLoginInfo().class_name));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses the banner auto-scroll while the fragment is stopped.
        if (mViewPager != null) mViewPager.stopAnimation();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mViewPager != null) mViewPager.startAnimation();
        // Refreshes the badge each time the fragment starts again, for example on return from the
        // cart screen.
        fetchCartCount();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market_primary;
    }

    @Override
    public void initView() {
        toolbar = initToolbar("");
        mData = new ArrayList<>();
        mTrolleyData = new ArrayList<>();
        mAdapter = new ClothesAdapter(getActivity(), mData);
        // Two-column grid with 6 dp spacing, converted to pixels for the current screen density.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 6), SystemUtil.dip2px(getActivity(), 6)));
        mRecyclerView.setAdapter(mAdapter);

        mIvEmpty.setImageResource(R.mipmap.default_market_none);
        mTvEmpty.setText(R.string.market_none_create);
        mAdapter.setListener(new ClothesAdapter.AddOnClickListener() {
            @Override
            public void onAdd(View v, RetailList.RetailDetail data) {
                view = v;
                loadSizeData(data);
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<RetailList.RetailDetail>() {
            @Override
            public void onItemClick(View view, int position, RetailList.RetailDetail data) {
                if (data.pic_list == null) {

                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                ActivityUtils.startActivity(getActivity(), ProductDetailsActivity.class, bundle);
            }
        });

        mSvContent.setScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView source, int l, int t, int oldl, int oldt) {
                // topHeight is the scroll offset past the header image: with a 300 px image, t =
                // 320 gives 20, showing the school name on the main color, while t = 100 gives
                // -200, clearing the title and making the toolbar transparent.
                final float topHeight = t - mIvBg.getHeight();
                if (topHeight >= 0 && result != null) {
                    TextView tvSchool = toolbar.findViewById(R.id.toolbar_title);
                    // Reads result, so this branch runs only once the header request has succeeded.
                    tvSchool.setText(result.getSchool_info().getName());
                    toolbar.findViewById(R.id.fragment_toolbar).setBackgroundResource(R.drawable.main_color);
                } else if (topHeight <= 0) {
                    TextView tvSchool = toolbar.findViewById(R.id.toolbar_title);
                    tvSchool.setText("");
                    toolbar.findViewById(R.id.fragment_toolbar).setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
                }
            }
        });

        mSvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Reloads the header, banner and products; the cart count is not refreshed here.
                initData();
            }
        });
    }

    @Override
    public void initData() {
        // The home request and the product request are sent back to back without waiting, so their
        // callbacks can arrive in either order.
        fetchHome();
        fetchClothesProductInfo();
    }

    @Override
    public void initListener() {
        // Opens the cart only when the last cart response had lines, passing an empty BannerDetail
        // under "banner"; otherwise a toast shows the empty-cart message.
        findViewById(R.id.iv_trolley).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    prepare();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("banner", new BannerDetail());
                    ActivityUtils.startActivity(getActivity(), TrolleyActivity.class, bundle);
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(getActivity(), e.getMessage());
                }
            }
        });
    }
}
