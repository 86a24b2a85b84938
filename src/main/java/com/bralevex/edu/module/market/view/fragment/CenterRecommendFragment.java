/*
 * Shows recommended items in a two-column staggered grid and opens a detail screen when one is
 * tapped. initView creates the list, adapter and layout. initData requests the recommendations,
 * refills the same list and refreshes the adapter. initListener attaches the click handler.
 * initView must run before initData and initListener, because both use mAdapter and mDatas.
 */
package com.bralevex.edu.module.market.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.base.model.TALKING_TYPE;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.WebViewActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseLazyFragment;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.community.model.CommunityIndexInfo;
import com.bralevex.edu.module.market.view.activity.ProductDetailsExternalActivity;
import com.bralevex.edu.module.market.view.adapter.ClothesExternalAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CenterRecommendFragment extends BaseLazyFragment {


    /**
     * The view binder assigns this field before initView uses it, and sets it back to null on
     * unbind.
     */
    RecyclerView mRecyclerView;

    ClothesExternalAdapter mAdapter;

    /**
     * Passed to the adapter in initView. initData clears and refills this same instance rather
     * than assigning a new list.
     */
    List<CommunityIndexInfo.Element> mDatas;

    StaggeredGridLayoutManager layoutManager;

    /**
     * Starts at 1. init resets it to 1 and next increments it, and each then calls initData.
     */
    int page = 1;

    public static CenterRecommendFragment getInstance() {
        CenterRecommendFragment fragment = new CenterRecommendFragment();
        Bundle bundle = new Bundle();
        // The arguments bundle carries no entries.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        mDatas = new ArrayList<>();
        mAdapter = new ClothesExternalAdapter(getActivity(), mDatas, false);
        // Two columns laid out vertically.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Both spacing arguments are 3 dp converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 3), SystemUtil.dip2px(getActivity(), 3)));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {

        APIUtil.getUtil().getMineRecommend(new WDNetServiceCallback<ResponseData<CommunityIndexInfo.Article>>(getActivity()) {
            @Override
            protected void onSuccess(Call<ResponseData<CommunityIndexInfo.Article>> call, Response<ResponseData<CommunityIndexInfo.Article>> response, ResponseData<CommunityIndexInfo.Article> result) {
                // Clearing before the null checks means a response with no data or no list empties
                // the grid instead of keeping old items.
                mDatas.clear();
                List<CommunityIndexInfo.Element> list = new ArrayList<>();
                // Any of result, data or list may be null. A list of 5 elements gives 5 grid
                // items, while a null list gives none.
                if (result != null && result.data != null && result.data.list != null) {
                    for (int i = 0; i < result.data.list.size(); i++) {
                        list.add(result.data.list.get(i));
                    }
                }
                mDatas.addAll(list);
                // The cast on the next line assumes the host activity is a BaseActivity, otherwise
                // it throws ClassCastException.
                mAdapter.notifyDataSetChanged();
                ((BaseActivity)getActivity()).doHideLoadingDialog();
            }

            // A failure keeps the items already shown and only closes the loading dialog.
            @Override
            protected void onFailure(Call<ResponseData<CommunityIndexInfo.Article>> call, NetworkFailure t) {
                ((BaseActivity)getActivity()).doHideLoadingDialog();
            }

            // Client errors close the loading dialog, as failures do.
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                ((BaseActivity)getActivity()).doHideLoadingDialog();
            }
        });


    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<CommunityIndexInfo.Element>() {
            @Override
            public void onItemClick(View view, int position, CommunityIndexInfo.Element data) {

                // Type "1" opens the product detail screen keyed by the element's app value. Any
                // other type, null included, opens a web view for the element's url, and comparing
                // from the literal avoids a NullPointerException.
                if ("1".equals(data.getType())){
                    Bundle bundle = new Bundle();
                    bundle.putString("id",data.getApp());
                    bundle.putBoolean("talking_switch", true);
                    // The schema pairs CHOSEN_DETAIL with the app id here, and CHOSEN_DETAIL_EXT
                    // with the url in the web branch.
                    bundle.putString("talking_schema", TALKING_TYPE.CHOSEN_DETAIL.toString(data.getApp()));
                    ActivityUtils.startActivity(getActivity(), ProductDetailsExternalActivity.class,bundle);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url",data.getUrl());
                    bundle.putBoolean("talking_switch", true);
                    bundle.putString("talking_schema", TALKING_TYPE.CHOSEN_DETAIL_EXT.toString(data.getUrl()));
                    ActivityUtils.startActivity(getActivity(), WebViewActivity.class,bundle);
                }

            }
        });
    }

    /**
     * Increments page and calls initData, which clears the list before refilling it.
     */
    public void next(){
        page++;
        initData();
    }

    public void init(){
        page = 1;
        initData();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain recycler_recommend, since the binder requires that view.
        return R.layout.fragment_recommend;
    }
}
