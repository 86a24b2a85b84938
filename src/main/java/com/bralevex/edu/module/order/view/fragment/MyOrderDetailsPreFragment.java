/*
 * Creates one MyOrderDetailsFragment per shipping state from the same order and stacks both in one
 * container, with the shipped page hidden. The radio group switches which page shows and records
 * that page's index in mCurrent. setData and setDatas reach both pages, while getType and getDatas
 * answer from the page at mCurrent, so what a caller reads follows the page on screen.
 */
package com.bralevex.edu.module.order.view.fragment;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.lanvedex.client.kernel.listener.FragmentCallBack;
import com.bralevex.edu.R;
import com.bralevex.edu.module.order.model.ORDER_DETAILS_TYPE;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.model.OrderDetailResult;
import com.bralevex.edu.module.order.model.OrderSubResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of a pre-sale order that has begun shipping: two pages, the items not shipped yet (WFH)
 * and those shipped (YFH), each a MyOrderDetailsFragment. The host's data goes to both pages; type
 * and items are those of the page shown, and the host hears of a page change through
 * callbackFun1.
 */
public class MyOrderDetailsPreFragment extends MyOrderDetailsBaseFragment {
    /**
     * Index 0 holds the unshipped page and index 1 the shipped page; mCurrent is only ever set to
     * 0 or 1.
     */
    MyOrderDetailsFragment[] mPages = new MyOrderDetailsFragment[2];
    int mCurrent;

    public static MyOrderDetailsPreFragment getInstance(OrderBean order) {
        MyOrderDetailsPreFragment fragment = new MyOrderDetailsPreFragment();
        Bundle args = new Bundle();
        args.putSerializable("order", order);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_details_pre;
    }

    @Override
    public void initView() {
        OrderBean order = (OrderBean) getArguments().getSerializable("order");
        mPages[0] = MyOrderDetailsFragment.getInstance(order, ORDER_DETAILS_TYPE.WFH);
        mPages[1] = MyOrderDetailsFragment.getInstance(order, ORDER_DETAILS_TYPE.YFH);
        // Both pages are added up front and later only hidden or shown, so each keeps its state
        // across switches.
        getChildFragmentManager().beginTransaction().add(R.id.fyt_content, mPages[0])
                .add(R.id.fyt_content, mPages[1]).hide(mPages[1]).commit();
    }

    @Override
    public void initListener() {
        ((RadioGroup) findViewById(R.id.rg_type)).setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than rb_yfh selects the unshipped page.
            mCurrent = checkedId == R.id.rb_yfh ? 1 : 0;
            // 1 - mCurrent is the other page: with mCurrent 1, page 0 is hidden and page 1 shown.
            getChildFragmentManager().beginTransaction().hide(mPages[1 - mCurrent]).show(mPages[mCurrent]).commit();
            ((FragmentCallBack) getActivity()).callbackFun1(new Bundle());
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void setData(OrderDetailResult orderDetail) {
        // The hidden page gets the detail too, so switching shows current data without another
        // load.
        for (MyOrderDetailsFragment page : mPages) {
            page.setData(orderDetail);
        }
    }

    @Override
    public void setDatas(ArrayList<OrderSubResult> objects) {
        for (MyOrderDetailsFragment page : mPages) {
            page.setDatas(objects);
        }
    }

    /**
     * The answer depends on which tab is checked at the moment of the call.
     */
    @Override
    public ORDER_DETAILS_TYPE getType() {
        return mPages[mCurrent].getType();
    }

    @Override
    public List<OrderSubResult> getDatas() {
        return mPages[mCurrent].getDatas();
    }
}
