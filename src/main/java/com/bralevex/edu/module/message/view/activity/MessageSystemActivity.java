/*
 * Loads every system notice in one request, shows them sorted, and sends a single mark-read call
 * for the system type if any of them is unread. There is no paging. The adapter shares mDatas, so
 * the success path fills and sorts that list and then notifies. The loading dialog is hidden on
 * the success, client-error and failure paths.
 */
package com.bralevex.edu.module.message.view.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.NullNewNetServiceCallback;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.message.model.MESSAGE_TYPE;
import com.bralevex.edu.module.message.model.MessageSystemModel;
import com.bralevex.edu.module.message.view.adapter.MessageSystemAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The system notices of the message centre, newest first; unread ones are marked read on the
 * server once shown.
 */
public class MessageSystemActivity extends BaseActivity {

    EmptyRecyclerView mRecyclerView;
    MessageSystemAdapter mAdapter;
    /**
     * Shared with the adapter, so sorting in place reorders what is shown.
     */
    List<MessageSystemModel> mDatas = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initView() {
        initToolbar(MESSAGE_TYPE.SYSTEM.getTitle());
        mAdapter = new MessageSystemAdapter(this, mDatas);
        mRecyclerView = findViewById(R.id.recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setEmptyView(findViewById(R.id.id_empty_view));
    }

    @Override
    public void initData() {
        // The dialog is shown before the request. Each of the three callbacks below hides it, so
        // it never stays up after the reply.
        doShowLoadingDialog();
        APINewUtil.getUtil().getMessageSystemInfo(new WDNewNetServiceCallback<ResponseData<MessageSystemModel[]>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<MessageSystemModel[]>> call, Response<ResponseData<MessageSystemModel[]>> response,
                                     ResponseData<MessageSystemModel[]> result) {
                doHideLoadingDialog();
                // With no data the list stays as it was, but the adapter is still notified and the
                // empty view can appear.
                if (result.data != null) {
                    mDatas.addAll(Arrays.asList(result.data));
                    // The sort uses MessageSystemModel's natural order and runs over the whole
                    // list after the append.
                    Collections.sort(mDatas);
                }
                mAdapter.notifyDataSetChanged();
                // The loop breaks after the first unread notice is found, because one call marks
                // every system notice, so at most one request is sent.
                for (MessageSystemModel model : mDatas) {
                    if (!model.isRead()) {
                        APINewUtil.getUtil().updateMessageNoticeStatus(MESSAGE_TYPE.SYSTEM.getType(),
                                new NullNewNetServiceCallback<ResponseData>(MessageSystemActivity.this));
                        break;
                    }
                }
            }

            @Override
            protected void onClientError(int code, String errorMessage) {
                doHideLoadingDialog();
            }

            @Override
            protected void onFailure(Call<ResponseData<MessageSystemModel[]>> call, NetworkFailure t) {
                doHideLoadingDialog();
            }
        });
    }
}
