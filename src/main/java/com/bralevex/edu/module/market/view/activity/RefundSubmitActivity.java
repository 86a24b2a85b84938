/*
 * Lets a user submit a refund request for one or more order items handed in by the caller.
 * initParams reads the order, refund type and item list from the intent, and initView relies on
 * them to show the items in a horizontal list, sum their prices and decide whether an address is
 * needed. initData loads the reason choices the picker uses later. On submit, prepare validates
 * the input, doRefund posts one JSON record per item built by makeDatas, and on success the order
 * details screen opens and this one finishes. A chosen address comes back through
 * onActivityResult.
 */
package com.bralevex.edu.module.market.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.google.gson.internal.LinkedTreeMap;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDShopNetServiceCallback;
import com.bralevex.edu.core.net.model.AddressListResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.mulipicker.SelectPickerView;
import com.bralevex.edu.module.market.model.REFUND_TYPE;
import com.bralevex.edu.module.market.model.ReasonDic;
import com.bralevex.edu.module.market.view.adapter.RefundImgAdapter;
import com.bralevex.edu.module.order.model.OrderDetailResult;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.view.activity.MyOrdersDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class RefundSubmitActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This request code is matched in onActivityResult to recognise the result of the address list
     * screen.
     */
    private static final int ADDRESS_SELECT_REQUEST = 12;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Items being refunded, taken from the intent's "data" extra. They drive the image list, the
     * count, the total and the request body.
     */
    ArrayList<OrderSubResult> mDatas;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_refund_price)
    TextView mTvRefundPrice;
    @BindView(R.id.tv_address_name)
    TextView mTvName_;
    @BindView(R.id.tv_address_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address_text)
    TextView mTvAddress;
    @BindView(R.id.tv_remark)
    TextView mTvReasonDetail;
    REFUND_TYPE type;
    List<LinkedTreeMap> reasonDatas;
    /**
     * The picker is built on the first tap of the reason field and reused for later taps.
     */
    SelectPickerView reasonPop = null;
    /**
     * Address picked on the address list screen. It stays null until one is chosen, and prepare
     * rejects that case whenever checkAddress holds.
     */
    AddressListResult.AddressResult address;

    OrderDetailResult bean;

    @Override
    public void initParams() {
        bean = (OrderDetailResult) getIntent().getSerializableExtra("bean");
        type = (REFUND_TYPE) getIntent().getSerializableExtra("type");
        mDatas = (ArrayList) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        initToolbar(R.string.refund_create_title);
        RefundImgAdapter mAdatper = new RefundImgAdapter(this, mDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 6), SystemUtil.dip2px(this, 6)));
        mRecyclerView.setAdapter(mAdatper);

        // The address block is shown only when checkAddress holds. Otherwise it stays hidden, and
        // no address is required or sent.
        if (checkAddress()) {
            findViewById(R.id.lyt_address).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lyt_address).setVisibility(View.GONE);
        }

        // Sums the item prices. For example, items priced "12.5" and "7.5" give 20.0, which
        // makeBonus formats after the currency sign. If no list was passed, the count and price
        // labels are left untouched.
        float total = 0;

        if (mDatas != null) {
            for (OrderSubResult order : mDatas) {
                total += StringUtil.parseFloat(order.price);
            }
            mTvCount.setText(mDatas.size() + "");
            mTvRefundPrice.setText("¥" + StringUtils.makeBonus(total));
        }
    }

    /**
     * Throws with a user-facing message at the first failed check. onClick catches it and shows it
     * as a toast, so doRefund never runs with an empty reason or a missing required address.
     */
    void prepare() throws RegexException {
        if (StringUtils.isEmpty(mTvReason.getText().toString())) {
            throw new RegexException("请选择退款原因。");
        }
        if (checkAddress()) {
            if (address == null) {
                throw new RegexException("请选择换货地址。");
            }
        }

    }

    @Override
    @OnClick({R.id.btn_submit, R.id.tv_reason, R.id.lyt_address})
    public void onClick(View v) {
        // All three bound views share this handler and are told apart by id.
        switch (v.getId()) {
            case R.id.btn_submit:
                try {
                    prepare();
                    doRefund();
                } catch (RegexException e) {
                    ActivityUtils.toast(e.getMessage());
                }
                break;
            case R.id.lyt_address:
                ActivityUtils.startActivityForResult(this, AddressListActivity.class, ADDRESS_SELECT_REQUEST);
                break;
            case R.id.tv_reason:
                // Each picker item is a LinkedTreeMap. Its "key" becomes the label's tag, which
                // makeDatas sends, and its "name" is a string resource id shown as the label text.
                if (reasonPop == null) {
                    reasonPop = new SelectPickerView(this);
                    reasonPop.bindData(reasonDatas);
                    reasonPop.setListener(new SelectPickerView.PickerConfrimListener() {
                        @Override
                        public void selectItem(LinkedTreeMap selectedItem) {
                            String type = (String) selectedItem.get("key");
                            String value = getResources().getString((Integer) selectedItem.get("name"));
                            mTvReason.setText(value);
                            mTvReason.setTag(type);
                        }
                    });
                }
                reasonPop.show(getWindow().getDecorView());
                break;
        }
    }

    /**
     * Builds a JSON array with one object per item, repeating the shared type, reason tag, detail
     * text and, when checkAddress holds, the address id in each. The reason comes from the label's
     * tag, which only selectItem sets. A JSONException is only printed, and the objects already
     * added are still returned.
     */
    String makeDatas() {
        JSONArray array = new JSONArray();
        try {
            for (OrderSubResult bean : mDatas) {
                JSONObject obj = new JSONObject();
                obj.put("type", type.getWebType());
                obj.put("fashion_info_id", bean.id);
                obj.put("order_type", bean.getRefund().shop_type);
                obj.put("refund_money", bean.price);
                obj.put("resion", mTvReason.getTag().toString());
                obj.put("details_reason", mTvReasonDetail.getText().toString());
                obj.put("chi_ma", bean.size);
                if (checkAddress()) {
                    obj.put("address_id", address.id);
                }
                array.put(obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return array.toString();
    }

    protected void doRefund() {
        // The loading dialog is hidden again on each of the three callback paths.
        doShowLoadingDialog();

        APIUtil.getUtil().addRefunds(makeDatas(), new WDShopNetServiceCallback<ResponseData>(RefundSubmitActivity.this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                doHideLoadingDialog();
                // The order details screen is started before finish, so the user lands there after
                // a successful submit.
                ActivityUtils.startActivity(RefundSubmitActivity.this, MyOrdersDetailsActivity.class);
                ToastUtil.getInstance().showToast(RefundSubmitActivity.this, R.string.normal_succ);
                finish();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                doHideLoadingDialog();
            }
        });
    }

    @Override
    public void initData() {
        reasonDatas = ReasonDic.reasonList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_submit;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to the address request is handled. A cancelled pick leaves any
        // earlier address in place.
        if (requestCode == ADDRESS_SELECT_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                final AddressListResult.AddressResult address = (AddressListResult.AddressResult) data.getSerializableExtra("address");
                showAddress(address);
            }
        }
    }

    // An address is only needed for an exchange when the order carries one
    boolean checkAddress() {
        // Reads the address info of bean, so initParams must have run first. equals is called on
        // the constant, so a null type simply gives false.
        return REFUND_TYPE.HUANHUO.equals(type) && !StringUtil.isEmpty(bean.getAddress_info().name);
    }

    /**
     * Stores the address for makeDatas and fills the three labels. The full address line comes
     * from the object's toString.
     */
    void showAddress(AddressListResult.AddressResult address) {
        this.address = address;
        this.mTvName_.setText(address.name);
        this.mTvPhone.setText(address.phone);
        mTvAddress.setText(address.toString());
    }
}
