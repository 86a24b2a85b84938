/*
 * Shows a paged list of community posts for a type read from the fragment arguments, with
 * pull-down to reload and pull-up to load the next page. onCreateView builds the view, adapter and
 * listeners once and keeps the view in mView for later calls. onStart resets to page 1 and fetches
 * on every start. fetchCommunityList's success callback replaces mData on page 1 or appends to it
 * otherwise, advances page, and turns off pull-up after the last page. Tapping a row opens the
 * detail screen with that post's id.
 */
package com.bralevex.edu.module.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;
import com.bralevex.edu.adapter.CommunityAdapter;
import com.bralevex.edu.module.community.CommunityDetailActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.CommunityList;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MyDynamicListFragment extends Fragment {

    @BindView(R.id.list_community)
    public PullToRefreshListView mListCommunity;

    /**
     * Backing list handed to the adapter at creation; rows change only when this list is modified
     * and notifyDataSetChanged is called.
     */
    List<CommunityList.CommunityDetail> mData = new ArrayList<>();

    private CommunityAdapter mAdapter;
    ViewGroup mView;
    /**
     * Next page to request, starting at 1; it is advanced only after a successful load.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView returns the same view and does not
        // bind, create an adapter or add listeners a second time.
        if (mView == null) {
            mView = (ViewGroup) inflater.inflate(R.layout.fragment_dynamic_list, container, false);
            ButterKnife.bind(this, mView);

            // BOTH allows pull-down to reload and pull-up to load more.
            mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);
            mAdapter = new CommunityAdapter(getActivity(), mData);
            mListCommunity.setAdapter(mAdapter);

            mListCommunity.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Pull-up may have been turned off after the last page, so a reload re-enables
                    // it before fetching page 1 again.
                    mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);
                    page = 1;
                    fetchCommunityList();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    fetchCommunityList();
                }
            });

            mListCommunity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), CommunityDetailActivity.class);
                    // List positions are one ahead of mData indexes, so position 1 opens mData[0].
                    intent.putExtra("id", mData.get(position - 1).id);
                    startActivity(intent);
                }
            });
        }

        return mView;
    }

    /**
     * Channel type sent with every request; it is filled in onViewCreated, which runs before
     * onStart triggers the first fetch.
     */
    int type;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be created with an arguments bundle; if the key is absent, getInt
        // yields 0.
        type = getArguments().getInt("dynamic_type");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start and reloads page 1 with pull-up paging enabled again.
        page = 1;
        mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);
        fetchCommunityList();
    }

    /**
     * Requests the current page for the current type; the success, client-error and failure paths
     * all call onRefreshComplete so the pull indicator always stops.
     */
    private void fetchCommunityList() {
        APIUtil.getUtil().fetchMyCateCommunityList(page, type, new WDNetServiceCallback<ResponseData<CommunityList>>(getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mListCommunity.onRefreshComplete();
            }

            @Override
            protected void onSuccess(Call<ResponseData<CommunityList>> call, Response<ResponseData<CommunityList>> response, ResponseData<CommunityList> result) {
                mListCommunity.onRefreshComplete();

                // Attach the blank placeholder only once
                if (!mListCommunity.setEmptyView) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_blank, null);
                    mListCommunity.setEmptyView(view);
                }

                // With total_page 3, loading page 3 switches to PULL_FROM_START, which disables
                // pull-up so no page 4 is requested.
                if (page >= result.data.total_page) {
                    mListCommunity.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // Page 1 replaces the old rows, so a reload from pull-down or onStart does not
                // duplicate entries.
                if (page == 1) {
                    mData.clear();
                }
                // The increment comes after the checks above, which therefore see the page just
                // loaded; after page 1 arrives, the next pull-up asks for page 2.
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
