/*
 * Shows a paged, pull-to-refresh list of messages fetched by APIUtil.fetchNoticeList with the
 * fixed first argument 3, and opens another screen when certain rows are tapped. onCreateView
 * binds the list, wires the refresh listener and adapter, and requests page 1. Each successful
 * response either replaces mData (page 1) or extends it, then notifies ApplyAdapter, which draws
 * rows straight from mData. The page counter is shared by the listener and the callback: pull-down
 * resets it to 1, and only a success advances it.
 */
package com.bralevex.edu.module.message.deprecated;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.MessageResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.utils.GlideCircleTransform;
import com.bralevex.edu.module.community.view.activity.LikesMemberActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MessageApplyFragment extends Fragment {

    PullToRefreshListView mListApply;
    ViewGroup mView;
    /**
     * Number of the next page to request; it starts at 1 and is advanced only by a successful
     * response.
     */
    int page = 1;
    private ApplyAdapter mAdapter;
    List<MessageResult.MessageContent> mData;

    public MessageApplyFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is kept across calls, so inflating and binding happen only the first time; later
        // calls reuse the same layout and the already bound list.
        if (mView == null) {
            mView = (ViewGroup) inflater.inflate(R.layout.fragment_message_apply, container, false);
            ButterKnife.bind(this, mView);
        }
        mAdapter = new ApplyAdapter();
        mData = new ArrayList<>();
        // BOTH allows pull-down to reload and pull-up to load the next page; onSuccess narrows
        // this once the last page is reached.
        mListApply.setMode(PullToRefreshBase.Mode.BOTH);
        mListApply.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                fetchNoticeList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                fetchNoticeList();
            }
        });
        mListApply.setAdapter(mAdapter);
        mListApply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The tapped position is one ahead of its mData index, so position 1 reads
                // mData.get(0). link_type 3 opens the new-friend list, 4 opens the likes list, and
                // any other value does nothing.
                if (mData.get(position - 1).link_type == 3) {
                    // 新朋友
                    startActivity(new Intent(getActivity(), NewFriendListActivity.class));
                } else if (mData.get(position - 1).link_type == 4) {
                    // 点赞
                    startActivity(new Intent(getActivity(), LikesMemberActivity.class));
                }
            }
        });
        // Reset before the first request so a reused fragment starts again from page 1.
        page = 1;
        fetchNoticeList();
        return mView;
    }

    private void fetchNoticeList() {
        APIUtil.getUtil().fetchNoticeList(3, page, new WDNetServiceCallback<ResponseData<MessageResult>>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData<MessageResult>> call, Response<ResponseData<MessageResult>> response, ResponseData<MessageResult> result) {
                mListApply.onRefreshComplete();
                // With cur_page 1 and total_page 3, pull-up stays on; once cur_page reaches 3, the
                // mode becomes PULL_FROM_START and only pull-down remains.
                if (result.data.cur_page >= result.data.total_page) {
                    mListApply.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mListApply.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // page is read when the response arrives, so after a pull-down the old rows stay
                // visible until this first-page success clears them.
                if (page == 1) {
                    mData.clear();
                }
                // Incremented even when content is null, so an empty page still moves the counter
                // forward; a success for page 2 sets page to 3.
                page++;
                if (result.data.content != null) {
                    mData.addAll(result.data.content);
                }
                mAdapter.notifyDataSetChanged();
            }

            // On failure page stays unchanged, so a later pull retries the same page.
            @Override
            protected void onFailure(Call<ResponseData<MessageResult>> call, NetworkFailure t) {
                mListApply.onRefreshComplete();
            }

            @Override
            protected void onClientError(int code, String message) {
                mListApply.onRefreshComplete();
            }
        });
    }

    public class ApplyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated, and its ViewHolder is stored as the tag,
            // only when convertView is null; otherwise the holder saved earlier is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_apply, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every field is set on each call, since a recycled row still shows the values of the
            // message it last displayed.
            MessageResult.MessageContent messageContent = mData.get(position);
            holder.mTitle.setText(messageContent.title);
            holder.mTime.setText(messageContent.create_time);
            holder.mContent.setText(messageContent.content);
            holder.mOrderSn.setText(messageContent.from);
            Glide.with(HflApplication.getAppCtx())
                    .load(messageContent.notice_pic)
                    .transform(new GlideCircleTransform(getActivity()))
                    .into(holder.mAvatar);
            return convertView;
        }

        public class ViewHolder {
            ImageView mAvatar;
            TextView mTitle;
            TextView mTime;
            TextView mContent;
            TextView mOrderSn;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
