/*
 * Shows the user's community feed as a pull-to-refresh list under a profile header, with a title
 * bar sized for the status bar, a sector menu, and a header background that fades in as the list
 * scrolls. onCreateView inflates and wires everything once and caches the root view. onStart and
 * pull-down reload the profile and the first page, and pull-up loads the next page. The shared
 * page counter and mData list link fetchMyCommunityList, the adapter and the item click handler:
 * page must be set before a fetch, and it advances only after a successful load.
 */
package com.bralevex.edu.module.market;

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
import com.bralevex.edu.adapter.CommunityAdapter;
import com.bralevex.edu.module.community.CommunityDetailActivity;
import com.bralevex.edu.module.community.CommunityReportActivity;
import com.bralevex.edu.module.personal.MineHead;
import com.bralevex.edu.module.personal.MineSettingsActivity;
import com.bralevex.edu.module.personal.MyDynamicActivity;
import com.bralevex.edu.module.personal.StyleSettingsActivity;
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

public class MarketFragment extends Fragment {

    /**
     * Cached root view: once it is set, later onCreateView calls return it without inflating or
     * wiring again.
     */
    private View mView;
    @BindView(R.id.navigationbar)
    ViewGroup mCommonHead;

    @Nullable
    @BindView(R.id.common_head_content)
    ViewGroup mCommonHeadContent;

    @BindView(R.id.common_head_left)
    ViewGroup mCommonHeadLeft;

    @BindView(R.id.layout_view)
    View mLayoutView;

    /**
     * This is the page that the next fetch requests. It is reset to 1 by onStart and pull-down and
     * incremented after each successful load.
     */
    int page = 1;
    /**
     * This list is passed to mAdapter and read by the item click handler. It changes only in the
     * fetch success callback, which then notifies the adapter.
     */
    List<CommunityList.CommunityDetail>mData = new ArrayList<>();

    @BindView(R.id.list_community)
    public PullToRefreshListView mListCommunity;

    CommunityAdapter mAdapter;

    @BindView(R.id.head_bg)
    View mHeadBg;
    SectorMenu sectorMenuButton;

    MineHead mMineHead;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_market_1, container, false);

            // Binding must come before any use of the annotated fields below.
            ButterKnife.bind(this, mView);
            // From API 19 the title bar grows by the status bar height and its content moves down
            // by the same amount. For example, at a density where 48dp is 144px and the status bar
            // is 72px, the bar becomes 216px tall.
            if (Build.VERSION.SDK_INT >= 19) { //4.4系统以上
                if (mCommonHead != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCommonHead.getLayoutParams();
                    int statusHeight = ScreenSizeUtil.getStatusBarHeight(getActivity());
                    layoutParams.height = ScreenSizeUtil.dip2px(48.0) + statusHeight;
                    mCommonHead.setLayoutParams(layoutParams);

                    RelativeLayout.LayoutParams layoutParamsMessage = (RelativeLayout.LayoutParams) mCommonHeadContent.getLayoutParams();
                    layoutParamsMessage.topMargin = statusHeight;
                    mCommonHeadContent.setLayoutParams(layoutParamsMessage);
                }
            }
            // This header is inflated without a parent and then added to the list. mMineHead keeps
            // a reference so the profile callbacks can fill it.
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.layout_mine_head1,null);
            mMineHead = (MineHead)viewGroup.findViewById(R.id.mine_head);

            //打开设置
            mView.findViewById(R.id.common_head_right_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(new Intent(getContext(), MineSettingsActivity.class));
                }
            });


            //主题变换
            mView.findViewById(R.id.common_head_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), StyleSettingsActivity.class));
                }
            });

            // INVISIBLE hides the left part of the head but keeps its space in the layout.
            mView.findViewById(R.id.common_head_left).setVisibility(View.INVISIBLE);
            // The header has to be added before setAdapter below.
            mListCommunity.getRefreshableView().addHeaderView(viewGroup);

            mAdapter = new CommunityAdapter(getActivity(),mData);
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
                public void onDynamicClicked() {
                    Intent intent = new Intent(getActivity(), MyDynamicActivity.class);
                    startActivity(intent);

                }

                @Override
                public void onXiaofuClicked() {
                    Intent intent = new Intent(getActivity(), MarketMainActivity.class);
                    startActivity(intent);
                }
            });

            mListCommunity.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Scroll distance in pixels over which the header background goes from
                    // transparent to opaque.
                    int height = 300;
                    // t is how far the first visible child has scrolled above the list top, and it
                    // grows as the list moves up.
                    int t = -view.getChildAt(0).getTop();


                    // The fade applies only near the top, while firstVisibleItem is at most 1 and
                    // t is under 300. For example, t = 150 gives alpha 0.5, t ≤ 0 gives 0, and
                    // anything beyond that range is fully opaque.
                    if (t < height && firstVisibleItem <= 1) {

                        if (t <= 0) {
                            mHeadBg.setAlpha(0f);
                        } else {
                            float alf = (float) t / height;
                            mHeadBg.setAlpha(alf);
                        }
                    } else {
                        mHeadBg.setAlpha(1.0f);
                    }


                    // Every scroll callback collapses the sector menu.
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
                    // With page reset to 1, the next successful load clears mData instead of
                    // appending to it. The profile header is also refreshed.
                    page = 1;
                    fetchMyCommunityList();
                    APIUtil.getUtil().fetchUserBaseInfo(new WDNetServiceCallback<ResponseData<UserBaseInfo>>(getActivity()) {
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
                    // page already points past the last loaded page, so this requests the
                    // following one.
                    fetchMyCommunityList();
                }
            });

        }

        return mView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Collapses the menu so the fragment does not come back with it still expanded.
        sectorMenuButton.collaspe();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListCommunity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions below 2 are treated as non-data rows, so position minus 2 indexes
                // mData. For example, position 2 opens the first item.
                if (position-2>=0) {
                    Intent intent = new Intent(getActivity(), CommunityDetailActivity.class);
                    intent.putExtra("id", mData.get(position-2).id);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads the profile and goes back to page 1, so returning to the fragment
        // resets the list to the first page.
        APIUtil.getUtil().fetchUserBaseInfo(new WDNetServiceCallback<ResponseData<UserBaseInfo>>(getActivity()) {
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

    /**
     * 自己的圈子
     */
    void fetchMyCommunityList(){
        // The request uses page as it is at call time. Every callback calls onRefreshComplete so
        // the refresh indicator always stops.
        APIUtil.getUtil().fetchMyCommunityList(page,new WDNetServiceCallback<ResponseData<CommunityList>>(getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

                mListCommunity.onRefreshComplete();
            }

            @Override
            protected void onSuccess(Call<ResponseData<CommunityList>> call, Response<ResponseData<CommunityList>> response, ResponseData<CommunityList> result) {
                mListCommunity.onRefreshComplete();
                // On the last page pulling up is turned off; it is turned back on when more pages
                // exist.
                if (page>=result.data.total_page){
                    mListCommunity.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // Page 1 replaces the list and later pages are appended. For example, with page =
                // 2 and total_page = 3, the mode becomes BOTH, items are appended, and page
                // becomes 3. Loading page 3 then turns pulling up off.
                if (page==1){
                    mData.clear();
                }

                mData.addAll(result.data.content);
                mAdapter.notifyDataSetChanged();
                // The counter advances only here, so a failed request leaves page unchanged and
                // the same page is requested again.
                page++;
            }

            @Override
            protected void onFailure(Call<ResponseData<CommunityList>> call, NetworkFailure t) {
                // On failure the data and page are left as they were, and only the refresh
                // indicator is stopped.
                mListCommunity.onRefreshComplete();
            }
        });
    }

}
