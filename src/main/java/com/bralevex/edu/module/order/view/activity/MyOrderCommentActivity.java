/*
 * Lets the user write comments on each item of an order and submit them together. initParams wraps
 * every OrderSubResult from the "data" extra in an OrderCommentModel tagged with the "order" code,
 * and initView shows them through OrderCommentAdapter. The submit menu action filters the models
 * with non-empty content into tempList, serialises them as a JSON array and sends it with
 * productComment. On success it opens CommentResultActivity and closes itself.
 */
package com.bralevex.edu.module.order.view.activity;

import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.gson.GsonHelper;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.order.model.OrderCommentModel;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.view.adapter.OrderCommentAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 订单评论
 */
public class MyOrderCommentActivity extends BaseActivity {

    RecyclerView mRecycler;

    List<OrderCommentModel> mDatas;
    List<OrderCommentModel> tempList;
    OrderCommentAdapter mAdapter;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_comment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A validation failure is shown as a toast and nothing is sent; the item is passed to the
        // superclass either way.
        if(item.getItemId() == R.id.action_submit){
            try {
                prepare();
                doSubmit();
            }catch (RegexException e){
                ActivityUtils.toast(e.getMessage());
            }
        }
        return super.onOptionsItemSelected(item);
    }

    void prepare() throws RegexException {
        // tempList is rebuilt from scratch on every submit, so entries from an earlier attempt are
        // not sent twice. It is created in initView, so this method needs initView to have run.
        tempList.clear();
        for(OrderCommentModel model : mDatas){
            if(StringUtil.isNotEmpty(model.getContent())){
                tempList.add(model);
            }
        }
        // Submitting with every comment empty raises the regex_comment message instead of sending.
        if(tempList.size() <= 0){
            throw new RegexException(getResources().getString(R.string.regex_comment));
        }
    }

    void doSubmit(){
        // Only the models kept by prepare are serialised, so empty comments never reach the
        // request.
        String json = GsonHelper.arrayToJson(tempList.toArray(new OrderCommentModel[tempList.size()]));
        APINewUtil.getUtil().productComment(json, new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure networkFailure) {

            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData responseData) {
                // The client-error and failure overrides above do nothing here, so only success
                // leaves this screen.
                ActivityUtils.startActivity(MyOrderCommentActivity.this, CommentResultActivity.class);
                finish();
            }
        });
    }

    @Override
    public void initParams() {
        String code = getIntent().getStringExtra("order");
        List<OrderSubResult> datas = (ArrayList<OrderSubResult>) getIntent().getSerializableExtra("data");
        mDatas = new ArrayList<>();
        for(OrderSubResult subResult : datas){
            // Each model gets the order code at construction and takes the item's data through
            // bind.
            OrderCommentModel commentModel = new OrderCommentModel(code);
            commentModel.bind(subResult);
            mDatas.add(commentModel);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_comment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initToolbar("评论");
        if (mDatas == null)
            mDatas = new ArrayList<OrderCommentModel>();
        tempList = new ArrayList<>();
        mAdapter = new OrderCommentAdapter(this, mDatas);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);
    }
}
