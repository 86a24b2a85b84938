/*
 * Lets the user record the return shipment for a refund: a tracking number typed in or scanned, a
 * courier picked from a wheel picker, and a set of items chosen on a second screen. The refund
 * order arrives as the intent's "data" extra in bean, and the chosen items live in datas; both are
 * read by the click handlers and by the submit request. Scanning and item selection run as child
 * activities whose results return through onActivityResult under request codes 12 and 13. Submit
 * validates with prepare, then addExpress posts everything and finishes with RESULT_OK on success.
 * bean.isNew() picks between the New and the older endpoint for both requests.
 */
package com.bralevex.edu.module.order.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ActivityUtil;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.CaptureActivity;
import com.bralevex.edu.module.base.view.widget.mulipicker.ArrayWheelAdapter;
import com.bralevex.edu.module.base.view.widget.mulipicker.BasePickerView;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.model.REFUND_TYPE;
import com.bralevex.edu.module.order.model.RefundLogisticsResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class RefundLogisticsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_logistics)
    EditText mEtLogistics;
    @BindView(R.id.et_logistics_company)
    TextView mEtLogisticsCompany;
    @BindView(R.id.tv_batch_label)
    TextView mTvBatchLabel;
    @BindView(R.id.tv_batch)
    TextView mTvBatch;
    /**
     * One picker is kept across taps and reused; it is created lazily on the first call to
     * showCompany.
     */
    BasePickerView sizePop;


    /**
     * Shows a picker of ten fixed courier names and writes the confirmed name into
     * mEtLogisticsCompany, which prepare later requires to be non-empty.
     */
    void showCompany() {
        final String[] result = new String[]{
                "顺丰快递",
                "圆通快递",
                "京东快递",
                "申通快递",
                "韵达快递",
                "汇通快递",
                "中通快递",
                "宅急送",
                "天天快递",
                "E邮宝"
        };

        // Both branches install a fresh adapter over the same array; only the picker object itself
        // is created once.
        if (sizePop == null) {
            sizePop = new BasePickerView(this);
            sizePop.setAdapter(new ArrayWheelAdapter(this, result));
        } else {
            sizePop.setAdapter(new ArrayWheelAdapter(this, result));
        }
        // The listener is replaced on every call; selectItem gets the confirmed index into result,
        // so pos 0 sets the first courier name.
        sizePop.setListener(new BasePickerView.PickerConfrimListener() {
            @Override
            public void selectItem(int pos) {
                mEtLogisticsCompany.setText(result[pos]);
            }
        });

        // The picker is anchored to the window's decor view, the root of this screen.
        sizePop.show(getWindow().getDecorView());
    }

    /**
     * Sends the selected items and shipment details as one request; prepare must run first, since
     * datas and both text fields are read here without checks.
     */
    void addExpress() {
        doShowLoadingDialog();
        // Only each item's id goes into the array; with two chosen items whose ids are 5 and 9 the
        // request carries [5,9].
        JSONArray array = new JSONArray();
        for (int i = 0; i < datas.size(); i++) {
            array.put(datas.get(i).id);
        }

        // Both endpoints take the same argument order: item ids, shop type, tracking number,
        // courier name, order number, refund number.
        if (bean.isNew()) {
            APINewUtil.getUtil().addExpressRefundNew(array, bean.getRefund().shop_type, mEtLogistics.getText().toString(),
                    mEtLogisticsCompany.getText().toString(), bean.getRefund().order_sn, bean.getRefund().refund_sn,
                    new WDNewNetServiceCallback<ResponseData>(this) {
                        @Override
                        protected void onClientError(int resultCode, String msg) {
                            doHideLoadingDialog();
                        }

                        @Override
                        protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData ret) {
                            doHideLoadingDialog();
                            // RESULT_OK tells the activity that started this screen the shipment
                            // was recorded before this one closes.
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                            // Errors only hide the loading dialog; the screen stays open with the
                            // input intact so the user can submit again.
                            doHideLoadingDialog();
                        }
                    }
            );
        } else {
            APINewUtil.getUtil().addExpressRefund(array, bean.getRefund().shop_type, mEtLogistics.getText().toString(),
                    mEtLogisticsCompany.getText().toString(), bean.getRefund().order_sn, bean.getRefund().refund_sn,
                    new WDNewNetServiceCallback<ResponseData>(this) {
                        @Override
                        protected void onClientError(int resultCode, String msg) {
                            doHideLoadingDialog();
                        }

                        @Override
                        protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData ret) {
                            doHideLoadingDialog();
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                            doHideLoadingDialog();
                        }
                    }
            );
        }
    }

    @Override
    public void onClick(View v) {
        // All four bound views route here; each case is picked by the clicked view's id.
        switch (v.getId()) {
            case R.id.iv_logistics://扫码
                // Without the camera permission the scanner is not opened; the dialog's single
                // button calls IntentCenter.getAppDetailSettingIntent and dismisses itself.
                if (ActivityCompat.checkSelfPermission(RefundLogisticsActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(RefundLogisticsActivity.this).setTitle(R.string.normal_remind).setMessage(R.string.permission_photo)
                            .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    IntentCenter.getAppDetailSettingIntent(RefundLogisticsActivity.this);
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                    // Returning here means the scanner launches only on a later tap once the
                    // permission has been granted.
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("type", "logistics");
                // Request code 12 routes the scanned code back to onActivityResult, where it fills
                // the tracking number field.
                ActivityUtils.startActivityForResult(RefundLogisticsActivity.this, CaptureActivity.class, bundle, 12);
                break;
            case R.id.lyt_company://快递公司
                showCompany();
                break;
            case R.id.lyt_batch://选择商品
                // The item list is fetched fresh on each tap for this order number and handed to
                // the chooser screen.
                doShowLoadingDialog();
                if (bean.isNew()) {
                    APINewUtil.getUtil().getRefundOrderNew(bean.getRefund().order_sn, new WDNewNetServiceCallback<ResponseData<RefundLogisticsResult[]>>(RefundLogisticsActivity.this) {
                        @Override
                        protected void onClientError(int resultCode, String msg) {
                            doHideLoadingDialog();
                        }

                        @Override
                        protected void onSuccess(Call<ResponseData<RefundLogisticsResult[]>> call, Response<ResponseData<RefundLogisticsResult[]>> response, ResponseData<RefundLogisticsResult[]> ret) {
                            doHideLoadingDialog();
                            RefundLogisticsResult[] arrays = ret.data;

                            ArrayList<RefundLogisticsResult> ids = new ArrayList<>();
                            // An empty array leaves ids empty, and the chooser is still opened
                            // with an empty list.
                            if (arrays.length > 0) {
                                for (int i = 0; i < arrays.length; i++) {
                                    ids.add(arrays[i]);
                                }
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", ids);
                            // When the order came with a refundResult, its id goes along as "id",
                            // the same id initData puts into datas.
                            if (null != bean.refundResult) {
                                bundle.putSerializable("id", bean.refundResult.id);
                            }
                            // Request code 13 brings the chosen items back to onActivityResult,
                            // which replaces datas wholesale.
                            ActivityUtil.startActivityForResult(RefundLogisticsActivity.this, MyOrderChooseRefundLogisticsActivity.class, bundle, 13);
                        }

                        @Override
                        protected void onFailure(Call<ResponseData<RefundLogisticsResult[]>> call, NetworkFailure t) {
                            doHideLoadingDialog();
                        }
                    });
                } else {
                    // Same flow as the branch above, but against the older getRefundOrder
                    // endpoint.
                    APINewUtil.getUtil().getRefundOrder(bean.getRefund().order_sn, new WDNewNetServiceCallback<ResponseData<RefundLogisticsResult[]>>(RefundLogisticsActivity.this) {
                        @Override
                        protected void onClientError(int resultCode, String msg) {
                            doHideLoadingDialog();
                        }

                        @Override
                        protected void onSuccess(Call<ResponseData<RefundLogisticsResult[]>> call, Response<ResponseData<RefundLogisticsResult[]>> response, ResponseData<RefundLogisticsResult[]> ret) {
                            doHideLoadingDialog();
                            RefundLogisticsResult[] arrays = ret.data;

                            ArrayList<RefundLogisticsResult> ids = new ArrayList<>();
                            if (arrays.length > 0) {
                                for (int i = 0; i < arrays.length; i++) {
                                    ids.add(arrays[i]);
                                }
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", ids);
                            if (null != bean.refundResult) {
                                bundle.putSerializable("id", bean.refundResult.id);
                            }
                            ActivityUtil.startActivityForResult(RefundLogisticsActivity.this, MyOrderChooseRefundLogisticsActivity.class, bundle, 13);
                        }

                        @Override
                        protected void onFailure(Call<ResponseData<RefundLogisticsResult[]>> call, NetworkFailure t) {
                            doHideLoadingDialog();
                        }
                    });
                }

                break;
            case R.id.tv_submit://提交
                try {
                    // prepare throws before addExpress when a field is missing, so no loading
                    // dialog is shown and no request is sent; the exception's message becomes a
                    // toast.
                    prepare();
                    addExpress();
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results are ignored, leaving the current tracking number and items
        // untouched.
        if (resultCode == RESULT_OK && requestCode == 12) {
            String result = data.getStringExtra("code");
            mEtLogistics.setText(result);
        } else if (resultCode == RESULT_OK && requestCode == 13) {
            // The chosen list replaces datas rather than adding to it, and the count label follows
            // its new size, e.g. 3 chosen items show "3".
            datas = (List) data.getSerializableExtra("data");
            mTvBatch.setText("" + datas.size());
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, tracking number, then courier
     * name, then items, so only one message is shown at a time.
     */
    void prepare() throws RegexException {
        if (StringUtil.isEmpty(mEtLogistics.getText().toString())) {//物流单号
            throw new RegexException(getResources().getString(R.string.regex_refund_logistics));
        }
        if (StringUtil.isEmpty(mEtLogisticsCompany.getText().toString())) {//公司名字
            throw new RegexException(getResources().getString(R.string.regex_refund_company));
        }
        // Null and an empty list both fail here.
        if (null == datas || datas.size() == 0) {//商品
            throw new RegexException(getResources().getString(R.string.regex_refund_product));
        }
    }

    /**
     * The refund order passed in by the starting activity; set by initParams and read everywhere
     * else, so initParams must run before initView, initData or any click.
     */
    OrderSubResult bean;
    /**
     * Items chosen for the shipment; initialised in initData and replaced by the chooser's result,
     * never merged.
     */
    List<RefundLogisticsResult> datas;

    @Override
    public void initData() {
        // Starts with the order's own refund item when one exists, so the items check in prepare
        // already passes without opening the chooser and the label reads "1".
        datas = new ArrayList<>();
        if (null != bean && null != bean.refundResult) {
            datas.add(new RefundLogisticsResult(bean.refundResult.id));
        }
        mTvBatch.setText("" + datas.size());
    }

    @Override
    public void initParams() {
        // Expects an OrderSubResult under the "data" key; its getRefund() feeds initView and every
        // request.
        bean = (OrderSubResult) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        initToolbar(R.string.refund_detail_logistics_batch_title);
        // A TUIHUO type gets the "th" label and a HUANHUO type gets the "hh" label; any other type
        // keeps the layout's default label.
        if (REFUND_TYPE.TUIHUO.getWebType().equals(bean.getRefund().type)) {
            mTvBatchLabel.setText(R.string.refund_detail_logistics_batch_th_label);
        } else if (REFUND_TYPE.HUANHUO.getWebType().equals(bean.getRefund().type)) {
            mTvBatchLabel.setText(R.string.refund_detail_logistics_batch_hh_label);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_logistics;
    }
}
