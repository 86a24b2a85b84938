/*
 * Drives the market screen for one order: it fetches presale and recommended products and adds,
 * edits and deletes that order's cart entries, pushing each result to the view. Every operation is
 * one asynchronous request whose callback calls back into the view. Add, edit and delete each end
 * by calling getCartList, so the view's cart is reloaded from the server instead of being patched
 * locally. Cart requests here always pass type "1" together with the order id.
 */
package com.bralevex.edu.module.market.view.mvp;

import com.lanvedex.client.kernel.gson.GsonHelper;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.model.TrolleyResult;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MarketPrePresenter implements MarketPreContract.Presenter
{
    protected final MarketPreContract.View mView;

    /**
     * Registers itself with the view during construction, so the view can call this presenter as
     * soon as the constructor returns.
     */
    public MarketPrePresenter(MarketPreContract.View view)
    {
        mView = view;
        mView.setPresenter(this);
    }

    //获取预售商品
    @Override
    public void getPresell(String order_id) {
        // The body is read without a type, so its data may come back as a map or as a list, and
        // the callback branches on which.
        APINewUtil.getUtil().getPresellSelf(order_id, new WDNewNetServiceCallback<ResponseData>(mView.getContext()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData body) {
                try {
                    // A map is only checked for its "error" field. When that field equals "-5" the
                    // view shows its tip. Any other map leaves the view unchanged.
                    if (body.data instanceof Map) {
                        if ("-5".equals(new JSONObject(GsonHelper.mapToJson((Map) body.data)).optString("error"))) {
                            mView.showTip();
                        }
                    } else {
                        // Any data that is not a map is cast to a list. Because the body was
                        // parsed without a type, the entries are written out as JSON text and
                        // parsed back as RetailResult[], so the view receives a typed array.
                        List<RetailResult> products = (List<RetailResult>) body.data;
                        JSONArray selfS = new JSONArray(GsonHelper.listToJson(products));
                        RetailResult[] pd = GsonHelper.getDeserializer().fromJson(selfS.toString(), RetailResult[].class);

                        mView.showProducts(pd);
                    }
                } catch (JSONException e) {
                    // A payload that cannot be parsed is only printed, so the view shows neither
                    // products nor the tip.
                    e.printStackTrace();
                }

            }

            @Override
            protected void onClientError(int statusCode, String errorMesg) {
                mView.complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure error) {
                mView.complateLoaded();
            }
        });
    }

    //获取推荐商品
    @Override
    public void getRecommendList(String order_id) {
        // This response is typed, so the data goes straight to the view. Success and both error
        // paths clear the loading state.
        APINewUtil.getUtil().getRecommendList(order_id, new WDNewNetServiceCallback<ResponseData<RetailResult[]>>(mView.getContext()) {
            @Override
            protected void onSuccess(Call<ResponseData<RetailResult[]>> call, Response<ResponseData<RetailResult[]>> response, ResponseData<RetailResult[]> body) {
                mView.showRecommends(body.data);
                mView.complateLoaded();
            }

            @Override
            protected void onClientError(int statusCode, String errorMesg) {
                mView.complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData<RetailResult[]>> call, NetworkFailure error) {
                mView.complateLoaded();
            }
        });
    }

    //添加购物车
    @Override
    public void addCart(String pid, String size, String num, String order_id) {
        // The arguments after num are the cart type "1", the order id and an empty is_over_sale.
        // On success the cart reload is only started and the popup closes without waiting for it;
        // the reload's own callback clears the loading state.
        APINewUtil.getUtil().addCart(pid, size, num, "1", order_id, "", new WDNewNetServiceCallback<ResponseData>(mView.getContext()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData body) {
                mView.doAnim();
                getCartList(order_id);
                // 关闭规格框
                mView.hidePopup();
            }

            @Override
            protected void onClientError(int statusCode, String errorMesg) {
                mView.complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure error) {
                mView.complateLoaded();
            }
        });
    }

    //编辑购物车
    @Override
    public void editCart(String cart_id, String cart_num, final String order_id, final boolean isplus) {
        // The add animation plays only when isplus is true, so a quantity decrease reloads without
        // it.
        APINewUtil.getUtil().editCart(cart_id, cart_num, "", new WDNewNetServiceCallback<ResponseData>(mView.getContext()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData body) {
                if (isplus) {
                    mView.doAnim();
                }
                getCartList(order_id);
                // 关闭规格框
                mView.hidePopup();
            }

            @Override
            protected void onClientError(int statusCode, String errorMesg) {
                mView.complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure error) {
                mView.complateLoaded();
            }
        });
    }

    //删除购物车
    @Override
    public void delCart(String[] ids, final String order_id) {
        APINewUtil.getUtil().delCart(ids, new WDNewNetServiceCallback<ResponseData>(mView.getContext()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData body) {
                getCartList(order_id);
                mView.hidePopup();
            }

            // A client error on delete makes no view call; only a network failure calls
            // complateLoaded.
            @Override
            protected void onClientError(int statusCode, String errorMesg) {

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure error) {
                mView.complateLoaded();
            }
        });
    }

    //获取购物车列表
    @Override
    public void getCartList(String order_id) {
        // add, edit and delete all end with this reload. A successful reload both shows the cart
        // and clears the loading state.
        APINewUtil.getUtil().getCartList("1", order_id,new WDNewNetServiceCallback<ResponseData<TrolleyResult[]>>(mView.getContext()) {
            @Override
            protected void onSuccess(Call<ResponseData<TrolleyResult[]>> call, Response<ResponseData<TrolleyResult[]>> response, ResponseData<TrolleyResult[]> body) {
                // 完成加购物车动作
                mView.showTrolley(body.data);
                mView.complateLoaded();
            }

            // A client error makes no view call, so the view keeps the cart it already shows.
            @Override
            protected void onClientError(int statusCode, String errorMesg) {

            }

            // A network failure on reload clears the loading state; add, edit and delete all
            // depend on this call to finish.
            @Override
            protected void onFailure(Call<ResponseData<TrolleyResult[]>> call, NetworkFailure error) {
                mView.complateLoaded();
            }
        });
    }

    /**
     * start loads nothing. Loading begins only when the view calls one of the fetch methods.
     */
    @Override
    public void start()
    {
    }
}
