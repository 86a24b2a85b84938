/*
 * Shows a paged, pull-to-refresh list of refund records for the order type given in the
 * "order_type" argument. onViewCreated reads that type and loads the first page. A pull-down
 * resets page to 1 and a pull-up loads the next page, and both go through fetchOrderListResult.
 * Its success callback fills mData, refreshes RefundAdapter and advances page. Each row's detail
 * button opens ServiceDetailActivity with request code 1111, and an OK result reloads the list
 * from page 1.
 */
package com.bralevex.edu.module.order.deprecated;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.OrderListResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.market.deprecated.ServiceDetailActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class
MyRefundListFragment extends Fragment {
    /**
     * The root view is cached here, so a later onCreateView call reuses the layout that is already
     * inflated and bound.
     */
    ViewGroup mView;
    PullToRefreshListView mListOrder;

    private RefundAdapter mAdapter;

    /**
     * The next page number to request. It starts at 1, is reset to 1 before a full reload and is
     * incremented only after a successful load.
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and binding happen only the first time. The adapter, item listener, mode and
        // refresh listener below are set again on every call.
        if (mView == null) {
            mView = (ViewGroup) inflater.inflate(R.layout.fragment_order_list, container, false);
            ButterKnife.bind(this, mView);
        }
        mAdapter = new RefundAdapter();

        mListOrder.setAdapter(mAdapter);
        mListOrder.setOnItemClickListener((parent, view, position, id) -> {

        });
        // BOTH allows pull-down and pull-up. The success callback narrows this to PULL_FROM_START
        // once the last page arrives, so a full reload must set it back.
        mListOrder.setMode(PullToRefreshBase.Mode.BOTH);
        mListOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting page before fetching makes the callback clear mData, so the list is
                // replaced rather than appended to.
                page = 1;
                mListOrder.setMode(PullToRefreshBase.Mode.BOTH);
                fetchOrderListResult();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page already points past the last loaded page, because onSuccess increments it.
                fetchOrderListResult();
            }
        });
        return mView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1111 is the request code passed to startActivityForResult from a row's detail button.
        // Only an OK result from that screen triggers a reload.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            page = 1;
            mListOrder.setMode(PullToRefreshBase.Mode.BOTH);
            fetchOrderListResult();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same type is sent with every page request, so it must be set before the first fetch.
        type = getArguments().getInt("order_type");
        fetchOrderListResult();
    }

    int type;


    /**
     * Backing list for RefundAdapter. It is cleared on page-1 loads and extended on later pages.
     */
    private List<OrderListResult.OrderData> mData = new ArrayList<>();

    private void fetchOrderListResult() {
        // Every callback path ends the refresh indicator. Only onSuccess changes mData or page, so
        // a failed load leaves page unchanged and the same page can be retried.
        APIUtil.getUtil().fetchOrderList(page, type, new WDNetServiceCallback<ResponseData<OrderListResult>>(getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mListOrder.onRefreshComplete();
            }

            @Override
            protected void onSuccess(Call<ResponseData<OrderListResult>> call, Response<ResponseData<OrderListResult>> response, ResponseData<OrderListResult> result) {
                mListOrder.onRefreshComplete();
                if (!mListOrder.setEmptyView) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_blank, null);
                    mListOrder.setEmptyView(view);
                }
                // Clearing only for page 1 is what makes a pull-down a replace and a pull-up an
                // append.
                if (page == 1) {
                    mData.clear();
                }
                // For example, with total 25, current_page 3 and per_page 10, the check 25 <= 30
                // holds, so pull-up is turned off. With current_page 2 the check 25 <= 20 fails,
                // and pull-up stays on.
                if (result.data.order_data.total <= (result.data.order_data.current_page * result.data.order_data.per_page)) {
                    mListOrder.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // A null page list adds nothing, yet page still advances; the adapter is told
                // either way, since a page-1 load has cleared mData.
                if (result.data.order_data.data != null) {
                    mData.addAll(result.data.order_data.data);
                }
                mAdapter.notifyDataSetChanged();
                // page is advanced even when no rows came back, so the next pull-up asks for the
                // page after this one.
                page++;
            }

            @Override
            protected void onFailure(Call<ResponseData<OrderListResult>> call, NetworkFailure t) {
                mListOrder.onRefreshComplete();
            }
        });
    }


    class RefundAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count comes straight from mData, so it is 0 until the first successful load.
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
            // A null convertView means a new row: it is inflated and bound once, and its holder is
            // stored as the tag. A recycled row gets its holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_refund, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // position comes from getCount, which is mData.size(), so it is within range as long
            // as mData is changed only on this thread before notifyDataSetChanged.
            final OrderListResult.OrderData item = mData.get(position);

            holder.mName.setText(item.fashion_name);
            holder.mNum.setText("X" + item.num);
            holder.mSize.setText(String.format(getResources().getString(R.string.market_size_label), item.chi_ma));
            holder.mPrice.setText("¥" + item.price);
            holder.mRefundSn.setText("售后编号：" + item.refund_sn);
            holder.mType.setText(item.type);
            holder.mStatus.setText(item.status);
            // The listener is set again on every getView, so a recycled row opens the item now
            // shown, not the one it showed before.
            holder.mBtnDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ServiceDetailActivity.class);
                    intent.putExtra("refund_id", item.id);
                    intent.putExtra("orderType", item.order_type);
                    // The result comes back in onActivityResult under request code 1111.
                    startActivityForResult(intent, 1111);
                }
            });
            Glide.with(HflApplication.getAppCtx()).load(item.imgurl).into(holder.mProduct);
            return convertView;
        }

        public class ViewHolder {
            ImageView mProduct;
            TextView mName;
            TextView mNum;
            TextView mSize;
            TextView mPrice;
            TextView mRefundSn;
            TextView mType;
            TextView mStatus;
            TextView mBtnDetail;

            ViewHolder(View itemView) {
                // The row's views are filled in by the generated ViewHolder binder. A missing id
                // in item_refund fails here.
                ButterKnife.bind(this, itemView);
            }
        }

    }
}
