/*
 * Shows the detail screen for one order. It reads a summary OrderBean from the launching intent
 * and fetches the full order detail. It then fetches refund, shipping and review records and binds
 * them onto each product row, then redraws the status header, student and address block, prices and
 * action buttons. The initData success handler fills mDatas and orderBean and starts getRefund and
 * getFahuo; each of those calls showStatus and refreshes the adapter, so orderBean must be set
 * before any redraw. Buttons route through onClick to pay, cancel, refund, size-change and
 * logistics screens, and a size change comes back through onActivityResult into a popup and then
 * updateSize.
 */
package com.bralevex.edu.module.order.view.activity;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.WDShopNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.market.model.PAY_TYPE;
import com.bralevex.edu.module.market.view.activity.PayActivity;
import com.bralevex.edu.module.order.model.CommentResult;
import com.bralevex.edu.module.order.model.FahuoResult;
import com.bralevex.edu.module.order.model.ORDER_DETAILS_TYPE;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.model.OrderDetailResult;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.model.ReasonDic;
import com.bralevex.edu.module.order.model.RefundResult;
import com.bralevex.edu.module.order.view.activity.MyLogisticsActivity;
import com.bralevex.edu.module.order.view.activity.MyOrderChooseRefundActivity;
import com.bralevex.edu.module.order.view.activity.RefundActivity;
import com.bralevex.edu.module.order.view.activity.RefundResultActivity;
import com.bralevex.edu.module.order.view.activity.state.IOrderState;
import com.bralevex.edu.module.order.view.activity.state.OrderBaseState;
import com.bralevex.edu.module.order.view.activity.state.OrderPayState;
import com.bralevex.edu.module.order.view.adapter.OrderDetailAdapter;
import com.bralevex.edu.module.order.view.widget.ChooseSizePrimaryPopwindow;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class MyOrdersDetailsActivity extends BaseActivity implements View.OnClickListener, OrderBaseState.IViewCallBack {

    TextView mTvStatus;
    ImageView mIvStatus;
    RecyclerView mRecyclerView;
    View mLytPrice;
    View mLytPricePre;
    View mLytStatus;
    TextView mTvOrderSn;
    TextView mTvOrderSnCopy;
    TextView mTvFlag;
    TextView mTvSchool;
    TextView mTvName;
    TextView mTvSex;
    TextView mTvGrade;
    TextView mTvClass;
    TextView mTvName_;
    TextView mTvPhone;
    TextView mTvAddress;
    TextView mTvTotal;
    TextView mTvKuaidi;
    TextView mTvPrice;
    TextView mTvPricePre;
    TextView mTvPay;
    TextView mTvCreateTime;
    TextView mTvPayTime;
    View mLytBot;

    /**
     * Product rows shown by the adapter. The same list instance is handed to OrderDetailAdapter,
     * so it is cleared and refilled in place and never replaced.
     */
    ArrayList<OrderSubResult> mDatas;
    OrderDetailAdapter mAdapter;
    /**
     * Held in a field so the commit listener can dismiss the popup it belongs to.
     */
    ChooseSizePrimaryPopwindow mChooseSizePop;
    /**
     * Summary taken from the intent extra "data". It supplies order_sn, shop_type and
     * total_order_sn for every request, and the status, isEnabled and canPay checks in showStatus.
     */
    OrderBean order;
    /**
     * Full detail from the server. It is null until initData succeeds and stays null when the
     * response carries no data; showStatus, onServer and the copy button all read it.
     */
    OrderDetailResult orderBean;
    /**
     * The state of a paid order, which shows and opens the review.
     */
    IOrderState mState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_detail_primary;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_market, menu);
        return true;
    }

    /**
     * The receiver is registered here and unregistered in onDestroy. Keep the two calls paired: a
     * missing register makes unregisterReceiver throw IllegalArgumentException, and a missing
     * unregister leaks the receiver.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(subReceiver, new IntentFilter("com.bralevex.edu.refund"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(subReceiver);
    }

    /**
     * Reloads the detail for the order already held in the field. The new intent is neither stored
     * nor read, so the order it carries is ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData();
    }

    /**
     * The order must be present in the intent, because every later request dereferences it.
     */
    @Override
    public void initParams() {
        order = (OrderBean) getIntent().getSerializableExtra("data");
        mDatas = new ArrayList<>();
    }

    @Override
    public void initView() {
        initToolbar(R.string.order_detail_title);
        // The adapter gets the summary bean now; the full detail is handed over later through
        // setOrderBean in initData.
        mAdapter = new OrderDetailAdapter(this, mDatas);
        mAdapter.setBean(order);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setmListener(new OrderDetailAdapter.OptionListener() {
            @Override
            public void onLogistics(OrderSubResult data) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", orderBean);
                bundle.putSerializable("fahuo", data.fahuoResult);
                bundle.putBoolean("isPre", true);
                ActivityUtils.startActivity(MyOrdersDetailsActivity.this, MyLogisticsActivity.class, bundle);
            }

            @Override
            public void onServer(OrderSubResult data) {
                data.address = orderBean.getAddress_info();
                if (StringUtil.isEmpty(data.getRefund().order_sn)) {
                    data.getRefund().order_sn = order.order_sn;
                }
                if (ReasonDic.getType(data) > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data);
                    ActivityUtils.startActivity(MyOrdersDetailsActivity.this, RefundResultActivity.class, bundle);
                } else {
                    if (null != orderBean) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", orderBean);
                        bundle.putSerializable("order", order);
                        ActivityUtils.startActivity(MyOrdersDetailsActivity.this, RefundActivity.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * Re-fetches refund records whenever a broadcast with the refund action arrives, so the rows
     * and the refund button reflect a refund made on another screen while this one stays open.
     * Without the detail there is nothing to redraw; the detail's own load fetches them.
     */
    BroadcastReceiver subReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != orderBean)
                getRefund();
        }
    };

    /**
     * Used when the address has no name. It puts the school-delivery tip texts into the recipient
     * name and address views and clears the phone; the default flag still follows is_default
     * equal to "1".
     */
    void showAddressBySchool() {
        mTvFlag.setVisibility("1".equals(orderBean.getAddress_info().is_default) ? View.VISIBLE : View.GONE);
        mTvName_.setText(R.string.market_order_school_1_tip);
        mTvPhone.setText("");
        mTvAddress.setText(R.string.market_order_school_2_tip);
    }

    /**
     * Fills the separate recipient name view, the phone and the address text; the address text
     * comes from the address object's toString.
     */
    void showAddress() {
        mTvName_.setText(orderBean.getAddress_info().name);
        mTvPhone.setText(orderBean.getAddress_info().phone);
        mTvFlag.setVisibility("1".equals(orderBean.getAddress_info().is_default) ? View.VISIBLE : View.GONE);
        mTvAddress.setText(orderBean.getAddress_info().toString());
    }

    /**
     * Redraws every part of the screen from orderBean and order, so it can run any number of
     * times. Each run first resets button visibility and then lets the status switch override it.
     * orderBean must be non-null.
     */
    public void showStatus(int status_) {
        findViewById(R.id.fyt_bg).setVisibility(View.GONE);
        mTvSchool.setText(orderBean.getStudent_info().getSchoolName());
        mTvName.setText(orderBean.getStudent_info().name);
        mTvSex.setText(orderBean.getStudent_info().sex);
        mTvGrade.setText(orderBean.getStudent_info().grade_name);
        mTvClass.setText(orderBean.getStudent_info().class_name);
        if (StringUtil.isEmpty(orderBean.getAddress_info().name)) {
            showAddressBySchool();
        } else {
            showAddress();
        }

        // The goods total is the order price minus the express fee. For example, a price of
        // "35.00" and a fee of "5.00" pass 30.0 to makeBonus for formatting.
        mTvTotal.setText("¥" + StringUtils.makeBonus(StringUtils.parseFloat(orderBean.price) - StringUtils.parseFloat(orderBean.express_fee)));
        mTvKuaidi.setText("¥" + StringUtil.makeBonus(StringUtils.parseFloat(orderBean.express_fee)));

        mTvOrderSn.setText(orderBean.order_sn);
        mTvOrderSnCopy.setVisibility(StringUtils.isNotEmpty(orderBean.order_sn) ? View.VISIBLE : View.GONE);

        // The pay row starts visible. It is hidden again when pay_type is empty or matches neither
        // known web type, so an unknown type shows no label.
        findViewById(R.id.lyt_pay).setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(orderBean.pay_type)) {
            mTvPay.setText("");
            findViewById(R.id.lyt_pay).setVisibility(View.GONE);
        } else if (PAY_TYPE.ALIPAY.getWebType().equals(orderBean.pay_type)) {
            mTvPay.setText(PAY_TYPE.ALIPAY.getTitle());
        } else if (PAY_TYPE.WECHATPAY.getWebType().equals(orderBean.pay_type)) {
            mTvPay.setText(PAY_TYPE.WECHATPAY.getTitle());
        } else {
            mTvPay.setText("");
            findViewById(R.id.lyt_pay).setVisibility(View.GONE);
        }
        mTvCreateTime.setText(orderBean.order_time);
        mTvPayTime.setText(orderBean.pay_time);
        findViewById(R.id.lyt_pay_time).setVisibility(View.VISIBLE);
        // The pay-time row follows the same pattern and is hidden when pay_time is empty.
        if (StringUtils.isEmpty(orderBean.pay_time)) {
            findViewById(R.id.lyt_pay_time).setVisibility(View.GONE);
        }

        mTvPrice.setText("¥" + orderBean.price);
        mTvPricePre.setText("¥" + orderBean.price);
        mLytPrice.setVisibility(View.VISIBLE);
        mLytPricePre.setVisibility(View.VISIBLE);

        // Shop type "2" shows the status layout and hides the size button, and shows logistics
        // only while isProcess holds. Any other shop type hides the status layout and logistics
        // and offers the size button.
        if ("2".equals(orderBean.shop_type)) {
            mLytStatus.setVisibility(View.VISIBLE);
            findViewById(R.id.btn_size).setVisibility(View.GONE);
            if (orderBean.isProcess()) {
                findViewById(R.id.btn_logistics).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.btn_logistics).setVisibility(View.GONE);
            }
        } else {
            mLytStatus.setVisibility(View.GONE);
            findViewById(R.id.btn_size).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_logistics).setVisibility(View.GONE);
        }
        findViewById(R.id.btn_pay).setVisibility(View.VISIBLE);
        // This runs after the shop-type branch on purpose: a disabled order hides both cancel and
        // size, overriding the size button shown just above.
        if (order.isEnabled()) {
            findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.btn_cancel).setVisibility(View.GONE);
            findViewById(R.id.btn_size).setVisibility(View.GONE);
        }
        // The refund button is hidden by default; only statuses 1 and 2 with at least one
        // refundable row turn it back on.
        findViewById(R.id.btn_refund).setVisibility(View.GONE);
        switch (status_) {
            // Keeps the bottom bar without the pay button. mTvPrice reads "¥0" while mTvPricePre
            // keeps the order price, and both price rows stay visible.
            case -2:
                mLytStatus.setVisibility(View.GONE);
                mLytBot.setVisibility(View.VISIBLE);
                findViewById(R.id.btn_pay).setVisibility(View.GONE);
                mTvPrice.setText("¥0");
                mLytPrice.setVisibility(View.VISIBLE);
                mLytPricePre.setVisibility(View.VISIBLE);
                break;
            case -1:
                mLytBot.setVisibility(View.GONE);
                //已取消
                mTvStatus.setText(R.string.order_my_status_cancel);
                mIvStatus.setImageResource(R.mipmap.order_detail_cancel);
                mLytPrice.setVisibility(View.GONE);
                mLytPricePre.setVisibility(View.GONE);
                break;
            case 0:
                // Cancel stays as decided above; only the pay button depends on canPay.
                if (!order.canPay()) {
                    findViewById(R.id.btn_pay).setVisibility(View.GONE);
                }
                mLytBot.setVisibility(View.VISIBLE);
                //待支付
                mTvStatus.setText(R.string.order_my_status_await);
                mIvStatus.setImageResource(R.mipmap.order_detail_pay);
                mLytPrice.setVisibility(View.GONE);
                mLytPricePre.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
                // Shows the bottom bar with only the refund button when any row has
                // ReasonDic.getType below 1. With no such row the whole bar is hidden.
                if (hasRefundDatas()) {
                    mLytBot.setVisibility(View.VISIBLE);
                    findViewById(R.id.btn_pay).setVisibility(View.GONE);
                    findViewById(R.id.btn_cancel).setVisibility(View.GONE);
                    findViewById(R.id.btn_refund).setVisibility(View.VISIBLE);
                } else {
                    mLytBot.setVisibility(View.GONE);
                }
                //已支付、待发货
                mTvStatus.setText(R.string.order_my_status_pay);
                mIvStatus.setImageResource(R.mipmap.order_detail_fahuo);
                mLytPrice.setVisibility(View.VISIBLE);
                mLytPricePre.setVisibility(View.GONE);
                mState = new OrderPayState(this);
                mState.showComment(orderBean, order);
                if (findViewById(R.id.btn_comment).getVisibility() == View.VISIBLE) {
                    mLytBot.setVisibility(View.VISIBLE);
                }
                break;
            // Any other status hides the bottom bar but leaves the header text and icon from the
            // previous draw.
            default:
                mLytBot.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Opens a size popup over the window's decor view for the given rows. On commit it dismisses
     * the popup and, 500 ms later on the RecyclerView's queue, reads each row's size field at that
     * moment to build the request. The size argument passed to the callback is ignored.
     */
    private void loadSizeData(final List<OrderSubResult> datas) {
        mChooseSizePop = new ChooseSizePrimaryPopwindow(this, datas);
        mChooseSizePop.setAnchorView(getWindow().getDecorView());
        mChooseSizePop.setOnCommitListener(new ChooseSizePrimaryPopwindow.CommitListener() {
            @Override
            public void onCommited(String size) {
                mChooseSizePop.dismiss();
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Builds parallel data: ids[i] holds row i's id, and sizes is the comma-joined
                        // sizes. For example, rows (id "a", size "S") and (id "b", size "M") give
                        // sizes = "S,M" and ids = ["a","b"].
                        String[] ids = new String[datas.size()];
                        String sizes = "";
                        for (int i = 0; i < datas.size(); i++) {
                            if (i != 0) {
                                sizes += ",";
                            }
                            ids[i] = datas.get(i).id;
                            sizes += datas.get(i).size;
                        }
                        updateSize(sizes, ids);
                    }
                }, 500);
            }
        });
        mChooseSizePop.showPopWindow();
    }

    /**
     * Sends the joined sizes and row ids for the order's shop type. On success it writes the sizes
     * back onto the matching rows of mDatas, then redraws. The loading dialog is hidden in every
     * callback.
     */
    void updateSize(final String size, final String[] ids) {
        doShowLoadingDialog();
        APIUtil.getUtil().updateSize(order.shop_type, size, ids, new WDShopNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                doHideLoadingDialog();
                // The split undoes the join from loadSizeData. Trailing empty sizes are dropped by
                // split, so "S," yields only ["S"]; the i < sizes.length check then leaves the second
                // row unchanged instead of indexing past the end.
                String[] sizes = size.split(",");
                for (int i = 0; i < ids.length; i++) {
                    for (OrderSubResult result1 : mDatas) {
                        if (ids[i].equals(result1.id) && i < sizes.length) {
                            result1.size = sizes[i];
                        }
                    }
                }
                showStatus(order.getStatus());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fetches the refund records for this order and shop type and lets each row pick its own
     * through bindRefund. hasRefundDatas, and with it the refund button, depend on the result.
     */
    void getRefund() {
        APINewUtil.getUtil().refundDetail(
                order.order_sn, order.shop_type,
                new WDNewNetServiceCallback<ResponseData<RefundResult[]>>(MyOrdersDetailsActivity.this) {

                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }

                    @Override
                    protected void onFailure(Call<ResponseData<RefundResult[]>> call, NetworkFailure t) {

                    }

                    @Override
                    protected void onSuccess(Call<ResponseData<RefundResult[]>> call, Response<ResponseData<RefundResult[]>> response, ResponseData<RefundResult[]> result) {
                        RefundResult[] data = result.data;
                        for (OrderSubResult result1 : mDatas) {
                            result1.bindRefund(data, order.shop_type);
                        }
                        showStatus(order.getStatus());
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Fetches shipping records by order number only, lets each row bind its own through bindFahuo,
     * and redraws. It runs alongside getRefund, so either may finish first.
     */
    void getFahuo() {
        APIUtil.getUtil().fahuoList(
                order.order_sn,
                new WDShopNetServiceCallback<ResponseData<FahuoResult[]>>(MyOrdersDetailsActivity.this) {

                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }

                    @Override
                    protected void onFailure(Call<ResponseData<FahuoResult[]>> call, NetworkFailure t) {

                    }

                    @Override
                    protected void onSuccess(Call<ResponseData<FahuoResult[]>> call, Response<ResponseData<FahuoResult[]>> response, ResponseData<FahuoResult[]> result) {
                        FahuoResult[] data = result.data;
                        for (OrderSubResult result1 : mDatas) {
                            result1.bindFahuo(data);
                        }
                        showStatus(order.getStatus());
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Fetches the order's reviews, lets each row mark itself reviewed through bindComment, and
     * redraws, so the review button offers only the rows left.
     */
    void getComment() {
        APINewUtil.getUtil().commentList(
                order.order_sn,
                new WDNewNetServiceCallback<ResponseData<CommentResult[]>>(MyOrdersDetailsActivity.this) {

                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }

                    @Override
                    protected void onFailure(Call<ResponseData<CommentResult[]>> call, NetworkFailure t) {

                    }

                    @Override
                    protected void onSuccess(Call<ResponseData<CommentResult[]>> call, Response<ResponseData<CommentResult[]>> response, ResponseData<CommentResult[]> result) {
                        for (OrderSubResult result1 : mDatas) {
                            result1.bindComment(result.data);
                        }
                        showStatus(order.getStatus());
                    }
                });
    }

    /**
     * Accepts only RESULT_OK for request code 11, the code the size button uses. The returned
     * "data" extra is the row list to show in the size popup.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode != 11) {
            return;
        }

        loadSizeData((ArrayList) data.getSerializableExtra("data"));
    }

    /**
     * True when at least one row has ReasonDic.getType below 1; a null or empty list gives false.
     * It must use the same test as getRefundDatas so the refund button never opens an empty list.
     */
    public boolean hasRefundDatas() {
        if (null != mDatas) {
            for (OrderSubResult result : mDatas) {
                if (ReasonDic.getType(result) < 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Collects the rows that pass the same test as hasRefundDatas. It returns a new list, so
     * callers may hand it to another screen without touching mDatas; a null mDatas gives an empty
     * list.
     */
    public ArrayList<OrderSubResult> getRefundDatas() {
        ArrayList<OrderSubResult> ds = new ArrayList<>();
        if (null != mDatas) {
            for (OrderSubResult result : mDatas) {
                if (ReasonDic.getType(result) < 1) {
                    ds.add(result);
                }
            }
        }
        return ds;
    }

    /**
     * This screen lists the whole order, neither the shipped nor the unshipped part alone.
     */
    @Override
    public ORDER_DETAILS_TYPE getType() {
        return null;
    }

    /**
     * The rows not yet reviewed; getComment marks the reviewed ones.
     */
    @Override
    public ArrayList<OrderSubResult> getCommentDatas() {
        ArrayList<OrderSubResult> ds = new ArrayList<>();
        for (OrderSubResult result : mDatas) {
            if (!result.hasComment) {
                ds.add(result);
            }
        }
        return ds;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                Bundle bundle = new Bundle();
                // The pay screen receives the summary order, not the full detail.
                bundle.putSerializable("data", order);
                ActivityUtils.startActivity(this, PayActivity.class, bundle);
                break;
            case R.id.tv_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the detail's order number as plain text. The copy view is visible only
                // when that number is non-empty.
                ClipData clip = ClipData.newPlainText("text", orderBean.order_sn);
                clipboard.setPrimaryClip(clip);
                ActivityUtils.toast(getResources().getString(R.string.regex_copy));
                break;
            case R.id.btn_cancel:
                // On success a toast appears and the order list screen opens; on client or network
                // errors only the dialog closes.
                doShowLoadingDialog(R.string.order_my_cancel);
                APIUtil.getUtil().orderCancel(
                        order.order_sn,
                        order.total_order_sn,
                        new WDShopNetServiceCallback<ResponseData>(MyOrdersDetailsActivity.this) {
                            @Override
                            protected void onClientError(int errorCode, String errorMsg) {
                                doHideLoadingDialog();
                            }

                            @Override
                            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                                doHideLoadingDialog();
                            }

                            @Override
                            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                                ToastUtil.getInstance().showToast(MyOrdersDetailsActivity.this, R.string.normal_succ);
                                ActivityUtils.startActivity(MyOrdersDetailsActivity.this,
                                        com.bralevex.edu.module.order.view.activity.MyOrdersActivity.class);
                            }
                        });
                break;
            case R.id.btn_refund:
                bundle = new Bundle();
                // Passes only the rows that can still be refunded, together with the full detail.
                bundle.putSerializable("data", getRefundDatas());
                bundle.putSerializable("bean", orderBean);
                bundle.putSerializable("order", order);
                ActivityUtils.startActivity(this, RefundActivity.class, bundle);
                break;
            case R.id.btn_size:
                bundle = new Bundle();
                bundle.putSerializable("data", getRefundDatas());
                bundle.putSerializable("bean", orderBean);
                // Request code 11 must match the check in onActivityResult, or the returned rows
                // never reach the size popup.
                ActivityUtils.startActivityForResult(this, MyOrderChooseRefundActivity.class, bundle, 11);
                break;
            case R.id.btn_logistics:
                bundle = new Bundle();
                bundle.putSerializable("bean", orderBean);
                ActivityUtils.startActivity(this, MyLogisticsActivity.class, bundle);
                break;
            case R.id.btn_comment:
                mState.comment(orderBean);
                break;
        }
    }

    @Override
    public void initData() {
        doShowLoadingDialog();
        // Requests the detail by order number with an empty second argument. On success it fills
        // the rows and then chains the refund and shipping requests.
        APIUtil.getUtil().orderDetail(
                order.order_sn,
                "",
                new WDShopNetServiceCallback<ResponseData<OrderDetailResult>>(MyOrdersDetailsActivity.this) {

                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {
                        doHideLoadingDialog();
                    }

                    @Override
                    protected void onFailure(Call<ResponseData<OrderDetailResult>> call, NetworkFailure t) {
                        doHideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(Call<ResponseData<OrderDetailResult>> call, Response<ResponseData<OrderDetailResult>> response, ResponseData<OrderDetailResult> result) {
                        doHideLoadingDialog();
                        // The list is cleared before the null check, so an empty response leaves
                        // no rows and returns before getRefund and getFahuo run.
                        mDatas.clear();
                        orderBean = result.data;
                        if (null == orderBean) {
                            return;
                        }

                        // getProducts must be non-null. The rows are copied into a new list and
                        // then added to the list the adapter already holds.
                        List<OrderSubResult> products = new ArrayList<>();
                        for (int i = 0; i < result.data.getProducts().size(); i++) {
                            products.add(result.data.getProducts().get(i));
                        }

                        mDatas.addAll(products);
                        mAdapter.setOrderBean(orderBean);
                        // Nothing here calls showStatus. The screen is first drawn when any of
                        // these three requests succeeds, and again when each other one does.
                        getRefund();
                        getFahuo();
                        getComment();
                    }
                });
    }

}
