/*
 * Loads message titles, message pages and read-status updates through APINewUtil, and hands the
 * results to a MessageContract.View. The constructor registers the presenter with the view, so
 * from then on the two reference each other. Each request passes the view's Context into its
 * WDNewNetServiceCallback. On success the data is shown and then complateLoaded is called; on
 * failure only complateLoaded runs. getMessageList picks one of two endpoints by the type string,
 * and the feedback endpoint's untyped data is turned into MessageBean objects by a round trip
 * through JSON.
 */
package com.bralevex.edu.module.message.view.mvp;

import com.lanvedex.client.kernel.gson.GsonHelper;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.base.model.PageModel;
import com.bralevex.edu.module.message.model.LogisticsMsgBean;
import com.bralevex.edu.module.message.model.MESSAGE_TYPE;
import com.bralevex.edu.module.message.model.MessageBean;
import com.bralevex.edu.module.message.model.MessageTitleBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MessagePresenter implements MessageContract.Presenter {
    protected final MessageContract.View mView;

    public MessagePresenter(MessageContract.View view) {
        this.mView = view;
        // Hands this presenter to the view before any request is made, so the view can call
        // getMessageTitle and the other fetch methods.
        this.mView.setPresenter(this);
    }


    @Override
    public void start() {

    }

    @Override
    public void getMessageTitle() {
        // Client errors are ignored here; complateLoaded is called on success and on failure.
        APINewUtil.getUtil().getMessageTitle(new WDNewNetServiceCallback<ResponseData<MessageTitleBean[]>>(mView.getContextImpl()) {

            @Override
            protected void onSuccess(Call<ResponseData<MessageTitleBean[]>> call, Response<ResponseData<MessageTitleBean[]>> response, ResponseData<MessageTitleBean[]> responseData) {
                mView.showMessageTitle(responseData.data);
                mView.complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData<MessageTitleBean[]>> call, NetworkFailure failure) {
                mView.complateLoaded();
            }

            @Override
            protected void onClientError(int code, String message) {

            }
        });
    }

    @Override
    public void getMessageList(String type, int page) {
        // Only the logistics and feedback types send a request. Any other type, including null,
        // does nothing, so the view gets neither a list nor a complateLoaded call.
        if (MESSAGE_TYPE.LOGISTICS.getType().equals(type)) {
            APINewUtil.getUtil().getMessageNoticeInfo(page, new WDNewNetServiceCallback<ResponseData<PageModel<LogisticsMsgBean>>>(mView.getContextImpl()) {
                @Override
                protected void onSuccess(Call<ResponseData<PageModel<LogisticsMsgBean>>> call, Response<ResponseData<PageModel<LogisticsMsgBean>>> response, ResponseData<PageModel<LogisticsMsgBean>> responseData) {
                    // Wraps each logistics item in a MessageBean so that both message types reach
                    // the view as the same list type.
                    List<MessageBean> data = new ArrayList<>();
                    for (LogisticsMsgBean logisticsMsgBean : responseData.data.getData()) {
                        data.add(new MessageBean(logisticsMsgBean));
                    }
                    mView.showMessageList(data);
                    mView.complateLoaded();
                }

                @Override
                protected void onFailure(Call<ResponseData<PageModel<LogisticsMsgBean>>> call, NetworkFailure failure) {
                    mView.complateLoaded();
                }

                @Override
                protected void onClientError(int code, String message) {

                }
            });
        } else if (MESSAGE_TYPE.FEEDBACK.getType().equals(type)) {
            APINewUtil.getUtil().getMessageAdviseInfo(page, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {
                @Override
                protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData responseData) {
                    List<MessageBean> data = new ArrayList<>();
                    try {
                        // The response here is untyped, so its data is cast to a raw List, written
                        // back to a JSON string with GsonHelper and reparsed, which lets each
                        // element be read as a JSONObject.
                        JSONArray array = new JSONArray(GsonHelper.listToJson((List) responseData.data));
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            data.add(new MessageBean(object));
                        }
                    } catch (JSONException e) {
                    }

                    // If parsing stops with a JSONException, the items added before it are still
                    // shown, and an empty list is shown when none were added.
                    mView.showMessageList(data);
                    mView.complateLoaded();
                }

                @Override
                protected void onFailure(Call<ResponseData> call, NetworkFailure failure) {
                    mView.complateLoaded();
                }

                @Override
                protected void onClientError(int code, String message) {

                }
            });
        }

    }

    @Override
    public void updateIsRead(String id) {
        // Sends the read-status update for one message id and reports nothing to the view, whether
        // the call succeeds or fails.
        APINewUtil.getUtil().updateMessageNoticeStatus(id, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData responseData) {

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure failure) {

            }

            @Override
            protected void onClientError(int code, String message) {

            }
        });
    }

}
