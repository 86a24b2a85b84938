/*
 * Shows the user's orders in a pull-to-refresh list, filtered to the order type given at creation,
 * and lets a row be cancelled, paid or opened in detail. The first load and each pull go through
 * fetchOrderListResult, which clears the shared mData list and marks the adapter as having no more
 * data. setData then filters the response and, when nothing matches, falls back once to onMore,
 * which loads a second list and appends it. Every network callback returns early when the fragment
 * is detached and otherwise hides the loading dialog. The list callbacks also end the refresh
 * animation.
 */
package com.bralevex.edu.module.order.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerFootBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.base.view.widget.scroll.PullToRefreshEmptyRecyclerView;
import com.bralevex.edu.module.market.view.activity.PayActivity;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.model.OrderHelper;
import com.bralevex.edu.module.order.model.OrderList;
import com.bralevex.edu.module.order.view.activity.MyOrdersDetailsActivity;
import com.bralevex.edu.module.order.view.adapter.OrderAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Response;

public class MyOrderListFragment extends BaseFragment implements OrderAdapter.OptionListener {

    @BindView(R.id.recycler)
    PullToRefreshEmptyRecyclerView mListOrder;
    int page = 1;
    private OrderAdapter mAdapter;
    /**
     * The adapter is constructed with this same list and item clicks read from it by position, so
     * setData and fetchOrderListResult change it in place instead of replacing it.
     */
    private List<OrderBean> mData = new ArrayList<>();
    /**
     * Order type read from the arguments in onViewCreated and used by setData to filter rows; it
     * stays 0 until then.
     */
    int type;

    /**
     * Stores order_type in the arguments for onViewCreated to read back; instances made any other
     * way have no arguments for that read.
     */
    public static MyOrderListFragment getInstance(int order_type) {
        Bundle bundle = new Bundle();
        MyOrderListFragment fragment = new MyOrderListFragment();
        bundle.putInt("order_type", order_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Filters the batch to this fragment's type, then appends it. The exception is when the
     * adapter's more flag is false, as after fetchOrderListResult, and nothing matched: onMore is
     * then called instead. onMore sets the flag true before calling back here, so its filtered
     * result is always appended, even when empty, and the fallback runs at most once per refresh.
     * Example: a refresh returns three orders and none is of this type. The list size is 0 and
     * isMore is false, so onMore runs, and its matching orders are appended to the cleared mData.
     */
    public void setData(List<OrderBean> datas) {
        List<OrderBean> list = OrderHelper.fliterForType(datas, type);
        if (!mAdapter.isMore() && list.size() == 0) {
            onMore();
        } else {
            mData.addAll(list);
        }
        // Runs in both branches so that a list cleared by a refresh is redrawn even while the
        // fallback request is still pending.
        mAdapter.notifyDataSetChanged();
    }

    IOSDialog cancelDialog;

    /**
     * Reuses one IOSDialog across calls and rebinds both buttons each time, so the confirm button
     * cancels the order passed to the most recent call.
     */
    void makeDialog(final OrderBean order) {
        if (cancelDialog == null) {
            cancelDialog = new IOSDialog(getActivity());
        }
        cancelDialog.isTitleShow(false).content(
                R.string.order_my_option_cancel_define).btnNum(2)
                .btnText(new int[]{R.string.normal_cancel,
                        R.string.normal_define}).setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        cancelDialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Starts the cancel request before dismissing; the request's own callbacks
                        // hide the loading dialog.
                        cancel(order);
                        cancelDialog.dismiss();
                    }
                });
        cancelDialog.show();
    }

    @Override
    public void onCancel(OrderBean data) {
        makeDialog(data);
    }

    @Override
    public void onPay(OrderBean data) {
        // The whole order is handed to PayActivity in a bundle under the key data.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        ActivityUtils.startActivity(getActivity(), PayActivity.class, bundle);
    }

    @Override
    public void onDefine(OrderBean data) {

    }

    @Override
    public void onLogistics(OrderBean data) {

    }

    /**
     * Shows a loading dialog and sends the order's number and total order number to the cancel
     * endpoint. Only success reloads the list through fetchOrderListResult. Client errors and
     * failures just hide the dialog and leave the list unchanged.
     */
    void cancel(OrderBean data) {
        ((BaseActivity) getActivity()).doShowLoadingDialog(R.string.order_my_cancel);
        APINewUtil.getUtil().orderCancel(data.getOrderSn(), data.getTotal_order_sn(), new WDNewNetServiceCallback<ResponseData>(getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                // Callbacks can arrive after the fragment has left its activity; getActivity then
                // returns null, and calling the dialog method on it would throw.
                if (getActivity() == null)
                    return;
                ((BaseActivity) getActivity()).doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                if (getActivity() == null)
                    return;
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                ToastUtil.getInstance().showToast(getActivity(), R.string.normal_succ);
                // Rebuilds the list from the server so that it reflects the cancellation.
                fetchOrderListResult();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                if (getActivity() == null)
                    return;
                ((BaseActivity) getActivity()).doHideLoadingDialog();
            }
        });
    }

    @Override
    public void onMore() {
        APINewUtil.getUtil().orderList(new WDNewNetServiceCallback<ResponseData<OrderBean[]>>(getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                if (getActivity() == null)
                    return;
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                ActivityUtils.toast(errorMsg);
                mListOrder.onRefreshComplete();
            }

            @Override
            protected void onSuccess(Call<ResponseData<OrderBean[]>> call, Response<ResponseData<OrderBean[]>> response, ResponseData<OrderBean[]> result) {
                if (getActivity() == null)
                    return;
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                //数据为空显示空view
                if (!mListOrder.setEmptyView) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_empty_item, null);
                    ImageView iv = (ImageView) view.findViewById(R.id.iv_empty);
                    iv.setImageResource(R.mipmap.default_market_none);
                    TextView textView = (TextView) view.findViewById(R.id.tv_empty);
                    textView.setText(R.string.order_none_create);
                    mListOrder.setEmptyView(view);
                }
                mAdapter.setMore(true);
                // Collects each order's number into an OrderList next to the orders themselves; a
                // null result or null data leaves both empty.
                OrderList list = new OrderList();
                List<OrderBean> orders = new ArrayList<OrderBean>();
                if (result != null && result.data != null) {
                    for (int i = 0; i < result.data.length; i++) {
                        orders.add(result.data[i]);
                        list.add(result.data[i].getOrderSn());
                    }
                }
                // Saves the collected numbers only when getOrderIds is non-empty, so an empty
                // response skips the save.
                if (StringUtil.isNotEmpty(list.getOrderIds()))
                    list.save();
                setData(orders);
                mListOrder.onRefreshComplete();
            }

            @Override
            protected void onFailure(Call<ResponseData<OrderBean[]>> call, NetworkFailure t) {
                if (getActivity() == null)
                    return;
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                ActivityUtils.toast(t.getMessage());
                mListOrder.onRefreshComplete();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_mylist;
    }

    @Override
    public void initView() {
        // The adapter is built over mData, so rows, clicks and setData all work on that one list.
        mAdapter = new OrderAdapter(getActivity(), mData);
        mListOrder.setAdapter(mAdapter);
        mListOrder.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter.setOnItemClickListener(new RecyclerFootBaseAdapter.OnItemClickListener<OrderBean>() {
            @Override
            public void onItemClick(View view, int position, OrderBean data) {
                Intent intent = new Intent(getActivity(), MyOrdersDetailsActivity.class);
                // Takes the order from mData by position rather than from the data argument, and
                // passes it to the details screen as the extra data.
                intent.putExtra("data", mData.get(position));
                startActivity(intent);
            }
        });
        // Routes the adapter's row actions, such as cancel and pay, back to this fragment's
        // OptionListener methods.
        mAdapter.setmListener(this);
        // Only a pull from the top is enabled, and it triggers the full reload registered below.
        mListOrder.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mAdapter.addFooter(0);

        mListOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                fetchOrderListResult();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Shows the loading dialog before the first fetch; each fetch callback hides it again.
        page = 1;
        // Skips the request while detached, since the loading dialog needs the activity.
        if (getActivity() == null)
            return;
        ((BaseActivity) getActivity()).doShowLoadingDialog();
        fetchOrderListResult();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the type that getInstance stored; until this runs, setData filters with the
        // default 0.
        type = getArguments().getInt("order_type");
    }

    /**
     * Full reload from the getRecord endpoint. It clears mData and sets the adapter's more flag to
     * false before setData, which lets setData fall back to onMore when no order matches this
     * fragment's type.
     */
    private void fetchOrderListResult() {
        APINewUtil.getUtil().getRecord(new WDNewNetServiceCallback<ResponseData<OrderBean[]>>(getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                if (getActivity() == null)
                    return;
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                ActivityUtils.toast(errorMsg);
                mListOrder.onRefreshComplete();
            }

            @Override
            protected void onSuccess(Call<ResponseData<OrderBean[]>> call, Response<ResponseData<OrderBean[]>> response, ResponseData<OrderBean[]> result) {
                if (getActivity() == null)
                    return;
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                //数据为空显示空view
                if (!mListOrder.setEmptyView) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_empty_item, null);
                    ImageView iv = (ImageView) view.findViewById(R.id.iv_empty);
                    iv.setImageResource(R.mipmap.default_market_none);
                    TextView textView = (TextView) view.findViewById(R.id.tv_empty);
                    textView.setText(R.string.order_none_create);
                    mListOrder.setEmptyView(view);
                }
                // Clearing happens only on success, so the old rows stay visible when the request
                // fails.
                mData.clear();
                mAdapter.setMore(false);
                OrderList list = new OrderList();
                List<OrderBean> orders = new ArrayList<OrderBean>();
                if (result != null && result.data != null) {
                    for (int i = 0; i < result.data.length; i++) {
                        orders.add(result.data[i]);
                        list.add(result.data[i].getOrderSn());
                    }
                }
                if (StringUtil.isNotEmpty(list.getOrderIds()))
                    list.save();
                setData(orders);
                mListOrder.onRefreshComplete();
            }

            @Override
            protected void onFailure(Call<ResponseData<OrderBean[]>> call, NetworkFailure t) {
                if (getActivity() == null)
                    return;
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                ActivityUtils.toast(t.getMessage());
                mListOrder.onRefreshComplete();
            }
        });
    }
}
