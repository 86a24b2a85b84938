/*
 * Shows a paged, pull-to-refresh list of notices fetched by fetchNoticeList with 3 as its first
 * argument, and opens a friend list or a likes list when certain rows are tapped. onCreateView
 * wires the list, its adapter and its listeners, then requests page 1. Pull-down resets page to 1
 * before fetching, and pull-up fetches the current page. A successful response clears the shared
 * mData when page is 1, appends the new items, advances page and redraws the adapter, which reads
 * mData directly for its count and its rows.
 */
package com.bralevex.edu.module.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;
import com.bralevex.edu.base.HflApplication;
import com.bralevex.edu.module.community.LikesMemberActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.MessageResult;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.widget.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MessageApplyFragment extends Fragment {

    @BindView(R.id.list_message_apply)
    PullToRefreshListView mListApply;

    /**
     * Kept across onCreateView calls, so the layout is inflated and bound only the first time and
     * reused afterwards.
     */
    ViewGroup mView;

    private ApplyAdapter mAdapter;

    /**
     * Shared by the callbacks and the adapter: replaced with an empty list in each onCreateView,
     * cleared on a page-1 success and appended to on every success.
     */
    List<MessageResult.MessageContent> mData;

    /**
     * Next page to request. It rises only after a successful response, so after the first load the
     * next pull-up asks for page 2.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = (ViewGroup) inflater.inflate(R.layout.fragment_message_apply, container, false);
            ButterKnife.bind(this, mView);
        }

        // Adapter and data are recreated on every call even when mView is reused, so earlier rows
        // are dropped and page 1 is loaded again.
        mAdapter = new ApplyAdapter();
        mData = new ArrayList<>();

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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is treated as one past the mData index, so a tap at position 1 reads
                // index 0. link_type 3 opens the friend list, 4 opens the likes list, and any
                // other value does nothing.
                if (mData.get(position - 1).link_type == 3) {
                    startActivity(new Intent(getActivity(), NewFriendListActivity.class));
                } else if (mData.get(position - 1).link_type == 4) {
                    startActivity(new Intent(getActivity(), LikesMemberActivity.class));
                }
            }
        });

        // Resets the page so that a recreated view starts from page 1 even after earlier pull-ups
        // raised page.
        page = 1;

        fetchNoticeList();

        return mView;
    }

    private void fetchNoticeList() {
        // Failures and client errors stop the refresh spinner; page stays unchanged for a retry.
        APIUtil.getUtil().fetchNoticeList(3, page, new WDNetServiceCallback<ResponseData<MessageResult>>(getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mListApply.onRefreshComplete();
            }

            @Override
            protected void onSuccess(Call<ResponseData<MessageResult>> call, Response<ResponseData<MessageResult>> response, ResponseData<MessageResult> result) {
                mListApply.onRefreshComplete();

                // Once the last page is reached, pull-up is disabled; for example cur_page 3 of
                // total_page 3 leaves only pull-down. While more pages remain, BOTH is restored.
                if (result.data.cur_page >= result.data.total_page) {
                    mListApply.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mListApply.setMode(PullToRefreshBase.Mode.BOTH);
                }

                // Only a page-1 result replaces the list; later pages append to it. For example,
                // after pages 1 and 2 have loaded, page is 3 and the next pull-up adds a third
                // batch.
                if (page == 1) {
                    mData.clear();
                }

                page++;

                // A null content still counts as a loaded page: page advances and the adapter
                // refreshes with no new rows.
                if (result.data.content != null) {
                    mData.addAll(result.data.content);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(Call<ResponseData<MessageResult>> call, NetworkFailure t) {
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
            ViewHolder viewHolder;

            // A row view is inflated only when the list supplies no recycled view. A recycled view
            // carries its holder in its tag, so the id lookups happen once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_apply, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            MessageResult.MessageContent item = mData.get(position);

            viewHolder.mTitle.setText(item.title);
            viewHolder.mTime.setText(item.create_time);
            viewHolder.mContent.setText(item.content);
            viewHolder.mOrderSn.setText(item.from);

            // Loads the avatar through the application context and crops it to a circle. Loading
            // into a recycled image view replaces the request left over from that view's earlier
            // row.
            Glide.with(HflApplication.getAppCtx())
                    .load(item.notice_pic)
                    .transform(new GlideCircleTransform(getActivity()))
                    .into(viewHolder.mAvatar);

            return convertView;
        }

        /**
         * Holds one row's five views, which are bound by ButterKnife from the given row view in
         * the constructor.
         */
        public class ViewHolder {

            @BindView(R.id.user_avatar)
            ImageView mAvatar;

            @BindView(R.id.title)
            TextView mTitle;

            @BindView(R.id.time)
            TextView mTime;

            @BindView(R.id.content)
            TextView mContent;

            @BindView(R.id.order_sn)
            TextView mOrderSn;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
