/*
 * Declares the zero-price purchase view and presenter: two addCart overloads on the presenter, and
 * animation, popup and loading-end hooks on the view.
 */
package com.bralevex.edu.module.market.view.mvp;

import android.content.Context;

import com.bralevex.edu.module.base.view.mvp.BasePresenter;
import com.bralevex.edu.module.base.view.mvp.BaseView;
import com.bralevex.edu.module.market.model.RetailResult;

import java.util.List;

/**
 * 零元购组件
 */

public interface MarketFreeContract {

    interface View extends BaseView<Presenter> {

        Context getContext();

        void complateLoaded();

        void doAnim();

        void hidePopup();

    }

    interface Presenter extends BasePresenter {

        void addCart(String pid, String aid, String num, String id);

        /**
         * Adds a list of products for one order in a single request, unlike the single-product
         * overload.
         */
        void addCart(String pid, String order_id, List<RetailResult.Product> data);

    }

}
