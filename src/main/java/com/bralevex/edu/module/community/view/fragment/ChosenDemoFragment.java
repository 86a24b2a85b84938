/*
 * Lists information items in a pull-to-refresh list that only pulls from the top, so every load
 * fetches the whole feed again rather than a next page. initView creates the list shared with
 * DemoAdapter, and initListener wires the add button, the pull gesture and item taps. initData
 * requests the feed and swaps its contents into that list. Every outcome of the request calls
 * onRefreshComplete so the pull indicator stops.
 */
package com.bralevex.edu.module.community.view.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.base.view.fragment.BaseLazyFragment;
import com.bralevex.edu.module.community.model.DemoModel;
import com.bralevex.edu.module.community.view.activity.DemoAddActivity;
import com.bralevex.edu.module.community.view.activity.DemoDetailActivity;
import com.bralevex.edu.module.community.view.adapter.DemoAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Tab 2 of HostActivity: the information feed (fetchInfoDemo), reloaded by pulling down. An item
 * opens DemoDetailActivity; the toolbar's publish button opens DemoAddActivity.
 */
public class ChosenDemoFragment extends BaseLazyFragment {

    PullToRefreshRecyclerView mListDemo;
    DemoAdapter mAdapter;
    List<DemoModel> mData;

    @Override
    public void initView() {
        initToolbar(R.string.host_tab2);
        mListDemo = (PullToRefreshRecyclerView) findViewById(R.id.list_demo);
        mData = new ArrayList<>();
        mAdapter = new DemoAdapter(getActivity(), mData);
        mListDemo.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mListDemo.setAdapter(mAdapter);
        // PULL_FROM_START allows only the downward pull, which the refresh listener maps to a full
        // reload.
        mListDemo.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_add).setOnClickListener(v -> ActivityUtils.startActivity(getActivity(), DemoAddActivity.class));
        // A pull reruns initData as is; there is no separate refresh request.
        mListDemo.setOnRefreshListener(refreshView -> initData());
        mAdapter.setOnItemClickListener((view, position, data) -> {
            Bundle bundle = new Bundle();
            // The whole DemoModel goes into the bundle as a Serializable under "data", so the
            // detail screen receives every field without a second request.
            bundle.putSerializable("data", data);
            ActivityUtils.startActivity(getActivity(), DemoDetailActivity.class, bundle);
        });
    }

    @Override
    public void initData() {
        APINewUtil.getUtil().fetchInfoDemo(new WDNewNetServiceCallback<ResponseData<DemoModel[]>>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData<DemoModel[]>> call, Response<ResponseData<DemoModel[]>> response, ResponseData<DemoModel[]> result) {
                mListDemo.onRefreshComplete();
                // The array is copied into the list the adapter holds, replacing the previous
                // contents. For example, a response of 5 items after 8 were shown leaves exactly
                // 5.
                mData.clear();
                Collections.addAll(mData, result.data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mListDemo.onRefreshComplete();
            }

            @Override
            protected void onFailure(Call<ResponseData<DemoModel[]>> call, NetworkFailure t) {
                mListDemo.onRefreshComplete();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chosen_demo;
    }
}
