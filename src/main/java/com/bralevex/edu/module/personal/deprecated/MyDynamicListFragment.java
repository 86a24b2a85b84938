/*
 * Shows one category of the user's posts as a pull-to-refresh list that loads page by page. The
 * category type comes from the fragment arguments in onViewCreated, and every onStart reloads from
 * page 1. fetchCommunityList requests the current page; on success it replaces mData for page 1 or
 * appends to it otherwise, advances page and turns off pull-up once the last page is in. Pulling
 * down starts again from page 1, and pulling up fetches the next page.
 */
package com.bralevex.edu.module.personal.deprecated;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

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
import com.bralevex.edu.module.community.view.activity.CommunityDetailActivity;
import com.bralevex.edu.module.community.view.adapter.CommunityAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class MyDynamicListFragment extends Fragment {
    @BindView(R.id.list_community)
    public PullToRefreshListView mListCommunity;

    private CommunityAdapter mAdapter;
    /**
     * The inflated root is kept, so when the view is created again the same views, adapter and
     * listeners are returned without binding twice.
     */
    ViewGroup mView;

    List<CommunityList.CommunityDetail> mData = new ArrayList<>();
    /**
     * The next page to request, starting at 1; each successful fetch moves it on by one.
     */
    int page = 1;
    int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = (ViewGroup) inflater.inflate(R.layout.fragment_dynamic_list, container, false);
            ButterKnife.bind(this, mView);

            // Both pull directions start enabled, and the fetch narrows this to pull-down once the
            // last page is in.
            mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);
            mAdapter = new CommunityAdapter(getActivity(), mData);
            mListCommunity.setAdapter(mAdapter);
            mListCommunity.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                    // Turns pull-up back on, since the last page may have switched it off, before
                    // restarting from page 1.
                    mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);
                    page = 1;
                    fetchCommunityList();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                    fetchCommunityList();
                }
            });

            mListCommunity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), CommunityDetailActivity.class);
                    // the pull-to-refresh header takes list position 0
                    intent.putExtra("id", mData.get(position - 1).id);
                    startActivity(intent);
                }
            });
        }

        return mView;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before onStart, so type is set before the first fetch uses it.
        type = getArguments().getInt(MyDynamicActivity.DYNAMIC_TYPE);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Fetching in every onStart reloads page 1 each time the page becomes visible again.
        page = 1;
        mListCommunity.setMode(PullToRefreshBase.Mode.BOTH);
        fetchCommunityList();
    }

    private void fetchCommunityList() {
        APIUtil.getUtil().fetchMyCateCommunityList(page, type,
                new WDNetServiceCallback<ResponseData<CommunityList>>(getActivity()) {
                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {
                        // A failure ends the refresh animation and leaves the rows and page as
                        // they were.
                        mListCommunity.onRefreshComplete();
                    }

                    @Override
                    protected void onSuccess(Call<ResponseData<CommunityList>> call, Response<ResponseData<CommunityList>> response, ResponseData<CommunityList> result) {
                        mListCommunity.onRefreshComplete();

                        // A blank view is inflated and set as the empty view while the list's
                        // setEmptyView flag is false.
                        if (!mListCommunity.setEmptyView) {
                            View blankView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_blank, null);
                            mListCommunity.setEmptyView(blankView);
                        }

                        // Checked before page advances, so it compares the page just loaded, e.g.
                        // with total_page 2 the second fetch sees 2 >= 2 and leaves only
                        // pull-down.
                        if (page >= result.data.total_page)
                            mListCommunity.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                        // Page 1 replaces the old rows, so a refresh does not duplicate them;
                        // later pages append.
                        if (page == 1) mData.clear();
                        ++page;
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
