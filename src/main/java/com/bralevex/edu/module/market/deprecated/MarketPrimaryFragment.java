/*
 * Shows a school's market page: a banner pager, the school logo and name, regular and recommended
 * product grids, and a cart count. initView wires adapters and listeners, and initData asks the
 * MarketContract presenter to load. The presenter answers through the show* callbacks and finishes
 * with complateLoaded, which hides the loading dialog and ends pull-to-refresh. Pull-to-refresh
 * and the two registered broadcasts rerun initData, and onStart refreshes the cart count. The
 * product and cart lists are shared with the adapters by reference, so they are changed in place
 * and the adapters are then notified.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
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
import com.bralevex.edu.module.market.view.mvp.MarketContract;
import com.bralevex.edu.module.market.view.mvp.MarketPresenter;
import com.bralevex.edu.module.market.view.widget.popup.ChooseSizePopwindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Deprecated
public class MarketPrimaryFragment extends BaseLazyFragment implements MarketContract.View {

    EmptyRecyclerView mRecyclerView;
    RecyclerView mRecyclerRecommend;
    View mEmptyView;
    ImageView mIvEmpty;
    TextView mTvEmpty;
    ImageView mIvBg;
    ImageView mIvLogo;
    TextView mSchoolName;
    TextView mAnnounce;
    TextView mTvTip;
    FrameLayout mPagerContainer;
    TextView mTvCount;
    PullToRefreshScrollView mSvContent;

    /**
     * Backing lists handed to the two ClothesAdapters in initView. showProducts clears and refills
     * them in place, so the adapters must keep seeing these same list objects.
     */
    List<RetailList.RetailDetail> mData;
    List<RetailList.RetailDetail> mDataRecommend;
    /**
     * Cart entries from the last showTrolley call. prepare reads its size to decide whether the
     * cart screen may open.
     */
    List<TrolleyResult> mTrolleyData;
    ClothesAdapter mAdapter;
    ClothesAdapter mAdapterRecommend;
    /**
     * In this class only setPresenter assigns it. initData, onStart and the size popup's commit
     * all call it, so it must be set before those run.
     */
    MarketContract.Presenter mPresenter;
    BannerViewPager mViewPager;
    PreSellResult result;//当前学校信息, 并非指定产品的学校
    Toolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market_primary;
    }

    @Override
    public void setPresenter(MarketContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the host does not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Either broadcast runs initData, which reloads the whole page. The receiver is
        // unregistered in onDestroy.
        getActivity().registerReceiver(subReceiver, new IntentFilter("com.bralevex.edu.children"));
        getActivity().registerReceiver(subReceiver, new IntentFilter("com.bralevex.edu.market"));
    }

    /**
     * showProducts clears both product lists only while this is 1. At any other value, new results
     * are appended to what is already shown.
     */
    int page = 1;

    @Override
    public void initView() {
        toolbar = initToolbar("");
        new MarketPresenter(this);
        mData = new ArrayList<>();
        mDataRecommend = new ArrayList<>();
        mTrolleyData = new ArrayList<>();
        mAdapter = new ClothesAdapter(getActivity(), mData);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Both spacings are 6dp, converted to pixels for the screen density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 6), SystemUtil.dip2px(getActivity(), 6)));
        mRecyclerView.setAdapter(mAdapter);
        mIvEmpty.setImageResource(R.mipmap.default_market_none);
        mTvEmpty.setText(R.string.market_none_create);
        // Tapping a card's add control opens the size popup for that product. Tapping the card
        // itself opens ProductDetailsActivity with the product serialized under "data".
        mAdapter.setListener(new ClothesAdapter.AddOnClickListener() {
            @Override
            public void onAdd(View v, RetailList.RetailDetail data) {
                loadSizeData(data);
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<RetailList.RetailDetail>() {
            @Override
            public void onItemClick(View view, int position, RetailList.RetailDetail data) {
                data.getPic_list();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                ActivityUtils.startActivity(getActivity(), ProductDetailsActivity.class, bundle);
            }
        });

        mAdapterRecommend = new ClothesAdapter(getActivity(), mDataRecommend);
        mRecyclerRecommend.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerRecommend.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 6), SystemUtil.dip2px(getActivity(), 6)));
        mRecyclerRecommend.setAdapter(mAdapterRecommend);
        mAdapterRecommend.setListener(new ClothesAdapter.AddOnClickListener() {
            @Override
            public void onAdd(View v, RetailList.RetailDetail data) {
                loadSizeData(data);
            }
        });
        mAdapterRecommend.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<RetailList.RetailDetail>() {
            @Override
            public void onItemClick(View view, int position, RetailList.RetailDetail data) {
                data.getPic_list();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                ActivityUtils.startActivity(getActivity(), ProductDetailsActivity.class, bundle);
            }
        });

        // Runs on notifyDataSetChanged, which showProducts calls. The recommended section title is
        // visible only while that adapter has items. The rootView check skips the lookup when
        // there is no view to search.
        mAdapterRecommend.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (rootView == null)
                    return;
                if (mAdapterRecommend.getItemCount() > 0) {
                    findViewById(R.id.lyt_recommend_title).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.lyt_recommend_title).setVisibility(View.GONE);
                }
            }
        });

        mSvContent.setScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // d is how far the scroll has gone past the background image's height. With a
                // 300px image, y = 320 gives d = 20, so the toolbar shows the school name (empty
                // until showTop stores a result) on the main color. y = 100 gives d = -200, so the
                // title is cleared and the toolbar turns transparent.
                float d = y - mIvBg.getHeight();
                if (d >= 0) {
                    ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(result != null ? result.getSchool_info().getName() : "");
                    toolbar.findViewById(R.id.fragment_toolbar).setBackgroundResource(R.drawable.main_color);
                } else if (d <= 0) {
                    ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("");
                    toolbar.findViewById(R.id.fragment_toolbar).setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
                }
            }
        });

        mSvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull refresh reloads the same way as the first load, and complateLoaded ends
                // the refresh indicator.
                initData();
            }
        });
    }


    @Override
    public void initData() {
        ((BaseActivity) getActivity()).doShowLoadingDialog();
        mPresenter.start();
        mPresenter.getPresell();
    }

    private void loadSizeData(RetailList.RetailDetail data) {
        // Kept in a field because the commit callback dismisses it later.
        mPopWindow = new ChooseSizePopwindow(getActivity(), data, "2", "");
        // Inside HostActivity the popup is anchored to the tab content view; anywhere else it is
        // anchored to the whole decor view.
        if (getActivity() instanceof HostActivity) {
            mPopWindow.setAnchorView(getActivity().getWindow().getDecorView()
                    .findViewById(android.R.id.tabcontent));
        } else {
            mPopWindow.setAnchorView(getActivity().getWindow().getDecorView());
        }
        mPopWindow.setOnCommitListener(new ChooseSizePopwindow.CommitListener() {
            @Override
            public void onCommited(final String num) {
                mPopWindow.dismiss();
                // After 500 ms the committed quantity is added to the shown count, so a num of "2"
                // on a shown "3" gives 5. getCartList is then requested so that showTrolley can
                // replace this local sum with calcTotal of the returned cart.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int total = StringUtil.parseInt(num)
                                + StringUtil.parseInt(mTvCount.getText().toString());
                        mTvCount.setText(total + "");
                        mPresenter.getCartList();
                    }
                }, 500);
            }

            @Override
            public void onNextClicked(String result) {

            }
        });
        mPopWindow.showPopWindow();

    }

    ChooseSizePopwindow mPopWindow;


    @Override
    public void initListener() {
        // Opens the cart screen only when the last cart list had entries. Otherwise prepare throws
        // and its message is shown as a toast.
        findViewById(R.id.iv_trolley).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
    public void doAnim() {
    }

    @Override
    public void hidePopup() {
    }

    @Override
    public void showSize(RetailList.RetailDetail data) {
    }

    @Override
    public void showProducts(RetailList results) {
    }

    @Override
    public void showProducts(RetailList.RetailDetail[] results) {
        // Regular and recommended products arrive in one array and are split by isRecommand below.
        if (page == 1) {
            mData.clear();
            mDataRecommend.clear();
        }
        List<RetailList.RetailDetail> list = new ArrayList<RetailList.RetailDetail>(); // 非推荐产品
        List<RetailList.RetailDetail> listRecommend = new ArrayList<RetailList.RetailDetail>(); // 推荐
        if (results != null)
            for (int i = 0; i < results.length; i++) {
                if (results[i].isRecommand()) {
                    listRecommend.add(results[i]);
                } else {
                    list.add(results[i]);
                }
            }

        // This comparator places products with a size before products without one. Items in the
        // same group keep their original order, since the sort is stable.
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                RetailList.RetailDetail rd1 = (RetailList.RetailDetail) o1;
                RetailList.RetailDetail rd2 = (RetailList.RetailDetail) o2;
                boolean dialog = rd1.hasSize();
                boolean newDialog = rd2.hasSize();
                return Boolean.compare(newDialog, dialog);
            }
        });
        Collections.sort(listRecommend, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                RetailList.RetailDetail rd1 = (RetailList.RetailDetail) o1;
                RetailList.RetailDetail rd2 = (RetailList.RetailDetail) o2;
                boolean dialog = rd1.hasSize();
                boolean newDialog = rd2.hasSize();
                return Boolean.compare(newDialog, dialog);
            }
        });

        // Example: input [A no size, B sized, C recommended no size, D recommended sized] leaves
        // mData as [B, A] and mDataRecommend as [D, C].
        mData.addAll(list);
        mDataRecommend.addAll(listRecommend);
        mRecyclerView.setEmptyView(mEmptyView);
        mAdapter.notifyDataSetChanged();
        mAdapterRecommend.notifyDataSetChanged();

        // Posted so that the scroll to the top runs after the layout pass queued by the data
        // change.
        mSvContent.post(new Runnable() {
            @Override
            public void run() {

                mSvContent.scrollTo(0, 0);
            }
        });
    }

    @Override
    public void showQuick(QuickResult result) {
    }

    /**
     * Pauses the banner while the fragment is not visible. onStart restarts it.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mViewPager != null) {
            mViewPager.stopAnimation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(subReceiver);
    }

    BroadcastReceiver subReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initData();
        }
    };

    @Override
    public void showBanner(BannerDetail[] list) {
        // 清空
        if (mPagerContainer.getChildCount() > 0) {
            mPagerContainer.removeAllViews();
            mPagerContainer.setVisibility(View.GONE);
        } else {
            mPagerContainer.setVisibility(View.VISIBLE);
        }

        if (list != null && list.length > 0) {
            mPagerContainer.setVisibility(View.VISIBLE);
        } else {
            mPagerContainer.setVisibility(View.GONE);
            return;
        }

        // A new pager is built on each call. Keeping it in mViewPager lets onStart and onStop
        // start and stop its animation.
        final BannerViewPager pager = new BannerViewPager(getActivity());
        mPagerContainer.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        BannerImageViewPagerAdapter adapter = new BannerImageViewPagerAdapter(getActivity(), list, BannerDetail.class, false);
        pager.setAdapter(adapter);
        adapter.setmListener(new BannerImageViewPagerAdapter.BannerListener() {
            @Override
            public void onClick(BannerDetail bean) {
                Bundle bundle = new Bundle();
                // result is the school from showTop and is null if showTop has not supplied one
                // yet. Banners of type "3" open MarketPreSingleActivity; every other type opens
                // MarketPrePrimaryActivity.
                bundle.putSerializable("result", result);
                bundle.putSerializable("banner", bean);
                if ("3".equals(bean.type)) {
                    ActivityUtils.startActivity(getActivity(), MarketPreSingleActivity.class, bundle);
                } else {
                    ActivityUtils.startActivity(getActivity(), MarketPrePrimaryActivity.class, bundle);
                }
            }
        });
        this.mViewPager = pager;
        mViewPager.startAnimation();
    }

    @Override
    public void showTop(PreSellResult result) {
        // A null result leaves the previous school, logo and name in place.
        if (result != null) {
            this.result = result;
            Glide.with(HflApplication.getAppCtx()).load(result.getSchool_info().fileurl).into(mIvLogo);
            mSchoolName.setText(result.getSchool_info().getName());
        }
    }


    @Override
    public void showTrolley(TrolleyResult[] results, boolean... con) {
        // Cleared even when results is null. A null answer therefore also empties the cart list,
        // and prepare will then refuse to open the cart.
        mTrolleyData.clear();
        if (results != null) {
            List<TrolleyResult> list = new ArrayList<>();
            for (int i = 0; i < results.length; i++) {
                list.add(results[i]);
            }
            mTrolleyData.addAll(list);
        }
        // calcTotal is given the raw array only when it is not null. A null array shows 0.
        mTvCount.setText((results == null ? 0 : calcTotal(results)) + "");
    }

    /**
     * RegexException here only carries the empty-cart message that the cart button shows as a
     * toast.
     */
    void prepare() throws RegexException {
        if (mTrolleyData.size() == 0) {
            throw new RegexException(getActivity().getResources().getString(R.string.market_null_tip));
        }
    }

    @Override
    public Context getContextImpl() {
        return getActivity();
    }

    @Override
    public void complateLoaded() {
        // The callback can arrive after the fragment has detached, when there is no activity to
        // hide the dialog on.
        if (getActivity() == null)
            return;
        ((BaseActivity) getActivity()).doHideLoadingDialog();
        mSvContent.onRefreshComplete();
    }

    /**
     * Sums each entry's num as parsed by StringUtils.parseInt; entries with num "1" and "2" give
     * 3.
     */
    int calcTotal(TrolleyResult[] datas) {
        int total = 0;
        for (TrolleyResult weddingResult : datas) {
            total += StringUtils.parseInt(weddingResult.num);
        }
        return total;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (mViewPager != null) {
            mViewPager.startAnimation();
        }
        // Refreshes the cart count each time the fragment starts, for example after returning from
        // the cart screen.
        mPresenter.getCartList();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items already in the menu, so menu_market is the only set added
        // here.
        menu.clear();
        inflater.inflate(R.menu.menu_market, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
