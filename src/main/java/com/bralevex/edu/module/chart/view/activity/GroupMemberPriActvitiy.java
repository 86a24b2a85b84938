/*
 * Shows the members of one chat group, fetched page by page through APIUtil. initView builds an
 * empty list with its adapter and hands the adapter fetchGroupMember as its load-more callback.
 * initData starts with page 1, and each successful page appends to mData and refreshes the
 * adapter. page is the shared cursor between the calls.
 */
package com.bralevex.edu.module.chart.view.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.User;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.chart.view.adapter.GroupMemberAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Members of one chat group ("userId": its group id), a page at a time; the list's footer loads the next page
 * and, after the last, shows how many there are.
 */
public class GroupMemberPriActvitiy extends BaseActivity {

    RecyclerView mRecycler;

    String groupId;
    List<User.UserList> mData;
    GroupMemberAdapter mAdapter;
    /**
     * The next page to request; it starts at 1 and only moves forward after a successful response.
     */
    int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_member_pri;
    }

    @Override
    public void initParams() {
        groupId = getIntent().getStringExtra("userId");
    }

    @Override
    public void initView() {
        initToolbar("群成员");
        mData = new ArrayList<>();
        mAdapter = new GroupMemberAdapter(this, mData);
        // The adapter calls back here to load the next page, through its footer.
        mAdapter.setmListener(this::fetchGroupMember);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        fetchGroupMember();
    }

    /** Loads the next page; the page advances only when it arrives, so a failed load is tried again. */
    void fetchGroupMember() {
        APIUtil.getUtil().fetchGroupMember(page, groupId, new WDNetServiceCallback<ResponseData<User>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<User>> call, Response<ResponseData<User>> response, ResponseData<User> result) {
                // Page 1 replaces any earlier data, and later pages append to it.
                if (page == 1) {
                    mData.clear();
                }
                page++;
                if (result.data.content != null) {
                    mData.addAll(result.data.content);
                }
                // The end is reached when the current page is at or past the total, for example
                // page 3 of 3; the adapter then stops offering more.
                mAdapter.setEnd(result.data.cur_page >= result.data.total_page);
                mAdapter.notifyDataSetChanged();
            }

            // Client and network errors change nothing, so page keeps its value and the next call
            // requests the same page again.
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
            }

            @Override
            protected void onFailure(Call<ResponseData<User>> call, NetworkFailure t) {
            }
        });
    }
}
