/*
 * Declares the retail-list pair: the presenter loads presale listings with or without a page
 * number, reads the cart list, adds, edits and deletes cart entries and looks up sizes for a
 * product. The view receives banners, product lists, trolley contents, quick and presale results
 * and size choices, plus hooks for the popup, the animation and the end of loading.
 */
package com.bralevex.edu.module.market.view.mvp;

import android.content.Context;

import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.net.model.QuickResult;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.module.base.view.mvp.BasePresenter;
import com.bralevex.edu.module.base.view.mvp.BaseView;
import com.bralevex.edu.module.market.model.TrolleyResult;

/**
 * 零售列表组件协议
 */

public interface MarketContract {
    /**
     * 效果
     */
    interface View extends BaseView<Presenter> {

        Context getContextImpl();

        void showBanner(BannerDetail[] details);

        void showProducts(RetailList lists);

        /**
         * An overload of showProducts that takes a bare array of details instead of the whole
         * RetailList.
         */
        void showProducts(RetailList.RetailDetail[] details);

        /**
         * needAnim is varargs, so callers can omit the flag entirely.
         */
        void showTrolley(TrolleyResult[] results, boolean... needAnim);

        void showQuick(QuickResult result);

        void showSize(RetailList.RetailDetail detail);

        void hidePopup();

        void complateLoaded();

        void doAnim();

        void showTop(PreSellResult result);
    }

    /**
     * 提供的功能
     */
    interface Presenter extends BasePresenter {

        void getPresell();

        void getPresell(int page);

        /**
         * refresh is varargs as well, so getCartList() with no arguments is valid.
         */
        void getCartList(boolean... refresh);

        void addCart(String pid, String attr, String num, String is_over_sale);

        /**
         * add picks the direction of the quantity change for the entry named by id.
         */
        void editCart(String id, String cart_num, boolean add, String is_over_sale);

        void delCart(String[] ids);

        void getSize(RetailList.RetailDetail retailDetail);
    }
}
