/*
 * Lets the user request an exchange for one ordered item, kept in bean, an OrderSubResult read
 * from the intent extra "data". The screen fills in the product and address views and then loads
 * the reason list. It also fetches the address list and shows the default address. Clicks open a
 * reason picker, a size picker loaded from the server, or an address chooser that returns through
 * onActivityResult. Submitting checks the inputs and posts an exchange request. The chosen
 * address, size and reason key are stored in bean and on mTvReason's tag, and the submit call
 * reads them from there.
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
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.WDShopNetServiceCallback;
import com.bralevex.edu.core.net.model.AddressListResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.widget.mulipicker.ArrayWheelAdapter;
import com.bralevex.edu.module.base.view.widget.mulipicker.BasePickerView;
import com.bralevex.edu.module.base.view.widget.mulipicker.SelectPickerView;
import com.bralevex.edu.module.market.view.activity.AddressListPriActivity;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.model.REFUND_TYPE;
import com.bralevex.edu.module.order.model.ReasonDic;
import com.bralevex.edu.module.order.model.RefundResult;
import com.bralevex.edu.module.order.view.activity.RefundResultActivity;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 申请换货
 */
@Deprecated
public class RefundHuanhuoActivity extends BaseActivity implements View.OnClickListener {


    TextView mTvName;
    TextView mTvSize;
    TextView mTvPrice;
    ImageView mIvProduct;
    TextView mTvReason;
    TextView mTvRefundSize;
    TextView mTvReasonDetail;
    TextView mTvName_;
    TextView mTvPhone;
    TextView mTvAddress;

    /**
     * Filled from the intent and changed in place: the chosen address, the new size and, after
     * submit, refund_sn. It is then passed on to the result screen.
     */
    OrderSubResult bean;
    /**
     * Each entry maps "key" to a reason code string and "name" to a string resource id, as read by
     * the picker listener below.
     */
    List<LinkedTreeMap> reasonDatas;
    /**
     * Both pickers are built on first use and kept for later clicks.
     */
    SelectPickerView reasonPop;
    BasePickerView sizePop;

    /**
     * Request code that matches the address chooser's result in onActivityResult.
     */
    private static final int ADDRESS_SELECT_REQUEST = 12;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ADDRESS_SELECT_REQUEST: {
                // A cancelled chooser returns another result code and leaves the current address
                // unchanged.
                if (RESULT_OK == resultCode) {
                    AddressListResult.AddressResult address = (AddressListResult.AddressResult) data.getSerializableExtra("address");
                    showAddress(address);
                }
            }
            break;
        }
    }

    /**
     * Stores the address in bean so validation and submit use its id, then shows its name, phone
     * and toString text.
     */
    void showAddress(AddressListResult.AddressResult address) {
        bean.address = address;
        mTvName_.setText(address.name);
        mTvPhone.setText(address.phone);
        mTvAddress.setText(address.toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                try {
                    // prepare throws at the first missing input, so doHuanhuo runs only after all
                    // checks pass. Otherwise the exception's message is shown as a toast.
                    prepare();
                    doHuanhuo();
                } catch (RegexException e) {
                    ActivityUtils.toast(e.getMessage());
                }
                break;
            case R.id.lyt_address:
                ActivityUtils.startActivityForResult(this, AddressListPriActivity.class, ADDRESS_SELECT_REQUEST);
                break;
            case R.id.lyt_size:
                doSize();
                break;
            case R.id.tv_reason:
                // The listener shows the picked reason's localized name as text and keeps its key
                // as the tag. The submit call sends the tag, not the text.
                if (null == reasonPop) {
                    reasonPop = new SelectPickerView(this);
                    reasonPop.bindData(reasonDatas);
                    reasonPop.setListener(new SelectPickerView.PickerConfrimListener() {
                        @Override
                        public void selectItem(LinkedTreeMap selectedItem) {
                            String key = (String) selectedItem.get("key");
                            String name = getResources().getString((Integer) selectedItem.get("name"));
                            mTvReason.setText(name);
                            mTvReason.setTag(key);
                        }
                    });
                }
                reasonPop.show(getWindow().getDecorView());
                break;
        }
    }

    /**
     * Checks the reason, then the address, then the new size. The first empty one decides which
     * localized message is thrown.
     */
    void prepare() throws RegexException {
        if (StringUtils.isEmpty(mTvReason.getText().toString())) {
            throw new RegexException(getResources().getString(R.string.regex_refund_reason));
        }

        if (StringUtils.isEmpty(bean.getAddress().id + "")) {
            throw new RegexException(getResources().getString(R.string.regex_refund_address));
        }

        if (StringUtils.isEmpty(mTvRefundSize.getText().toString())) {
            throw new RegexException(getResources().getString(R.string.regex_refund_size));
        }
    }

    /**
     * Shows a loading dialog and asks the server for sizes of this item and shop type. Every
     * callback hides the dialog. A null or empty array shows an out-of-stock toast instead of the
     * picker.
     */
    void doSize() {
        doShowLoadingDialog();
        APINewUtil.getUtil().getSize(bean.id, bean.getRefund().shop_type, new WDNewNetServiceCallback<ResponseData<RetailList.Size[]>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<RetailList.Size[]>> call, Response<ResponseData<RetailList.Size[]>> response, ResponseData<RetailList.Size[]> models) {
                doHideLoadingDialog();
                final RetailList.Size[] result = models.data;

                if (result == null || result.length == 0) {
                    ToastUtil.getInstance().showToast(RefundHuanhuoActivity.this, "该款式商品暂时缺货，请联系客服处理。");
                } else {
                    doShow(result);
                }
            }

            @Override
            protected void onFailure(Call<ResponseData<RetailList.Size[]>> call, NetworkFailure t) {
                doHideLoadingDialog();
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
            }
        });
    }

    void doHuanhuo() {
        // The request sends the exchange type, item id, shop type, price, reason key from the tag,
        // remark text, chosen size and address id as a string.
        doShowLoadingDialog("处理中");

        APIUtil.getUtil().addRefund(REFUND_TYPE.HUANHUO.getWebType(), bean.id, bean.getRefund().shop_type, bean.price, mTvReason.getTag().toString(), mTvReasonDetail.getText().toString(),
                bean.size, bean.getAddress().id + "", new WDShopNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData responseData) {
                doHideLoadingDialog();
                // Because of finally, the broadcast, navigation and finish still run if reading
                // refund_sn throws, for example when data is not a Map. After that, the exception
                // still propagates.
                try {
                    if (null == bean.refundResult) {
                        bean.refundResult = new RefundResult();
                    }
                    bean.getRefund().refund_sn = (String) ((Map) responseData.data).get("refund_sn");
                } finally {
                    // Broadcasts the refund action, opens RefundResultActivity with bean under
                    // "data" (with refund_sn set when it could be read), then closes this screen.
                    sendBroadcast(new Intent("com.bralevex.edu.refund"));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", bean);
                    ActivityUtils.startActivity(RefundHuanhuoActivity.this, RefundResultActivity.class, bundle);
                    ToastUtil.getInstance().showToast(RefundHuanhuoActivity.this, "添加成功");
                    finish();
                }
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                // On failure only the dialog is hidden, so the user stays on the form and can
                // submit again.
                doHideLoadingDialog();
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
            }
        });
    }

    /**
     * The adapter is replaced on every call with the latest sizes. Each call also sets a new
     * listener, so the index refers to this result array: picking index 1 stores
     * result[1].fashion_size in bean.size and shows it.
     */
    void doShow(final RetailList.Size[] result) {
        if (null == sizePop) {
            sizePop = new BasePickerView(this);
            sizePop.setAdapter(new ArrayWheelAdapter<>(this, result));
        } else {
            sizePop.setAdapter(new ArrayWheelAdapter<>(this, result));
        }

        sizePop.setListener(new BasePickerView.PickerConfrimListener() {
            @Override
            public void selectItem(int index) {
                bean.size = result[index].fashion_size;
                mTvRefundSize.setText(bean.size);
            }
        });

        sizePop.show(getWindow().getDecorView());
    }

    @Override
    public void initParams() {
        // Every other method reads bean without a null check, so the activity must be started with
        // a serializable "data" extra.
        bean = (OrderSubResult) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        initToolbar("申请换货");

        mTvName.setText(bean.getName());
        // Inserts size and count joined by ×, for example size "M" and num 2 give "M×2", into the
        // market_size_label format.
        mTvSize.setText(String.format(getResources().getString(R.string.market_size_label), bean.size + "×" + bean.num));
        mTvPrice.setText("¥" + bean.price);
        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(bean.img)).placeholder(R.mipmap.default_nor).into(mIvProduct);

        // Prefills the address from the refund's address_info when present. The default address
        // from initData replaces it if the list request finds one.
        final RefundResult.AddressResult addressResult = bean.getRefund().address_info;
        if (null != addressResult) {
            mTvName_.setText(addressResult.student);
            mTvPhone.setText(addressResult.phone);
            mTvAddress.setText(addressResult.address);
        }
    }

    @Override
    public void initData() {
        reasonDatas = ReasonDic.reasonList;
        APINewUtil.getUtil().getAddressList(new WDNewNetServiceCallback<ResponseData<AddressListResult.AddressResult[]>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<AddressListResult.AddressResult[]>> call, Response<ResponseData<AddressListResult.AddressResult[]>> response, ResponseData<AddressListResult.AddressResult[]> responseData) {
                AddressListResult.AddressResult[] datalist = responseData.data;
                // Only the first entry whose is_default is "1" is shown. If none is marked, the
                // prefilled address stays. Errors and failures are ignored, so the fields keep
                // their values.
                for (int x = 0; x < datalist.length; x++) {
                    if ("1".equals(datalist[x].is_default)) {
                        showAddress(datalist[x]);
                        break;
                    }
                }
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<AddressListResult.AddressResult[]>> call, NetworkFailure t) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_huanhuo;
    }
}
