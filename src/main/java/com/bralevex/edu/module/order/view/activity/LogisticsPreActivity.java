/*
 * Reads the shipment batches and the order detail from the intent and shows the first batch in a
 * LogisticsFragment. Every batch is listed as a horizontal row of chips. Choosing a chip hands
 * that batch to the same fragment instance through setData, so the fragment committed here is
 * never replaced.
 */
package com.bralevex.edu.module.order.view.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.order.model.FahuoResult;
import com.bralevex.edu.module.order.model.OrderDetailResult;
import com.bralevex.edu.module.order.view.adapter.LogisticsPreAdapter;
import com.bralevex.edu.module.order.view.fragment.LogisticsFragment;

import java.util.ArrayList;

/**
 * Tracking of an order shipped in batches (extra "fahuo", order "bean"): one chip per batch, the
 * first chosen, and below it the chosen batch's products and tracking steps (LogisticsFragment).
 */
public class LogisticsPreActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics_pre;
    }

    @Override
    public void initView() {
        initToolbar(R.string.logistics_title);
        ArrayList<FahuoResult> batches = (ArrayList<FahuoResult>) getIntent().getSerializableExtra("fahuo");
        LogisticsFragment fragment = LogisticsFragment.getInstance(
                (OrderDetailResult) getIntent().getSerializableExtra("bean"), batches.isEmpty() ? null : batches.get(0));
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        LogisticsPreAdapter adapter = new LogisticsPreAdapter(this, batches);
        adapter.setChoiseMode(1);
        // The first chip is checked so the highlighted batch matches the batch the fragment was
        // built with.
        adapter.setItemChecked(0, true);
        // The lambda captures the fragment committed above, so a chip tap updates it in place and
        // commits no new transaction.
        adapter.setChoiceListener((view, position, data) -> fragment.setData(data));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }
}
