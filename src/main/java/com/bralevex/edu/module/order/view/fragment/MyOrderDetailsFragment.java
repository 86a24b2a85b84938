/*
 * Shows one order's details: the amounts, the order number with a copy action, times, remark,
 * payment method and a RecyclerView of sub-orders. The factories put the order and an optional
 * type into the arguments, which onViewCreated reads back. initView must build the shared list and
 * adapter before setDatas, initData or initListener use them. setData stores the detail result and
 * refreshes the header through initData, and setDatas refills the sub-order list filtered by type.
 * Adapter callbacks open logistics or refund screens, or show a reused dialog whose button places
 * a call.
 */
package com.bralevex.edu.module.order.view.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.market.model.PAY_TYPE;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.order.model.ORDER_DETAILS_TYPE;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.model.OrderDetailResult;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.model.ReasonDic;
import com.bralevex.edu.module.order.view.activity.MyLogisticsActivity;
import com.bralevex.edu.module.order.view.activity.RefundActivity;
import com.bralevex.edu.module.order.view.activity.RefundResultActivity;
import com.bralevex.edu.module.order.view.adapter.OrderDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderDetailsFragment extends MyOrderDetailsBaseFragment implements View.OnClickListener {
    OrderDetailAdapter mAdapter;
    TotalTextView mTvTotal;
    TotalTextView mTvKuaidi;
    TotalTextView mTvPrice;
    TotalTextView mTvPricePre;
    View mLytPrice;
    View mLytPricePre;

    TextView mTvOrderSn;
    TextView mTvOrderSnCopy;
    TextView mTvPay;
    TextView mTvCreateTime;
    TextView mTvPayTime;
    TextView mTvRemark;
    View mLytRemark;

    RecyclerView mRecyclerView;
    /**
     * Backing list given to the adapter in initView. setDatas changes it in place, so the adapter
     * shows the new rows after notifyDataSetChanged. It is null until initView runs.
     */
    ArrayList<OrderSubResult> mDatas;
    /**
     * Detail result that fills the header and is passed to the logistics and refund screens;
     * setData replaces it.
     */
    OrderDetailResult orderBean;
    /**
     * Order from the arguments. It supplies the status that drives the price rows and the fallback
     * refund order number.
     */
    OrderBean order;

    /**
     * Sub-order filter. It is null when the one-argument factory was used, and then setDatas shows
     * every result.
     */
    ORDER_DETAILS_TYPE type;

    public static MyOrderDetailsFragment getInstance(OrderBean orderBean, ORDER_DETAILS_TYPE type) {
        MyOrderDetailsFragment fragment = new MyOrderDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("order", orderBean);
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    public static MyOrderDetailsFragment getInstance(OrderBean orderBean) {
        MyOrderDetailsFragment fragment = new MyOrderDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("order", orderBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each value is read by key and cast. A missing key yields null, and initData treats a
        // null detail result or order as nothing to show.
        orderBean = (OrderDetailResult) getArguments().get("orderBean");
        order = (OrderBean) getArguments().get("order");
        type = (ORDER_DETAILS_TYPE) getArguments().get("type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_details_;
    }

    @Override
    public ORDER_DETAILS_TYPE getType() {
        return type;
    }

    @Override
    public void setData(OrderDetailResult bean) {
        orderBean = bean;
        initData();
    }

    @Override
    public List<OrderSubResult> getDatas() {
        return mDatas;
    }

    @Override
    public void setDatas(ArrayList<OrderSubResult> results) {
        // Before initView has created the list there is nowhere to put rows, so the call is
        // ignored.
        if (mDatas == null) {
            return;
        }
        mDatas.clear();
        // WFH keeps only results without fahuoResult, and YFH keeps only those with one. For
        // example, three results with one shipped give two rows for WFH and one for YFH. Any other
        // type adds nothing, and a null type adds all results unfiltered.
        if (type != null && results != null) {
            switch (type) {
                case WFH:
                    List<OrderSubResult> wfhs = new ArrayList<>();
                    for (OrderSubResult result : results) {
                        if (result.fahuoResult != null) continue;
                        wfhs.add(result);
                    }
                    mDatas.addAll(wfhs);
                    // The WFH view also clears the adapter's detail result.
                    mAdapter.setOrderBean(null);
                    break;
                case YFH:
                    List<OrderSubResult> yfhs = new ArrayList<>();
                    for (OrderSubResult result : results) {
                        if (result.fahuoResult == null) continue;
                        yfhs.add(result);
                    }
                    mDatas.addAll(yfhs);
                    break;
            }
        } else if (results != null) {
            mDatas.addAll(results);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy:
                // Copies the detail result's order number to the clipboard under the label "text",
                // then shows a toast.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", orderBean.getOrderSn()));
                ActivityUtils.toast(getResources().getString(R.string.regex_copy));
                break;
        }
    }

    @Override
    public void initView() {
        mDatas = new ArrayList<>();
        mAdapter = new OrderDetailAdapter(getActivity(), mDatas);
        mAdapter.setBean(order);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Both objects are required; the status switch below reads order, so the header stays
        // untouched until both exist.
        if (orderBean == null) {
            return;
        }
        if (order == null) {
            return;
        }
        // The total excludes shipping. For example, price "100" and express_fee "10" display 90,
        // with both strings parsed by StringUtils.parseFloat.
        mTvTotal.setPriceNoFormat(StringUtils.parseFloat(orderBean.price) - StringUtils.parseFloat(orderBean.express_fee));
        mTvKuaidi.setPriceNoFormat(orderBean.express_fee);
        mTvOrderSn.setText(orderBean.getOrderSn());
        mTvOrderSnCopy.setVisibility(StringUtils.isNotEmpty(orderBean.getOrderSn()) ? View.VISIBLE : View.GONE);
        mTvCreateTime.setText(orderBean.order_time);
        // The row is set back to VISIBLE first because initData can run again through setData, and
        // a row hidden by an earlier call must reappear.
        findViewById(R.id.lyt_pay_time).setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(orderBean.pay_time)) {
            findViewById(R.id.lyt_pay_time).setVisibility(View.GONE);
        }
        mTvPayTime.setText(orderBean.pay_time);
        mLytRemark.setVisibility(StringUtil.isNotEmpty(orderBean.comment) ? View.VISIBLE : View.GONE);
        mTvRemark.setText(orderBean.comment);
        mTvPrice.setPrice(this.orderBean.price);
        mTvPricePre.setPrice(this.orderBean.price);

        mAdapter.setOrderBean(orderBean);
        findViewById(R.id.lyt_pay).setVisibility(View.VISIBLE);
        // An empty pay_type, or one that matches neither the Alipay nor the WeChat Pay web type,
        // hides the payment row. A match shows that method's title.
        if (StringUtils.isEmpty(orderBean.pay_type)) {
            mTvPay.setText("");
            findViewById(R.id.lyt_pay).setVisibility(View.GONE);
        } else if (PAY_TYPE.ALIPAY.getWebType().equals(orderBean.pay_type)) {
            mTvPay.setText(PAY_TYPE.ALIPAY.getTitle());
        } else if (PAY_TYPE.WECHATPAY.getWebType().equals(orderBean.pay_type)) {
            mTvPay.setText(PAY_TYPE.WECHATPAY.getTitle());
        } else {
            mTvPay.setText("--");
            findViewById(R.id.lyt_pay).setVisibility(View.GONE);
        }
        findViewById(R.id.divider).setVisibility(View.VISIBLE);
        // Price rows by order status. -2 shows both, with the paid price overwritten to ¥0 after
        // setPrice above. 0 shows only the pre price, and 1 and 2 show only the paid price. -1
        // hides both and the divider, and any other status shows both.
        switch (order.getStatus()) {
            case -2:
                mTvPrice.setText("¥0");
                mLytPrice.setVisibility(View.VISIBLE);
                mLytPricePre.setVisibility(View.VISIBLE);
                break;
            case 0:
                mLytPrice.setVisibility(View.GONE);
                mLytPricePre.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
                mLytPrice.setVisibility(View.VISIBLE);
                mLytPricePre.setVisibility(View.GONE);
                break;
            case -1:
                findViewById(R.id.divider).setVisibility(View.GONE);
                mLytPrice.setVisibility(View.GONE);
                mLytPricePre.setVisibility(View.GONE);
                break;
            default:
                mLytPrice.setVisibility(View.VISIBLE);
                mLytPricePre.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        // Needs mAdapter, so initView must have run first.
        mAdapter.setmListener(new OrderDetailAdapter.OptionListener() {
            @Override
            public void onLogistics(OrderSubResult data) {
                // A missing shipping record and a record without a courier name show different
                // toasts. Only a record with a courier opens the logistics screen, flagged with
                // isPre true.
                if (data.fahuoResult == null) {
                    ToastUtil.getInstance().showToast(getActivity(), getActivity().getResources().getString(R.string.regex_logistics_none));
                    return;
                }
                if (StringUtil.isEmpty(data.fahuoResult.kuaidi)) {
                    ToastUtil.getInstance().showToast(getActivity(), getActivity().getResources().getString(R.string.regex_logistics_school));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", orderBean);
                bundle.putSerializable("fahuo", data.fahuoResult);
                bundle.putBoolean("isPre", true);
                ActivityUtils.startActivity(getActivity(), MyLogisticsActivity.class, bundle);
            }

            @Override
            public void onServer(OrderSubResult data) {
                // isHaodan rows only show their refund description in a dialog.
                if (data.isHaodan()) {
                    makeDialog(data.getRefund_des());
                } else {
                    // Before any refund screen opens, the row gets the order's address and, if its
                    // refund has no order number, the order's own number.
                    data.address = orderBean.getAddress_info();
                    if (StringUtil.isEmpty(data.getRefund().order_sn)){
                        data.getRefund().order_sn = order.getOrderSn();
                    }
                    // A nonzero ReasonDic type opens the result screen for this row. Zero opens
                    // the refund screen with the whole order, which is skipped when the detail
                    // result is null.
                    if (ReasonDic.getType(data) != 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", data);
                        ActivityUtils.startActivity(getActivity(), RefundResultActivity.class, bundle);
                    } else {//可以申请，也可以查看
                        if (orderBean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", orderBean);
                            bundle.putSerializable("order", order);
                            ActivityUtils.startActivity(getActivity(), RefundActivity.class, bundle);
                        }
                    }
                }
            }
        });
    }

    /**
     * Created on first use and reused afterwards; each makeDialog call resets its content, button
     * and listeners.
     */
    IOSDialog refundDialog;

    void makeDialog(final String str) {
        if (refundDialog == null) {
            refundDialog = new IOSDialog(getActivity());
        }
        refundDialog.isTitleShow(false).content(str).btnNum(1)
                .btnText(new int[]{R.string.normal_define})
                .setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The button passes the same text that is shown as the dialog content to
                        // ActivityUtils.callTo.
                        ActivityUtils.callTo(getActivity(), str);
                    }
                });
        refundDialog.setOnKeyListener((dialog, keyCode, event) -> {
            // The first press of the back key (repeat count 0) dismisses the dialog and consumes
            // the event. Held-key repeats and other keys get default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                refundDialog.dismiss();
                return true;
            } else {
                return false;
            }
        });
        refundDialog.show();
    }

}
