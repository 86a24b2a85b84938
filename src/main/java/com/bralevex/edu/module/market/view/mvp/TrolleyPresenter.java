/*
 * Drives a shopping-cart screen through a view contract. The constructor registers the presenter
 * with the view, and each action method sends one request through APINewUtil's shared instance. In
 * the callback it either updates the cart items passed in or tells the view to refresh. Selection
 * travels as an int code, 1 or 2, which is sent to the server and then written into each item's
 * selected field. The edit and selection callbacks all end with complateLoaded, whether the
 * request succeeded, was rejected or failed, so the view can leave its loading state. prepare
 * forwards to MarketUtils and picks its path by the type string.
 */
package com.bralevex.edu.module.market.view.mvp;

import com.lanvedex.client.kernel.exception.RegexException;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.market.model.MarketUtils;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.model.TrolleyResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TrolleyPresenter implements TrolleyContract.Presenter{


    /**
     * The view is fixed for the presenter's lifetime. Every callback reports back to it and takes
     * its Context from getContextImpl.
     */
    protected final TrolleyContract.View mView;

    public TrolleyPresenter( TrolleyContract.View mView){

        this.mView = mView;
        // Registers this presenter with the view during construction, before any request is made.
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void doDelCart(String[] id) {
        // The ids array is forwarded as given. On success the view is told through delView; the
        // client-error and failure handlers leave the view untouched.
        APINewUtil.getUtil().delCart(id, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                mView.delView();
            }

            @Override
            protected void onClientError(int errorCode, String s) {

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }
        });
    }

    /**
     * Type "2" passes the items, bh codes and retail details to MarketUtils with no listener. Any
     * other type passes the items and product list, and the list that comes back through
     * loadMustData is handed to the view.
     */
    @Override
    public void prepare(List<TrolleyResult> mData, String type, String[] bh, ArrayList<RetailResult> mDataProduct, ArrayList<RetailList.RetailDetail> mDatas) throws RegexException {

        // type must not be null, or equals throws before any preparation starts.
        if(type.equals("2"))
            MarketUtils.prepare(mView.getContextImpl(), mData, bh, mDatas, null);
        else
            MarketUtils.prepare(mView.getContextImpl(), mData, mDataProduct,  new MarketUtils.PreparePreListener() {
                @Override
                public void loadMustData(List<RetailResult> mDatas) {
                    mView.loadProductData(mDatas);
                }
        });
    }

    @Override
    public void doEditCart(final String cart_id, final String quantity, String  is_over_sale) {

       // cart_id and quantity are final so the success callback can report exactly the values that
       // were sent to editView; is_over_sale is only forwarded.
       APINewUtil.getUtil().editCart(cart_id, quantity, is_over_sale, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {

               mView.editView(cart_id, quantity);
               mView.complateLoaded();
            }

            @Override
            protected void onClientError(int errorCode, String s) {

                mView.complateLoaded();

            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                mView.complateLoaded();

            }
        });
    }
    @Override
    public void selectedCart(final TrolleyResult data, String[] ida) {

        // Only this one item's id is sent, even when ida holds many ids.
        String[] ids = new String[]{data.id};

        // The code starts at 2 and becomes 1 when data.id appears in ida. Example: data.id "7"
        // with ida {"3","7"} sends 1, while ida {"3"} sends 2. An empty ida always sends 2.
        int count = 2;
        for(String id:ida){

            if(data.id.equals(id)){
                count = 1;
                break;
            }
        }

        // Copied into a final local so the anonymous callback can read the code that was sent.
        final int selected = count;
        APINewUtil.getUtil().selectedCart(ids, count, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {



            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {



                // The item's selected field changes only after the server accepts the request; on
                // an error or failure it keeps its old value.
                data.selected = selected;
                mView.selectView();
                mView.complateLoaded();
            }

            @Override
            protected void onClientError(int errorCode, String s) {
                mView.complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                mView.complateLoaded();
            }
        });
    }

    @Override
    public void allSelected(final List<TrolleyResult> mDatas, boolean isAll) {

        // Collects every item's id in list order. The code is 1 when isAll is true and 2
        // otherwise, and it is applied to all items alike.
        String[] ids = new String[mDatas.size()];
        final int count = isAll ? 1:2;

        for(int i = 0;i<ids.length;i++){
            ids[i] = mDatas.get(i).id;
        }

        // An empty list sends no request but still calls complateLoaded, so the view leaves its
        // loading state just as it would after a response.
        if(ids.length == 0){
            mView.complateLoaded();
            return;
        }

       APINewUtil.getUtil().selectedCart(ids, count, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()) {
            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {


                // Writes count, the value this call sent, so a selectedCart call made before this
                // response arrives does not change the value written here.
                for(TrolleyResult data:mDatas){

                    data.selected = count;
                }
                mView.selectView();
                mView.complateLoaded();
            }

            @Override
            protected void onClientError(int errorCode, String s) {
                mView.complateLoaded();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                mView.complateLoaded();
            }
        });
    }

    @Override
    public void getCartList(String type, String order_id) {


       // type and order_id are forwarded unchanged. On success the array in result.data goes
       // straight to showTrolley; on an error or failure only complateLoaded is called.
       APINewUtil.getUtil().getCartList(type, order_id,  new WDNewNetServiceCallback<ResponseData<TrolleyResult[]>>(mView.getContextImpl()) {

            @Override
            protected void onSuccess(Call<ResponseData<TrolleyResult[]>> call, Response<ResponseData<TrolleyResult[]>> response, ResponseData<TrolleyResult[]> result) {

                mView.showTrolley(result.data);
            }

            @Override
            protected void onClientError(int errorCode, String s) {

                mView.complateLoaded();

            }

            @Override
            protected void onFailure(Call<ResponseData<TrolleyResult[]>> call, NetworkFailure t) {

                mView.complateLoaded();
            }
        });
    }
}
