/*
 * Personal-center screen that shows the user's own community posts in a pull-to-refresh list under
 * a profile header. onCreate wires the header, the list adapter over mData, a sector menu and the
 * refresh listeners, and requests the user's base info. onStart resets page to 1 and loads the
 * first page. fetchMyCommunityList shares the page counter with the refresh listeners: each
 * applied response replaces or extends mData and advances page, so pull-up asks for the next page
 * while pull-down and onStart start again from 1.
 */
package com.bralevex.edu.module.personal.deprecated;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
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
import com.bralevex.edu.module.base.deprecated.HflBaseActivity;
import com.bralevex.edu.module.base.view.widget.SectorMenu;
import com.bralevex.edu.module.community.view.activity.CommunityDetailActivity;
import com.bralevex.edu.module.community.view.activity.CommunityReportActivity;
import com.bralevex.edu.module.community.view.adapter.CommunityAdapter;
import com.bralevex.edu.module.personal.view.activity.MineSettingsActivity;
import com.bralevex.edu.module.personal.view.activity.StyleSettingsActivity;
import com.bralevex.edu.module.personal.view.widget.MineHead;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Views are injected by ButterKnife.bind in onCreate, so the annotated fields are null before that
 * call.
 */
@Deprecated
public class MyCenterActivity extends HflBaseActivity {
    @BindView(R.id.list_community)
    public PullToRefreshListView mListCommunity;
    @BindView(R.id.navigationbar)
    ViewGroup mCommonHead;
    @Nullable
    @BindView(R.id.common_head_content)
    ViewGroup mCommonHeadContent;

    @BindView(R.id.head_bg)
    View mHeadBg;

    @BindView(R.id.layout_view)
    View mLayoutView;
    CommunityAdapter mAdapter;
    @BindView(R.id.common_head_left)
    ViewGroup commonHeadLeft;
    /**
     * Next page to request, 1-based; advanced only after a current response is applied.
     */
    int page = 1;
    /**
     * Backing list handed to CommunityAdapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same object.
     */
    List<CommunityList.CommunityDetail> mData = new ArrayList<>();
    MineHead mMineHead;
    SectorMenu sectorMenuButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_market_1);
        ButterKnife.bind(this);

        // On KITKAT and later the navigation bar grows by the status bar height and its content is
        // pushed down by the same amount. For example, if dip2px(48) gives 144 and the status bar
        // is 72, the bar is 216 high and its content starts 72 below the top.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (mCommonHead != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCommonHead
                        .getLayoutParams();
                int statusHeight = ScreenSizeUtil.getStatusBarHeight(this);
                layoutParams.height = ScreenSizeUtil.dip2px(48) + statusHeight;
                mCommonHead.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParamsMessage = (RelativeLayout.LayoutParams) mCommonHeadContent
                        .getLayoutParams();
                layoutParamsMessage.topMargin = statusHeight;
                mCommonHeadContent.setLayoutParams(layoutParamsMessage);
            }
        }
        // Inflated without a parent and added further down as a list header, so the profile block
        // scrolls with the posts.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_mine_head1,null);
        mMineHead = (MineHead)viewGroup.findViewById(R.id.mine_head);
        findViewById(R.id.common_head_right_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyCenterActivity.this,MineSettingsActivity.class));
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
                finish();
            }
        });
        mListCommunity.getRefreshableView().addHeaderView(viewGroup);
        // mData is shared with the adapter; fetchMyCommunityList mutates it and then calls
        // notifyDataSetChanged.
        mAdapter = new CommunityAdapter(this,mData);
        mListCommunity.setAdapter(mAdapter);
        sectorMenuButton = (SectorMenu)findViewById(R.id.top_sector_menu);
        sectorMenuButton.setMenuClickedListener(new SectorMenu.OnMenuClickListener() {
            @Override
            public void onMenuClicked() {
                sectorMenuButton.changeExpandStatus();
            }

            @Override
            public void onDynamicClicked() {
                Intent intent = new Intent(MyCenterActivity.this, MyDynamicActivity.class);
                startActivity(intent);
            }

            @Override
            public void onLikeClicked() {
                startActivity(new Intent(MyCenterActivity.this, CommunityReportActivity.class));
            }

            @Override
            public void onXiaofuClicked() {
            }
        });
        mListCommunity.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fades the header background in over the first 300 pixels of scroll. t is how far
                // the top child has moved above the list top, so t = 150 gives alpha 0.5, t <= 0
                // gives 0, and t >= 300 or a first visible position past 1 gives full opacity.
                int height = 300;
                int t = -view.getChildAt(0).getTop();
                if (t < height && firstVisibleItem <= 1) {
                    if (t <= 0) {
                        mHeadBg.setAlpha(0);
                    } else {
                        float alf = (float) t / (float) height;
                        mHeadBg.setAlpha(alf);
                    }
                } else {
                    mHeadBg.setAlpha(1);
                }
                // Any scroll collapses the sector menu.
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
                // Pull-down restarts from page 1 and also refreshes the profile header data.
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
                // page already points past the last loaded page, since each applied response
                // increments it.
                fetchMyCommunityList();
            }
        });
        // Initial profile load; client errors and failures are ignored and leave the header
        // unchanged.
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
        mListCommunity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first two positions are not posts: position 2 opens mData.get(0), position 5
                // opens mData.get(3), and lower positions do nothing.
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
        // Collapses the menu so it is not left expanded when the screen comes back.
        sectorMenuButton.collaspe();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each return to the screen reloads from the first page. mData is only cleared when that
        // response arrives, so the old rows stay visible until then.
        page = 1;
        fetchMyCommunityList();
    }

    void fetchMyCommunityList() {
        // Captured so the callback can tell whether page changed while the request was in flight.
        final int requestPage = page;
        APIUtil.getUtil().fetchMyCommunityList(requestPage, new WDNetServiceCallback<ResponseData<CommunityList>>(this) {

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                // Each of the three callbacks ends the refresh indicator so the list does not stay
                // in its loading state.
                mListCommunity.onRefreshComplete();
            }

            @Override
            protected void onSuccess(
                    Call<ResponseData<CommunityList>> call,
                    Response<ResponseData<CommunityList>> response,
                    ResponseData<CommunityList> result
            ) {
                mListCommunity.onRefreshComplete();
                // A response for a page other than the one now expected is outdated.
                if (requestPage != page) {
                    return;
                }
                // At the last page, pull-up loading is turned off; otherwise both directions are
                // allowed.
                if (page >= result.data.total_page) {
                    mListCommunity.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // Page 1 replaces the rows and later pages append. For example, with total_page 3,
                // loading page 3 turns off pull-up and leaves page at 4.
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(result.data.content);
                mAdapter.notifyDataSetChanged();
                // After page 1 is applied, page becomes 2, which is what the next pull-up
                // requests.
                page++;
            }

            @Override
            protected void onFailure(Call<ResponseData<CommunityList>> call, NetworkFailure t) {
                mListCommunity.onRefreshComplete();
            }
        });
    }
}
