/*
 * Declares the two halves of a view–presenter pair for creating, editing, loading and deleting a
 * KC. The presenter issues the requests. The view receives completion, cover, exit and loaded-data
 * callbacks. The view gets its presenter through setPresenter from BaseView.
 */
package com.bralevex.edu.module.creation.view.mvp;

import android.content.Context;

import com.bralevex.edu.module.base.view.mvp.BasePresenter;
import com.bralevex.edu.module.base.view.mvp.BaseView;
import com.bralevex.edu.module.creation.model.CreationModel;

import java.io.File;

public interface CreationContract {


    interface View extends BaseView<Presenter> {


        Context getContextImpl();

        /**
         * CreationPresenter calls this on every outcome of the create, edit and get requests,
         * whether they succeed or fail.
         */
        void complateLoaded();

        void showCover(String big_url);

        /**
         * After a create or edit this receives a fixed message text, and after a delete it
         * receives "-1".
         */
        void doOut(String courseID);

        void showKC(CreationModel body);
    }


    interface Presenter extends BasePresenter {


        void createKC(
                String title,
                String cover_img_url,
                String description,
                String price,
                String is_charge,
                String video_info

        );

        /**
         * The upload's result reaches the view only through showCover with the returned big_url.
         */
        void updateCover(File uploadFile);

        void delKC(String courseId);

        void editKC(
                String id,
                String title,
                String cover_img_url,
                String description,
                String price,
                String is_charge,
                String video_info
        );

        void getKC(String courseId);
    }

}
