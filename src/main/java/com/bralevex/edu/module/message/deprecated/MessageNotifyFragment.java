/*
 * Shows a paged, pull-to-refresh list of notices from APIUtil.fetchNoticeList with the fixed first
 * argument 2, and draws an optional colored tag label on each row. The flow matches the apply
 * list. onCreateView binds the list and requests page 1, and each successful response replaces or
 * extends mData and refreshes NotifyAdapter. The shared page counter moves forward only on
 * success. No tap handling is set on these rows.
 */
package com.bralevex.edu.module.message.deprecated;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.MessageResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ScreenSizeUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MessageNotifyFragment extends Fragment {

    PullToRefreshListView mListNotify;
    ViewGroup mView;
    /**
     * Next page to request; pull-down resets it to 1 and only onSuccess advances it.
     */
    int page = 1;
    private NotifyAdapter mAdapter;
    List<MessageResult.MessageContent> mData;

    public MessageNotifyFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and binding happen only while mView is null, so a repeated onCreateView reuses
        // the first layout and the bound list.
        if (mView == null) {
            mView = (ViewGroup) inflater.inflate(R.layout.fragment_message_notify, container, false);
            ButterKnife.bind(this, mView);
        }
        mAdapter = new NotifyAdapter();
        mData = new ArrayList<>();
        // Starts with both directions enabled; onSuccess switches to PULL_FROM_START once cur_page
        // reaches total_page.
        mListNotify.setMode(PullToRefreshBase.Mode.BOTH);
        mListNotify.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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
        mListNotify.setAdapter(mAdapter);
        page = 1;
        fetchNoticeList();
        return mView;
    }

    private void fetchNoticeList() {
        APIUtil.getUtil().fetchNoticeList(2, page, new WDNetServiceCallback<ResponseData<MessageResult>>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData<MessageResult>> call, Response<ResponseData<MessageResult>> response, ResponseData<MessageResult> result) {
                mListNotify.onRefreshComplete();
                // For example, cur_page 2 of total_page 2 leaves only pull-down, while cur_page 1
                // of 2 keeps pull-up for the next page.
                if (result.data.cur_page >= result.data.total_page) {
                    mListNotify.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mListNotify.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // A page-1 response replaces the list, so after a pull-down the old rows remain
                // until this success clears them.
                if (page == 1) {
                    mData.clear();
                }
                // The counter grows even if content is null, so the next pull-up asks for the
                // following page.
                page++;
                if (result.data.content != null) {
                    mData.addAll(result.data.content);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(Call<ResponseData<MessageResult>> call, NetworkFailure t) {
                mListNotify.onRefreshComplete();
            }

            @Override
            protected void onClientError(int code, String message) {
                mListNotify.onRefreshComplete();
            }
        });
    }

    public class NotifyAdapter extends BaseAdapter {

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
            // convertView is reused when the list passes one back, and its ViewHolder comes from
            // the tag set when that row was first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_notify, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MessageResult.MessageContent messageContent = mData.get(position);
            holder.mTitle.setText(messageContent.title);
            holder.mTime.setText(messageContent.create_time);
            holder.mContent.setText(messageContent.content);
            holder.mOrderSn.setText(messageContent.from);
            // Visibility is set in both branches because a recycled row may have hidden or shown
            // the tag for a previous message.
            if (TextUtils.isEmpty(messageContent.tag)) {
                holder.mTag.setVisibility(View.GONE);
            } else {
                holder.mTag.setVisibility(View.VISIBLE);
                // The background color is tag_color when present, else main_color, and
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse. A
                // new GradientDrawable is built on each bind, with a corner radius from
                // ScreenSizeUtil.dip2px(2).
                GradientDrawable gradientDrawable = new GradientDrawable();
                //指定颜色
                int color = TextUtils.isEmpty(messageContent.tag_color) ? ContextCompat.getColor(getActivity(), R.color.main_color) : Color.parseColor(messageContent.tag_color);
                //指定圆角
                int radius = ScreenSizeUtil.dip2px(2);
                gradientDrawable.setColor(color);
                gradientDrawable.setCornerRadius(radius);
                holder.mTag.setBackgroundDrawable(gradientDrawable);
                holder.mTag.setText(messageContent.tag);
            }
            return convertView;
        }

        public class ViewHolder {
            TextView mTag;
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
