/*
 * Result screen shown after a size-mode order. It reuses the payment-result layout and shows a
 * size-success message with the order number. It also adds a link that opens the order list in the
 * host screen.
 */
package com.bralevex.edu.module.market.view.activity;

import android.os.Bundle;
import android.view.View;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.order.model.OrderBean;

public class PreSizeResultActivity extends PayResultActivity {

    /**
     * Read from the "data" extra in initParams; initView reads it, so initParams must run first.
     */
    OrderBean bean;

    @Override
    public void initView() {
        // The parent sets up its views first; the status and order fields are then overwritten.
        super.initView();

        mTvStatus.setText(R.string.pay_result_size_succ);
        mTvOrder.setText(bean.getOrderSn());
    }

    @Override
    public void initParams() {
        bean = (OrderBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_list:
                Bundle bundle = new Bundle();
                // Opens the host screen on its "myorder" flag at position 2. Any other click falls
                // through to the parent's handler.
                bundle.putString("flag", "myorder");
                bundle.putInt("position", 2);
                ActivityUtils.startActivity(PreSizeResultActivity.this, HostActivity.class, bundle);
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
