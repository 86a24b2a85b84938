/*
 * Shows a paged, pull-to-refresh list of the user's orders of one kind, given by the order_type
 * argument, and lets each order be opened, cancelled or paid. onCreateView inflates the layout
 * once and installs the adapter and listeners; onViewCreated reads the type and starts the first
 * fetch. Each fetch asks for the page held in page, adds the results to mData and advances page,
 * and pulling down starts again from page 1. OrderAdapter draws each order with a nested
 * FashionAdapter for its products. Its pay and cancel buttons call the server, then either update
 * mData in place or open the pay screen.
 */
package com.bralevex.edu.module.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralevex.edu.R;
import com.bralevex.edu.base.HflApplication;
import com.bralevex.edu.module.market.PayActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.ClothesListResult;
import com.bralevex.edu.net.model.OrderListResult;
import com.bralevex.edu.net.model.PrePayResult;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.widget.HflListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MyOrderListFragment extends Fragment {
    @BindView(R.id.list_order)
    PullToRefreshListView mListOrder;

    /**
     * The root view is kept across view recreation, so inflation and binding happen only on the
     * first onCreateView.
     */
    ViewGroup mView;
    /**
     * Next page to request. It starts at 1, is reset to 1 on pull-down and is incremented after
     * every successful fetch.
     */
    int page = 1;
    /**
     * Order kind sent with every list request; it is read from the arguments in onViewCreated.
     */
    int type;
    private OrderAdapter mAdapter;
    /**
     * Backing list shared by the adapter, the item click handler and the cancel callback. It grows
     * page by page until page 1 is fetched again.
     */
    private List<OrderListResult.OrderData> mData = new ArrayList<>();
    /**
     * Holds the last prepay reply, stamped with the local time before it is passed to PayActivity.
     */
    PrePayResult mPrePayResult;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = (ViewGroup) inflater.inflate(R.layout.fragment_order_list, container, false);
            ButterKnife.bind(this, mView);
        }

        // A fresh adapter is set on every onCreateView call while mData is kept, so a recreated
        // view reads the orders already loaded.
        mAdapter = new OrderAdapter();
        mListOrder.setAdapter(mAdapter);
        // Positions are offset by one for the pull-to-refresh header.
        mListOrder.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
            // For example, tapping the first order gives position 1, which reads mData.get(0).
            intent.putExtra("orderId", mData.get(position - 1).id);
            startActivity(intent);
        });

        // BOTH enables pull-down refresh and pull-up loading of the next page.
        mListOrder.setMode(PullToRefreshBase.Mode.BOTH);

        mListOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                // The mode is restored to BOTH because reaching the last page switched it to
                // start-only.
                mListOrder.setMode(PullToRefreshBase.Mode.BOTH);
                fetchOrderListResult();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up sends the current value of page, which the last success has already
                // moved past the shown pages.
                fetchOrderListResult();
            }
        });
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment needs an arguments bundle; a missing order_type key reads as 0.
        type = getArguments().getInt("order_type");
        // The first fetch runs only after type is set, because the request sends it.
        fetchOrderListResult();
    }

    /**
     * Requests page `page` of orders of kind `type`. Every outcome ends the refresh indicator, but
     * only a success changes mData, the mode and page.
     */
    private void fetchOrderListResult() {
        APIUtil.getUtil().fetchOrderList(page, type, new WDNetServiceCallback<ResponseData<OrderListResult>>(getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mListOrder.onRefreshComplete();
            }

            @Override
            protected void onSuccess(Call<ResponseData<OrderListResult>> call, Response<ResponseData<OrderListResult>> response, ResponseData<OrderListResult> result) {
                mListOrder.onRefreshComplete();

                // The blank layout is inflated and attached as the empty view on a successful
                // reply, and only while the list's setEmptyView flag is false.
                if (!mListOrder.setEmptyView) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_blank, null);
                    mListOrder.setEmptyView(view);
                }

                // Page 1 replaces the list instead of appending to it, so a pull-down refresh
                // drops the older pages.
                if (page == 1) {
                    mData.clear();
                }
                // For example, total 25 with per_page 10 on current_page 3 gives 25 <= 30, so
                // pull-up is turned off. Total 30 on current_page 2 gives 30 <= 20, which is
                // false, so pull-up stays on.
                int total = result.data.order_data.total;
                int current_page = result.data.order_data.current_page;
                // Last page reached: disable pull-up loading.
                if (total <= result.data.order_data.per_page * current_page) {
                    mListOrder.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // A null data array leaves mData unchanged, but page still advances below.
                if (result.data.order_data.data != null) {
                    mData.addAll(result.data.order_data.data);
                    mAdapter.notifyDataSetChanged();
                }
                // page follows the count of local successes, not the server's current_page.
                page++;
            }

            @Override
            protected void onFailure(Call<ResponseData<OrderListResult>> call, NetworkFailure t) {
                mListOrder.onRefreshComplete();
            }
        });
    }

    /**
     * getItem and getItemId return fixed values; rows read their order straight from mData by
     * position.
     */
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
            // A new row inflates item_order and stores its holder in the view tag; a recycled row
            // takes the holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_order, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            OrderListResult.OrderData item = mData.get(position);
            // Each drawing of a row sets a new FashionAdapter for the order's booking_fashion
            // list. The nested list is made non-focusable, non-clickable and disabled so it does
            // not take focus or clicks meant for the order row.
            holder.mListFashion.setAdapter(new FashionAdapter(item.booking_fashion));
            holder.mListFashion.setFocusable(false);
            holder.mListFashion.setClickable(false);
            holder.mListFashion.setPressed(false);
            holder.mListFashion.setEnabled(false);
            holder.mOrderId.setText("订单编号：" + item.order_sn);
            holder.mStatus.setText(item.pay_status);
            holder.mExpressFee.setText("(含运费¥" + item.kuai_di_price + ")");
            holder.mTotalPrice.setText(item.total_price);
            holder.mNum.setText(item.total_num);
            // A can_order_cancel value of "0" hides the button but keeps its space. Any other
            // value, including null, shows the button and installs a new listener.
            if ("0".equals(item.button.can_order_cancel)) {
                holder.mBtnCancelOrder.setVisibility(View.INVISIBLE);
            } else {
                holder.mBtnCancelOrder.setVisibility(View.VISIBLE);
                holder.mBtnCancelOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order id is sent as a string here, while the pay call passes item.id
                        // as it is.
                        APIUtil.getUtil().cancelOrder("" + item.id, new WDNetServiceCallback<ResponseData<OrderListResult.OrderData>>(getActivity()) {
                            @Override
                            protected void onClientError(int errorCode, String errorMsg) {
                            }

                            @Override
                            protected void onSuccess(Call<ResponseData<OrderListResult.OrderData>> call, Response<ResponseData<OrderListResult.OrderData>> response, ResponseData<OrderListResult.OrderData> result) {
                                // The cancelled order is swapped in place for the server's updated
                                // copy, at its current position if it is still in the list.
                                int index = mData.indexOf(item);
                                // A negative index means the order is no longer in mData, for
                                // example after a page 1 refresh, and then nothing changes.
                                if (index >= 0) {
                                    mData.set(index, result.data);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                            // The failure and client-error callbacks are empty, so the row keeps
                            // its old state.
                            @Override
                            protected void onFailure(Call<ResponseData<OrderListResult.OrderData>> call, NetworkFailure t) {

                            }
                        });
                    }
                });
            }

            // The pay button follows the same "0" rule, using can_order_pay.
            if ("0".equals(item.button.can_order_pay)) {
                holder.mBtnPay.setVisibility(View.INVISIBLE);
            } else {
                holder.mBtnPay.setVisibility(View.VISIBLE);
                holder.mBtnPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        APIUtil.getUtil().payOrder(item.id, new WDNetServiceCallback<ResponseData<PrePayResult>>(getActivity()) {
                            @Override
                            protected void onClientError(int errorCode, String errorMsg) {

                            }

                            @Override
                            protected void onSuccess(Call<ResponseData<PrePayResult>> call, Response<ResponseData<PrePayResult>> response, ResponseData<PrePayResult> result) {
                                // The reply is stamped with the device clock before PayActivity
                                // receives it together with the order id taken from the reply.
                                mPrePayResult = result.data;
                                mPrePayResult.currentTime = System.currentTimeMillis();
                                Intent intent = new Intent(getContext(), PayActivity.class);
                                intent.putExtra("data", mPrePayResult);
                                intent.putExtra("orderId", result.data.user_order_id);
                                startActivity(intent);
                            }

                            @Override
                            protected void onFailure(Call<ResponseData<PrePayResult>> call, NetworkFailure t) {

                            }
                        });
                    }
                });
            }

            // The action bar is removed from the layout only when both flags are "0". If either
            // button shows, the bar stays and the hidden button still takes its space.
            if ("0".equals(item.button.can_order_cancel) && "0".equals(item.button.can_order_pay)) {
                holder.mLayoutAction.setVisibility(View.GONE);
            } else {
                holder.mLayoutAction.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        public class ViewHolder {
            @BindView(R.id.list_fashion)
            HflListView mListFashion;
            @BindView(R.id.order_id)
            TextView mOrderId;
            @BindView(R.id.order_status)
            TextView mStatus;
            @BindView(R.id.express_fee)
            TextView mExpressFee;
            @BindView(R.id.total_price)
            TextView mTotalPrice;
            @BindView(R.id.num)
            TextView mNum;
            @BindView(R.id.btn_pay)
            TextView mBtnPay;
            @BindView(R.id.btn_cancel_order)
            TextView mBtnCancelOrder;
            @BindView(R.id.layout_action)
            LinearLayout mLayoutAction;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Lists the products of one order from the list it was given. The list is held, not copied,
     * and must not be null, because getCount reads its size.
     */
    class FashionAdapter extends BaseAdapter {
        List<ClothesListResult.ClothesProduct.Fashion> mFashions;

        public FashionAdapter(List<ClothesListResult.ClothesProduct.Fashion> fashions) {
            mFashions = fashions;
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
            ViewHolder holder;
            if (convertView == null) {
                // Product rows inflate item_fashion2 and are recycled through the view tag in the
                // same way as order rows.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_fashion2, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ClothesListResult.ClothesProduct.Fashion item = mFashions.get(position);
            holder.mName.setText(item.name);
            holder.mNum.setText("x" + item.num);
            holder.mSize.setText("尺码：" + item.size);
            holder.mPrice.setText("¥" + item.price);
            // Glide loads fileurl with the application context rather than the fragment, so the
            // request is not tied to the fragment's lifecycle.
            Glide.with(HflApplication.getAppCtx()).load(item.fileurl).into(holder.mProduct);
            return convertView;
        }

        public class ViewHolder {
            @BindView(R.id.img_product)
            ImageView mProduct;
            @BindView(R.id.name)
            TextView mName;
            @BindView(R.id.num)
            TextView mNum;
            @BindView(R.id.size)
            TextView mSize;
            @BindView(R.id.price)
            TextView mPrice;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
