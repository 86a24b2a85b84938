/*
 * Shows a paged, pull-to-refresh list of community items loaded through fetchLikeCommunityList,
 * and opens CommunityDetailActivity for a tapped row. Loading happens in onStart, so the first
 * display and every return to the screen reload from page 1. fetchLikeCommunityList shares page
 * and mData with the refresh listeners: page 1 replaces the list and later pages append. When the
 * adapter reports a cancelled like, that item is removed locally without a reload.
 */
package com.bralevex.edu.module.community.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.CommunityList;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
import com.bralevex.edu.module.community.view.adapter.CommunityAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LikeCommunityListActivity extends BaseActivity {
    @BindView(R.id.list_community)
    public PullToRefreshListView mListCommunity;

    private CommunityAdapter mAdapter;
    /**
     * Handed to CommunityAdapter at construction. Every change made to it here is followed by
     * notifyDataSetChanged.
     */
    List<CommunityList.CommunityDetail> mData = new ArrayList<>();
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_community_list);
        ButterKnife.bind(this);

        mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new CommunityAdapter(this, mData);
        mListCommunity.setAdapter(mAdapter);
        // The reported position is used directly as an mData index, whereas the click listener
        // subtracts 1 from its position.
        mAdapter.setOnLikeCancelListener(new CommunityAdapter.CancelListener() {
            @Override
            public void onCanceled(int position) {
                mData.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        mListCommunity.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Like the news list, this restores Mode.BOTH, so load-more is available again
                // after the last page has been reached once.
                mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);
                page = 1;
                fetchLikeCommunityList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                fetchLikeCommunityList();
            }
        });
        mListCommunity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(LikeCommunityListActivity.this, CommunityDetailActivity.class);
                // Subtracts 1 so that list position 1 maps to the first entry of mData; the item's
                // id is passed as is.
                intent.putExtra("id", mData.get(position-1).id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupCommonHeadTitle("点赞列表");
        // Runs on every onStart, including a return from the detail screen, and reloads from the
        // first page with load-more enabled again.
        page = 1;
        mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);
        fetchLikeCommunityList();
    }

    /**
     * Requests the current page. No loading dialog is involved, and each outcome only ends the
     * refresh indicator.
     */
    private void fetchLikeCommunityList() {
        APIUtil.getUtil().fetchLikeCommunityList(page, new WDNetServiceCallback<ResponseData<CommunityList>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mListCommunity.onRefreshComplete();
            }

            @Override
            protected void onSuccess(Call<ResponseData<CommunityList>> call, Response<ResponseData<CommunityList>> response, ResponseData<CommunityList> result) {
                mListCommunity.onRefreshComplete();
                // Load-more is disabled once page reaches or passes total_page, including when
                // total_page is 0.
                if (page >= result.data.total_page){
                    mListCommunity.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // page is still the number requested, so page 1 clears old items first. page is
                // then advanced before appending. For example, a page-1 response with total_page 1
                // leaves page at 2 and the mode at PULL_FROM_START.
                if (page == 1){
                    mData.clear();
                }
                page ++;
                mData.addAll(result.data.content);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(Call<ResponseData<CommunityList>> call, NetworkFailure t) {
                mListCommunity.onRefreshComplete();
            }
        });
    }
}
