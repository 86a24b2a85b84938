/*
 * Defines the MVP pair for order details: the presenter loads the data, and the view redraws when
 * told to. Presenter calls receive the order and the list of sub-orders, which the implementation
 * updates in place before calling the view's show methods. getContextImpl supplies the Context
 * that the network callbacks need.
 */
package com.bralevex.edu.module.order.view.mvp;

import android.content.Context;

import com.bralevex.edu.module.base.view.mvp.BasePresenter;
import com.bralevex.edu.module.base.view.mvp.BaseView;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.model.OrderDetailResult;
import com.bralevex.edu.module.order.model.OrderSubResult;

import java.util.ArrayList;

public interface OrderDetailsContract {

    interface View extends BaseView<Presenter> {
        void showOrderDetail(OrderDetailResult orderDetail);

        void showFahuo();

        void showFragment();

        void showStatus();

        /**
         * Signals that a loading request has finished, whether it succeeded or failed.
         */
        void complateLoaded();

        Context getContextImpl();


    }

    interface Presenter extends BasePresenter {

        void getOrderDetail(OrderBean order, ArrayList<OrderSubResult> mDatas);

        void getRefund(OrderBean order, String shop_type ,ArrayList<OrderSubResult> mDatas);

        void orderCancel(String orderSn);

        void getFahuo(OrderBean order, ArrayList<OrderSubResult> mDatas);

        void getComment(OrderBean order, ArrayList<OrderSubResult> mDatas);

        /**
         * size and ids are parallel arrays: size[i] is the new value for the sub-order whose id
         * equals ids[i].
         */
        void updateSize(String orderSn, String[] size,String[] ids,ArrayList<OrderSubResult> mDatas);
    }
}
