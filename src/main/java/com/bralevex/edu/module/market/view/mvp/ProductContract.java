/*
 * Sets the calls between the product screen and its presenter: the presenter reads and changes the
 * cart, keyed by an optional order id, and the view receives the cart with trailing flags and
 * clears its loading state through complateLoadedPri.
 */
package com.bralevex.edu.module.market.view.mvp;

import android.content.Context;

import com.bralevex.edu.module.base.view.mvp.BasePresenter;
import com.bralevex.edu.module.base.view.mvp.BaseView;
import com.bralevex.edu.module.market.model.TrolleyResult;

public interface ProductContract {
    interface Presenter extends BasePresenter {
        void getCartList(String order_id, boolean... con);

        void addCart(String pid, String cart_size, String cart_num, String order_id);

        void editCart(String pid, String cart_num, String order_id, boolean isplus);

        void delCart(String[] ids, String order_id);
    }

    interface View extends BaseView<ProductContract.Presenter> {
        void complateLoadedPri();
        void doAnim();
        void showTrolley(TrolleyResult[] trolley, boolean... con);
        Context getContextImpl();
    }
}
