/*
 * State for a cancelled order: after the shared fields are filled, every action button is hidden
 * and the status header shows the cancel icon, so showBot always hides the bottom bar.
 */
package com.bralevex.edu.module.order.view.activity.state;

import android.app.Activity;
import android.view.View;

import com.bralevex.edu.R;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.model.OrderDetailResult;

public class OrderCancelState extends OrderBaseState {

    public OrderCancelState(Activity view) {
        super(view);
    }

    @Override
    public void show(OrderDetailResult orderBean, OrderBean orderBean2) {
        super.show(orderBean, orderBean2);
        view.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        view.findViewById(R.id.btn_pay).setVisibility(View.GONE);
        view.findViewById(R.id.btn_size).setVisibility(View.GONE);
        view.findViewById(R.id.btn_logistics).setVisibility(View.GONE);
        view.findViewById(R.id.btn_comment).setVisibility(View.GONE);
        view.findViewById(R.id.btn_refund).setVisibility(View.GONE);

        mTvStatus.setText(R.string.order_my_status_unpay);
        mIvStatus.setImageResource(R.mipmap.order_detail_cancel);
        // The header is shown explicitly, since OrderSizeState hides this same view.
        mLytStatus.setVisibility(View.VISIBLE);

        showBot();
    }
}
