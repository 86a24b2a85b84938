/*
 * Interprets shop responses that arrived as normal answers, routing on the code inside the body
 * rather than on the HTTP status. Models that are not ResponseData, and bodies with code 1, go
 * straight to onSuccess. Any other body is routed by its msg parsed as an integer. Depending on
 * that value, the user sees a toast, the subclass gets onClientError, the user is sent to login,
 * or a token refresh starts.
 */
package com.bralevex.edu.core.net;

import android.content.Context;

import com.lanvedex.client.kernel.gson.GsonHelper;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.model.UserStore;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

abstract public class WDShopNetServiceCallback<T> extends WDNetServiceCallback<T> {
    private Call<T> mCall;
    public WDShopNetServiceCallback(Context ctx) {
        super(ctx);
    }
    private void retryCall() {
        mCall.clone().enqueue(this);
    }

    @Override
    protected void handleNormalResponse(Call<T> call,Response<T> response,T model) {
        mCall = call;
        // Only ResponseData carries a body code, so any other model type counts as success without
        // further checks.
        if (!(model instanceof  ResponseData)) {
            onSuccess(call, response, model);
            return;
        }
        ResponseData responseData = (ResponseData) model;
        // A body code of 1 is the only success case; every other code falls through to the
        // msg-based switch below.
        if (responseData.code == 1) {
            onSuccess(call, response, model);
            return;
        }
        // The switch keys on msg read as a number, not on code; e.g. a body with code 0 and msg
        // "1004" takes the refresh branch.
        switch (StringUtils.parseInt(responseData.msg)) {
            case -5:
                onClientError(responseData.code, responseData.msg);
                break;
            // A msg of "1" with a non-1 code is dropped silently: neither onSuccess nor
            // onClientError is called.
            case 1:
                break;
            // This case and the address and after-sale cases below only show a toast; the subclass
            // receives no callback.
            case 1001:
                ActivityUtils.toast("缺失参数");
                break;
            case 1002:
                // Clears the access token but keeps the stored refresh token before sending the
                // user to login.
                UserStore.updateToken("", PreferenceManager.getInst().getKeyString("refresh_token", ""));
                toLogin();
                ActivityUtils.toast("登录失效");
                break;
            case 1004:
                // Clears the access token, keeps the refresh token, and passes that refresh token
                // to refreshToken.
                String refreshToken = PreferenceManager.getInst().getKeyString("refresh_token", "");
                UserStore.updateToken("", refreshToken);
                refreshToken(refreshToken);
                break;
            case 4006:
                ActivityUtils.toast("获取地址失败");
                break;
            case 4008:
                ActivityUtils.toast("收货人已经存在");
                break;
            case 4009:
                ActivityUtils.toast("添加地址失败");
                break;
            case 4010:
                ActivityUtils.toast("设置默认地址失败");
                break;
            case 4011:
                ActivityUtils.toast("修改地址失败");
                break;
            case 4012:
                ActivityUtils.toast("删除地址失败");
                break;
            case 4013:
                ActivityUtils.toast("售后重复添加");
                break;
            case 4014:
                ActivityUtils.toast("添加售后失败");
                break;
            case 4015:
                ActivityUtils.toast("参数为空或者不全");
                break;
            case -1008:

                try {
                    // data is re-serialized to JSON so its fields can be read with opt defaults
                    // (empty string, 0) when missing; a JSONException falls back to toasting the
                    // raw msg.
                    JSONObject json = new JSONObject(GsonHelper.mapToJson((Map) responseData.data));
                    String msg = json.optString("msg");
                    String fashion_name = json.optString("fashion_name");
                    json.optString("num");
                    int stock = json.optInt("stock");
                    // The stock-tip format receives msg, fashion_name and stock as text, in that
                    // order; num is not passed.
                    String error_Msg = String.format(mContext.getResources().getString(R.string.market_submit_stock_tip), msg, fashion_name, "" + stock);
                    ToastUtil.getInstance().showToast(mContext,error_Msg);
                    onClientError(responseData.code, error_Msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.getInstance().showToast(mContext,responseData.msg);
                    onClientError(responseData.code, responseData.msg);
                }
                break;
            // Any other value shows msg as a toast and reports the body code and msg to the
            // subclass.
            default:
                ToastUtil.getInstance().showToast(mContext,responseData.msg);
                onClientError(responseData.code, responseData.msg);
        }
    }
}
