/*
 * Shows the presale products for the order id carried by the "banner" intent extra in a two-column
 * grid, with a second grid of recommended products, and keeps a cart count in mTvCount that is
 * refreshed from getCartList. Adding a product goes through a size popup; tapping the cart icon
 * first runs prepare, which checks the fetched cart against stock and the required products'
 * minimum quantities before opening TrolleyActivity. initParams has to set banner and initView has
 * to create the lists and adapters before any fetch runs, because every request reads
 * banner.order_id and every callback writes into those lists. Validation failures travel as
 * RegexException messages that are shown as toasts.
 */
package com.bralevex.edu.module.market.deprecated;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.flyco.dialog.listener.OnBtnClickL;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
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
import com.bralevex.edu.module.market.model.ProductDetailModel;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.activity.ProductDetailsActivity;
import com.bralevex.edu.module.market.view.adapter.ClothesPreAdapter;
import com.bralevex.edu.module.market.view.widget.popup.ChooseProductPopwindow;
import com.bralevex.edu.module.market.view.widget.popup.ChooseSizePopwindow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class MarketPreActivity extends BaseActivity {
    @BindView(R.id.sv_content)ScrollView mSvBody;
    @BindView(R.id.tv_tip)TextView mTvTip;
    @BindView(R.id.recycler)NoScrollEmptyRecyclerView mRecyclerView;
    /**
     * Backing list for mAdapter; the adapter holds this same list, so it is cleared and refilled
     * in place and never replaced.
     */
    List<RetailResult> mData;
    ClothesPreAdapter mAdapter;
    /**
     * Both popups are rebuilt each time they are opened, so these fields only hold the most recent
     * one.
     */
    ChooseSizePopwindow mPopWindow;
    ChooseProductPopwindow mProPop;

    @BindView(R.id.id_empty_view)View mEmptyView;   //空布局
    @BindView(R.id.iv_empty) ImageView mIvEmpty;
    @BindView(R.id.tv_empty) TextView mTvEmpty;
    @BindView(R.id.recycler_recommend)RecyclerView mRecyclerRecommend;//推荐商品
    /**
     * Backing list for mAdapterRecommend, updated in place in the same way as mData.
     */
    List<RetailResult> mDataRecommend;
    ClothesPreAdapter mAdapterRecommend;

    @BindView(R.id.tv_count)TextView mTvCount;
    @BindView(R.id.lyt_trolley) ViewGroup mVgTrolley;  //购物车布局
    /**
     * Cart rows from the last successful getCartList; both calcTotal and prepare read it.
     */
    List<TrolleyResult> mTrolleyData;

    /**
     * Built once in makeTipDialog and shown only for the "-5" client error from the presale
     * request.
     */
    IOSDialog tipDialog;  //声明弹框

    /**
     * Opens a popup listing the required products still short, as computed by prepare; after a
     * commit it dismisses the popup and refetches the cart count 500 ms later.
     */
    private void loadProductData(List<RetailResult> data){
        mProPop = new ChooseProductPopwindow(this, data, banner.order_id,"");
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
                },500);
            }
        });

        mProPop.showPopWindow();
    }

    /**
     * Opens the size popup for one product, passing "1" and the order id.
     */
    private void loadSizeData(RetailResult data){
        mPopWindow = new ChooseSizePopwindow(this, data,"1",banner.order_id);

        mPopWindow.setAnchorView(getWindow().getDecorView());
        mPopWindow.setOnCommitListener( new ChooseSizePopwindow.CommitListener() {
            @Override
            public void onCommited( String num) {
               mPopWindow.dismiss();
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Adds the committed quantity to the displayed count as an immediate
                        // value, then fetchCartCount replaces it with the server total; e.g. a
                        // count of "3" and num "2" shows 5 until the refetch answers.
                        int i = StringUtil.parseInt(num)+StringUtil.parseInt(mTvCount.getText().toString());
                        mTvCount.setText(""+i);
                        fetchCartCount();
                    }
                },500);


            }

            @Override
            public void onNextClicked(String result) {

            }
        });
        //展示PopupWindow
        mPopWindow.showPopWindow();
    }

    /**
     * Replaces mTrolleyData with the server's cart rows and shows their summed quantity. The list
     * is cleared before the null check, so a missing result or data shows 0. Client errors and
     * failures leave both the list and the count unchanged.
     */
    private void fetchCartCount(){
        APINewUtil.getUtil().getCartList("1",banner.order_id,new WDNewNetServiceCallback<ResponseData<TrolleyResult[]>>(this){

            @Override
            protected void onSuccess(Call<ResponseData<TrolleyResult[]>> call, Response<ResponseData<TrolleyResult[]>> response, ResponseData<TrolleyResult[]> result) {
                mTrolleyData.clear();
                if ( result != null && result.data != null){
                    List<TrolleyResult> list = new ArrayList<>();
                    for(int i=0;i<result.data.length;i++){
                        list.add(result.data[i]);
                    }

                    mTrolleyData.addAll(list);
                }

                mTvCount.setText(""+calcTotal());
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<TrolleyResult[]>> call, NetworkFailure t) {

            }
        });
    }

    /**
     * Only a success while page is 1 clears mData and mDataMust; page is incremented on every
     * success, so any later call to fetchClothesProductInfo appends to the lists.
     */
    int page =1;

    /**
     * Shows the loading dialog, and each of the three callbacks hides it again.
     */
    private void fetchClothesProductInfo(){
        doShowLoadingDialog();
        APINewUtil.getUtil().getPresell(banner.order_id,new WDNewNetServiceCallback<ResponseData<RetailResult[]>>(this){
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
                // Only an error message equal to "-5" opens tipDialog; any other client error just
                // hides the loading dialog.
                if("-5".equals(errorMsg)){
                    tipDialog.show();
                }
            }

            @Override
            protected void onSuccess(Call<ResponseData<RetailResult[]>> call, Response<ResponseData<RetailResult[]>> response,ResponseData<RetailResult[]> result) {
                doHideLoadingDialog();
                if(page == 1){
                    mData.clear();
                    mDataMust.clear();
                }
                page++;
                List<RetailResult> list = new ArrayList<>();
                // Null data returns before the empty view is attached or the adapter is notified.
                if (result.data == null){ return;}
                for(int i=0;i<result.data.length;i++){
                    list.add(result.data[i]);
                    // Products whose must is "1" also go into mDataMust, the required set that
                    // prepare checks.
                    if("1".equals(result.data[i].must)){
                        mDataMust.add(result.data[i]);
                    }
                }

                mData.addAll(list);
                // The empty view is attached here rather than in initView, so it can only appear
                // after a response has arrived.
                mRecyclerView.setEmptyView(mEmptyView);
                mAdapter.notifyDataSetChanged();

                // Posted so the scroll back to the top runs after the layout pass triggered by
                // notifyDataSetChanged.
                mSvBody.post(new Runnable() {
                    @Override
                    public void run() {
                        mSvBody.scrollTo(0,0);
                    }
                });
            }

            @Override
            protected void onFailure(Call<ResponseData<RetailResult[]>> call, NetworkFailure t) {
                doHideLoadingDialog();
            }
        });
    }

    /**
     * Replaces the recommended list on every success; the adapter observer set in initView then
     * shows or hides the recommendation title.
     */
    private void fetchRecommendInfo(){
        doShowLoadingDialog();
        APINewUtil.getUtil().getRecommendList(banner.order_id,new WDNewNetServiceCallback<ResponseData<RetailResult[]>>(this){

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                doHideLoadingDialog();
             }

            @Override
            protected void onSuccess(Call<ResponseData<RetailResult[]>> call, Response<ResponseData<RetailResult[]>> response,ResponseData<RetailResult[]> result) {
                doHideLoadingDialog();
                mDataRecommend.clear();
                List<RetailResult> list = new ArrayList<>();
                if(result.data == null){return;}
                for(int i=0;i<result.data.length;i++){
                    list.add(result.data[i]);
                }
                mDataRecommend.addAll(list);
                mAdapterRecommend.notifyDataSetChanged();

                mSvBody.post(new Runnable() {
                    @Override
                    public void run() {
                        mSvBody.scrollTo(0,0);
                    }
                });
            }

            @Override
            protected void onFailure(Call<ResponseData<RetailResult[]>> call, NetworkFailure t) {
                doHideLoadingDialog();
            }
        });
    }

    /**
     * Read from the intent extra; order_id keys every request, type "2" turns on the stock check
     * in prepare, and isSize picks the toolbar title.
     */
    BannerDetail banner;
    /**
     * Optional extra, used only for the tip text.
     */
    PreSellResult result;

    //校验购物车：非空、库存、必选商品起订量
    void prepare() throws RegexException{
        Set<String> set = new HashSet<>();
        // An empty cart fails immediately with the empty-cart message.
        if (mTrolleyData.size() == 0){throw new RegexException(getResources().getString(R.string.market_null_tip));}
        for(TrolleyResult map:mTrolleyData){
            set.add(map.product_id);
            // The stock rule applies only when banner.type is "2": any single row whose num
            // exceeds its stock aborts the check.
            if("2".equals(banner.type)&& StringUtil.parseInt(map.num) > StringUtil.parseInt(map.stock)){
                throw new RegexException(getResources().getString(R.string.market_stock_tip));  //库存不足
            }
        }

        List<RetailResult> list = new ArrayList<>();
        // For each required product, quantities are summed across every cart row with the same
        // product_id, since one product can appear in several rows, for example with different
        // sizes.
        for(RetailResult p:mDataMust){
            int i = 0;
            for(TrolleyResult map:mTrolleyData){
                if(p.id.equals(map.product_id)){
                    i += StringUtil.parseInt(map.num);
                }
            }
             // A shortfall keeps only the missing amount; e.g. start_num "5" with rows of 2 and 1
             // gives i = 3 and a copy whose start_num is "2".
             if( i < StringUtil.parseInt(p.start_num)){
                try {
                    // A clone is changed instead of p, because mDataMust is reused by later checks
                    // and passed on to TrolleyActivity; if cloning fails, that product is left out
                    // of the popup.
                    RetailResult temp = p.clone();
                    temp.start_num = ""+(StringUtil.parseInt(p.start_num) - i);
                    list.add(temp);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        // The popup is opened before the throw, so the user gets both the shortfall list and the
        // toast.
        if(list.size() > 0){
            loadProductData(list);
            throw new RegexException(getResources().getString(R.string.market_not_enough_tip));
        }
     }

    /**
     * Sums num over mTrolleyData; an empty list gives 0.
     */
    int calcTotal(){
        int i = 0;
        for(TrolleyResult data:mTrolleyData){
            i += StringUtils.parseInt(data.num);
        }
        return i;
    }

    /**
     * Required products from the presale response, filled by fetchClothesProductInfo, checked by
     * prepare and passed to TrolleyActivity.
     */
    ArrayList<RetailResult> mDataMust; //必选商品



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_market, menu);
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_pre;
    }

    @Override
    public void initParams() {
        // initView calls banner.isSize() without a null check, so the "banner" extra is required.
        banner = (BannerDetail) getIntent().getSerializableExtra("banner");
        result = (PreSellResult)getIntent().getSerializableExtra("result");
    }

    @Override
    public void initView() {
        if(banner.isSize()){
            initToolbar(R.string.market_size_title);
        }else{
            initToolbar(R.string.market_pre_title);
        }

        // The lists are created before the adapters below, which keep references to them.
        mData = new ArrayList<>();
        mDataRecommend = new ArrayList<>();
        mTrolleyData = new ArrayList<>();
        mDataMust = new ArrayList<>();

        mAdapter = new ClothesPreAdapter(this,mData);
        // Two-column grid with item spacing of 6 dp converted to pixels for both decoration
        // arguments; the recommendation grid uses the same setup.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this,6),SystemUtil.dip2px(this, 6)));
        mRecyclerView.setAdapter(mAdapter);

        mIvEmpty.setImageResource(R.mipmap.default_market_none);
        mTvEmpty.setText(R.string.market_none_create);

        // The add button on a card opens the size popup for that product.
        mAdapter.setListener(new ClothesPreAdapter.AddOnClickListener() {
            @Override
            public void onAdd(View v,RetailResult data) {
                loadSizeData(data);
            }
        });

        // Opens the product details with the item, isPre set to true, and the order id.
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<RetailResult>() {
            @Override
            public void onItemClick(View view, int position, RetailResult data) {
                ArrayList<ProductDetailModel> pic_list = data.pic_list;
                Bundle bundle = new Bundle();
                bundle.putSerializable("data",data);
                bundle.putBoolean("isPre",true);
                bundle.putString("order_id",banner.order_id);
                ActivityUtils.startActivity(MarketPreActivity.this, ProductDetailsActivity.class,bundle);
            }
        });

        //推荐商品
        mAdapterRecommend = new ClothesPreAdapter(this,mDataRecommend);
        mRecyclerRecommend.setLayoutManager(new GridLayoutManager(this,2));
        mRecyclerRecommend.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this,6),SystemUtil.dip2px(this, 6)));
        mRecyclerRecommend.setAdapter(mAdapterRecommend);

        mAdapterRecommend.setListener(new ClothesPreAdapter.AddOnClickListener() {
            @Override
            public void onAdd(View v, RetailResult data) {
                loadSizeData(data);
            }
        });

        mAdapterRecommend.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<RetailResult>() {
            @Override
            public void onItemClick(View view, int position, RetailResult data) {
                ArrayList<ProductDetailModel> pic_list = data.pic_list;
                Bundle bundle = new Bundle();
                bundle.putSerializable("data",data);
                bundle.putBoolean("isPre",true);
                bundle.putString("order_id",banner.order_id);
                ActivityUtils.startActivity(MarketPreActivity.this, ProductDetailsActivity.class,bundle);
            }
        });

        // onChanged fires on each notifyDataSetChanged, so the recommendation title is visible
        // only while the list has items.
        mAdapterRecommend.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if(mAdapterRecommend.getItemCount()>0){
                    findViewById(R.id.lyt_recommend_title).setVisibility(View.VISIBLE);
                }else{
                    findViewById(R.id.lyt_recommend_title).setVisibility(View.GONE);
                }
            }
        });

        findViewById(R.id.iv_trolley).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a banner or order id, a tap on the cart icon does nothing.
                if(banner != null && !StringUtil.isEmpty(banner.order_id)){
                    try {
                        // prepare throws on the first rule that fails, so TrolleyActivity starts
                        // only for a cart that passes every rule; otherwise the message is
                        // toasted.
                        prepare();

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("banner",banner);
                        bundle.putSerializable("must",mDataMust);
                        ActivityUtils.startActivity(MarketPreActivity.this, TrolleyActivity.class,bundle);

                    } catch (RegexException e) {
                        ToastUtil.getInstance().showToast(MarketPreActivity.this,e.getMessage());
                    }
                }
            }
        });

        // result is optional; without it the tip text keeps its layout value.
        if(result != null){
            mTvTip.setText(result.getSchool_info().navbar_title);
        }

        // The dialog is built here, ahead of the first request, so a "-5" error can show it.
        makeTipDialog();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, including the first, so the count follows cart changes made
        // while the screen was hidden.
        fetchCartCount();
    }

    @Override
    public void initData() {
        fetchClothesProductInfo();
        fetchRecommendInfo();
    }

    public void doShowLoadingDialog() {

        super.doShowLoadingDialog();
    }

    /**
     * Reuses an existing dialog instance but rebuilds its content and buttons. The first button
     * leaves this screen, and the second opens HostActivity with flag "myorder" and position 2.
     */
    void makeTipDialog() {
      if(tipDialog == null){
          tipDialog = new IOSDialog(this);
      }
        tipDialog.isTitleShow(false)
                 .content(R.string.market_size_tip)
                .btnNum(2)
                .btnText(new int[]{R.string.market_size_jump_host,R.string.market_size_jump_orderlist}).setOnBtnClickL(
                new OnBtnClickL() {
                    @Override public void onBtnClick() {
                        tipDialog.dismiss();
                        onBackPressed();
                    }
                },
                new OnBtnClickL() {
                    @Override public void onBtnClick() {
                        tipDialog.dismiss();
                        Bundle args = new Bundle();
                        args.putString("flag", "myorder");
                        args.putInt("position", 2);
                        ActivityUtils.startActivity(MarketPreActivity.this, HostActivity.class, args);
                    }
                }
        );
        tipDialog.setOnKeyListener((dialog, keyCode, event) -> {
            // Only the first back-key event (repeat count 0) is handled: it leaves the activity
            // instead of just closing the dialog, and returning true consumes the event.
            if (keyCode == event.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
                return true;
            }
            return false;
        });
    }
}
