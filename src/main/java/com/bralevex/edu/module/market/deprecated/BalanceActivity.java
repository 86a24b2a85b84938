/*
 * Shows an order-confirmation screen for a cart. It loads the cart detail by id, then displays the
 * shipping address, the price lines and a fully expanded list of suits with their items, and
 * finally submits the order. The onCreate request fills the UI through initAddressUI, initPriceUI
 * and SuitAdapter. The address can be replaced from an add-address screen or an address list; both
 * use request code 1111 and return the address in the "data" extra. Pay needs an address in
 * mResult, and saveOrder's reply then opens either the payment screen or the payment-result screen
 * and closes this one.
 */
package com.bralevex.edu.module.market.deprecated;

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

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.AddressListResult;
import com.bralevex.edu.core.net.model.CartDetail;
import com.bralevex.edu.core.net.model.PrePayResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.TrolleyInfo;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
import com.bralevex.edu.module.market.view.activity.PayActivity;
import com.bralevex.edu.module.market.view.activity.PayResultActivity;
import com.bralevex.edu.module.personal.deprecated.AddAddressActivity;
import com.bralevex.edu.module.personal.deprecated.AddressListActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class BalanceActivity extends BaseActivity {
    /**
     * The fields down to mScrollView are filled by ButterKnife.bind in onCreate and must not be
     * touched before that call.
     */
    TextView mNoAddressTip;
    ViewGroup mLayoutAddressContent;
    TextView mName;
    TextView mPhone;
    TextView mAddress;
    TextView mTotalPrice;
    TextView mExpressFee;
    TextView mPayPrice;
    ExpandableListView mListSuit;
    TextView mTotal;
    TextView mBtnPay;
    ScrollView mScrollView;
    /**
     * The cart id kept as a string; it is parsed back to an int when the order is saved.
     */
    String mOrderId;
    /**
     * The last non-null address shown, read by the pay handler; initAddressUI never resets it to
     * null.
     */
    AddressListResult.AddressResult mResult;
    /**
     * The saveOrder reply, stored before it is handed to the payment screen.
     */
    PrePayResult mPrePayResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields 0, so the id becomes "0"; otherwise, for example, 42 becomes
        // "42".
        mOrderId = ""+getIntent().getIntExtra("id", 0);
        setContentView(R.layout.activity_balance);
        // Must come after setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        // Client errors and failures are ignored, so on error the screen keeps its unfilled views.
        APIUtil.getUtil().fetchCartDetail(mOrderId, new WDNetServiceCallback<ResponseData<CartDetail>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<CartDetail>> call, Response<ResponseData<CartDetail>> response, ResponseData<CartDetail> result) {
                // A null address_info shows the add-address tip instead of the address block.
                initAddressUI(result.data.address_info);

                initPriceUI(result.data);

                // The adapter tolerates a null suit list, and the expand loop below treats a null
                // list as empty.
                mListSuit.setAdapter(new SuitAdapter(result.data.suit_info));

                // Returning true consumes group clicks, so the user cannot collapse the groups.
                mListSuit.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        return true;
                    }
                });
                // Expands every group after the adapter is set so all items show; with 3 suits,
                // groups 0, 1 and 2 are expanded.
                for (int i = 0; result.data.suit_info != null && i < result.data.suit_info.size(); i++) {
                    mListSuit.expandGroup(i);
                }
                // Posted so the scroll runs after the expanded list has been laid out, which
                // brings the view back to the top.
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
            }

            @Override
            protected void onFailure(Call<ResponseData<CartDetail>> call, NetworkFailure t) {

            }
        });
    }

    //添加新地址
    public void onNoAddressTipClicked() {
        // Uses the same request code as the address list, so onActivityResult handles the reply
        // from either screen the same way.
        startActivityForResult(new Intent(this, AddAddressActivity.class), 1111);
    }

    public void onPayButtonClicked() {
        // An address without detail counts as missing: a toast is shown and no request is sent.
        if (mResult == null || TextUtils.isEmpty(mResult.detail)) {
            ToastUtil.getInstance().showToast(this, "您还没有设置收货地址！");
        } else {
            APIUtil.getUtil().saveOrder(Integer.parseInt(mOrderId), mResult.id, new WDNetServiceCallback<ResponseData<PrePayResult>>(this) {
                @Override
                protected void onClientError(int errorCode, String errorMsg) {

                }

                @Override
                protected void onSuccess(Call<ResponseData<PrePayResult>> call, Response<ResponseData<PrePayResult>> response, ResponseData<PrePayResult> result) {
                    // The OK result is set for this screen's caller before either branch finishes
                    // the activity.
                    setResult(RESULT_OK);
                    if(result.data.ispay == 2) {//需要去支付的
                        mPrePayResult = result.data;
                        // The local time in milliseconds is stamped on the reply before it is
                        // passed to the payment screen.
                        mPrePayResult.currentTime = System.currentTimeMillis();
                        Intent intent = new Intent(BalanceActivity.this, PayActivity.class);
                        intent.putExtra("data", mPrePayResult);
                        intent.putExtra("orderId", result.data.user_order_id);
                        startActivity(intent);
                        finish();
                    } else {//支付成功了
                        Intent i = new Intent(BalanceActivity.this, PayResultActivity.class);
                        i.putExtra("orderSn", result.data.order_sn);
                        startActivity(i);
                        finish();
                    }
                }

                @Override
                protected void onFailure(Call<ResponseData<PrePayResult>> call, NetworkFailure t) {

                }
            });
        }
    }

    public void onLayoutAddressClicked() {
        Intent intent = new Intent(this, AddressListActivity.class);
        intent.putExtra("type", "choose");
        startActivityForResult(intent, 1111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned address is read from the "data" extra; when it is non-null it is shown and
        // also becomes mResult.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            initAddressUI((AddressListResult.AddressResult) data.getSerializableExtra("data"));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The header title is set again on every start.
        setupCommonHeadTitle("提交订单");
    }

    private void initPriceUI(CartDetail data) {
        // Each value is prefixed with the currency sign by string concatenation, so a total_price
        // of 99.5 is shown as "¥99.5".
        mTotalPrice.setText("¥"+data.total_price);
        mExpressFee.setText("¥"+data.kuai_di);
        mPayPrice.setText("¥"+data.real_pay);
        // The format resource receives the prefixed bottom-bar total as its only argument.
        mTotal.setText(String.format(getResources().getString(R.string.market_trolley_totla_pri), "¥"+data.bottom_bar.total_price));
        mBtnPay.setText(data.bottom_bar.info);
    }

    //初始化地址相关UI
    private void initAddressUI(AddressListResult.AddressResult addressInfo) {
        // With a null address only the visibility changes; mResult keeps any earlier address, so
        // pay can still go ahead.
        if (addressInfo == null) {
            mNoAddressTip.setVisibility(View.VISIBLE);
            mLayoutAddressContent.setVisibility(View.GONE);
        } else {
            mResult = addressInfo;
            mNoAddressTip.setVisibility(View.GONE);
            mLayoutAddressContent.setVisibility(View.VISIBLE);
            //设置收货人相关信息
            mName.setText(addressInfo.name);
            mPhone.setText(addressInfo.phone);
            // The address parts are joined without any separator.
            mAddress.setText(addressInfo.province + addressInfo.city + addressInfo.area + addressInfo.detail);
        }
    }

    /**
     * Shows one group per suit and, under it, one child per entry in that suit's config_fashion.
     * getGroup and getChild return null and every id is 0, so the list works by position only.
     */
    public class SuitAdapter extends BaseExpandableListAdapter {
        List<TrolleyInfo.SuitConfig> mSuitInfo;

        public SuitAdapter(List<TrolleyInfo.SuitConfig> suitInfo) {
            mSuitInfo = suitInfo;
        }

        @Override
        public int getGroupCount() {
            // A null suit list gives zero groups, so the list is empty and getChildrenCount is
            // never called.
            return mSuitInfo == null ? 0 : mSuitInfo.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return mSuitInfo.get(groupPosition).config_fashion.size();
        }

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
            ViewHolderGroup vhg = null;
            // A new row is inflated and its holder stored as the row's tag; a recycled row gets
            // its holder back from that tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(BalanceActivity.this).inflate(R.layout.item_balance_group, null);
                vhg = new ViewHolderGroup(convertView);
                convertView.setTag(vhg);
            } else {
                vhg = (ViewHolderGroup) convertView.getTag();
            }
            vhg.mName.setText(mSuitInfo.get(groupPosition).name);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHolderChild vc = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(BalanceActivity.this).inflate(R.layout.item_balance_child, null);
                vc = new ViewHolderChild(convertView);
                convertView.setTag(vc);
            } else {
                vc = (ViewHolderChild) convertView.getTag();
            }

            // The item is picked by position, first in the suit list and then in that suit's
            // config_fashion list.
            TrolleyInfo.SuitConfig.ConfigFashion fashion = mSuitInfo.get(groupPosition).config_fashion.get(childPosition);
            vc.mTitle.setText(fashion.name);
            vc.mPrice.setText("¥"+fashion.price);
            vc.mTotalNumbers.setText("数量："+fashion.num);
            // The size value is inserted into the size label resource.
            vc.mSize.setText(String.format(getResources().getString(R.string.market_size_label), fashion.size));
            // The image is loaded through the application context rather than the activity.
            Glide.with(HflApplication.getAppCtx())
                    .load(fashion.imgurl)
                    .into(vc.mProductImg);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children cannot be selected, and the group click listener set in onCreate consumes
            // group clicks, so rows do nothing when tapped.
            return false;
        }

        /**
         * The holder's fields are filled by ButterKnife.bind in its constructor.
         */
        class ViewHolderChild {
            ImageView mProductImg;
            TextView mTitle;
            TextView mPrice;
            TextView mSize;
            TextView mTotalNumbers;

            ViewHolderChild(View view) {
                ButterKnife.bind(this, view);
            }
        }

        class ViewHolderGroup {
            TextView mName;

            ViewHolderGroup(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
