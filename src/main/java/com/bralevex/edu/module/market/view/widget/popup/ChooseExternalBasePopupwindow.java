/*
 * Base for a size-selection popup. It inflates popup_choose_external, binds its views, asks the
 * subclass to turn the data into a ChooseSizeModelDecorator, and fills a five-column size grid
 * plus name, price and quantity widgets. Picking a size recounts that size's quantity in the cart
 * list given to setTrolleys and switches between the add button and the quantity counter. The add
 * button, counter changes and a drop to zero call add, edit or del with the order id. mContext
 * must be a BaseActivity, because a loading dialog is shown on it before each of those calls.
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
import com.bralevex.edu.module.market.model.ChooseSizeModelDecorator;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.adapter.RecyclerChoiceSizeAdapter;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.MarketFlagTextView;
import com.bralevex.edu.module.market.view.widget.NumOptionView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

import java.util.List;

/**
 * 订货外部弹窗
 * 尺码选购弹出框
 * 该类只提供基本初始化信息，新增删除在各实现类中处理
 */

public abstract class ChooseExternalBasePopupwindow<T> extends PopupWindow implements View.OnClickListener, IChooseSizePopup {
    protected Context mContext;
    T data;

    String sOrderId;

    ChooseSizeModelDecorator model;

    // 视图由 ChooseExternalBasePopupwindow$$ViewBinder 绑定
    FlagTextView mTvName;
    MarketFlagTextView mTvFlagXg;
    TotalTextView mTvCalc;
    TextView mTvSize;
    NumOptionView mWgtNov;
    RecyclerView mRecyclerView;

    RecyclerChoiceSizeAdapter mAdapterPre;

    private View mDropDownAnchorView;

    List<TrolleyResult> mTrolleyResults;

    View mDialogView;

    /**
     * Order matters here. createContentView sets mDialogView, ButterKnife.bind needs it to fill
     * the view fields, and initData must assign model before initView reads it. initData runs
     * inside this constructor, so subclass fields are not yet assigned when it is called.
     */
    public ChooseExternalBasePopupwindow(Activity context,T data,String orderId) {
        this.mContext = context;
        this.data = data;
        this.sOrderId = orderId;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setContentView(createContentView());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));

        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.anim_push_bottom);

        ButterKnife.bind(this,mDialogView);
        model = initData(data);
        initView();
    }

    public void initView(){
        // Shows model.getSize() five per row with 6dp gaps both ways. TextUtils.isEmpty on this
        // adapter's getType() is how the class tells that no size is chosen yet.
        mAdapterPre = new RecyclerChoiceSizeAdapter(mContext, model.getSize(), model.isOverSale());
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(mContext, 6f), SystemUtil.dip2px(mContext,6f)));
        mRecyclerView.setAdapter(mAdapterPre);

        // The start number is parsed from the model's string and formatted into the
        // market_must_flag text. Mode is on only when getMust() is exactly "1".
        int i = StringUtil.parseInt(model.getStartNum());
        mTvName.setMode("1".equals(model.getMust()));
        mTvName.setFlag(String.format(mContext.getResources().getString(R.string.market_must_flag),""+i ));
        mTvName.setText(model.getName());
        mTvFlagXg.setFlagMust(model.getMust());                          // 必点标识

        mWgtNov.setNum(1);
        mWgtNov.setStartNum(0);
        mTvCalc.setPrice(model.getPrice());                                                 // 商品单价
        mTvSize.setText(String.format(mContext.getResources().getString(R.string.market_choose_size_content),mContext.getResources().getString(R.string.market_must_size_tip)));          // 所选尺码

        // 尺码
        mAdapterPre.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String data1) {
                // setNum must run before show. It recounts the cart for the newly selected size,
                // toggles the add button versus the counter, and returns the count that show
                // receives.
                int i = setNum();
                show(position,data1,i);
            }
        });

        mWgtNov.setmListener(new NumOptionView.OptionListener() {
            @Override
            public boolean intercept(View view, int num) {
                return false;
            }

            @Override
            public void onChange(View view, int num) {
                // A count of 0 removes the cart line for this product and the selected size. If no
                // matching cart id is found, nothing is sent and no loading dialog appears.
                if (num == 0) {
                    // 删除购物车
                    String sTid = getTid(model.getId(), mAdapterPre.getType());

                    if (StringUtil.isNotEmpty(sTid)) {
                        String[] ids = new String[]{sTid};
                        ((BaseActivity)mContext).doShowLoadingDialog();
                        del(ids, sOrderId);
                    }
                } else {
                    ((BaseActivity)mContext).doShowLoadingDialog();
                    // getNum still returns the cart quantity from before this change, which gives
                    // the direction. With 3 in the cart, num 4 yields isIncrease true and num 2
                    // yields false; an equal value counts as not increasing.
                    boolean isIncrease = !(getNum() >= num);
                    edit(getTid(model.getId(), mAdapterPre.getType()), num, sOrderId, isIncrease);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_add:
                // Adding needs a chosen size; without one, only a toast is shown and nothing is
                // sent.
                if (TextUtils.isEmpty(mAdapterPre.getType())) {
                    ToastUtil.getInstance().showToast(mContext, R.string.market_choose_none_tip);
                } else {
                    ((BaseActivity)mContext).doShowLoadingDialog();
                    add(model.getId(), mAdapterPre.getType(), mWgtNov.getNum(), sOrderId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the cart entries read by getNum, getTid and setNum, and refreshes the counter for
     * the currently selected size.
     */
    public void setTrolleys(List<TrolleyResult> list) {
        mTrolleyResults = list;
        setNum();
    }

    /**
     * Sums num over entries whose product id matches and whose size equals the selected size after
     * StringUtil.makeSize. For example, two entries of 2 and 1 for that size give 3, and a null
     * list gives 0.
     */
    private int getNum() {
        int count = 0;
        if (mTrolleyResults != null) {
            for (TrolleyResult entity : mTrolleyResults) {
                if (model.getId().equals(entity.product_id)
                        && StringUtil.makeSize(mAdapterPre.getType()).equals(entity.size)) {
                    count += StringUtil.parseInt(entity.num);
                }
            }
        }
        return count;
    }

    /**
     * 根据商品id和尺码查找tid值
     *
     * @param pid 商品ID
     * @param size 尺码
     * @return 购物车ID
     */
    private String getTid(String pid, String size) {

        // mTrolleyResults must already be set through setTrolleys, because the loop reads it
        // directly. Only the first match's id is returned, and "" is returned when nothing
        // matches.
        for (TrolleyResult entity : mTrolleyResults) {
            if (pid.equals(entity.product_id)
                    && StringUtil.makeSize(size).equals(entity.size)) {
                return entity.id;
            }
        }
        return "";
    }
    @Override
    public void show(int position,String type,int num) {
        mTvCalc.setPrice(model.getPrice());
        mTvSize.setText(String.format(mContext.getResources().getString(R.string.market_choose_size_content),type));          // 所选尺码
    }
    private int setNum() {
        int count = 0;
        if (mTrolleyResults != null) {
            for (TrolleyResult entity : mTrolleyResults) {
                if (model.getId().equals(entity.product_id)
                        && StringUtil.makeSize(mAdapterPre.getType()).equals(entity.size)) {
                    count += StringUtil.parseInt(entity.num);
                }
            }
        }

        mWgtNov.setNum(1);

        // A size already in the cart shows the counter at its quantity and hides the add button.
        // Otherwise the add button returns and the counter is reset to 1 for the next add.
        if (count > 0) {
            getContentView().findViewById(R.id.tv_add).setVisibility(View.GONE);
            mWgtNov.setVisibility(View.VISIBLE);
            mWgtNov.setNum(count);
        } else {

            getContentView().findViewById(R.id.tv_add).setVisibility(View.VISIBLE);
            mWgtNov.setVisibility(View.GONE);
            mWgtNov.setNum(1);
        }

        return count;
    }

    protected View createContentView() {
        // The inflated layout sits inside a focusable FrameLayout that fills the popup.
        // mDialogView is kept because binding and showPopWindow both use it.
        FrameLayout outerView = new FrameLayout(mContext);
        outerView.setFocusable(true);
        outerView.setFocusableInTouchMode(true);

        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.popup_choose_external, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        outerView.addView(mDialogView, params);

        getMarginValue();
        getMarginWidthValue();

        return outerView;
    }

    protected int getMarginValue() {

        // A fifth of the full-screen app height, rounded; for example, 2000 px gives 400.
        int mMarginBottom = Math.round(ScreenSizeUtil.getFullScreenAppHeight() * 0.2f);
        return mMarginBottom;
    }

    protected int getMarginWidthValue() {
        // 30dp converted to pixels for the current screen density.
        int mMarginRight = SystemUtil.dip2px(mContext, 30);
        return mMarginRight;
    }

    abstract public ChooseSizeModelDecorator initData(T data);
    /**
     * 设置锚点view
     */
    public void setAnchorView(View anchorView) {
        mDropDownAnchorView = anchorView;
    }

    public void showPopWindow() {
        // Shows nothing unless setAnchorView received a view attached to a window, since
        // showAtLocation needs its window token. When shown, the popup fills the screen, centred
        // on that window.
        if (mDropDownAnchorView != null && mDropDownAnchorView.getWindowToken() != null) {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            showAtLocation(mDropDownAnchorView, Gravity.CENTER, 0,0);
            mDialogView.setFocusable(true);
            mDialogView.setFocusableInTouchMode(true);
        }
    }
}
