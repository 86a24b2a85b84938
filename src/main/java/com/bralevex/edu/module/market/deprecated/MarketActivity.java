/*
 * Shows a product market page for one link id: a pull-up-to-load product list with a header of
 * school info, a fixed title bar whose background fades in as the list scrolls, and a trolley bar
 * with item count and total price. onCreate binds the views, sizes the header and starts the
 * pre-sell request and the first product page, while onStart refreshes the trolley each time the
 * page becomes visible. Trolley data reaches mSuitConfig and initTrolleyUI from the trolley
 * request, the size popup and the trolley list popup, and initTrolleyUI marks chosen products in
 * mClothesListResult.
 */
package com.bralevex.edu.module.market.deprecated;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ClothesListResult;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.SizeInfoResult;
import com.bralevex.edu.core.net.model.TopLineResult;
import com.bralevex.edu.core.net.model.TrolleyInfo;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.ScreenSizeUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.widget.MarketSectorMenu;
import com.bralevex.edu.module.base.view.widget.banner.BannerViewPager;
import com.bralevex.edu.module.base.view.widget.deprecated.ScrollPullToRefreshListView;
import com.bralevex.edu.module.base.view.widget.scroll.HflListView;
import com.bralevex.edu.module.order.deprecated.MyOrdersActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class MarketActivity extends Activity {
    @Nullable
    @BindView(R.id.common_head_content)
    ViewGroup mCommonHeadContent;
    @Nullable
    @BindView(R.id.common_head)
    ViewGroup mCommonHead;
    @BindView(R.id.layout_balance)
    ViewGroup mLayoutTrolley;
    @BindView(R.id.trolley_product_num)
    TextView mTrolleyProductNum;
    @BindView(R.id.trolley_total_price)
    TextView mTrolleyTotalPrice;
    @BindView(R.id.list_clothes)
    ScrollPullToRefreshListView mListClothes;
    /**
     * These four, together with mPagerContainer, are found in the inflated list header in onCreate
     * instead of being bound, since that header is not in the activity layout that bind searches.
     */
    ImageView mSchoolLogo;
    TextView mSchoolName;
    TextView mAnnounce;
    ImageView mImgTop;
    FrameLayout mPagerContainer;
    LinearLayout mLayoutBanner;
    @BindView(R.id.head_bg)
    View mHeadBg;
    TopLineResult mTopLineResult;
    PreSellResult mPreSellResult;
    SizeInfoResult mSizeResult;
    /**
     * Trolley contents from the latest trolley data; null or empty counts as an empty trolley in
     * the balance and trolley click handlers.
     */
    List<TrolleyInfo.SuitConfig> mSuitConfig;
    MarketSectorMenu sectorMenuButton;
    @BindView(R.id.common_head_left)
    RelativeLayout mHeadLeft;
    @BindView(R.id.common_head_title)
    TextView mHeadTitle;
    @BindView(R.id.layout_view)
    View mLayoutView;
    /**
     * Read from the "link_id" intent extra, defaulting to 0, and sent with every request, to the
     * balance page and to both popups.
     */
    int linkId;
    /**
     * One-based number of the next product page to request; it advances only after a successful
     * page, and a value of 1 makes the response replace the list.
     */
    int page = 1;
    /**
     * Backing list of ProductAdapter; initTrolleyUI also writes selection state into its items.
     */
    List<ClothesListResult.ClothesProduct> mClothesListResult;
    ProductAdapter mProductAdapter;
    /**
     * Kept so initTrolleyUI and onBackPressed can dismiss the trolley list popup.
     */
    TrolleyListPopWindow mTrolleyListPopWindow;
    private BannerViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);
        // Binding must come before any use of the annotated fields below.
        ButterKnife.bind(this);
        mClothesListResult = new ArrayList<>();

        linkId = getIntent().getIntExtra("link_id", 0);

        // Base height of the head content from its layout params; on KitKat and later the status
        // bar height is added, e.g. 144 plus 72 gives an outer head of 216 while the content is
        // pushed down by 72.
        int commonHeadHeight = mCommonHeadContent.getLayoutParams().height;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusHeight = ScreenSizeUtil.getStatusBarHeight(this);
            RelativeLayout.LayoutParams layoutParamsMessage = (RelativeLayout.LayoutParams) mCommonHeadContent.getLayoutParams();
            layoutParamsMessage.topMargin = statusHeight;
            mCommonHeadContent.setLayoutParams(layoutParamsMessage);
            commonHeadHeight += statusHeight;

            RelativeLayout.LayoutParams layoutHead = (RelativeLayout.LayoutParams) mCommonHead.getLayoutParams();
            layoutHead.height = commonHeadHeight;
            mCommonHead.setLayoutParams(layoutHead);
        }

        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketActivity.this.finish();
            }
        });
        // The menu button toggles expansion, the other entries open the orders page or chat, and
        // onXiaofuClicked closes this page like the back arrow.
        sectorMenuButton = findViewById(R.id.market_sector_menu);
        sectorMenuButton.setMenuClickedListener(new MarketSectorMenu.OnMenuClickListener() {
            @Override
            public void onMenuClicked() {
                sectorMenuButton.changeExpandStatus();
            }

            @Override
            public void onMineClicked() {
                Intent intent = new Intent(MarketActivity.this, MyOrdersActivity.class);
                startActivity(intent);
            }

            @Override
            public void onCustomClicked() {
                IntentCenter.toChat(MarketActivity.this);
            }


            @Override
            public void onXiaofuClicked() {
                MarketActivity.this.finish();
            }
        });

        // The header is inflated without a parent and added as a list header, so it scrolls with
        // the products; its layout_top section is hidden.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_market_head, null);
        mImgTop = viewGroup.findViewById(R.id.img_top);
        mSchoolLogo = viewGroup.findViewById(R.id.school_logo);
        mSchoolName = viewGroup.findViewById(R.id.school_name);
        mAnnounce = viewGroup.findViewById(R.id.announce);

        viewGroup.findViewById(R.id.layout_top).setVisibility(View.GONE);

        mPagerContainer = viewGroup.findViewById(R.id.pagerContainer);
        mListClothes.getRefreshableView().addHeaderView(viewGroup);
        // layout_banner is looked up in the activity's own layout, not in the header, and then
        // hidden.
        mLayoutBanner = findViewById(R.id.layout_banner);
        mLayoutBanner.setVisibility(View.GONE);

        // Only pulling up from the end is enabled, so the empty pull-down callback is not
        // triggered and each pull-up loads the next page.
        mListClothes.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListClothes.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                fetchClothesProductInfo();
            }
        });

        mSchoolLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // A final copy lets the scroll listener read the height that already includes the status
        // bar.
        final int commonHeadH = commonHeadHeight;

        // 标题栏背景随列表滚动渐显
        mListClothes.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fade distance is the top image height minus the head height, and t is how far
                // the first visible child has scrolled above the list top; e.g. image 400 and head
                // 100 give 300, so t of 150 sets alpha 0.5, while t of 300 or more, or a first
                // visible position above 1, makes the background opaque. Every scroll callback
                // also collapses the sector menu.
                int height = mImgTop.getMeasuredHeight() - commonHeadH;
                int t = -view.getChildAt(0).getTop();

                if (t < height && firstVisibleItem <= 1) {
                    if (t <= 0) {
                        mHeadBg.setAlpha(0.0f);
                    } else {
                        float alf = (float) t / height;
                        mHeadBg.setAlpha(alf);
                    }
                } else {
                    mHeadBg.setAlpha(1.0f);
                }
                sectorMenuButton.collaspe();
            }
        });


        // The banner container keeps a 176:688 height to width ratio on the screen width less
        // 30dp; if dip2px(30) gives 90 on a 1080 screen, the width is 990 and 990 * 176 / 688 =
        // 253 after integer division.
        int width = ScreenSizeUtil.getFullScreenAppWidth() - ScreenSizeUtil.dip2px(30);
        int height = width * 176 / 688;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mPagerContainer.getLayoutParams();
        lp.height = height;
        mPagerContainer.setLayoutParams(lp);

        //头部
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) mImgTop.getLayoutParams();
        // The top image height is 288/750 of the screen width, e.g. 1080 * 288 / 750 = 414 after
        // integer division.
        layoutParam.height = ScreenSizeUtil.getFullScreenAppWidth() * 288 / 750;
        mImgTop.setLayoutParams(layoutParam);

        // Alpha 0 keeps the head itself transparent; the visible fade comes from mHeadBg in the
        // scroll listener.
        mCommonHead.setBackgroundColor(Color.argb(0, 71, 210, 183));

        mProductAdapter = new ProductAdapter();
        mListClothes.setAdapter(mProductAdapter);

        // Errors are ignored here, so after a failure the header stays unfilled and mPreSellResult
        // stays null, which makes the balance button do nothing past its trolley check.
        APIUtil.getUtil().fetchPreSellInfo(linkId, new WDNetServiceCallback<ResponseData<PreSellResult>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<PreSellResult>> call, Response<ResponseData<PreSellResult>> response, ResponseData<PreSellResult> result) {
                if (result != null && result.data != null && result.data.school_info != null) {
                    mPreSellResult = result.data;
                    // initUI runs only when school_info exists, since it reads it unchecked.
                    initUI(result.data);
                }
            }

            @Override
            protected void onFailure(Call<ResponseData<PreSellResult>> call, NetworkFailure t) {

            }
        });

        mLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sectorMenuButton.collaspe();
            }
        });

        // Loads page 1 now; later pages come from pull-up events.
        fetchClothesProductInfo();
    }

    /**
     * Requests page number page for linkId; every outcome calls onRefreshComplete so the pull
     * indicator is released even when the request fails.
     */
    private void fetchClothesProductInfo() {
        APIUtil.getUtil().fetchClothesProductInfo(page, linkId, new WDNetServiceCallback<ResponseData<ClothesListResult>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mListClothes.onRefreshComplete();
            }

            @Override
            protected void onSuccess(Call<ResponseData<ClothesListResult>> call, Response<ResponseData<ClothesListResult>> response, ResponseData<ClothesListResult> result) {

                int total = result.data.total;
                int current_page = result.data.current_page;

                // Pulling is turned off once this page reaches the total, e.g. total 25 with 10
                // per page stays enabled after page 2 (20) and is disabled after page 3 (30);
                // nothing in this class turns it back on.
                if (total <= result.data.per_page * current_page) {
                    mListClothes.setMode(PullToRefreshBase.Mode.DISABLED);
                }

                // A response for page 1 replaces any existing items instead of appending to them.
                if (page == 1) {
                    mClothesListResult.clear();
                }

                // Advancing only here means a failed request retries the same page on the next
                // pull.
                page++;

                mClothesListResult.addAll(result.data.data);
                mProductAdapter.notifyDataSetChanged();

                mListClothes.onRefreshComplete();

            }

            @Override
            protected void onFailure(Call<ResponseData<ClothesListResult>> call, NetworkFailure t) {
                mListClothes.onRefreshComplete();
            }
        });
    }

    //根据购物车数据刷新界面
    private void initTrolleyUI(TrolleyInfo result) {
        mSuitConfig = result.suit_config;
        // Zero items dismisses any open trolley list popup, hides the count badge and shows a
        // total of ¥0; otherwise the count and the ¥-prefixed total price are shown. The trolley
        // bar is made visible in both cases.
        if (result.total_num == 0) {
            if (mTrolleyListPopWindow != null && mTrolleyListPopWindow.isShowing()) {
                mTrolleyListPopWindow.dismiss();
            }
            mLayoutTrolley.setVisibility(View.VISIBLE);
            mTrolleyProductNum.setText("" + result.total_num);
            mTrolleyProductNum.setVisibility(View.GONE);
            mTrolleyTotalPrice.setText(String.format(getResources().getString(R.string.market_trolley_totla_pri), "\u00A50"));
        } else {
            mLayoutTrolley.setVisibility(View.VISIBLE);
            mTrolleyProductNum.setText("" + result.total_num);
            mTrolleyProductNum.setVisibility(View.VISIBLE);
            mTrolleyTotalPrice.setText(String.format(getResources().getString(R.string.market_trolley_totla_pri), "\u00A5" + result.total_price));

        }

        // Copies each chosen entry's is_choose onto the product with the same id; the break takes
        // only the first matching product, and products missing from product_choose keep their
        // previous state. The list is redrawn only when both lists are non-empty.
        if (result.product_choose != null && result.product_choose.size() > 0 && mClothesListResult != null && mClothesListResult.size() > 0) {
            for (TrolleyInfo.ProductChoose choose : result.product_choose) {
                for (ClothesListResult.ClothesProduct product : mClothesListResult) {
                    if (choose.product_id == product.id) {
                        product.is_choose = choose.is_choose;
                        break;
                    }
                }
            }

            mProductAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Renders top-line messages as tag and title pairs from mTopLineResult, with zero rows while
     * it or its content is null.
     */
    class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mTopLineResult != null && mTopLineResult.content != null ? mTopLineResult.content.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new view gets a bound ViewHolder stored as its tag, and a
            // reused view hands that holder back.
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(MarketActivity.this).inflate(R.layout.item_market_message, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.mContent.setText(mTopLineResult.content.get(position).title);
            holder.mTip.setText(mTopLineResult.content.get(position).tag);

            return convertView;
        }

        public class ViewHolder {
            @BindView(R.id.tip)
            TextView mTip;
            @BindView(R.id.content)
            TextView mContent;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Pauses the banner animation when a pager exists and collapses the menu whenever the page
     * leaves the screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mViewPager != null)
            mViewPager.stopAnimation();
        sectorMenuButton.collaspe();
    }

    /**
     * Refetches the trolley each time the page becomes visible, so changes made on pages opened
     * from here show up on return.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mViewPager != null)
            mViewPager.startAnimation();
        fetchTrolleyInfo();
    }

    private void fetchTrolleyInfo() {
        APIUtil.getUtil().fetchTrolleyInfo(linkId, new WDNetServiceCallback<ResponseData<TrolleyInfo>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<TrolleyInfo>> call, Response<ResponseData<TrolleyInfo>> response, ResponseData<TrolleyInfo> result) {
                // Stores the suit list and redraws the trolley bar; initTrolleyUI sets mSuitConfig
                // again from the same data.
                if (result != null) {
                    mSuitConfig = result.data.suit_config;
                    initTrolleyUI(result.data);
                }
            }

            @Override
            protected void onFailure(Call<ResponseData<TrolleyInfo>> call, NetworkFailure t) {

            }
        });
    }

    /**
     * Fills the header from the pre-sell data; images load through Glide with the application
     * context, so those loads follow the application lifecycle rather than this activity's.
     */
    private void initUI(PreSellResult result) {
        if (result != null) {
            Glide.with(HflApplication.getAppCtx()).load(result.getSchool_info().fileurl).into(mSchoolLogo);
            Glide.with(HflApplication.getAppCtx()).load(result.background.fileurl).into(mImgTop);
            mSchoolName.setText(result.getSchool_info().name);
            mAnnounce.setText(result.getSchool_info().notice_content);
            mHeadTitle.setText(result.getSchool_info().navbar_title);
        }

    }

    /**
     * An empty trolley only shows a toast saying the cart is empty; otherwise the balance page
     * opens once pre-sell data has arrived, with 1162 as the request code that onActivityResult
     * checks.
     */
    @OnClick(R.id.btn_balance)
    public void onBalanceButtonClicked() {
        if (mSuitConfig == null || mSuitConfig.size() == 0) {
            ToastUtil.getInstance().showToast(this, "您的购物车空空如也，赶紧选购宝贝吧！");
            return;
        }

        if (mPreSellResult != null) {
            Intent intent = new Intent(this, BalanceActivity.class);
            intent.putExtra("id", linkId);
            startActivityForResult(intent, 1162);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result from the balance page closes the market page as well.
        if (requestCode == 1162 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Opens a new trolley list popup over the trolley bar each time the trolley holds suits;
     * changes made in it come back through initTrolleyUI.
     */
    @Nullable
    @OnClick(R.id.layout_shopping_trolley)
    public void onShoppingTrolleyClicked() {
        if (mSuitConfig != null && mSuitConfig.size() != 0) {

            mTrolleyListPopWindow = new TrolleyListPopWindow(MarketActivity.this, mSuitConfig, linkId);
            mTrolleyListPopWindow.setAnchorView(MarketActivity.this.getWindow().getDecorView());
            mTrolleyListPopWindow.setOnListChangedListener(new TrolleyListPopWindow.ListChangedListener() {
                @Override
                public void onChanged(TrolleyInfo detail) {
                    initTrolleyUI(detail);
                }
            });
            mTrolleyListPopWindow.showPopWindow(mLayoutTrolley);
        }

    }

    /**
     * Most recently created size popup, kept so onBackPressed can close it or its helper.
     */
    ChooseSizePopwindow mPopWindow;

    /**
     * orderId is a product id in string form, parsed back with Integer.parseInt for the popup. A
     * commit in the popup refreshes the trolley bar, and the text from its next step is written
     * into mSizeResult's recommendation.
     */
    private void loadSizeData(final String orderId) {
        APIUtil.getUtil().fetchSizeInfo(orderId, 1, new WDNetServiceCallback<ResponseData<SizeInfoResult>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<SizeInfoResult>> call, Response<ResponseData<SizeInfoResult>> response, ResponseData<SizeInfoResult> result) {
                mSizeResult = result.data;
                if (mSizeResult != null) {
                    mPopWindow = new ChooseSizePopwindow(MarketActivity.this, mSizeResult, Integer.parseInt(orderId), 1);
                    mPopWindow.setSizeOrderId(linkId);
                    mPopWindow.setAnchorView(MarketActivity.this.getWindow().getDecorView());
                    mPopWindow.setOnCommitListener(new ChooseSizePopwindow.CommitListener() {
                        @Override
                        public void onCommited(TrolleyInfo data) {
                            initTrolleyUI(data);
                        }

                        @Override
                        public void onNextClicked(String result) {
                            mSizeResult.recommend.recommend = result;
                        }
                    });

                    mPopWindow.showPopWindow();
                }
            }

            @Override
            protected void onFailure(Call<ResponseData<SizeInfoResult>> call, NetworkFailure t) {

            }
        });
    }

    class ProductAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mClothesListResult != null && mClothesListResult != null ? mClothesListResult.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(MarketActivity.this).inflate(R.layout.item_market_product, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Each row takes the product at its list position; the captured item is what the click
            // listeners below act on.
            final ClothesListResult.ClothesProduct item = mClothesListResult.get(position);
            Glide.with(HflApplication.getAppCtx()).load(item.imgurl).into(holder.mProductImg);

            holder.mTitle.setText(item.name);
            holder.mPrice.setText("\u00A5" + item.price);

            // The bottom bar appears only when is_choose carries both a left and a right text.
            if (item.is_choose != null && !TextUtils.isEmpty(item.is_choose.left_text) && !TextUtils.isEmpty(item.is_choose.right_text)) {
                holder.mTotalNumbers.setText(item.is_choose.right_text);
                holder.mTrolleyProduct.setText(item.is_choose.left_text);

                holder.mLayoutBottom.setVisibility(View.VISIBLE);
            } else {
                holder.mLayoutBottom.setVisibility(View.GONE);
            }

            // Each bind gives the nested list a new FashionAdapter; its visibility then follows
            // item.isShow, which tapping the content area flips before redrawing all rows.
            holder.mListFashion.setVisibility(View.VISIBLE);
            holder.mListFashion.setAdapter(new FashionAdapter(item.fashion));

            if (item.isShow) {
                holder.mListFashion.setVisibility(View.VISIBLE);
            } else {
                holder.mListFashion.setVisibility(View.GONE);
            }

            // Here position is the tapped fashion row, shadowing the product position, so the
            // detail page opens with type 1 and that fashion's id.
            holder.mListFashion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(MarketActivity.this, ProductDetailActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("product_id", item.fashion.get(position).id);
                    startActivity(intent);
                }
            });

            // Status "1" puts the must drawable before the title with 10px padding; other values
            // clear it, which matters because rows are recycled.
            if (item.status.equals("1")) {
                Drawable drawable = ContextCompat.getDrawable(MarketActivity.this, R.drawable.must);
                holder.mTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                holder.mTitle.setCompoundDrawablePadding(10);
            } else {
                holder.mTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // The add button fetches size data and opens the size popup for this product.
            holder.mProductAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadSizeData(String.valueOf(item.id));
                }
            });

            holder.mContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.isShow = !item.isShow;
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        public class ViewHolder {
            @BindView(R.id.product_add)
            ImageView mProductAdd;
            @BindView(R.id.img_product)
            ImageView mProductImg;
            @BindView(R.id.title)
            TextView mTitle;
            @BindView(R.id.price)
            TextView mPrice;
            @BindView(R.id.trolley_product)
            TextView mTrolleyProduct;
            @BindView(R.id.total_numbers)
            TextView mTotalNumbers;
            @BindView(R.id.list_fashion)
            HflListView mListFashion;
            @BindView(R.id.layout_content)
            LinearLayout mContent;
            @BindView(R.id.layout_bottom)
            RelativeLayout mLayoutBottom;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Lists a product's fashion entries with image, name, quantity and price; a null list shows no
     * rows.
     */
    class FashionAdapter extends BaseAdapter {
        List<ClothesListResult.ClothesProduct.Fashion> mFashion;

        public FashionAdapter(List<ClothesListResult.ClothesProduct.Fashion> fashion) {
            mFashion = fashion;
        }

        @Override
        public int getCount() {
            return mFashion == null ? 0 : mFashion.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(MarketActivity.this).inflate(R.layout.item_fashion, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ClothesListResult.ClothesProduct.Fashion item = mFashion.get(position);
            Glide.with(HflApplication.getAppCtx()).load(item.imgurl).into(holder.mFashionImg);
            holder.mName.setText(item.name);
            holder.mNumbers.setText("数量：" + item.num);
            holder.mPrice.setText("\u00A5" + item.price);
            // The divider is hidden on the last row only, e.g. with three entries rows 0 and 1
            // show it and row 2 does not.
            if (position == mFashion.size() - 1) {
                holder.mLine.setVisibility(View.GONE);
            } else {
                holder.mLine.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        public class ViewHolder {
            @BindView(R.id.img_fashion)
            ImageView mFashionImg;
            @BindView(R.id.name)
            TextView mName;
            @BindView(R.id.numbers)
            TextView mNumbers;
            @BindView(R.id.line)
            View mLine;
            @BindView(R.id.price)
            TextView mPrice;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Back closes the innermost open layer first: the size helper inside the size popup, then the
     * size popup, then the trolley list popup, and only with none showing does it leave the page.
     */
    @Override
    public void onBackPressed() {

        if (mPopWindow != null && mPopWindow.isShowing() && mPopWindow.mPopwindowSizeHelper != null && mPopWindow.mPopwindowSizeHelper.isShowing()) {
            mPopWindow.mPopwindowSizeHelper.dismiss();
        } else if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        } else if (mTrolleyListPopWindow != null && mTrolleyListPopWindow.isShowing()) {
            mTrolleyListPopWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
