package com.bralevex.edu.core.push;

import android.content.Context;

import com.bralevex.edu.module.HflApplication;
import com.igexin.sdk.GTIntentService;

/**
 * 个推消息服务: Getui hands the client id here once this device is registered; the host sends it to the backend.
 */
public class GeTuiIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        HflApplication.getAppCtx().setGtcid(clientid);
    }
}
