/*
 * Loads the external market screen through APIUtil with WDNetServiceCallback. getMarketMain sends
 * banners, tags, an optional uniform entry and page 1 of the selected products to the view, and
 * getMoreProducts sends the requested page's products together with that page number. Failures end
 * loading through complateLoaded, but client errors call nothing on the view.
 */
package com.bralevex.edu.module.market.view.mvp;

import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.community.model.CommunityIndexInfo;
import com.bralevex.edu.module.market.model.ExternalMainEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 特校外组件实现
 */

public class MarketExternalPresenter implements MarketExternalContract.Presenter {

    protected final MarketExternalContract.View mView;

    public MarketExternalPresenter(MarketExternalContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getMarketMain() {
        APIUtil.getUtil().getMarketMain(new WDNetServiceCallback<ResponseData<ExternalMainEntity>>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<ExternalMainEntity>> call, Response<ResponseData<ExternalMainEntity>> response, ResponseData<ExternalMainEntity> result) {
                // A reply without data returns before any view call, complateLoaded included.
                if (result.data==null)
                    return;

                mView.showBanner(result.data.getBanner());
                mView.showTop(result.data.getProduct_tag());
                List<PreSellResult.Banner> item1  = result.data.getSchool_uniform();
                // The uniform entry is shown only when the list has at least one element, and only
                // its first element is used.
                if (item1 != null && item1.size() > 0 ) {
                    mView.showUniformsGate(item1.get(0));
                }
                // Products from the main call are always passed as page 1.
                mView.showProducts(result.data.getSelected_products(),1);
                mView.complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData<ExternalMainEntity>> call, NetworkFailure t) {
                mView.complateLoaded();
            }
        });
    }

    @Override
    public void getMoreProducts(final int page) {
        // page is turned into a string by concatenation, so 3 becomes "3"; it is final so the
        // callback can pass it back to the view.
        APIUtil.getUtil().getMarketExternalMore("" + page, new WDNetServiceCallback<ResponseData<CommunityIndexInfo.Article>>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<CommunityIndexInfo.Article>> call, Response<ResponseData<CommunityIndexInfo.Article>> response, ResponseData<CommunityIndexInfo.Article> result) {
                // Null data skips showProducts but still ends loading.
                if (result.data!=null)
                    mView.showProducts(result.data,page);
                mView.complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData<CommunityIndexInfo.Article>> call, NetworkFailure t) {
                mView.complateLoaded();
            }
        });
    }

}
