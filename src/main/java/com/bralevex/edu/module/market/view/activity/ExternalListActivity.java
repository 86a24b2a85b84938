/*
 * Shows a tag's shop products in a two-column staggered grid that pages through
 * getMarketExternalList. The page field is the shared cursor: pulling down resets it to 1, pulling
 * up advances it, and initData always requests the current page. The list is cleared only when
 * page 1 arrives. Each response path ends in complateLoaded, which closes both the loading dialog
 * and the pull indicator.
 */
package com.bralevex.edu.module.market.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.WebViewActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.community.model.CommunityIndexInfo;
import com.bralevex.edu.module.market.model.ExternalMainEntity;
import com.bralevex.edu.module.market.view.adapter.ClothesExternalAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Products of one shop tag (extra "tag"; without it, all selected products) in a two-column grid,
 * paged by pulling up; a product opens its details, any other entry its web page.
 */
public class ExternalListActivity extends BaseActivity {

    /**
     * Null when the screen was opened without a "tag" extra. In that case the toolbar uses the
     * generic title and the request sends an empty tag value.
     */
    ExternalMainEntity.Tag tag;
    PullToRefreshRecyclerView mRecycler;
    ClothesExternalAdapter mAdapter;
    List<CommunityIndexInfo.Element> mDatas;
    /**
     * The 1-based page to request. It is kept in step with what is shown so that a failed page can
     * be requested again.
     */
    int page = 1;

    @Override
    public void initParams() {
        tag = (ExternalMainEntity.Tag) getIntent().getSerializableExtra("tag");
    }

    @Override
    public void initView() {
        if (tag != null) {
            initToolbar(tag.getName());
        } else {
            initToolbar(R.string.market_external_list_title);
        }
        mRecycler = findViewById(R.id.recycler);
        mDatas = new ArrayList<>();
        mAdapter = new ClothesExternalAdapter(this, mDatas, false);
        RecyclerView recyclerView = mRecycler.getRefreshableView();
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Sets 3dp of spacing between grid cells, converted to pixels for this screen's density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 3), SystemUtil.dip2px(this, 3)));
        mRecycler.setAdapter(mAdapter);
        // BOTH enables pulling down to reload from page 1 and pulling up to load the next page.
        mRecycler.setMode(PullToRefreshBase.Mode.BOTH);
        mRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                page = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // For example, with pages 1 and 2 shown, pulling up sets page to 3 and appends
                // page 3's items.
                page++;
                initData();
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<CommunityIndexInfo.Element>() {
            @Override
            public void onItemClick(View view, int position, CommunityIndexInfo.Element data) {
                Bundle bundle = new Bundle();
                // Same routing as the chosen list: type "1" opens product details by its app
                // value, and anything else opens its url in the web view.
                if ("1".equals(data.getType())) {
                    bundle.putString("id", data.getApp());
                    ActivityUtils.startActivity(ExternalListActivity.this, ProductDetailsExternalActivity.class, bundle);
                } else {
                    bundle.putString("url", data.getUrl());
                    ActivityUtils.startActivity(ExternalListActivity.this, WebViewActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Loads the current page; page 1 replaces the list, later pages are appended.
     */
    @Override
    public void initData() {
        doShowLoadingDialog();
        // The page number is sent as a string, for example "2" for the second page.
        APIUtil.getUtil().getMarketExternalList(tag != null ? tag.getValue() : "", "" + page,
                new WDNetServiceCallback<ResponseData<CommunityIndexInfo.Article>>(this) {
                    @Override
                    protected void onSuccess(Call<ResponseData<CommunityIndexInfo.Article>> call, Response<ResponseData<CommunityIndexInfo.Article>> response, ResponseData<CommunityIndexInfo.Article> result) {
                        // Only the first page clears, so a pull-down refresh replaces the list
                        // while later pages extend it. A null or empty list on a later page adds
                        // nothing.
                        if (page == 1) {
                            mDatas.clear();
                        }
                        if (result.data != null && result.data.list != null) {
                            mDatas.addAll(result.data.list);
                        }
                        mAdapter.notifyDataSetChanged();
                        complateLoaded();
                    }

                    @Override
                    protected void onFailure(Call<ResponseData<CommunityIndexInfo.Article>> call, NetworkFailure t) {
                        // Steps the cursor back so the next pull-up requests the same page again.
                        // For example, a failed request for page 3 leaves page at 2. Page 1 is
                        // never lowered.
                        if (page > 1) {
                            page--;
                        }
                        complateLoaded();
                    }

                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {
                        complateLoaded();
                    }
                });
    }

    /**
     * Called on every outcome; without onRefreshComplete, the pull header or footer would keep
     * spinning.
     */
    void complateLoaded() {
        doHideLoadingDialog();
        mRecycler.onRefreshComplete();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_external_list;
    }
}
