/*
 * Shows a size-choosing popup for a retail item. For each size picked it shows that size's stock,
 * caps the quantity picker at that stock unless the item allows oversale, and sends the chosen
 * size, quantity and presale flag to the presenter's addCart. The constructor seeds the base popup
 * with the item and hands the per-size reserve to the size adapter. It then requests the item's
 * detail and swaps the model when the detail arrives. show runs on each size pick, and add calls
 * showOversale again to get the presale flag for the cart request.
 */
package com.bralevex.edu.module.market.view.widget.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.market.model.ChooseSizeModelDecorator;
import com.bralevex.edu.module.market.model.ExternalModel;
import com.bralevex.edu.module.market.model.OVERSALE_TYPE;
import com.bralevex.edu.module.market.view.mvp.MarketContract;
import com.bralevex.edu.module.market.view.widget.NumOptionView;

import retrofit2.Call;
import retrofit2.Response;

public class ChooseSizeRetailPopupwindow
        extends ChooseSizeBasePopupwindow<RetailList.RetailDetail> {

    /**
     * Filled by the binder; show makes it visible, writes the reserve count into it and stores the
     * count as its tag.
     */
    TextView mTvReserve;

    /**
     * Target of addCart; add shows a loading dialog before calling it.
     */
    MarketContract.Presenter mPresenter;

    public ChooseSizeRetailPopupwindow(Activity context,
                                       RetailList.RetailDetail data,
                                       String sOrderId,
                                       MarketContract.Presenter presenter) {
        super(context, data, sOrderId);
        this.mPresenter = presenter;
        // super has already set model from data, so the adapter gets this item's reserve before
        // the detail request returns.
        this.mAdapterPre.setReserve(model.getReserve());
        //获得款式的详细信息
        APINewUtil.getUtil().getDetail(model.getId(),
                new WDNewNetServiceCallback<ResponseData<ExternalModel>>(mContext) {
                    @Override
                    protected void onSuccess(Call<ResponseData<ExternalModel>> call, Response<ResponseData<ExternalModel>> response, ResponseData<ExternalModel> data) {
                        // Replaces the model asynchronously, so later show calls read reserve and
                        // oversale from the detail, while the adapter keeps the reserve set in the
                        // constructor.
                        model = initData(data.data);
                    }

                    @Override
                    protected void onClientError(int code, String message) {

                    }

                    @Override
                    protected void onFailure(Call<ResponseData<ExternalModel>> call, NetworkFailure failure) {

                    }
                });
    }

    @Override
    public void initView() {
        super.initView();
        // Hidden until showOversale decides whether there is remark text to show.
        this.mLytRemark.setVisibility(View.GONE);
    }

    @Override
    public ChooseSizeModelDecorator initData(RetailList.RetailDetail data) {
        return new ChooseSizeModelDecorator(data);
    }


    @Override
    public void add(String pId, String size, int num, String isPreSale) {
        // Both checks return with a toast before the loading dialog, so nothing is sent when no
        // type is selected or the picker count is zero.
        if (TextUtils.isEmpty(mAdapterPre.getType())) {
            ToastUtil.getInstance().showToast(mContext, R.string.market_choose_none_tip);
            return;
        }
        if (mWgtNov.getNum() == 0) {
            ToastUtil.getInstance().showToast(mContext, R.string.market_choose_none_num_tip);
            return;
        }
        ((BaseActivity) mContext).doShowLoadingDialog();
        // The incoming isPreSale is overwritten: the flag is recomputed from the picker's current
        // count, while the quantity sent is the num argument.
        isPreSale = this.showOversale(mWgtNov.getNum());
        mPresenter.addCart(pId, size, num + "", isPreSale);
    }

    @Override
    public void del(String[] tid, String orderId) {

    }

    @Override
    public void edit(String tid, int num, String orderId, boolean isPlus) {

    }

    @Override
    public void show(int position, String size, int num) {
        super.show(position, size, num);
        String[] reserve = model.getReserve();
        // Positions past the end of the reserve array skip all stock handling, and the picker
        // keeps its previous limits and count.
        if (reserve.length > position) {
            int iReserve = StringUtil.parseInt(reserve[position]);
            mTvReserve.setVisibility(View.VISIBLE);
            mTvReserve.setText(String.format(mContext.getResources().getString(R.string.market_choose_reserve_tip), iReserve + ""));
            mTvReserve.setTag(iReserve + "");
            //非预售情况下，设置库存
            if( !model.isOverSale() ) {
                this.mWgtNov.setEndNum(iReserve);
            }
            //判断购买过多导致预售
            showOversale(num);
            // Example with reserve 5: a count of 8 is clamped to 5, while a count of 3 resets to
            // 1. The remark above was computed from num, not from this new count.
            if (mWgtNov.getNum() > iReserve) {
                mWgtNov.setNum(iReserve);
            } else {
                mWgtNov.setNum(1);
            }
        }
        this.mWgtNov.setType("2");
        // Each count change re-evaluates the oversale remark; intercept returning false lets every
        // change through.
        this.mWgtNov.setmListener(new NumOptionView.OptionListener() {
            @Override
            public void onChange(View view, int iNum) {
                showOversale(iNum);
            }

            @Override
            public boolean intercept(View view, int i) {
                return false;
            }
        });
    }

    /**
     * 需要特别处理
     */
    @Override
    protected void makeNovNum() {
        // Only the lower bound is fixed here; show sets the upper bound from the picked size's
        // reserve.
        this.mWgtNov.setStartNum(1);
    }

    /**
     * 设置过度提示，返回预售状态
     */
    String showOversale(int iNum){
        // The model decides from the selected type and count whether this is oversale; the string
        // is both compared with OVERSALE's type and returned to add as the presale flag.
        String oversale = this.model.makeOverSold(mAdapterPre.getType(), iNum);
        //进行显示
        if (OVERSALE_TYPE.OVERSALE.getType().equals(oversale)) {
            // Oversale shows the shared oversale text, otherwise the model's send time; in both
            // cases the remark row is hidden when that text is empty.
            mLytRemark.setVisibility(StringUtil.isNotEmpty(StringUtil.makeOverSale()) ? View.VISIBLE : View.GONE);
            mTvRemark.setText(StringUtil.makeOverSale());
        } else {
            mLytRemark.setVisibility(StringUtil.isNotEmpty(model.getSendTime()) ? View.VISIBLE : View.GONE);
            mTvRemark.setText(model.getSendTime());
        }
        return oversale;
    }
}
