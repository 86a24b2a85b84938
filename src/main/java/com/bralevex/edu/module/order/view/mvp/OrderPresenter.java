/*
 * Loads order details through a chain of network calls and reports each result to the view.
 * getOrderDetail uses the new or legacy endpoint depending on order.isNew(), shows the detail,
 * then starts getRefund and getComment. getRefund with type "1" also starts getFahuo. Each step
 * writes its results into the shared mDatas sub-orders and then calls showStatus, so showStatus
 * runs several times as responses arrive, in no fixed order between the parallel requests.
 */
package com.bralevex.edu.module.order.view.mvp;

import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.order.model.CommentResult;
import com.bralevex.edu.module.order.model.FahuoResult;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.model.OrderDetailResult;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.model.RefundResult;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class OrderPresenter implements OrderDetailsContract.Presenter {
    /**
     * This view receives every callback from every request the presenter starts.
     */
    protected final OrderDetailsContract.View mView;

    public OrderPresenter(OrderDetailsContract.View view) {
        mView = view;
        // The presenter registers itself during construction, so the view has it as soon as new
        // OrderPresenter(view) returns.
        mView.setPresenter(this);
    }

    public void orderCancel(String orderSn) {

    }

    @Override
    public void start() {

    }

    @Override
    public void getOrderDetail(final OrderBean order,final ArrayList<OrderSubResult> mDatas) {

        // isNew() decides between getInfo and orderDetail. Both take the order number, total order
        // number and shop_type, and their callbacks are the same.
        if(order.isNew()){

            APINewUtil.getUtil().getInfo(order.getOrderSn(), order.getTotal_order_sn(),order.shop_type, new WDNewNetServiceCallback<ResponseData<OrderDetailResult>>(mView.getContextImpl()) {
                @Override
                protected void onClientError(int errorCode, String errorMsg) {
                    mView.complateLoaded();
                }

                @Override
                protected void onSuccess(Call<ResponseData<OrderDetailResult>> call, Response<ResponseData<OrderDetailResult>> response, ResponseData<OrderDetailResult> result) {
                    // The view is told loading ended before the null check, so the loading state
                    // ends even when data is missing. Null data stops the chain, so no refund or
                    // comment request is made.
                    mView.complateLoaded();
                    if(result.data == null){
                        return;
                    }
                    mView.showOrderDetail(result.data);

                    // The refund and comment requests are started back to back and run at the same
                    // time. Both update the same sub-order items.
                    getRefund(order,order.shop_type,mDatas);
                    getComment(order,mDatas);
                    // This first showStatus runs before any refund or comment result has been
                    // bound.
                    mView.showStatus();
                }

                @Override
                protected void onFailure(Call<ResponseData<OrderDetailResult>> call, NetworkFailure t) {
                    mView.complateLoaded();
                }
            });

        }else {

            APINewUtil.getUtil().orderDetail(order.getOrderSn(), order.getTotal_order_sn(),order.shop_type, new WDNewNetServiceCallback<ResponseData<OrderDetailResult>>(mView.getContextImpl()) {
                @Override
                protected void onClientError(int errorCode, String errorMsg) {
                    mView.complateLoaded();
                }

                @Override
                protected void onSuccess(Call<ResponseData<OrderDetailResult>> call, Response<ResponseData<OrderDetailResult>> response, ResponseData<OrderDetailResult> result) {
                    mView.complateLoaded();
                    if(result.data == null){
                        return;
                    }
                    mView.showOrderDetail(result.data);

                    getRefund(order,order.shop_type,mDatas);
                    getComment(order,mDatas);
                    mView.showStatus();
                }

                @Override
                protected void onFailure(Call<ResponseData<OrderDetailResult>> call, NetworkFailure t) {
                    mView.complateLoaded();
                }
            });

        }



    }

    @Override
    public void getRefund(final OrderBean order, final String type,final ArrayList<OrderSubResult> mDatas) {


        // isNew() decides between refundDetailNew and refundDetail. In the detail chain, type is
        // the order's shop_type.
        if(order.isNew()){

            APINewUtil.getUtil().refundDetailNew(order.getOrderSn(), type, new WDNewNetServiceCallback<ResponseData<RefundResult[]>>(mView.getContextImpl()) {
                // Client errors and failures are ignored here: the view is not updated and
                // complateLoaded is not called.
                @Override
                protected void onClientError(int errorCode, String errorMsg) {

                }

                @Override
                protected void onSuccess(Call<ResponseData<RefundResult[]>> call, Response<ResponseData<RefundResult[]>> response, ResponseData<RefundResult[]> result) {

                    // When type is "1", the shipping list is also requested. Its result is bound
                    // separately in getFahuo.
                    if("1".equals(type)){
                        getFahuo(order,mDatas);
                    }

                    RefundResult[] refunds = result.data;

                    // Every sub-order receives the full refund array together with the type.
                    for (OrderSubResult item : mDatas){
                        item.bindRefund(refunds,type);
                    }
                    // Type "2" redraws the shipping section and any other type redraws the
                    // fragment. For example, type "1" calls showFragment and has already started
                    // getFahuo. Both branches end with showStatus.
                    if(("2").equals(type)){
                        mView.showFahuo();
                        mView.showStatus();
                    }else {
                        mView.showFragment();
                        mView.showStatus();
                    }
                }

                @Override
                protected void onFailure(Call<ResponseData<RefundResult[]>> call, NetworkFailure t) {

                }
            });

        }else {

            APINewUtil.getUtil().refundDetail(order.getOrderSn(), type, new WDNewNetServiceCallback<ResponseData<RefundResult[]>>(mView.getContextImpl()) {
                @Override
                protected void onClientError(int errorCode, String errorMsg) {

                }

                @Override
                protected void onSuccess(Call<ResponseData<RefundResult[]>> call, Response<ResponseData<RefundResult[]>> response, ResponseData<RefundResult[]> result) {

                    if("1".equals(type)){
                        getFahuo(order,mDatas);
                    }

                    RefundResult[] refunds = result.data;

                    for (OrderSubResult item : mDatas){
                        item.bindRefund(refunds,type);
                    }
                    if(("2").equals(type)){
                        mView.showFahuo();
                        mView.showStatus();
                    }else {
                        mView.showFragment();
                        mView.showStatus();
                    }
                }

                @Override
                protected void onFailure(Call<ResponseData<RefundResult[]>> call, NetworkFailure t) {

                }
            });

        }



    }

    @Override
    public void getFahuo(OrderBean order,final ArrayList<OrderSubResult> mDatas) {
        APINewUtil.getUtil().fahuoList(order.getOrderSn(), new WDNewNetServiceCallback<ResponseData<FahuoResult[]>>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<FahuoResult[]>> call, Response<ResponseData<FahuoResult[]>> response, ResponseData<FahuoResult[]> result) {
                FahuoResult[] refunds = result.data;
                // A null or empty shipping list only refreshes the status: nothing is bound and
                // showFahuo is skipped.
                if(refunds == null || refunds.length <= 0){
                    mView.showStatus();
                    return;
                }

                for (OrderSubResult item : mDatas){
                    item.bindFahuo(refunds);
                }

                mView.showFahuo();
                mView.showStatus();
            }

            @Override
            protected void onFailure(Call<ResponseData<FahuoResult[]>> call, NetworkFailure t) {
            }

        });
    }

    @Override
    public void getComment(OrderBean order,final ArrayList<OrderSubResult> mDatas) {
        APINewUtil.getUtil().commentList(order.getOrderSn(), new WDNewNetServiceCallback<ResponseData<CommentResult[]>>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<CommentResult[]>> call, Response<ResponseData<CommentResult[]>> response, ResponseData<CommentResult[]> result) {
                // Unlike the shipping list, the comment array is passed to every sub-order without
                // a null or length check.
                CommentResult[] refunds = result.data;

                for (OrderSubResult item : mDatas){
                    item.bindComment(refunds);
                }

                mView.showStatus();
            }

            @Override
            protected void onFailure(Call<ResponseData<CommentResult[]>> call, NetworkFailure t) {
            }

        });
    }

    @Override
    public void updateSize(final String orderSn,final String[] size,final String[] ids,final ArrayList<OrderSubResult> mDatas){
        // complateLoaded is called for a client error, a success and a failure alike.
        APINewUtil.getUtil().updateSize(orderSn,size, ids, new WDNewNetServiceCallback<ResponseData>(mView.getContextImpl()){
            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mView.complateLoaded();

            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                mView.complateLoaded();

                // Each id is compared against every sub-order, so every item with a matching id is
                // updated. For example, with ids {"7","9"} and size {"M"}, item "7" gets "M",
                // while "9" is skipped because index 1 is not less than size.length.
                for(int i=0;i<ids.length;i++){
                    for (OrderSubResult item : mDatas){
                        if(ids[i].equals(item.id)){
                            if(i < size.length){
                                item.size = size[i];
                            }
                        }
                    }
                }

                // Once the sizes are updated locally, the view redraws without fetching the order
                // again.
                mView.showFragment();
                mView.showStatus();
            }

            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                mView.complateLoaded();

            }
        });
    }
}
