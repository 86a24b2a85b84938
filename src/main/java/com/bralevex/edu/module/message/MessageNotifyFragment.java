/*
 * Shows a paged, pull-to-refresh list of notices fetched by fetchNoticeList with 2 as its first
 * argument, with each row showing an optional colored tag badge. onCreateView inflates and binds
 * the layout once, then attaches the adapter and listeners and loads page 1. Pull-down reloads
 * from page 1 and pull-up loads the current page. On success the callback replaces or extends the
 * shared mData depending on page, advances page and redraws the rows. Rows do not react to taps.
 */
package com.bralevex.edu.module.message;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.bralevex.edu.utils.ScreenSizeUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MessageNotifyFragment extends Fragment {

    @BindView(R.id.list_message_notify)
    PullToRefreshListView mListNotify;

    /**
     * Reused across onCreateView calls, so inflation and binding happen only while it is still
     * null.
     */
    ViewGroup mView;

    private NotifyAdapter mAdapter;

    /**
     * Rows shared by the fetch callback and the adapter. Each onCreateView starts it empty, and
     * each success clears it on page 1 before appending.
     */
    List<MessageResult.MessageContent> mData;

    /**
     * Page to request next. It advances only on success, so a failed pull-up retries the same
     * page.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = (ViewGroup) inflater.inflate(R.layout.fragment_message_notify, container, false);
            ButterKnife.bind(this, mView);
        }

        // Recreated on every onCreateView, so a reused view loses its old rows and reloads from
        // page 1.
        mAdapter = new NotifyAdapter();
        mData = new ArrayList<>();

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

        // Resets a page left higher by earlier pull-ups before the first fetch of this view.
        page = 1;
        fetchNoticeList();

        return mView;
    }

    private void fetchNoticeList() {
        // A failed request stops the spinner and leaves page unchanged.
        APIUtil.getUtil().fetchNoticeList(2, page, new WDNetServiceCallback<ResponseData<MessageResult>>(getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mListNotify.onRefreshComplete();
            }

            @Override
            protected void onSuccess(Call<ResponseData<MessageResult>> call, Response<ResponseData<MessageResult>> response, ResponseData<MessageResult> result) {
                mListNotify.onRefreshComplete();

                // Disables pull-up after the last page, e.g. cur_page 5 of total_page 5, and
                // restores BOTH while more pages remain.
                if (result.data.cur_page >= result.data.total_page) {
                    mListNotify.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mListNotify.setMode(PullToRefreshBase.Mode.BOTH);
                }

                // A page-1 result replaces the list and later pages append to it. For example,
                // after page 1 has loaded, page becomes 2 and a pull-up adds the second batch.
                if (page == 1) {
                    mData.clear();
                }

                page++;

                // When content is null, page still advances and the adapter still refreshes, with
                // no rows added.
                if (result.data.content != null) {
                    mData.addAll(result.data.content);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(Call<ResponseData<MessageResult>> call, NetworkFailure t) {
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
            ViewHolder viewHolder;

            // A new row view is inflated only when no recycled view is given. Recycled views bring
            // their holder in the tag, so the lookups run once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_notify, null);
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

            // A row with a tag shows the badge; a row without one hides it, which also clears a
            // badge left on a recycled view.
            if (!TextUtils.isEmpty(item.tag)) {
                viewHolder.mTag.setVisibility(View.VISIBLE);

                // A new drawable is built for each bind, so recycled rows never share or carry
                // over a background color.
                GradientDrawable gd = new GradientDrawable();
                int tagColor;

                // An empty tag_color falls back to the app's main color. Otherwise
                // Color.parseColor reads a string such as #FF8800 and throws
                // IllegalArgumentException for a format it cannot parse.
                if (TextUtils.isEmpty(item.tag_color)) {
                    tagColor = ContextCompat.getColor(getActivity(), R.color.main_color);
                } else {
                    tagColor = Color.parseColor(item.tag_color);
                }

                int roundRadius = ScreenSizeUtil.dip2px(2);
                gd.setColor(tagColor);
                gd.setCornerRadius(roundRadius);

                viewHolder.mTag.setBackgroundDrawable(gd);
                viewHolder.mTag.setText(item.tag);
            } else {
                viewHolder.mTag.setVisibility(View.GONE);
            }

            return convertView;
        }

        public class ViewHolder {

            /**
             * A TextView despite its img_tag id: it shows the tag text on the rounded colored
             * background.
             */
            @BindView(R.id.img_tag)
            TextView mTag;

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
