/*
 * Shows one order's details and its items. onCreate binds the views, reads the orderId extra and
 * requests that order. On success, initUI writes the buyer, address, payment and total fields,
 * then gives the two ListViews a FashionAdapter each, one for yi_fa items and one for wei_fa
 * items. Each row can show a refund button that opens ServiceTypeActivity and a logistics button
 * that opens LogisticsDetailActivity. Both read mOrderId and mOrderType from this activity, which
 * the request callback sets.
 */
package com.bralevex.edu.module.personal;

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
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.base.HflApplication;
import com.bralevex.edu.module.market.service.ServiceTypeActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.ClothesListResult;
import com.bralevex.edu.net.model.OrderDetail;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.services.NetworkFailure;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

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
    // 订单id
    private int mOrderId;

    private String mOrderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail);
        // Binding happens before the request starts, so the view fields are already set when the
        // success callback writes to them.
        ButterKnife.bind(this);

        // If the extra is missing, the default is 0, and 0 is then sent as the order id.
        mOrderId = getIntent().getIntExtra("orderId", 0);

        APIUtil.getUtil().fetchOrderDetail(mOrderId, new WDNetServiceCallback<ResponseData<OrderDetail>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<OrderDetail>> call, Response<ResponseData<OrderDetail>> response, ResponseData<OrderDetail> result) {
                initUI(result);
                // Assigning this after initUI still works, because mOrderType is only read inside
                // the refund click listener and not while the rows are built.
                mOrderType = result.data.order_type;
            }

            @Override
            protected void onFailure(Call<ResponseData<OrderDetail>> call, NetworkFailure t) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Setting the title in onStart applies it again each time the activity becomes visible.
        setupCommonHeadTitle("订单详情");
    }

    /**
     * Assumes result.data and its user_info, address_info and fashion_info parts are non-null. Any
     * of them being null fails on first access.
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
        // The four address parts are joined with single spaces. For example, province "A", city
        // "B", area "C" and detail "D" give the label followed by "A B C D".
        mAddress.setText("地址：" + result.data.address_info.province + " " + result.data.address_info.city + " "
                + result.data.address_info.area + " " + result.data.address_info.detail);

        mOrderSn.setText("订单编号：" + result.data.order_sn);

        mPayPrice.setText("¥" + result.data.real_price);
        mCreateTime.setText(result.data.created_at);
        // An empty or null pay_at hides the whole pay-time row with GONE, so it takes no space.
        // Otherwise the row is shown again, because its visibility is set in both branches.
        if (TextUtils.isEmpty(result.data.pay_at)) {
            mLayoutPayTime.setVisibility(View.GONE);
        } else {
            mLayoutPayTime.setVisibility(View.VISIBLE);
            mPayTime.setText(result.data.pay_at);
        }
        mExpressFee1.setText("¥" + result.data.kuai_di_price);
        // The same kuai_di_price appears twice: on its own, and inside the parenthesised note next
        // to the paid amount.
        mExpressFee.setText("(含运费¥" + result.data.kuai_di_price + ")");



        mNum.setText("共" + result.data.total_num + "件产品合计");
        mTotalPrice1.setText("¥" + result.data.total_price);
        // total_price is shown in both total views, which the binder maps from total_price and
        // total_price2.
        mTotalPrice.setText("¥" + result.data.total_price);

        // The second argument becomes fashionStatus. The yi_fa list gets 0 and the wei_fa list
        // gets 1, and this value is passed on when a refund is started from that list.
        mListFashion.setAdapter(new FashionAdapter(result.data.fashion_info.yi_fa, 0));
        mListFashion2.setAdapter(new FashionAdapter(result.data.fashion_info.wei_fa, 1));

        // Posted instead of called directly, so the scroll runs after the views already queued for
        // update, including the newly filled lists, and the page stays at its top.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, 0);
            }
        });
    }

    /**
     * Adapts a list of items into rows of R.layout.item_fashion3. fashionStatus records which of
     * the two order lists the adapter serves.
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
            // A null list is treated as empty, so no rows are drawn.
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

            ViewHolder holder = null;
            // Rows are reused. A new row stores its ViewHolder as a tag, and a recycled row reads
            // that holder back instead of looking its views up again.
            if (convertView == null) {
                convertView = LayoutInflater.from(MyOrderDetailActivity.this).inflate(R.layout.item_fashion3, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final ClothesListResult.ClothesProduct.Fashion item = fashions.get(position);
            // Loading with the application context ties the image request to the application's
            // lifecycle rather than this activity's.
            Glide.with(HflApplication.getAppCtx()).load(item.imgurl).into(holder.mFashionImg);
            holder.mName.setText(item.name);
            holder.mNumbers.setText("x" + item.num);

            holder.mPrice.setText("¥" + item.price);
            holder.mSize.setText("尺码：" + item.chi_ma);


            // A value of exactly "0" hides the button with INVISIBLE, which keeps its space; any
            // other value shows it. Both branches set visibility because a recycled row may still
            // carry the state of an earlier item.
            if (item.button.button_refund_submit.can_refund_submit_display.equals("0")) {
                holder.mRefundButton.setVisibility(View.INVISIBLE);
            } else {
                holder.mRefundButton.setVisibility(View.VISIBLE);
                holder.mRefundButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Passes the item id, the order id, the order type stored on success and
                        // this list's fashionStatus to ServiceTypeActivity.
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
                holder.mWuliuButton.setVisibility(View.INVISIBLE);
            } else {
                holder.mWuliuButton.setVisibility(View.VISIBLE);
                holder.mWuliuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Passes the row item's kuai_di_info and kuai_di_company to
                        // LogisticsDetailActivity.
                        Intent intent = new Intent(MyOrderDetailActivity.this, LogisticsDetailActivity.class);
                        intent.putExtra("kuaidi", item.kuai_di_info);
                        intent.putExtra("kuai_di_company", item.kuai_di_company);
                        startActivity(intent);
                    }
                });
            }

            // The action row collapses with GONE only when both flags are "0". For example, refund
            // "1" and logistics "0" leave the row visible, with the logistics button invisible but
            // still taking its space.
            if (item.button.button_wu_liu.can_wu_liu_display.equals("0") && item.button.button_refund_submit.can_refund_submit_display.equals("0")) {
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
            @BindView(R.id.layout_action)
            LinearLayout mAction;

            /**
             * Binds this holder's eight fields to views inside the given row view.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }
}
