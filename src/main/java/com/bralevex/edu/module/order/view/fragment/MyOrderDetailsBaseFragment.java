/*
 * Base contract for order detail fragments: subclasses receive the order detail through setData
 * and its sub-orders through setDatas, return the sub-orders from getDatas, and report which
 * ORDER_DETAILS_TYPE they display.
 */
package com.bralevex.edu.module.order.view.fragment;

import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.bralevex.edu.module.order.model.ORDER_DETAILS_TYPE;
import com.bralevex.edu.module.order.model.OrderDetailResult;
import com.bralevex.edu.module.order.model.OrderSubResult;

import java.util.ArrayList;
import java.util.List;

public abstract class MyOrderDetailsBaseFragment extends BaseFragment{
    public abstract void setData(OrderDetailResult orderDetail);
    public abstract void setDatas(ArrayList<OrderSubResult> objects);
    public abstract ORDER_DETAILS_TYPE getType();
    public abstract List<OrderSubResult>getDatas();
}
