/*
 * Shows the message centre: a three-column grid of message categories above a vertical list of
 * messages, with a banner that prompts the user to turn on notifications. initView builds both
 * lists and their adapters and constructs a MessagePresenter; later calls go to the presenter
 * stored through setPresenter. A load runs initData, which shows a loading dialog and asks for the
 * category titles. showMessageTitle refreshes the grid and the unread banner, then asks for the
 * logistics messages, whose result arrives in showMessageList. complateLoaded hides the dialog.
 */
package com.bralevex.edu.module.message.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.NotifyManagerUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.scroll.NoScrollEmptyRecyclerView;
import com.bralevex.edu.module.message.model.MESSAGE_TYPE;
import com.bralevex.edu.module.message.model.MessageBean;
import com.bralevex.edu.module.message.model.MessageTitleBean;
import com.bralevex.edu.module.message.view.adapter.MessagePrimaryAdapter;
import com.bralevex.edu.module.message.view.adapter.MessageTitleAdapter;
import com.bralevex.edu.module.message.view.mvp.MessageContract;
import com.bralevex.edu.module.message.view.mvp.MessagePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageActivity extends BaseActivity implements MessageContract.View, View.OnClickListener {

    NoScrollEmptyRecyclerView mRecyclerView;
    RecyclerView mRecyclerTitle;
    MessagePrimaryAdapter mAdapter;
    List<MessageBean> mDatas;
    MessageTitleAdapter mAdapterTitle;
    List<MessageTitleBean> mDatasTitle;
    MessageContract.Presenter mPresenter;
    TextView mTvFlag;
    View mEmptyView;

    @Override
    public void onClick(View v) {
        // Only the notification switch layout is handled; it opens the system notification
        // settings for this app.
        if(v.getId() == R.id.lyt_switch){
            NotifyManagerUtils.openNotificationSettingsForApp(this);
        }
    }

    @Override
    public Context getContextImpl() {
        return this;
    }



    @Override
    public void showMessageTitle(MessageTitleBean[] data) {
        // The list is cleared and refilled in place rather than reassigned, because the title
        // adapter was built on this same list object; a null array leaves the grid empty.
        mDatasTitle.clear();
        if(data != null){
            mDatasTitle.addAll(Arrays.asList(data));
        }
        mAdapterTitle.notifyDataSetChanged();
        // The banner text is the content of the first category that has unread messages, and the
        // banner is hidden when there is none. For example, titles with unread counts 0, 2 and 5
        // show the second title's content.
        String str = mAdapterTitle.getUnReadTex();
        if(StringUtil.isNotEmpty(str)){
            mTvFlag.setText(str);
            mTvFlag.setVisibility(View.VISIBLE);
        } else {
            mTvFlag.setVisibility(View.GONE);
        }

       // The message list is requested only after the titles arrive, so each load fetches both, in
       // this order.
       mPresenter.getMessageList(MESSAGE_TYPE.LOGISTICS.getType(),1);
    }

    @Override
    public void showMessageList(List<MessageBean> datas) {
        // The same in-place refill as for the titles; a null list leaves the message list empty.
        mDatas.clear();
        if(datas != null){
            mDatas.addAll(datas);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void complateLoaded() {
        doHideLoadingDialog();
    }

    @Override
    public void setPresenter(MessageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_primary;
    }

    @Override
    public void initView() {
        initToolbar(R.string.notify_main);

        new MessagePresenter(this);
        mDatas = new ArrayList<>();
        mDatasTitle = new ArrayList<>();
        mAdapterTitle = new MessageTitleAdapter(this, mDatasTitle);
        // Categories fill a grid of three per row.
        mRecyclerTitle.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerTitle.setAdapter(mAdapterTitle);
        mAdapterTitle.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<MessageTitleBean>() {
            @Override
            public void onItemClick(View v, int pos, MessageTitleBean data) {
                // Each type string is compared with the constant first, so a null item type
                // selects no screen, and an unknown type does nothing.
                if(MESSAGE_TYPE.SYSTEM.getType().equals(data.getType())) {
                    ActivityUtils.startActivity(MessageActivity.this, MessageSystemActivity.class);
                } else if(MESSAGE_TYPE.LOGISTICS.getType().equals(data.getType())){
                    ActivityUtils.startActivity(MessageActivity.this, MessageLogisticsActivity.class);
                } else if(MESSAGE_TYPE.FEEDBACK.getType().equals(data.getType())){
                    ActivityUtils.startActivity(MessageActivity.this, MessageAdviseActivity.class);
                }
            }
        });
        mAdapter = new MessagePrimaryAdapter(this, mDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<MessageBean>() {
            @Override
            public void onItemClick(View v, int pos, MessageBean data) {
                // Each message picks its own destination through jump.
                data.jump(MessageActivity.this);
            }
        });

        ((TextView)mEmptyView.findViewById(R.id.tv_empty)).setText(R.string.notify_none_dynamic);
        ((ImageView)mEmptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.default_detail_none);
        // mEmptyView's text and image are set before the view is handed to the list.
        mRecyclerView.setEmptyView(mEmptyView);

    }

    @Override
    public void onResume() {
        super.onResume();
        // This is checked on every resume, so the banner hides once the user enables notifications
        // in settings and comes back.
        if (!NotifyManagerUtils.isNotifyEnabled(this)){
            findViewById(R.id.lyt_switch).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lyt_switch).setVisibility(View.GONE);
        }

        // Reloads only when titles have already been received, as when returning to the screen;
        // the null check covers a resume that comes before initView has created the list.
        if(mDatasTitle != null && mDatasTitle.size() > 0){
            initData();
        }
    }

    @Override
    public void initData() {
        doShowLoadingDialog();
        mPresenter.getMessageTitle();
    }
}
