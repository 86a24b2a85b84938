/*
 * Shows the products for one order (banner.order_id) in a two-column grid next to a cart count,
 * and lets the user add items through popups and then go on to the trolley screen. initParams
 * reads banner and result from the intent, initView builds the lists, adapter, listeners and tip
 * dialog, and initData starts the product and cart requests. Product responses fill mData and copy
 * entries whose must is "1" into mDataMust. Cart responses replace mTrolleyData, and the sum of
 * its num values is shown in mTvCount. Tapping the trolley runs prepare, which checks the cart
 * against stock and the minimum quantities of required items before it opens TrolleyPriActivity.
 */
package com.bralevex.edu.module.market.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.Bind;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.flyco.dialog.listener.OnBtnClickL;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDShopNetServiceCallback;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.adapter.ClothesAdapter;
import com.bralevex.edu.module.market.view.widget.popup.ChooseProductPopwindow;
import com.bralevex.edu.module.market.view.widget.popup.ChooseSizePopwindow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class MarketPreSingleActivity extends BaseActivity {

    @Bind(R.id.tv_tip)
    TextView mTvTip;
    @Bind(R.id.recycler)
    EmptyRecyclerView mRecyclerView;
    @Bind(R.id.id_empty_view)
    View mEmptyView;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.lyt_trolley)
    ViewGroup mVgTrolley;

    /**
     * Set from the intent; its school_info.navbar_title becomes the tip text.
     */
    PreSellResult result;

    BannerDetail banner;

    /**
     * This is the adapter's backing list, so it is cleared and refilled in place and never
     * replaced.
     */
    List<RetailList.RetailDetail> mData;
    /**
     * Holds the latest cart contents; prepare and calcTotal both read it.
     */
    List<TrolleyResult> mTrolleyData;

    /**
     * Holds the subset of loaded products marked as required. Its type is ArrayList so it can be
     * put into a Bundle as Serializable.
     */
    ArrayList<RetailList.RetailDetail> mDataMust;

    /**
     * The first successful load clears both lists, and each success then increments this so later
     * responses append.
     */
    int page = 1;

    ClothesAdapter mAdapter;

    ChooseSizePopwindow mPopWindow;
    ChooseProductPopwindow mProPop;

    /**
     * Built once in makeTipDialog and shown when the product request reports "-5".
     */
    IOSDialog tipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_pre;
    }

    @Override
    public void initParams() {
        // initView and the request methods dereference banner and result without checks, so both
        // extras must be present.
        banner = (BannerDetail) getIntent().getSerializableExtra("banner");
        result = (PreSellResult) getIntent().getSerializableExtra("result");
    }

    @Override
    public void initView() {
        if(banner.isSize()) {
            initToolbar(R.string.market_size_title);
        } else {
            initToolbar(R.string.market_pre_single_title);
        }
        mData = new ArrayList<>();
        mTrolleyData = new ArrayList<>();
        mDataMust = new ArrayList<>();

        // The same "3" string is also passed to ChooseSizePopwindow and getCartList.
        mAdapter = new ClothesAdapter(this, mData,"3");

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Converts 6dp to pixels for both spacing arguments.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 6f), SystemUtil.dip2px(this, 6f)));
        mRecyclerView.setAdapter(mAdapter);

        mIvEmpty.setImageResource(R.mipmap.default_market_none);
        mTvEmpty.setText(R.string.market_none_create);

        // The add button on a grid item opens the size popup for that product.
        mAdapter.setListener(new ClothesAdapter.AddOnClickListener() {
            @Override
            public void onAdd(View v, RetailList.RetailDetail data) {
                loadSizeData(data);
            }
        });
        findViewById(R.id.iv_trolley).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an order id the tap does nothing.
                if(banner==null||StringUtil.isEmpty(banner.order_id)){
                    return;
                }
                try {
                    // prepare throws RegexException when the cart is empty, over stock or short on
                    // required items. The message is shown as a toast and the navigation below is
                    // skipped.
                    prepare();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("banner", banner);
                    bundle.putSerializable("must_", mDataMust);

                    ActivityUtils.startActivity(MarketPreSingleActivity.this, TrolleyPriActivity.class, bundle);
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(MarketPreSingleActivity.this, e.getMessage());
                }
            }
        });

        // result.school_info must be non-null here.
        mTvTip.setText(result.school_info.navbar_title);
        // The dialog is built now so the product request's error path can show it.
        makeTipDialog();
    }

    @Override
    public void initData() {
        // Both requests run independently, so the cart count may arrive before the product list.
        fetchClothesProductInfo();
        fetchCartCount();
    }

    private void loadSizeData(RetailList.RetailDetail data){
        // Each tap builds a new popup and replaces the earlier reference.
        mPopWindow = new ChooseSizePopwindow(this, data, "3",banner.order_id);
        mPopWindow.setAnchorView(getWindow().getDecorView());
        mPopWindow.setOnCommitListener(new ChooseSizePopwindow.CommitListener() {
            @Override
            public void onCommited(final String num) {
                mPopWindow.dismiss();
                // After 500 ms the count is bumped locally: a committed "2" with "3" showing sets
                // "5". fetchCartCount then overwrites it with the server total.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int newnum = StringUtil.parseInt(num) + StringUtil.parseInt(mTvCount.getText().toString());
                        mTvCount.setText("" + newnum);
                        fetchCartCount();
                    }
                },500);
            }

            @Override
            public void onNextClicked(String result) {

            }
        });
        mPopWindow.showPopWindow();
    }

    private void loadProductData(List<RetailList.RetailDetail> data){
        // Offers the required products still missing, each carrying the shortfall quantity set in
        // prepare.
        mProPop = new ChooseProductPopwindow(this, data, banner.order_id);
        mProPop.setAnchorView(getWindow().getDecorView());
        mProPop.setOnCommitListener(new ChooseProductPopwindow.CommitListener() {
            @Override
            public void onCommit() {
                mProPop.dismiss();
                // After the popup commits, the cart count is refreshed from the server 500 ms
                // later.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchCartCount();
                    }
                },500);
            }
        });
        mProPop.showPopWindow();
    }

    private void fetchCartCount() {
        // Client errors and failures are ignored, so mTrolleyData and the count keep their
        // previous values.
        APIUtil.getUtil().getCartList("3",banner.order_id, new WDShopNetServiceCallback<ResponseData<TrolleyResult[]>>(this) {

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<TrolleyResult[]>> call, Response<ResponseData<TrolleyResult[]>> response, ResponseData<TrolleyResult[]> result) {
                // A null response leaves mTrolleyData unchanged, but the count below is still
                // rewritten from it.
                if (result != null) {
                    List<TrolleyResult> list = new ArrayList<>();
                    // A null data array is treated as an empty cart.
                    for (int i = 0; result.data != null && i < result.data.length; i++) {
                        list.add(result.data[i]);
                    }
                    // The list is cleared and refilled in place because prepare and calcTotal read
                    // this same list.
                    mTrolleyData.clear();
                    mTrolleyData.addAll(list);
                }
                mTvCount.setText("" + calcTotal());
            }

            @Override
            protected void onFailure(Call<ResponseData<TrolleyResult[]>> call, NetworkFailure t) {

            }
        });
    }

    private void fetchClothesProductInfo() {

        // Every callback path below hides the loading dialog again.
        doShowLoadingDialog();
        APIUtil.getUtil().getPresellSingle(banner.order_id, new WDShopNetServiceCallback<ResponseData<RetailList.RetailDetail[]>>(this) {


            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
                // The "-5" error message opens the tip dialog, whose buttons lead back or to the
                // order list.
                if("-5".equals(errorMsg)){
                    tipDialog.show();
                }
            }

            @Override
            protected void onSuccess(Call<ResponseData<RetailList.RetailDetail[]>> call, Response<ResponseData<RetailList.RetailDetail[]>> response, ResponseData<RetailList.RetailDetail[]> result) {

                doHideLoadingDialog();

                // Clearing only on the first page lets later pages append to the grid.
                if (page == 1) {
                    mData.clear();
                    mDataMust.clear();
                }
                page++;
                List<RetailList.RetailDetail> list = new ArrayList<>();
                if(result.data==null){
                    return;
                }
                for (int i = 0; i < result.data.length; i++) {
                    list.add(result.data[i]);
                    // Required items go into both lists: mData for display and mDataMust for the
                    // check in prepare.
                    if("1".equals(result.data[i].must)){
                        mDataMust.add(result.data[i]);
                    }
                }
                mData.addAll(list);
                // The empty view is attached only after a successful load.
                mRecyclerView.setEmptyView(mEmptyView);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(Call<ResponseData<RetailList.RetailDetail[]>> call, NetworkFailure t) {
                doHideLoadingDialog();
            }
        });

    }

    // Validates the cart; if required products are short, offers them in a popup and throws
    void prepare() throws RegexException {
        Set<String> ids = new HashSet<>();
        // An empty cart fails before any stock or required-item check runs.
        if(mTrolleyData.size()==0){
            throw new RegexException(getResources().getString(R.string.market_null_tip));
        }
        for (TrolleyResult result:mTrolleyData) {
            ids.add(result.product_id);
            // Stock is checked only when banner.type is "2". For example, num "5" against stock
            // "3" throws.
            if("2".equals(banner.type)){
                if(StringUtil.parseInt(result.num)>
                        StringUtil.parseInt(result.stock)) {
                    throw new RegexException(getResources().getString(R.string.market_stock_tip));
                }
            }
        }
        List<RetailList.RetailDetail> retails = new ArrayList<>();
        for (RetailList.RetailDetail retail: mDataMust    ) {
            // Sums num across every cart row with this product id, because one product can appear
            // in several rows.
            int tnum = 0;
            for (TrolleyResult result:mTrolleyData) {
                if(retail.id.equals(result.product_id)){
                    tnum += StringUtil.parseInt(result.num);
                }
            }
            // For example, with start_num "4" and cart rows of 1 and 2, tnum is 3 and the clone
            // asks for "1" more.
            if(tnum<StringUtil.parseInt(retail.start_num)){
                try {
                    // A clone is edited so that start_num in mDataMust stays the full minimum. If
                    // cloning fails, that item is skipped.
                    RetailList.RetailDetail clone = retail.clone();
                    clone.start_num = ""+(StringUtil.parseInt(retail.start_num)-tnum);
                    retails.add(clone);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        // The popup is shown first, and then the throw makes the click handler show a toast and
        // stay on this screen.
        if(retails.size()>0){
            loadProductData(retails);
            throw new RegexException(getResources().getString(R.string.market_not_enough_tip));
        }
    }

    /**
     * Adds up num across all cart rows and returns 0 for an empty cart.
     */
    int calcTotal() {
        int total = 0;
        for (TrolleyResult result : mTrolleyData) {
            total += StringUtils.parseInt(result.num);
        }
        return total;
    }

    void makeTipDialog() {
        // The dialog is reused across calls, and its buttons and key listener are set again each
        // time.
        if (tipDialog == null) {
            tipDialog = new IOSDialog(this);
        }
        tipDialog
                .isTitleShow(false)
                .content(R.string.market_size_tip)
                .btnNum(2)
                .btnText(new int[]{R.string.market_size_jump_host, R.string.market_size_jump_orderlist})
                .setOnBtnClickL(new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        // The first button leaves this screen.
                                        MarketPreSingleActivity.this.onBackPressed();
                                    }
                                },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // The second button opens HostActivity with flag "myorder" and
                                // position 2.
                                Bundle bundle = new Bundle();
                                bundle.putString("flag", "myorder");
                                bundle.putInt("position", 2);
                                ActivityUtils.startActivity(MarketPreSingleActivity.this, HostActivity.class, bundle);
                            }
                        });
        // Back pressed on the dialog leaves the screen as well. Only the first key event of a
        // press (repeat count 0) acts, and it is consumed.
        tipDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if(keyCode== KeyEvent.KEYCODE_BACK&&keyEvent.getRepeatCount()==0){
                MarketPreSingleActivity.this.onBackPressed();
                return true;
            }
            return false;
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_market, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_custom) {
            // The custom action opens chat, and the item is still passed on to the superclass.
            IntentCenter.toChat(this);
        }

        return super.onOptionsItemSelected(item);
    }
}
