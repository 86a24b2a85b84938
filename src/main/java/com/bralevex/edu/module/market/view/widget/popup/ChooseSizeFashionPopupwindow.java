/*
 * Shows the size popup for a single retail product and hands the chosen size and product back to
 * the hosting activity, without changing a cart. The model starts from the RetailResult passed in
 * and is rebuilt when the detail request for that id returns. The name, image and price shown come
 * from the separate product object rather than from the model. The quantity and remark rows are
 * hidden, and del and edit do nothing.
 */
package com.bralevex.edu.module.market.view.widget.popup;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.market.model.ChooseSizeModelDecorator;
import com.bralevex.edu.module.market.model.RetailResult;

import retrofit2.Call;
import retrofit2.Response;

public class ChooseSizeFashionPopupwindow extends ChooseSizeBasePopupwindow<RetailResult> {

    View mLytNum;
    RetailResult.Product product;

    public ChooseSizeFashionPopupwindow(Activity context,RetailResult data,RetailResult.Product product) {
        // sOrderId is null for this popup.
        super(context,data, null);
        this.product = product;
        // This request finishes after the constructor returns. Its result replaces model and
        // the views are redrawn with it, keeping a size already chosen; errors are ignored.
        APINewUtil.getUtil().getPreDetail(data.getId(), new WDNewNetServiceCallback<ResponseData<RetailResult>>(mContext) {
            @Override
            protected void onSuccess(Call<ResponseData<RetailResult>> call, Response<ResponseData<RetailResult>> response, ResponseData<RetailResult> result) {
                String chosen = mAdapterPre.getType();
                model = initData(result.data);
                initView();
                mAdapterPre.initSize(chosen);
            }

            @Override
            protected void onClientError(int code, String message) {

            }

            @Override
            protected void onFailure(Call<ResponseData<RetailResult>> call, NetworkFailure t) {

            }
        });
        // initView is needed again here because the base constructor's call ran before product was
        // set, so that pass stopped at the null check.
        initView();
    }

    @Override
    public void add(String id, String size, int num,String sOrderId) {
        // The check reads the adapter's selection, while the value stored is the size argument,
        // which onClick fills from that same adapter.
        if (!TextUtils.isEmpty(mAdapterPre.getType())) {
            Bundle bundle = new Bundle();
            bundle.putString("size", size);
            bundle.putSerializable("product", this.product);
            ((BaseActivity) mContext).callbackFun1(bundle);
        }else{
            ToastUtil.getInstance().showToast(mContext, R.string.market_choose_none_tip);
        }
    }


    @Override
    public ChooseSizeModelDecorator initData(RetailResult data) {
        return new ChooseSizeModelDecorator(data);
    }

    @Override
    public void del(String[] tid,String sOrderId) {

    }

    @Override
    public void edit(String id, int num,String sOrderId,boolean flag) {

    }

    @Override
    public void initView() {
        super.initView();
        // These rows are hidden on every call, including the early one made from the base
        // constructor.
        mLytRemark.setVisibility(View.GONE);
        mLytNum.setVisibility(View.GONE);
        mTvAdd.setText(R.string.normal_define);
        // product is null during the base constructor's call, so only the hiding and the button
        // text apply on that pass.
        if (product == null) return;
        mTvName.setFlag(model.getType());
        mTvName.setText(product.getName());
        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePic(product.img)).centerCrop().
                placeholder(R.mipmap.default_nor).into(mIvProduct);
        // Whether the price is shown still follows the model, while the amount shown comes from
        // product.price.
        if (model.isShowPrice()){
            mTvPrice.setPrice(product.price);
        }else{
            mTvPrice.setPriceNoShow();
        }

    }
}
