/*
 * Shows a pull-to-refresh list of community posts under a user-info header, with a navigation bar
 * whose background fades in as the list scrolls and a sector menu that opens other screens.
 * onCreateView inflates and wires everything once and caches the root in mView, so later calls
 * reuse that view. onStart and a pull-down reset page to 1 and reload both the user info and the
 * first page, while a pull-up loads the page that page currently points to. fetchMyCommunityList
 * is the single writer of mData and page: it remembers the page it asked for, drops replies that
 * no longer match, replaces the list on page 1, appends otherwise and then advances page.
 */
package com.bralevex.edu.module.market.deprecated;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.CommunityList;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.UserBaseInfo;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ScreenSizeUtil;
import com.bralevex.edu.module.base.view.widget.SectorMenu;
import com.bralevex.edu.module.community.view.activity.CommunityDetailActivity;
import com.bralevex.edu.module.community.view.activity.CommunityReportActivity;
import com.bralevex.edu.module.community.view.adapter.CommunityAdapter;
import com.bralevex.edu.module.personal.deprecated.MyDynamicActivity;
import com.bralevex.edu.module.personal.view.activity.MineSettingsActivity;
import com.bralevex.edu.module.personal.view.activity.StyleSettingsActivity;
import com.bralevex.edu.module.personal.view.widget.MineHead;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class MarketFragment extends Fragment {

    @BindView(R.id.list_community)
    public PullToRefreshListView mListCommunity;
    @BindView(R.id.navigationbar)
    ViewGroup mCommonHead;
    @BindView(R.id.layout_view)
    View mLayoutView;
    @Nullable
    @BindView(R.id.common_head_content)
    ViewGroup mCommonHeadContent;
    @BindView(R.id.common_head_left)
    ViewGroup mCommonHeadLeft;
    @BindView(R.id.head_bg)
    View mHeadBg;

    CommunityAdapter mAdapter;
    MineHead mMineHead;
    /**
     * Backing list shared with mAdapter; mData is changed only in fetchMyCommunityList's success
     * callback, and item clicks index into it.
     */
    List<CommunityList.CommunityDetail> mData = new ArrayList<>();
    /**
     * Cached root view, so the layout is inflated and the listeners are registered only on the
     * first onCreateView.
     */
    private View mView;
    SectorMenu sectorMenuButton;

    /**
     * Next page to request, starting at 1; it is reset to 1 in onStart and on pull-down and
     * incremented after each accepted reply.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When mView already exists, the whole setup is skipped and the same view, with its
        // existing listeners, is returned.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_market_1, container, false);
            ButterKnife.bind(this, mView);

            //将标题栏延伸到状态栏下方
            if (Build.VERSION.SDK_INT >= 19) {
                if (mCommonHead != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCommonHead.getLayoutParams();
                    int statusHeight = ScreenSizeUtil.getStatusBarHeight(getActivity());
                    // The bar grows by the status bar height and the content is pushed down by the
                    // same amount; if getStatusBarHeight returns 50 and dip2px(48) returns 144,
                    // the bar is 194 tall and the content's top margin is 50.
                    layoutParams.height = ScreenSizeUtil.dip2px(48) + statusHeight;
                    mCommonHead.setLayoutParams(layoutParams);
                    RelativeLayout.LayoutParams layoutParamsMessage = (RelativeLayout.LayoutParams) mCommonHeadContent.getLayoutParams();
                    layoutParamsMessage.topMargin = statusHeight;
                    mCommonHeadContent.setLayoutParams(layoutParamsMessage);
                }
            }

            // Inflated without a parent and added below as a list header row, so it scrolls with
            // the posts.
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate
                    (R.layout.layout_mine_head1, null);

            // Kept so both user-info callbacks can push their result into the header.
            mMineHead = (MineHead) viewGroup.findViewById(R.id.mine_head);
            mView.findViewById(R.id.common_head_right_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(new Intent(getContext(), MineSettingsActivity.class));
                }
            });
            mView.findViewById(R.id.common_head_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), StyleSettingsActivity.class));
                }
            });
            // INVISIBLE hides the left button but keeps its layout space, so the header content
            // does not shift.
            mView.findViewById(R.id.common_head_left).setVisibility(View.INVISIBLE);

            mListCommunity.getRefreshableView().addHeaderView(viewGroup);

            // The adapter is given mData itself, so later clear and addAll calls show up once
            // notifyDataSetChanged is called.
            mAdapter = new CommunityAdapter(getActivity(), mData);
            mListCommunity.setAdapter(mAdapter);

            sectorMenuButton = (SectorMenu) mView.findViewById(R.id.top_sector_menu);
            sectorMenuButton.setMenuClickedListener(new SectorMenu.OnMenuClickListener() {
                @Override
                public void onMenuClicked() {
                    sectorMenuButton.changeExpandStatus();
                }

                @Override
                public void onLikeClicked() {
                    startActivity(new Intent(getActivity(), CommunityReportActivity.class));
                }

                @Override
                public void onXiaofuClicked() {
                }

                @Override
                public void onDynamicClicked() {
                    Intent intent = new Intent(getActivity(), MyDynamicActivity.class);
                    startActivity(intent);
                }
            });

            mListCommunity.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    int i = 300;    //在位移为0~300的时候修改透明度
                    // f is how far the first visible row has scrolled above the list top; a child
                    // top of -150 gives f = 150, which below sets alpha to 150 / 300 = 0.5.
                    float f = -view.getChildAt(0).getTop();
                    if (f < i && firstVisibleItem <= 1) { //用于监听 listView 第一个item的位移距离
                        if (f <= 0) {
                            mHeadBg.setAlpha(0);
                        } else {
                            float alf = f / i;
                            mHeadBg.setAlpha(alf);
                        }
                    } else {
                        // Once the list has scrolled 300 or more, or the first visible item is
                        // past index 1, the background is fully opaque.
                        mHeadBg.setAlpha(1);
                    }
                    // Every scroll callback folds the sector menu, so it never stays open over
                    // moving content.
                    sectorMenuButton.collaspe();
                }
            });

            mLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sectorMenuButton.collaspe();
                }
            });


            mListCommunity.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Resetting page first makes the reply count as page 1, which clears the old
                    // posts instead of appending to them.
                    page = 1;
                    fetchMyCommunityList();

                    // Errors and failures here are ignored; the refresh spinner is ended only by
                    // fetchMyCommunityList's callbacks.
                    APIUtil.getUtil().fetchUserBaseInfo(new WDNetServiceCallback<ResponseData<UserBaseInfo>>
                            (getActivity()) {
                        @Override
                        protected void onClientError(int errorCode, String errorMsg) {

                        }

                        @Override
                        protected void onSuccess(Call<ResponseData<UserBaseInfo>> call, Response<ResponseData<UserBaseInfo>> response, ResponseData<UserBaseInfo> result) {
                            mMineHead.setData(result);
                        }

                        @Override
                        protected void onFailure(Call<ResponseData<UserBaseInfo>> call, NetworkFailure t) {

                        }
                    });
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // No page change is needed here, because page was already advanced after the
                    // last accepted reply.
                    fetchMyCommunityList();
                }
            });
        }
        return mView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Folds the menu when the fragment stops, so it is not found open when the user comes
        // back.
        sectorMenuButton.collaspe();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered in onViewCreated rather than inside the one-time setup, so it is set again
        // each time the view is handed out.
        mListCommunity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first two positions are treated as header rows, so position 2 maps to
                // mData.get(0) and taps on positions 0 and 1 do nothing.
                if (position - 2 >= 0) {
                    Intent intent = new Intent(getActivity(), CommunityDetailActivity.class);
                    intent.putExtra("id", mData.get(position - 2).id);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so returning to the fragment reloads the user info and drops back
        // to the first page of posts.
        APIUtil.getUtil().fetchUserBaseInfo(new WDNetServiceCallback<ResponseData<UserBaseInfo>>
                (getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<UserBaseInfo>> call, Response<ResponseData<UserBaseInfo>> response, ResponseData<UserBaseInfo> result) {
                mMineHead.setData(result);
            }

            @Override
            protected void onFailure(Call<ResponseData<UserBaseInfo>> call, NetworkFailure t) {

            }
        });
        page = 1;
        fetchMyCommunityList();
    }

    void fetchMyCommunityList() {
        // Captured so the reply can be matched against page as it is when the reply arrives.
        final int requestPage = page;
        APIUtil.getUtil().fetchMyCommunityList(requestPage, new WDNetServiceCallback<ResponseData<CommunityList>>(getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mListCommunity.onRefreshComplete();
            }

            @Override
            protected void onSuccess(Call<ResponseData<CommunityList>> call, Response<ResponseData<CommunityList>> response, ResponseData<CommunityList> result) {
                // Stale replies are dropped: if a page-2 request is in flight and a pull-down
                // resets page to 1, the page-2 reply returns here without touching mData, page or
                // the spinner.
                if (requestPage != page) {
                    return;
                }
                mListCommunity.onRefreshComplete();
                // Reaching the last page turns off pull-up loading, so no request is made past
                // total_page. Any earlier page turns pull-up loading back on.
                if (requestPage >= result.data.total_page) {
                    mListCommunity.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // Here page equals requestPage, so this is true only for a first-page load, which
                // replaces the list.
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(result.data.content);
                mAdapter.notifyDataSetChanged();
                // For example, page 1 of 3 arrives, the mode becomes BOTH and page becomes 2, so
                // the next pull-up requests page 2.
                page++;
            }

            @Override
            protected void onFailure(Call<ResponseData<CommunityList>> call, NetworkFailure t) {
                // On an error or failure only the spinner stops; page and mData stay as they were,
                // so the next pull asks for the same page again.
                mListCommunity.onRefreshComplete();
            }
        });
    }
}
