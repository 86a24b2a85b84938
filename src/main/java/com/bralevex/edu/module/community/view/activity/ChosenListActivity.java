/*
 * Shows the full list of chosen entries in a vertical list, fetched once through getChosen when
 * the screen loads. initView builds an empty list shared with ChosenAdapter, and initData fills
 * that same list on success and tells the adapter to redraw. The loading dialog opened before the
 * request is closed on success, on network failure and on client error alike.
 */
package com.bralevex.edu.module.community.view.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.WebViewActivity;
import com.bralevex.edu.module.community.model.CommunityIndexInfo;
import com.bralevex.edu.module.community.view.adapter.ChosenAdapter;
import com.bralevex.edu.module.market.view.activity.ProductDetailsExternalActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * All chosen products (the recommend tab's "更多精选", getChosen); a product (type "1") opens its
 * details, any other entry its web page.
 */
public class ChosenListActivity extends BaseActivity {

    RecyclerView mRecycler;
    ChosenAdapter mAdapter;
    /**
     * This is the same list object ChosenAdapter was constructed with, so it is cleared and
     * refilled in place and never replaced.
     */
    List<CommunityIndexInfo.Element> mDatas;

    @Override
    public void initView() {
        initToolbar(R.string.community_chosen_title);
        mRecycler = findViewById(R.id.recycler);
        mDatas = new ArrayList<>();
        mAdapter = new ChosenAdapter(this, mDatas);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position, data) -> {
            Bundle bundle = new Bundle();
            // For a product the app field is sent as "id". For example, an element with type "1"
            // and app "42" opens product details with id "42", while type "2" or a null type opens
            // its url in the web view.
            if ("1".equals(data.getType())) {
                bundle.putString("id", data.getApp());
                ActivityUtils.startActivity(this, ProductDetailsExternalActivity.class, bundle);
            } else {
                bundle.putString("url", data.getUrl());
                ActivityUtils.startActivity(this, WebViewActivity.class, bundle);
            }
        });
    }

    @Override
    public void initData() {
        doShowLoadingDialog();
        APIUtil.getUtil().getChosen(new WDNetServiceCallback<ResponseData<CommunityIndexInfo.Article>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<CommunityIndexInfo.Article>> call, Response<ResponseData<CommunityIndexInfo.Article>> response, ResponseData<CommunityIndexInfo.Article> result) {
                // Clearing first makes each load replace the list. When data or its list is null,
                // the screen ends up empty instead of keeping old rows.
                mDatas.clear();
                if (result.data != null && result.data.list != null) {
                    mDatas.addAll(result.data.list);
                }
                mAdapter.notifyDataSetChanged();
                doHideLoadingDialog();
            }

            @Override
            protected void onFailure(Call<ResponseData<CommunityIndexInfo.Article>> call, NetworkFailure t) {
                doHideLoadingDialog();
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chosen_list;
    }
}
