/*
 * Shows one order item and lets the user submit a refund request for it. initParams reads the item
 * from the launching intent; initView fills the views from it and shows the refund amount;
 * initData loads the reason list. Tapping the reason field opens a picker that writes the chosen
 * label as text and its key as tag. Submit checks that a reason was chosen, then sends the
 * request; on success it stores the returned refund serial on the item, opens the result screen
 * and finishes. initView and doTuikuan read bean, so initParams must run before them.
 */
package com.bralevex.edu.module.market.deprecated;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDShopNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.widget.mulipicker.SelectPickerView;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.model.REFUND_TYPE;
import com.bralevex.edu.module.order.model.ReasonDic;
import com.bralevex.edu.module.order.model.RefundResult;
import com.bralevex.edu.module.order.view.activity.RefundResultActivity;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class RefundTuikuanActivity extends BaseActivity implements View.OnClickListener {
    TextView mTvName;
    TextView mTvSize;
    TextView mTvPrice;
    ImageView mIvProduct;
    TextView mTvStatus;
    TextView mTvReason;
    TextView mTvRefundPrice;
    TextView mTvReasonDetail;
    /**
     * Order item from the intent; doTuikuan sends its fields and, on success, stores the refund
     * serial on it.
     */
    OrderSubResult bean;
    List<LinkedTreeMap> reasonDatas;
    /**
     * Created on the first reason tap and reused, so reasonDatas is bound only at that moment.
     */
    SelectPickerView reasonPop = null;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reason:
                if (reasonPop == null) {
                    reasonPop = new SelectPickerView(RefundTuikuanActivity.this);
                    reasonPop.bindData(reasonDatas);
                    reasonPop.setListener(new SelectPickerView.PickerConfrimListener() {
                        @Override
                        public void selectItem(LinkedTreeMap selectItem) {
                            // Each picker item is a map: "key" is the value sent to the server,
                            // "name" a string resource id resolved here for display.
                            String key = (String) selectItem.get("key");
                            String name = getResources().getString((Integer)selectItem.get("name"));
                            mTvReason.setText(name);
                            // doTuikuan sends this tag as the reason, while prepare checks only
                            // the text, so both are set together here.
                            mTvReason.setTag(key);
                        }
                    });
                }
                reasonPop.show(getWindow().getDecorView());
                break;
            case R.id.btn_submit:
                // A failed check shows its message and returns before any request is sent.
                try {
                    prepare();
                } catch (RegexException e) {
                    ActivityUtils.toast(e.getMessage());
                    return;
                }
                doTuikuan();
                break;
        }
    }

    /**
     * Only the reason is required; the remark may be empty.
     */
    void prepare() throws RegexException {
        if (StringUtils.isEmpty(mTvReason.getText().toString())) {
            throw new RegexException(getResources().getString(R.string.regex_refund_reason));
        }
    }

    protected void doTuikuan() {
        // Each callback path hides this dialog again.
        doShowLoadingDialog("处理中");
        // Sends the refund type's web code, order id, shop type, price, reason key, remark, size
        // and address id as a string.
        APIUtil.getUtil().addRefund(REFUND_TYPE.TUIKUAN.getWebType(),
                bean.id,
                bean.getRefund().shop_type,
                bean.price,
                mTvReason.getTag().toString(),
                mTvReasonDetail.getText().toString(),
                bean.size,
                bean.getAddress().id + "",
                new WDShopNetServiceCallback<ResponseData>(this) {
                    @Override
                    protected void onClientError(int retCode, String msg) {
                        doHideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                        doHideLoadingDialog();
                        // If reading refund_sn fails, for example when data is not a map, the
                        // finally block still broadcasts and navigates before the exception
                        // propagates.
                        try {
                            // refundResult is created when absent before the serial is stored
                            // through getRefund().
                            if (bean.refundResult == null) {
                                bean.refundResult = new RefundResult();
                            }
                            bean.getRefund().refund_sn = (String) ((Map)result.data).get("refund_sn");
                        } finally {
                            // Sent on every successful response, even when storing the serial
                            // failed.
                            sendBroadcast(new Intent("com.bralevex.edu.refund"));
                            Bundle bundle = new Bundle();
                            // The result screen receives the item, with its serial when set, under
                            // the key "data".
                            bundle.putSerializable("data", bean);
                            ActivityUtils.startActivity(RefundTuikuanActivity.this, RefundResultActivity.class, bundle);
                            ToastUtil.getInstance().showToast(RefundTuikuanActivity.this, "添加成功");
                            finish();
                        }
                    }

                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                        doHideLoadingDialog();
                    }
                });
    }
    @Override
    public void initParams() {
        // The caller must put a serializable OrderSubResult under "data"; a missing item makes
        // initView fail on bean.
        bean = (OrderSubResult) getIntent().getSerializableExtra("data");
    }

    /**
     * The refund amount is price times quantity: price "12.5" and num "3" give 12.5 × 3 = "37.5".
     * Going through String.valueOf keeps the float's short decimal form, so BigDecimal does not
     * expand binary rounding digits.
     */
    @Override
    public void initView() {
        initToolbar("申请退款");
        mTvName.setText(bean.getName());
        // Size and quantity are joined with ×, for example size "M" and num "2" give "M×2" inside
        // the label.
        mTvSize.setText(String.format(getResources().getString(R.string.market_size_label),
             (bean.size + "×"+ bean.num)));
        mTvPrice.setText("¥"+bean.price);
        Glide.with(HflApplication.getAppCtx())
                .load(StringUtil.makePic(bean.img))
                .placeholder(R.mipmap.default_nor)
                .into(mIvProduct);

        // refund amount is quantity times unit price
        mTvRefundPrice.setText("¥"+new BigDecimal(String.valueOf(StringUtils.parseFloat(bean.price)))
                .multiply(BigDecimal.valueOf(StringUtils.parseInt(bean.num))).toPlainString());
    }

    @Override
    public void initData() {
        // Shared static reason list, read when the picker is first opened.
        reasonDatas = ReasonDic.reasonList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_tuikuan;
    }
}
