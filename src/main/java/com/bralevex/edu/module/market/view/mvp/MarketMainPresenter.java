/*
 * Fetches the agreement notice list, keeps it for getModels and asks the view to show the first
 * notice as a popup. doReadAgreement always lets the view jump to the agreement first and then
 * reports the reading to the server unless auto is "0". Apart from getAgreement's success, the
 * callbacks call nothing on the view.
 */
package com.bralevex.edu.module.market.view.mvp;

import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.market.model.SupplementModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MarketMainPresenter implements MarketMainContract.Presenter {

    protected final MarketMainContract.View mView;

    /**
     * Replaced on each successful getAgreement; getModels returns this list itself, not a copy.
     */
    List<SupplementModel> supplementModels = new ArrayList<>();

    public MarketMainPresenter(MarketMainContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public List<SupplementModel> getModels() {
        return supplementModels;
    }

    @Override
    public void getAgreement() {
        APINewUtil.getUtil().getAgreementNoticeList(new WDNewNetServiceCallback<ResponseData<SupplementModel[]>>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<SupplementModel[]>> call, Response<ResponseData<SupplementModel[]>> response, ResponseData<SupplementModel[]> result) {
                SupplementModel[] data = result.data;
                // Cleared even when the reply is empty. Example: three stored notices and an empty
                // reply leave getModels with no items and show no popup.
                supplementModels.clear();
                if (data != null && data.length > 0) {
                    // Only the first notice is shown, while all of them are stored.
                    mView.showAgreementPopup(data[0]);
                    supplementModels.addAll(Arrays.asList(data));
                }
            }

            @Override
            protected void onFailure(Call<ResponseData<SupplementModel[]>> call, NetworkFailure t) {

            }
        });
    }

    @Override
    public void doReadAgreement(final String auto, SupplementModel model) {
        // The jump happens before the auto check, so it runs even when no update is sent.
        mView.jumpAgreement(model, auto);
        // auto must not be null; "0" skips the server update.
        if (auto.equals("0"))
            return;
        // The update's outcome is ignored in every callback.
        APINewUtil.getUtil().updateAgreementNotice(auto, model.getId(), new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }
        });

    }
}
