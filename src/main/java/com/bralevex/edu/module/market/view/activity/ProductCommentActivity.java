/*
 * Shows a vertical list of comments for one product, fetched from the server and sorted before
 * display. initParams reads the type, sell_id and fashion_id extras. initView builds the adapter
 * over the mDatasComment list, and initData passes the three extras to commentList. The success
 * callback refills that same list in place, so initView has to run before any response arrives.
 */
package com.bralevex.edu.module.market.view.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.market.model.ProductCommentModel;
import com.bralevex.edu.module.market.view.adapter.ProductCommentAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ProductCommentActivity extends BaseActivity {
    String type, sell_id, fashion_id;
    RecyclerView mRecyclerComment;
    ProductCommentAdapter mAdapterComment;
    List<ProductCommentModel> mDatasComment;

    @Override
    public void initParams() {
        type = getIntent().getStringExtra("type");
        sell_id = getIntent().getStringExtra("sell_id");
        fashion_id = getIntent().getStringExtra("fashion_id");
    }

    @Override
    public void initView() {
        initToolbar(R.string.market_details_comment_title);
        // A list that was already set is kept; the adapter is handed this exact list object, so
        // the later in-place refills in initData show up once the adapter is notified.
        if (mDatasComment == null) {
            mDatasComment = new ArrayList<>();
        }
        mAdapterComment = new ProductCommentAdapter(this, mDatasComment);
        mRecyclerComment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerComment.setAdapter(mAdapterComment);
        mAdapterComment.setEllipsis(false);
    }

    @Override
    public void initData() {
        APINewUtil.getUtil().commentList(fashion_id, sell_id, type, new WDNewNetServiceCallback<ResponseData<ProductCommentModel[]>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<ProductCommentModel[]>> call, Response<ResponseData<ProductCommentModel[]>> response, ResponseData<ProductCommentModel[]> result) {
                // The list is cleared and refilled rather than replaced, because the adapter holds
                // a reference to this list object and would keep showing a new one's predecessor.
                mDatasComment.clear();
                List<ProductCommentModel> tmp = new ArrayList<>();
                for (int i = 0; i < result.data.length; i++) {
                    tmp.add(result.data[i]);
                }
                // Collections.sort uses the natural ordering of ProductCommentModel, so the
                // displayed order comes from its compareTo, not from the order the server sent.
                Collections.sort(tmp);
                mDatasComment.addAll(tmp);
                mAdapterComment.notifyDataSetChanged();
            }

            // Left empty, like onClientError below, so on a network or client error the previous
            // list simply stays on screen.
            @Override
            protected void onFailure(Call<ResponseData<ProductCommentModel[]>> call, NetworkFailure t) {
            }

            @Override
            protected void onClientError(int code, String msg) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_details_comment;
    }

}
