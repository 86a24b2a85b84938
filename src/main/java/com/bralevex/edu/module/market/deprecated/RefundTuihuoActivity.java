/*
 * Requests a return of goods. It uses bean, mTvReason, mTvReasonDetail and the loading dialogs
 * from RefundTuikuanActivity, and overrides only doTuikuan to post a request with the TUIHUO
 * refund type.
 */
package com.bralevex.edu.module.market.deprecated;

import android.content.Intent;
import android.os.Bundle;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDShopNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.order.model.REFUND_TYPE;
import com.bralevex.edu.module.order.model.RefundResult;
import com.bralevex.edu.module.order.view.activity.RefundResultActivity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 申请退货
 */
@Deprecated
public class RefundTuihuoActivity extends RefundTuikuanActivity {

    @Override
    protected void doTuikuan() {
        doShowLoadingDialog("处理中");
        // The reason key comes from mTvReason's tag, not its shown text. The size and address id
        // are read from bean as it stands when submitting.
        APIUtil.getUtil().addRefund(REFUND_TYPE.TUIHUO.getWebType(), bean.id, bean.getRefund().shop_type, bean.price, mTvReason.getTag().toString(), mTvReasonDetail.getText().toString(),
                bean.size, bean.getAddress().id + "", new WDShopNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData responseData) {
                doHideLoadingDialog();
                // With finally, the broadcast, result screen, toast and finish run even if data is
                // not a Map and the cast throws. That exception still propagates afterwards.
                try {
                    if (null == bean.refundResult) {
                        bean.refundResult = new RefundResult();
                    }
                    bean.getRefund().refund_sn = (String) ((Map) responseData.data).get("refund_sn");
                } finally {
                    // Sends bean, carrying refund_sn when it was read, to RefundResultActivity
                    // under "data", then closes this screen.
                    sendBroadcast(new Intent("com.bralevex.edu.refund"));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", bean);
                    ActivityUtils.startActivity(RefundTuihuoActivity.this, RefundResultActivity.class, bundle);
                    ToastUtil.getInstance().showToast(RefundTuihuoActivity.this, "添加成功");
                    finish();
                }
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                // Failures and client errors only hide the dialog, leaving the form open for
                // another try.
                doHideLoadingDialog();
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
            }
        });
    }
}
