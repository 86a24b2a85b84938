/*
 * Shows the user's personal center: a pull-to-refresh list of the user's community posts, topped
 * by a profile header row, with a title bar whose background fades in on scroll and a sector menu
 * that opens other screens. onCreate binds the views, wires all listeners and asks for the user's
 * base info to fill the header. onStart resets page to 1 and reloads the list each time the screen
 * becomes visible. fetchMyCommunityList is the single path for list data: it shares page and mData
 * with the refresh listener, replaces mData when page 1 returns, appends later pages, and moves
 * page forward only on success.
 */
package com.bralevex.edu.module.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.bralevex.edu.adapter.CommunityAdapter;
import com.bralevex.edu.module.community.CommunityDetailActivity;
import com.bralevex.edu.module.community.CommunityReportActivity;
import com.bralevex.edu.module.market.MarketMainActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.CommunityList;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.model.UserBaseInfo;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.utils.ScreenSizeUtil;
import com.bralevex.edu.widget.SectorMenu;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 个人中心
 */
public class MyCenterActivity extends Activity {


    @BindView(R.id.list_community)
    public PullToRefreshListView mListCommunity;
    @BindView(R.id.navigationbar)
    ViewGroup mCommonHead;
    @BindView(R.id.layout_view)
    View mLayoutView;

    @Nullable
    @BindView(R.id.common_head_content)
    ViewGroup mCommonHeadContent;
    @BindView(R.id.head_bg)
    View mHeadBg;

    CommunityAdapter mAdapter;
    /**
     * 1-based page number the next fetchMyCommunityList call asks for; reset to 1 on pull-down and
     * in onStart, and advanced only when a page arrives.
     */
    int page = 1;

    /**
     * Backing list shared with mAdapter; the item-click handler indexes into it, so its order must
     * match the post rows shown below the header rows.
     */
    List<CommunityList.CommunityDetail> mData = new ArrayList<>();

    MineHead mMineHead;

    SectorMenu sectorMenuButton;

    @BindView(R.id.common_head_left)
    ViewGroup commonHeadLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_market_1);
        ButterKnife.bind(this);

        // On API 19 and above the title bar is made as tall as the status bar plus 48dp, and its
        // content gets a top margin equal to the status bar height, so the title items sit below
        // the status bar; with a 24px status bar and dip2px(48) returning 144, the bar becomes
        // 168px tall.
        if (Build.VERSION.SDK_INT >= 19 && mCommonHead != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCommonHead.getLayoutParams();
            int statusHeight = ScreenSizeUtil.getStatusBarHeight(this);
            layoutParams.height = statusHeight + ScreenSizeUtil.dip2px(48);
            mCommonHead.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParamsMessage = (RelativeLayout.LayoutParams) mCommonHeadContent.getLayoutParams();
            layoutParamsMessage.topMargin = statusHeight;
            mCommonHeadContent.setLayoutParams(layoutParamsMessage);
        }
        // The profile header is inflated with no parent and added to the list as a header row, so
        // it scrolls with the posts; mMineHead is kept so the user-info callbacks can fill it.
        ViewGroup header1 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_mine_head1, null);
        mMineHead = (MineHead) header1.findViewById(R.id.mine_head);
        findViewById(R.id.common_head_right_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyCenterActivity.this, MineSettingsActivity.class));
            }
        });
        findViewById(R.id.common_head_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyCenterActivity.this, StyleSettingsActivity.class));
            }
        });

        commonHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCenterActivity.this.finish();
            }
        });

        // The header is added before setAdapter, which ListView requires for header views on older
        // platform versions.
        mListCommunity.getRefreshableView().addHeaderView(header1);
        mAdapter = new CommunityAdapter(this, mData);
        mListCommunity.setAdapter(mAdapter);
        sectorMenuButton = (SectorMenu) findViewById(R.id.top_sector_menu);

        sectorMenuButton.setMenuClickedListener(new SectorMenu.OnMenuClickListener() {
            @Override
            public void onMenuClicked() {
                sectorMenuButton.changeExpandStatus();
            }

            @Override
            public void onLikeClicked() {
                startActivity(new Intent(MyCenterActivity.this, CommunityReportActivity.class));
            }

            @Override
            public void onDynamicClicked() {
                Intent intent = new Intent(MyCenterActivity.this, MyDynamicActivity.class);
                startActivity(intent);
            }

            @Override
            public void onXiaofuClicked() {
                Intent intent = new Intent(MyCenterActivity.this, MarketMainActivity.class);
                startActivity(intent);
            }
        });
        mListCommunity.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 头部背景在滚动的前 300px 内逐渐变为不透明
                int height = 300;

                // scrollY is how far the top visible child has moved above the list's top; with
                // scrollY 150 the alpha is 150 / 300 = 0.5, at 0 or less it is 0, and at 300 or
                // beyond, or once firstVisibleItem passes 1, the background is fully opaque.
                View topChild = view.getChildAt(0);
                int scrollY = -topChild.getTop();
                if ((scrollY < height) && (firstVisibleItem <= 1)) {
                    if (scrollY <= 0) {
                        mHeadBg.setAlpha(0);
                    } else {
                        float alf = (float) scrollY / (float) height;
                        mHeadBg.setAlpha(alf);
                    }
                } else {
                    mHeadBg.setAlpha(1);
                }
                // Any scroll folds the sector menu back up, as do a tap on mLayoutView and onStop.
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
                // Pull-down restarts from page 1, so the reply replaces mData instead of appending
                // to it, and the profile header is fetched again as well.
                page = 1;
                fetchMyCommunityList();
                APIUtil.getUtil().fetchUserBaseInfo(new WDNetServiceCallback<ResponseData<UserBaseInfo>>(MyCenterActivity.this) {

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
                // Pull-up asks for the stored page, which is one past the last page that loaded
                // successfully.
                fetchMyCommunityList();
            }
        });

        // Initial profile load; client errors and network failures are ignored, leaving the header
        // as it was inflated.
        APIUtil.getUtil().fetchUserBaseInfo(new WDNetServiceCallback<ResponseData<UserBaseInfo>>(this) {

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
        mListCommunity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are treated as header rows and ignored, so position 2 maps to
                // mData index 0 and position 5 to index 3.
                if (position - 2 >= 0) {
                    Intent intent = new Intent(MyCenterActivity.this, CommunityDetailActivity.class);
                    intent.putExtra("id", mData.get(position - 2).id);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        sectorMenuButton.collaspe();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on first show and on every return to this screen, so the list is reloaded
        // from page 1 each time.
        page = 1;
        fetchMyCommunityList();
    }

    void fetchMyCommunityList() {
        // The page is captured when the request is sent, so the reply is judged by the page it
        // asked for even if page changes before it arrives.
        final int requestedPage = page;
        APIUtil.getUtil().fetchMyCommunityList(requestedPage, new WDNetServiceCallback<ResponseData<CommunityList>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                // All three outcomes end the refresh indicator, so a failed request does not leave
                // the list stuck refreshing.
                mListCommunity.onRefreshComplete();
            }

            @Override
            protected void onSuccess(Call<ResponseData<CommunityList>> call, Response<ResponseData<CommunityList>> response, ResponseData<CommunityList> result) {

                mListCommunity.onRefreshComplete();
                // On the last page only pull-down stays enabled, which stops further load-more
                // requests; any earlier page allows both directions again.
                if (requestedPage >= result.data.total_page) {
                    mListCommunity.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // Page 1 replaces the list and later pages append; with total_page 3, loading page
                // 3 switches the list to pull-down only and sets page to 4.
                if (requestedPage == 1) {
                    mData.clear();
                }
                mData.addAll(result.data.content);
                mAdapter.notifyDataSetChanged();
                page = requestedPage + 1;

            }

            @Override
            protected void onFailure(Call<ResponseData<CommunityList>> call, NetworkFailure t) {
                mListCommunity.onRefreshComplete();
            }
        });

    }
}
