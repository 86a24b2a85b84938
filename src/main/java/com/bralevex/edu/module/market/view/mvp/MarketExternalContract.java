/*
 * Declares the view and presenter for the external market screen, where the presenter loads the
 * main page and further product pages and the view shows banners, tags, products, a uniform entry
 * and the end of loading.
 */
package com.bralevex.edu.module.market.view.mvp;

import android.content.Context;

import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.module.base.view.mvp.BasePresenter;
import com.bralevex.edu.module.base.view.mvp.BaseView;
import com.bralevex.edu.module.community.model.CommunityIndexInfo;
import com.bralevex.edu.module.market.model.ExternalMainEntity;

import java.util.List;

/**
 * 特校外组件
 */

public interface MarketExternalContract {

    interface View extends BaseView<Presenter> {

        Context getContextImpl();

        void showBanner(List<PreSellResult.Banner> lists);

        void showTop(List<ExternalMainEntity.Tag> lists);

        /**
         * page tells the view which page the article data belongs to.
         */
        void showProducts(CommunityIndexInfo.Article lists,int page);

        void showUniformsGate(PreSellResult.Banner banner);

        void complateLoaded();

    }

    interface Presenter extends BasePresenter {

        void getMarketMain();

        void getMoreProducts(int page);
        
    }

}
