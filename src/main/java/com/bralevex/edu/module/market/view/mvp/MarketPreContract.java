/*
 * Declares the presale list pair: the presenter loads presale and recommended products and the
 * cart list for an id, and adds, edits and deletes cart entries tied to an order. The view shows
 * trolley, product and recommendation arrays, a tip, and hooks for the popup, the animation and
 * the end of loading.
 */
package com.bralevex.edu.module.market.view.mvp;

import android.content.Context;

import com.bralevex.edu.module.base.view.mvp.BasePresenter;
import com.bralevex.edu.module.base.view.mvp.BaseView;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.model.TrolleyResult;

/**
 * 预定列表组件协议
 */

public interface MarketPreContract {
    /**
     * 效果
     */
    interface View extends BaseView<Presenter> {

        Context getContext();

        void showTrolley(TrolleyResult[] results);

        void showProducts(RetailResult[] results);

        void showRecommends(RetailResult[] results);

        void showTip();

        void hidePopup();

        void complateLoaded();

        void doAnim();
    }

    /**
     * 提供的功能
     */
    interface Presenter extends BasePresenter {

        void getPresell(String id);

        void getRecommendList(String id);

        void getCartList(String id);

        void addCart(String id, String aid, String num, String orderId);

        /**
         * selected carries a selection state along with the action for the entry.
         */
        void editCart(String id, String aid, String action, boolean selected);

        /**
         * Deletes several entries in one call, scoped by orderId.
         */
        void delCart(String[] ids, String orderId);

    }
}
