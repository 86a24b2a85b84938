/*
 * Sets the calls between the cart screen and its presenter. The presenter loads a cart by type and
 * order id, changes the selection for one entry or for all, edits and deletes entries, and builds
 * a purchase from chosen entries with a pay type. The view shows the cart and the products to buy,
 * and updates after select, edit and delete.
 */
package com.bralevex.edu.module.market.view.mvp;

import android.content.Context;

import com.lanvedex.client.kernel.exception.RegexException;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.module.base.view.mvp.BasePresenter;
import com.bralevex.edu.module.base.view.mvp.BaseView;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.model.TrolleyResult;

import java.util.ArrayList;
import java.util.List;

public interface TrolleyContract
{
    interface Presenter extends BasePresenter
    {
        void getCartList(String type, String order_id);

        void allSelected(List<TrolleyResult> trolleys, boolean all);

        void selectedCart(TrolleyResult trolley, String[] ids);

        void doEditCart(String pid, String cnt, String is_over_sale);

        void doDelCart(String[] ids);

        /**
         * prepare is the only declared call that can throw RegexException, so its callers must
         * catch or declare it.
         */
        void prepare(List<TrolleyResult> trolleys, String pay_type, String[] ids, ArrayList<RetailResult> products, ArrayList<RetailList.RetailDetail> setDetails) throws RegexException;
    }

    interface View extends BaseView<TrolleyContract.Presenter>
    {
        void showTrolley(TrolleyResult[] datas);

        void loadProductData(List<RetailResult> buys);

        void selectView();

        void delView();

        void editView(String pid, String cnt);

        Context getContextImpl();

        void complateLoaded();
    }
}
