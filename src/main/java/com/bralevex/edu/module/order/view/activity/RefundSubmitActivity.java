/*
 * Screen where the user submits a refund, return or exchange request for chosen order items. The
 * launching intent supplies the order, the request type and the items; initParams reads them,
 * initView fits labels, price text and visible panels to the type, and initData picks the reason
 * list. Choosing a reason, sizes, an address or proof photos updates shared state: the reason text
 * and tag, each item's target size and photo list, and the address field, with sizes, photos and
 * address arriving through onActivityResult. On submit, prepare validates that state, makeDatas
 * builds one JSON object per item, and doRefund posts the array and returns to the order detail
 * screen on success.
 */
package com.bralevex.edu.module.order.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.google.gson.internal.LinkedTreeMap;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.AddressListResult;
import com.bralevex.edu.core.net.model.CommunityList;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.ShowBigImagActivity;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.mulipicker.SelectPickerView;
import com.bralevex.edu.module.market.view.activity.AddressListPriActivity;
import com.bralevex.edu.module.order.model.OrderDetailResult;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.model.REFUND_TYPE;
import com.bralevex.edu.module.order.model.ReasonDic;
import com.bralevex.edu.module.order.view.adapter.ChoicePicAdapter;
import com.bralevex.edu.module.order.view.adapter.RefundImgAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 提交申请
 */
public class RefundSubmitActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that tell the photo, size and address results apart in onActivityResult.
     */
    private final static int PZ_SELECT_REQUEST = 10;
    private final static int SIZE_SELECT_REQUEST = 11;
    private final static int ADDRESS_SELECT_REQUEST = 12;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_remark_label)
    TextView mTvRemarkLabel;
    @BindView(R.id.tv_reason_label)
    TextView mTvReasonLabel;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_refund_price)
    TextView mTvRefundPrice;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.tv_address_name)
    TextView mTvName_;
    @BindView(R.id.tv_address_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address_text)
    TextView mTvAddress;
    @BindView(R.id.tv_remark)
    TextView mTvReasonDetail;
    @BindView(R.id.recycler_pz)
    RecyclerView mRecyclerPz;

    /**
     * Order the items belong to; its isNew flag picks both the item-id key in makeDatas and the
     * endpoint in doRefund.
     */
    OrderDetailResult bean;
    /**
     * Request kind; read by initView, initData, checkAddress and checkSize, and sent per item as
     * its web type.
     */
    REFUND_TYPE type;

    /**
     * Picker entries whose "key" value becomes the reason tag and whose "name" value is read as a
     * string resource id.
     */
    List<LinkedTreeMap> reasonDatas;

    /**
     * Built on the first reason tap and reused afterwards, so data binding and the listener are
     * set up once.
     */
    SelectPickerView reasonPop = null;

    /**
     * Items being submitted; refilled from the size and photo screens, and the source of every
     * per-item field in the request.
     */
    ArrayList<OrderSubResult> mDatas;
    /**
     * Flat list of all items' photo paths, shown by the proof adapter and checked for emptiness in
     * prepare.
     */
    List<String> mPzImgs;
    ChoicePicAdapter mPzAdatper;

    @Override
    public void initParams() {
        // initView dereferences the order, the type and the item list, so the launching intent
        // needs all three extras.
        bean = (OrderDetailResult) getIntent().getSerializableExtra("bean");
        type = (REFUND_TYPE) getIntent().getSerializableExtra("type");
        mDatas = (ArrayList<OrderSubResult>) getIntent().getSerializableExtra("data");
        if (mDatas != null) {
            // Each item's photo list is emptied so the request starts with no proof images; this
            // loop variable shadows the bean field only inside the loop.
            for (OrderSubResult bean : mDatas) {
                bean.getPic().clear();
            }
        }
    }


    @Override
    public void initView() {
        // Sum of the items' refund prices as computed by the order; used by the refund and return
        // price labels.
        float totalPrice = bean.getRefundPrice(mDatas);
        switch (type) {
            case TUIKUAN:
                initToolbar(R.string.refund_type_tuikuan_title);
                mTvReasonLabel.setText(R.string.refund_create_reason_label);
                mTvRemarkLabel.setText(R.string.refund_create_desc_label);
                findViewById(R.id.lyt_pz).setVisibility(View.GONE);
                // The fee arrives as text and is parsed so it can be added to the total; items
                // totalling 100 with a fee of "8" show makeBonus(108) next to the fee text "8".
                String expressfee = bean.getRefundExpressfee(mDatas, type);
                float expressfeePrice = StringUtil.parseFloat(expressfee);
                String expressPrice = String.format(getResources().getString(R.string.refund_detail_total_express_label),
                        StringUtils.makeBonus(totalPrice + expressfeePrice), expressfee);
                mTvRefundPrice.setText(expressPrice);
                break;
            case TUIHUO:
                initToolbar(R.string.refund_type_tuihuo_title);
                mTvReasonLabel.setText(R.string.refund_create_reason_label);
                mTvRemarkLabel.setText(R.string.refund_create_desc_label);
                String totalPriceLabel = String.format(getResources().getString(R.string.refund_detail_total_label),
                        StringUtils.makeBonus(totalPrice));
                mTvRefundPrice.setText(totalPriceLabel);
                break;
            // Exchanges hide the price row; their address and size panels are shown further down
            // through checkAddress and checkSize.
            case HUANHUO:
                initToolbar(R.string.refund_type_huanhuo_title);
                mTvReasonLabel.setText(R.string.refund_detail_reason_label);
                mTvRemarkLabel.setText(R.string.refund_detail_desc_label);
                findViewById(R.id.lyt_price).setVisibility(View.GONE);
                break;
            // Any other type only sets a generic title and keeps the layout's default labels.
            default:
                initToolbar(R.string.refund_create_title);
                break;
        }

        RefundImgAdapter datasAdapter = new RefundImgAdapter(this, mDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(RefundSubmitActivity.this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 6), SystemUtil.dip2px(this, 6)));
        mRecyclerView.setAdapter(datasAdapter);

        mPzImgs = new ArrayList<>();
        mPzAdatper = new ChoicePicAdapter(this, mPzImgs);
        // Proof photos are capped at four per item, so three items allow up to 12 pictures.
        mPzAdatper.setMaxSize(mDatas.size() * 4);
        mRecyclerPz.setLayoutManager(new LinearLayoutManager(RefundSubmitActivity.this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerPz.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 6), SystemUtil.dip2px(this, 6)));
        mRecyclerPz.setAdapter(mPzAdatper);
        mPzAdatper.setmPicListener(new ChoicePicAdapter.PicListener() {
            @Override
            public void onPicClick(OrderSubResult bean, String pic) {
                Intent intent = new Intent(RefundSubmitActivity.this, ShowBigImagActivity.class);
                Bundle bundle = new Bundle();
                List<CommunityList.CommunityDetail.Pic> ms = new ArrayList<>();
                int pos = 0;
                int n = -1;
                for (OrderSubResult bean2 : mDatas) {
                    for (String url : bean2.getPic()) {
                        n++;
                        if (pic.equals(url)) {
                            pos = n;
                        }
                        CommunityList.CommunityDetail.Pic m = new CommunityList.CommunityDetail.Pic();
                        m.big_url = url;
                        ms.add(m);
                    }

                }
                bundle.putSerializable("bigUrl", (Serializable) ms);
                bundle.putInt("pos", pos);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onAddClick(OrderSubResult bean, String pic) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mDatas);
                ActivityUtils.startActivityForResult(RefundSubmitActivity.this, RefundPicActivity.class, bundle, PZ_SELECT_REQUEST);
            }

            @Override
            public void onDelClick(OrderSubResult bean, String pic) {
                if (mDatas != null) {
                    for (OrderSubResult bean2 : mDatas) {
                        if (bean2.getPic().size() > 0) {
                            bean2.getPic().remove(pic);
                        }
                    }

                }

            }
        });

        // Both panels depend only on the type, so they show exactly for exchanges.
        if (checkAddress()) {
            findViewById(R.id.lyt_address).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lyt_address).setVisibility(View.GONE);
        }
        if (checkSize()) {
            findViewById(R.id.lyt_size).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lyt_size).setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns the item count into text.
        mTvCount.setText("" + mDatas.size());
    }


    @Override
    public void initData() {
        // Refund-only requests use their own reason list; every other type shares the general one.
        switch (type) {
            case TUIKUAN:
                reasonDatas = ReasonDic.reasonTKList;
                break;
            default:
                reasonDatas = ReasonDic.reasonList;
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_submit;
    }

    /**
     * One handler serves all five clickable views, routed by view id.
     */
    @OnClick({R.id.tv_reason, R.id.tv_size, R.id.lyt_address, R.id.btn_submit, R.id.lyt_pz})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lyt_address://添加地址
                ActivityUtils.startActivityForResult(this, AddressListPriActivity.class, ADDRESS_SELECT_REQUEST);
                break;
            case R.id.tv_reason://选择原因
                if (reasonPop == null) {
                    reasonPop = new SelectPickerView(RefundSubmitActivity.this);
                    reasonPop.bindData(reasonDatas);
                    reasonPop.setListener(new SelectPickerView.PickerConfrimListener() {
                        @Override
                        public void selectItem(LinkedTreeMap bean) {
                            // The key is stored as the view's tag, which checkZLWT and makeDatas
                            // read back; the name value is cast to int and resolved as a string
                            // resource for display.
                            final String itemId = (String) bean.get("key");
                            String itemTitle = getResources().getString((int) bean.get("name"));
                            mTvReason.setText(itemTitle);
                            mTvReason.setTag(itemId);
                            if (checkSize()) {
                                findViewById(R.id.lyt_size).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.lyt_size).setVisibility(View.GONE);
                            }
                        }
                    });
                }
                reasonPop.show(getWindow().getDecorView());
                break;
            // The size screen gets all items and returns them with target sizes set.
            case R.id.tv_size://选择尺码
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mDatas);
                ActivityUtils.startActivityForResult(this, SizeChooseRefundActivity.class, bundle, SIZE_SELECT_REQUEST);
                break;
            case R.id.btn_submit:
                // prepare throws for the first failed check; its message is toasted and doRefund
                // is not reached.
                try {
                    prepare();
                    doRefund();
                } catch (RegexException e) {
                    ActivityUtils.toast(e.getMessage());
                }
                break;

            case R.id.lyt_pz://图片凭证
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("data", mDatas);
                ActivityUtils.startActivityForResult(this, RefundPicActivity.class, bundle2, PZ_SELECT_REQUEST);
                break;
        }
    }


    /**
     * Checks in order: a reason is chosen, an address is chosen for exchanges, every item has a
     * target size for exchanges, and at least one proof photo exists when the reason is the
     * quality-problem type.
     */
    void prepare() throws RegexException {
        if (StringUtils.isEmpty(mTvReason.getText().toString())) {
            throw new RegexException(getResources().getString(R.string.regex_refund_reason));
        }
        if (checkAddress()) {
            if (address == null) {
                throw new RegexException(getResources().getString(R.string.regex_refund_address));
            }
        }
        if (checkSize()) {
            if (!selectSize()) {
                throw new RegexException(getResources().getString(R.string.regex_refund_size));
            }
        }
        if (checkZLWT()) {//质量问题
            if (mPzImgs.size() == 0) {
                throw new RegexException(getResources().getString(R.string.regex_refund_pic));
            }
        }
    }

    boolean checkZLWT() {
        if (mTvReason.getTag().toString().equals(ReasonDic.REASON_TYPE.ZLWT.getType())) {
            return true;
        }
        return false;
    }

    boolean checkAddress() {
        if (REFUND_TYPE.HUANHUO.equals(type)) {
            return true;
        }
        return false;
    }

    /**
     * True only when every item has a non-empty target size; an empty item list yields true.
     */
    boolean selectSize() {
        for (OrderSubResult bean : mDatas) {
            if (StringUtil.isEmpty(bean.to_size)) {
                return false;
            }
        }
        return true;
    }


    boolean checkSize() {
        if (REFUND_TYPE.HUANHUO.equals(type)) {
            return true;
        }
        return false;
    }

    /**
     * Exchanges send each item's target size plus the chosen address with is_order_address "0";
     * other types send the original size plus the order's address with "1". A JSONException ends
     * the loop, and the objects added before it are still returned.
     */
    JSONArray makeDatas() {
        JSONArray array = new JSONArray();
        try {
            for (OrderSubResult result : mDatas) {
                JSONObject obj = new JSONObject();
                obj.put("type", type.getWebType());
                if (bean.isNew()) {
                    obj.put("order_item_id", result.id);
                } else {
                    obj.put("fashion_info_id", result.id);
                }
                obj.put("order_type", result.getRefund().shop_type);
                // an exchange on a new order carries no refund amount
                if (!bean.isNew() || !type.equals(REFUND_TYPE.HUANHUO)) {
                    obj.put("refund_money", result.price);
                }
                obj.put("reason", mTvReason.getTag().toString());
                obj.put("details_reason", mTvReasonDetail.getText().toString());
                if (checkSize()) {
                    obj.put("chi_ma", result.to_size);
                } else {
                    obj.put("chi_ma", result.size);
                }
                if (checkAddress()) {
                    obj.put("address_id", address.id);
                    obj.put("is_order_address", "0");
                } else {
                    obj.put("address_id", bean.address_info.id);
                    obj.put("is_order_address", "1");
                }
                // Non-empty photo paths are joined with commas, so ["a", "", "b"] becomes "a,b";
                // an item with no photos gets no img key.
                if (result.getPic().size() > 0) {
                    StringBuffer buffer = new StringBuffer();
                    for (String img : result.getPic()) {
                        if (StringUtil.isNotEmpty(img)) {
                            if (buffer.length() == 0) {
                                buffer.append(img);
                            } else {
                                buffer.append("," + img);
                            }
                        }
                    }
                    obj.put("img", buffer.toString());
                }
                array.put(obj);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * The loading dialog is hidden in every callback; new orders post to addRefundsNew and others
     * to addRefunds, with identical arguments and handling.
     */
    protected void doRefund() {
        doShowLoadingDialog();
        if (bean.isNew()) {
            APINewUtil.getUtil().addRefundsNew(makeDatas(), bean.shop_type, bean.getOrderSn(), new WDNewNetServiceCallback<ResponseData>(this) {
                @Override
                protected void onClientError(int code, String message) {
                    doHideLoadingDialog();
                }

                @Override
                protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                    doHideLoadingDialog();
                    // CLEAR_TOP with SINGLE_TOP brings an order detail screen already in the task
                    // back to the front, removing the screens above it, before this screen
                    // finishes.
                    ActivityUtils.startActivity(RefundSubmitActivity.this, MyOrdersDetailsActivity.class,
                            Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    ToastUtil.getInstance().showToast(RefundSubmitActivity.this, R.string.normal_succ);
                    finish();
                }

                @Override
                protected void onFailure(Call<ResponseData> call, NetworkFailure failure) {
                    doHideLoadingDialog();
                }
            });
        } else {
            APINewUtil.getUtil().addRefunds(makeDatas(), bean.shop_type, bean.getOrderSn(), new WDNewNetServiceCallback<ResponseData>(this) {
                @Override
                protected void onClientError(int code, String message) {
                    doHideLoadingDialog();
                }

                @Override
                protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                    doHideLoadingDialog();
                    ActivityUtils.startActivity(RefundSubmitActivity.this, MyOrdersDetailsActivity.class,
                            Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    ToastUtil.getInstance().showToast(RefundSubmitActivity.this, R.string.normal_succ);
                    finish();
                }

                @Override
                protected void onFailure(Call<ResponseData> call, NetworkFailure failure) {
                    doHideLoadingDialog();
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with any other code, such as a cancelled picker, leaves the state unchanged.
        if (requestCode == ADDRESS_SELECT_REQUEST && resultCode == RESULT_OK) {
            showAddress((AddressListResult.AddressResult) data.getSerializableExtra("address"));
        } else if (requestCode == SIZE_SELECT_REQUEST && resultCode == RESULT_OK) {
            // The returned items replace the current ones in place; the label then shows the
            // selected text only when every item has a target size, and is blank otherwise.
            ArrayList<OrderSubResult> data2 = (ArrayList<OrderSubResult>) data.getSerializableExtra("data");
            mDatas.clear();
            mDatas.addAll(data2);
            if (selectSize()) {
                mTvSize.setText("已选择");
            } else {
                mTvSize.setText("");
            }
        } else if (requestCode == PZ_SELECT_REQUEST && resultCode == RESULT_OK) {
            ArrayList<OrderSubResult> data2 = (ArrayList<OrderSubResult>) data.getSerializableExtra("data");
            mDatas.clear();
            mDatas.addAll(data2);

            // The proof list is rebuilt from each returned item's photos in item order, then the
            // adapter is refreshed.
            mPzImgs.clear();
            List<String> temp = new ArrayList<>();
            for (OrderSubResult bean : mDatas) {
                temp.addAll(bean.getPic());
            }
            mPzImgs.addAll(temp);
            mPzAdatper.notifyDataSetChanged();
        }
    }

    /**
     * Chosen return address; null until the address screen returns one, which prepare requires for
     * exchanges.
     */
    AddressListResult.AddressResult address;

    /**
     * Swaps the placeholder for the address content and stores the address for makeDatas.
     */
    void showAddress(AddressListResult.AddressResult bean) {
        findViewById(R.id.tv_address).setVisibility(View.GONE);
        findViewById(R.id.lyt_address_content).setVisibility(View.VISIBLE);
        address = bean;
        mTvName_.setText(bean.name);
        mTvPhone.setText(bean.phone);
        mTvAddress.setText(bean.toString());
    }
}
