/*
 * Shows the checkout screen for one cart order. onCreate fetches the cart detail for the id passed
 * in the intent, then fills the address block, the price lines and an expandable list of suits
 * with their items. The chosen address is held in mResult, which initAddressUI sets either from
 * the fetched detail or from an address returned by the address screens under request code 1111.
 * Tapping pay requires a stored address with a non-empty detail. It saves the order, then opens
 * either the payment screen or the payment result screen and closes this one.
 */
package com.bralevex.edu.module.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.base.HflApplication;
import com.bralevex.edu.module.address.AddAddressActivity;
import com.bralevex.edu.module.address.AddressListActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.AddressListResult;
import com.bralevex.edu.net.model.CartDetail;
import com.bralevex.edu.net.model.PrePayResult;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.model.TrolleyInfo;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.utils.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BalanceActivity extends BaseActivity {
    @BindView(R.id.no_address_tip)
    TextView mNoAddressTip;
    @BindView(R.id.layout_address_content)
    ViewGroup mLayoutAddressContent;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.total_price)
    TextView mTotalPrice;
    @BindView(R.id.express_fee)
    TextView mExpressFee;
    @BindView(R.id.pay_price)
    TextView mPayPrice;
    @BindView(R.id.list_suit)
    ExpandableListView mListSuit;
    @BindView(R.id.total)
    TextView mTotal;
    @BindView(R.id.btn_pay)
    TextView mBtnPay;
    /**
     * Kept as text because fetchCartDetail takes a string; onPayButtonClicked parses it back to an
     * int for saveOrder.
     */
    String mOrderId;
    /**
     * The address the order will ship to. It stays null until initAddressUI receives a non-null
     * address and is never reset to null afterwards.
     */
    AddressListResult.AddressResult mResult;
    @BindView(R.id.scrollview)
    ScrollView mScrollView;
    /**
     * The last save result that still needs payment, stamped with the local time before it is
     * handed to PayActivity.
     */
    PrePayResult mPrePayResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields the default 0 and gives "0". An id of 42 becomes "42" here and 42
        // again when it is parsed for saveOrder.
        mOrderId = "" + getIntent().getIntExtra("id", 0);
        setContentView(R.layout.activity_balance);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. It must also come before the fetch, whose callback writes to those views.
        ButterKnife.bind(this);
        APIUtil.getUtil().fetchCartDetail(mOrderId, new WDNetServiceCallback<ResponseData<CartDetail>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<CartDetail>> call, Response<ResponseData<CartDetail>> response, ResponseData<CartDetail> result) {
                // A null address_info shows the no-address tip instead of the address block and
                // leaves mResult unset.
                initAddressUI(result.data.address_info);
                initPriceUI(result.data);
                // The adapter reads suit_info live, so a null list shows zero groups and the
                // expand loop below expands none.
                mListSuit.setAdapter(new SuitAdapter(result.data.suit_info));
                mListSuit.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        // consume the click so groups stay expanded
                        return true;
                    }
                });
                // Expands every group up front; together with the consumed group clicks, the whole
                // item list stays visible.
                for (int i = 0; result.data.suit_info != null && i < result.data.suit_info.size(); i++) {
                    mListSuit.expandGroup(i);
                }

                // Posted so the scroll runs after the newly filled list has been laid out;
                // otherwise that layout could leave the view scrolled away from the top.
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.fullScroll(View.FOCUS_UP);
                    }
                });
            }

            @Override
            protected void onFailure(Call<ResponseData<CartDetail>> call, NetworkFailure t) {

            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Presents each SuitConfig as a group whose children are its config_fashion items. Every
     * lookup goes by position into the list given to the constructor.
     */
    public class SuitAdapter extends BaseExpandableListAdapter {

        List<TrolleyInfo.SuitConfig> mSuitInfo;

        public SuitAdapter(List<TrolleyInfo.SuitConfig> suitInfo) {
            mSuitInfo = suitInfo;
        }

        @Override
        public int getGroupCount() {
            return mSuitInfo == null ? 0 : mSuitInfo.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return mSuitInfo.get(groupPosition).config_fashion.size();
        }

        /**
         * Group and child objects and ids are not provided; the row views read the list by
         * position directly.
         */
        @Override
        public Object getGroup(int groupPosition) {
            return null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolderGroup holder;
            // A recycled row already carries its holder as its tag, so inflation and binding
            // happen only for new rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(BalanceActivity.this).inflate(R.layout.item_balance_group, null);
                holder = new ViewHolderGroup(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderGroup) convertView.getTag();
            }
            holder.mName.setText(mSuitInfo.get(groupPosition).name);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHolderChild holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(BalanceActivity.this).inflate(R.layout.item_balance_child, null);
                holder = new ViewHolderChild(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderChild) convertView.getTag();
            }
            TrolleyInfo.SuitConfig.ConfigFashion item = mSuitInfo.get(groupPosition).config_fashion.get(childPosition);
            holder.mTitle.setText(item.name);
            // Price, quantity and size are shown with fixed prefixes; a price of 99 reads "¥99".
            holder.mPrice.setText("¥" + item.price);
            holder.mTotalNumbers.setText("数量：" + item.num);
            holder.mSize.setText("尺码：" + item.size);
            // Glide is given the application context, so the image request is not tied to this
            // activity's lifecycle.
            Glide.with(HflApplication.getAppCtx()).load(item.imgurl).into(holder.mProductImg);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Item rows only display data and cannot be selected.
            return false;
        }

        class ViewHolderGroup {
            @BindView(R.id.name)
            TextView mName;

            ViewHolderGroup(View view) {
                ButterKnife.bind(this, view);
            }
        }

        class ViewHolderChild {
            @BindView(R.id.img_product)
            ImageView mProductImg;
            @BindView(R.id.title)
            TextView mTitle;
            @BindView(R.id.price)
            TextView mPrice;
            @BindView(R.id.size)
            TextView mSize;
            @BindView(R.id.total_numbers)
            TextView mTotalNumbers;

            ViewHolderChild(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @OnClick(R.id.no_address_tip)
    public void onNoAddressTipClicked() {
        // Uses the same request code as the address list, so onActivityResult treats a newly added
        // address the same as a chosen one.
        startActivityForResult(new Intent(this, AddAddressActivity.class), 1111);
    }

    @OnClick(R.id.btn_pay)
    public void onPayButtonClicked() {
        // A missing address and an address with an empty detail both block the order, with a toast
        // asking the user to set one.
        if (mResult == null || TextUtils.isEmpty(mResult.detail)) {
            ToastUtil.getInstance().showToast(this, "您还没有设置收货地址！");
            return;
        }
        APIUtil.getUtil().saveOrder(Integer.parseInt(mOrderId), mResult.id, new WDNetServiceCallback<ResponseData<PrePayResult>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<PrePayResult>> call, Response<ResponseData<PrePayResult>> response, ResponseData<PrePayResult> result) {
                // The result is set before finishing on either branch, so the screen that started
                // this one learns that an order was submitted.
                setResult(RESULT_OK);
                // An ispay of 2 routes to PayActivity with the prepay data and the order id; any
                // other value goes straight to PayResultActivity with the order number.
                if (result.data.ispay == 2) {
                    mPrePayResult = result.data;
                    // Records when the prepay data arrived, on the object passed to PayActivity.
                    mPrePayResult.currentTime = System.currentTimeMillis();
                    Intent intent = new Intent(BalanceActivity.this, PayActivity.class);
                    intent.putExtra("data", mPrePayResult);
                    intent.putExtra("orderId", result.data.user_order_id);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(BalanceActivity.this, PayResultActivity.class);
                    intent.putExtra("orderSn", result.data.order_sn);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            protected void onFailure(Call<ResponseData<PrePayResult>> call, NetworkFailure t) {

            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }
        });
    }

    @OnClick(R.id.layout_address)
    public void onLayoutAddressClicked() {
        Intent intent = new Intent(this, AddressListActivity.class);
        // Marks the list as opened for choosing, so the picked address comes back under request
        // code 1111.
        intent.putExtra("type", "choose");
        startActivityForResult(intent, 1111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from either address screen updates the address; a cancel keeps
        // the current one.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            // The returned address is read from the "data" extra and shown through the same path
            // as the fetched one, which also stores it in mResult.
            AddressListResult.AddressResult result = (AddressListResult.AddressResult) data.getSerializableExtra("data");
            initAddressUI(result);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set on every start, so the header title is in place again after returning from the
        // address screens.
        setupCommonHeadTitle("提交订单");
    }

    private void initPriceUI(CartDetail data) {
        // Each amount is shown with a ¥ prefix; a real_pay of 120 reads "¥120".
        mTotalPrice.setText("¥" + data.total_price);
        mExpressFee.setText("¥" + data.kuai_di);
        mPayPrice.setText("¥" + data.real_pay);

        // The bottom bar repeats the total with a label, and the pay button's text comes from the
        // info string in the response.
        mTotal.setText("合计：¥" + data.bottom_bar.total_price);
        mBtnPay.setText(data.bottom_bar.info);
    }

    private void initAddressUI(AddressListResult.AddressResult addressInfo) {
        if (addressInfo == null) {
            mNoAddressTip.setVisibility(View.VISIBLE);
            mLayoutAddressContent.setVisibility(View.GONE);
        } else {
            mResult = addressInfo;
            mNoAddressTip.setVisibility(View.GONE);
            mLayoutAddressContent.setVisibility(View.VISIBLE);
            mName.setText(addressInfo.name);
            mPhone.setText(addressInfo.phone);
            // The parts are joined with no separator, so province A, city B, area C and detail D
            // read "ABCD".
            mAddress.setText(addressInfo.province + addressInfo.city + addressInfo.area + addressInfo.detail);
        }
    }
}
