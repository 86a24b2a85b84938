/*
 * Shows the user's advice entries in a vertical list and lets each row be opened or deleted.
 * initView builds the adapter over mDatas, the same list that getList later clears and refills, so
 * notifyDataSetChanged is enough to redraw. initData loads the list through getAdviseList. A
 * successful delete calls initData again, so the list is reloaded from the server instead of
 * dropping the row locally. The host activity must be an AdviseActivity, because getList casts it
 * to show and hide the loading dialog.
 */
package com.bralevex.edu.module.message.view.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;

import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ActivityUtil;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.view.adapter.CustomItemTouchCallback;
import com.bralevex.edu.module.message.model.AdviseModel;
import com.bralevex.edu.module.message.view.activity.AdviseActivity;
import com.bralevex.edu.module.personal.view.activity.AdviseDetailsPriActivity;
import com.bralevex.edu.module.personal.view.adapter.AdviseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * description:我的建议fragment
 */
public class AdviseListFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    private AdviseAdapter mAdapter;
    private List<AdviseModel> mDatas = new ArrayList<>();

    /**
     * The arguments are an empty Bundle, and nothing in the fragment reads them.
     */
    public static AdviseListFragment getInstance() {
        AdviseListFragment fragment = new AdviseListFragment();
        Bundle bdl = new Bundle();
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public void initView() {
        // The adapter keeps a reference to mDatas, which is why getList changes that list in place
        // rather than assigning a new one.
        mAdapter = new AdviseAdapter(getActivity(), mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The item spacing is 0.3dp, converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 0.3f), 0));

        // Touch handling gets the adapter and a value of 90dp converted to pixels;
        // CustomItemTouchCallback decides how that value is used.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new CustomItemTouchCallback(mAdapter, SystemUtil.dip2px(getActivity(), 90f)));
        itemTouchHelper.attachToRecyclerView(mRecyclerView);

        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<AdviseModel>() {
            @Override
            public void onItemClick(View view, int position, AdviseModel data) {
                Bundle bundle=new Bundle();
                // The tapped model is passed whole as a Serializable under the key data, so the
                // details screen must read it back with that same key.
                bundle.putSerializable("data",data);
                ActivityUtil.startActivity(AdviseListFragment.this.getActivity(), AdviseDetailsPriActivity.class,bundle);
            }
        });

        mAdapter.setmListener(new AdviseAdapter.OptionListener() {
            @Override
            public void onDel(AdviseModel model) {
                // Deletion sends only the model's id. Client and network errors are ignored, which
                // leaves the list as it was.
                APINewUtil.getUtil().getAdviseDel(model.getId(), new WDNewNetServiceCallback<ResponseData>(AdviseListFragment.this.getActivity()) {
                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                        // On success the whole list is fetched again, and that fetch shows and
                        // hides the loading dialog as well.
                        AdviseListFragment.this.initData();
                    }

                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        getList();
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_advise_list;
    }


    public void getList() {
        ((AdviseActivity)getActivity()).doShowLoadingDialog();
        APINewUtil.getUtil().getAdviseList(new WDNewNetServiceCallback<ResponseData<AdviseModel[]>>(getActivity()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                ((AdviseActivity)AdviseListFragment.this.getActivity()).doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData<AdviseModel[]>> call, Response<ResponseData<AdviseModel[]>> response,
                                     ResponseData<AdviseModel[]> result) {
                ((AdviseActivity)AdviseListFragment.this.getActivity()).doHideLoadingDialog();
                // A null result or null data keeps the rows already shown instead of emptying the
                // list.
                if (result != null && result.data != null) {
                    // Arrays.asList only wraps the array, and addAll then copies its items into
                    // mDatas. For example, with 3 rows shown and 2 returned, clear followed by
                    // addAll leaves exactly those 2.
                    List<AdviseModel> temps = Arrays.asList(result.data);
                    mDatas.clear();
                    mDatas.addAll(temps);
                    mAdapter.notifyDataSetChanged();
                }
            }

            // Network failure hides the loading dialog, like the client-error path.
            @Override
            protected void onFailure(Call<ResponseData<AdviseModel[]>> call, NetworkFailure t) {
                ((AdviseActivity)AdviseListFragment.this.getActivity()).doHideLoadingDialog();
            }
        });
    }
}
