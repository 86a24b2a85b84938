/*
 * Turns view actions into network requests: the add, edit and add-without-trolley calls go through
 * APIUtil with WDShopNetServiceCallback, and getDetails goes through APINewUtil with
 * WDNewNetServiceCallback. On success each callback first hands the result to the view's matching
 * method and then calls complateLoaded. prepare is a separate, synchronous check that throws
 * RegexException with a message from the view's resources. The constructor registers the presenter
 * with its view, so each holds the other.
 */
package com.bralevex.edu.module.market.view.mvp;

import com.lanvedex.client.kernel.exception.RegexException;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.WDShopNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.market.model.ExternalModel;
import com.bralevex.edu.module.market.model.TrolleyResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Every network call ends with complateLoaded on success, failure and client error.
 */
public class ExternalChosenPresenter implements ExternalChosenContract.Presenter {

    /**
     * Supplies the Context for resources and for each network callback, and receives every result.
     */
    protected final ExternalChosenContract.View mView;

    public ExternalChosenPresenter(ExternalChosenContract.View view) {
        this.mView = view;
        // The view is given the presenter inside the constructor, so it can use it as soon as
        // construction returns.
        mView.setPresenter(this);
    }

    /**
     * Checks run in order: an empty or null list fails with market_null_tip; otherwise action "2"
     * with no ids fails with market_choice_tip. Example: one item, action "2", ids {} throws the
     * choice tip, while action "1" with ids {} passes. ids is read only when action is "2", and it
     * must not be null then.
     */
    public void prepare(List<TrolleyResult> mData, String action, String[] ids) throws RegexException {
        // An empty or null list is rejected first.
        if (mData == null || mData.size() == 0) {
            throw new RegexException( mView.getContextImpl().getResources().getString(R.string.market_null_tip));
        }
        if ("2".equals(action) && ids.length <= 0) {
            throw new RegexException(mView.getContextImpl().getResources().getString(R.string.market_choice_tip));
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void addTrolley(String viewID, String[] ids, String num, String feature) {
        // The literal "2" is passed after num, the same value that addNoTrolley passes in that
        // slot.
        APIUtil.getUtil().addCartExternal(viewID, ids, num, "2", feature, new WDShopNetServiceCallback<ResponseData>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mView.complateLoaded();
            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                // overAddTrolley runs before complateLoaded, so the view gets the outcome before
                // loading ends.
                mView.overAddTrolley();
                mView.complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                mView.complateLoaded();
            }
        });
    }

    @Override
    public void editTrolley(String id, String[] ids, String num, String artid) {
        // The arguments go to editCart unchanged; on success overEditTrolley comes before
        // complateLoaded.
        APIUtil.getUtil().editCart(id, ids, num, artid, new WDShopNetServiceCallback<ResponseData>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mView.complateLoaded();
            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                mView.overEditTrolley();
                mView.complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                mView.complateLoaded();
            }
        });
    }

    @Override
    public void addNoTrolley(String pid, String action, String num, String fea) {
        APIUtil.getUtil().addNoCart(pid, action, num, "2", fea, new WDShopNetServiceCallback<ResponseData<TrolleyResult>>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mView.complateLoaded();
            }

            @Override
            protected void onSuccess(Call<ResponseData<TrolleyResult>> call, Response<ResponseData<TrolleyResult>> response, ResponseData<TrolleyResult> result) {
                // The response body's data is passed on as-is.
                mView.overAddNoTrolley(result.data);
                mView.complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData<TrolleyResult>> call, NetworkFailure t) {
                mView.complateLoaded();
            }
        });
    }

    @Override
    public void getDetails(String id) {
        // Uses the newer API utility and callback type, unlike the three trolley requests.
        APINewUtil.getUtil().getDetail(id, new WDNewNetServiceCallback<ResponseData<ExternalModel>>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mView.complateLoaded();
            }

            @Override
            protected void onSuccess(Call<ResponseData<ExternalModel>> call, Response<ResponseData<ExternalModel>> response, ResponseData<ExternalModel> result) {
                mView.showDetails(result.data);
                mView.complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData<ExternalModel>> call, NetworkFailure t) {
                mView.complateLoaded();
            }
        });
    }
}
