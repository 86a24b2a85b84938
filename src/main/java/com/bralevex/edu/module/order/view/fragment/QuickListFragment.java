/*
 * Shows a pull-to-refresh list of quick orders loaded from the server. initView links an adapter
 * to mData, sets a vertical layout, and opens a details screen when a row is tapped. initData
 * shows the loading dialog and starts the first fetch, and pulling down fetches again. Every
 * network outcome hides the dialog and ends the refresh animation, and a success replaces the
 * whole list. fetchOrderListResult relies on initView having run first, because its success path
 * uses mAdapter.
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
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.bralevex.edu.module.base.view.widget.scroll.PullToRefreshEmptyRecyclerView;
import com.bralevex.edu.module.order.model.OrderQuickListResult;
import com.bralevex.edu.module.order.view.activity.ConvenientDetailsActivity;
import com.bralevex.edu.module.order.view.adapter.OrderQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Response;

public class QuickListFragment extends BaseFragment {

    @BindView(R.id.recycler)
    PullToRefreshEmptyRecyclerView mListOrder;

    int page = 1;

    private OrderQuickAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so the fetch refills it in place instead of
     * creating a new adapter.
     */
    private List<OrderQuickListResult> mData = new ArrayList<>();

    /**
     * The arguments bundle is empty, so every instance starts the same way.
     */
    public static QuickListFragment getInstance() {
        QuickListFragment fragment = new QuickListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_mylist;
    }

    @Override
    public void initView() {
        mAdapter = new OrderQuickAdapter(getActivity(), mData);

        mListOrder.setAdapter(mAdapter);

        // The layout manager goes on the inner RecyclerView from getRefreshableView, because the
        // pull-to-refresh wrapper holds it.
        mListOrder.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter.setOnItemClickListener( new RecyclerBaseAdapter.OnItemClickListener<OrderQuickListResult>() {

            @Override
            public void onItemClick(View view, int position, OrderQuickListResult data) {

                Bundle bundle = new Bundle();
                // The tapped item is passed under the key "data" with putSerializable, so
                // OrderQuickListResult has to be Serializable.
                bundle.putSerializable("data",data);
                ActivityUtils.startActivity(getActivity(), ConvenientDetailsActivity.class , bundle);
            }
        });
        // Only pulling from the start is enabled, so the user can refresh the list but there is no
        // load-more at the end.
        mListOrder.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull refresh fetches without opening the loading dialog; only initData opens
                // it.
                fetchOrderListResult();
        }
        });
    }
    @Override
    public void initData() {
        page = 1;
        // If the fragment is detached, nothing is fetched. Otherwise the host activity is cast to
        // BaseActivity, so it must be one.
        if(getActivity() == null){
            return;
        }
        ((BaseActivity)getActivity()).doShowLoadingDialog();

        fetchOrderListResult();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void initListener() {

    }

    private void fetchOrderListResult() {

        // Each of the three callbacks returns early when the fragment has no activity, so a late
        // response never touches detached views.
        APINewUtil.getUtil().getQuickOrderList(new WDNewNetServiceCallback<ResponseData<OrderQuickListResult[]>>(getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                if(getActivity() == null){
                    return;
                }
                ((BaseActivity)getActivity()).doHideLoadingDialog();
                ActivityUtils.toast(errorMsg);
                mListOrder.onRefreshComplete();
            }

            @Override
            protected void onSuccess(Call<ResponseData<OrderQuickListResult[]>> call, Response<ResponseData<OrderQuickListResult[]>> response, ResponseData<OrderQuickListResult[]> result) {
                if(getActivity() == null){
                    return;
                }
                ((BaseActivity)getActivity()).doHideLoadingDialog();
                // The empty view is inflated only while the widget's setEmptyView flag is false,
                // so it is built once rather than on every refresh.
                if(!mListOrder.setEmptyView){
                    // The layout is inflated with a null parent because setEmptyView attaches it
                    // to the list.
                    View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.include_empty_item,null);
                    ImageView ivEmpty = (ImageView)emptyView.findViewById(R.id.iv_empty);
                    ivEmpty.setImageResource(R.mipmap.default_market_none);
                    TextView tvEmpty = (TextView)emptyView.findViewById(R.id.tv_empty);
                    tvEmpty.setText(R.string.order_none_create);
                    mListOrder.setEmptyView(emptyView);
                }
                // The list is rebuilt in full, not appended. For example, a response of 3 orders
                // leaves exactly those 3 in server order and drops all earlier rows. An empty
                // array leaves mData empty.
                mData.clear();
                List<OrderQuickListResult> lists = new ArrayList<>();
                for (int i=0;i<result.data.length;i++){
                    lists.add(result.data[i]);
                }
                mData.addAll(lists);
                // The adapter is told about the change before the refresh indicator stops, so the
                // new rows and the end of the animation appear together.
                mAdapter.notifyDataSetChanged();
                mListOrder.onRefreshComplete();
            }

            @Override
            protected void onFailure(Call<ResponseData<OrderQuickListResult[]>> call, NetworkFailure t) {
                if(getActivity() == null){
                    return;
                }
                ((BaseActivity)getActivity()).doHideLoadingDialog();
                // A network failure shows the NetworkFailure message, while a client error shows
                // the server's errorMsg.
                ActivityUtils.toast(t.getMessage());
                mListOrder.onRefreshComplete();
            }
        });

    }
}
