package com.bralevex.edu.wxapi;

import com.bralevex.edu.core.utils.WXShareCallback;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat hands the result of a payment to this screen. The response goes to the pay listener
 * registered in WXShareCallback, then the screen closes.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        WXShareCallback.WXPayListener listener = WXShareCallback.getInstance().getWXPayListener();
        if (listener != null) {
            dispatch(resp, listener::onSuccess, listener::onCanceled, listener::onAuthDenied);
        }
    }
}
