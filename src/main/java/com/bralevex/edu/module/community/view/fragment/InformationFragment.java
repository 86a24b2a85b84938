/*
 * Shows a paged list of information items with pull-to-refresh. initView builds the adapter over
 * mData, and initData loads the first page. initListener wires pull-down to reload from page 1 and
 * pull-up to fetch the next page, all through fetchInfoList. page holds the next page to request
 * and advances only on a successful response.
 */
package com.bralevex.edu.module.community.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.Information;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseLazyFragment;
import com.bralevex.edu.module.community.view.activity.InfomationDetailActivity;
import com.bralevex.edu.module.community.view.adapter.InformationSXAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class InformationFragment extends BaseLazyFragment {
    @BindView(R.id.list_information)
    PullToRefreshRecyclerView mListInfo;

    InformationSXAdapter mAdapter;
    List<Information.Info> mData;
    /**
     * The next page number to request, starting at 1; it is incremented after each successful load
     * and reset to 1 on pull-down.
     */
    int page = 1;

    public static InformationFragment getInstance() {
        InformationFragment fragment = new InformationFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void fetchInfoList() {
        APIUtil.getUtil().fetchInfoList(page, new WDNetServiceCallback<ResponseData<Information>>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData<Information>> call, Response<ResponseData<Information>> response, ResponseData<Information> result) {
                // The response can arrive after the view is unbound or the fragment is detached;
                // both cases return early so no released view or missing activity is used. The
                // activity is then cast to BaseActivity, so this fragment must be hosted by one.
                if (mListInfo == null || InformationFragment.this.getActivity() == null)
                    return;
                mListInfo.onRefreshComplete();
                ((BaseActivity) InformationFragment.this.getActivity()).doHideLoadingDialog();

                // On the last page, pull-up is turned off by limiting the mode to pull-down. For
                // example, with total_page 3, after pages 1, 2 and 3 load, page is 4 and only a
                // pull-down refresh remains.
                if (result.data.cur_page >= result.data.total_page)
                    mListInfo.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                // Page 1 replaces the list and later pages append to it.
                if (page == 1)
                    mData.clear();
                mData.addAll(result.data.content);
                mAdapter.notifyDataSetChanged();
                page++;
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                // On errors the refresh indicator and loading dialog are closed but page is left
                // unchanged, so the next pull-up requests the same page again.
                if (mListInfo == null || InformationFragment.this.getActivity() == null)
                    return;
                mListInfo.onRefreshComplete();
                ((BaseActivity) InformationFragment.this.getActivity()).doHideLoadingDialog();
            }

            @Override
            protected void onFailure(Call<ResponseData<Information>> call, NetworkFailure t) {
                if (mListInfo == null || InformationFragment.this.getActivity() == null)
                    return;
                mListInfo.onRefreshComplete();
                ((BaseActivity) InformationFragment.this.getActivity()).doHideLoadingDialog();
            }
        });
    }

    @Override
    public void initView() {
        mData = new ArrayList<>();
        mAdapter = new InformationSXAdapter(getActivity(), mData);
        mListInfo.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mListInfo.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        fetchInfoList();
    }

    /**
     * This uses mAdapter and mListInfo, so initView must have run first.
     */
    @Override
    public void initListener() {
        mListInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                page = 1;
                // Restores BOTH mode, undoing the last-page limit set in onSuccess.
                mListInfo.setMode(PullToRefreshBase.Mode.BOTH);
                fetchInfoList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                fetchInfoList();
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<Information.Info>() {
            @Override
            public void onItemClick(View view, int position, Information.Info data) {
                Intent intent = new Intent(getActivity(), InfomationDetailActivity.class);
                // The item is read from mData by position instead of using data, so adapter
                // positions must match mData indices.
                intent.putExtra("id", mData.get(position).id + "");
                startActivity(intent);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chosen_information;
    }
}
