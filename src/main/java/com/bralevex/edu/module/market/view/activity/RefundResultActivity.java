/*
 * Shows the status and details of one refund for an order item passed in the intent, and lets the
 * user cancel it or submit the return tracking number and shipping company. initView and initData
 * both read bean, so initParams must run before them. initData fetches the refund detail, and each
 * successful fetch merges the result into bean and then redraws the header through setTop and the
 * detail section through setBot. Both sections are inflated from ViewStubs once and cached in
 * mVTop and mVBot. Submitting checks the two inputs, posts them, and then fetches the detail again
 * to refresh the screen.
 */
package com.bralevex.edu.module.market.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDShopNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.CaptureActivity;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.mulipicker.ArrayWheelAdapter;
import com.bralevex.edu.module.base.view.widget.mulipicker.BasePickerView;
import com.bralevex.edu.module.market.model.REFUND_TYPE;
import com.bralevex.edu.module.market.model.ReasonDic;
import com.bralevex.edu.module.market.view.adapter.RefundDetailAdapter;
import com.bralevex.edu.module.market.view.adapter.RefundResultAdapter;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.model.RefundResult;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;

import retrofit2.Call;
import retrofit2.Response;

public class RefundResultActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView_;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_product)
    ImageView mIvProduct;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.lyt_logistics)
    View mLytLogistics;
    @BindView(R.id.et_logistics)
    EditText mEtLogistics;
    @BindView(R.id.et_logistics_company)
    TextView mEtLogisticsCompany;
    @BindView(R.id.lyt_bot)
    View mLytBot;
    /**
     * These stay null until the first successful fetch. They are cached because a ViewStub can be
     * inflated only once.
     */
    View mVTop;
    View mVBot;

    /**
     * Adapter for the top grid. Its span count is fixed in initView from the item count at that
     * moment.
     */
    RefundResultAdapter mAdapter;
    /**
     * The order item read from the intent extra "data". getRefund later updates its refund through
     * bindRefund.
     */
    OrderSubResult      bean;

    @Override
    public void initParams() {
        // The caller must put an OrderSubResult under "data", because initView reads bean without
        // a null check.
        bean = (OrderSubResult) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        initToolbar(R.string.refund_detail_title);
        mTvName.setText(bean.getName());
        // The size label gets size and quantity joined by ×. For example, size M with num 2 gives
        // M×2.
        mTvSize.setText(String.format(getResources().getString(R.string.market_size_label), bean.size + "×" + bean.num));
        mTvPrice.setText("¥" + bean.price);
        // The image request uses the application context, so it is not tied to this activity's
        // lifecycle. The default image shows until the picture loads.
        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(bean.img)).placeholder(R.mipmap.default_nor).into(mIvProduct);

        mAdapter = new RefundResultAdapter(this, bean.getRefund().type);
        mAdapter.setRefund(bean);
        // The span count equals the item count, so all items sit in one row: three items give
        // three columns. GridLayoutManager rejects a span count below 1, so the adapter must
        // report at least one item.
        mRecyclerView_.setLayoutManager(new GridLayoutManager(this, mAdapter.getItemCount()));
        mRecyclerView_.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // The loading dialog is hidden by getRefund's callbacks, on success as well as on a client
        // error or network failure.
        doShowLoadingDialog();
        getRefund();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_detail;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_market, menu);
        return true;
    }

    /**
     * Besides the three bound views, this handles the undo button. setTop registers that button
     * directly with this listener because it lives in the inflated header.
     */
    @OnClick({R.id.iv_logistics, R.id.tv_submit, R.id.et_logistics_company})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_undo:
                cancel();
                break;
            case R.id.iv_logistics:
                // Without camera permission, only a dialog is shown, and its button opens the
                // app's settings page. The scanner is not launched, and the check runs again on
                // the next tap.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.normal_remind)
                            .setMessage(R.string.permission_photo)
                            .setPositiveButton(R.string.normal_setting, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    IntentCenter.getAppDetailSettingIntent(RefundResultActivity.this);
                                    dialog.dismiss();
                                }
                            }).create();
                    dialog.show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "logistics");
                    // Request code 12 is matched in onActivityResult, which writes the scanned
                    // code into the tracking number field.
                    ActivityUtils.startActivityForResult(this, CaptureActivity.class, bundle, 12);
                }
                break;
            case R.id.et_logistics_company:
                showCompany();
                break;
            case R.id.tv_submit:
                // prepare throws before anything is sent. An empty field therefore shows its
                // message as a toast, and addExpress is skipped.
                try {
                    prepare();
                    addExpress();
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
        }
    }

    //退款结果展示
    public void setTop() {
        // Looked up on every call but used only while mVTop is null, since an inflated stub is no
        // longer in the hierarchy.
        ViewStub mVsTop = (ViewStub) findViewById(R.id.vs_refund_top);
        int statusTxt = ReasonDic.getStatus(bean);
        int titleTxt = ReasonDic.getTitle(bean);
        Integer[] desTxt = ReasonDic.getDes(bean);
        // statusTxt and titleTxt go to setText as string resource ids.
        mTvStatus.setText(statusTxt);
        int type = ReasonDic.getType(bean);

        // Status "4" shows the tracking number input and the bottom submit bar. Any other status,
        // including null, hides both.
        if ("4".equals(bean.getStatus())) {
            mLytLogistics.setVisibility(View.VISIBLE);
            mLytBot.setVisibility(View.VISIBLE);
        } else {
            mLytLogistics.setVisibility(View.GONE);
            mLytBot.setVisibility(View.GONE);
        }

        // Types 1, 3 and -1 share one header layout and type 2 uses another. Any other type leaves
        // the header untouched.
        switch (type) {
            case 1:
            case 3:
            case -1:
                // The header layout is chosen only on the first inflation, and later calls reuse
                // mVTop whatever the type. The spacing decoration is added only here, so refreshes
                // never stack decorations.
                if (mVTop == null) {
                    mVsTop.setLayoutResource(R.layout.include_refund_detail_top);
                    mVTop = mVsTop.inflate();
                    ((RecyclerView) mVTop.findViewById(R.id.recycler)).addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 6), 0));
                }

                RecyclerView mRecyclerView = (RecyclerView) mVTop.findViewById(R.id.recycler);
                // This local shadows the field mAdapter, so only the header list gets a fresh
                // adapter on each refresh. The top grid keeps its adapter.
                RefundDetailAdapter mAdapter = new RefundDetailAdapter(this, desTxt);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                mRecyclerView.setAdapter(mAdapter);

                TextView mTvUndo = (TextView) mVTop.findViewById(R.id.btn_undo);
                TextView mTvTitle = (TextView) mVTop.findViewById(R.id.tv_top_title);
                mTvTitle.setText(titleTxt);

                // Types 1 and 3 show the undo button. Type -1 hides it and the top item grid, and
                // switches the top, status and toolbar backgrounds to the error drawable.
                if (type == 1 || type == 3) {
                    mTvUndo.setVisibility(View.VISIBLE);
                } else {
                    mTvUndo.setVisibility(View.GONE);
                    mRecyclerView_.setVisibility(View.GONE);
                    findViewById(R.id.tv_top).setBackgroundResource(R.drawable.error_color);
                    findViewById(R.id.lyt_status).setBackgroundResource(R.drawable.error_color);
                    findViewById(R.id.fragment_toolbar).setBackgroundResource(R.drawable.error_color);
                }

                // The listener is set even when the button is hidden. A click reaches onClick's
                // btn_undo case, which calls cancel.
                mTvUndo.setOnClickListener(this);
                break;
            case 2:
                if (mVTop == null) {
                    mVsTop.setLayoutResource(R.layout.include_refund_detail_top_complate);
                    mVTop = mVsTop.inflate();
                }
                TextView mTvTitle1 = (TextView) mVTop.findViewById(R.id.tv_top_title);
                mTvTitle1.setText(titleTxt);
                break;
        }
    }

    //退款、换货信息展示
    public void setBot() {
        ViewStub mVsBot = (ViewStub) findViewById(R.id.vs_refund_bot);

        // TUIKUAN and TUIHUO share the layout with price and shipping fee, and HUANHUO uses the
        // layout with size and address. Any other type leaves this section as it was.
        if (REFUND_TYPE.TUIKUAN.getWebType().equals(bean.getRefund().type) || REFUND_TYPE.TUIHUO.getWebType().equals(bean.getRefund().type)) {
            if (mVBot == null) {
                mVsBot.setLayoutResource(R.layout.include_refund_detail_bottom_tuikuan);
                mVBot = mVsBot.inflate();
            }
            TextView mTvRefundSN = (TextView) mVBot.findViewById(R.id.tv_refund_sn);
            TextView mTvReason = (TextView) mVBot.findViewById(R.id.tv_reason);
            TextView mTvRefundPrice = (TextView) mVBot.findViewById(R.id.tv_refund_price);
            TextView mTvLogisticsPrice = (TextView) mVBot.findViewById(R.id.tv_logistics);
            TextView mTvRemark = (TextView) mVBot.findViewById(R.id.tv_remark);
            TextView mTvDate = (TextView) mVBot.findViewById(R.id.tv_date);

            mTvRefundSN.setText(bean.getRefund().refund_sn);
            // ReasonDic.getReason turns the reason code into a string resource id, which is
            // resolved here.
            mTvReason.setText(getResources().getString(ReasonDic.getReason(bean.getRefund().reason)));
            // The refund amount shown is the item's price.
            mTvRefundPrice.setText("¥" + bean.price);
            mTvLogisticsPrice.setText(makeLogistics());
            mTvRemark.setText(bean.getRefund().details_reason);
            mTvDate.setText(bean.getRefund().after_time);
        } else if (REFUND_TYPE.HUANHUO.getWebType().equals(bean.getRefund().type)) {
            if (mVBot == null) {
                mVsBot.setLayoutResource(R.layout.include_refund_detail_bottom_huanhuo);
                mVBot = mVsBot.inflate();
            }
            TextView mTvRefundSN = (TextView) mVBot.findViewById(R.id.tv_refund_sn);
            TextView mTvReason = (TextView) mVBot.findViewById(R.id.tv_reason);
            TextView mTvRefundSize = (TextView) mVBot.findViewById(R.id.tv_refund_size);
            TextView mTvAddressName = (TextView) mVBot.findViewById(R.id.tv_address_name);
            TextView mTvAddressPhone = (TextView) mVBot.findViewById(R.id.tv_address_phone);
            TextView mTvAddressText = (TextView) mVBot.findViewById(R.id.tv_address_text);
            TextView mTvRemark = (TextView) mVBot.findViewById(R.id.tv_remark);
            TextView mTvDate = (TextView) mVBot.findViewById(R.id.tv_date);

            mTvRefundSN.setText(bean.getRefund().refund_sn);
            mTvReason.setText(getResources().getString(ReasonDic.getReason(bean.getRefund().reason)));
            mTvRefundSize.setText(bean.size);
            // The address info is read without a null check, so a HUANHUO refund must carry it.
            mTvAddressName.setText(bean.getRefund().getAddress_info().student);
            mTvAddressPhone.setText(bean.getRefund().getAddress_info().phone);
            mTvAddressText.setText(bean.getRefund().getAddress_info().address);
            mTvRemark.setText(bean.getRefund().details_reason);
            mTvDate.setText(bean.getRefund().after_time);
        }
    }

    /**
     * Returns an empty string when the refund has no product. If express_fee parses above zero it
     * returns the fee label, so "8" gives the label filled with 8; otherwise it returns the no-fee
     * label.
     */
    String makeLogistics() {
        String logistics = "";
        if (bean.getRefund().product != null) {
            int yunf = StringUtil.parseInt(bean.getRefund().product.express_fee);
            if (yunf > 0) {
                logistics = String.format(getResources().getString(R.string.refund_logistics_label), yunf + "");
            } else {
                logistics = getResources().getString(R.string.refund_logistics_none_label);
            }
        }
        return logistics;
    }

    /**
     * Checks the tracking number first and then the company name. It throws RegexException with a
     * fixed message for the first empty one, so each tap shows at most one message.
     */
    void prepare() throws RegexException {
        if (StringUtil.isEmpty(mEtLogistics.getText().toString())) {
            throw new RegexException("请输入或扫描快递单号");
        }

        if (StringUtil.isEmpty(mEtLogisticsCompany.getText().toString())) {
            throw new RegexException("请输入快递公司名称");
        }
    }

    void addExpress() {
        // On success the dialog is hidden by getRefund's callbacks, and on failure it is hidden
        // directly below.
        doShowLoadingDialog();
        APIUtil.getUtil().addExpressRefund(bean.id, bean.getRefund().shop_type, mEtLogistics.getText().toString(), mEtLogisticsCompany.getText().toString(), bean.getRefund().refund_sn, new WDShopNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData responseData) {
                // Fetches the detail again so the new status redraws the screen. getRefund hides
                // the loading dialog.
                getRefund();
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure networkFailure) {
                doHideLoadingDialog();
                ToastUtil.getInstance().showToast(RefundResultActivity.this, R.string.toast_net_error);
            }
        });
    }

    /**
     * Sends the cancel request without a loading dialog. On success it opens the order list and
     * closes this screen.
     */
    void cancel() {
        APIUtil.getUtil().cancelRefund(bean.getRefund().shop_type, bean.id, bean.getRefund().refund_sn, new WDShopNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData responseData) {
                ActivityUtils.startActivity(RefundResultActivity.this, MyOrdersActivity.class);
                // finish removes this screen from the back stack, so Back does not return to the
                // canceled refund.
                finish();
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure networkFailure) {
                ToastUtil.getInstance().showToast(RefundResultActivity.this, R.string.toast_net_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, such as a canceled scan, leaves the field unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 12:
                    // The scanner returns the code in the "code" extra.
                    String sn = data.getStringExtra("code");
                    mEtLogistics.setText(sn);
                    break;
            }
        }
    }

    BasePickerView sizePop;

    void showCompany() {
        // A fixed list of ten company names. The picker reports a position into this same array,
        // and the listener below captures it.
        final String[] result = {"顺丰快递", "圆通快递", "京东快递", "申通快递", "韵达快递", "汇通快递", "中通快递", "宅急送", "天天快递", "E邮宝"};
        // The picker is built once and then reused, but its adapter is replaced on every call with
        // the same list.
        if (sizePop == null) {
            sizePop = new BasePickerView(this);
            sizePop.setAdapter(new ArrayWheelAdapter(this, result));
        } else {
            sizePop.setAdapter(new ArrayWheelAdapter(this, result));
        }
        // The listener is replaced on each show. The chosen name fills the company field, which is
        // a TextView the user taps rather than types into.
        sizePop.setListener(new BasePickerView.PickerConfrimListener() {
            @Override
            public void selectItem(int position) {
                mEtLogisticsCompany.setText(result[position]);
            }
        });
        sizePop.show(getWindow().getDecorView());
    }

    // 退款订单
    void getRefund() {
        APIUtil.getUtil().refundDetail(bean.getRefund().order_sn, bean.getRefund().shop_type, bean.getRefund().refund_sn, new WDShopNetServiceCallback<ResponseData<RefundResult[]>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<RefundResult[]>> call, Response<ResponseData<RefundResult[]>> response, ResponseData<RefundResult[]> responseData) {
                RefundResult[] results = responseData.data;
                // Merges the results into bean, passing the shop type read before the merge.
                // setTop and setBot then read the updated refund.
                bean.bindRefund(results, bean.getRefund().shop_type);
                // The top grid's adapter gets the updated bean, but its span count stays as set in
                // initView.
                mAdapter.setRefund(bean);

                setTop();
                setBot();
                doHideLoadingDialog();
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
            }

            @Override
            protected void onFailure(Call<ResponseData<RefundResult[]>> call, NetworkFailure networkFailure) {
                doHideLoadingDialog();
                ToastUtil.getInstance().showToast(RefundResultActivity.this, R.string.toast_net_error);
            }
        });

    }
}
