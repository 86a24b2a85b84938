/*
 * Shows the user's chat groups in a pull-to-refresh list and opens a chat screen when a row is
 * tapped. Data comes from two lists: grouplist, the chat SDK's groups (locally cached, fetched by
 * id, or joined groups from the server), and activeList, group records from the app's own API.
 * Every update runs bindAction and then filter. bindAction rebuilds datas from grouplist with each
 * group's conversation, and filter narrows datas using activeList and the user's group id before
 * notifying the adapter. These pairs run after network results, on resume, on refresh and on each
 * incoming message, with SDK callbacks first switched to the UI thread.
 */
package com.bralevex.edu.module.chart.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.bralevex.edu.module.chart.model.GroupLocal;
import com.bralevex.edu.module.chart.model.GroupModel;
import com.bralevex.edu.module.chart.model.GroupResult;
import com.bralevex.edu.module.chart.utils.filter.GroupFilterUtils;
import com.bralevex.edu.module.chart.view.activity.ChatActivity;
import com.bralevex.edu.module.chart.view.adapter.ChartGroupAdapter;
import com.bralevex.edu.module.chart.EaseConstant;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ChartMainFragment extends BaseFragment implements EMMessageListener {

    /**
     * Set by ChartMainFragment$$ViewBinder from R.id.recycler and nulled again on unbind.
     */
    PullToRefreshRecyclerView mRecyclerGroup;
    /**
     * This is the same list instance handed to the adapter, so it is cleared and refilled in place
     * rather than reassigned.
     */
    List<GroupModel> datas;
    ChartGroupAdapter mAdapter;
    /**
     * Source list for bindAction. It is replaced on refresh and appended to when the user's own
     * group is fetched.
     */
    List<EMGroup> grouplist;

    BroadcastReceiver subReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(subReceiver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();

        // This registration pairs with the unregister in onDestroy; unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        getActivity().registerReceiver(subReceiver, intentFilter);
    }

    @Override
    public void initView() {

        datas = new ArrayList<>();
        mAdapter = new ChartGroupAdapter(getActivity(), datas);

        // activeList must exist before initData's API callback appends to it, and filter does
        // nothing while it is null.
        activeList = new ArrayList<>();

        mRecyclerGroup.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerGroup.setAdapter(mAdapter);
        // BOTH lets pull-down and pull-up each reach the same listener, so either gesture reloads
        // the whole list.
        mRecyclerGroup.setMode(PullToRefreshBase.Mode.BOTH);
        mRecyclerGroup.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                doRefresh();
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<GroupModel>() {
            @Override
            public void onItemClick(View view, int position, GroupModel data) {
                // Keys read by ChatActivity: the group's id goes under userId, and chatType marks
                // a group chat.
                Bundle bundle = new Bundle();
                //环信ID
                bundle.putString("userId", data.getGroup().getGroupId());
                //群名称
                bundle.putString("group", data.getName());
                bundle.putString("nickName", data.getNickname());
                //类型
                bundle.putInt("chatType", EaseConstant.CHATTYPE_GROUP);
                bundle.putBoolean("isClassType", data.isClassType());
                ActivityUtils.startActivity(ChartMainFragment.this.getActivity(), ChatActivity.class, bundle);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart_main;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

        EMClient.getInstance().chatManager().getUnreadMessageCount();

        // These are the locally cached groups; the loop below keeps the last one whose id equals
        // the user's hx_group_id.
        grouplist = EMClient.getInstance().groupManager().getAllGroups();

        EMGroup myGroup = null;

        for(EMGroup gourp : grouplist){
            if(gourp.getGroupId().equals(HflApplication.getAppCtx().getUserInfo().hx_group_id)){
                myGroup = gourp;
            }
        }

        // the user's own group is not cached locally yet, so fetch it from the server
        if(myGroup == null){
            EMClient.getInstance().groupManager().asyncGetGroupFromServer(HflApplication.getAppCtx().getUserInfo().hx_group_id, new EMValueCallBack<EMGroup>() {
                @Override
                public void onSuccess(EMGroup value) {
                    final EMGroup finalGroup = value;
                    // getActivity() is null if the fragment is detached before the server answers;
                    // the result is then dropped.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Added to the list bindAction reads, so the user's group shows up
                            // after the rebuild below.
                            grouplist.add(finalGroup);

                            bindAction();
                            filter();
                        }
                    });
                }

                @Override
                public void onError(int error, String errorMsg) {

                }
            });
        } else {
            bindAction();
            filter();
        }

        // This request is independent of the group lookup above, and each of them ends with its
        // own bindAction and filter; until it succeeds, filter uses whatever activeList already
        // holds.
        APIUtil.getUtil().getGroup(new WDNetServiceCallback<ResponseData<GroupResult[]>>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData<GroupResult[]>> call, Response<ResponseData<GroupResult[]>> response, ResponseData<GroupResult[]> result) {
                GroupResult[] models = result.data;

                // Results are appended rather than replacing earlier ones, so each call to
                // initData adds its records again.
                if(models != null && models.length > 0){
                    for(int i = 0; i < models.length; i++){
                        activeList.add(models[i]);
                    }
                }

                GroupLocal gl = new GroupLocal();

                gl.setList(activeList);
                // The accumulated list is persisted through GroupLocal before the view is
                // refreshed.
                gl.save();

                bindAction();
                filter();
            }

            @Override
            protected void onFailure(Call<ResponseData<GroupResult[]>> call, NetworkFailure t) {

            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Replaces the group list with the joined groups from the server and only then ends the
     * refresh spinner; on error the spinner is completed without changing the list.
     */
    void doRefresh(){
        EMClient.getInstance().chatManager().getUnreadMessageCount();

        EMClient.getInstance().groupManager().asyncGetJoinedGroupsFromServer(new EMValueCallBack<List<EMGroup>>() {
            @Override
            public void onSuccess(List<EMGroup> value) {

                final List<EMGroup> finalGroupList = value;

                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The server list replaces grouplist outright, so the own group added in
                        // initData stays only if the server also returns it.
                        grouplist = finalGroupList;
                        bindAction();
                        filter();

                        // Called only after the rebuild, so the spinner stops once the new rows
                        // are in place.
                        mRecyclerGroup.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onError(int error, String errorMsg) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerGroup.onRefreshComplete();
                    }
                });
            }
        });
    }

    List<GroupResult> activeList;

    /**
     * Rebuilds datas from scratch with one GroupModel per group, each paired with the SDK
     * conversation for that group id; for example, three groups give three models whatever filter
     * removed last time. It does nothing until both lists exist.
     */
    void bindAction(){
        if(datas != null && grouplist != null){
            datas.clear();

            for(EMGroup group : grouplist){
                GroupModel model = new GroupModel();
                EMConversation convers = EMClient.getInstance().chatManager().getConversation(group.getGroupId(), EMConversation.EMConversationType.GroupChat);

                model.setGroup(group);
                model.setConversation(convers);

                datas.add(model);
            }
        }
    }

    /**
     * Works on whatever datas holds, so every caller first runs bindAction to rebuild it; run
     * alone, it would narrow an already narrowed list.
     */
    void filter(){
        if(datas != null && activeList != null){
            List<GroupModel> filterList = GroupFilterUtils.filter(datas, activeList, HflApplication.getAppCtx().getUserInfo().hx_group_id);

            // The result is copied back into datas instead of assigning filterList, which keeps
            // the list instance given to the adapter.
            datas.clear();
            datas.addAll(filterList);

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener lives from onResume to onStop, so messages that arrive while stopped do not
        // refresh the list; the rebuild below catches up on return.
        EMClient.getInstance().chatManager().addMessageListener(this);

        bindAction();
        filter();
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        // Posted to the UI thread because the rebuild changes datas and notifies the adapter; a
        // fresh rebuild picks up each group's current conversation.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bindAction();
                filter();
            }
        });
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {

    }

    @Override
    public void onMessageRead(List<EMMessage> list) {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {

    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {

    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {

    }
}
