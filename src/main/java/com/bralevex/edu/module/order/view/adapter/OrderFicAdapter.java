/*
 * Binds nothing for OrderBean rows and reports 0 as its layout id.
 */
package com.bralevex.edu.module.order.view.adapter;

import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.order.model.OrderBean;

public class OrderFicAdapter extends RecyclerBaseAdapter<OrderBean> {
    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, OrderBean data) {

    }

    @Override
    protected int getLayoutId(int t) {
        return 0;
    }
}
