/*
 * Loads the market home screen and manages the general cart, which has no order. start sends three
 * independent requests for school info, banners and quick functions, with no ordering among them,
 * so their results can reach the view in any order. Products can be fetched unpaged or by page.
 * Add, edit and delete each end by reloading the cart with a boolean flag, and the view receives
 * that flag together with the data. Cart requests pass type "2" with an empty order id.
 */
package com.bralevex.edu.module.market.view.mvp;

import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.net.model.QuickResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.market.model.TrolleyResult;

import retrofit2.Call;
import retrofit2.Response;

public class MarketPresenter implements MarketContract.Presenter {
    protected final MarketContract.View mView;

    public MarketPresenter(final MarketContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    /**
     * The school-info request never clears the loading state. The banner and quick-function
     * requests clear it on success or on network failure, and a client error on any of the three
     * makes no view call.
     */
    @Override
    public void start() {
        // 加载学校信息
        APINewUtil.getUtil().fetchHome(new WDNewNetServiceCallback<ResponseData<PreSellResult.SchoolInfo>>(mView.getContextImpl()) {
            @Override
            protected void onSuccess(Call<ResponseData<PreSellResult.SchoolInfo>> call, Response<ResponseData<PreSellResult.SchoolInfo>> response, ResponseData<PreSellResult.SchoolInfo> body) {
                // The home endpoint returns only the school info, so it is wrapped in a new
                // PreSellResult with just school_info set. Its other fields keep their defaults.
                PreSellResult preSellResult = new PreSellResult();
                preSellResult.school_info = body.data;
                mView.showTop(preSellResult);
            }

            @Override
            protected void onClientError(int statusCode, String errorMesg) {
            }

            @Override
            protected void onFailure(Call<ResponseData<PreSellResult.SchoolInfo>> call, NetworkFailure error) {
            }
        });

        // 加载banner数据
        APINewUtil.getUtil().getBanner(new WDNewNetServiceCallback<ResponseData<BannerDetail[]>>(mView.getContextImpl()) {

            @Override
            protected void onSuccess(Call<ResponseData<BannerDetail[]>> call, Response<ResponseData<BannerDetail[]>> response, ResponseData<BannerDetail[]> body) {
                mView.showBanner(body.data);
                mView.complateLoaded();
            }

            @Override
            protected void onClientError(int statusCode, String errorMesg) {
            }

            @Override
            protected void onFailure(Call<ResponseData<BannerDetail[]>> call, NetworkFailure error) {
                mView.complateLoaded();
            }
        });

        // 加载快速功能数据
        APINewUtil.getUtil().quickList(new WDNewNetServiceCallback<ResponseData<QuickResult>>(mView.getContextImpl()) {
            @Override
            protected void onSuccess(Call<ResponseData<QuickResult>> call, Response<ResponseData<QuickResult>> response, ResponseData<QuickResult> body) {
                mView.showQuick(body.data);
                mView.complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData<QuickResult>> call, NetworkFailure error) {
                mView.complateLoaded();
            }

            @Override
            protected void onClientError(int statusCode, String errorMesg) {
            }
        });
    }

    // 获取预售商品
    @Override
    public void getPresell() {
        // On success the unpaged list is shown without clearing the loading state. Both error
        // paths do clear it.
        APINewUtil.getUtil().retailList(new WDNewNetServiceCallback<ResponseData<RetailList.RetailDetail[]>>(mView.getContextImpl()) {
            @Override
            protected void onSuccess(Call<ResponseData<RetailList.RetailDetail[]>> call, Response<ResponseData<RetailList.RetailDetail[]>> response, ResponseData<RetailList.RetailDetail[]> body) {
                mView.showProducts(body.data);
            }

            @Override
            protected void onClientError(int statusCode, String errorMesg) {
                mView.complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData<RetailList.RetailDetail[]>> call, NetworkFailure error) {
                mView.complateLoaded();
            }
        });
    }

    // 加载预售分页数据
    @Override
    public void getPresell(int page) {
        // The page number is passed straight to the request. The view gets the whole RetailList
        // object, not the RetailDetail[] that the unpaged call returns, through an overload of
        // showProducts.
        APINewUtil.getUtil().retailListPaging(page, new WDNewNetServiceCallback<ResponseData<RetailList>>(mView.getContextImpl()) {
            @Override
            protected void onSuccess(Call<ResponseData<RetailList>> call, Response<ResponseData<RetailList>> response, ResponseData<RetailList> body) {
                mView.showProducts(body.data);
            }

            @Override
            protected void onClientError(int statusCode, String errorMesg) {
                mView.complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData<RetailList>> call, NetworkFailure error) {
                mView.complateLoaded();
            }
        });
    }

    // 加载购物车列表数据
    @Override
    public void getCartList(final boolean... con) {
        // The con flags go to showTrolley unchanged: addCart passes true, delCart passes false and
        // editCart passes its isplus. The view therefore learns which kind of change caused the
        // reload. A call with no arguments gives an empty array.
        APINewUtil.getUtil().getCartList("2", "", new WDNewNetServiceCallback<ResponseData<TrolleyResult[]>>(mView.getContextImpl()) {
            @Override
            protected void onSuccess(Call<ResponseData<TrolleyResult[]>> call, Response<ResponseData<TrolleyResult[]>> response, ResponseData<TrolleyResult[]> body) {
                // 完成加购物车动作
                mView.showTrolley(body.data, con);
            }

            @Override
            protected void onClientError(int statusCode, String errorMesg) {
            }

            @Override
            protected void onFailure(Call<ResponseData<TrolleyResult[]>> call, NetworkFailure error) {
                mView.complateLoaded();
            }
        });
    }

    // 添加购物车
    @Override
    public void addCart(String pid, String size, String num, String is_over_sale) {
        // Unlike the order-bound cart, the caller's is_over_sale is forwarded here. On success the
        // reload starts with true, and the size popup closes without waiting for it.
        APINewUtil.getUtil().addCart(pid, size, num, "2", "", is_over_sale, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData body) {
                // 完成加购物车动作, 更新购物车数据
                getCartList(true);
                // 关闭规格框
                mView.hidePopup();
            }

            @Override
            protected void onClientError(int statusCode, String errorMesg) {
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure error) {
                mView.complateLoaded();
            }
        });
    }

    // 编辑购物车
    @Override
    public void editCart(String cart_id, final String cart_num, final boolean isplus, String is_over_sale) {
        // Unlike add and delete, a client error here clears the loading state. On success the
        // reload carries isplus, so a decrease reloads with false.
        APINewUtil.getUtil().editCart(cart_id, cart_num, is_over_sale, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int statusCode, String mesg) {
                mView.complateLoaded();
            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData body) {
                // 完成购物车编辑动作, 更新购物车数据
                getCartList(isplus);
                // 关闭规格框
                mView.hidePopup();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure error) {
                mView.complateLoaded();
            }
        });
    }

    // 删除购物车
    @Override
    public void delCart(String[] ids) {
        // Deletion reloads with false. A client error makes no view call.
        APINewUtil.getUtil().delCart(ids, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData body) {
                // 完成购物车删除动作, 更新购物车数据
                getCartList(false);
                // 关闭规格框
                mView.hidePopup();
            }

            @Override
            protected void onClientError(int statusCode, String errorMesg) {
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure error) {
                mView.complateLoaded();
            }
        });
    }

    // 选择规格
    @Override
    public void getSize(RetailList.RetailDetail retailDetail) {
        // Choosing a size sends no request: the given detail is shown at once and the loading
        // state is cleared right away.
        mView.showSize(retailDetail);
        mView.complateLoaded();
    }
}
