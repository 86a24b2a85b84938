/*
 * Shows the pre-payment products for one order, a recommended list and a cart item count, and lets
 * the user add items or go to the cart. initParams reads the banner and result extras. initView
 * builds two two-column grids over shared lists and wires the clicks. initData starts the product
 * and recommendation requests, and onResume reloads the cart count. Adding an item opens a size
 * popup whose commit triggers a cart reload. Tapping the cart icon runs prepare, which checks the
 * cart against the must-buy items before the cart screen is opened.
 */
package com.bralevex.edu.module.market.view.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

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
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.dialog.IOSDialog;
import com.bralevex.edu.module.base.view.widget.scroll.NoScrollEmptyRecyclerView;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.adapter.ClothesPreAdapter;
import com.bralevex.edu.module.market.view.widget.popup.ChooseProductPopwindow;
import com.bralevex.edu.module.market.view.widget.popup.ChooseSizePopwindow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 预付款
 */
public class MarketPreActivity extends BaseActivity {

    @BindView(R.id.sv_content)
    ScrollView mSvBody;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    @BindView(R.id.recycler)
    NoScrollEmptyRecyclerView mRecyclerView;
    @BindView(R.id.id_empty_view)
    View mEmptyView;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @BindView(R.id.recycler_recommend)
    RecyclerView mRecyclerRecommend;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.lyt_trolley)
    ViewGroup mVgTrolley;


    /**
     * Comes from the "banner" extra. Its order_id keys every request, isSize picks the title, and
     * type "2" turns on the stock check in prepare.
     */
    BannerDetail banner;

    /**
     * Comes from the "result" extra and may be null, in which case the tip text is not set.
     */
    PreSellResult result;
    ChooseProductPopwindow mProPop;
    ChooseSizePopwindow mPopWindow;


    ClothesPreAdapter mAdapter;
    ClothesPreAdapter mAdapterRecommend;

    /**
     * The adapters wrap these same list objects, so the lists are cleared and refilled in place
     * rather than replaced.
     */
    List<RetailResult> mData;
    List<RetailResult> mDataRecommend;
    /**
     * Holds the cart lines from the last fetchCartCount response; prepare and calcTotal read it.
     */
    List<TrolleyResult> mTrolleyData;
    /**
     * 预付款区域的必采商品
     */
    ArrayList<RetailResult> mDataMust;
    /**
     * Created by makeTipDialog and shown when the product request fails with the error message
     * "-5".
     */
    IOSDialog tipDialog;

    /**
     * Stays 1 until the first product response arrives; only that response clears the lists.
     */
    int page = 1;

    /**
     * Opens a product-picking popup over the given items; prepare passes the shortfall list here.
     * After a commit the popup closes and the cart is reloaded 500 ms later, posted through
     * mRecyclerView so it runs on the UI thread.
     */
    private void loadProductData(List<RetailResult> data) {
        mProPop = new ChooseProductPopwindow(this, data, banner.order_id, "");
        mProPop.setAnchorView(getWindow().getDecorView());
        mProPop.setOnCommitListener(new ChooseProductPopwindow.CommitListener() {
            @Override
            public void onCommit() {
                mProPop.dismiss();
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchCartCount();
                    }
                }, 500);
            }
        });
        mProPop.showPopWindow();
    }

    /**
     * Opens the size popup for one product. On commit, 500 ms later the committed quantity is
     * added to the shown count, and fetchCartCount then replaces it with the server total.
     */
    private void loadSizeData(RetailResult data) {
        mPopWindow = new ChooseSizePopwindow(this, data, "1", banner.order_id);
        mPopWindow.setAnchorView(getWindow().getDecorView());
        mPopWindow.setOnCommitListener(new ChooseSizePopwindow.CommitListener() {
            @Override
            public void onCommited(final String num) {
                mPopWindow.dismiss();
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Sums the committed quantity with the displayed count. For example, with
                        // "4" shown and "2" committed, the count reads 6 until the cart reload
                        // answers.
                        int total = StringUtil.parseInt(num) + StringUtil.parseInt(mTvCount.getText().toString());
                        mTvCount.setText(total + "");

                        fetchCartCount();
                    }
                }, 500);
            }

            @Override
            public void onNextClicked(String result) {

            }
        });
        mPopWindow.showPopWindow();
    }

    /**
     * Loads the cart lines for this order into mTrolleyData and shows their total. Client errors
     * and failures are ignored, so the previous count stays on screen.
     */
    private void fetchCartCount() {
        APIUtil.getUtil().getCartList("1",
                banner.order_id, new WDShopNetServiceCallback<ResponseData<TrolleyResult[]>>(this) {
                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(Call<ResponseData<TrolleyResult[]>> call, Response<ResponseData<TrolleyResult[]>> response, ResponseData<TrolleyResult[]> result) {
                        // The list is cleared before the null check, so a null result or null data
                        // leaves the cart empty and the count shows 0.
                        mTrolleyData.clear();
                        if (result != null && result.data != null) {
                            List<TrolleyResult> list = new ArrayList();
                            for (int i = 0; i < result.data.length; i++) {
                                list.add(result.data[i]);
                            }

                            mTrolleyData.addAll(list);
                        }
                        mTvCount.setText(calcTotal() + "");
                    }

                    @Override
                    protected void onFailure(Call<ResponseData<TrolleyResult[]>> call, NetworkFailure t) {

                    }
                });

    }

    /**
     * Loads the order's products into the main grid. Each outcome hides the loading dialog opened
     * here.
     */
    private void fetchClothesProductInfo() {
        doShowLoadingDialog();
        APIUtil.getUtil().getPresell(banner.order_id,
                new WDShopNetServiceCallback<ResponseData<RetailResult[]>>(this) {
                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {
                        doHideLoadingDialog();
                        if ("-5".equals(errorMsg)) {
                            tipDialog.show();
                        }
                    }

                    @Override
                    protected void onSuccess(Call<ResponseData<RetailResult[]>> call, Response<ResponseData<RetailResult[]>> response, ResponseData<RetailResult[]> result) {
                        doHideLoadingDialog();
                        // Only the first response clears the lists. page grows on every success,
                        // so any later response appends to them.
                        if (page == 1) {
                            mData.clear();
                            mDataMust.clear();
                        }

                        page++;
                        List<RetailResult> list = new ArrayList();
                        if (result.data != null) {

                            for (int i = 0; i < result.data.length; i++) {

                                list.add(result.data[i]);
                                // Items whose must is "1" also go into mDataMust, which prepare
                                // checks against the cart.
                                if ("1".equals(result.data[i].must)) {
                                    mDataMust.add(result.data[i]);
                                }


                            }


                            mData.addAll(list);

                            // The empty view is attached only once a response with data has
                            // arrived. An empty array then shows it.
                            mRecyclerView.setEmptyView(mEmptyView);
                            mAdapter.notifyDataSetChanged();
                            // Posting the scroll lets it run after the views queued by
                            // notifyDataSetChanged have been laid out.
                            mSvBody.post(new Runnable() {
                                @Override
                                public void run() {
                                    mSvBody.scrollTo(0, 0);
                                }
                            });
                        }
                    }

                    @Override
                    protected void onFailure(Call<ResponseData<RetailResult[]>> call, NetworkFailure t) {
                        doHideLoadingDialog();
                    }
                });
    }

    /**
     * Replaces the recommended list on each success, with no paging. notifyDataSetChanged also
     * fires the observer that shows or hides the recommend title.
     */
    private void fetchRecommendInfo() {
        doShowLoadingDialog();

        APIUtil.getUtil().getRecommendList(banner.order_id, new WDShopNetServiceCallback<ResponseData<RetailResult[]>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
            }

            @Override
            protected void onSuccess(Call<ResponseData<RetailResult[]>> call, Response<ResponseData<RetailResult[]>> response, ResponseData<RetailResult[]> result) {
                doHideLoadingDialog();
                mDataRecommend.clear();

                List<RetailResult> list = new ArrayList();
                if (result.data != null) {
                    for (int i = 0; i < result.data.length; i++) {

                        list.add(result.data[i]);

                    }

                    mDataRecommend.addAll(list);
                    mAdapterRecommend.notifyDataSetChanged();
                    mSvBody.post(new Runnable() {
                        @Override
                        public void run() {
                            mSvBody.scrollTo(0, 0);
                        }
                    });
                }
            }

            @Override
            protected void onFailure(Call<ResponseData<RetailResult[]>> call, NetworkFailure t) {
                doHideLoadingDialog();
            }
        });

    }

    /**
     * Checks the cart before checkout and reports each failure by throwing RegexException with a
     * string resource, which the cart icon shows as a toast. The checks run in this order. First
     * it rejects an empty cart. Next, when banner.type is "2", it rejects any line whose num
     * exceeds stock; num "3" with stock "2" fails. Last, for each must-buy item, it sums num over
     * the cart lines with a matching product_id and compares the sum with start_num.
     */
    void prepare() throws RegexException {



        Set<String> temp = new HashSet<>();
        if (mTrolleyData.size() == 0) {
            throw new RegexException(R.string.market_null_tip);
        }
        for (TrolleyResult bean : mTrolleyData) {
            temp.add(bean.product_id);
            if ("2".equals(banner.type)&& StringUtil.parseInt(bean.num)> StringUtil.parseInt(bean.stock)) {
                throw new RegexException(R.string.market_stock_tip);
            }
        }

        List<RetailResult> temp_ = new ArrayList<>();

        // 遍历必采商品
        for (RetailResult result : mDataMust) {
            int count = 0;
            // 遍历购物车，商品id同，数量累加
            for (TrolleyResult bean : mTrolleyData) {
                if (result.id.equals(bean.product_id)) {
                    count += StringUtil.parseInt(bean.num);
                }
            }
            // Suppose start_num is "5" and the cart has lines for that id with num "2" and "1".
            // Then count is 3, so a copy with start_num "2" is queued as the shortfall.
            if (count < StringUtil.parseInt(result.start_num)) {
                try {
                    // A clone is changed so that start_num in mDataMust keeps its original value.
                    // If cloning fails, that item is left out of the shortfall list.
                    RetailResult t = result.clone();
                    t.start_num = (StringUtil.parseInt(result.start_num) - count) + "";
                    temp_.add(t);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }

            }
        }

        // The popup opens with the shortfall items, and the throw still happens, so the caller
        // shows the message and does not open the cart.
        if (temp_.size() > 0) {
            loadProductData(temp_);
            throw new RegexException(R.string.market_not_enough_tip);

        }
    }

    /**
     * Adds num across the cart lines. For example, lines with "2" and "3" give 5.
     */
    int calcTotal() {

        int total = 0;
        for (TrolleyResult bean : mTrolleyData) {
            int num = StringUtils.parseInt(bean.num);
            total += num;
        }
        return total;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_market, menu);
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_market_pre;
    }

    /**
     * Both extras are read by key. banner is used without a null check in initView and in every
     * request, so the "banner" extra must be present.
     */
    @Override
    public void initParams() {
        banner = (BannerDetail) getIntent().getSerializableExtra("banner");
        result = (PreSellResult) getIntent().getSerializableExtra("result");

    }

    /**
     * Creates the four lists here, before any adapter or request uses them. The title depends on
     * banner.isSize().
     */
    @Override
    public void initView() {
        if (banner.isSize()) {
            initToolbar(R.string.market_size_title);
        } else {
            initToolbar(R.string.market_pre_title);
        }

        mData = new ArrayList<>();
        mDataRecommend = new ArrayList<>();
        mTrolleyData = new ArrayList<>();
        mDataMust = new ArrayList<>();

        mAdapter = new ClothesPreAdapter(this, mData);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Spaces the grid items 6 dp apart in both directions.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 6), SystemUtil.dip2px(this, 6)));
        mRecyclerView.setAdapter(mAdapter);

        mIvEmpty.setImageResource(R.mipmap.default_market_none);
        mTvEmpty.setText(R.string.market_none_create);


        // In both grids, the add button opens the size popup. An item tap opens
        // ProductDetailsActivity with the item, isPre true and the order_id.
        mAdapter.setListener(new ClothesPreAdapter.AddOnClickListener() {
            @Override
            public void onAdd(View v, RetailResult data) {
                loadSizeData(data);
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<RetailResult>() {
            @Override
            public void onItemClick(View view, int position, RetailResult data) {
                if (data.pic_list == null) {

                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                bundle.putBoolean("isPre", true);
                bundle.putString("order_id", banner.order_id);
                ActivityUtils.startActivity(MarketPreActivity.this, ProductDetailsActivity.class, bundle);

            }
        });


        mAdapterRecommend = new ClothesPreAdapter(this, mDataRecommend);
        mRecyclerRecommend.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerRecommend.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 6), SystemUtil.dip2px(this, 6)));
        mRecyclerRecommend.setAdapter(mAdapterRecommend);

        mAdapterRecommend.setListener(new ClothesPreAdapter.AddOnClickListener() {
            @Override
            public void onAdd(View v, RetailResult data) {
                loadSizeData(data);//加入购物车
            }
        });

        mAdapterRecommend.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<RetailResult>() {
            @Override
            public void onItemClick(View view, int position, RetailResult data) {
                if (data.pic_list == null) {

                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                bundle.putBoolean("isPre", true);
                bundle.putString("order_id", banner.order_id);
                ActivityUtils.startActivity(MarketPreActivity.this, ProductDetailsActivity.class, bundle);

            }
        });

        // Shows the recommend title only while the recommend adapter has items. Only onChanged is
        // overridden, so the observer reacts to the notifyDataSetChanged calls.
        mAdapterRecommend.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (mAdapterRecommend.getItemCount() > 0) {
                    findViewById(R.id.lyt_recommend_title).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.lyt_recommend_title).setVisibility(View.GONE);
                }
            }
        });


        // Does nothing while there is no order_id. Otherwise TrolleyActivity opens with the banner
        // and the must-buy list only when prepare throws nothing; any failure message is toasted
        // instead.
        findViewById(R.id.iv_trolley).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (banner == null || StringUtil.isEmpty(banner.order_id)) {
                    return;
                }

                try {
                    prepare();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("banner", banner);
                    bundle.putSerializable("must", mDataMust);
                    ActivityUtils.startActivity(MarketPreActivity.this, TrolleyActivity.class, bundle);
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(MarketPreActivity.this, e.getMessage());

                }


            }
        });

        if (result != null) {
            mTvTip.setText(result.getSchool_info().navbar_title);
        }

        // The dialog is built here, during setup, so the product request's error handler can show
        // it.
        makeTipDialog();
    }

    /**
     * Reloads the cart count each time the activity resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchCartCount();
    }

    @Override
    public void initData() {
        fetchClothesProductInfo();

        fetchRecommendInfo();
    }

    @Override
    public void doShowLoadingDialog() {
        super.doShowLoadingDialog();
    }

    /**
     * Reuses the existing dialog if there is one and sets it up with two buttons. The first
     * dismisses the dialog and backs out of this screen. The second opens HostActivity with flag
     * "myorder" and position 2.
     */
    void makeTipDialog() {
        if (tipDialog == null) {
            tipDialog = new IOSDialog(this);
        }
        tipDialog.isTitleShow(false)
                .content(R.string.market_size_tip)
                .btnNum(2)
                .btnText(new int[]{R.string.market_size_jump_host, R.string.market_size_jump_orderlist})
                .setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        tipDialog.dismiss();
                        MarketPreActivity.this.onBackPressed();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        tipDialog.dismiss();

                        Bundle bundle = new Bundle();
                        bundle.putString("flag", "myorder");
                        bundle.putInt("position", 2);
                        ActivityUtils.startActivity(MarketPreActivity.this, HostActivity.class, bundle);
                    }
                });

        // The first press of back (repeat count 0) on the dialog runs this activity's
        // onBackPressed and consumes the key. Repeated key events are passed on.
        tipDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            boolean handled = false;
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                onBackPressed();
                handled = true;
            }
            return handled;

        });
    }
}
