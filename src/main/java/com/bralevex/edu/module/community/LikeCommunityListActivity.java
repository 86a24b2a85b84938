/*
 * Shows a paged, pull-to-refresh list of community posts loaded by fetchLikeCommunityList, with
 * the adapter reading straight from the shared mData list. onStart resets page to 1 and loads,
 * pull-down does the same, and pull-up requests the page held in page. Each success appends to
 * mData and advances page. The adapter's cancel callback removes an entry from mData, and tapping
 * a row opens CommunityDetailActivity with that entry's id.
 */
package com.bralevex.edu.module.community;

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
import com.bralevex.edu.adapter.CommunityAdapter;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.CommunityList;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LikeCommunityListActivity extends BaseActivity {


    @BindView(R.id.list_community)
    public PullToRefreshListView mListCommunity;
    /**
     * The adapter is built on this same list instance, so changes here appear after
     * notifyDataSetChanged.
     */
    List<CommunityList.CommunityDetail> mData = new ArrayList<>();
    private CommunityAdapter mAdapter;
    /**
     * Number of the next page to request; starts at 1 and only a successful response advances it.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_community_list);
        ButterKnife.bind(this);

        // BOTH lets the user pull down to reload and pull up to load more until the last page
        // arrives.
        mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);


        mAdapter = new CommunityAdapter(this, mData);
        mListCommunity.setAdapter(mAdapter);

        mAdapter.setOnLikeCancelListener(new CommunityAdapter.CancelListener() {
            @Override
            public void onCanceled(int position) {
                // Removes the entry locally only; nothing is refetched.
                mData.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });

        mListCommunity.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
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
                // The click position is one ahead of the mData index, so position 1 opens
                // mData.get(0).
                intent.putExtra("id", mData.get(position - 1).id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupCommonHeadTitle("点赞列表");
        // This runs on every onStart, so returning to the screen reloads from page 1.
        page = 1;
        fetchLikeCommunityList();
    }

    private void fetchLikeCommunityList()
    {
        APIUtil.getUtil().fetchLikeCommunityList(page, new WDNetServiceCallback<ResponseData<CommunityList>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mListCommunity.onRefreshComplete();
            }

            @Override
            protected void onSuccess(Call<ResponseData<CommunityList>> call, Response<ResponseData<CommunityList>> response, ResponseData<CommunityList> result) {
                // Each of the three outcomes ends the refresh indicator, so the list does not stay
                // in its loading state.
                mListCommunity.onRefreshComplete();
                // A page-1 result turns pull-up loading back on before the last-page check.
                if (page == 1) {
                    mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // page still holds the number just received. With total_page 3, responses for
                // pages 1 and 2 keep BOTH, and the response for page 3 leaves only pull-down, so
                // pull-up stops; a pull-down then resets page to 1 and the check above restores
                // BOTH.
                if (page >= result.data.total_page) {
                    mListCommunity.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                if (page == 1) {
                    // A first page replaces the list instead of appending, so a reload does not
                    // duplicate rows.
                    mData.clear();
                }
                page++;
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
