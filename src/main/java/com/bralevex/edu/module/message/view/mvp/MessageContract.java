/*
 * Defines the view and presenter pair for the message screen. The presenter fetches data over the
 * network and pushes the results to the view, which must supply a Context for each request.
 */
package com.bralevex.edu.module.message.view.mvp;

import android.content.Context;

import com.bralevex.edu.module.base.view.mvp.BasePresenter;
import com.bralevex.edu.module.base.view.mvp.BaseView;
import com.bralevex.edu.module.message.model.MessageBean;
import com.bralevex.edu.module.message.model.MessageTitleBean;

import java.util.List;

public interface MessageContract {

    interface View extends BaseView<Presenter> {

        void showMessageTitle(MessageTitleBean[] data);

        /**
         * Receives one page of messages, already converted to MessageBean whatever endpoint they
         * came from.
         */
        void showMessageList(List<MessageBean> data);

        /**
         * Called when a load ends, also on failure, so the view can end its loading state.
         */
        void complateLoaded();

        Context getContextImpl();
    }

    interface Presenter extends BasePresenter {

        void getMessageTitle();

        void getMessageList(String type, int page);

        void updateIsRead(String id);
    }
}
