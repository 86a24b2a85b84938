/*
 * Shows the user's order list in a pull-to-refresh recycler view. initView puts an adapter over
 * the shared mData list, opens an order's detail screen on tap, and on pull-down sets page to 1
 * and fetches again. initData does the first load behind the host activity's loading dialog.
 * fetchOrderListResult sends the list request; each callback that finds the fragment attached
 * hides the dialog and ends the refresh. On success it clears mData when page is 1, appends the
 * results, saves the order numbers through OrderList and notifies the adapter.
 */
package com.bralevex.edu.module.order.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDShopNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerFootBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.model.OrderList;
import com.bralevex.edu.module.order.view.activity.MyOrdersDetailsActivity;
import com.bralevex.edu.module.order.view.adapter.OrderAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MyFicOrderFragment extends BaseFragment {
    @BindView(R.id.recycler)
    PullToRefreshRecyclerView mListOrder;

    private OrderAdapter mAdapter;
    /**
     * Passed to OrderAdapter and indexed by the click listener, so it is kept as one instance and
     * changed in place rather than reassigned.
     */
    private List<OrderBean> mData = new ArrayList<>();

    /**
     * Reset to 1 by initData and pull-down; while it is 1, the next success clears mData before
     * adding results.
     */
    int page = 1;

    /**
     * The arguments Bundle is empty, so the fragment carries no input values.
     */
    public static MyFicOrderFragment getInstance() {
        MyFicOrderFragment fragment = new MyFicOrderFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Appends rather than replaces, so callers clear mData first when they want a fresh list;
     * mAdapter must already exist, meaning initView has run.
     */
    public void setData(List<OrderBean> datas) {
        mData.addAll(datas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_mylist;
    }

    @Override
    public void initView() {
        mAdapter = new OrderAdapter(getActivity(), mData);
        mListOrder.setAdapter(mAdapter);

        // The layout manager goes on the inner RecyclerView from getRefreshableView, giving a
        // vertical, non-reversed list.
        mListOrder.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter.setOnItemClickListener(new RecyclerFootBaseAdapter.OnItemClickListener<OrderBean>() {
            @Override
            public void onItemClick(View view, int position, OrderBean data) {
                Intent intent = new Intent(getActivity(), MyOrdersDetailsActivity.class);
                // Reads the bean from mData by position rather than using the data argument, and
                // the Serializable cast throws ClassCastException if OrderBean does not implement
                // it.
                intent.putExtra("data", (Serializable) mData.get(position));
                startActivity(intent);
            }
        });

        mListOrder.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resetting page before fetching makes the success callback drop old entries
                // instead of appending duplicates.
                page = 1;
                fetchOrderListResult();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                fetchOrderListResult();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        page = 1;
        // page is reset even when detached; the cast below requires the host to be a BaseActivity.
        if (getActivity() == null) return;
        ((BaseActivity) getActivity()).doShowLoadingDialog();
        fetchOrderListResult();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void fetchOrderListResult() {
        APIUtil.getUtil().getFicOrderList(new WDShopNetServiceCallback<ResponseData<OrderBean[]>>(getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                // If the fragment is detached, the callback returns before hiding the dialog or
                // ending the refresh.
                if (getActivity() == null) return;
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                ActivityUtils.toast(errorMsg);
                mListOrder.onRefreshComplete();
            }

            @Override
            protected void onSuccess(Call<ResponseData<OrderBean[]>> call, Response<ResponseData<OrderBean[]>> response, ResponseData<OrderBean[]> result) {
                if (getActivity() == null) return;
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                // setEmptyView is read as a flag on the list view, so the empty layout is inflated
                // and attached only while it is false.
                if (!mListOrder.setEmptyView) {
                    View emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.include_empty_item, null);
                    ImageView iv_empty = (ImageView) emptyLayout.findViewById(R.id.iv_empty);
                    iv_empty.setImageResource(R.mipmap.default_order_none);
                    TextView tv_empty = (TextView) emptyLayout.findViewById(R.id.tv_empty);
                    tv_empty.setText(R.string.order_none_create);
                    mListOrder.setEmptyView(emptyLayout);
                }
                // Example: after a pull-down page is 1, so if the server returns 3 orders, mData
                // ends up holding exactly those 3.
                if (page == 1) {
                    mData.clear();
                }

                // Collect the fetched orders and persist their order numbers
                OrderList list = new OrderList();
                List<OrderBean> datas = new ArrayList<>();
                // Each order is added to the rows and its order number to OrderList; an empty
                // array adds nothing and leaves no ids.
                for (int i = 0; i < result.data.length; i++) {
                    datas.add(result.data[i]);
                    list.add(result.data[i].getOrderSn());
                }
                // Saving happens only when getOrderIds is non-empty, so an empty result writes
                // nothing.
                if (StringUtil.isNotEmpty(list.getOrderIds()))
                    list.save();

                setData(datas);

                // The refresh indicator is stopped only after the new data is applied.
                mListOrder.onRefreshComplete();
            }

            @Override
            protected void onFailure(Call<ResponseData<OrderBean[]>> call, NetworkFailure t) {
                if (getActivity() == null) return;
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                // The failure's message is shown to the user, and the refresh is ended as in the
                // other callbacks.
                ActivityUtils.toast(t.getMessage());
                mListOrder.onRefreshComplete();
            }
        });
    }
}
