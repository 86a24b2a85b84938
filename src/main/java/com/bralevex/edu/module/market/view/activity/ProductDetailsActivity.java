/*
 * Shows one product: an image pager, name, price, a strip of sub-products, a size grid, a quantity
 * picker, a spec table, comments and a cart badge, and lets the user add the chosen size and
 * quantity to the cart. initParams builds mData and model from the Intent's "data" extra, and
 * initView sets up the adapters. initData creates a MarketPresenter and the cart list, fills the
 * screen through initShow, and calls initShow again when fresh details arrive from the server.
 * initView needs model from initParams, and initData needs mData. Cart contents arrive through
 * showTrolley and are kept in mTrolleyData, which the badge, the size popup and the cart checks
 * all read. All bound clicks reach onClick and are dispatched by view ID.
 */
package com.bralevex.edu.module.market.view.activity;

import android.app.Activity;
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
import com.bralevex.edu.module.base.view.activity.ShowBigImagActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.banner.BannerViewPager;
import com.bralevex.edu.module.base.view.widget.banner.DetailsImageViewPagerAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.market.model.ChooseSizeModelDecorator;
import com.bralevex.edu.module.market.model.ExternalModel;
import com.bralevex.edu.module.market.model.MarketDecorator;
import com.bralevex.edu.module.market.model.OVERSALE_TYPE;
import com.bralevex.edu.module.market.model.ProductCommentModel;
import com.bralevex.edu.module.market.model.ProductDetailModel;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.adapter.ProductCommentAdapter;
import com.bralevex.edu.module.market.view.adapter.ProductDetailsAdapter;
import com.bralevex.edu.module.market.view.adapter.ProductDetailsTopAdapter;
import com.bralevex.edu.module.market.view.adapter.RecyclerChoiceSizeAdapter;
import com.bralevex.edu.module.market.view.mvp.MarketContract;
import com.bralevex.edu.module.market.view.mvp.MarketPresenter;
import com.bralevex.edu.module.market.view.widget.FlagTextView;
import com.bralevex.edu.module.market.view.widget.MarketFlagTextView;
import com.bralevex.edu.module.market.view.widget.MoreLinearLayout;
import com.bralevex.edu.module.market.view.widget.NumOptionView;
import com.bralevex.edu.module.market.view.widget.TotalTextView;
import com.bralevex.edu.module.market.view.widget.popup.ChooseSizeBasePopupwindow;
import com.bralevex.edu.module.market.view.widget.popup.ChooseSizeRetailPopupwindow;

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
 * 商品详情界面
 **/
public class ProductDetailsActivity extends BaseActivity implements MarketContract.View, View.OnClickListener {


    /**
     * Scrolled back to the top one second after each initShow.
     */
    ScrollView mSvBody;

    /**
     * The pager currently shown in mPagerContainer. It is null until load first finds images, and
     * load replaces it on each call.
     */
    BannerViewPager mViewPager;

    EmptyRecyclerView mRecycler;
    RecyclerView mRecyclerPro;
    FlagTextView mTvName;
    TextView mTvKc;
    MarketFlagTextView mTvFlag;
    TotalTextView mTvPrice;

    ImageView mIvPro;

    TextView mTvImgName;
    TextView mTvTotalSub;


    FrameLayout mPagerContainer;


    ViewGroup mVgTrolley;

    TextView mTvCountIcon;

    RecyclerView mRecyclerComment;

    TextView mTvCommentCount;
    View mLytComment;


    MoreLinearLayout mLytSize;


    TextView mTvReserve;


    NumOptionView mWgtNov;

    TextView mTvRemark;

    View mLytRemark;

    TextView mTvAdd;


    TextView mTvSize;

    RecyclerView mRecyclerView;

    View mLytReport;


    /**
     * The pic_list entries shown in mRecycler. This same list is cleared and refilled in place, so
     * the adapter always sees its contents.
     */
    List<ProductDetailModel> mDatas;
    ProductDetailsAdapter mAdapter;

    List<ProductCommentModel> mDatasComment;
    ProductCommentAdapter mAdapterComment;

    /**
     * The sub-products shown in the horizontal strip. A tapped item's position becomes index,
     * which selects that sub-product's images, code and remark.
     */
    List<RetailResult.Product> mDatasTop;
    ProductDetailsTopAdapter mAdapterTop;

    /**
     * The size grid adapter. Its getType() is the selected size, which add-to-cart, the popup,
     * showOversale and getNum all read. initData's callback replaces it.
     */
    RecyclerChoiceSizeAdapter mAdapterPre;


    /**
     * Assigned only through setPresenter, and used by onResume, onClick and the size popup.
     */
    MarketContract.Presenter mPresenter;

    /**
     * Null until showSize first runs. After that it is kept so that showTrolley can update its
     * cart list and doAnim can animate from its content.
     */
    ChooseSizeRetailPopupwindow mPopWindow;
    /**
     * First built from the Intent extra, then replaced with the server copy in initData's
     * callback.
     */
    MarketDecorator mData;
    /**
     * Rebuilt from the fresh server copy in initData's callback, where mAdapterPre is rebuilt
     * from it as well.
     */
    ChooseSizeModelDecorator model;

    /**
     * Starts with 3 columns. initShow sets 2 or 3 columns for each product.
     */
    GridLayoutManager gridLayoutManager;

    View mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests a 32-bit RGBA surface for the window.
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    /**
     * Builds a new popup on each call for the given product detail, preloaded with the cart lines,
     * the size currently selected in the grid and the picker's quantity.
     */
    private void loadSizeData(RetailList.RetailDetail data) {

        mPopWindow = new ChooseSizeRetailPopupwindow(this, data, "", mPresenter);
        mPopWindow.setAnchorView(getWindow().getDecorView());
        mPopWindow.setTrolleys(mTrolleyData);

        mPopWindow.setData(mAdapterPre.getType(), mWgtNov.getNum());


        mPopWindow.setUDlistener(new ChooseSizeBasePopupwindow.UserDismissListener() {
            @Override
            public void onDismiss(String checked, int num) {
                // The popup's choice is copied back only while it still reports itself as showing.
                // Otherwise the grid, the quantity and the size label keep their current values.
                if (!mPopWindow.isShowing()) return;

                // Copies the popup's choice into the grid selection and the quantity picker. An
                // empty size clears the label.
                mAdapterPre.initSize(checked);
                mWgtNov.setNum(num);
                if (StringUtil.isNotEmpty(checked)) {
                    String size = String.format(getResources().getString(R.string.market_size_choice_label), checked);
                    mTvSize.setText(size);
                } else mTvSize.setText("");
            }
        });
        mPopWindow.showPopWindow();
    }


    /**
     * Adds up num across every cart line, selected or not. For example, lines with num "2" and "3"
     * give a badge of 5. A null array counts as 0.
     */
    void calcTotal(TrolleyResult[] data) {

        int totalCount = 0;


        if (data != null)
            for (TrolleyResult trolleyResult : data) {
                totalCount += StringUtils.parseInt(trolleyResult.num);
                if (trolleyResult.isSelected()) {
                    float price = StringUtils.parseFloat(trolleyResult.price);
                }
            }

        if (totalCount > 0) {
            mTvCountIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the badge keeps its space when the total is 0.
            mTvCountIcon.setVisibility(View.INVISIBLE);
        }

        mTvCountIcon.setText(totalCount + "");

        // The cart area is shown whenever cart data arrives, including when initView hid it for a
        // logged-out user.
        findViewById(R.id.lyt_trolley).setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Add to cart. A logged-out user is sent to login first.
            case R.id.btn_pay:
                if (!isLogin()) {
                    jumpLogin();
                    return;
                }

                // When the checks pass, this shows the loading dialog, works out the oversale flag
                // for the selected size and quantity, and sends the product id, size and quantity
                // as a string to addCart.
                try {
                    preparez();
                    doShowLoadingDialog();
                    String overs = model.makeOverSold(mAdapterPre.getType(), mWgtNov.getNum());
                    mPresenter.addCart(model.getId(), mAdapterPre.getType(), mWgtNov.getNum() + "", overs);
                    return;
                } catch (RegexException e) {
                    // Only a quantity of 0 shows the toast. A missing size with a non-zero
                    // quantity falls through to getSize, whose result arrives in showSize and
                    // opens the size popup.
                    if (mWgtNov.getNum() == 0) {
                        ToastUtil.getInstance().showToast(this, e.getMessage());
                        return;
                    }
                }
                mPresenter.getSize(mData.getmData());
                break;
            // Needs at least one selected cart line, checked by prepare. It passes an empty
            // BannerDetail under "banner".
            case R.id.tv_define:
                try {
                    prepare();
                    Bundle bundle = new Bundle();
                    BannerDetail banner = new BannerDetail();
                    bundle.putSerializable("banner", banner);
                    ActivityUtils.startActivity(this, PreOrderActivity.class, bundle);
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
            // Needs a non-empty cart. Request code 12 brings the edited cart back through
            // onActivityResult.
            case R.id.fyt_trolley:
                try {
                    prepareTrolley();
                    Bundle bundle = new Bundle();
                    BannerDetail banner = new BannerDetail();
                    bundle.putSerializable("banner", banner);
                    bundle.putSerializable("trolley", mTrolleyData);
                    ActivityUtils.startActivityNoAnimation(this, TrolleyPriActivity.class, bundle, 12);
                } catch (RegexException e) {
                    ToastUtil.getInstance().showToast(this, e.getMessage());
                }
                break;
            case R.id.tv_customer:
                IntentCenter.toChat(this);
                break;
            // Opens the comment list with type "2" and this product's fashion id.
            case R.id.tv_all:
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                bundle.putString("fashion_id", mData.getFashionId());
                ActivityUtils.startActivity(this, ProductCommentActivity.class, bundle);
                break;
            // initShow shows mLytReport only when report images exist. Each image is passed
            // through makePicOriginal before going to the big-image screen.
            case R.id.lyt_report:

                Intent intent = new Intent(this, ShowBigImagActivity.class);
                Bundle ie = new Bundle();
                List<CommunityList.CommunityDetail.Pic> gs = new ArrayList<>();
                for (String report : mData.getReportImgs()) {
                    CommunityList.CommunityDetail.Pic pic = new CommunityList.CommunityDetail.Pic();
                    pic.big_url = StringUtil.makePicOriginal(report);
                    gs.add(pic);
                }
                ie.putSerializable("bigUrl", (Serializable) gs);
                intent.putExtras(ie);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only RESULT_OK answers to request 12 are handled. Any other code or result is ignored.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case 12:
                    // The cart screen returns a list under "data". It is copied into an array for
                    // showTrolley, called without flags, so no animation runs and no loading
                    // dialog is dismissed.
                    List<TrolleyResult> tx = (List<TrolleyResult>) data.getSerializableExtra("data");
                    if (tx == null) return;
                    TrolleyResult ver[] = new TrolleyResult[tx.size()];
                    for (int i = 0; i < tx.size(); i++) {
                        ver[i] = tx.get(i);
                    }
                    showTrolley(ver);//重新加载购物车数据
                    break;
            }
    }

    /**
     * Checks the quantity before the size. A quantity of 0 gives the no-quantity tip even when no
     * size is chosen.
     */
    void preparez() throws RegexException {
        if (mWgtNov.getNum() == 0)
            throw new RegexException(getResources().getString(R.string.market_choose_none_num_tip));

        if (StringUtil.isEmpty(mAdapterPre.getType()))
            throw new RegexException(getResources().getString(R.string.market_choice_tip));
    }

    /**
     * The empty-cart check runs first, so an empty cart gets the empty-cart tip; a non-empty cart
     * with nothing selected gets the choice tip.
     */
    void prepare() throws RegexException {

        // Becomes true if any cart line is selected.
        boolean ck = false;
        for (TrolleyResult result : mTrolleyData) {
            if (result.isSelected())
                ck = true;
        }

        if (mTrolleyData.size() == 0) {
            throw new RegexException(getResources().getString(R.string.market_null_tip));
        }

        if (!ck) {
            throw new RegexException(getResources().getString(R.string.market_choice_tip));
        }
    }

    /**
     * A null list, as before initData runs, is rejected the same way as an empty one.
     */
    void prepareTrolley() throws RegexException {

        if (mTrolleyData == null || mTrolleyData.size() == 0) {
            throw new RegexException(getResources().getString(R.string.market_null_tip));
        }
    }


    /**
     * Created in initData. showTrolley clears and refills it in place, and getNum and the prepare
     * checks read it.
     */
    ArrayList<TrolleyResult> mTrolleyData;

    /**
     * A flag of true in con[0] queues the add-to-cart animation. Passing any flag dismisses the
     * loading dialog. The quantity is reset on every call.
     */
    @Override
    public void showTrolley(TrolleyResult[] data, boolean... con) {
        mTrolleyData.clear();
        if (data != null) {
            List<TrolleyResult> ls = new ArrayList<>();
            for (int i = 0; i < data.length; i++) {
                ls.add(data[i]);

            }
            mTrolleyData.addAll(ls);
        }
        // Receives the raw array, so null data hides the badge and still shows the cart area.
        calcTotal(data);

        if (mPopWindow != null) {
            mPopWindow.setTrolleys(mTrolleyData);
        }
        if (con.length > 0 && con[0]) {
            // Posted to the trolley view so the animation runs after the current UI work has
            // finished.
            mVgTrolley.post(new Runnable() {
                @Override
                public void run() {
                    doAnim();
                }
            });
        } // 加载完成
        if (con.length > 0) {
            complateLoaded();
        }
        // Every cart refresh resets the picker to 1, with a minimum of 1.
        makeNovNum();
    }

    @Override
    public void showProducts(RetailList results) {

    }

    @Override
    public void showProducts(RetailList.RetailDetail[] results) {

    }

    @Override
    public void showTop(PreSellResult result) {

    }

    @Override
    public void showQuick(QuickResult result) {
    }

    @Override
    public void showSize(RetailList.RetailDetail result) {
        // Reached from the add-to-cart path when no size has been chosen. Each call builds a new
        // popup.
        loadSizeData(result);
    }

    @Override
    public void complateLoaded() {
        // Dismisses the loading dialog shown by onResume or by add to cart.
        doHideLoadingDialog();
    }

    @Override
    public void hidePopup() {
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
    }

    @Override
    public void doAnim() {

        // Does nothing before the first popup exists. Otherwise it passes the popup's content, the
        // lyt_content view and the cart view to ViewUtils.doAnim.
        if (mPopWindow != null) {
            ViewGroup vgImg = (ViewGroup) mPopWindow.getContentView();
            ViewUtils.doAnim(this, vgImg, findViewById(R.id.lyt_content), mVgTrolley);
        }

    }

    @Override
    public void setPresenter(MarketContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void showBanner(BannerDetail[] data) {


    }

    @Override
    public void initParams() {
        // The "data" extra must be a RetailDetail. Both decorators wrap the same object until
        // initData's callback replaces them.
        RetailList.RetailDetail temp = (RetailList.RetailDetail) getIntent().getSerializableExtra("data");

        mData = new MarketDecorator(temp);

        model = new ChooseSizeModelDecorator(temp);

    }

    @Override
    public void initView() {
        initToolbar(R.string.market_details_title);
        // The lists are kept if they already exist, so the adapters keep pointing at the same
        // instances.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }

        mAdapter = new ProductDetailsAdapter(this, mDatas);
        LinearLayoutManager rmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(rmanager);
        mRecycler.setAdapter(mAdapter);

        TextView hintTextView = (TextView) mEmptyView.findViewById(R.id.tv_empty);
        hintTextView.setText(R.string.market_product_details_empty);

        // mRecycler shows mEmptyView, with the empty-details hint, when the picture list is empty.
        mRecycler.setEmptyView(mEmptyView);


        if (mDatasComment == null) {
            mDatasComment = new ArrayList<>();
        }

        mAdapterComment = new ProductCommentAdapter(this, mDatasComment);
        LinearLayoutManager rmanager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerComment.setLayoutManager(rmanager2);
        mRecyclerComment.setAdapter(mAdapterComment);

        mDatasTop = new ArrayList<>();
        mAdapterTop = new ProductDetailsTopAdapter(this, mDatasTop);
        mRecyclerPro.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        mRecyclerPro.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 0), SystemUtil.dip2px(this, 6)));
        mRecyclerPro.setAdapter(mAdapterTop);


        // 3 columns is the default until initShow sets 2 or 3 from the number of sizes.
        gridLayoutManager = new GridLayoutManager(this, 3);


        // Built from the Intent copy. initData's callback builds it again with a listener of its
        // own.
        mAdapterPre = new RecyclerChoiceSizeAdapter(this, model.getSize(),
                model.isOverSale()
        );
        mAdapterPre.setReserve(model.getReserve());

        mRecyclerView.setLayoutManager(gridLayoutManager);

        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 6), SystemUtil.dip2px(this, 6)));
        mRecyclerView.setAdapter(mAdapterPre);
        // On a size tap, getNum counts the cart quantity for the adapter's current size, and show
        // then updates stock, quantity and the size label.
        mAdapterPre.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View v, int position, String model) {
                int cartNum = getNum();
                show(position, model, cartNum);
            }
        });


        // Selecting a sub-product changes index, and load then redraws the pager, the remark and
        // the spec table for it.
        mAdapterTop.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<RetailResult.Product>() {
            @Override
            public void onItemClick(View v, int position, RetailResult.Product model) {
                index = position;
                load();
            }
        });


        // Runs on notifyDataSetChanged. It hides the comment section when there are no comments
        // and writes the count into the label.
        mAdapterComment.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (mDatasComment.size() > 0) {
                    mLytComment.setVisibility(View.VISIBLE);
                } else mLytComment.setVisibility(View.GONE);

                String tt = String.format(getResources().getString(R.string.market_details_comment_count), mDatasComment.size() + "");
                mTvCommentCount.setText(tt);
            }
        });

        // The cart area starts hidden for logged-out users. A later calcTotal shows it again.
        if (!isLogin()) {
            findViewById(R.id.lyt_trolley).setVisibility(View.GONE);
        } else findViewById(R.id.lyt_trolley).setVisibility(View.VISIBLE);
    }


    @Override
    public Context getContextImpl() {
        return this;
    }

    @Override
    public void initData() {


        // Must exist before showTrolley, getNum or prepareTrolley run. Those methods iterate or
        // refill this list.
        mTrolleyData = new ArrayList<>();
        new MarketPresenter(this);

        // Fetches fresh details by id. On success, mData and model are replaced and the size grid
        // gets a new adapter, so a size picked before the reply is dropped. initShow then redraws
        // the screen. Errors and failures leave the screen as built from the Intent.
        APINewUtil.getUtil().getDetail(mData.getId(), new WDNewNetServiceCallback<ResponseData<ExternalModel>>(ProductDetailsActivity.this) {
            @Override
            protected void onSuccess(Call<ResponseData<ExternalModel>> call, Response<ResponseData<ExternalModel>> response, ResponseData<ExternalModel> result) {
                RetailList.RetailDetail xl = result.data;
                mData = new MarketDecorator(xl);
                model = new ChooseSizeModelDecorator(xl);
                mAdapterPre = new RecyclerChoiceSizeAdapter(ProductDetailsActivity.this, model.getSize(),
                        model.isOverSale()
                );
                mAdapterPre.setReserve(model.getReserve());
                mAdapterPre.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(View v, int position, String model) {
                        int cartNum = ProductDetailsActivity.this.getNum();
                        ProductDetailsActivity.this.show(position, model, cartNum);
                    }
                });
                mRecyclerView.setAdapter(mAdapterPre);

                initShow();

            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData<ExternalModel>> call, NetworkFailure t) {

            }
        });

        // Fills the screen right away from the Intent data, without waiting for the reply.
        initShow();
    }


    void showSpecInfo(String code) {
        // A null or empty code hides the spec table without making a request.
        if (StringUtil.isEmpty(code)) {
            mLytSize.setVisibility(View.GONE);
            return;
        }

        APINewUtil.getUtil().getProductSpecInfo(code, new WDNewNetServiceCallback<ResponseData>(ProductDetailsActivity.this) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                try {
                    // Only a Map payload is used. Any other payload, or none, hides the table.
                    if (result.data != null && result.data instanceof Map) {

                        // The Map is turned into JSON text and parsed again so that org.json
                        // accessors can read the header, body and img arrays.
                        JSONObject jsonObject = new JSONObject(GsonHelper.mapToJson((Map<String, Object>) result.data));

                        JSONArray array = jsonObject.optJSONArray("header");
                        String[] headers = new String[array.length()];

                        for (int i = 0; i < array.length(); i++) {
                            headers[i] = array.optString(i);
                        }
                        JSONArray bodyArray = jsonObject.optJSONArray("body");
                        List<JSONObject> bodys = new ArrayList<>();

                        for (int i = 0; i < bodyArray.length(); i++) {
                            bodys.add(bodyArray.optJSONObject(i));
                        }

                        JSONArray ima = jsonObject.optJSONArray("img");
                        String[] imas = new String[ima.length()];
                        for (int i = 0; i < ima.length(); i++) {
                            imas[i] = ima.optString(i);
                        }

                        // Column headers, one JSONObject per row and the image strings go to the
                        // table in response order.
                        mLytSize.setData(headers, bodys, imas);
                    } else {
                        mLytSize.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // A parse error is only printed, and the table keeps its current state.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }
        });
    }

    void initShow() {
        mTvPrice.setPrice(mData.getPrice());
        mTvName.setFlag("2");
        mTvName.setText(mData.getName());

        mTvFlag.setFlagMust(mData.getMust());
        // Loaded through the application context, so the request is not tied to this activity's
        // lifecycle.
        Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePicOriginal(mData.getImg())).placeholder(R.mipmap.default_nor).into(mIvPro);

        if (mData.getPros() != null) {
            List<RetailResult.Product> ft = new ArrayList<>();
            for (int i = 0; i < mData.getPros().length; i++) {
                ft.add(mData.getPros()[i]);
            }
            mDatasTop.clear();
            mDatasTop.addAll(ft);
            mAdapterTop.notifyDataSetChanged();
            // The sub-product strip shows only when there are at least two entries. One entry or
            // none hides it.
            if (mData.getPros().length > 1) {
                findViewById(R.id.lyt_sub).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.lyt_sub).setVisibility(View.GONE);
            }
        } else findViewById(R.id.lyt_sub).setVisibility(View.GONE);

        if (mData.getReportImgs() != null && mData.getReportImgs().length != 0) {
            mLytReport.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the layout space for the report entry even when there are no images.
            mLytReport.setVisibility(View.INVISIBLE);
        }

        mTvTotalSub.setText(String.format(getResources().getString(R.string.market_choose_sub_totals_tip), model.getsuitTotal() + ""));

        // For example, 2 sizes give 2 columns and 5 sizes give 3. No sizes also gives 2.
        int spanCount = model.getSize().length <= 2 ? 2 : 3;

        gridLayoutManager.setSpanCount(spanCount);

        mDatas.clear();
        if (mData != null && mData.getPic_list() != null) {
            mDatas.addAll(mData.getPic_list());
        }
        mAdapter.notifyDataSetChanged();

        // Runs on every initShow; load replaces any earlier pager in the container.
        load(); //加载图片

        // Scrolls the body back to the top 1000 ms later, whatever position the list updates left
        // it in.
        mSvBody.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSvBody.scrollTo(0, 0);
            }
        }, 1000);


        String S = HflApplication.getAppCtx().comment_switch;
        // Comments are fetched only when the app-level switch parses to non-zero. Because initShow
        // runs twice, there can be two fetches, each replacing the list.
        if (StringUtil.parseInt(S) != 0) {
            APINewUtil.getUtil().commentList(mData.getFashionId(), "",
                    "2", new WDNewNetServiceCallback<ResponseData<ProductCommentModel[]>>(ProductDetailsActivity.this) {
                        @Override
                        protected void onSuccess(Call<ResponseData<ProductCommentModel[]>> call, Response<ResponseData<ProductCommentModel[]>> response, ResponseData<ProductCommentModel[]> result) {
                            mDatasComment.clear();

                            List<ProductCommentModel> gs = new ArrayList<>();

                            if (result.data != null)
                                for (int i = 0; i < result.data.length; i++) {
                                    gs.add(result.data[i]);
                                }

                            // Uses ProductCommentModel's natural ordering. A null payload leaves
                            // an empty list, which hides the section.
                            Collections.sort(gs);
                            mDatasComment.addAll(gs);
                            mAdapterComment.notifyDataSetChanged();

                        }

                        @Override
                        protected void onClientError(int errorCode, String errorMsg) {

                        }

                        @Override
                        protected void onFailure(Call<ResponseData<ProductCommentModel[]>> call, NetworkFailure t) {

                        }
                    });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_details;
    }

    /**
     * Position of the selected sub-product, 0 until a strip item is tapped. It selects images and
     * code in mData and an entry in mDatasTop.
     */
    int index;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart each time the screen resumes. complateLoaded closes the dialog.
        doShowLoadingDialog();
        mPresenter.getCartList(true);//所有的
    }

    void load() {
        // With images, a new pager is built. Without images, the cover image is shown and any old
        // pager is only hidden, not removed.
        if (mData.getImgs(index) != null) {
            BannerViewPager viewPager = new BannerViewPager(this);

            // Each call stops and removes the previous pager before adding the new one.
            if (mViewPager != null) {
                mViewPager.stopAnimation();
                mPagerContainer.removeView(mViewPager);
            }
            mPagerContainer.addView(viewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            DetailsImageViewPagerAdapter adapter = new DetailsImageViewPagerAdapter(this, mData.getImgs(index), String.class);

            viewPager.setShowTx(false);
            viewPager.setAdapter(adapter);

            this.mViewPager = viewPager;
            mViewPager.startAnimation();

        } else {
            //此时可以加载封面图片
            Glide.with(HflApplication.getAppCtx()).load(StringUtil.makePicOriginal(mData.getImg())).placeholder(R.mipmap.default_nor).into(mIvPro);

            if (mViewPager != null) {
                mViewPager.setVisibility(View.GONE);
            }
            mIvPro.setVisibility(View.VISIBLE);
        }

        // The send-time remark comes from the selected sub-product, but only when index is inside
        // mDatasTop. showOversale can overwrite it later.
        if (mDatasTop.size() > index) {
            RetailResult.Product product = mDatasTop.get(index);
            mLytRemark.setVisibility(StringUtil.isNotEmpty(product.send_time_desc) ? View.VISIBLE : View.GONE);

            String X1 = getResources().getString(R.string.market_choose_fahuo);
            String XH = String.format(X1, product.send_time_desc);
            mTvRemark.setText(XH);
        }

        // Each load refreshes the spec table for the selected sub-product's code.
        showSpecInfo(mData.getCode(index));
    }


    /**
     * 选中尺码后刷新库存、数量和尺码显示
     */
    public void show(int position, String t, int cartNum) {

        // Stock for the tapped position is parsed from model's reserve array. For example, "8"
        // makes the label show 8 and stores "8" as the view's tag.
        int pre = StringUtil.parseInt(model.getReserve()[position]);

        mTvReserve.setVisibility(View.VISIBLE);
        String X1 = getResources().getString(R.string.market_choose_reserve_tip);
        String X2 = String.format(X1, pre + "");

        mTvReserve.setText(X2);
        mTvReserve.setTag(pre + "");

        // The picker gets an upper limit only when oversale is not allowed for the product.
        if (!model.isOverSale()) {
            mWgtNov.setEndNum(pre);
        }

        // Computed from the cart quantity passed in, before the picker quantity changes.
        showOversale(cartNum);
        // For example, with stock 8, a quantity of 10 becomes 8 and a quantity of 3 becomes 1. Any
        // quantity up to the stock resets to 1.
        if (mWgtNov.getNum() > pre) {
            mWgtNov.setNum(pre); //类型改变需要进行判断初始化数据
        } else {
            mWgtNov.setNum(1); //类型改变需要进行判断初始化数据
        }
        mWgtNov.setType("2");

        // Replaces the picker's listener on each call, so each quantity change recomputes the
        // remark. intercept always returns false.
        mWgtNov.setmListener(new NumOptionView.OptionListener() {
            @Override
            public void onChange(View vg, int num) {
                showOversale(num);
            }

            @Override
            public boolean intercept(View vg, int num) {
                return false;
            }
        });

        if (StringUtil.isNotEmpty(t)) {
            String size = String.format(getResources().getString(R.string.market_size_choice_label), t);
            mTvSize.setText(size);
        } else mTvSize.setText("");
    }

    protected void makeNovNum() {
        // Sets both the quantity and the minimum to 1.
        mWgtNov.setNum(1);
        mWgtNov.setStartNum(1);
    }

    String showOversale(int num) {

        // The oversale type for the selected size and the given quantity decides which text the
        // remark shows.
        String type = model.makeOverSold(mAdapterPre.getType(), num);

        if (OVERSALE_TYPE.OVERSALE.getType().equals(type)) {
            // Oversale shows the oversale text, and the remark is hidden when that text is empty.
            // Otherwise the product's send time is used the same way.
            mLytRemark.setVisibility(StringUtil.isNotEmpty(StringUtil.makeOverSale()) ? View.VISIBLE : View.GONE);
            mTvRemark.setText(StringUtil.makeOverSale());
        } else {

            mLytRemark.setVisibility(StringUtil.isNotEmpty(model.getSendTime()) ? View.VISIBLE : View.GONE);
            mTvRemark.setText(model.getSendTime());
        }
        return type;
    }

    private int getNum() {

        // Adds up num over cart lines whose product id matches and whose size equals makeSize of
        // the selected type. For example, lines with num "1" and "2" give 3.
        int cartNum = 0;
        if (mTrolleyData != null) {
            for (TrolleyResult trolleyResult : mTrolleyData) {
                if (model.getId().equals(trolleyResult.product_id)) {
                    String size1 = StringUtil.makeSize(mAdapterPre.getType());
                    if (size1.equals(trolleyResult.size)) {
                        cartNum += StringUtil.parseInt(trolleyResult.num);
                    }
                }
            }
        }
        return cartNum;
    }


}
