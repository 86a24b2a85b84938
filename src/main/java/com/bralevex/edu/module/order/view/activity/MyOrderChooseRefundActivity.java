/*
 * Builds a RefundCreateAdapter from the serialized item list and the after-sale type in the
 * intent. A data observer keeps a "chosen of total" line in step with the adapter. The select-all
 * box and the confirm button both act on the adapter's checked set: the box fills or clears it.
 * Confirm returns getChoise() to the caller only when at least one item is checked.
 */
package com.bralevex.edu.module.order.view.activity;

import android.content.Intent;
import android.text.Html;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.model.REFUND_TYPE;
import com.bralevex.edu.module.order.view.adapter.RefundCreateAdapter;

import java.util.ArrayList;

/**
 * Choice of the order items (extra "data") an after-sale request ("type") or a size change is
 * for; the chosen items go back as "data" with RESULT_OK. Items that can no longer be refunded
 * are listed apart and cannot be chosen.
 */
public class MyOrderChooseRefundActivity extends BaseActivity {
    RefundCreateAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_refund_logistics_list;
    }

    @Override
    public void initView() {
        initToolbar(R.string.order_refund_choose_title);
        mAdapter = new RefundCreateAdapter(this, (ArrayList<OrderSubResult>) getIntent().getSerializableExtra("data"),
                (REFUND_TYPE) getIntent().getSerializableExtra("type"));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        final TextView total = (TextView) findViewById(R.id.tv_total);
        // onChanged fires only for whole-list notifications, which is why the select-all handler
        // and the end of initView both call notifyDataSetChanged explicitly.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // The string resource is filled with the checked count, then the adapter's item
                // count; with 2 of 5 rows checked it gets "2" and "5". The result is parsed as
                // HTML so the resource can carry markup.
                total.setText(Html.fromHtml(String.format(getResources().getString(R.string.refund_order_edit_total),
                        "" + mAdapter.length(), "" + mAdapter.getItemCount())));
            }
        });
        ((CompoundButton) findViewById(R.id.cb_all)).setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                mAdapter.allChecked();
            } else {
                mAdapter.cleanChecked();
            }
            // The whole list is redrawn so every row shows the new check state, and the total line
            // is refreshed through the observer.
            mAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.tv_define).setOnClickListener(v -> {
            // An empty choice keeps the screen open with a hint instead of returning an empty
            // list.
            if (mAdapter.length() == 0) {
                ToastUtil.getInstance().showToast(this, R.string.order_refund_choose_tip);
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("data", mAdapter.getChoise()));
            finish();
        });
        // Fires the observer once so the total line is filled before any user action.
        mAdapter.notifyDataSetChanged();
    }
}
