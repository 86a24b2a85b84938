/*
 * Declares the app's shop HTTP API as a Retrofit service interface: product list, detail and stock
 * lookup, cart add/edit/delete/select, delivery addresses, order lists, detail and cancellation,
 * shipping tracking, refunds and a raw file upload. Most methods are form-encoded POSTs on paths
 * relative to the Retrofit base URL, and most wrap their payload in ResponseData. Several methods
 * share one path and differ only in the fields they send; App/ShopCart/add, for example, serves
 * four of them. A caller gets an implementation from Retrofit.create and then runs each returned
 * Call with execute or enqueue; addAddressListRx instead yields an RxJava Observable.
 */
package com.bralevex.edu.core.net.services;

import com.bralevex.edu.core.net.model.AddressListResult;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.net.model.SizeResult;
import com.bralevex.edu.module.market.model.ExternalModel;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.order.model.FahuoResult;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.model.OrderDetailResult;
import com.bralevex.edu.module.order.model.RefundLogisticsResult;
import com.bralevex.edu.module.order.model.RefundResult;
import com.bralevex.edu.module.personal.model.StudentModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface APIShopService {

    /**
     * 根据订单单号 查询物流信息
     *
     * @param orderSn
     * @return
     */
    @Deprecated
    @GET("api/wuLiu")
    Call<ResponseBody> getWuliu(@Query("order_sn") String orderSn);

    /**
     * 根据订单单号 查询物流信息
     *
     * @param orderSn
     * @return
     */
    @POST("http://desk.vendor.example/seeding/wuLiu/{order_sn}")
    @Deprecated
    Call<ResponseData> getWulius(@Path("order_sn") String orderSn);

    /**
     * 查询物流信息
     *
     * @param kuaidi_sn
     * @return
     */
    @FormUrlEncoded
    @POST("App/Order/getWuLiu")
    Call<ResponseData> getPreWulius(@Field("kuaidi") String kuaidi_sn);

    /**
     * 物流跟踪列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("App/Refund/getRefundOrder")
    Call<ResponseData<RefundLogisticsResult[]>> getRefundOrder(@Field("order_sn") String order_sn);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL. The caller builds the RequestBody, including its content type. The raw
     * ResponseBody it returns must be closed by whoever reads it.
     */
    @POST("/devupload.php")
    @Deprecated
    Call<ResponseBody> uploadfile(@Body RequestBody requestBody);


    /******************************
     * 假发商品
     *************************************************************/


    /**
     * 获取假发列表
     *
     *
     * @return
     */
    @POST("app/Retail/fashion_list")
    Call<ResponseData<RetailList.RetailDetail[]>> retailList();

    /**
     * 获取假发详情页
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/Retail/fashion_info")
    Call<ResponseData<ExternalModel>> getDetail(@Field("id") String id);


    /**
     * 获取假发规格
     *
     * @return
     */
    @FormUrlEncoded
    @POST("App/Retail/stock")
    Call<ResponseData<RetailList.Size[]>> getSize(@Field("id") String id, @Field("type") String type);

    /**
     * 获取假发规格
     *
     * @return
     */
    @Deprecated
    @FormUrlEncoded
    @POST("App/Retail/details")
    Call<ResponseData<RetailList.Size[]>> getSize(@Field("code") String code);

    /**
     * 加入购物车
     *
     * @return
     */
    @FormUrlEncoded
    @POST("App/ShopCart/add")
    Call<ResponseData> addCart(@Field("product_id") String product_id, @Field("size") String good_size, @Field("num") String num,@Field("type") String type);

    /**
     * 获取虚拟订单列表
     *
     * @return
     */
    @Deprecated
    @POST("App/Order/fictitious_order_list")
    Call<ResponseData<OrderBean[]>> getFicOrderList();

    /**
     * 立即购买
     *
     * @return
     */
    @Deprecated
    @FormUrlEncoded
    @POST("App/ShopCart/immediatelyBuy")
    Call<ResponseData<TrolleyResult>> addNoCart(@Field("sell_config_id") String product_id, @Field("feature") String good_size, @Field("product_num") String num,@Field("type") String type,@Field("p_d_id") String p_d_id);

    /**
     * 获取购物车列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("App/ShopCart/cart_list")
    Call<ResponseData<TrolleyResult[]>> getCartList(@Field("type") String type, @Field("address_id") String address_id);

    /**
     * 获取购物车列表
     *
     * @return
     */
    @Deprecated
    @FormUrlEncoded
    @POST("App/ShopCart/cart_list")
    Call<ResponseData<TrolleyResult[]>> getCartList(@Field("type") String type, @Field("order_id") String order_id, @Field("address_id") String address_id);

    /**
     * 获取地址列表
     *
     * @return
     */
    @POST("App/Address/getAddressList")
    Call<ResponseData<AddressListResult.AddressResult[]>> getAddressList();

    /**
     * 修改地址列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("App/Address/addAddress")
    Call<ResponseData<AddressListResult.AddressResult[]>> editAddressList(@Field("name") String name, @Field("phone") String phone, @Field("province") String province, @Field("city") String city, @Field("area") String area, @Field("detail") String detail, @Field("default") String isdefault, @Field("id") String id);

    /**
     * 添加地址列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("App/Address/addAddress")
    Call<ResponseData<AddressListResult.AddressResult>>
    addAddressList(@Field("name") String name, @Field("phone") String phone, @Field("province") String province, @Field("city") String city, @Field("area") String area, @Field("detail") String detail, @Field("default") String isdefault);

    /**
     * 添加地址列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("App/Address/addAddress")
    Observable<Response<ResponseData<AddressListResult.AddressResult>>>
    addAddressListRx(@Field("name") String name, @Field("phone") String phone, @Field("province") String province, @Field("city") String city, @Field("area") String area, @Field("detail") String detail, @Field("default") String isdefault);


    /**
     * 删除地址列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("App/Address/delAddress")
    Call<ResponseData>
    delAddressList(@Field("id") String id);

    /**
     * 删除购物车
     *
     * @param goodIds
     * @return
     */
    @FormUrlEncoded
    @POST("App/ShopCart/del")
    Call<ResponseData> delCart(@Field("ids[]") String[] goodIds);

    /**
     * 修改购物车数量
     *
     * @param goodId
     * @param num
     * @return
     */
    @FormUrlEncoded
    @POST("App/ShopCart/edit")
    Call<ResponseData> editCart(@Field("id") String goodId, @Field("num") String num);

    /**
     * 修改购物车数量
     *
     * @param goodId
     * @param num
     * @return
     */
    @Deprecated
    @FormUrlEncoded
    @POST("App/ShopCart/edit")
    Call<ResponseData> editCart(@Field("id") String goodId, @Field("feature[]") String[] feature, @Field("num") String num,@Field("p_d_id") String p_d_id);

    /**
     * 选中购物车中的商品
     *
     * @param cartIds
     */
    @FormUrlEncoded
    @POST("App/ShopCart/goodsselected")
    Call<ResponseData> selectedCart(@Field("id[]") String[] cartIds, @Field("selected") int check);

    /**
     * 获取假发订单列表
     *
     * @return
     */
    @POST("App/Order/order_list")
    Call<ResponseData<OrderBean[]>> orderList();

    /**
     * 获取假发订单详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("App/Order/get_sizeorder")
    Call<ResponseData<OrderDetailResult>> orderDetail(@Field("order_sn") String order_sn,@Field("total_order_sn") String total_order_sn);

    /**
     * 取消订单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("App/Order/cancel_order")
    Call<ResponseData> orderCancel(@Field("order_sn") String order_sn,@Field("total_order_sn") String total_order_sn);

    /**
     * 获取横幅
     *
     * @return
     */
    @POST("app/retail/size_order")
    Call<ResponseData<BannerDetail[]>> getBanner();

    /**
     * 提交购物车
     *
     * @return
     */
    @FormUrlEncoded
    @POST("App/Order/retailcartpost")
    Call<ResponseData> postCart(@Field("type") String type, @Field("address_id") String address_id, @Field("sizeorder_id") String sizeorder_id);

    /**
     * 自购立即提交购物车
     *
     * @return
     */
    @Deprecated
    @FormUrlEncoded
    @POST("App/Order/immediatelyBuySubmit")
    Call<ResponseData> postCartNoTrolley(@Field("sell_config_id") String product_id, @Field("feature") String good_size, @Field("product_num") String num, @Field("address_id") String address_id, @Field("p_d_id") String p_d_id);

    /**
     * 获取假发订单购物车列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("App/shopCart/sizeorder_cart")
    Call<ResponseData<TrolleyResult[]>> getSizeList(@Field("order_id") String orderId, @Field("address_id") String addressId);

    /**
     * 提交假发订单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("App/Order/sizecart_order")
    Call<ResponseData> postSize(@Field("sizeorder_id") String orderId, @Field("address_id") String addressId);

    /**
     * 提交假发订单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("App/Order/sizecart_order")
    Call<ResponseData> postSize(@Field("sizeorder_id") String orderId, @Field("name") String name,@Field("phone") String phone);

    /**
     * 计算尺寸
     *
     * @return
     */
    @Deprecated
    @POST("app/Retail/computing_size")
    Call<ResponseData<SizeResult[]>> getSize();

    /**
     * 获取试发订单列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/presell/get_sizeorder")
    Call<ResponseData<RetailResult[]>> getPresell(@Field("order_id") String orderId);

    /**
     * 获取试发订单列表
     *
     * @return
     */
    @Deprecated
    @FormUrlEncoded
    @POST("app/presell/get_sizeorder_single")
    Call<ResponseData<RetailList.RetailDetail[]>> getPresellSingle(@Field("order_id") String orderId);

    /**
     * 获取试发订单列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/presell/get_sizeorder_out")
    Call<ResponseData<RetailResult[]>> getRecommendList1(@Field("order_id") String orderId);

    /**
     * 获取发货单详情
     *
     * @param order_sn
     * @return
     */
    @FormUrlEncoded
    @POST("App/Order/retailSendDetails")
    Call<ResponseData<FahuoResult[]>> getPreFahuo(@Field("order_sn") String order_sn);

    /**
     * 获取退货单详情
     *
     * @param order_sn
     * @return
     */
    @FormUrlEncoded
    @POST("App/Refund/getRefundDetail")
    Call<ResponseData<RefundResult[]>> refundDetail(@Field("order_sn") String order_sn, @Field("shop_type") String type);

    /**
     * 获取退货单详情
     *
     * @param order_sn
     * @return
     */
    @FormUrlEncoded
    @POST("App/Refund/getRefundDetail")
    Call<ResponseData<RefundResult[]>> refundDetail(@Field("order_sn") String order_sn, @Field("shop_type") String type, @Field("refund_sn") String refund_sn);

    /**
     * 申请退货
     *
     * @param type
     * @param fashion_info_id         退款表里的商品标题ID
     * @param order_type            1：假发类；2：成衣类
     * @param refundMoney           退款金额
     * @param resion                退货原因
     * @param details_reason        详情原因
     * @return
     */
    @Deprecated
    @FormUrlEncoded
    @POST("App/Refund/addRefund")
    Call<ResponseData> addRefund(@Field("type") String type, @Field("fashion_info_id") String fashion_info_id, @Field("order_type") String order_type, @Field("refund_money") String refundMoney, @Field("resion") String resion, @Field("details_reason") String details_reason,@Field("chi_ma") String chi_ma, @Field("address_id") String addressId);


    /**
     * 获取退货列表
     *
     * @return
     */
    @POST("App/Refund/getRefundList")
    Call<ResponseData<RefundResult[]>> refundList();


    /**
     * 提交退货
     *
     * @param data
     * @return
     */
    @FormUrlEncoded
    @POST("App/Refund/batchRefund")
    Call<ResponseData> addRefunds(@Field("data") String data);


    /**
     * 提交退货
     *
     * @param body
     * @return
     */
    @Deprecated
    @POST("App/Refund/batchOrderRefund")
    Call<ResponseData> addRefundsJ(@Body RequestBody body);


    /**
     * 修改成衣的订单规格
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("App/Order/modify_size")
    Call<ResponseData<String[]>> modifySize(@Field("id") String id);

    /**
     * 修改成衣的购物车
     *
     * @param size
     * @return
     */
    @FormUrlEncoded
    @POST("App/Order/update_size")
    Call<ResponseData> updateSize(@Field("type") String type, @Field("size") String size, @Field("id[]") String[] id);

    /**
     * 添加快递单号
     *
     * @param ids
     * @param shop_type
     * @param kuaidi_sn
     * @param kuaidi_company
     * @param order_sn
     * @return
     */
    @FormUrlEncoded
    @POST("App/Refund/addAllExpressinfo")
    Call<ResponseData> addExpress(@Field("ids") String ids, @Field("shop_type") String shop_type, @Field("kuaidi_sn") String kuaidi_sn, @Field("kuaidi_company") String kuaidi_company, @Field("order_sn")String order_sn,@Field("refund_sn")String refund_sn);

    /**
     * 获取授权码
     *
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("App/Student/get_code")
    Call<ResponseData> getCode(@Field("codestring") String code);

    /**
     * 获取客户列表
     *
     * @return
     */
    @GET("app/Student/getStudentList")
    Call<ResponseData<StudentModel[]>> getStudentList();

    /**
     * 获取规格
     *
     * @return
     */
    @Deprecated
    @FormUrlEncoded
    @POST("app/Retail/get_size")
    Call<ResponseData> calcSize(@FieldMap Map<String, String> map);

    /**
     * 加入其他类购物车
     *
     * @return
     */
    @Deprecated
    @FormUrlEncoded
    @POST("App/ShopCart/add")
    Call<ResponseData> addCartExternal(@Field("product_id") String product_id, @Field("feature[]") String[] good_size, @Field("num") String num,@Field("type") String type,@Field("p_d_id") String p_d_id);

    /**
     * 按客户单加入购物车
     *
     * @return
     */
    @Deprecated
    @FormUrlEncoded
    @POST("App/ShopCart/add")
    Call<ResponseData> addSizeCartSingle(@Field("product_id") String product_id, @Field("size") String good_size, @Field("num") String num,@Field("type") String type,@Field("sizeorder_id") String order_id);

    /**
     * 按客户单加入购物车
     *
     * @return
     */
    @FormUrlEncoded
    @POST("App/ShopCart/add")
    Call<ResponseData> addSizeCart(@Field("product_id") String product_id, @Field("size") String good_size, @Field("num") String num,@Field("type") String type,@Field("sizeorder_id") String order_id);

    /**
     * 取消售后
     *
     * @param type                    1：假发类；2：成衣类
     * @param fashion_info_id         产品ID
     * @param refund_sn               售后订单号
     * @return
     */
    @FormUrlEncoded
    @POST("App/Refund/cancelrefund")
    Call<ResponseData> cancelrefund(@Field("type") String type, @Field("fashion_info_id")String fashion_info_id, @Field("refund_sn")String refund_sn);

}
