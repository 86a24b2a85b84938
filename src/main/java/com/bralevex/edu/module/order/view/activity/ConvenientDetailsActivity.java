/*
 * Shows one quick ("convenient") order in detail. initParams takes the list entry passed in the
 * "data" extra, and initData uses its order number to fetch the full record. The success callback
 * then fills every bound view from that record, choosing a paid or an unpaid layout. initData
 * reads data without a null check, so it needs initParams to have stored a non-null order first.
 * The views it writes must already be bound.
 */
package com.bralevex.edu.module.order.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.market.model.PAY_TYPE;
import com.bralevex.edu.module.order.model.OrderQuickDetailResult;
import com.bralevex.edu.module.order.model.OrderQuickListResult;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Response;

public class ConvenientDetailsActivity extends BaseActivity {

    @BindView(R.id.order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.iv_status)
    ImageView mIvOrderStatus;
    @BindView(R.id.tv_status_title)
    TextView mTvStatusTitle;
    @BindView(R.id.tv_status_content)
    TextView mTvStatusContent;
    @BindView(R.id.tv_school)
    TextView mTvSchool;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_clazz)
    TextView mTvClazz;
    @BindView(R.id.tv_telephone)
    TextView mTvTel;

    @BindView(R.id.tv_sn)
    TextView mTvSn;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_amount_title)
    TextView mTvAmountTitle;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_way)
    TextView mTvWay;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_refund)
    TextView mTvRefund;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.lyt_remark)
    View mLytRemark;

    /**
     * List entry received from the previous screen; only its order number is used here.
     */
    OrderQuickListResult data;
    /**
     * Full record from the detail request; it stays null until onSuccess runs.
     */
    OrderQuickDetailResult model;

    @Override
    public void initParams() {
        // The order arrives as a Serializable extra under the key "data"; if the extra is absent,
        // this leaves data null.
        data = (OrderQuickListResult) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        initToolbar(R.string.order_detail_title);
    }

    @Override
    public void initData() {
        // The request is keyed only by getOrder_sn() of the entry passed in; every field shown
        // below comes from the response, not from the passed entry.
        APINewUtil.getUtil().getQuickOrderDetail(data.getOrder_sn(), new WDNewNetServiceCallback<ResponseData<OrderQuickDetailResult>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<OrderQuickDetailResult>> call, Response<ResponseData<OrderQuickDetailResult>> response, ResponseData<OrderQuickDetailResult> responseDatas) {
                // The record is stored on the activity before the views are filled, and each
                // getter below reads it back from that field.
                ConvenientDetailsActivity.this.model = responseDatas.data;
                // The header amount gets a "元" suffix, while mTvAmount further down shows the same
                // pay_amount bare.
                mTvStatusContent.setText(model.getPay_amount() + "元");
                mTvSchool.setText(model.getStudent_info().getSchoolName());
                mTvName.setText(model.getStudent_info().getStudentName());
                mTvGrade.setText(model.getStudent_info().getGrade());
                mTvClazz.setText(model.getStudent_info().getClazz());
                // The phone number comes from the signed-in user's store, not from the order
                // record.
                mTvTel.setText(UserStore.getUserPhoneNumber());
                mTvSn.setText(model.getSn());
                mTvType.setText(model.getQuickName());
                mTvAmount.setText(model.getPay_amount());
                //备注
                mLytRemark.setVisibility(StringUtil.isNotEmpty(model.getRemark()) ? View.VISIBLE : View.GONE);
                mTvRemark.setText(model.getRemark());

                // Paid and unpaid orders use different status texts and icons, and the amount
                // title switches between order amount and amount due.
                if (model.isPay()) {
                    mTvOrderStatus.setText(R.string.order_detail_convenient_complete);
                    mIvOrderStatus.setImageResource(R.mipmap.quick_succ_icon);
                    mTvStatusTitle.setText(R.string.order_detail_convenient_order_amount);
                    mTvStatus.setText(R.string.order_detail_convenient_pay);
                    mTvAmountTitle.setText(R.string.order_detail_convenient_order_amount);
                    //支付方式
                    PAY_TYPE type = model.getPayWay();
                    // With no pay type, mTvWay keeps whatever text the layout gives it.
                    if (type != null) {
                        mTvWay.setText(type.getTitle());
                    }
                    //支付时间
                    mTvDate.setText(model.getCreated_at());
                    //退款金额
                    mTvRefund.setText(model.getRefund_amount());
                } else {
                    mTvOrderStatus.setText(R.string.order_detail_convenient_close);
                    mIvOrderStatus.setImageResource(R.mipmap.quick_fail_icon);
                    mTvStatusTitle.setText(R.string.order_detail_convenient_order_amount_need);
                    mTvStatus.setText(R.string.order_detail_convenient_unpay);
                    mTvAmountTitle.setText(R.string.order_detail_convenient_order_amount_need);
                    //未支付隐藏支付方式,支付时间
                    findViewById(R.id.lyt_pay_way).setVisibility(View.GONE);
                    findViewById(R.id.lyt_date).setVisibility(View.GONE);
                    findViewById(R.id.lyt_refund).setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFailure(Call<ResponseData<OrderQuickDetailResult>> call, NetworkFailure failure) {

            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound by the binder, plus lyt_pay_way, lyt_date and
        // lyt_refund used above.
        return R.layout.activity_my_order_detail_convenient;
    }

}
