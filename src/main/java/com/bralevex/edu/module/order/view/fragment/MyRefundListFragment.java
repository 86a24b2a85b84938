/*
 * Shows the user's refund records in a pull-to-refresh list and opens a record's result screen
 * when it is tapped. The first load and each pull go through fetchOrderListResult, which clears
 * the shared mData list, marks the adapter as having no more data and tags each product as new. If
 * that response is empty, setData falls back once to onMore, whose records are tagged as not new
 * and appended. Every callback returns early when the fragment is detached and otherwise hides the
 * loading dialog and ends the refresh animation.
 */
package com.bralevex.edu.module.order.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerFootBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.bralevex.edu.module.base.view.widget.scroll.PullToRefreshEmptyRecyclerView;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.model.RefundResult;
import com.bralevex.edu.module.order.view.activity.RefundResultActivity;
import com.bralevex.edu.module.order.view.adapter.OrderRefundAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Response;

public class MyRefundListFragment extends BaseFragment implements OrderRefundAdapter.OptionListener {

    @BindView(R.id.recycler)
    PullToRefreshEmptyRecyclerView mListOrder;
    int page = 1;
    private OrderRefundAdapter mAdapter;
    /**
     * The adapter is built on this same list and item clicks index into it, so it is changed in
     * place.
     */
    private List<RefundResult> mData = new ArrayList<>();

    /**
     * Stores no values; the empty bundle only gives the fragment a non-null arguments object.
     */
    public static MyRefundListFragment getInstance() {
        Bundle bundle = new Bundle();
        MyRefundListFragment fragment = new MyRefundListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Appends the batch unless the adapter's more flag is false, as after fetchOrderListResult,
     * and the batch is empty; in that case onMore is asked for records instead. onMore sets the
     * flag true first, so its result is appended even when empty, and the fallback happens at most
     * once per refresh. Unlike the order list, this one applies no type filter.
     */
    public void setData(List<RefundResult> datas) {
        if (!mAdapter.isMore() && datas.size() == 0) {
            onMore();
        } else {
            mData.addAll(datas);
        }
        // Called in both branches so that the cleared list is redrawn while a fallback request is
        // still running.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMore() {
        APINewUtil.getUtil().refundList(new WDNewNetServiceCallback<ResponseData<RefundResult[]>>(getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                if (getActivity() == null)
                    return;
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                ActivityUtils.toast(errorMsg);
                mListOrder.onRefreshComplete();
            }

            @Override
            protected void onSuccess(Call<ResponseData<RefundResult[]>> call, Response<ResponseData<RefundResult[]>> response, ResponseData<RefundResult[]> result) {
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
                // Setting more to true before setData keeps setData from calling onMore again.
                mAdapter.setMore(true);
                List<RefundResult> list = new ArrayList<RefundResult>();
                for (int i = 0; i < result.data.length; i++) {
                    result.data[i].product.setNew(false);
                    list.add(result.data[i]);
                }
                setData(list);
                mListOrder.onRefreshComplete();
            }

            @Override
            protected void onFailure(Call<ResponseData<RefundResult[]>> call, NetworkFailure t) {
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
        mAdapter = new OrderRefundAdapter(getActivity(), mData);
        mListOrder.setAdapter(mAdapter);
        mListOrder.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter.setOnItemClickListener(new RecyclerFootBaseAdapter.OnItemClickListener<RefundResult>() {
            @Override
            public void onItemClick(View view, int position, RefundResult data) {
                // Rows whose isYf is true do not open the result screen.
                if (data.isYf() == true)
                    return;
                // Builds the screen's payload from a clone of the row's product, attaches the row
                // itself as refundResult, and passes it to RefundResultActivity under the key
                // data.
                OrderSubResult result = null;
                try {
                    result = mData.get(position).product.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                result.refundResult = mData.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", result);
                ActivityUtils.startActivity(getActivity(), RefundResultActivity.class, bundle);
            }
        });
        mAdapter.setmListener(this);
        // Only a pull from the top is enabled; it triggers a full reload.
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
        // Shows the loading dialog only while attached; the fetch callbacks hide it.
        page = 1;
        if (getActivity() == null)
            return;
        ((BaseActivity) getActivity()).doShowLoadingDialog();
        fetchOrderListResult();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void fetchOrderListResult() {
        // Full reload from refundListNew. It clears mData and sets more to false before setData,
        // so an empty answer falls back to onMore.
        APINewUtil.getUtil().refundListNew(new WDNewNetServiceCallback<ResponseData<RefundResult[]>>(getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                if (getActivity() == null)
                    return;
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                ActivityUtils.toast(errorMsg);
                mListOrder.onRefreshComplete();
            }

            @Override
            protected void onSuccess(Call<ResponseData<RefundResult[]>> call, Response<ResponseData<RefundResult[]>> response, ResponseData<RefundResult[]> result) {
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
                // Clearing only on success keeps the previous rows when the request fails.
                mData.clear();
                mAdapter.setMore(false);
                List<RefundResult> list = new ArrayList<RefundResult>();
                for (int i = 0; i < result.data.length; i++) {
                    // Records from this endpoint are marked new, unlike those loaded by onMore.
                    result.data[i].product.setNew(true);
                    list.add(result.data[i]);
                }
                setData(list);
                mListOrder.onRefreshComplete();
            }

            @Override
            protected void onFailure(Call<ResponseData<RefundResult[]>> call, NetworkFailure t) {
                if (getActivity() == null)
                    return;
                ((BaseActivity) getActivity()).doHideLoadingDialog();
                ActivityUtils.toast(t.getMessage());
                mListOrder.onRefreshComplete();
            }
        });
    }
}
