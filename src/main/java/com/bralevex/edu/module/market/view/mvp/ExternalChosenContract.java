/*
 * Pairs a presenter that adds to the trolley, edits a trolley entry, adds without the trolley and
 * loads details with a view that gets each outcome through a matching over… or showDetails method,
 * plus complateLoaded to end loading.
 */
package com.bralevex.edu.module.market.view.mvp;

import android.content.Context;

import com.bralevex.edu.module.base.view.mvp.BasePresenter;
import com.bralevex.edu.module.base.view.mvp.BaseView;
import com.bralevex.edu.module.market.model.ExternalModel;
import com.bralevex.edu.module.market.model.TrolleyResult;

public interface ExternalChosenContract {

    interface Presenter extends BasePresenter {

        void addTrolley(String viewID, String ids[], String num, String feature);

        void editTrolley(String id, String[] ids, String num, String artid);

        void addNoTrolley(String pid, String action, String num, String fea);

        void getDetails(String id);

    }

    interface View extends BaseView<Presenter> {

        Context getContextImpl();

        void complateLoaded();

        void overAddTrolley();

        /**
         * The only completion callback that carries the server's TrolleyResult.
         */
        void overAddNoTrolley(TrolleyResult result);

        void overEditTrolley();

        void showDetails(ExternalModel data);

    }

}
