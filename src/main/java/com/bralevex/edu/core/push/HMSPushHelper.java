package com.bralevex.edu.core.push;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.lanvedex.client.kernel.utils.LogUtils;

/**
 * On Huawei phones, fetches the HMS push token and hands it to the chat SDK's push, so chat
 * messages arrive while the app is closed.
 */
public class HMSPushHelper {
    private static final HMSPushHelper inst = new HMSPushHelper();

    public static HMSPushHelper getInstance() {
        return inst;
    }

    public void getHMSToken(Activity activity) {
        if (!"huawei".equalsIgnoreCase(Build.MANUFACTURER) && !"honor".equalsIgnoreCase(Build.MANUFACTURER)) {
            return;
        }
        new Thread(() -> {
            try {
                String token = HmsInstanceId.getInstance(activity).getToken("YOUR_HMS_APP_ID", "HCM");
                if (!TextUtils.isEmpty(token)) {
                    EMPushHelper.getInstance().onReceiveToken(EMPushType.HMSPUSH, token);
                }
            } catch (ApiException e) {
                LogUtils.i("get HMS token failed, " + e);
            }
        }).start();
    }
}
