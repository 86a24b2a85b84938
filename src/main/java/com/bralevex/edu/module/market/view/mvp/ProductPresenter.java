/*
 * Handles the product screen's cart actions for both the general cart and an order's cart from one
 * class: an empty order id selects type "2", and any other id selects type "1". Add, edit and
 * delete each send one asynchronous request. On success each reloads the cart with a flag of true,
 * isplus or false, which reaches showTrolley. There is no animation or popup handling here.
 * complateLoadedPri is called only on error paths, since a successful reload never calls it.
 */
package com.bralevex.edu.module.market.view.mvp;

import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.market.model.TrolleyResult;

import retrofit2.Call;
import retrofit2.Response;

public class ProductPresenter implements ProductContract.Presenter {
    protected final ProductContract.View mView;

    public ProductPresenter(final ProductContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void getCartList(final String order_id, final boolean... con) {
        // The emptiness test picks the cart type. An empty order_id gives "2"; a non-empty one
        // such as "12" gives "1" and the id is sent as well.
        APINewUtil.getUtil().getCartList(StringUtil.isEmpty(order_id) ? "2" : "1", order_id, new WDNewNetServiceCallback<ResponseData<TrolleyResult[]>>(mView.getContextImpl()) {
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
                mView.complateLoadedPri();
            }
        });
    }

    @Override
    public void addCart(String pid, String cart_size, String cart_num, final String order_id) {
        // The same emptiness test picks the type, and is_over_sale is always sent empty. Success
        // only starts the reload with true, so the view's update arrives through showTrolley.
        APINewUtil.getUtil().addCart(pid, cart_size, cart_num, StringUtil.isEmpty(order_id) ? "2" : "1", order_id, "", new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData body) {
                // 完成加购物车动作, 更新购物车数据
                getCartList(order_id, true);
            }

            @Override
            protected void onClientError(int statusCode, String errorMesg) {
                mView.complateLoadedPri();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure error) {
                mView.complateLoadedPri();
            }
        });
    }

    @Override
    public void editCart(String pid, String cart_num, final String order_id, final boolean isplus) {
        // is_over_sale is sent empty. Both error paths clear the loading state, and success
        // reloads with isplus.
        APINewUtil.getUtil().editCart(pid, cart_num, "", new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int statusCode, String mesg) {
                mView.complateLoadedPri();
            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData body) {
                // 完成购物车编辑动作, 更新购物车数据
                getCartList(order_id, isplus);
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure error) {
                mView.complateLoadedPri();
            }
        });
    }

    @Override
    public void delCart(String[] ids, final String order_id) {
        APINewUtil.getUtil().delCart(ids, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData body) {
                // 完成购物车删除动作, 更新购物车数据
                getCartList(order_id, false);
            }

            // A client error on delete makes no view call. Only a network failure calls
            // complateLoadedPri.
            @Override
            protected void onClientError(int statusCode, String errorMesg) {
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure error) {
                mView.complateLoadedPri();
            }
        });
    }
}
