/*
 * Shows one order's details, with a product list hosted in a fragment and a status header, address
 * block and bottom bar of six buttons. initData fetches the detail into orderBean and mDatas, then
 * starts refund and comment requests, plus a shipment request for presell orders. Each response
 * merges its records into the shared mDatas list, may push it to the fragment, and calls
 * showStatus, which recomputes every visibility from the order status and flags. Button taps open
 * pay, cancel, size, refund, logistics or comment flows; a size choice comes back through
 * onActivityResult with request code 11 and is saved by updateSize. order comes from the launching
 * intent and orderBean from the detail response; showStatus and the click handlers read both.
 */
package com.bralevex.edu.module.order.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.WDShopNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.market.view.activity.PayActivity;
import com.bralevex.edu.module.order.model.CommentResult;
import com.bralevex.edu.module.order.model.FahuoResult;
import com.bralevex.edu.module.order.model.ORDER_DETAILS_TYPE;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.model.OrderDetailResult;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.model.ReasonDic;
import com.bralevex.edu.module.order.model.RefundResult;
import com.bralevex.edu.module.order.view.fragment.MyOrderDetailsBaseFragment;
import com.bralevex.edu.module.order.view.fragment.MyOrderDetailsFragment;
import com.bralevex.edu.module.order.view.fragment.MyOrderDetailsPreFragment;
import com.bralevex.edu.module.order.view.widget.ChooseSizePrimaryPopwindow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class MyOrdersDetailsPrimaryActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lyt_status)
    View mLytStatus;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_school)
    TextView mTvSchool;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_class)
    TextView mTvClass;
    @BindView(R.id.tv_name_)
    TextView mTvName_;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_flag)
    TextView mTvFlag;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.lyt_bot)
    View mLytBot;

    /**
     * Products of the order. Each detail load refills it, and the refund, comment and shipment
     * responses annotate it in place. getCommentDatas, hasRefundDatas and updateSize read it.
     */
    ArrayList<OrderSubResult> mDatas;
    ChooseSizePrimaryPopwindow mChooseSizePop;

    /**
     * The summary passed in the intent's "data" extra; it supplies the order number, shop type,
     * status and the enabled, pay and presell checks.
     */
    OrderBean order;
    /**
     * Full detail from the server; null until the first detail response and set to null again if a
     * response carries no data.
     */
    OrderDetailResult orderBean;

    /**
     * School orders show fixed tip strings instead of a contact, with the phone blanked. The
     * default flag still shows only when is_default is "1".
     */
    void showAddressBySchool() {
        mTvFlag.setVisibility("1".equals(orderBean.getAddress_info().is_default) ? View.VISIBLE : View.GONE);
        mTvPhone.setText("");
        mTvName_.setText(R.string.market_order_school_1_tip);
        mTvAddress.setText(R.string.market_order_school_2_tip);
    }

    /**
     * Shows the delivery contact; the address line is the address info's toString.
     */
    void showAddress() {
        mTvFlag.setVisibility("1".equals(orderBean.getAddress_info().is_default) ? View.VISIBLE : View.GONE);
        mTvPhone.setText(orderBean.getAddress_info().phone);
        mTvName_.setText(orderBean.getAddress_info().name);
        mTvAddress.setText(orderBean.getAddress_info().toString());
    }

    public void showLabel() {
        mTvSchool.setText(orderBean.getStudent_info().getSchoolName());
        mTvName.setText(orderBean.getStudent_info().name);
        mTvSex.setText(orderBean.getStudent_info().sex);
        mTvGrade.setText(orderBean.getStudent_info().grade_name);
        mTvClass.setText(orderBean.getStudent_info().class_name);
    }

    /**
     * Rebuilds all visibility from defaults on every call, so the asynchronous responses can each
     * call it in any order. Later steps override earlier ones: shop type first, then enabled and
     * lock checks, then the status switch.
     */
    public void showStatus(int status) {
        // The fyt_bg view is hidden on every call.
        findViewById(R.id.fyt_bg).setVisibility(View.GONE);
        showLabel();
        if (orderBean.isSchool()) {
            showAddressBySchool();
        } else {
            showAddress();
        }
        // Shop type "2" shows the status banner and the logistics button only while isProcess
        // holds. Any other shop type hides both and offers the size button instead.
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
        // Runs after the shop-type branch, so a disabled order loses the size button that branch
        // may have shown, as well as cancel.
        if (!order.isEnabled()) {
            findViewById(R.id.btn_cancel).setVisibility(View.GONE);
            findViewById(R.id.btn_size).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
        }

        // A locked order also loses the size button, even when it is enabled.
        if (orderBean.isLock()) {
            findViewById(R.id.btn_size).setVisibility(View.GONE);
        }

        // Refund and comment start hidden each time; only the status cases below can show them
        // again, so state from an earlier call never lingers.
        findViewById(R.id.btn_refund).setVisibility(View.GONE);
        findViewById(R.id.btn_comment).setVisibility(View.GONE);
        switch (status) {
            // Status -2 keeps the bottom bar but removes pay and the status banner.
            case -2:
                mLytStatus.setVisibility(View.GONE);
                mLytBot.setVisibility(View.VISIBLE);
                findViewById(R.id.btn_pay).setVisibility(View.GONE);
                break;
            case -1:
                mLytBot.setVisibility(View.GONE);
                mTvStatus.setText(R.string.order_my_status_cancel);
                mIvStatus.setImageResource(R.mipmap.order_detail_cancel);
                break;
            // Awaiting payment: pay stays only if order.canPay() holds. For example, status 0 on
            // an enabled order that cannot pay shows cancel without pay.
            case 0:
                if (!order.canPay()) {
                    findViewById(R.id.btn_pay).setVisibility(View.GONE);
                }
                mLytBot.setVisibility(View.VISIBLE);
                mTvStatus.setText(R.string.order_my_status_await);
                mIvStatus.setImageResource(R.mipmap.order_detail_pay);
                break;
            // Statuses 1 and 2 share this path. If any product has a refund type below 1, the bar
            // shows refund in place of pay and cancel; otherwise the bar hides. showComment may
            // then show the bar again for the comment button.
            case 1:
            case 2:
                if (hasRefundDatas()) {
                    mLytBot.setVisibility(View.VISIBLE);
                    findViewById(R.id.btn_pay).setVisibility(View.GONE);
                    findViewById(R.id.btn_cancel).setVisibility(View.GONE);
                    findViewById(R.id.btn_refund).setVisibility(View.VISIBLE);
                } else {
                    mLytBot.setVisibility(View.GONE);
                }
                mTvStatus.setText(R.string.order_my_status_pay);
                mIvStatus.setImageResource(R.mipmap.order_detail_fahuo);
                showComment();
                break;
            // Any other status hides the bottom bar.
            default:
                mLytBot.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the comment button only when getCommentDatas finds products, and makes the bar visible
     * for it. Presell orders also need the current fragment's type to be YFH; other orders need
     * orderBean.isProcess(). This method never hides mLytBot itself.
     */
    public void showComment() {
        if (order.isPresell()) {
            if (fragment.getType() == ORDER_DETAILS_TYPE.YFH) {
                List<OrderSubResult> commentDatas = getCommentDatas();
                if (commentDatas != null && commentDatas.size() > 0) {
                    mLytBot.setVisibility(View.VISIBLE);
                    findViewById(R.id.btn_comment).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.btn_comment).setVisibility(View.GONE);
                }
            } else {
                findViewById(R.id.btn_comment).setVisibility(View.GONE);
            }
        } else if ((orderBean.isProcess())) {
            List<OrderSubResult> commentDatas = getCommentDatas();
            if (commentDatas != null && commentDatas.size() > 0) {
                mLytBot.setVisibility(View.VISIBLE);
                findViewById(R.id.btn_comment).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.btn_comment).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.btn_comment).setVisibility(View.GONE);
        }
    }

    /**
     * The fragment in R.id.content. It starts as MyOrderDetailsFragment, and getFahuo replaces it
     * with MyOrderDetailsPreFragment, so its type and data can change between calls.
     */
    MyOrderDetailsBaseFragment fragment;

    @Override
    public void callbackFun1(Bundle arg) {
        // Re-evaluates only the comment button; the bundle is not read.
        showComment();
    }

    /**
     * Walks mDatas keeping the first product per uuid. It skips products with hasComment set and
     * keeps only those equal to an entry in the fragment's current list. For example, products A,
     * A (same uuid) and an already-commented B yield at most one A. The result is empty when the
     * fragment is null or its list is empty.
     */
    public ArrayList<OrderSubResult> getCommentDatas() {
        ArrayList<OrderSubResult> list = new ArrayList<>();
        Set<String> map = new HashSet<>();
        for (OrderSubResult data : mDatas) {
            if (map.contains(data.getUuid())) {
                continue;
            }
            map.add(data.getUuid());
            if (!data.hasComment && fragment != null && fragment.getDatas() != null && fragment.getDatas().size() > 0) {
                for (OrderSubResult data1 : fragment.getDatas()) {
                    if (data.equals(data1)) {
                        list.add(data);
                        break;
                    }
                }
            }
        }
        return list;
    }

    /**
     * The picker is anchored to the window's decor view. On commit it is dismissed, and 500 ms
     * later the products' own size fields are joined with commas in list order and paired by index
     * with their ids. For example, x:"M" and y:"L" give "M,L" with ids [x, y].
     */
    private void loadSizeData(final List<OrderSubResult> datas) {
        mChooseSizePop = new ChooseSizePrimaryPopwindow(this, datas);
        mChooseSizePop.setAnchorView(getWindow().getDecorView());
        mChooseSizePop.setOnCommitListener(new ChooseSizePrimaryPopwindow.CommitListener() {
            @Override
            public void onCommited(String size) {
                mChooseSizePop.dismiss();

                mLytStatus.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String[] ids = new String[datas.size()];
                        String size = "";
                        for (int i = 0; i < datas.size(); i++) {
                            if (i != 0) {
                                size += ",";
                            }
                            ids[i] = datas.get(i).id;
                            size += datas.get(i).size;
                        }
                        updateSize(size, ids);
                    }
                }, 500);

            }
        });
        mChooseSizePop.showPopWindow();
    }

    /**
     * Sends the sizes. On success it writes them back into mDatas by id, then redraws and
     * refreshes the fragment list. The error and failure paths only hide the dialog, leaving the
     * local sizes unchanged.
     */
    void updateSize(final String size, final String[] ids) {
        doShowLoadingDialog();
        APIUtil.getUtil().updateSize(order.shop_type, size, ids, new WDShopNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData datas) {
                doHideLoadingDialog();
                String[] sizes = size.split(",");
                for (int i = 0; i < ids.length; i++) {
                    for (OrderSubResult result : mDatas) {
                        // Each id takes the split part at its own index. The bound check covers
                        // split dropping trailing empty strings: "M," splits to ["M"], so a second
                        // id keeps its old size.
                        if (ids[i].equals(result.id) && i < sizes.length) {
                            result.size = sizes[i];
                        }
                    }
                }

                showStatus(order.getStatus());
                if (fragment != null) {
                    fragment.setDatas(mDatas);
                }
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                doHideLoadingDialog();
            }

        });
    }

    /**
     * Receiving "com.bralevex.edu.refund" refreshes the refund state, and through it the buttons.
     * Without the detail there is nothing to redraw; the detail's own load fetches it.
     */
    BroadcastReceiver subReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != orderBean)
                getRefund();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Request code 11 matches the size-chooser launch in
        // onClick, and its "data" extra carries the chosen products.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11:
                    loadSizeData((ArrayList<OrderSubResult>) data.getSerializableExtra("data"));
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_market, menu);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver stays registered from here until onDestroy, matching the activity's
        // lifetime.
        registerReceiver(subReceiver, new IntentFilter("com.bralevex.edu.refund"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(subReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the detail for the existing order field; the new intent itself is not read here.
        initData();
    }

    /**
     * True as soon as any product in mDatas has a refund type below 1; false for a null or empty
     * list. showStatus uses it to choose the refund button.
     */
    boolean hasRefundDatas() {
        if (mDatas != null) {
            for (OrderSubResult data : mDatas) {
                if (ReasonDic.getType(data) < 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same refund-type filter as hasRefundDatas, but over the fragment's current list rather than
     * mDatas; it needs fragment to be set.
     */
    ArrayList<OrderSubResult> makeRefundDatas() {
        ArrayList<OrderSubResult> list = new ArrayList<>();
        List<OrderSubResult> datas2 = new ArrayList<>();
        List<OrderSubResult> datas = fragment.getDatas();
        if (datas != null) {
            for (OrderSubResult data : datas) {
                if (ReasonDic.getType(data) < 1) {
                    list.add(data);
                }
            }
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                doShowLoadingDialog(R.string.order_my_cancel);
                // On success it shows a toast and opens MyOrdersActivity; errors and failures only
                // dismiss the dialog.
                APIUtil.getUtil().orderCancel(order.order_sn, order.getTotal_order_sn(), new WDShopNetServiceCallback<ResponseData>(this) {
                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {
                        doHideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData datas) {
                        ToastUtil.getInstance().showToast(MyOrdersDetailsPrimaryActivity.this, R.string.normal_succ);
                        ActivityUtils.startActivity(MyOrdersDetailsPrimaryActivity.this, MyOrdersActivity.class);
                    }

                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                        doHideLoadingDialog();
                    }

                });
                break;
            case R.id.btn_size:
                // A locked order only gets a toast. Otherwise the chooser's result returns through
                // onActivityResult with request code 11.
                if (orderBean.isLock()) {
                    ActivityUtils.toast(getResources().getString(R.string.refund_lock_size_tip));
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("data", makeRefundDatas());
                bundle1.putSerializable("bean", orderBean);
                ActivityUtils.startActivityForResult(this, MyOrderChooseRefundActivity.class, bundle1, 11);
                break;
            case R.id.btn_pay:
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", order);
                ActivityUtils.startActivity(this, PayActivity.class, bundle);
                break;
            case R.id.btn_refund:
                // The refund checks run in order: locked, then a disabled school order, then a WFH
                // fragment. The first that applies shows its toast and stops; the last two share
                // one message.
                if (orderBean.isLock()) {
                    ActivityUtils.toast(getResources().getString(R.string.refund_lock_tip));
                    return;
                }
                if (orderBean.isSchool() && !order.isEnabled()) {
                    ActivityUtils.toast(getResources().getString(R.string.refund_disable_tip));
                    return;
                }
                if (fragment.getType() == ORDER_DETAILS_TYPE.WFH) {
                    ActivityUtils.toast(getResources().getString(R.string.refund_disable_tip));
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("data", makeRefundDatas());
                bundle2.putSerializable("bean", orderBean);
                bundle2.putSerializable("order", order);
                ActivityUtils.startActivity(this, RefundActivity.class, bundle2);
                break;
            case R.id.btn_logistics:
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("bean", orderBean);
                ActivityUtils.startActivity(this, MyLogisticsActivity.class, bundle3);
                break;
            case R.id.btn_comment:
                Bundle bundle4 = new Bundle();
                // The comment screen receives the same list that decided the button's visibility,
                // plus the order number from the detail.
                bundle4.putSerializable("data", getCommentDatas());
                bundle4.putSerializable("order", orderBean.getOrderSn());
                ActivityUtils.startActivity(this, MyOrderCommentActivity.class, bundle4);
                break;
        }
    }

    @Override
    public void initParams() {
        order = (OrderBean) getIntent().getSerializableExtra("data");
        // mDatas starts empty, so the list readers work before the detail arrives.
        mDatas = new ArrayList<>();
    }

    @Override
    public void initView() {
        initToolbar(R.string.order_detail_title);
        // Adds the first fragment only when none is held, so a later call keeps whatever fragment
        // is current.
        if (fragment == null) {
            fragment = MyOrderDetailsFragment.getInstance(order);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }

    @Override
    public void initData() {
        doShowLoadingDialog();
        APIUtil.getUtil().orderDetail(order.order_sn, "", new WDShopNetServiceCallback<ResponseData<OrderDetailResult>>(this) {

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
            }

            @Override
            protected void onFailure(Call<ResponseData<OrderDetailResult>> call, NetworkFailure t) {
                doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData<OrderDetailResult>> call, Response<ResponseData<OrderDetailResult>> response, ResponseData<OrderDetailResult> list) {
                doHideLoadingDialog();
                // mDatas is cleared before the null check, so a response without data leaves an
                // empty product list and a null orderBean.
                mDatas.clear();
                orderBean = list.data;
                if (orderBean == null) {
                    return;
                }
                List<OrderSubResult> datas2 = new ArrayList<>();
                List<OrderSubResult> subResultList = list.data.getProducts();
                for (int i = 0; i < subResultList.size(); i++) {
                    datas2.add(subResultList.get(i));
                }

                mDatas.addAll(datas2);

                if (fragment != null) {
                    fragment.setData(orderBean);
                }

                // The follow-up requests start here and complete later in any order, each
                // redrawing. The showStatus call below therefore draws the state before any of
                // their results arrive.
                getRefund();

                getComment();

                if (order.isPresell()) {
                    getFahuo();
                }

                showStatus(order.getStatus());
            }

        });
    }

    /**
     * Attaches refund records to each product using the order's shop type, pushes the list to the
     * fragment, and redraws, which changes what hasRefundDatas sees. Errors and failures are
     * ignored, keeping the previous state.
     */
    void getRefund() {
        APINewUtil.getUtil().refundDetail(order.order_sn, order.shop_type, new WDNewNetServiceCallback<ResponseData<RefundResult[]>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
            }

            @Override
            protected void onSuccess(Call<ResponseData<RefundResult[]>> call, Response<ResponseData<RefundResult[]>> response, ResponseData<RefundResult[]> datas) {
                RefundResult[] refunds = datas.data;

                for (OrderSubResult result : mDatas) {
                    result.bindRefund(refunds, order.shop_type);
                }

                if (fragment != null) {
                    fragment.setDatas(mDatas);
                }

                showStatus(order.getStatus());
            }

            @Override
            protected void onFailure(Call<ResponseData<RefundResult[]>> call, NetworkFailure t) {
            }

        });
    }

    /**
     * Attaches shipment records to each product. When any exist, the order is unlocked and the
     * fragment is replaced by the presell variant, whose type showComment's presell branch checks.
     */
    void getFahuo() {
        APIUtil.getUtil().fahuoList(order.order_sn, new WDShopNetServiceCallback<ResponseData<FahuoResult[]>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
            }

            @Override
            protected void onSuccess(Call<ResponseData<FahuoResult[]>> call, Response<ResponseData<FahuoResult[]>> response, ResponseData<FahuoResult[]> datas) {
                FahuoResult[] fahuoResults = datas.data;

                for (OrderSubResult result : mDatas) {
                    result.bindFahuo(fahuoResults);
                }

                if (fahuoResults != null && fahuoResults.length > 0) {
                    orderBean.unLock();
                    fragment = MyOrderDetailsPreFragment.getInstance(order);
                    getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
                    // commit() applies the transaction asynchronously, so the new fragment is
                    // filled after a 500 ms delay rather than at once.
                    mLytBot.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fragment.setData(orderBean);
                            fragment.setDatas(mDatas);
                            showStatus(order.getStatus());
                        }
                    }, 500);
                }

                // Redraws immediately whether or not shipments exist; with shipments, a second
                // redraw follows after the delay.
                showStatus(order.getStatus());
            }

            @Override
            protected void onFailure(Call<ResponseData<FahuoResult[]>> call, NetworkFailure t) {

            }

        });
    }

    /**
     * Attaches comment records to each product and redraws so showComment can reflect them. Unlike
     * the refund and shipment handlers, it does not push the list to the fragment.
     */
    void getComment() {
        APINewUtil.getUtil().commentList(order.order_sn, new WDNewNetServiceCallback<ResponseData<CommentResult[]>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
            }

            @Override
            protected void onSuccess(Call<ResponseData<CommentResult[]>> call, Response<ResponseData<CommentResult[]>> response, ResponseData<CommentResult[]> datas) {
                CommentResult[] commentResults = datas.data;

                for (OrderSubResult result : mDatas) {
                    result.bindComment(commentResults);
                }

                showStatus(order.getStatus());
            }

            @Override
            protected void onFailure(Call<ResponseData<CommentResult[]>> call, NetworkFailure t) {
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_detail_primary_;
    }
}
