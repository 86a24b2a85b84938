/*
 * A pay-result screen for a zero-amount order that reuses PayResultActivity's views and clicks but
 * fills the order number from the OrderBean passed as the "data" extra. The order-list button
 * opens HostActivity with "myorder" at position 2; all other clicks go to the parent.
 */
package com.bralevex.edu.module.market.view.activity;

import android.os.Bundle;
import android.view.View;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.order.model.OrderBean;

public class ZeroResultActivity extends PayResultActivity {
    OrderBean bean;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order_list:
                Bundle bundle = new Bundle();
                bundle.putString("flag", "myorder");
                bundle.putInt("position", 2);
                ActivityUtils.startActivity(this, HostActivity.class, bundle);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    public void initView() {
        // The parent's initView runs first to set up mTvOrder; bean must already have been set by
        // initParams.
        super.initView();
        mTvOrder.setText(bean.getOrderSn());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initParams() {
        bean = (OrderBean) getIntent().getSerializableExtra("data");
    }
}
