/*
 * Sends zero-price cart additions through APINewUtil, either a single product with its attribute
 * and quantity or a list of products for an order. Both overloads react the same way: on success
 * the view runs doAnim, complateLoaded and hidePopup in that order; on failure only
 * complateLoaded; on client error nothing.
 */
package com.bralevex.edu.module.market.view.mvp;

import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.market.model.RetailResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 零元购组件实现
 */

public class MarketFreePresenter implements MarketFreeContract.Presenter {
    protected final MarketFreeContract.View mView;

    public MarketFreePresenter(MarketFreeContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void addCart(String pid, final String order_id, List<RetailResult.Product> items) {
        // The items go first, then pid, the literal "1" and the order id.
        APINewUtil.getUtil().addCartFree(items, pid, "1", order_id, new WDNewNetServiceCallback<ResponseData>(mView.getContext()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                // The animation starts before loading ends and the popup closes.
                mView.doAnim();
                mView.complateLoaded();
                mView.hidePopup();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                mView.complateLoaded();
            }
        });
    }

    @Override
    public void addCart(String pid, String aid, String num, final String order_id) {
        // The fourth parameter is forwarded after the literal "1", followed by an empty string in
        // the next slot.
        APINewUtil.getUtil().addCart(pid, aid, num, "1", order_id, "", new WDNewNetServiceCallback<ResponseData>(mView.getContext()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                mView.doAnim();
                mView.complateLoaded();
                mView.hidePopup();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                mView.complateLoaded();

            }
        });
    }

    @Override
    public void start() {

    }
}
