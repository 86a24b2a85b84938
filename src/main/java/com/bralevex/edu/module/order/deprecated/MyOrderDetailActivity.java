/*
 * Shows a single order's details: the student's school data, the delivery address, prices and the
 * ordered clothing items split into two lists. onCreate binds the views, reads the order id from
 * the launching intent and requests the order detail; on success initUI writes every field and
 * builds one FashionAdapter per list, then the order type is stored. Each list row shows an item
 * with up to three buttons whose visibility comes from flags in the response, and each visible
 * button opens another screen, passing ids taken from the item and from the activity's stored
 * order state.
 */
package com.bralevex.edu.module.order.deprecated;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ClothesListResult;
import com.bralevex.edu.core.net.model.OrderDetail;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
import com.bralevex.edu.module.base.view.activity.WebAboutActivity;
import com.bralevex.edu.module.market.deprecated.ServiceDetailActivity;
import com.bralevex.edu.module.market.deprecated.ServiceTypeActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class MyOrderDetailActivity extends BaseActivity {

    @BindView(R.id.school_name)
    TextView mSchoolName;
    @BindView(R.id.name)
    TextView mName1;
    @BindView(R.id.grade)
    TextView mGrade;
    @BindView(R.id.sex)
    TextView mSex;
    @BindView(R.id.class_name)
    TextView mClassName;
    @BindView(R.id.address_name)
    TextView mAddressName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.order_sn)
    TextView mOrderSn;
    @BindView(R.id.order_status)
    TextView mOrderStatus;
    @BindView(R.id.pay_price)
    TextView mPayPrice;
    @BindView(R.id.create_time)
    TextView mCreateTime;
    @BindView(R.id.pay_time)
    TextView mPayTime;
    @BindView(R.id.express_fee)
    TextView mExpressFee;
    @BindView(R.id.express_fee_1)
    TextView mExpressFee1;
    @BindView(R.id.total_price2)
    TextView mTotalPrice;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    @BindView(R.id.total_price)
    TextView mTotalPrice1;
    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.layout_pay_time)
    RelativeLayout mLayoutPayTime;

    @BindView(R.id.list_fashion)
    ListView mListFashion;

    @BindView(R.id.list_fashion_2)
    ListView mListFashion2;

    /**
     * Order type from the last successful fetch; null until then, and read only by the refund
     * button's click handler.
     */
    private String mOrderType;

    private int mOrderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, since binding looks the annotated views
        // up in it.
        setContentView(R.layout.activity_my_order_detail);
        ButterKnife.bind(this);

        // A missing orderId extra falls back to 0, which is still sent as the request id.
        mOrderId = getIntent().getIntExtra("orderId", 0);

        APIUtil.getUtil().fetchOrderDetail(mOrderId, new WDNetServiceCallback<ResponseData<OrderDetail>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<OrderDetail>> call, Response<ResponseData<OrderDetail>> response, ResponseData<OrderDetail> result) {

                // The views are filled first and mOrderType is stored right after; only the refund
                // click handler reads it.
                initUI(result);


                mOrderType = result.data.order_type;
            }

            // Network failures and client errors are ignored here, leaving the layout's initial
            // content on screen.
            @Override
            protected void onFailure(Call<ResponseData<OrderDetail>> call, NetworkFailure t) {
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

        });


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart, so the header title is applied again each time the activity becomes
        // visible.
        setupCommonHeadTitle("订单详情");
    }

    /**
     * Expects result.data and its user_info, address_info and fashion_info members to be non-null,
     * as each is read without a check.
     */
    private void initUI(ResponseData<OrderDetail> result) {
        mSchoolName.setText("学校：" + result.data.user_info.school);
        mName1.setText("姓名：" + result.data.user_info.name);
        mGrade.setText("年级：" + result.data.user_info.grade);
        mSex.setText("性别：" + result.data.user_info.sex);
        mClassName.setText("班级：" + result.data.user_info.class_name);


        mOrderStatus.setText(result.data.progress_text);
        mAddressName.setText(result.data.address_info.name);
        mPhone.setText(result.data.address_info.phone);
        // Joins province, city, area and detail with single spaces after the label, e.g. parts A,
        // B, C and D give the label followed by A B C D.
        mAddress.setText("地址：" + result.data.address_info.province + " " + result.data.address_info.city + " " + result.data.address_info.area + " " + result.data.address_info.detail);
        mOrderSn.setText(String.format(getResources().getString(R.string.pay_order_sn), result.data.order_sn));
        mPayPrice.setText("¥" + result.data.real_price);
        mCreateTime.setText(result.data.created_at);
        // TextUtils.isEmpty treats null and an empty string alike, so either value hides the whole
        // pay-time row instead of showing a blank time.
        if (TextUtils.isEmpty(result.data.pay_at)) {
            mLayoutPayTime.setVisibility(View.GONE);
        } else {
            mLayoutPayTime.setVisibility(View.VISIBLE);
            mPayTime.setText(result.data.pay_at);
        }
        // The same shipping price feeds two views: a plain amount and a note inside parentheses.
        mExpressFee1.setText("¥" + result.data.kuai_di_price);
        mExpressFee.setText("(含运费¥" + result.data.kuai_di_price + ")");

        // total_num is placed inside the fixed wording, e.g. 3 gives 共3件产品合计.
        mNum.setText("共" + result.data.total_num + "件产品合计");
        mTotalPrice1.setText("¥" + result.data.total_price);
        mTotalPrice.setText("¥" + result.data.total_price);

        // Status 0 lists the shipped items, status 1 the ones not yet shipped
        mListFashion.setAdapter(new FashionAdapter(result.data.fashion_info.yi_fa, 0));
        mListFashion2.setAdapter(new FashionAdapter(result.data.fashion_info.wei_fa, 1));

        // Posted rather than run directly, so the reset to the top waits until this method has
        // returned and already queued UI work has run, after the two new adapters were set.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, 0);
            }
        });
    }


    /**
     * Adapter for one of the two item lists; fashionStatus is fixed per adapter and forwarded
     * unchanged with each refund request from its rows.
     */
    class FashionAdapter extends BaseAdapter {

        List<ClothesListResult.ClothesProduct.Fashion> fashions;
        int fashionStatus;

        public FashionAdapter(List<ClothesListResult.ClothesProduct.Fashion> fashion_info, int fashionStatus) {
            this.fashions = fashion_info;
            this.fashionStatus = fashionStatus;
        }


        @Override
        public int getCount() {
            // A null list shows as an empty list instead of failing.
            return fashions == null ? 0 : fashions.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Standard recycling: a new row is inflated and its holder stored as the tag, while a
            // recycled row reuses that holder, which is why each branch below sets visibility
            // explicitly instead of relying on the layout default.
            if (convertView == null) {
                convertView = LayoutInflater.from(MyOrderDetailActivity.this).inflate(R.layout.item_fashion3, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            final ClothesListResult.ClothesProduct.Fashion item = fashions.get(position);

            // Uses the application context, so the image load is not tied to this activity's
            // lifecycle.
            Glide.with(HflApplication.getAppCtx()).load(item.imgurl).into(holder.mFashionImg);
            holder.mName.setText(item.name);
            holder.mNumbers.setText("x" + item.num);
            holder.mPrice.setText("¥" + item.price);
            holder.mSize.setText(String.format(getResources().getString(R.string.market_size_label), item.chi_ma));


            // Each display flag is a string compared with "0": "0" hides the button, and any other
            // value shows it and sets its click target. item.button and all three flags must be
            // non-null for these equals calls.
            if (item.button.button_refund_submit.can_refund_submit_display.equals("0")) {
                holder.mRefundButton.setVisibility(View.GONE);
            } else {
                holder.mRefundButton.setVisibility(View.VISIBLE);

                // Setting the listener again on a recycled row replaces the previous item's one,
                // so the handler always captures this row's item.
                holder.mRefundButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyOrderDetailActivity.this, ServiceTypeActivity.class);
                        intent.putExtra("id", item.id);
                        intent.putExtra("order_id", mOrderId);
                        intent.putExtra("order_type", mOrderType);
                        intent.putExtra("fashion_status", fashionStatus);
                        startActivity(intent);
                    }
                });
            }

            if (item.button.button_wu_liu.can_wu_liu_display.equals("0")) {
                holder.mWuliuButton.setVisibility(View.GONE);
            } else {
                holder.mWuliuButton.setVisibility(View.VISIBLE);
                holder.mWuliuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyOrderDetailActivity.this, WebAboutActivity.class);
                        intent.putExtra("kuaidi", item.kuai_di_info);
                        intent.putExtra("kuai_di_company", item.kuai_di_company);
                        startActivity(intent);
                    }
                });
            }

            if (item.button.button_refund_info.can_refund_info_display.equals("0")) {
                holder.mRefundDetailButton.setVisibility(View.GONE);
            } else {
                holder.mRefundDetailButton.setVisibility(View.VISIBLE);
                holder.mRefundDetailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyOrderDetailActivity.this, ServiceDetailActivity.class);
                        // refund_id arrives as a string and is parsed only on click; a value that
                        // is not a decimal integer throws NumberFormatException.
                        intent.putExtra("refund_id", Integer.parseInt(item.button.button_refund_info.refund_id));
                        intent.putExtra("orderType", item.button.button_refund_info.order_type);
                        startActivity(intent);
                    }
                });
            }

            // The action row is hidden only when all three flags are "0"; e.g. flags 0, 1, 0 for
            // logistics, refund submit and refund info keep the row visible with just the refund
            // button.
            if (item.button.button_wu_liu.can_wu_liu_display.equals("0") && item.button.button_refund_submit.can_refund_submit_display.equals("0") && item.button.button_refund_info.can_refund_info_display.equals("0")) {
                holder.mAction.setVisibility(View.GONE);
            } else {
                holder.mAction.setVisibility(View.VISIBLE);
            }


            return convertView;
        }

        public class ViewHolder {
            @BindView(R.id.img_product)
            ImageView mFashionImg;
            @BindView(R.id.name)
            TextView mName;
            @BindView(R.id.numbers)
            TextView mNumbers;
            @BindView(R.id.price)
            TextView mPrice;
            @BindView(R.id.size)
            TextView mSize;
            @BindView(R.id.refund_button)
            TextView mRefundButton;
            @BindView(R.id.wuliu_button)
            TextView mWuliuButton;

            @BindView(R.id.refund_detail_button)
            TextView mRefundDetailButton;
            @BindView(R.id.layout_action)
            LinearLayout mAction;

            /**
             * Binds this holder's fields from the row view, so the lookups stay inside that row.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
