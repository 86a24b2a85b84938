/*
 * Shows a full-window list of products, each of which needs a size, and on confirm adds them to
 * the cart one at a time. Each add waits for the previous server reply, and the listener is called
 * after the last. The popup has two forms. One takes pre-sale rows, which go through APINewUtil
 * with the over-sale flag. The other takes single-order rows, which go through APIUtil. Which form
 * is in use depends only on whether mPres is set. Call setAnchorView before showPopWindow, because
 * nothing is shown without an attached anchor.
 */
package com.bralevex.edu.module.market.view.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.WDShopNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.view.adapter.ChooseProductAdapter;
import com.bralevex.edu.module.market.view.adapter.ChoosePreProductAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Full-screen popup listing the required products an order still lacks, each with a size to
 * choose; confirming puts every one of them, at its start quantity, into the order's cart and then
 * tells the CommitListener.
 */
public class ChooseProductPopwindow extends PopupWindow implements View.OnClickListener {

    /**
     * The activity is kept for toasts and as the context of the network callbacks.
     */
    private final Activity mContext;
    private final String sOrderId;
    /**
     * Set only by the pre-sale constructor and passed straight to its addCart call.
     */
    private String sOverSale;
    /** Pre-sale rows, added to the size-order cart (type "1"); null for the single-order form. */
    private List<RetailResult> mPres;
    /** Single-order rows, added to the shop cart (type "3"). */
    private List<RetailList.RetailDetail> mDetails;
    /**
     * Built by the private constructor, so it exists before either public constructor gives it an
     * adapter.
     */
    private RecyclerView mRecyclerView;
    private View mDropDownAnchorView;
    private CommitListener mListener;

    /**
     * The adapter and the add loop read the same list objects, so a size picked in a row is seen
     * by the confirm check as that row's choose field.
     */
    public ChooseProductPopwindow(Activity context, List<RetailResult> datas, String orderId, String isOverSale) {
        this(context, orderId);
        mPres = datas;
        sOverSale = isOverSale;
        mRecyclerView.setAdapter(new ChoosePreProductAdapter(context, datas));
    }

    public ChooseProductPopwindow(Activity context, List<RetailList.RetailDetail> datas, String orderId) {
        this(context, orderId);
        mDetails = datas;
        mRecyclerView.setAdapter(new ChooseProductAdapter(context, datas));
    }

    /**
     * Shared setup for both forms. It inflates the layout, wires the close and confirm buttons,
     * and leaves the adapter and the data lists to the public constructors.
     */
    private ChooseProductPopwindow(Activity context, String orderId) {
        mContext = context;
        sOrderId = orderId;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_choose_product, null);
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        setOutsideTouchable(false);
        // Being focusable lets the popup take the back key and touches, and outside touches do not
        // dismiss it.
        setFocusable(true);
        setAnimationStyle(R.style.anim_push_bottom);
        mRecyclerView = view.findViewById(R.id.recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // A tap on the body area closes the popup just as the close icon does.
        view.findViewById(R.id.lyt_body).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_define).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lyt_body:
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_define:
                // Every row needs its size before anything is added.
                int count = mPres != null ? mPres.size() : mDetails.size();
                for (int i = 0; i < count; i++) {
                    if (StringUtil.isEmpty(mPres != null ? mPres.get(i).choose : mDetails.get(i).choose)) {
                        ToastUtil.getInstance().showToast(mContext, R.string.market_choose_none_tip);
                        return;
                    }
                }
                // The adding starts only after every row has passed this check, so no row is added
                // while another still lacks a size.
                add(0);
                break;
        }
    }

    /**
     * Adds row i, then the next one once the server has taken it; after the last the listener is
     * told. A failed row stops the chain.
     */
    private void add(final int i) {
        // For example, with three rows the chain runs add(0), add(1) and add(2), each on the
        // previous success, and then add(3) reaches this branch. Without a listener the chain just
        // ends.
        if (i == (mPres != null ? mPres.size() : mDetails.size())) {
            if (mListener != null) {
                mListener.onCommit();
            }
            return;
        }
        if (mPres != null) {
            RetailResult data = mPres.get(i);
            // The row's start quantity is sent as the amount. Type "1" marks the size-order cart,
            // and the same order id ties every row to one order.
            APINewUtil.getUtil().addCart(data.getId(), data.choose, data.start_num, "1", sOrderId, sOverSale, new WDNewNetServiceCallback<ResponseData>(mContext) {
                @Override
                protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData model) {
                    // The next row is requested only from inside this success callback, so the
                    // requests never overlap and the rows reach the server in list order.
                    add(i + 1);
                }

                @Override
                protected void onClientError(int code, String errorMessage) {
                }

                @Override
                protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                }
            });
        } else {
            RetailList.RetailDetail data = mDetails.get(i);
            // Type "3" marks the shop cart. This call takes no over-sale flag.
            APIUtil.getUtil().addCart(data.id, data.choose, data.start_num, "3", sOrderId, new WDShopNetServiceCallback<ResponseData>(mContext) {
                @Override
                protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData model) {
                    add(i + 1);
                }

                @Override
                protected void onClientError(int code, String errorMessage) {
                }

                @Override
                protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                }
            });
        }
    }

    public void setAnchorView(View dropDownAnchorView) {
        mDropDownAnchorView = dropDownAnchorView;
    }

    public void setOnCommitListener(CommitListener listener) {
        mListener = listener;
    }

    /**
     * Does nothing until the anchor is attached to a window, since showAtLocation needs its token.
     */
    public void showPopWindow() {
        if (mDropDownAnchorView == null || mDropDownAnchorView.getWindowToken() == null) {
            return;
        }
        // The popup fills the whole window and is centred on the anchor's window with zero
        // offsets, so the anchor only supplies the window token.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        showAtLocation(mDropDownAnchorView, Gravity.CENTER, 0, 0);
    }

    public interface CommitListener {
        void onCommit();
    }
}
