/*
 * Runs as a one-shot service: each start fires one config request and returns START_NOT_STICKY, so
 * a killed process does not restart it. Success, client error and network failure all end in
 * stopSelf, so the service does not stay running after the reply. On success, the response data is
 * converted through Gson into a JSONObject, copied key by key into HflApplication's static fields,
 * and stored whole as the config bean.
 */
package com.bralevex.edu.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.HflApplication;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the shop configuration (shop/index/getConfigInfo) into HflApplication's switches, image
 * settings and refund texts, then stops. A changed community switch is announced with the
 * "com.bralevex.edu.children" broadcast so that the tabs are shown again.
 */
public class DicSyncService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        APINewUtil.getUtil().getConfigInfo(new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData model) {
                try {
                    // model.data is turned back into JSON text so the config can be read with
                    // optString and optInt, whatever type Gson decoded it into. If the data is not
                    // an object (null gives the text "null"), a JSONException is thrown and
                    // nothing is applied.
                    apply(new JSONObject(new Gson().toJson(model.data)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This line is reached after a parse error too, so every successful reply stops
                // the service.
                stopSelf();
            }

            @Override
            protected void onClientError(int code, String errorMessage) {
                stopSelf();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                stopSelf();
            }
        });
        return START_NOT_STICKY;
    }

    private void apply(JSONObject config) {
        // The old switch value is kept so it can be compared after the update.
        int ipcSwitch = HflApplication.ipc_switch;
        // optString and optInt never throw: a missing key gives "" or 0, so an absent key
        // overwrites the previous value instead of keeping it.
        HflApplication.productImgUrl = config.optString("productImgUrl");
        HflApplication.thumbnail = config.optString("thumbnail");
        HflApplication.thumbnail_list = config.optString("thumbnail_list");
        HflApplication.thumbnail_type = config.optString("thumbnail_type");
        HflApplication.must_switch = config.optInt("must_switch");
        HflApplication.express = config.optString("express");
        HflApplication.express_en = config.optString("express_en");
        HflApplication.ipc_switch = config.optInt("ipc_switch");
        HflApplication.msg_oversale = config.optString("msg_oversale");
        HflApplication.msg_oversale_en = config.optString("msg_oversale_en");
        HflApplication.comment_switch = config.optString("comment_switch");
        HflApplication.getAppCtx().setConfigBean(config);
        // Example: an ipc_switch of 0 before and 1 from the server sends the broadcast; an
        // unchanged value sends nothing.
        if (ipcSwitch != HflApplication.ipc_switch) {
            sendBroadcast(new Intent("com.bralevex.edu.children"));
        }
    }
}
