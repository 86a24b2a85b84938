/*
 * Declares the market main screen's agreement flow; its View does not extend BaseView and declares
 * setPresenter itself.
 */
package com.bralevex.edu.module.market.view.mvp;

import android.content.Context;

import com.bralevex.edu.module.base.view.mvp.BasePresenter;
import com.bralevex.edu.module.market.model.SupplementModel;

import java.util.List;

public interface MarketMainContract {

    interface View {

        void setPresenter(Presenter presenter);

        void showAgreementPopup(SupplementModel model);

        void jumpAgreement(SupplementModel model, String auto);

        Context getContextImpl();
    }


    /**
     * getModels exposes the notices kept from the last getAgreement reply.
     */
    interface Presenter extends BasePresenter {

        List<SupplementModel> getModels();

        void getAgreement();

        void doReadAgreement(String auto, SupplementModel model);


    }

}
