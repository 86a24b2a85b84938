/*
 * Shows a school shop screen: a header with the school logo and name, a banner carousel, a
 * two-column product grid and a cart count. Users can add an item through a size popup, open a
 * product, a banner or the cart. initData runs on pull-to-refresh and on either of two broadcasts.
 * It calls fetchHome for the header and banners, and fetchClothesProductInfo for the grid. onStart
 * refreshes the cart count and resumes the carousel, and onStop pauses it. The lists that the
 * fetch callbacks fill are created in initView, so these callbacks assume initView has already
 * run.
 */
package com.bralevex.edu.module.market.deprecated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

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
import com.bralevex.edu.module.market.view.activity.TrolleyPriActivity;
import com.bralevex.edu.module.market.view.adapter.BannerImageViewPagerAdapter;
import com.bralevex.edu.module.market.view.adapter.ClothesAdapter;
import com.bralevex.edu.module.market.view.widget.popup.ChooseSizePopwindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class Market2Fragment extends BaseLazyFragment {

    /**
     * These fields are set by Market2Fragment$$ViewBinder from the layout ids and become null
     * again after unbinding.
     */
    PullToRefreshScrollView mSvContent;
    TextView mTvEmpty;
    ImageView mIvEmpty;

    TextView mTvCount;
    TextView mSchoolName;
    EmptyRecyclerView mRecyclerView;
    View mEmptyView;
    ImageView mIvBg;
    TextView mTvTip;

    ImageView mIvLogo;
    FrameLayout mPagerContainer;
    TextView mAnnounce;

    /**
     * Holds the newest pager created by initBanner. It is null until then, and onStart and onStop
     * touch it only when it is set.
     */
    BannerViewPager mViewPager;
    ClothesAdapter mAdapter;
    /**
     * Shared with mAdapter. It is cleared before a first-page load and extended by every
     * successful list reply.
     */
    List<RetailList.RetailDetail> mData;
    /**
     * Holds the cart rows from the last successful fetchCartCount. prepare() refuses to open the
     * cart while this list is empty.
     */
    List<TrolleyResult> mTrolleyData;

    Toolbar toolbar;

    /**
     * No code in this class changes page, so each successful list load replaces mData rather than
     * appending to it.
     */
    int page = 1;

    /**
     * Holds the add button most recently tapped in the grid, saved by the adapter's onAdd
     * listener.
     */
    View view;

    ChooseSizePopwindow mPopWindow;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A single unregister call removes the receiver for both filters registered in
        // onActivityCreated.
        getActivity().unregisterReceiver(subReceiver);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Either action reloads the header, banners and grid through initData.
        getActivity().registerReceiver(subReceiver, new IntentFilter("com.bralevex.edu.children"));
        getActivity().registerReceiver(subReceiver, new IntentFilter("com.bralevex.edu.market"));
    }

    BroadcastReceiver subReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initData();
        }
    };

    /**
     * Makes two independent requests whose replies can arrive in either order. Errors are ignored
     * in both, so the header and banner keep whatever they last showed.
     */
    private void fetchHome() {
        APIUtil.getUtil().fetchHome(new WDNetServiceCallback<ResponseData<PreSellResult>>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData<PreSellResult>> call, Response<ResponseData<PreSellResult>> response, ResponseData<PreSellResult> result) {
                // initUI ignores a null payload, so a success without data leaves result
                // unchanged.
                initUI(result.data);
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<PreSellResult>> call, NetworkFailure t) {

            }

        });
        APINewUtil.getUtil().getBanner(new WDNewNetServiceCallback<ResponseData<BannerDetail[]>>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData<BannerDetail[]>> call, Response<ResponseData<BannerDetail[]>> response, ResponseData<BannerDetail[]> result) {
                initBanner(result.data);
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<BannerDetail[]>> call, NetworkFailure t) {

            }
        });
    }

    private void fetchClothesProductInfo() {
        ((BaseActivity) getActivity()).doShowLoadingDialog();
        APINewUtil.getUtil().retailList(new WDNewNetServiceCallback<ResponseData<RetailList.RetailDetail[]>>(getActivity()) {

            @Override
            protected void onSuccess(Call<ResponseData<RetailList.RetailDetail[]>> call, Response<ResponseData<RetailList.RetailDetail[]>> response, ResponseData<RetailList.RetailDetail[]> result) {
                // The fragment may detach while the request runs. getActivity() then returns null,
                // and every view update below is skipped.
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                // A first-page load replaces the list instead of extending it.
                if (page == 1) {
                    mData.clear();
                }

                List<RetailList.RetailDetail> data = new ArrayList<>();
                if (result.data != null) {
                    for (int i = 0; i < result.data.length; i++) {
                        data.add(result.data[i]);
                    }
                }
                // Items with a size come first; items with equal keys keep the server order,
                // since the sort is stable.
                Collections.sort(data, new Comparator() {
                    @Override
                    public int compare(Object o, Object t1) {
                        boolean one = ((RetailList.RetailDetail) o).hasSize();
                        boolean two = ((RetailList.RetailDetail) t1).hasSize();
                        if (one == two) {
                            return 0;
                        }
                        // Example: server order A (no size), B (size), C (size), D (no size) is
                        // appended as B, C, A, D.
                        return one ? -1 : 1;
                    }
                });
                mData.addAll(data);

                // The empty view is attached only after a load has finished, so it plays no part
                // before the first reply.
                mRecyclerView.setEmptyView(mEmptyView);
                mAdapter.notifyDataSetChanged();
                // Ends the pull-to-refresh spinner. Both error paths below end it as well.
                mSvContent.onRefreshComplete();
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                mSvContent.onRefreshComplete();
            }

            @Override
            protected void onFailure(Call<ResponseData<RetailList.RetailDetail[]>> call, NetworkFailure t) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                mSvContent.onRefreshComplete();
            }
        });
    }

    private void fetchCartCount() {
        // Replaces mTrolleyData with the server's cart rows and shows their summed quantity in
        // mTvCount. Errors leave both unchanged.
        APIUtil.getUtil().getCartList("2", "", new WDShopNetServiceCallback<ResponseData<TrolleyResult[]>>(getActivity()) {

            @Override
            protected void onSuccess(Call<ResponseData<TrolleyResult[]>> call, Response<ResponseData<TrolleyResult[]>> response, ResponseData<TrolleyResult[]> result) {
                // The list is cleared even when the reply carries no data, so prepare() then
                // treats the cart as empty.
                mTrolleyData.clear();
                if (result != null && result.data != null) {
                    List<TrolleyResult> data = new ArrayList<TrolleyResult>();
                    for (int i = 0; i < result.data.length; i++) {
                        data.add(result.data[i]);
                    }
                    mTrolleyData.addAll(data);
                }
                // A null result or a null data array shows zero.
                mTvCount.setText((result != null && result.data != null ? calcTotal(result.data) : 0) + "");
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<TrolleyResult[]>> call, NetworkFailure t) {

            }
        });
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_market, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * 购物车为空拦截
     *
     * @throws RegexException
     */
    void prepare() throws RegexException {
        // Before any cart reply arrives, this list is empty, so tapping the cart shows the
        // market_null_tip message instead of opening the cart.
        if (mTrolleyData.size() == 0) {
            throw new RegexException(getActivity().getResources().getString(R.string.market_null_tip));
        }
    }

    /**
     * Sums each row's num through StringUtils.parseInt. For example, nums "2", "3" and "1" give 6,
     * and an empty array gives 0.
     */
    int calcTotal(TrolleyResult[] data) {
        int count = 0;
        for (TrolleyResult item : data
                ) {
            count += StringUtils.parseInt(item.num);
        }
        return count;
    }

    private void loadSizeData(RetailList.RetailDetail data) {
        // A new popup is built for each tap and replaces mPopWindow. The commit listener below
        // dismisses whichever popup mPopWindow holds at that point.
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
            public void onCommited(String num) {
                mPopWindow.dismiss();
                // About 500 ms after the dismiss, the shown count is first raised locally and then
                // replaced by the server total from fetchCartCount. For example, a shown "4" plus
                // a committed "2" displays "6" until the reply arrives.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int count = StringUtil.parseInt(num) + StringUtil.parseInt(mTvCount.getText().toString());
                        mTvCount.setText(count + "");
                        fetchCartCount();
                    }
                }, 500);
            }

            @Override
            public void onNextClicked(String data) {

            }
        });
        mPopWindow.showPopWindow();
    }

    void initBanner(BannerDetail[] data) {
        // Any previous pager is removed before a new one is added, so the container holds at most
        // one pager after each call. The visibility set in this block is overridden by the checks
        // that follow.
        if (mPagerContainer.getChildCount() > 0) {
            mPagerContainer.removeAllViews();
            mPagerContainer.setVisibility(View.GONE);
        } else {
            mPagerContainer.setVisibility(View.VISIBLE);
        }

        // A null or empty array leaves the banner area hidden and adds no pager.
        if (data == null || data.length <= 0) {
            mPagerContainer.setVisibility(View.GONE);
            return;
        }
        mPagerContainer.setVisibility(View.VISIBLE);

        BannerViewPager mViewPager = new BannerViewPager(getActivity());
        mPagerContainer.addView(mViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        BannerImageViewPagerAdapter adapter = new BannerImageViewPagerAdapter(getActivity(), data, BannerDetail.class, false);
        mViewPager.setAdapter(adapter);
        adapter.setmListener(new BannerImageViewPagerAdapter.BannerListener() {
            @Override
            public void onClick(BannerDetail bean) {
                Bundle bundle = new Bundle();
                // result may still be null here, because the header and banner requests in
                // fetchHome finish in either order.
                bundle.putSerializable("result", result);
                bundle.putSerializable("banner", bean);
                // A banner of type "3" opens MarketPreSingleActivity. Every other type, including
                // null, opens MarketPrePrimaryActivity.
                if ("3".equals(bean.type)) {
                    ActivityUtils.startActivity(getActivity(), MarketPreSingleActivity.class, bundle);
                } else {
                    ActivityUtils.startActivity(getActivity(), MarketPrePrimaryActivity.class, bundle);
                }
            }
        });

        // Stored so that onStop and onStart pause and resume the newest pager.
        this.mViewPager = mViewPager;
        mViewPager.startAnimation();
    }

    /**
     * Holds the header data from the last non-null fetchHome reply. Banner clicks and the scroll
     * listener read it.
     */
    PreSellResult result;

    private void initUI(PreSellResult data) {
        if (data == null) {
            return;
        }
        result = data;
        // Glide is given the application context, so this image load is not tied to the fragment's
        // lifecycle.
        Glide.with(HflApplication.getAppCtx()).load(data.getSchool_info().fileurl).into(mIvLogo);
        mSchoolName.setText(data.getSchool_info().getName());
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mViewPager != null) {
            mViewPager.stopAnimation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes the carousel stopped in onStop and refetches the cart count every time the
        // fragment starts.
        if (mViewPager != null) {
            mViewPager.startAnimation();
        }
        fetchCartCount();
    }

    @Override
    public void initView() {
        // The two lists are created here, before the adapter that wraps mData. The fetch callbacks
        // clear and fill them in place, so the adapter keeps seeing the same list.
        toolbar = initToolbar("");
        mData = new ArrayList<>();
        mTrolleyData = new ArrayList<>();
        mAdapter = new ClothesAdapter(getActivity(), mData);
        // Two columns, with 6 dp horizontal and vertical spacing converted to pixels.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 6), SystemUtil.dip2px(getActivity(), 6)));

        mRecyclerView.setAdapter(mAdapter);

        mIvEmpty.setImageResource(R.mipmap.default_market_none);
        mTvEmpty.setText(R.string.market_none_create);
        mAdapter.setListener(new ClothesAdapter.AddOnClickListener() {


            @Override
            public void onAdd(View v, RetailList.RetailDetail data) {
                // Remembers the tapped view before opening the size popup for that product.
                view = v;
                loadSizeData(data);

            }
        });

        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<RetailList.RetailDetail>() {
            @Override
            public void onItemClick(View view, int position, RetailList.RetailDetail data) {
                data.getPic_list();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                // The tapped product goes to ProductDetailsActivity under the key "data".
                ActivityUtils.startActivity(getActivity(), ProductDetailsActivity.class, bundle);
            }
        });

        mSvContent.setScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {

            @Override

            public void onScrollChanged(final ScrollView scrollView, final int x, final int y, final int oldx, final int oldy) {
                // s is how far the scroll has passed the bottom of the header background. With a
                // 300 px header, y = 250 gives -50, which makes the toolbar transparent and clears
                // its title. y = 320 gives 20, which turns the toolbar solid with the school name
                // once result is set. While result is null and s is above 0, neither branch runs
                // and the toolbar keeps its current look.
                float s = y - mIvBg.getHeight();

                // This branch reads result, so it runs only once fetchHome has delivered data.
                if (s >= 0 && result != null) {
                    ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(result.getSchool_info().getName());
                    toolbar.findViewById(R.id.fragment_toolbar).setBackgroundResource(R.drawable.main_color);
                } else if (s <= 0) {
                    ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("");
                    toolbar.findViewById(R.id.fragment_toolbar).setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
                }
            }
        });

        mSvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(final PullToRefreshBase<ScrollView> refreshView) {
                // Pull-to-refresh reloads the header, banners and grid, but not the cart count.
                initData();
            }
        });


    }

    @Override
    public void initData() {

        // The two requests run concurrently, and their callbacks may complete in any order.
        fetchHome();
        fetchClothesProductInfo();

    }

    @Override
    public void initListener() {

        // The cart opens only when prepare() passes. TrolleyPriActivity receives a newly
        // constructed BannerDetail under "banner". When the cart is empty, prepare() throws and
        // its message is shown as a toast instead.
        findViewById(R.id.iv_trolley).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    prepare();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("banner", new BannerDetail());
                    ActivityUtils.startActivity(getActivity(), TrolleyPriActivity.class, bundle);

                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(getActivity(), e.getMessage());
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market_primary;
    }
}
