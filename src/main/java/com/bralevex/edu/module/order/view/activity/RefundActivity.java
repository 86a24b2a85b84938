/*
 * Loads the order detail and the items under consideration in initParams, then lists the
 * after-sale types that RecyclerRefundMainAdapter builds from the order summary and detail.
 * Picking a type stores it in the type field and opens the item chooser for a result. When that
 * result comes back OK, the stored type, the order detail and the returned items go together to
 * RefundSubmitActivity. The type is therefore always set by a tap before the chooser's result can
 * arrive.
 */
package com.bralevex.edu.module.order.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.model.OrderDetailResult;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.model.REFUND_TYPE;
import com.bralevex.edu.module.order.view.adapter.RecyclerRefundMainAdapter;

import java.util.ArrayList;

/**
 * First step of an after-sale request for an order ("bean", summary "order"): refund, exchange
 * or return, as the order allows ("flag": only the unshipped items are concerned). The items
 * (extra "data", else all of the order's) are then chosen on MyOrderChooseRefundActivity and the
 * request is filled in on RefundSubmitActivity.
 */
public class RefundActivity extends BaseActivity {
    /**
     * Request code that ties the chooser's result back to onActivityResult.
     */
    static final int CHOOSE_REQUEST = 1;
    OrderDetailResult bean;
    ArrayList<OrderSubResult> mDatas;
    REFUND_TYPE type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_refund_edit;
    }

    @Override
    public void initParams() {
        bean = (OrderDetailResult) getIntent().getSerializableExtra("bean");
        mDatas = (ArrayList<OrderSubResult>) getIntent().getSerializableExtra("data");
        // Without an explicit item list, a new list holding every product of the order is offered.
        if (mDatas == null) {
            mDatas = new ArrayList<>(bean.getProducts());
        }
    }

    @Override
    public void initView() {
        initToolbar(R.string.refund_create_title);
        // The shared layout's confirm button has no use on this step, because choosing a type
        // moves on by itself.
        findViewById(R.id.tv_define).setVisibility(View.GONE);
        RecyclerRefundMainAdapter adapter = new RecyclerRefundMainAdapter(this);
        adapter.makeDatas((OrderBean) getIntent().getSerializableExtra("order"), bean);
        adapter.setFlag(getIntent().getBooleanExtra("flag", false));
        adapter.setOnItemClickListener((view, position, data) -> {
            // Stored so that onActivityResult, which receives only the chosen items, can still
            // pass on which type they are for.
            type = data;
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", mDatas);
            bundle.putSerializable("type", data);
            ActivityUtils.startActivityForResult(this, MyOrderChooseRefundActivity.class, bundle, CHOOSE_REQUEST);
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser, or any other request, leaves the user on this screen with nothing
        // started.
        if (requestCode == CHOOSE_REQUEST && resultCode == RESULT_OK) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            bundle.putSerializable("type", type);
            // These are the items checked in MyOrderChooseRefundActivity, not the whole mDatas
            // list.
            bundle.putSerializable("data", data.getSerializableExtra("data"));
            ActivityUtils.startActivity(this, RefundSubmitActivity.class, bundle);
        }
    }
}
