/*
 * Shows one external product: its name, price and must-buy flag, either a banner pager or a single
 * image, either an HTML description or a picture list, a strip of stock choices, comments and a
 * cart badge. initParams reads an id and an optional model from the intent, initView builds the
 * recyclers and their shared lists, and initData fills the views from mData. When only the id is
 * known, initData first fetches the model and then runs again. A loading dialog opened in initData
 * is closed by showTrolley when the user is logged in, and by the comment callbacks otherwise.
 * Clicks open a chooser (request 12), the cart (request 13), all comments or a chat.
 * onActivityResult then refreshes the cart, and after a choice it also applies the chosen stock
 * item.
 */
package com.bralevex.edu.module.market.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.exception.RegexException;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.net.model.QuickResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.core.utils.ViewUtils;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.banner.BannerViewPager;
import com.bralevex.edu.module.base.view.widget.banner.DetailsImageViewPagerAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.market.model.ExternalModel;
import com.bralevex.edu.module.market.model.ProductCommentModel;
import com.bralevex.edu.module.market.model.ProductDetailModel;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.model.SkuObj;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.adapter.ExternalImgAdapter;
import com.bralevex.edu.module.market.view.adapter.ProductCommentAdapter;
import com.bralevex.edu.module.market.view.adapter.ProductDetailsAdapter;
import com.bralevex.edu.module.market.view.adapter.ProductDetailsTopAdapter;
import com.bralevex.edu.module.market.view.mvp.MarketContract;
import com.bralevex.edu.module.market.view.mvp.MarketPresenter;
import com.bralevex.edu.module.market.view.widget.BezierEvaluator;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.MarketFlagTextView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the market view contract, but many of its callbacks do nothing here; the cart flow
 * goes through showTrolley and doAnim.
 */
public class ProductDetailsExternalActivity extends BaseActivity implements MarketContract.View, View.OnClickListener {
    @BindView(R.id.sv_body)
    ScrollView mSvBody;
    @BindView(R.id.w_tv_name)
    FlagTextView mTvName;
    @BindView(R.id.tv_kc)
    TextView mTvKc;
    @BindView(R.id.lyt_flag_xg)
    MarketFlagTextView mTvFlag;
    @BindView(R.id.tv_price)
    TotalTextView mTvPrice;
    @BindView(R.id.iv_pic)
    ImageView mIvPro;
    @BindView(R.id.tv_img_name)
    TextView mTvImgName;
    @BindView(R.id.id_empty_view)
    View mEmptyView;
    @BindView(R.id.recycler)
    EmptyRecyclerView mRecycler;
    @BindView(R.id.recycler_product)
    RecyclerView mRecyclerPro;
    @BindView(R.id.pagerContainer)
    FrameLayout mPagerContainer;
    @BindView(R.id.recycler_comment)
    RecyclerView mRecyclerComment;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.lyt_comment)
    View mLytComment;
    @BindView(R.id.recycler_sku)
    RecyclerView mRecyclerSku;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_count_icon)
    TextView mTvCountIcon;
    @BindView(R.id.web_view)
    WebView mWeb;

    ProductDetailsAdapter mAdapter;
    ExternalImgAdapter mExternalAdapter;
    ProductDetailsTopAdapter mAdapterTop;
    ProductCommentAdapter mAdapterComment;

    MarketContract.Presenter mPresenter;
    /**
     * Source for every getter below; it comes from the intent extra or from the detail fetch in
     * initData.
     */
    ExternalModel mData;
    /**
     * Holds the stock item returned by the chooser in onActivityResult.
     */
    SkuObj currSku;
    String id;
    /**
     * Points at the most recent banner pager that load added, so a later call can hide it when
     * there is only a single image.
     */
    BannerViewPager mViewPager;

    /**
     * The lists are handed to their adapters in initView and are later cleared and refilled in
     * place, followed by a notify call, so each adapter keeps seeing the same list object.
     */
    List<ProductDetailModel> mDatas;
    List<RetailResult.Product> mDatasTop;
    List<ProductCommentModel> mDatasComment;
    List<SkuObj> mDatasImg;
    ArrayList<TrolleyResult> mTrolleyData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public Context getContextImpl() {
        return this;
    }

    @Override
    public void setPresenter(MarketContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    public boolean isNoEdit() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu appears only when a model exists and isRecommand is false; initData calls
        // invalidateOptionsMenu once mData is set, so a model fetched later still gets its menu.
        if (mData != null && !mData.isRecommand()) {
            getMenuInflater().inflate(R.menu.menu_market_black, menu);
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_details_external;
    }

    public boolean hasData() {
        return mData != null;
    }

    /**
     * These getters fall back to "", 0 or null while mData is null, so the view-filling code can
     * call them before a model arrives.
     */
    public String getImg() {
        return mData != null ? mData.img : "";
    }

    public String[] getImgs() {
        // Returns null both when there are no images and when the array is empty, which makes load
        // use the single-image path.
        return mData != null && mData.img_all != null && mData.img_all.length > 0 ? mData.img_all : null;
    }

    public String getImgName() {
        return "";
    }

    public String getName() {
        return mData != null ? mData.getName() : "";
    }

    public String getPrice() {
        return mData != null ? mData.getPrice() : "";
    }

    public String getMust() {
        return mData != null ? mData.must : "";
    }

    public int getStart() {
        // For example, a start_num of "5" gives 5, and initData puts that number into the must-buy
        // flag text.
        return mData != null ? StringUtil.parseInt(mData.start_num) : 0;
    }

    public RetailResult.Product[] getPros() {
        // Always null here, so initData hides the top product strip.
        return null;
    }

    @Override
    public void initParams() {
        // Either extra may be missing; initData fetches the model by id only when "data" is
        // absent.
        id = getIntent().getStringExtra("id");
        mData = (ExternalModel) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        // 标题
        initToolbar(com.bralevex.edu.R.string.market_details_title);
        // Each list is created only if it does not exist yet; an existing list is kept and handed
        // to the new adapter.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mAdapter = new ProductDetailsAdapter(this, mDatas);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);
        ((TextView) mEmptyView.findViewById(R.id.tv_empty)).setText(com.bralevex.edu.R.string.market_product_details_empty);
        // mEmptyView, with its text set just above, becomes the recycler's empty-state view for
        // the picture list.
        mRecycler.setEmptyView(mEmptyView);
        if (mDatasComment == null) {
            mDatasComment = new ArrayList<>();
        }
        mAdapterComment = new ProductCommentAdapter(this, mDatasComment);
        mRecyclerComment.setLayoutManager(new LinearLayoutManager(ProductDetailsExternalActivity.this, RecyclerView.VERTICAL, false));
        mRecyclerComment.setAdapter(mAdapterComment);


        if (mDatasImg == null) {
            mDatasImg = new ArrayList<>();
        }
        mExternalAdapter = new ExternalImgAdapter(this, mDatasImg);
        mRecyclerSku.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRecyclerSku.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 3), SystemUtil.dip2px(this, 3)));
        mRecyclerSku.setAdapter(mExternalAdapter);
        // A touch on the stock strip that ends in ACTION_UP, including one that ends a swipe,
        // clicks tv_define and opens the chooser; returning false lets the recycler still handle
        // the gesture.
        mRecyclerSku.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    findViewById(R.id.tv_define).performClick();
                }
                return false;
            }
        });
        if (mDatasTop == null) {
            mDatasTop = new ArrayList<>();
        }
        mAdapterTop = new ProductDetailsTopAdapter(this, mDatasTop);
        mRecyclerPro.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRecyclerPro.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 6), SystemUtil.dip2px(this, 6)));
        mRecyclerPro.setAdapter(mAdapterTop);
        // Choosing a top product records its position in index and rebuilds the image area through
        // load.
        mAdapterTop.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<RetailResult.Product>() {
            @Override
            public void onItemClick(View itemView, int position, RetailResult.Product data) {
                index = position;
                load();
            }
        });
        // Only onChanged is overridden, which matches the notifyDataSetChanged call in the comment
        // callback: the section is shown only when comments exist, and the count, such as "3", is
        // formatted into market_details_comment_count.
        mAdapterComment.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (mDatasComment.size() > 0) {
                    mLytComment.setVisibility(View.VISIBLE);
                } else {
                    mLytComment.setVisibility(View.GONE);
                }
                mTvCommentCount.setText(String.format(getResources().getString(R.string.market_details_comment_count), "" + mDatasComment.size()));
            }
        });
        // The cart bar starts hidden for guests; calcTotal later makes it visible when a cart
        // result arrives.
        if (!isLogin()) {
            findViewById(R.id.lyt_trolley).setVisibility(View.GONE);
        } else {
            findViewById(R.id.lyt_trolley).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // A fresh cart list is created on every run, including the second run after a model fetch.
        mTrolleyData = new ArrayList<>();
        // mPresenter is assigned only through setPresenter, so the cart calls below depend on this
        // constructor delivering the presenter to that method.
        new MarketPresenter(this);

        // Without a model, the detail is fetched by id, and initData calls itself again from
        // onSuccess with mData set. Failures, or a response without data, hide the loading dialog.
        // If both the id and the model are missing, the code below dereferences a null mData.
        if (!hasData() && StringUtil.isNotEmpty(id)) {
            doShowLoadingDialog();
            APINewUtil.getUtil().getDetail(id, new WDNewNetServiceCallback<ResponseData<ExternalModel>>(this) {
                @Override
                protected void onSuccess(Call<ResponseData<ExternalModel>> call, Response<ResponseData<ExternalModel>> response, ResponseData<ExternalModel> result) {
                    mData = result.data;
                    if (mData == null) {
                        complateLoaded();
                        return;
                    }
                    initData();
                }

                @Override
                protected void onFailure(Call<ResponseData<ExternalModel>> call, NetworkFailure t) {
                    complateLoaded();
                    ToastUtil.getInstance().showToast(ProductDetailsExternalActivity.this, R.string.toast_net_error);
                }

                @Override
                protected void onClientError(int code, String message) {
                    complateLoaded();
                }
            });
            return;
        } else {
            // This path also opens the loading dialog, which stays up until a cart or comment
            // callback calls complateLoaded.
            doShowLoadingDialog();
        }

        mTvPrice.setPrice(getPrice());
        // A must value of "1" switches the name view into must-buy mode.
        mTvName.setMode("1".equals(getMust()));
        mTvName.setFlag(String.format(getResources().getString(R.string.market_must_flag), "" + getStart()));
        mTvName.setText(getName());
        mTvFlag.setFlagMust(getMust());
        // The type label is set only when the model reports a current stock item.
        SkuObj current = mData.getCurrent();
        if (current != null) {
            mTvType.setText(current.getNames());
        }
        Glide.with(HflApplication.getAppCtx())
                .load(StringUtil.makePicOriginal(getImg()))
                .placeholder(R.mipmap.default_nor)
                .into(mIvPro);
        // With getPros returning null, this branch always reaches the else and hides mRecyclerPro.
        if (getPros() != null) {
            List<RetailResult.Product> datas = new ArrayList<>();
            for (int i = 0; i < getPros().length; i++) {
                RetailResult.Product product = getPros()[i];
                datas.add(product);
            }
            mDatasTop.clear();
            mDatasTop.addAll(datas);
            mAdapterTop.notifyDataSetChanged();
            mRecyclerPro.setVisibility(View.VISIBLE);
        } else {
            mRecyclerPro.setVisibility(View.GONE);
        }
        // An HTML detail wins over the picture list; when HTML is shown, mDatas stays empty and
        // the picture section is hidden.
        mDatas.clear();
        if (mData != null && StringUtil.isNotEmpty(mData.getDetail())) {
            mWeb.setVisibility(View.VISIBLE);
            findViewById(R.id.lyt_piclist).setVisibility(View.GONE);
            // The content is passed as plain UTF-8 text with no base URL.
            mWeb.loadDataWithBaseURL(null, mData.getDetail(), "text/html", "UTF-8", null);
        } else if (mData != null && mData.getPic_list() != null) {
            mDatas.addAll(mData.getPic_list());
            mAdapter.notifyDataSetChanged();
        }
        // Stock items feed the horizontal chooser strip.
        mDatasImg.clear();
        if (mData != null && mData.getStocks() != null) {
            mDatasImg.addAll(mData.getStocks());
            mExternalAdapter.notifyDataSetChanged();
        }

        // Builds the banner pager when several images exist, and otherwise reloads the single
        // image.
        load();
        // 延迟滚动回顶部
        mSvBody.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSvBody.scrollTo(0, 0);
            }
        }, 1000);
        // 获取购物车
        if (isLogin()) {
            // Passing false asks for the cart without the fly-to-cart animation; the resulting
            // showTrolley closes the loading dialog.
            mPresenter.getCartList(false);
        }
        // 查询商品评论
        if (StringUtil.parseInt(HflApplication.comment_switch) != 0) {
            // Comments are looked up by the product's fashion_id, with type "2", the same type the
            // all-comments screen receives.
            APINewUtil.getUtil().commentList(mData.fashion_id, "", "2", new WDNewNetServiceCallback<ResponseData<ProductCommentModel[]>>(ProductDetailsExternalActivity.this) {

                @Override
                protected void onSuccess(Call<ResponseData<ProductCommentModel[]>> call, Response<ResponseData<ProductCommentModel[]>> response, ResponseData<ProductCommentModel[]> result) {
                    mDatasComment.clear();
                    List<ProductCommentModel> models = new ArrayList<>();
                    // A null data array leaves the comment list empty, and the observer then hides
                    // the section.
                    if (result.data != null) {
                        for (int i = 0; i < result.data.length; i++) {
                            models.add(result.data[i]);
                        }
                    }
                    // 排序
                    Collections.sort(models);
                    mDatasComment.addAll(models);
                    mAdapterComment.notifyDataSetChanged();
                    // Guests get no cart callback, so for them a comment success, client error or
                    // failure each closes the dialog.
                    if (!ProductDetailsExternalActivity.this.isLogin()) {
                        ProductDetailsExternalActivity.this.complateLoaded();
                    }
                }

                @Override
                protected void onClientError(int code, String message) {
                    if (!ProductDetailsExternalActivity.this.isLogin()) {
                        ProductDetailsExternalActivity.this.complateLoaded();
                    }
                }

                @Override
                protected void onFailure(Call<ResponseData<ProductCommentModel[]>> call, NetworkFailure t) {
                    if (!ProductDetailsExternalActivity.this.isLogin()) {
                        ProductDetailsExternalActivity.this.complateLoaded();
                    }
                }
            });
        } else if (!isLogin()) {
            complateLoaded();
        }

        // Runs onCreateOptionsMenu again now that mData is known.
        invalidateOptionsMenu();

        // Posting reveals the content on a later pass of the UI thread, after the views filled
        // above have been updated.
        mSvBody.post(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.lyt_content).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hidePopup() {

    }

    @Override
    public void showTop(PreSellResult datas) {

    }

    /**
     * When images exist, each call adds a new pager to mPagerContainer and marks the single image
     * INVISIBLE so it keeps its space; otherwise it loads the single image and hides only the last
     * pager.
     */
    void load() {
        if (getImgs() != null) {
            BannerViewPager viewPager = new BannerViewPager(this);
            mPagerContainer.addView(viewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            DetailsImageViewPagerAdapter mImageViewPagerAdapter = new DetailsImageViewPagerAdapter(this, getImgs(), String.class);
            viewPager.setShowTx(true);
            viewPager.setAdapter(mImageViewPagerAdapter);
            mViewPager = viewPager;
            viewPager.startAnimation();
            mIvPro.setVisibility(View.INVISIBLE);
        } else {
            Glide.with(HflApplication.getAppCtx())
                    .load(StringUtil.makePicOriginal(getImg()))
                    .placeholder(R.mipmap.default_nor)
                    .into(mIvPro);
            if (mViewPager != null) {
                mViewPager.setVisibility(View.GONE);
            }
            mIvPro.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set to the position chosen in the top product strip.
     */
    int index;

    @Override
    public void showBanner(BannerDetail[] details) {
    }

    @Override
    public void showProducts(RetailList datas) {

    }

    @Override
    public void showProducts(RetailList.RetailDetail[] datas) {

    }

    @Override
    public void showSize(RetailList.RetailDetail data) {

    }

    @Override
    public void showQuick(QuickResult result) {

    }

    /**
     * The chooser clicks use request code 12 and the cart uses 13; onActivityResult tells them
     * apart by these numbers.
     */
    @OnClick({R.id.tv_no_trolley, R.id.tv_define, R.id.tv_all, R.id.fyt_trolley, R.id.lyt_sku, R.id.tv_customer})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_no_trolley:
                try {
                    // A RegexException thrown by prepare cancels the launch, and its message is
                    // shown as a toast.
                    prepare();
                    Bundle bundle = new Bundle();
                    BannerDetail banner = new BannerDetail();
                    bundle.putSerializable("banner", banner);
                    bundle.putSerializable("external", mData);
                    // Both chooser launches send the model, and they differ only in flag: "2" for
                    // this button and "1" for the stock entry points.
                    bundle.putString("flag", "2");
                    ActivityUtils.startActivityNoAnimation(this, ExternalChosenActivity.class, bundle, 12);
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
            // lyt_sku and tv_define share the same chooser launch.
            case R.id.lyt_sku:
            case R.id.tv_define:
                Bundle bundle = new Bundle();
                BannerDetail banner = new BannerDetail();
                bundle.putSerializable("banner", banner);
                bundle.putSerializable("external", mData);
                bundle.putString("flag", "1");
                ActivityUtils.startActivityNoAnimation(this, ExternalChosenActivity.class, bundle, 12);
                break;
            case R.id.tv_all:
                Bundle bd = new Bundle();
                bd.putString("type", "2");
                bd.putString("fashion_id", mData.fashion_id);
                ActivityUtils.startActivity(this, ProductCommentActivity.class, bd);
                break;
            case R.id.fyt_trolley:
                // Java scopes a variable to the whole switch, so this case reuses the bundle and
                // banner variables declared in the case above.
                bundle = new Bundle();
                banner = new BannerDetail();
                bundle.putSerializable("banner", banner);
                ActivityUtils.startActivityNoAnimation(this, TrolleyPriActivity.class, bundle, 13);
                break;
            case R.id.tv_customer:
                IntentCenter.toChat(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a confirmed choice, the cart is refreshed with true so showTrolley plays the
        // animation; the chosen SkuObj comes back under "data", updates the type label and is
        // applied to mData.
        if (resultCode == RESULT_OK && requestCode == 12) {
            doShowLoadingDialog();
            mPresenter.getCartList(true);
            currSku = (SkuObj) data.getSerializableExtra("data");
            mTvType.setText(currSku.getNames());
            mData.init(currSku);
        } else if (resultCode == RESULT_OK && requestCode == 13) {
            doShowLoadingDialog();
            mPresenter.getCartList();
        }
    }

    @Override
    public void showTrolley(TrolleyResult[] datas, boolean... con) {
        mTrolleyData.clear();
        if (datas != null && datas.length > 0) {
            List<TrolleyResult> trolleyResults = new ArrayList<>();
            for (int i = 0; i < datas.length; i++) {
                final TrolleyResult trolley = datas[i];
                trolleyResults.add(trolley);
            }
            mTrolleyData.addAll(trolleyResults);
        }

        calcTotal(datas);
        if (con.length > 0 && con[0]) {
            mSvBody.post(new Runnable() {
                @Override
                public void run() {
                    doAnim();
                }
            });
        }
        complateLoaded();
    }

    /**
     * Adds up num across all items, so counts of "2" and "3" give a badge of 5; a total of 0 hides
     * the badge with INVISIBLE, and the cart bar is made visible either way.
     */
    void calcTotal(TrolleyResult[] datas) {
        int count = 0;
        if (datas != null) {
            for (TrolleyResult product : datas) {
                count += StringUtils.parseInt(product.num);
                if (product.isSelected()) {
                    StringUtils.parseFloat(product.price);
                }
            }
        }
        if (count == 0) {
            mTvCountIcon.setVisibility(View.INVISIBLE);
        } else {
            mTvCountIcon.setVisibility(View.VISIBLE);
        }
        mTvCountIcon.setText("" + count);
        findViewById(R.id.lyt_trolley).setVisibility(View.VISIBLE);
    }

    @Override
    public void complateLoaded() {
        doHideLoadingDialog();
    }

    void prepare() throws RegexException {
    }

    /**
     * A small 10 dp view is added to lyt_content and moved from tv_define to fyt_trolley along a
     * curve.
     */
    @Override
    public void doAnim() {
        // 动画所在的根布局
        FrameLayout rootLayout = findViewById(R.id.lyt_content);
        // 创建一个新的ImageView
        ImageView aniImageView = new ImageView(ProductDetailsExternalActivity.this);
        aniImageView.setImageResource(com.bralevex.edu.R.drawable.universal_shape_border_round_main);
        aniImageView.setPadding(10, 10, 10, 10);
        aniImageView.setBackground(getResources().getDrawable(R.drawable.universal_shape_cart));
        // 设置初始位置和大小
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        View mStartView = findViewById(R.id.tv_define);
        View mEndView = findViewById(R.id.fyt_trolley);
        // Without the start view there is nothing to animate from, so the method stops before
        // adding the view.
        if (mStartView == null) {
            return;
        }
        RectF mEndLocation = new RectF(ViewUtils.getLocationInView(rootLayout, mEndView));
        RectF mStartLocation = new RectF(ViewUtils.getLocationInView(rootLayout, mStartView));
        // Adding half the width moves x to each view's horizontal centre, while y stays at the top
        // edge.
        mEndLocation.left += mEndView.getWidth() / 2;
        mStartLocation.left += mStartView.getWidth() / 2;
        layoutParams.leftMargin = (int) mEndLocation.left;
        layoutParams.topMargin = (int) mEndLocation.top;
        layoutParams.width = SystemUtil.dip2px(this, 10);
        layoutParams.height = SystemUtil.dip2px(this, 10);
        aniImageView.setLayoutParams(layoutParams);
        rootLayout.addView(aniImageView);
        Point startP = new Point((int) mStartLocation.left, (int) mStartLocation.top);
        Point endP = new Point((int) mEndLocation.left, (int) mEndLocation.top);
        // The control point sits 100 px left of the midpoint and 200 px above the start; for
        // example, a start of (300,1500) and an end of (100,1600) give (100,1300).
        int pointX = (startP.x + endP.x) / 2;
        pointX -= 100;
        int pointY = startP.y - 200;
        Point pointP = new Point(pointX, pointY);
        // pointP is passed to BezierEvaluator, which produces each frame's Point between startP
        // and endP.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierEvaluator(pointP), startP, endP);
        valueAnimator.start();
        // Each frame moves the added view to the current point by setting its x and y.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                {
                    Point time = (Point) animation.getAnimatedValue();
                    aniImageView.setX(time.x);
                    aniImageView.setY(time.y);
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // About 100 ms after the animation ends, the view is hidden.
                mSvBody.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        aniImageView.setVisibility(View.GONE);
                    }
                }, 100);
            }
        });
    }
}
