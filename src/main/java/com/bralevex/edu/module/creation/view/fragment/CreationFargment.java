/*
 * Fragment that lists the creations of one CREATION_TYPE. initView creates the backing list and
 * adapter once and attaches them to the RecyclerView. initData takes the type from the field or
 * the arguments and asks the course-list API for that type's items. A successful response replaces
 * the list contents. setData is a second way to replace them from outside. Tapping a row opens
 * CreationKCActivity with that item.
 */
package com.bralevex.edu.module.creation.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ActivityUtil;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.creation.model.CREATION_TYPE;
import com.bralevex.edu.module.creation.model.CreationModel;
import com.bralevex.edu.module.creation.view.activity.CreationKCActivity;
import com.bralevex.edu.module.creation.view.adapter.CreationAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Response;

/**
 * List of creations for one CREATION_TYPE; the type is held in a field and in the arguments.
 */
public class CreationFargment extends BaseFragment {
    /**
     * No type is stored here, so initData returns without a request and the list stays empty
     * unless setData fills it.
     */
    public static CreationFargment getInstance() {
        CreationFargment fragment = new CreationFargment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The type is also kept in the arguments, so a fragment recreated by the system restores it
     * in initData.
     */
    public static CreationFargment getInstance(CREATION_TYPE type) {
        CreationFargment fragment = new CreationFargment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        fragment.setArguments(bundle);
        fragment.type = type;
        return fragment;
    }

    @BindView(R.id.recycler)
    EmptyRecyclerView mRecyclerView;

    @BindView(R.id.id_empty_view)
    View mEmptyView;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    List<CreationModel> mDatas;
    CreationAdapter adapter;
    CREATION_TYPE type;

    /**
     * This must run after initView, since mDatas and adapter are null before that. A null input
     * clears the list. Items are copied into the list the adapter was built with, rather than
     * replacing that list.
     */
    public void setData(List<CreationModel> datas) {
        List<CreationModel> result = datas == null ? new ArrayList<>() : datas;
        mDatas.clear();
        mDatas.addAll(result);
        adapter.notifyDataSetChanged();
    }

    public int getSize() {
        // This returns 0 before initView has created the list.
        return null == mDatas ? 0 : mDatas.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_creation_main;
    }

    @Override
    public void initView() {
        // The list, the adapter and the click handler are only created on the first call. Later
        // calls, for example after the view is rebuilt, reattach the same adapter so loaded items
        // survive.
        if (null == mDatas) {
            mDatas = new ArrayList<>();
            adapter = new CreationAdapter(getActivity(), mDatas);
            adapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<CreationModel>() {
                @Override
                public void onItemClick(View view, int position, CreationModel data) {
                    Bundle bundle = new Bundle();
                    // The clicked model goes to the activity under the key "data" as a
                    // Serializable.
                    bundle.putSerializable("data", data);
                    ActivityUtil.startActivity(getActivity(), CreationKCActivity.class, bundle);
                }
            });
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setEmptyView(mEmptyView);
    }

    @Override
    public void initData() {
        // A type set by the factory wins. The arguments are read only when the field is empty, as
        // in a fragment recreated by the system.
        if (null == type && null != getArguments())
            type = (CREATION_TYPE) getArguments().getSerializable("type");
        if (null == type)
            return;
        // The type code is sent as its decimal string.
        APIUtil.getUtil().getCourseList(type.getType() + "", new WDNetServiceCallback<ResponseData<CreationModel[]>>(getActivity()) {

            @Override
            protected void onSuccess(Call<ResponseData<CreationModel[]>> call, Response<ResponseData<CreationModel[]>> response, ResponseData<CreationModel[]> result) {
                // The response replaces the whole list, and a response with null data leaves it
                // empty.
                mDatas.clear();
                if (null != result.data)
                    for (CreationModel model : result.data) {
                        mDatas.add(model);
                    }
                adapter.notifyDataSetChanged();
            }

            // Client errors and network failures leave the current list and adapter as they were.
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<CreationModel[]>> call, NetworkFailure t) {

            }
        });
    }

    @Override
    public void initListener() {

    }


}
