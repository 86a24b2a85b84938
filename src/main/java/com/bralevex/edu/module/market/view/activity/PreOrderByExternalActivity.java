/*
 * Variant of the order screen for a single item passed in through the intent, instead of items
 * loaded from the cart service. It reuses the parent's views, click handling, validation and
 * address display. It puts the given item straight into the list and looks up only the default
 * address. Submission goes through a different endpoint built from the item's own fields.
 */
package com.bralevex.edu.module.market.view.activity;

import android.os.Bundle;

import com.lanvedex.client.kernel.gson.GsonHelper;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.WDShopNetServiceCallback;
import com.bralevex.edu.core.net.model.AddressListResult;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.order.model.OrderBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class PreOrderByExternalActivity extends PreOrderActivity {

    /**
     * The single item to order, read from the "data" extra; initData adds it, and doPostCart reads
     * its fields.
     */
    TrolleyResult result;

    @Override
    public void initParams() {
        banner = (BannerDetail) getIntent().getSerializableExtra("banner");
        result = (TrolleyResult) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initData() {
        // mData is created in the parent's initView, which must already have run. The notify call
        // fires the total observer for this one item.
        mData.add(result);
        mAdapter.notifyDataSetChanged();

        // Unlike the parent, no cart is requested in either mode; the list keeps only the passed
        // item.
        if (banner.isSchool()) {
            showAddressBySchool();
        } else {
            APINewUtil.getUtil().getAddressList(new WDNewNetServiceCallback<ResponseData<AddressListResult.AddressResult[]>>(this) {
                @Override
                protected void onSuccess(Call<ResponseData<AddressListResult.AddressResult[]>> call, Response<ResponseData<AddressListResult.AddressResult[]>> response, ResponseData<AddressListResult.AddressResult[]> result) {
                    if (null != result.data && result.data.length > 0) {
                        hasAddress = true;
                    } else {
                        // With no saved addresses, nothing is selected, and prepare will refuse to
                        // submit until one is chosen.
                        return;
                    }

                    for (int i = 0; i < result.data.length; i++) {
                        if ("1".equals(result.data[i].is_default)) {
                            address = result.data[i];
                            break;
                        }
                    }
                    // Same choice as the parent: the first default entry, or else the first entry.
                    if (null == address) {
                        address = result.data[0];
                    }
                    showAddress(address);
                }

                @Override
                protected void onClientError(int errorCode, String errorMsg) {

                }

                @Override
                protected void onFailure(Call<ResponseData<AddressListResult.AddressResult[]>> call, NetworkFailure t) {

                }
            });
        }
    }

    @Override
    void doPostCart() {
        doShowLoadingDialog();
        String address_id = "";
        if (null != address) {
            address_id = "" + address.id;
        }
        APIUtil.getUtil().postCastNoTrolley(result.sell_config_id, result.getAttrIdss(), result.num, address_id, result.p_d_id, new WDShopNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                doHideLoadingDialog();
                Map orderMap = (Map) result.data;
                OrderBean bean = GsonHelper.getDeserializer().fromJson(GsonHelper.mapToJson(orderMap), OrderBean.class);
                // There is no free-order branch here: size mode goes to the size result screen,
                // and every other order goes to payment.
                if (banner.isSize()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", bean);
                    bundle.putSerializable("banner", banner);
                    ActivityUtils.startActivity(PreOrderByExternalActivity.this, PreSizeResultActivity.class, bundle);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", bean);
                    ActivityUtils.startActivity(PreOrderByExternalActivity.this, PayActivity.class, bundle);

                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                doHideLoadingDialog();
                ActivityUtils.toast(getString(R.string.toast_net_error));
            }
        });
    }
}
