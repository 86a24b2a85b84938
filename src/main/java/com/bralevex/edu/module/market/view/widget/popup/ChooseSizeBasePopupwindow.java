/*
 * Builds a bottom sheet popup for choosing a product size and a quantity, showing the product
 * name, image and price above a grid of size options. The constructor inflates the layout and
 * binds the views. It then asks the subclass for a ChooseSizeModelDecorator through initData and
 * fills the views in initView. Later calls such as setData, setTrolleys and onClick read that same
 * model and the size adapter. Cart entries passed to setTrolleys are matched by product id and
 * normalized size to count how many of the chosen size are already in the cart. What add, del,
 * edit and the free action do is left to subclasses.
 */
package com.bralevex.edu.module.market.view.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.utils.ScreenSizeUtil;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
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
 * @diagram 本类是选码界面的弹窗，底部
 */

public abstract class ChooseSizeBasePopupwindow<T> extends PopupWindow implements View.OnClickListener, IChooseSizePopup {
    View mDialogView;
    FlagTextView mTvName;
    MarketFlagTextView mTvFlagXg;
    ImageView mIvProduct;
    TotalTextView mTvPrice;
    LinearLayout mLytRemark;
    TextView mTvRemark;
    RecyclerView mRecyclerView;
    NumOptionView mWgtNov;
    TextView mTvAdd;
    TextView mTvSize;
    protected GridLayoutManager gridLayoutManager;
    RecyclerChoiceSizeAdapter mAdapterPre;
    protected Context mContext;
    private View mDropDownAnchorView;
    UserDismissListener UDlistener;
    /**
     * Stays null until setTrolleys is called; getNum treats null as an empty cart.
     */
    List<TrolleyResult> mTrolleyResults;//购物车信息
    T data;
    /**
     * Passed through unchanged to add when the add button is pressed.
     */
    String sOrderId;

    ChooseSizeModelDecorator model;
    public ChooseSizeBasePopupwindow(Activity context, T data, String sOrderId) {
        mContext = context;
        this.data = data;
        this.sOrderId = sOrderId;
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // The content view must be built before ButterKnife.bind below, because createContentView
        // is what assigns mDialogView.
        this.setContentView(this.createContentView());
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        // With outside touches off and the window focusable, taps and key events go to this popup.
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.anim_push_bottom);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this, mDialogView);

        // initData and initView run inside the base constructor, before any subclass constructor
        // body. Subclass fields assigned in that body are therefore still null when these
        // overrides first run.
        model = initData(data);
        initView();
    }

    public void initView() {
        // Size arrays of length two or less get two columns and all others get three. For example,
        // two sizes give 2 columns and five sizes give 3.
        int span = 3;
        if (model.getSize().length <= 2){
            span = 2;
        }
        // The layout manager, adapter and spacing decoration are created only on the first call.
        // Later calls, such as after a model refresh, only swap the size data, so the decoration
        // is never added twice.
        if (mAdapterPre == null) {
            gridLayoutManager = new GridLayoutManager(mContext, span);
            mAdapterPre = new RecyclerChoiceSizeAdapter(mContext, model.getSize(), model.isOverSale());
            mRecyclerView.setLayoutManager(gridLayoutManager);
            mRecyclerView.addItemDecoration(
                    new SpaceItemDecoration(SystemUtil.dip2px(mContext,6),
                            SystemUtil.dip2px(mContext, 6),true));
            mRecyclerView.setAdapter(mAdapterPre);
        } else {
            mAdapterPre.setDatas(model.getSize(), model.isOverSale());
        }

        StringUtil.parseInt(model.getStartNum());
        mTvName.setFlag(model.getType());
        mTvName.setText(model.getName());
        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(model.getImg())).centerCrop().
                placeholder(R.mipmap.default_nor).into(mIvProduct);
        mTvFlagXg.setFlagMustInvisible(model.getMust());
        makeNovNum();
        if (model.isShowPrice()){
            mTvPrice.setPrice(model.getPrice());
        }else{
            mTvPrice.setPriceNoShow();
        }

        // The listener is set on every call, replacing the previous one. Picking a size refreshes
        // the size label together with the cart count for that size.
        mAdapterPre.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String data) {
                int num = getNum();
                show(position,data, num);

            }
        });
    }

    public void setUDlistener(UserDismissListener UDlistener) {
        this.UDlistener = UDlistener;
    }

    /**
     * 接口：UserDismissListener
     * 功能：dismiss 时回调当前选中的尺码和数量。
     * 方法：onDismiss（） dismiss调用
     */
    public interface UserDismissListener {
        void onDismiss(String choiceSize,int value);
    }

    @Override
    public void dismiss() {
        // The adapter's current size and the number widget's count are reported before closing.
        // The listener therefore sees the final choice whether the popup closes via iv_close,
        // lyt_body or a direct dismiss call.
        if (null != UDlistener) {
            UDlistener.onDismiss(mAdapterPre.getType(),mWgtNov.getNum());//选码SIZE，NUM值
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here, such as lyt_rect, fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.lyt_body:
                dismiss();
                break;
            case R.id.tv_add:
                add(model.getId(), mAdapterPre.getType(), mWgtNov.getNum(),sOrderId);
                break;
            case R.id.tv_free:
                showSub();
                break;
            default:
                break;
        }
    }

    public void setTrolleys(List<TrolleyResult> trolleyResults) {
        mTrolleyResults = trolleyResults;
        // Lets the number widget refresh from the new cart data through the makeNovNum hook.
        makeNovNum();
    }

    /**
     * Restores a previous choice in three steps: set the count, mark the size as selected in the
     * adapter, then refresh the label. getNum and getIndex run after initSize, so both reflect the
     * restored size.
     */
    public void setData(String size, int num) {
        mWgtNov.setNum(num);
        mAdapterPre.initSize(size);
        int trolleyNum = getNum();
        show(mAdapterPre.getIndex(), size, trolleyNum);
    }

    /**
     * @param pid  商品id
     * @param size 尺码
     * @return tid
     * @diagram 根据商品id和尺码，找到对应的购物车
     */

    private String getTid(String pid, String size) {
        // Returns the id of the first cart entry whose product id and normalized size both match,
        // or an empty string when none matches.
        for (TrolleyResult t : mTrolleyResults) {
            if (pid.equals(t.product_id) && StringUtil.makeSize(size).equals(t.size)) {
                return t.id;
            }
        }
        return "";
    }

    @Override
    public void show(int position,String size, int num) {
        // Shows the formatted size label when size is not empty and clears the label otherwise.
        if (StringUtil.isNotEmpty(size)) {
            mTvSize.setText(String.format(mContext.getResources().getString(R.string.market_size_choice_label), size));
        } else {
            mTvSize.setText("");
        }
    }

    /**
     * 统计购物车中当前商品、当前尺码的数量
     */
    private int getNum() {
        // Sums the quantities of every cart entry for this product whose size, after normalization
        // by makeSize, matches the selected size. For example, two entries for the same product
        // and size with num "1" and "2" give 3. Returns 0 when no cart list has been set.
        int result = 0;
        if (mTrolleyResults != null) {
            for (TrolleyResult t : mTrolleyResults) {
                if (model.getId().equals(t.product_id) && StringUtil.makeSize(mAdapterPre.getType()).equals(t.size)) {
                    result += StringUtil.parseInt(t.num);
                }
            }
        }
        return result;
    }

    protected View createContentView() {
        // Wraps the inflated layout in a focusable container. Assigning mDialogView here is a side
        // effect that the constructor relies on.
        FrameLayout layout = new FrameLayout(mContext);
        layout.setFocusable(true);
        layout.setFocusableInTouchMode(true);
        this.mDialogView = LayoutInflater.from(this.mContext).inflate(
                R.layout.popup_choose_external, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(mDialogView, params);
        return layout;
    }

    protected int getMarginValue() {
        // One fifth of the full-screen app height, rounded; a height of 2000 pixels gives 400.
        return Math.round(ScreenSizeUtil.getFullScreenAppHeight() * 0.2f);
    }

    protected int getMarginWidthValue() {
        return SystemUtil.dip2px(mContext, 30.0f);
    }

    public void setAnchorView(View dropDownAnchorView) {
        mDropDownAnchorView = dropDownAnchorView;
    }

    public void showPopWindow() {
        // Showing the popup needs an anchor attached to a window. Without one, this call returns
        // silently and nothing is shown.
        if (mDropDownAnchorView == null || mDropDownAnchorView.getWindowToken() == null)
            return;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup is sized to match the parent in both directions and centered, so the layout
        // covers the whole screen.
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        showAtLocation(mDropDownAnchorView, Gravity.CENTER, 0, 0);
        mDialogView.setFocusable(true);
        mDialogView.setFocusableInTouchMode(true);
    }

    /**
     * Called from the base constructor before the subclass constructor body runs, so the model
     * must be built from data alone.
     */
    public abstract ChooseSizeModelDecorator initData(T data);

    /**
     * Hook called from initView and setTrolleys; it does nothing in this class.
     */
    protected void makeNovNum() {

    }

    @Override
    public void showSub() {

    }
}
