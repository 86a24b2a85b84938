/*
 * Shows one filtered list of orders, loaded page by page. The type from the fragment arguments and
 * a page counter feed fetchOrderListResult, whose callback fills mData and refreshes OrderAdapter.
 * Each order row nests a FashionAdapter for its items and shows pay and cancel buttons according
 * to flags from the server. Cancel asks for confirmation and swaps in the server's updated order,
 * while pay requests a prepay result and opens PayActivity. Pull-down goes back to page one,
 * pull-up fetches the next page, and tapping a row opens the order detail screen.
 */
package com.bralevex.edu.module.order.deprecated;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bralevex.edu.core.net.model.ClothesListResult;
import com.bralevex.edu.core.net.model.OrderListResult;
import com.bralevex.edu.core.net.model.PrePayResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.widget.scroll.HflListView;
import com.bralevex.edu.module.market.deprecated.PayActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class MyOrderListFragment extends Fragment {
    PullToRefreshListView mListOrder;
    PrePayResult mPrePayResult;
    private OrderAdapter mAdapter;
    /**
     * Order filter, read from the arguments in onViewCreated and sent with every list request.
     */
    int type;
    ViewGroup mView;
    /**
     * Next page to request; pull-down sets it to 1, and it advances only after a successful fetch.
     */
    int  page =1;

    /**
     * Rows shown by OrderAdapter, in the order the server returns them; the list is cleared only
     * when page 1 arrives and is appended to otherwise.
     */
    private List<OrderListResult.OrderData> mData = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in mView, so inflating and binding run once per fragment
        // instance, while the adapter and listeners below are installed on every call.
        if(mView==null){
            mView  = (ViewGroup)inflater.inflate(R.layout.fragment_order_list,container,false);
            ButterKnife.bind(this,mView);
        }
        mAdapter = new OrderAdapter();
        mListOrder.setAdapter(mAdapter);
        mListOrder.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
            // The list reports positions one higher than the mData index, so tapping position 1
            // opens the order in mData.get(0).
            intent.putExtra("orderId", mData.get(position - 1).id);
            startActivity(intent);
        });
        // BOTH enables pull-down and pull-up; fetchOrderListResult narrows this to PULL_FROM_START
        // once the last page has loaded.
        mListOrder.setMode(PullToRefreshBase.Mode.BOTH);
        mListOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                // Turns pull-up back on, since the earlier load may have switched it off after
                // reaching its last page.
                mListOrder.setMode(PullToRefreshBase.Mode.BOTH);
                fetchOrderListResult();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                fetchOrderListResult();
            }
        });
        return mView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs an arguments bundle; the first fetch is made here, after type is read, so the
        // request carries the right filter.
        type = getArguments().getInt(MyOrdersActivity.ORDER_TYPE);
        fetchOrderListResult();

    }



    class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mData.size();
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
            if (convertView == null) {
                // Each row view is inflated once and its ViewHolder stored as the view's tag; a
                // recycled view reuses its holder, so every field below must be reset for the new
                // item.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_order, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final OrderListResult.OrderData item = mData.get(position);

            // Each bind creates a new FashionAdapter for this order's items; the nested list is
            // made non-focusable, non-clickable and disabled so it does not take taps meant for
            // the row.
            holder.mListFashion.setAdapter(new FashionAdapter(item.booking_fashion));
            holder.mListFashion.setFocusable(false);
            holder.mListFashion.setClickable(false);
            holder.mListFashion.setPressed(false);
            holder.mListFashion.setEnabled(false);


            holder.mOrderId.setText(String.format(getResources().getString(R.string.pay_order_sn), item.order_sn));
            holder.mStatus.setText(item.pay_status);
            holder.mExpressFee.setText("(含运费¥" + item.kuai_di_price + ")");
            holder.mTotalPrice.setText(item.total_price);
            holder.mNum.setText(item.total_num);

            // Only the exact string "0" hides a button; any other value, null included, shows it.
            // INVISIBLE keeps the button's space in the row.
            if ("0".equals(item.button.can_order_cancel)) {
                holder.mBtnCancelOrder.setVisibility(View.INVISIBLE);
            } else {
                holder.mBtnCancelOrder.setVisibility(View.VISIBLE);
                holder.mBtnCancelOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(getActivity()).setMessage("您确认要取消订单吗？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The order id is sent as a string here; client errors and
                                // failures are ignored, so the row stays as it was.
                                APIUtil.getUtil().cancelOrder("" + item.id, new WDNetServiceCallback<ResponseData<OrderListResult.OrderData>>(getActivity()) {
                                    @Override
                                    protected void onSuccess(Call<ResponseData<OrderListResult.OrderData>> call, Response<ResponseData<OrderListResult.OrderData>> response, ResponseData<OrderListResult.OrderData> result) {
                                        // Replaces the row in place with the server's updated
                                        // order. The row's current index is looked up again, so
                                        // nothing is inserted if a reload has since removed it.
                                        int index = mData.indexOf(item);
                                        if (index >= 0) {
                                            mData.set(index, result.data);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    protected void onClientError(int errorCode, String errorMsg) {

                                    }

                                    @Override
                                    protected void onFailure(Call<ResponseData<OrderListResult.OrderData>> call, NetworkFailure t) {

                                    }
                                });

                                // The dialog closes as soon as the request is sent, before any
                                // result arrives.
                                dialog.dismiss();

                            }
                        }).create().show();
                    }
                });

            }
            if ("0".equals(item.button.can_order_pay)) {
                holder.mBtnPay.setVisibility(View.INVISIBLE);
            } else {
                holder.mBtnPay.setVisibility(View.VISIBLE);
                holder.mBtnPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        APIUtil.getUtil().payOrder(item.id, new WDNetServiceCallback<ResponseData<PrePayResult>>(getActivity()) {
                            @Override
                            protected void onSuccess(Call<ResponseData<PrePayResult>> call, Response<ResponseData<PrePayResult>> response, ResponseData<PrePayResult> result) {
                                // Stored in a field, so each successful pay request overwrites the
                                // previous result.
                                mPrePayResult = result.data;
                                // Stamps the result with the device clock in milliseconds before
                                // it is passed on, so PayActivity gets the time the prepay
                                // arrived.
                                mPrePayResult.currentTime = System.currentTimeMillis();

                                Intent intent = new Intent(getContext(), PayActivity.class);
                                intent.putExtra("data", mPrePayResult);
                                intent.putExtra("orderId", result.data.user_order_id);
                                startActivity(intent);
                            }

                            @Override
                            protected void onClientError(int errorCode, String errorMsg) {

                            }

                            @Override
                            protected void onFailure(Call<ResponseData<PrePayResult>> call, NetworkFailure t) {

                            }
                        });

                    }
                });

            }

            // The action bar is hidden only when both flags are "0"; for example, cancel "0" with
            // pay "1" keeps it visible with just the pay button. Both branches set visibility
            // explicitly because the row view may be recycled from another order.
            if ("0".equals(item.button.can_order_cancel) && "0".equals(item.button.can_order_pay)) {
                holder.mLayoutAction.setVisibility(View.GONE);
            } else {
                holder.mLayoutAction.setVisibility(View.VISIBLE);
            }



            return convertView;
        }

        public class ViewHolder {
            TextView mOrderId;
            TextView mStatus;
            TextView mExpressFee;
            TextView mBtnPay;
            TextView mBtnCancelOrder;
            HflListView mListFashion;
            LinearLayout mLayoutAction;
            TextView mTotalPrice;
            TextView mNum;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    class FashionAdapter extends BaseAdapter {
        /**
         * Items of one order, passed in by OrderAdapter.getView each time a row is bound.
         */
        List<ClothesListResult.ClothesProduct.Fashion> mFashions;

        public FashionAdapter(List<ClothesListResult.ClothesProduct.Fashion> mFashions) {
            this.mFashions = mFashions;
        }

        @Override
        public int getCount() {
            return mFashions.size();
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
            if (convertView == null) {
                // Uses the same pattern as the order rows: inflate once and keep the holder in the
                // view's tag.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_fashion2, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ClothesListResult.ClothesProduct.Fashion fashion = mFashions.get(position);
            holder.mName.setText(fashion.name);
            // The count appears as, for example, "x2", and the price as "¥" followed by the raw
            // price text.
            holder.mNum.setText("x" + fashion.num);
            holder.mSize.setText(String.format(getResources().getString(R.string.market_size_label), fashion.size));
            holder.mPrice.setText("¥" + fashion.price);
            // Glide loads the picture with the application context, so the request is tied to that
            // context and not to this fragment's lifecycle.
            Glide.with(HflApplication.getAppCtx()).load(fashion.fileurl).into(holder.mProduct);
            return convertView;
        }

        public class ViewHolder {
            ImageView mProduct;
            TextView mName;
            TextView mNum;
            TextView mSize;
            TextView mPrice;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    private void fetchOrderListResult() {

        // The request sends the current page and type; the callback reads page again to decide
        // whether to clear the list and then advances it.
        APIUtil.getUtil().fetchOrderList(page, type, new WDNetServiceCallback<ResponseData<OrderListResult>>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData<OrderListResult>> call, Response<ResponseData<OrderListResult>> response, ResponseData<OrderListResult> result) {
                // Stops the refresh indicator first; the error paths below do the same, so a
                // failed request does not leave it spinning.
                mListOrder.onRefreshComplete();
                // The blank layout is installed as the empty view only while the list's
                // setEmptyView flag is false.
                if(!mListOrder.setEmptyView) {
                    View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_blank, null);
                    mListOrder.setEmptyView(v);
                }

                // Page 1 replaces the list, so a pull-down drops rows from earlier pages before
                // adding the new ones.
                if(page==1){
                    mData.clear();
                }

                // Last-page check: with total 25, current_page 3 and per_page 10, 25 <= 30, so
                // pull-up is switched off. On page 2, 25 > 20, so both directions stay on.
                if(result.data.order_data.total<=(result.data.order_data.current_page* result.data.order_data.per_page)){
                    mListOrder.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // A null data array adds no rows, but page still advances.
                if(result.data.order_data.data!=null) {
                    mData.addAll(result.data.order_data.data);
                }
                mAdapter.notifyDataSetChanged();
                // Advanced only on success; after a client error or failure page stays the same,
                // so the next pull requests that page again.
                page++;

            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mListOrder.onRefreshComplete();
            }
            @Override
            protected void onFailure(Call<ResponseData<OrderListResult>> call, NetworkFailure t) {
                mListOrder.onRefreshComplete();
            }
        });
    }
}
