/*
 * Order-confirmation screen that loads the items to be ordered, gathers either a delivery address
 * or, in school mode, a name and phone, shows the total and submits the order. initParams reads
 * the banner from the intent. initView and initData both read that banner, so initParams must run
 * first. initData resolves an address and then calls getCart, which refills the shared item list
 * and fires the adapter observer that recomputes the total. Choosing another address returns
 * through onActivityResult and reloads the cart for it. A tap on pay or size runs prepare's checks
 * and then doPostCart, which opens a result or payment screen and finishes this one.
 */
package com.bralevex.edu.module.market.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.gson.GsonHelper;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.RegexUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.AddressListResult;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.adapter.OrderAdapter;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.order.model.OrderBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class PreOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent. It decides school versus address mode and size mode, and supplies the
     * type and order id sent with every request.
     */
    BannerDetail banner;

    /**
     * True once at least one saved address exists; it decides whether the address row opens the
     * address list or the create screen.
     */
    boolean hasAddress = false;
    /**
     * The address currently shown; null until one is loaded or chosen, and required by prepare
     * outside school mode.
     */
    AddressListResult.AddressResult address;

    /**
     * One request code serves both the list and the create screen, so a single branch in
     * onActivityResult handles either result.
     */
    private static final int ADDRESS_SELECT_REQUEST = 12;

    /**
     * These view fields are filled by the view binder and set back to null when it unbinds.
     */
    TextView mTvName;
    TextView mTvPhone;
    TextView mTvDef;
    TextView mTvAddress;
    TextView mTvAddressDes;
    RecyclerView mRecyclerView;
    TotalTextView mTvTotal;

    View mLytHome;
    TextView mTvSchool;
    TextView mTvNone;
    LinearLayout mLytSchool;
    TextView mEtPhone;
    TextView mEtName;
    TextView mTvPayway;
    TextView mTvSchoolTip;

    OrderAdapter mAdapter;
    /**
     * The adapter holds this same list; getCart clears and refills it in place rather than
     * replacing it, so the adapter keeps seeing the current items.
     */
    List<TrolleyResult> mData;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_market_black, menu);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lyt_address:
                // In school mode the address row does nothing, because the name and phone fields
                // are used instead.
                if (!banner.isSchool()) {
                    if (hasAddress) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("address", address);
                        // The current address is passed along so the list screen can show which
                        // one is selected.
                        ActivityUtils.startActivityForResult(PreOrderActivity.this, AddressListPriActivity.class, bundle, ADDRESS_SELECT_REQUEST);
                    } else {
                        ActivityUtils.startActivityForResult(PreOrderActivity.this, AddressCreateActivity.class, ADDRESS_SELECT_REQUEST);
                    }
                }
                break;
            // Both buttons submit the order. initView shows only one of them, depending on size
            // mode.
            case R.id.tv_size:
            case R.id.tv_pay:
                // prepare throws with a user-facing message on the first failed check; that
                // message is toasted and doPostCart is skipped.
                try {
                    prepare();
                    doPostCart();
                } catch (RegexException ex) {
                    ActivityUtils.toast(ex.getMessage());
                }
                break;
            default:
                break;
        }

    }

    /**
     * School mode requires a non-empty name and a phone that RegexUtil accepts; otherwise an
     * address must be selected. In both modes the item list must not be empty.
     */
    void prepare() throws RegexException {
        if (banner.isSchool()) {
            if (StringUtil.isEmpty(mEtName.getText().toString())) {
                throw new RegexException(getResources().getString(R.string.market_order_name_tip));
            }
            if (!RegexUtil.isPhone(mEtPhone.getText().toString())) {
                throw new RegexException(getResources().getString(R.string.market_order_phone_tip));
            }
        } else {
            if (null == address) {
                throw new RegexException(getResources().getString(R.string.market_order_address_tip));
            }
        }

        if (mData.size() == 0) {
            // With no items, the data is reloaded before the error is thrown, so the list may be
            // filled by the time the user retries.
            initData();
            throw new RegexException(getResources().getString(R.string.market_null_tip));
        }
    }

    void doPostCart() {
        doShowLoadingDialog();
        String remark = mAdapter.getRemark();
        // Stays empty in school mode or when no address is set, so the request still carries a
        // value.
        String address_id = "";
        if (null != address) {
            address_id = "" + address.id;
        }
        // Name and phone are always sent, even outside school mode where those fields are hidden.
        APINewUtil.getUtil().postCart(banner.type, address_id, mEtName.getText().toString(), mEtPhone.getText().toString(), banner.order_id, remark, new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                doHideLoadingDialog();
                // The payload arrives as an untyped map; it is written back to JSON and parsed
                // again to get an OrderBean.
                Map orderMap = (Map) result.data;
                OrderBean bean = GsonHelper.getDeserializer().fromJson(GsonHelper.mapToJson(orderMap), OrderBean.class);
                // Size-mode orders go to the size result screen with the banner. Other orders go
                // to the zero-price result screen when the bean reports free, or to payment
                // otherwise. Each path sets RESULT_OK and closes this screen.
                if (banner.isSize()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", bean);
                    bundle.putSerializable("banner", banner);
                    ActivityUtils.startActivity(PreOrderActivity.this, PreSizeResultActivity.class, bundle);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    if (bean.isFree()) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", bean);
                        bundle.putSerializable("banner", banner);
                        ActivityUtils.startActivity(PreOrderActivity.this, ZeroResultActivity.class, bundle);

                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", bean);
                        ActivityUtils.startActivity(PreOrderActivity.this, PayActivity.class, bundle);

                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                // Only the dialog is hidden here; no message is shown for a client error.
                doHideLoadingDialog();
            }

            // Network failures hide the loading dialog here and tell the user.
            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                doHideLoadingDialog();
                ActivityUtils.toast(getString(R.string.toast_net_error));
            }
        });
    }

    /**
     * Switches to the home-address layout. A null address shows the "none" placeholder and clears
     * hasAddress. Otherwise it fills name, phone, address and detail.
     */
    void showAddress(AddressListResult.AddressResult address) {
        mLytHome.setVisibility(View.VISIBLE);
        mTvSchool.setVisibility(View.INVISIBLE);
        mLytSchool.setVisibility(View.GONE);

        if (null == address) {
            hasAddress = false;
            mTvNone.setVisibility(View.VISIBLE);
        } else {
            hasAddress = true;
            mTvNone.setVisibility(View.GONE);

            mTvAddressDes.setVisibility(View.VISIBLE);
            // The default badge appears only when is_default is exactly the string "1".
            mTvDef.setVisibility("1".equals(address.is_default) ? View.VISIBLE : View.GONE);
            mTvName.setText(address.name);
            mTvPhone.setText(address.phone);
            mTvAddress.setText(address.getAddress());
            mTvAddressDes.setText(address.detail);

        }

    }

    /**
     * School layout: the home block and placeholder become INVISIBLE, so they keep their space,
     * while the school block is shown.
     */
    void showAddressBySchool() {
        mLytHome.setVisibility(View.INVISIBLE);
        mTvNone.setVisibility(View.INVISIBLE);

        mTvSchool.setVisibility(View.VISIBLE);
        mLytSchool.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ADDRESS_SELECT_REQUEST) {
            if (resultCode == RESULT_OK) {
                // The chosen address replaces the current one. The cart is reloaded with its id
                // only when one came back; a null result just shows the placeholder.
                address = (AddressListResult.AddressResult) data.getSerializableExtra("address");
                showAddress(address);
                if (null != address) {
                    getCart("" + address.id);
                }
            }
        }

    }

    @Override
    public void initView() {
        initToolbar(R.string.market_order_title);
        // The list is created here, so initData and getCart depend on initView having run.
        mData = new ArrayList<>();

        mAdapter = new OrderAdapter(this, mData, banner.type);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeader(0);
        mAdapter.addFooter(0);
        // Runs on every notifyDataSetChanged. It takes the delivery fee from the first item only,
        // for example "5" gives 5.0, and passes it to the adapter's calcTotal. Size mode always
        // shows 0.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                float express_fee = 0;
                if (null != mData && mData.size() > 0) {
                    express_fee = StringUtil.parseFloat(mData.get(0).express_fee);
                }
                float price = mAdapter.calcTotal(express_fee);
                if (banner.isSize()) {
                    mTvTotal.setPrice(0);
                } else {
                    mTvTotal.setPrice(price);
                }
            }
        });

        // Size mode swaps the pay button for the size button and shows the extra tip; other modes
        // do the reverse.
        if (banner.isSize()) {
            findViewById(R.id.tv_pay).setVisibility(View.GONE);
            findViewById(R.id.tv_size).setVisibility(View.VISIBLE);

            mTvPayway.setText(R.string.market_order_pay_blew);
            mTvSchoolTip.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_pay).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_size).setVisibility(View.GONE);

            mTvPayway.setText(R.string.market_order_pay_under);
            mTvSchoolTip.setVisibility(View.GONE);
        }

        mEtPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        // The phone field uses the phone keypad and is capped at 13 characters.
        mEtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});

    }

    @Override
    public void initParams() {
        banner = (BannerDetail) getIntent().getSerializableExtra("banner");

    }

    @Override
    public void initData() {
        if (banner.isSchool()) {
            // School mode needs no address, so the cart is loaded right away with an empty address
            // id.
            showAddressBySchool();
            getCart("");
        } else {

            // The current address, possibly null, is shown before the request so the placeholder
            // appears while loading.
            showAddress(address);
            APINewUtil.getUtil().getAddressList(new WDNewNetServiceCallback<ResponseData<AddressListResult.AddressResult[]>>(this) {
                @Override
                protected void onSuccess(Call<ResponseData<AddressListResult.AddressResult[]>> call, Response<ResponseData<AddressListResult.AddressResult[]>> response, ResponseData<AddressListResult.AddressResult[]> result) {
                    // With no saved addresses, the cart is loaded without an address and nothing
                    // is selected.
                    if (null != result.data && result.data.length > 0) {
                        hasAddress = true;
                    } else {
                        getCart("");
                        return;
                    }

                    // Picks the first entry marked default, or else the first entry. For example,
                    // with three addresses where only the second has is_default "1", the second is
                    // used. address is not cleared first, so an address chosen earlier stays
                    // selected when no entry is marked default.
                    for (int i = 0; i < result.data.length; i++) {
                        if ("1".equals(result.data[i].is_default)) {
                            address = result.data[i];
                            break;
                        }
                    }
                    if (null == address) {
                        address = result.data[0];
                    }
                    showAddress(address);
                    getCart("" + address.id);

                }

                // Errors are ignored, so the screen stays on the placeholder and no cart request
                // is made.
                @Override
                protected void onClientError(int errorCode, String errorMsg) {

                }

                @Override
                protected void onFailure(Call<ResponseData<AddressListResult.AddressResult[]>> call, NetworkFailure t) {

                }
            });
        }
    }

    /**
     * Fires two independent requests. The loading dialog belongs to the cart request only, while
     * the remark setting arrives separately.
     */
    public void getCart(String address_id) {
        doShowLoadingDialog();
        APINewUtil.getUtil().getCartList(banner.type, banner.order_id, address_id, new WDNewNetServiceCallback<ResponseData<TrolleyResult[]>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<TrolleyResult[]>> call, Response<ResponseData<TrolleyResult[]>> response, ResponseData<TrolleyResult[]> result) {
                doHideLoadingDialog();
                mData.clear();
                List<TrolleyResult> list = new ArrayList<>();
                // The loop also guards against a null data array, which leaves the list empty.
                for (int i = 0; result.data != null && i < result.data.length; i++) {
                    // For type "2", only items the server reports as selected are shown; other
                    // types keep every item.
                    if ("2".equals(banner.type)) {
                        if (result.data[i].isSelected()) {
                            list.add(result.data[i]);
                        }
                    } else {
                        list.add(result.data[i]);
                    }
                }
                mData.addAll(list);
                // More than two items passes false to setMore, and two or fewer passes true; for
                // example, 3 items gives false and 2 gives true.
                if (mData.size() > 2) {
                    mAdapter.setMore(false);
                } else {
                    mAdapter.setMore(true);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
            }

            @Override
            protected void onFailure(Call<ResponseData<TrolleyResult[]>> call, NetworkFailure t) {
                doHideLoadingDialog();
            }
        });

        APINewUtil.getUtil().orderRemarkStatusConfig(banner.type, new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                // The cast expects a numeric payload; any value above zero shows the remark input.
                if ((double) result.data > 0) {
                    mAdapter.setRemarkVisable(true);
                } else {
                    mAdapter.setRemarkVisable(false);
                }
                // This refresh also fires the total observer again.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_trolley_primary;
    }
}
