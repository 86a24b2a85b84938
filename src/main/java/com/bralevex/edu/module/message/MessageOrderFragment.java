/*
 * Shows a paged list of message entries in a pull-to-refresh list inside a fragment. onCreateView
 * sets up the list and adapter and loads page 1. Pulling down resets page to 1 and reloads;
 * pulling up requests the page after the last one loaded. The fetch callback ends the refresh
 * indicator, allows or blocks pulling up by comparing cur_page with total_page, clears the shared
 * mData on a first-page load, appends the content and notifies OrderAdapter, which draws mData
 * rows through ViewHolder.
 */
package com.bralevex.edu.module.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.MessageResult;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MessageOrderFragment extends Fragment {

    /**
     * Root view, inflated and bound only while still null, so a later onCreateView returns the
     * same view tree.
     */
    ViewGroup mView;
    @BindView(R.id.list_message_order)
    PullToRefreshListView mListOrder;


    /**
     * Next page to request. It advances only in onSuccess, so a client error or failure leaves it
     * unchanged and the next pull asks for the same page again.
     */
    int page = 1;

    private OrderAdapter mAdapter;
    List<MessageResult.MessageContent> mData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = (ViewGroup) inflater.inflate(R.layout.fragment_message_order, container, false);
            ButterKnife.bind(this, mView);
        }

        // mData and the adapter are recreated on every onCreateView, so the old rows are dropped
        // and the page-1 fetch below refills the list.
        mData = new ArrayList<>();
        mAdapter = new OrderAdapter();

        // BOTH allows loading more pages. onSuccess narrows it to pull-down only once the last
        // page is reached and restores it while more pages remain.
        mListOrder.setMode(PullToRefreshBase.Mode.BOTH);
        mListOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting page makes onSuccess clear mData before adding, so a pull-down
                // replaces the rows instead of appending to them.
                page = 1;
                fetchNoticeList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page already points one past the last loaded page, so this requests the next
                // one.
                fetchNoticeList();
            }
        });

        mListOrder.setAdapter(mAdapter);

        page = 1;
        fetchNoticeList();

        return mView;
    }


    private void fetchNoticeList() {
        // Each of the three callbacks calls onRefreshComplete, so the pull indicator stops however
        // the request ends.
        APIUtil.getUtil().fetchNoticeList(1, page, new WDNetServiceCallback<ResponseData<MessageResult>>(getActivity()) {

            @Override
            protected void onClientError(int errorCode, String msg) {
                mListOrder.onRefreshComplete();
            }

            @Override
            protected void onSuccess(Call<ResponseData<MessageResult>> call, Response<ResponseData<MessageResult>> response, ResponseData<MessageResult> result) {
                mListOrder.onRefreshComplete();

                // Example: cur_page 3 of total_page 3 allows only pull-down, while cur_page 2 of 3
                // keeps pull-up available for page 3.
                if (result.data.cur_page >= result.data.total_page) {
                    mListOrder.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mListOrder.setMode(PullToRefreshBase.Mode.BOTH);
                }

                // page still holds the number just requested here, because it is incremented only
                // after this check; a page-1 response therefore replaces the list.
                if (page == 1) {
                    mData.clear();
                }

                page++;

                // A null content still counts as a loaded page: page has already advanced.
                if (result.data.content != null) {
                    mData.addAll(result.data.content);
                }
                mAdapter.notifyDataSetChanged();
            }


            @Override
            protected void onFailure(Call<ResponseData<MessageResult>> call, NetworkFailure t) {
                mListOrder.onRefreshComplete();
            }
        });
    }


    public class OrderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Null-guarded, so the list shows zero rows if mData is absent.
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
            ViewHolder holder = null;
            // A new row gets its holder stored as its tag; a recycled row reuses the holder from
            // its tag and skips the view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_message_order, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final MessageResult.MessageContent item = mData.get(position);

            holder.mTitle.setText(item.title);
            holder.mTime.setText(item.create_time);
            holder.mContent.setText(item.content);
            // The order_sn view shows the item's from field.
            holder.mOrderSn.setText(item.from);

            return convertView;
        }


        /**
         * Holds the row's four text views, filled by binding this holder against the inflated row.
         */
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
    }

}
