package com.bralevex.edu.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.bralevex.edu.core.utils.WXShareCallback;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat hands the result of a share to this screen. The response goes to the share listener
 * registered in WXShareCallback, then the screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onResp runs inside handleIntent; an intent that is not WeChat's is dropped.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WXShareCallback.WXShareListener listener = WXShareCallback.getInstance().getWXShareListener();
        if (listener != null) {
            dispatch(resp, listener::onSuccess, listener::onCanceled, listener::onAuthDenied);
        }
    }

    /** 0 is success, -2 is cancelled by the user, anything else is denied. */
    static void dispatch(BaseResp resp, Runnable success, Runnable canceled, Runnable denied) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            success.run();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            canceled.run();
        } else {
            denied.run();
        }
    }
}
