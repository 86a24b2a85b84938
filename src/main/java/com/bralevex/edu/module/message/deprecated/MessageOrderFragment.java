/*
 * Shows a paged list of order messages in a pull-to-refresh list that can load from either end.
 * onCreateView inflates the layout once, binds the list, wires the refresh listener and adapter,
 * then requests page 1. fetchNoticeList sends the current page number, and its callback appends
 * results to mData and advances page. The adapter reads mData directly, so the callback's clear or
 * addAll followed by notifyDataSetChanged keeps the list in step. Pull-down resets page to 1 so
 * the next result replaces the list, while pull-up keeps page so the next result is appended.
 */
package com.bralevex.edu.module.message.deprecated;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.MessageResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MessageOrderFragment extends Fragment {

    @BindView(R.id.list_message_order)
    PullToRefreshListView mListOrder;

    /**
     * The inflated root is kept across view recreations; when it already exists, inflation and
     * binding are skipped and the same view is returned.
     */
    ViewGroup mView;

    /**
     * Rows accumulated across all loaded pages; the adapter renders straight from this list.
     */
    List<MessageResult.MessageContent> mData;

    private OrderAdapter mAdapter;

    /**
     * Number of the next page to request; starts at 1 and each successful response advances it.
     */
    int page = 1;

    public MessageOrderFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = (ViewGroup) inflater.inflate(R.layout.fragment_message_order, container, false);
            ButterKnife.bind(this, mView);
        }
        // mData and the adapter are rebuilt on every call even when mView is reused, so earlier
        // rows are dropped and page 1 is requested again below.
        mData = new ArrayList<>();

        mAdapter = new OrderAdapter();

        // BOTH enables pull-down refresh and pull-up load-more; the success callback narrows it to
        // PULL_FROM_START once the last page has arrived.
        mListOrder.setMode(PullToRefreshBase.Mode.BOTH);

        mListOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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

        mListOrder.setAdapter(mAdapter);

        page = 1;
        fetchNoticeList();

        return mView;
    }


    private void fetchNoticeList() {
        // The first argument is the constant 1 and page supplies the page number; every response
        // goes to the callback below.
        APIUtil.getUtil().fetchNoticeList(1, page, new
                WDNetServiceCallback<ResponseData<MessageResult>>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData<MessageResult>> call, Response<ResponseData<MessageResult>> response, ResponseData<MessageResult> result) {

                // Ends the refresh indicator before any other handling, so it stops whether or not
                // rows arrived.
                mListOrder.onRefreshComplete();

                // Example: cur_page 3 with total_page 3 turns off pull-up, so no further pages are
                // requested, while pull-down stays available.
                if (result.data.cur_page >= result.data.total_page) {
                    mListOrder.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mListOrder.setMode(PullToRefreshBase.Mode.BOTH);
                }

                // page still holds the number just requested, so a page-1 response replaces the
                // list instead of adding to it.
                if (page == 1) {
                    mData.clear();
                }

                // Incremented even when content is null, so the next pull-up asks for the
                // following page.
                page++;

                if (result.data.content != null) {
                    mData.addAll(result.data.content);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mListOrder.onRefreshComplete();
            }

            @Override
            protected void onFailure(Call<ResponseData<MessageResult>> call, NetworkFailure t) {
                mListOrder.onRefreshComplete();
            }
        });
    }


    /**
     * The count comes from mData; getItem and getItemId return placeholders, so rows are reached
     * only through getView's direct lookup.
     */
    public class OrderAdapter extends BaseAdapter {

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

        public class ViewHolder {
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled view carries its ViewHolder in the tag, so each row view is inflated and
            // bound only once.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_message_order, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final MessageResult.MessageContent orderItem = mData.get(position);
            holder.mTitle.setText(orderItem.title);
            holder.mTime.setText(orderItem.create_time);
            holder.mContent.setText(orderItem.content);
            // The order-number field displays the item's from value.
            holder.mOrderSn.setText(orderItem.from);
            return convertView;
        }


    }

}
