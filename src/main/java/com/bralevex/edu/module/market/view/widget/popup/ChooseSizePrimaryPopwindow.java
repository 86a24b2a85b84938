/*
 * Full-screen popup for choosing a product size and quantity and keeping that choice in step with
 * the cart through the presenter. The constructor stores the product and order, builds a centred
 * content view, binds the views and then fills them in initDataPre. Choosing a size looks up the
 * cart quantity for that product and size, then shows either the add button or the quantity
 * stepper. The add button sends addCart. A stepper change sends editCart, or delCart at zero, for
 * the matching cart entry, and these lookups read the list given to setTrolleys.
 */
package com.bralevex.edu.module.market.view.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ScreenSizeUtil;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.adapter.RecyclerChoiceSizeAdapter;
import com.bralevex.edu.module.market.view.mvp.MarketPreContract;
import com.bralevex.edu.module.market.view.widget.NumOptionView;

import java.util.List;

/**
 * @Description: 商品规格选择
 */
@Deprecated
public class ChooseSizePrimaryPopwindow extends PopupWindow implements View.OnClickListener {

    TextView mTvName;
    TextView mTvCalc;
    TextView mTvSize;
    NumOptionView mWgtNov;
    RecyclerView mRecyclerView;
    RecyclerChoiceSizeAdapter mAdapterPre;

    /**
     * Latest cart contents from setTrolleys; null until it is first called.
     */
    List<TrolleyResult> mTrolleyResults;

    View mDialogView;
    private Context mContext;
    MarketPreContract.Presenter mPresenter;
    RetailResult sDetail;
    String sOrderId;
    /**
     * Size labels from the product, offered as the choices in the grid.
     */
    String[] sizes;
    private View mDropDownAnchorView;//对接PopuWindow的View

    public ChooseSizePrimaryPopwindow(Activity context, RetailResult sDetail, String sOrderId, MarketPreContract.Presenter presenter) {
        this.mContext = context;
        this.mPresenter = presenter;
        this.sDetail = sDetail;
        this.sOrderId = sOrderId;
        sizes = sDetail.getSize();

        // The window spans the full width and draws a translucent dark backdrop behind its
        // content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(createContentView());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.anim_push_mid);
        // Binding must come before initDataPre, which reads the bound views and would otherwise
        // find them null.
        ButterKnife.bind(this, mDialogView);

        initDataPre();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_add:
                // Adding needs a chosen size; without one, a toast is shown and no request is
                // made. The cast below requires the context to be a BaseActivity.
                if (TextUtils.isEmpty(mAdapterPre.getType())) {
                    ToastUtil.getInstance().showToast(mContext, R.string.market_choose_none_tip);
                    return;
                }
                ((BaseActivity) mContext).doShowLoadingDialog();
                // The current stepper count is sent as the quantity for the chosen size.
                mPresenter.addCart(sDetail.id, mAdapterPre.getType(), mWgtNov.getNum() + "", sOrderId);
                break;
        }
    }

    private View createContentView() {
        // The inflated layout is centred inside a focusable FrameLayout that fills the window, and
        // this wrapper becomes the popup's content view.
        ViewGroup contentView = new FrameLayout(mContext);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.popup_choose_size_primary, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        contentView.addView(mDialogView, lp);
        getMarginValue();
        getMarginWidthValue();

        return contentView;
    }

    private void initDataPre() {
        mAdapterPre = new RecyclerChoiceSizeAdapter(mContext, sizes);
        // Sizes are laid out five per row, with 6 dp spacing.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(
                SystemUtil.dip2px(mContext, 6), SystemUtil.dip2px(mContext, 6)));
        mRecyclerView.setAdapter(mAdapterPre);
        mTvName.setText(sDetail.getName());
        mWgtNov.setNum(1);
        mWgtNov.setStartNum(0);
        mTvCalc.setText("¥" + sDetail.price);
        // Until a size is clicked, the size line shows the must-choose prompt; a click replaces it
        // with the chosen size and recomputes the cart state for that size.
        mTvSize.setText(String.format(mContext.getResources().getString(R.string.market_choose_size_content), mContext.getResources().getString(R.string.market_must_size_tip)));
        mAdapterPre.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String data) {
                setNum();
                mTvCalc.setText("¥" + sDetail.price);
                mTvSize.setText(String.format(mContext.getResources().getString(R.string.market_choose_size_content), data));
            }
        });
        mWgtNov.setmListener(new NumOptionView.OptionListener() {
            @Override
            public boolean intercept(View view, int offerCount) {
                return false;
            }

            @Override
            public void onChange(View view, int offerCount) {
                // At zero, the cart entry for this product and size is removed, but only when one
                // exists; getTid returns an empty string when there is no match.
                if (offerCount == 0) {
                    String cid = getTid(sDetail.id, mAdapterPre.getType());
                    if (StringUtil.isNotEmpty(cid)) {
                        String[] cids = {cid};
                        ((BaseActivity) mContext).doShowLoadingDialog();
                        mPresenter.delCart(cids, sOrderId);
                    }
                } else {
                    ((BaseActivity) mContext).doShowLoadingDialog();
                    // getNum still reads the cart as it was before the change, so plus tells
                    // whether the count went up. Example: with 2 in the cart, a new count of 3
                    // gives true and a new count of 1 gives false.
                    boolean plus = getNum() < offerCount;
                    mPresenter.editCart(getTid(sDetail.id, mAdapterPre.getType()), offerCount + "", sOrderId, plus);
                }
            }
        });
    }

    /**
     * Replaces the cart snapshot and refreshes the add button and stepper for the selected size.
     */
    public void setTrolleys(List<TrolleyResult> trolleyResults) {
        mTrolleyResults = trolleyResults;
        setNum();
    }

    /**
     * Sums the quantities of the cart entries that match this product and the selected size; gives
     * 0 when no cart has been set.
     */
    private int getNum() {
        int num = 0;
        if (null != mTrolleyResults) {
            for (TrolleyResult entity : mTrolleyResults) {
                if (sDetail.id.equals(entity.product_id) && mAdapterPre.getType().equals(entity.size)) {
                    num += StringUtil.parseInt(entity.num);
                }
            }
        }
        return num;
    }

    private void setNum() {
        int num = 0;
        if (null != mTrolleyResults) {
            for (TrolleyResult entity : mTrolleyResults) {
                if (sDetail.id.equals(entity.product_id) && mAdapterPre.getType().equals(entity.size)) {
                    num += StringUtil.parseInt(entity.num);
                }
            }
        }

        // When the item is in the cart, the add button is hidden and the stepper shows the cart
        // quantity; for example, entries of 2 and 1 for the same size show 3. Otherwise the add
        // button returns and the stepper is hidden at 1.
        mWgtNov.setNum(1);
        if (num > 0) {
            getContentView().findViewById(R.id.tv_add).setVisibility(View.GONE);
            mWgtNov.setVisibility(View.VISIBLE);
            mWgtNov.setNum(num);
        } else {
            getContentView().findViewById(R.id.tv_add).setVisibility(View.VISIBLE);
            mWgtNov.setVisibility(View.GONE);
            mWgtNov.setNum(1);
        }
    }

    /**
     * Returns the id of the first cart entry that matches the product and size, or an empty string
     * when none matches.
     */
    private String getTid(String pid, String size) {
        for (TrolleyResult entity : mTrolleyResults) {
            if (pid.equals(entity.product_id) && size.equals(entity.size)) {
                return entity.id;
            }
        }
        return "";
    }

    /**
     * Gives 20% of the full-screen app height, rounded; for example, 2000 px gives 400.
     */
    private int getMarginValue() {
        int useHeight = ScreenSizeUtil.getFullScreenAppHeight();
        return Math.round(useHeight * 0.2f);
    }

    /**
     * 30 dp converted to pixels for the current display.
     */
    private int getMarginWidthValue() {
        return SystemUtil.dip2px(mContext, 30);
    }

    //设置显示Popuwindow参照View
    public void setAnchorView(View view) {
        this.mDropDownAnchorView = view;
    }

    //显示菜单
    public void showPopWindow() {
            // Shows only when an anchor is set and attached to a window, since showAtLocation
            // needs its window token; the popup is then centred full screen rather than placed at
            // the anchor.
            if (mDropDownAnchorView != null && mDropDownAnchorView.getWindowToken() != null) {
                this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                this.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                //第二个参数position代表为一个窗口选择位置
                showAtLocation(mDropDownAnchorView, Gravity.CENTER, 0, 0);
                mDialogView.setFocusable(true);
                mDialogView.setFocusableInTouchMode(true);
            }
        }
}
