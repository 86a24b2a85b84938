/*
 * Shows a pre-order market product so the user can pick a size and a quantity, then open the cart
 * or go to checkout. initParams reads the product, banner and "must" list from the intent, and
 * initView wires the four recycler views and their listeners. initData draws the intent data at
 * once and draws it again when getPreDetail returns fresh data; each draw ends in load, which
 * fills the image pager, delivery remark, chosen size and spec table for the sub-product at index.
 * Cart lines arrive from the presenter through showTrolley, or come back from TrolleyPriActivity
 * through onActivityResult. Both paths refresh the badge and the quantity limits in makeNovNum.
 */
package com.bralevex.edu.module.market.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.gson.GsonHelper;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.net.model.CommunityList;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.ShowBigImagActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.banner.BannerViewPager;
import com.bralevex.edu.module.base.view.widget.banner.DetailsImageViewPagerAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.market.model.ChooseSizeModelDecorator;
import com.bralevex.edu.module.market.model.MarketDecorator;
import com.bralevex.edu.module.market.model.ProductCommentModel;
import com.bralevex.edu.module.market.model.ProductDetailModel;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.adapter.ProductCommentAdapter;
import com.bralevex.edu.module.market.view.adapter.ProductDetailsAdapter;
import com.bralevex.edu.module.market.view.adapter.ProductDetailsTopAdapter;
import com.bralevex.edu.module.market.view.adapter.RecyclerChoiceSizeAdapter;
import com.bralevex.edu.module.market.view.mvp.MarketPreContract;
import com.bralevex.edu.module.market.view.mvp.MarketPrePresenter;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.MarketFlagTextView;
import com.bralevex.edu.module.market.view.widget.MoreLinearLayout;
import com.bralevex.edu.module.market.view.widget.NumOptionView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the view side of MarketPreContract and as the single click handler that the view binder
 * attaches to the report, cart, customer, pay and all-comments views.
 */
public class ProductDetailsPreActivity extends BaseActivity implements MarketPreContract.View, View.OnClickListener {

    ScrollView           mSvBody;
    FlagTextView         mTvName;
    MarketFlagTextView   mTvFlag;
    TotalTextView        mTvPrice;
    ImageView            mIvPro;
    TextView             mTvImgName;
    View                 mLytReport;
    View                 mEmptyView;
    EmptyRecyclerView    mRecycler;
    RecyclerView         mRecyclerPro;
    TextView             mTvTotalSub;
    FrameLayout          mPagerContainer;
    ViewGroup            mVgTrolley;
    TextView             mTvCountIcon;
    RecyclerView         mRecyclerComment;
    TextView             mTvCommentCount;
    View                 mLytComment;
    RecyclerView         mRecyclerView;
    MoreLinearLayout     mLytSize;
    TextView             mTvSize;
    TextView             mTvTip;
    TextView             mTvTrolley;
    NumOptionView        mWgtNov;
    TextView             mTvRemark;
    View                 mLytRemark;

    ProductCommentAdapter     mAdapterComment;
    ProductDetailsAdapter     mAdapter;
    ProductDetailsTopAdapter  mAdapterTop;
    /**
     * Exposes the sizes, suit total, start/end quantities and id of the same RetailResult that
     * mDataPre wraps; a successful detail request rebuilds both together.
     */
    ChooseSizeModelDecorator  model;
    /**
     * Carries the order_id used by the cart request, the cart screen and checkout; it is read from
     * the intent and never changed here.
     */
    BannerDetail              banner;
    List<ProductDetailModel>  mDatas;
    List<ProductCommentModel> mDatasComment;
    List<RetailResult.Product>mDatasTop;
    MarketDecorator           mDataPre;
    BannerViewPager           mViewPager;
    RecyclerChoiceSizeAdapter mAdapterPre;
    MarketPreContract.Presenter mPresenter;
    ArrayList<RetailResult>   mDataMust;
    GridLayoutManager         gridLayoutManager;
    /**
     * Holds the cart lines of the current order; initData creates it and showTrolley replaces its
     * contents, and getNum sums the lines for this product.
     */
    ArrayList<TrolleyResult>  mTrolleyData;
    /**
     * Position of the selected sub-product in mDatasTop, starting at 0; load uses it to pick
     * images, the remark and the spec code.
     */
    int                       index;

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_details;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for a window surface with 8 bits per colour channel plus alpha for drawing the
        // product images.
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    /**
     * Adds the num of every cart line into the badge. For lines with num "2" and "3" the badge
     * reads 5 and is shown; a null array or a total of 0 hides the badge but still sets its text.
     * The cart layout is made visible on every call.
     */
    void calcTotal(TrolleyResult[] datas){
        int num=0;
        if(datas!=null){
            for (TrolleyResult data : datas) {
                num+= StringUtils.parseInt(data.num);
                float price= StringUtils.parseFloat(data.price);
            }
        }
        if(num>0){
            mTvCountIcon.setVisibility(View.VISIBLE);
        }else{
            mTvCountIcon.setVisibility(View.INVISIBLE);
        }
        mTvCountIcon.setText(""+num);
        findViewById(R.id.lyt_trolley).setVisibility(View.VISIBLE);
    }


    /**
     * showRecommends, showProducts, showTip, hidePopup and doAnim do nothing on this screen, so
     * presenter calls to them have no visible effect.
     */
    @Override
    public void showRecommends(RetailResult[] datas) {
    }

    @Override
    public void showProducts(RetailResult[] datas) {
    }

    @Override
    public void showTip() {
    }

    @Override
    public void hidePopup() {
    }

    @Override
    public void doAnim() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lyt_report:
                Intent intent = new Intent(this, ShowBigImagActivity.class);
                Bundle mBundle = new Bundle();
                List< CommunityList.CommunityDetail.Pic> mPics=new ArrayList<>();
                // Wraps each report image URL in a Pic whose big_url is the makePicOriginal form,
                // so the full-screen viewer gets the list under "bigUrl".
                for (String url:mDataPre.getReportImgs()){
                    CommunityList.CommunityDetail.Pic bigUrl=new CommunityList.CommunityDetail.Pic();
                    bigUrl.big_url= StringUtil.makePicOriginal(url);
                    mPics.add(bigUrl);
                }
                // The list is an ArrayList, which implements Serializable, so the cast holds.
                mBundle.putSerializable("bigUrl", (Serializable) mPics);
                intent.putExtras(mBundle);
                startActivity(intent);
                break;
            case R.id.fyt_trolley:
                // The cart screen needs the banner's order id, so without one the click is
                // ignored.
                if(banner==null|| StringUtil.isEmpty(banner.order_id))return;
                try {
                    // prepareTrolley throws when no cart lines are held; its message becomes a
                    // toast and no screen starts.
                    prepareTrolley();
                    Bundle mBundleTrolley = new Bundle();
                    mBundleTrolley.putSerializable("banner", banner);
                    mBundleTrolley.putSerializable("must", mDataMust);
                    mBundleTrolley.putSerializable("trolley", mTrolleyData);
                    // Request code 12 pairs with the check in onActivityResult, which reads the
                    // edited cart back.
                    ActivityUtils.startActivityNoAnimation(this, TrolleyPriActivity.class, mBundleTrolley, 12);
                }catch (RegexException e){
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
            case R.id.btn_pay:
                try {
                    // prepare rejects a zero quantity or a missing size; in either case checkout
                    // is not opened.
                    prepare();
                    Bundle mBundle2 = new Bundle();
                    mBundle2.putSerializable("data", model);
                    mBundle2.putSerializable("banner", banner);
                    // Checkout receives the selected size label and the widget's quantity along
                    // with the product and order id.
                    mBundle2.putString("size", mAdapterPre.getType());
                    mBundle2.putInt("num", mWgtNov.getNum());
                    mBundle2.putString("order_id", banner.order_id);
                    ActivityUtils.startActivityNoAnimation(this, MarketPriFashionActivity.class,
                            mBundle2);
                }catch (RegexException e){
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
            case R.id.tv_customer:
                IntentCenter.toChat(this);

                break;
            case R.id.tv_all:
                Bundle bundle=new Bundle();
                bundle.putString("type", "1");
                // Opens the full comment list with the same "1" type and product id that initShow
                // uses for its preview request.
                bundle.putString("sell_id", mDataPre.getId());
                ActivityUtils.startActivity(this, ProductCommentActivity.class,bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the cart screen opened with code 12 is handled. The
        // returned list is copied into an array so it takes the same path as a presenter reply.
        if (resultCode == RESULT_OK && requestCode == 12) {
            List<TrolleyResult> list = (List<TrolleyResult>) data.getSerializableExtra("data");
            // A missing "data" extra leaves the current cart, badge and quantity limits unchanged.
            if(list==null)return;
            TrolleyResult[] trollelys=new TrolleyResult[list.size()];
            for(int i=0;i<list.size();i++){
                trollelys[i]=list.get(i);
            }
            showTrolley(trollelys);
        }
    }

    @Override
    public void showTrolley(TrolleyResult[] datas) {
        // Clearing first means a null reply empties the cart. The list must be refilled before
        // makeNovNum runs, because getNum reads it to compute the limits.
        mTrolleyData.clear();
        if(datas!=null){
            List<TrolleyResult> list=new ArrayList<>();
            for(int i=0;i<datas.length;i++){
                list.add(datas[i]);
            }
            mTrolleyData.addAll(list);
        }
        calcTotal(datas);
        makeNovNum();
    }

    @Override
    public void complateLoaded() {
        // Hides the loading dialog that onResume shows before each cart request.
        doHideLoadingDialog();
    }

    @Override
    public void setPresenter(MarketPreContract.Presenter presenter) {
        // Keeps the presenter that onResume and the detail callback use to request the cart list.
        this.mPresenter=presenter;
    }

    /**
     * Throws a RegexException carrying the empty-cart message when the cart list is null or empty;
     * onClick turns it into a toast.
     */
    void prepareTrolley() throws RegexException {
        if(mTrolleyData==null||mTrolleyData.size()==0){
            throw new RegexException(getResources().getString(R.string.market_null_tip));
        }

    }

    /**
     * Quantity is checked before size, so when neither is set the user sees only the quantity
     * message.
     */
    void prepare()throws RegexException {
        if(mWgtNov.getNum()==0){
            throw new RegexException(getResources().getString(R.string.market_choose_none_num_tip));
        }
        if(StringUtil.isEmpty(mAdapterPre.getType())){
            throw new RegexException(getResources().getString(R.string.market_choice_tip));
        }
    }


    @Override
    public void initParams() {
        // The same intent RetailResult feeds both decorators; mDataPre's id is later used for the
        // detail and comment requests.
        RetailResult data= (RetailResult) getIntent().getSerializableExtra("data");
        mDataPre=new MarketDecorator(data);
        model=new ChooseSizeModelDecorator(data);
        banner= (BannerDetail) getIntent().getSerializableExtra("banner");
        // The "must" list is passed unchanged to the cart screen.
        mDataMust= (ArrayList<RetailResult>) getIntent().getSerializableExtra("must");
    }

    @Override
    public void initView() {
        initToolbar(R.string.market_details_title);
        if(mDatas==null){
            mDatas=new ArrayList<>();
        }
        ((TextView)findViewById(R.id.btn_pay)).setText(R.string.market_choose_btn_free);
        mAdapter = new ProductDetailsAdapter(this, mDatas);

        mRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mRecycler.setAdapter(mAdapter);
        mAdapter.addFooter(0);
        ((TextView)mEmptyView.findViewById(R.id.tv_empty)).setText(R.string.market_product_details_empty);
        // Registers the empty view, whose label is set just above, with the list of detail
        // pictures.
        mRecycler.setEmptyView(mEmptyView);

        if(mDatasComment==null){
            mDatasComment=new ArrayList<>();
        }
        mAdapterComment = new ProductCommentAdapter(this, mDatasComment);

        mRecyclerComment.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mRecyclerComment.setAdapter(mAdapterComment);

        // Unlike mDatas and mDatasComment, this list is always created new here, so initShow
        // always starts from an empty sub-product strip.
        mDatasTop=new ArrayList<>();
        mAdapterTop=new ProductDetailsTopAdapter(this,mDatasTop);
        mRecyclerPro.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        mRecyclerPro.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this,0),SystemUtil.dip2px(this,6)));
        mRecyclerPro.setAdapter(mAdapterTop);
        // Starts with three columns; initShow switches to two when there are one or two sizes.
        gridLayoutManager = new GridLayoutManager(this, 3);
        // The size adapter is built from the intent data only; a later detail response replaces
        // model but not this adapter.
        mAdapterPre = new RecyclerChoiceSizeAdapter(this, model.getSize(),model.isOverSale());
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this,6),SystemUtil.dip2px(this,6)));
        mRecyclerView.setAdapter(mAdapterPre);
        // Keeps the size label in step with the chosen size; an empty choice clears the label.
        mAdapterPre.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String data) {
                if(StringUtil.isNotEmpty(data)) {
                    mTvSize.setText(String.format(getResources().getString(R.string.market_size_choice_label),data));
                }else{
                    mTvSize.setText("");
                }
            }
        });
        mAdapterTop.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<RetailResult.Product>() {
            @Override
            public void onItemClick(View view, int position, RetailResult.Product data) {
                // Picking another sub-product only updates index and reloads the pager, remark and
                // spec table; the chosen size and quantity stay as they are.
                index=position;
                load();
            }
        });
        // Every notifyDataSetChanged on the comment adapter shows or hides the comment block and
        // rewrites the count, so initShow does not touch these views itself.
        mAdapterComment.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if(mDatasComment.size()>0){
                    mLytComment.setVisibility(View.VISIBLE);
                }else{
                    mLytComment.setVisibility(View.GONE);
                }
                mTvCommentCount.setText(String.format(getResources().getString(R.string.market_details_comment_count),
                        ""+mDatasComment.size()));
            }
        });
    }

    @Override
    public void initData() {
        // The cart list must exist before the presenter or the detail callback can pass lines to
        // showTrolley.
        mTrolleyData=new ArrayList<>();
        new MarketPrePresenter(this);
        // Fetches fresh detail by product id. On success both decorators are rebuilt, the page is
        // redrawn and the cart is requested again; failures and client errors are ignored, leaving
        // the intent data on screen.
        APINewUtil.getUtil().getPreDetail(mDataPre.getId(), new WDNewNetServiceCallback<ResponseData<RetailResult>>(this) {
            @Override
            protected void onSuccess(Call<ResponseData<RetailResult>> call, Response<ResponseData<RetailResult>> response, ResponseData<RetailResult> data) {
                mDataPre=new MarketDecorator(data.data);
                model=new ChooseSizeModelDecorator(data.data);
                initShow();
                mPresenter.getCartList(banner.order_id);
            }
            @Override
            protected void onFailure(Call<ResponseData<RetailResult>> call, NetworkFailure error) {
            }
            @Override
            protected void onClientError(int code, String msg) {
            }
        });
        // Draws the intent data right away, so the page is filled before the request returns.
        initShow();
    }

    /**
     * A missing spec code hides the spec block. Otherwise the reply map is turned back into JSON,
     * and its "header", "body" and "img" arrays are copied in order and handed to
     * MoreLinearLayout.setData.
     */
    void showSpecInfo(String sku){
        if(StringUtil.isEmpty(sku)){
            mLytSize.setVisibility(View.GONE);
            return;
        }
        APINewUtil.getUtil().getProductSpecInfo(sku, new WDNewNetServiceCallback<ResponseData>(this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData data) {
                try {
                    // A reply that is not a map hides the block; network failures leave it as it
                    // was.
                    if(data.data!=null&&data.data instanceof Map) {
                        String json = GsonHelper.mapToJson((Map) data.data);
                        JSONObject jo = new JSONObject(json);
                        JSONArray ja = jo.optJSONArray("header");
                        String[] headers=new String[ja.length()];
                        for (int i = 0; i < headers.length; i++) {
                            String header = ja.optString(i);
                            headers[i]=header;
                        }
                        ja = jo.optJSONArray("body");
                        List<JSONObject> jsonObjects=new ArrayList<>();
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jsonObject = ja.optJSONObject(i);
                            jsonObjects.add(jsonObject);
                        }
                        ja = jo.optJSONArray("img");
                        String[] pics=new String[ja.length()];
                        for (int i = 0; i < pics.length; i++) {
                            String pic = ja.optString(i);
                            pics[i]=pic;
                        }
                        mLytSize.setData(headers,jsonObjects,pics);
                    }else{
                        mLytSize.setVisibility(View.GONE);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure error) {
            }
            @Override
            protected void onClientError(int code, String msg) {
            }
        });
    }

    /**
     * Redraws every section from mDataPre and model. It runs once for the intent data and again
     * for the server data, so each step sets its views outright and adds nothing to earlier state.
     */
    void initShow(){
        // Shows the real price only when the product allows it; otherwise the price view uses its
        // hidden form.
        if (mDataPre.isShowPrice()) {
            mTvPrice.setPrice(mDataPre.getPrice());
        }else{
            mTvPrice.setPriceNoShow();
        }
        mTvName.setFlag("1");
        mTvName.setText(mDataPre.getName());
        mTvFlag.setFlagMust(mDataPre.getMust());

        Glide.with(HflApplication.getAppCtx()).load("").placeholder(R.mipmap.default_market_tao)
                .into(mIvPro);
        mTvImgName.setText(mDataPre.getImgName());
        // Sub-products fill the horizontal strip, but the strip appears only when there are at
        // least two, so a single product has no picker.
        if(mDataPre.getPros()!=null){
            List<RetailResult.Product> mDataList=new ArrayList<>();
            for(int i=0;i<mDataPre.getPros().length;i++){
                mDataList.add(mDataPre.getPros()[i]);
            }
            mDatasTop.clear();
            mDatasTop.addAll(mDataList);
            mAdapterTop.notifyDataSetChanged();
            if(mDataPre.getPros().length>1){
                findViewById(R.id.lyt_sub).setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.lyt_sub).setVisibility(View.GONE);
            }
        }else{
            findViewById(R.id.lyt_sub).setVisibility(View.GONE);
        }
        // The report entry uses INVISIBLE rather than GONE, so it keeps its space in the layout.
        if(mDataPre.getReportImgs()==null||mDataPre.getReportImgs().length==0){
            mLytReport.setVisibility(View.INVISIBLE);
        }else{
            mLytReport.setVisibility(View.VISIBLE);
        }
        mTvTotalSub.setText(String.format(getResources().getString(R.string.market_choose_sub_totals_tip),
                ""+model.getsuitTotal()));
        // One or two sizes use two columns; none or three and more use three. Sizes S, M give two
        // columns, while S, M, L, XL give three.
        int num=3;
        if(model.getSize().length==2||model.getSize().length==1){
            num=2;
        }
        gridLayoutManager.setSpanCount(num);
        mDatas.clear();
        // Pictures are added only when both the wrapped data and its pic_list exist; otherwise the
        // list stays cleared.
        if(mDataPre.getmDataPre()!=null&&mDataPre.getPic_list()!=null){
            mDatas.addAll(mDataPre.getPic_list());
        }
        mAdapter.notifyDataSetChanged();
        load();
        // Returns the page to the top 100 ms later, after the lists refreshed above have had time
        // to lay out.
        mSvBody.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSvBody.scrollTo(0,0);
            }
        },100);
        // Comments are fetched only when the global comment switch parses to a non-zero value.
        // Otherwise the comment list stays empty and the observer never fires.
        if(StringUtil.parseInt(HflApplication.comment_switch)!=0) {
            APINewUtil.getUtil().commentList("",mDataPre.getId(),"1", new WDNewNetServiceCallback<ResponseData<ProductCommentModel[]>>(this) {
                @Override
                protected void onSuccess(Call<ResponseData<ProductCommentModel[]>> call, Response<ResponseData<ProductCommentModel[]>> response, ResponseData<ProductCommentModel[]> data) {
                    mDatasComment.clear();
                    List<ProductCommentModel> models=new ArrayList<>();
                    if(data.data!=null) {
                        for (int i = 0; i < data.data.length; i++) {
                            models.add(data.data[i]);
                        }
                    }
                    // Comments are shown in ProductCommentModel's natural order.
                    Collections.sort(models);
                    mDatasComment.addAll(models);
                    mAdapterComment.notifyDataSetChanged();
                }
                @Override
                protected void onFailure(Call<ResponseData<ProductCommentModel[]>> call, NetworkFailure error) {
                }
                @Override
                protected void onClientError(int code, String msg) {
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the page shows the loading dialog and fetches the cart again, so changes
        // made on other screens reach the badge and the quantity limits.
        doShowLoadingDialog();
        mPresenter.getCartList(banner.order_id);
    }

    /**
     * When the selected sub-product has images, a BannerViewPager, added to the container on first
     * use, is filled, started and shown in place of the hidden product image. Otherwise the
     * placeholder image and its name are shown and any earlier pager is hidden.
     */
    void load(){
        if(mDataPre.getImgs(index)!=null){
            boolean created = mViewPager == null;
            BannerViewPager mPagerAdapter = created ? new BannerViewPager(this) : mViewPager;
            if (created) {
                mPagerContainer.addView(mPagerAdapter, -1, -1);
            }
            DetailsImageViewPagerAdapter adapter = new DetailsImageViewPagerAdapter(
                    this, mDataPre.getImgs(index), String.class);
            mPagerAdapter.setShowTx(false);
            mPagerAdapter.setAdapter(adapter);
            mViewPager = mPagerAdapter;
            mPagerAdapter.setVisibility(View.VISIBLE);
            mPagerAdapter.startAnimation();
            mIvPro.setVisibility(View.INVISIBLE);
        }else{
            Glide.with(HflApplication.getAppCtx()).load("").placeholder(R.mipmap.default_market_tao)
                    .into(mIvPro);
            mTvImgName.setText(mDataPre.getImgName());
            if(mViewPager!=null){
                mViewPager.setVisibility(View.GONE);
            }
            mIvPro.setVisibility(View.VISIBLE);
        }
        // Guarded because index can point past mDatasTop when there are no sub-products. The
        // remark row is hidden when send_time_desc is empty.
        if(mDatasTop.size()>index) {
            RetailResult.Product pro=mDatasTop.get(index);
            mLytRemark.setVisibility(StringUtil.isNotEmpty(pro.send_time_desc)?View.VISIBLE:View.GONE);
            mTvRemark.setText(String.format(getResources().getString(R.string.market_choose_fahuo), pro.send_time_desc));
        }

        if(StringUtil.isNotEmpty(mAdapterPre.getType())){
            mTvSize.setText(String.format(getResources().getString(R.string.market_size_choice_label),mAdapterPre.getType()));
        }else{
            mTvSize.setText("");
        }
        // The spec table follows the code of the sub-product at index.
        showSpecInfo(mDataPre.getCode(index));
    }

    /**
     * Works out the quantity allowed for this add from the product's start and end numbers and the
     * amount already in the cart. A start of 0 counts as 1 and an end of 0 as 999, which is
     * treated as no upper limit; the tip text is written only when some limit applies.
     */
    void makeNovNum(){
        int min=StringUtil.parseInt(model.getStartNum())==0?1:StringUtil.parseInt(model.getStartNum());
        int max=StringUtil.parseInt(model.getEndNum())==0?999:StringUtil.parseInt(model.getEndNum());
        if(min>1&&max!=999){
            mTvTip.setText(String.format(getResources().getString(R.string.market_num_tip),
                    ""+min,""+max));
        }else if(min>1){
            mTvTip.setText(String.format(getResources().getString(R.string.market_num_min_tip),
                    ""+min));
        }else if(max!=999){
            mTvTip.setText(String.format(getResources().getString(R.string.market_num_max_tip),
                    ""+max));
        }

        // num is the amount of this product already in the cart.
        int num=getNum();
        if(num>0){
            mTvTrolley.setText(String.format(getResources().getString(R.string.market_num_trolley),""+num));
        }else{
            mTvTrolley.setText("");
        }
        // maxf is the lowest allowed count, minf the highest one still left
        int minf=0,maxf=0;
        // While the cart is short of the minimum, the missing amount becomes the lower bound; at
        // or above the minimum, one more is enough.
        if(num>=min) {
            maxf=1;
        }else {
            maxf=min-num;
        }
        // Room left under the upper limit, which is 0 once the cart has reached it.
        if(num<max) {
            minf=max-num;
        }else {
            minf=0;
        }
        // Example: start 5, end 20, 3 in the cart and the widget at 0 give maxf 2 and minf 17.
        // resultNum is 2 after the first two steps, and the third step turns any positive value
        // into 1 and anything else into 0, so the widget is set to 1 with an end of 17. With 20
        // already in the cart, minf is 0 and the widget drops to 0.
        int resultNum=mWgtNov.getNum()>maxf?mWgtNov.getNum():maxf;
        resultNum=resultNum>minf?minf:resultNum;
        resultNum=resultNum<=0?0:1;
        mWgtNov.setNum(resultNum);
        mWgtNov.setEndNum(minf);
        mWgtNov.setType("1");

    }

    /**
     * Counts only cart lines whose product_id equals model's id; model.getId() must not be null,
     * since equals is called on it.
     */
    private int getNum() {
        int num=0;
        if(mTrolleyData!=null){
            for(TrolleyResult data:mTrolleyData){
                if(model.getId().equals(data.product_id)){
                    num+= StringUtil.parseInt(data.num);
                }
            }
        }
        return num;
    }

}
