/*
 * Checks a shopping cart against per-product minimum quantities before an order goes ahead, in one
 * overload for RetailResult items and one for RetailList.RetailDetail items. Each overload sums
 * cart quantities per product id, collects products below their start number and signals failure
 * by throwing RegexException with a localized message. Must-buy shortfalls are passed to the
 * listener first and win over optional ones.
 */
package com.bralevex.edu.module.market.model;

import android.content.Context;

import com.lanvedex.client.kernel.exception.RegexException;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MarketUtils {
    /**
     * Returns normally only when every checked product meets its minimum; any failure surfaces as
     * a RegexException whose message is meant for display.
     */
    public static void prepare(Context mView,List<TrolleyResult> mData,ArrayList<RetailResult> mDataMust,PreparePreListener listener) throws RegexException {
        // An empty or null cart fails at once with the empty-cart message, before any product is
        // examined.
        if (mData==null||mData.size()==0) {
            throw new RegexException(mView.getResources().getString(R.string.market_null_tip));
        }
        List<RetailResult> mDataMustError=new ArrayList<>();
        List<RetailResult> mDataUnMustError=new ArrayList<>();
        // For each product the cart is scanned in full, and quantities from every cart line with
        // the same product_id are added up.
        for (RetailResult mDataMust_ : mDataMust) {
            int num=0;
            for (TrolleyResult mData_ : mData) {
                if (mDataMust_.getId().equals(mData_.product_id)) {
                    num+=StringUtil.parseInt(mData_.num);
                }
            }
            // A product is checked if it is must-buy ("1") or has a non-zero quantity in the cart;
            // optional products left out of the cart are never reported.
            if ("1".equals(mDataMust_.getMust())||num!=0){
                if (num<mDataMust_.getStart()) {
                    try {
                        RetailResult bean = mDataMust_.getmDataPre().clone();
                        bean.start_num = "" + (mDataMust_.getStart() - num);
                        if ("1".equals(mDataMust_.getMust())) {
                            mDataMustError.add(bean);
                        } else {
                            mDataUnMustError.add(bean);
                        }
                    } catch (CloneNotSupportedException e) {
                        // If cloning fails, the stack trace is printed and that product is left
                        // out of both error lists, so it cannot cause a failure.
                        e.printStackTrace();
                    }
                }
            }
        }
        // Must-buy shortfalls go to the listener before the throw, so the caller can show the full
        // list; optional shortfalls only name the first product in the message.
        if (mDataMustError.size()>0) {
            if (listener!=null) {
                listener.loadMustData(mDataMustError);
            }
            throw new RegexException(mView.getResources().getString(R.string.market_not_enough_tip));
        } else if(mDataUnMustError.size()>0){
            throw new RegexException("【"+mDataUnMustError.get(0).getName()+"】"+mView.getResources().getString(R.string.market_not_enough_tip));
        }
    }
    
    /**
     * Checks RetailList.RetailDetail items in the same way, but also requires a non-empty ids
     * array.
     */
    public static void prepare(Context mView,List<TrolleyResult> mData,String[] ids,ArrayList<RetailList.RetailDetail> mMarketData,PrepareRetailsListener listener) throws RegexException {
        if (mData==null||mData.size()==0) {
            throw new RegexException(mView.getResources().getString(R.string.market_null_tip));
        }
        // ids is only checked for length and is not used to pick products; a null array throws
        // NullPointerException here.
        if (ids.length<=0) {
            throw new RegexException(mView.getResources().getString(R.string.market_choice_tip));
        }
        List<RetailList.RetailDetail> mDataMustError=new ArrayList<>();
        List<RetailList.RetailDetail> mDataUnMustError=new ArrayList<>();
        for (RetailList.RetailDetail mDataMust_ : mMarketData) {
            int num=0;
            for (TrolleyResult mData_ : mData) {
                if (mDataMust_.getId().equals(mData_.product_id)) {
                    num+=StringUtil.parseInt(mData_.num);
                }
            }
            if ("1".equals(mDataMust_.getMust())||num!=0){
                if (num<mDataMust_.getStart()) {
                    try {
                        RetailList.RetailDetail bean = mDataMust_.getmData().clone();
                        bean.start_num = "" + (mDataMust_.getStart() - num);
                        if ("1".equals(mDataMust_.getMust())) {
                            mDataMustError.add(bean);
                        } else {
                            mDataUnMustError.add(bean);
                        }
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (mDataMustError.size()>0) {
            if (listener!=null) {
                listener.loadMustData(mDataMustError);
            }
            throw new RegexException(mView.getResources().getString(R.string.market_not_enough_tip));
        } else if(mDataUnMustError.size()>0){
            throw new RegexException("【"+mDataUnMustError.get(0).getName()+"】"+mView.getResources().getString(R.string.market_not_enough_tip));
        }
    }

    public interface PrepareRetailsListener {
        void loadMustData(List<RetailList.RetailDetail> mDataMustError);
    }
    public interface PreparePreListener {
        void loadMustData(List<RetailResult> mDataMustError);
    }
}
