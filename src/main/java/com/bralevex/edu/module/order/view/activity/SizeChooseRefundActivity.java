package com.bralevex.edu.module.order.view.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.view.adapter.RefundSizeAdapter;

import java.util.ArrayList;

/**
 * Sizes an exchange is for: each item (extra "data") with the size it is to be exchanged for,
 * picked from the sizes in stock (RefundSizeAdapter); the items go back as "data" with RESULT_OK.
 */
public class SizeChooseRefundActivity extends BaseActivity {
    ArrayList<OrderSubResult> mDatas;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_refund_edit;
    }

    @Override
    public void initParams() {
        mDatas = (ArrayList<OrderSubResult>) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        initToolbar(R.string.market_choose_btn_size_text);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new RefundSizeAdapter(this, mDatas));
        findViewById(R.id.tv_define).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("data", mDatas));
            finish();
        });
    }
}
