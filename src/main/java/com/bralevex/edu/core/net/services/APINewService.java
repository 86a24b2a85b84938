/*
 * Declares, for Retrofit, the app's HTTP endpoints: each method maps one request to a Call that
 * the caller runs with execute or enqueue, and most replies are parsed into ResponseData carrying
 * a typed payload. Requests take one of three shapes: form fields under @FormUrlEncoded, a
 * caller-built RequestBody under @Body, or file parts under @Multipart. Several paths serve more
 * than one method. For example, system/article/index sits behind four methods that differ only by
 * the name query, and some overloads send different field sets to the same path. Paths resolve
 * against the Retrofit base URL, except absolute URLs, which go to their own hosts, and paths
 * starting with a slash, which resolve from the host root.
 */
package com.bralevex.edu.core.net.services;

import com.bralevex.edu.core.net.model.AdResult;
import com.bralevex.edu.core.net.model.AddressListResult;
import com.bralevex.edu.core.net.model.AppUpdateResult;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.net.model.HtmlData;
import com.bralevex.edu.core.net.model.Login2Result;
import com.bralevex.edu.core.net.model.PayInfo;
import com.bralevex.edu.core.net.model.PayResult1;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.net.model.QuickResult;
import com.bralevex.edu.core.net.model.RefreshTokenResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.net.model.SchoolResult;
import com.bralevex.edu.core.net.model.UserBaseInfo;
import com.bralevex.edu.core.net.model.UserSettingsInfo;
import com.bralevex.edu.module.base.model.BelongModel;
import com.bralevex.edu.module.base.model.PageModel;
import com.bralevex.edu.module.community.model.DemoModel;
import com.bralevex.edu.module.market.model.ExternalModel;
import com.bralevex.edu.module.market.model.MarketPureResult;
import com.bralevex.edu.module.market.model.ProductCommentModel;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.model.SupplementModel;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.message.model.AdviseDetailsModel;
import com.bralevex.edu.module.message.model.AdviseModel;
import com.bralevex.edu.module.message.model.LogisticsMsgBean;
import com.bralevex.edu.module.message.model.MessageSystemModel;
import com.bralevex.edu.module.message.model.MessageTitleBean;
import com.bralevex.edu.module.order.model.CommentResult;
import com.bralevex.edu.module.order.model.FahuoResult;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.model.OrderDetailResult;
import com.bralevex.edu.module.order.model.OrderQuickDetailResult;
import com.bralevex.edu.module.order.model.OrderQuickListResult;
import com.bralevex.edu.module.order.model.RefundLogisticsResult;
import com.bralevex.edu.module.order.model.RefundResult;
import com.bralevex.edu.module.personal.model.LogoutResult;
import com.bralevex.edu.module.personal.model.StudentModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface APINewService {
    /**
     * 获取验证码1（用作忘记密码找回密码）
     */
    @FormUrlEncoded
    @POST("user/login/vcode")
    Call<ResponseData> forgetPwdStep1(
            @Field("mobile") String mobile,
            @Field("single") String single
    );

    /**
     * 登录接口account_login
     */
    @FormUrlEncoded
    @POST("user/login/accountLogin")
    Call<ResponseData<Login2Result>> login(
            @Field("username") String username,
            @Field("password") String password
    );

    /**
     * account_register 注册
     */
    @FormUrlEncoded
    @POST("user/register/accountRegister")
    Call<ResponseData<Login2Result>> registerNew(
            @Field("mobile") String mobile,
            @Field("vcode") String vcode,
            @Field("is_agree") int is_agree,
            @Field("username") String username,
            @Field("new_pwd") String new_pwd,
            @Field("confirm_pwd") String confirm_pwd
    );

    /**
     * check_vcode 绑定提交正确的验证码
     */
    @FormUrlEncoded
    @POST("user/login/checkVcode")
    Call<ResponseData> checkVcode(
            @Field("mobile") String mobile,
            @Field("vcode") String vcode
    );

    /**
     * 设置推送token
     */
    @FormUrlEncoded
    @POST("user/member/saveUserGeTuiId")
    Call<ResponseData> saveUserGeTuiId(
            @Field("ge_tui_id") String ge_tui_id
    );

    /**
     * 删除推送token
     */
    @POST("user/member/deleteUserGeTuiId")
    Call<ResponseData> deleteUserGeTuiId();

    /**
     * 获取购物车商品列表
     */
    @GET("shop/shopCart/retailCart")
    Call<ResponseData<TrolleyResult[]>> getCartList(
            @Query("type") String type,
            @Query("address_id") String address_id

    );

    /**
     * 创建订单（包含购物车中传过来的所有商品，包括下现货的商品）
     */
    @FormUrlEncoded
    @POST("shop/retail/submitCart")
    Call<ResponseData> postCart(
            @Field("address_id") String address_id,
            @Field("remark") String remark
    );

    /**
     * 设置尺码
     */
    @FormUrlEncoded
    @POST("shop/preSell/submitCart")
    Call<ResponseData> postSize(
            @Field("order_id") String order_id,
            @Field("address_id") String address_id,
            @Field("remark") String remark
    );

    /**
     * 修改尺码
     */
    @FormUrlEncoded
    @POST("shop/preSell/submitCart")
    Call<ResponseData> postSize(
            @Field("order_id") String order_id,
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("remark") String remark
    );

    /**
     * 轮播图
     */
    @GET("shop/preSell/getList")
    Call<ResponseData<BannerDetail[]>> getBanner();

    /**
     * 商品详情
     */
    @GET("shop/preSell/getProductDetail")
    Call<ResponseData<RetailResult>> getPreDetail(
            @Query("config_id") String config_id
    );

    /**
     * 获取定金、尾款以及下现货的商品信息
     */
    @GET("shop/order/getList")
    Call<ResponseData<OrderBean[]>> orderList();

    /**
     * 取消商品
     */
    @FormUrlEncoded
    @POST("shop/order/cancelOrder")
    Call<ResponseData> orderCancel(
            @Field("order_sn") String order_sn,
            @Field("total_order_sn") String total_order_sn
    );

    /**
     * 获取定金以及下现货的商品详情信息
     */
    @GET("shop/order/getDetail")
    Call<ResponseData<OrderDetailResult>> orderDetail(
            @Query("order_sn") String order_sn,
            @Query("total_order_sn") String total_order_sn,
            @Query("type") String type
    );

    /**
     * 已确定订单号获取物流信息
     */
    @GET("shop/order/getLogistics")
    Call<ResponseData> getPreWulius(
            @Query("logistics_order_sn") String order_sn
    );

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("user/member/feedback")
    Call<ResponseData> setUserBack(
            @Field("content") String msg
    );

    /**
     * 保存用户明细信息
     */
    @FormUrlEncoded
    @POST("user/member/saveDocument")
    Call<ResponseData> saveDocument(
            @Field("gender") String gender,
            @Field("school") String school,
            @Field("phoneNumber") String phonenumber,
            @Field("classAndGrade") String classandgrade,
            @Field("source") String source,
            @Field("orderList") String orderlist,
            @Field("webUserId") String webuserid,
            @Field("name") String name
    );

    /**
     * 获取商品评论列表
     */
    @GET("shop/fashion/productCommentList")
    Call<ResponseData<ProductCommentModel[]>> getCommentList(
            @Query("fashion_id") String fashion_id,
            @Query("sell_id") String sell_id,
            @Query("shop_type") String shop_type
    );

    /**
     * 获取商品规格信息
     */
    @GET("shop/fashion/getProductSpecInfo")
    Call<ResponseData> getProductSpecInfo(
            @Query("product_code") String product_code
    );

    /**
     * 外接系统获取信息流  GET/getIPCContent
     */
    @GET("test/getIPCContent")
    Call<ResponseData<DemoModel[]>> fetchInfoDemoList();

    /**
     * 获取所有历史订单id
     */
    @GET("shop/order/getOrderSnList")
    Call<ResponseData<String[]>> getOrderSnList();

    /**
     * 获取快速支付订单的详情信息
     */
    @GET("shop/quickPay/getOrderDetail ")
    Call<ResponseData<OrderQuickDetailResult>> getQuickOrderDetail(
            @Query("sn") String sn
    );

    /**
     * 获取快速支付订单列表
     */
    @GET("shop/quickPay/getOrderList")
    Call<ResponseData<OrderQuickListResult[]>> getQuickOrderList();

    /**
     * 获取支付信息
     *
     * @param type           支付方式
     * @param user_order_id  订单id
     * @param total_order_sn 定金编号
     * @param order_type     订单类型
     */
    @FormUrlEncoded
    @POST("shop/pay/prepay")
    Call<ResponseData<PayInfo>> fetchPayInfo(
            @Field("type") String type,
            @Field("user_order_id") String user_order_id,
            @Field("total_order_sn") String total_order_sn,
            @Field("order_type") String order_type
    );

    /**
     * 判断支付结果
     */
    @GET("shop/pay/resPay")
    Call<ResponseData<PayResult1>> resultPay(
            @Query("order_sn") String sn,
            @Query("total_order_sn") String total_order_sn
    );

    /**
     * 快速支付界面信息
     */
    @GET("shop/quickPay/getList")
    Call<ResponseData<QuickResult>> quickList();

    /**
     * 快速支付预支付
     *
     * @param quick_pay_id 订单id
     * @param pay_amount   支付金额
     * @param order_sn     订单号
     */
    @FormUrlEncoded
    @POST("shop/quickPay/prePay")
    Call<ResponseData<PayInfo>> quickPrePay(
            @Field("quick_pay_id") String quick_pay_id,
            @Field("type") String type,
            @Field("pay_amount") String pay_amount,
            @Field("order_sn") String order_sn
    );

    /**
     * 快速支付预支付
     *
     * @param quick_pay_id      订单id
     * @param pay_amount        支付金额
     * @param order_sn          订单号
     * @param relation_order_sn 关联订单号
     * @param remark            备注
     */
    @FormUrlEncoded
    @POST("shop/quickPay/prePay")
    Call<ResponseData<PayInfo>> quickPrePay(
            @Field("quick_pay_id") String quick_pay_id,
            @Field("type") String type,
            @Field("pay_amount") String pay_amount,
            @Field("order_sn") String order_sn,
            @Field("quick_pay_item_id") String quick_pay_item_id,
            @Field("relation_order_sn") String relation_order_sn,
            @Field("remark") String remark
    );

    /**
     * 判断快速支付结果
     */
    @GET("shop/quickPay/resPay")
    Call<ResponseData<PayResult1>> quickResultPay(
            @Query("sn") String sn
    );

    /**
     * 订单评论列表
     */
    @GET("shop/fashion/orderCommentList")
    Call<ResponseData<CommentResult[]>> productCommentOrderSnList(
            @Query("order_sn") String order_sn
    );

    /**
     * 获取服装列表
     */
    @GET("shop/retail/fashionList")
    Call<ResponseData<RetailList.RetailDetail[]>> retailList();

    /**
     * 获取首页插图
     */
    @GET("shop/index/indexPure")
    Call<ResponseData<MarketPureResult>> shopIndexIllustration();

    /**
     * 获取服装分类和服装
     */
    @GET("shop/retail/fashionListPaging")
    Call<ResponseData<RetailList>> retailListPaging(
            @Query("page") String page
    );

    /**
     * 获取服装分类外接地址
     */
    @GET("shop/retail/fashionInfo")
    Call<ResponseData<ExternalModel>> getDetail(
            @Query("sell_config_id") String sell_config_id
    );

    /**
     * 获取地址列表
     */
    @GET("user/address/getAddressList")
    Call<ResponseData<AddressListResult.AddressResult[]>> getAddressList();

    /**
     * 删除地址列表某个地址
     */
    @FormUrlEncoded
    @POST("user/address/deleteAddress")
    Call<ResponseData> delAddressList(
            @Field("id") String id
    );

    /**
     * 修改地址列表某个地址
     */
    @FormUrlEncoded
    @POST("user/address/saveAddress")
    Call<ResponseData<AddressListResult.AddressResult[]>> editAddressList(
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("detail") String detail,
            @Field("default") String postdefault,
            @Field("id") String id
    );

    /**
     * 新增地址列表某个地址
     */
    @FormUrlEncoded
    @POST("user/address/saveAddress")
    Call<ResponseData<AddressListResult.AddressResult>> addAddressList(
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("detail") String detail,
            @Field("default") String postdefault
    );

    /**
     * 获取意见反馈列表
     */
    @GET("user/member/feedBackList")
    Call<ResponseData<AdviseModel[]>> getAdviseList();

    /**
     * 获取意见反馈详情
     */
    @GET("user/member/feedBackInfo")
    Call<ResponseData<AdviseDetailsModel>> getAdviseDetails(
            @Query("feedback_id") String feedback_id
    );

    /**
     * 回复意见反馈
     */
    @FormUrlEncoded
    @POST("user/member/feedbackReply")
    Call<ResponseData<AdviseModel>> setAdviseReply(
            @Field("feedback_id") String feedback_id,
            @Field("content") String content
    );

    /**
     * 意见反馈评分
     */
    @FormUrlEncoded
    @POST("user/member/feedbackScore")
    Call<ResponseData> getAdviseScore(
            @Field("feedback_id") String feedback_id,
            @Field("score") String score,
            @Field("is_solved") String is_solved
    );

    /**
     * 删除意见反馈
     */
    @FormUrlEncoded
    @POST("user/member/deleteFeedback")
    Call<ResponseData> getAdviseDel(
            @Field("feedback_id") String feedback_id
    );

    /**
     * 更新退款物流信息
     * shop/refund/addExpressNo
     */
    @POST("shop/refund/addExpressNo")
    Call<ResponseData> addExpress(@Body RequestBody requestBody);

    /**
     * 申请退款
     * shop/refund/addRefunds
     */
    @POST("shop/refund/addRefunds")
    Call<ResponseData> addRefunds(@Body RequestBody requestBody);

    /**
     * 更新退款物流信息(新)
     * shop/afterSales/addExpressNo
     */
    @POST("shop/afterSales/addExpressNo")
    Call<ResponseData> addExpressNew(@Body RequestBody requestBody);

    /**
     * 关闭工单
     * shop/afterSales/closeRefunds
     */
    @GET("shop/afterSales/closeRefunds")
    Call<ResponseData> closeRefunds();

    /**
     * 申请退款(新)
     * shop/afterSales/addRefunds
     */
    @POST("shop/afterSales/addRefunds")
    Call<ResponseData> addRefundsNew(@Body RequestBody requestBody);

    /**
     * 更新退款原因凭证
     * system/upload/refundImage
     */
    @Multipart
    @POST("system/upload/refundImage")
    Call<ResponseData> uploadRefundPic(
            @Part("name") String fileName,
            @Part MultipartBody.Part file
    );

    /**
     * 查看退款物流
     * shop/refund/orderRefunds
     */
    @GET("shop/refund/orderRefunds")
    Call<ResponseData<RefundLogisticsResult[]>> getRefundOrder(
            @Query("order_sn") String order_sn
    );

    /**
     * 查看退款物流(新)
     * shop/afterSales/orderRefunds
     */
    @GET("shop/afterSales/orderRefunds")
    Call<ResponseData<RefundLogisticsResult[]>> getRefundOrderNew(
            @Query("order_sn") String order_sn
    );

    /**
     * 获取工单列表
     * shop/refund/getList
     */
    @GET("shop/refund/getList")
    Call<ResponseData<RefundResult[]>> refundList();

    /**
     * 获取工单列表（新）
     * shop/afterSales/getList
     */
    @GET("shop/afterSales/getList")
    Call<ResponseData<RefundResult[]>> refundListNew();

    /**
     * 获取工单详情
     * shop/refund/getDetail
     */
    @GET("shop/refund/getDetail")
    Call<ResponseData<RefundResult[]>> refundDetail(
            @Query("order_sn") String order_sn,
            @Query("type") String type
    );

    /**
     * 获取工单详情
     * shop/refund/getDetail
     */
    @GET("shop/refund/getDetail")
    Call<ResponseData<RefundResult[]>> refundDetail(
            @Query("order_sn") String order_sn,
            @Query("type") String type,
            @Query("refund_sn") String refund_sn
    );

    /**
     * 获取工单详情
     * shop/afterSales/getDetail
     */
    @GET("shop/afterSales/getDetail")
    Call<ResponseData<RefundResult[]>> refundDetailNew(
            @Query("order_sn") String order_sn,
            @Query("type") String type
    );

    /**
     * 获取工单详情
     * shop/afterSales/getDetail
     */
    @GET("shop/afterSales/getDetail")
    Call<ResponseData<RefundResult[]>> refundDetailNew(
            @Query("order_sn") String order_sn,
            @Query("type") String type,
            @Query("refund_sn") String refund_sn
    );

    /**
     * 取消申请
     * shop/refund/cancel
     */
    @FormUrlEncoded
    @POST("shop/refund/cancel")
    Call<ResponseData> cancelrefund(
            @Field("type") String type,
            @Field("fashion_info_id") String fashion_info_id,
            @Field("refund_sn") String refund_sn
    );

    /**
     * 取消申请(新)
     * shop/afterSales/cancel
     */
    @FormUrlEncoded
    @POST("shop/afterSales/cancel")
    Call<ResponseData> cancelrefundNew(
            @Field("type") String type,
            @Field("order_item_id") String fashion_info_id,
            @Field("refund_sn") String refund_sn
    );

    /**
     * 退货重选尺码  获取尺码
     * shop/refund/stock
     */
    @GET("shop/refund/stock")
    Call<ResponseData<RetailList.Size[]>> getSize(
            @Query("id") String id,
            @Query("type") String type
    );

    /**
     * 退货重选尺码  获取尺码
     * shop/afterSales/stock
     */
    @GET("shop/afterSales/stock")
    Call<ResponseData<RetailList.Size[]>> getSizeNew(
            @Query("id") String id,
            @Query("type") String type
    );

    /**
     * 更换尺码
     * shop/preSell/updateSize
     */
    @POST("shop/preSell/updateSize")
    Call<ResponseData> updateSize(@Body RequestBody requestBody);

    /**
     * 检测升级
     */
    @GET("system/version/checkUpdate")
    Call<ResponseData<AppUpdateResult>> appUpdate(
            @Query("version_code") String version_code,
            @Query("version_name") String version_name
    );

    /**
     * 确认商品 设置尺码
     * shop/preSell/getProductList
     */
    @GET("shop/preSell/getProductList")
    Call<ResponseData<RetailResult[]>> getPresell(
            @Query("order_id") String addressAreaExpressIds
    );

    /**
     * 设置尺码成功的商品详情
     * shop/preSell/getProductList
     */
    @GET("shop/preSell/getProductList")
    Call<ResponseData> getPresellSelf(
            @Query("order_id") String addressAreaExpressIds
    );

    /**
     * 修改尺码
     * shop/preSell/getChangeSize
     */
    @GET("shop/preSell/getChangeSize")
    Call<ResponseData<String[]>> modifySize(
            @Query("fashion_id") String addressAreaExpressIds
    );

    /**
     * 选尺码后推荐商品
     * shop/preSell/getRecommendList
     */
    @GET("shop/preSell/getRecommendList")
    Call<ResponseData<RetailResult[]>> getRecommendList1(
            @Query("order_id") String addressAreaExpressIds
    );

    /**
     * 加入购物车
     * shop/shopCart/addCart
     */
    @FormUrlEncoded
    @POST("shop/shopCart/addCart")
    Call<ResponseData> addCart(
            @Field("product_id") String addressAreaExpressIds,
            @Field("size") String addressAreaExpressIdss,
            @Field("num") String add,
            @Field("type") String fashionType,
            @Field("is_over_sold") String isOverSold
    );

    /**
     * 加入购物车
     * shop/shopCart/addCart
     */
    @POST("shop/shopCart/addCart")
    Call<ResponseData> addFreeCart(@Body RequestBody requestBody);

    /**
     * 获取下现货商品
     * shop/shopCart/cartProducts
     */
    @GET("shop/shopCart/cartProducts")
    Call<ResponseData<TrolleyResult[]>> cartProducts();

    /**
     * 修改购物车选中
     * shop/shopCart/selectedProducts
     */
    @POST("shop/shopCart/selectedProducts")
    Call<ResponseData> selectedCart(@Body RequestBody requestBody);

    /**
     * 删除购物车
     * shop/shopCart/delCarts
     */
    @POST("shop/shopCart/delCarts")
    Call<ResponseData> delCart(@Body RequestBody requestBody);

    /**
     * 修改购物车商品数量
     * shop/shopCart/editProductNum
     */
    @FormUrlEncoded
    @POST("shop/shopCart/editProductNum")
    Call<ResponseData> editCart(
            @Field("id") String id,
            @Field("num") String num,
            @Field("is_over_sold") String isOverSold
    );

    /**
     * 加入尺码购物车
     */
    @FormUrlEncoded
    @POST("shop/shopCart/addCart")
    Call<ResponseData> addSizeCart(
            @Field("product_id") String addressAreaExpressIds,
            @Field("size") String addressAreaExpressIdss,
            @Field("num") String add,
            @Field("type") String fashionType,
            @Field("sizeorder_id") String sizeorder_id
    );

    /**
     * 查看尺码下购物车信息
     * shop/shopCart/oneSizeorderCart
     */
    @GET("shop/shopCart/oneSizeorderCart")
    Call<ResponseData<TrolleyResult[]>> getSizeList(
            @Query("order_id") String addressAreaExpressIds,
            @Query("address_id") String addressAreaExpressIdss
    );

    /**
     * 获取物流信息
     */
    @GET("shop/preSell/getLogistics")
    Call<ResponseData<FahuoResult[]>> getLogistics(
            @Query("order_sn") String order_sn
    );

    /**
     * 消息（通知）
     */
    @GET("system/message/message")
    Call<ResponseData<MessageTitleBean[]>> getMessageTitle();

    /**
     * 消息-订单物流消息列表
     */
    @GET("system/message/messageList")
    Call<ResponseData<PageModel<LogisticsMsgBean>>> getMessageNoticeInfo(@Query(value = "page") Integer page);

    /**
     * 消息-系统消息列表
     */
    @GET("system/message/systemList")
    Call<ResponseData<MessageSystemModel[]>> getMessageSysNotice();

    /**
     * 消息-意见反馈列表
     */
    @GET("system/message/feedBack")
    Call<ResponseData> getMessageAdviseInfo(@Query(value = "page") Integer page);

    /**
     * 消息-订单物流消息列表--去读取未读消息
     */
    @FormUrlEncoded
    @POST("system/message/updateIsRead")
    Call<ResponseData> updateMessageNoticeStatus(@Field(value = "type") String type);

    /**
     * 消息-订单物流消息列表--去读取未读消息
     */
    @POST("system/message/updateIsRead")
    Call<ResponseData> updateMessageNoticeStatus();

    /**
     * 消息-通知未读消息总数
     */
    @GET("system/message/messageNum")
    Call<ResponseData> getMessageNum();

    /**
     * 订单评论提交
     *
     * @param commentParam 原型：$param 请求格式json字符串
     *                     param['order_sn'] = '订单sn'
     *                     param['flag_select_all'] = '0':单个评论 | '1':点击全部五星好评
     *                     param['data'][] = ['type': '1:服装, 2:物流, 3发货速度, 4客服],
     *                     ['fashion_id': '定金订单服装产品id'],
     *                     ['fashion_info_id': '定金订单服装产品具体尺码id'],
     *                     ['order_item_id': '下现货订单服装产品id'],
     *                     ['score': '1|2|3|4|5'],
     *                     ['remark': '描述',
     *                     ['img: [图片必须uuid获取+uuid]'],
     *                     ['video': [视频必须uuid获取+uuid]'],
     */
    @FormUrlEncoded
    @POST("shop/fashion/addComment")
    Call<ResponseData> productComment(
            @Field("comment_param") String commentParam
    );

    /**
     * 获取协议文章
     */
    @GET("system/article/index")
    Call<ResponseData<HtmlData>> potroel(
            @Query("name") String name
    );

    /**
     * 关于我们
     */
    @GET("system/article/index")
    Call<ResponseData<HtmlData>> aboutUs(
            @Query("name") String name
    );

    /**
     * 注销说明
     */
    @GET("system/article/index")
    Call<ResponseData<HtmlData>> logoff(
            @Query("name") String name
    );

    /**
     * 隐私条款
     */
    @GET("system/article/index")
    Call<ResponseData<HtmlData>> privatetk(
            @Query("name") String name
    );

    /**
     * 获取学校信息
     */
    @GET("user/school/home")
    Call<ResponseData<PreSellResult.SchoolInfo>> home();

    /**
     * 获取学校年级班级
     */
    @GET("user/school/getGradeClass")
    Call<ResponseData<SchoolResult>> schoolInfo(@Query("school_id") String schoolParam);

    /**
     * 获取学校年级班级信息
     */
    @GET("user/school/gradeClassInfo")
    Call<ResponseData<SchoolResult>> schoolInfo2(@Query("school_param") String schoolParam, @Query("type") String type);

    /**
     * 完善信息
     */
    @FormUrlEncoded
    @POST("user/member/completeInfo")
    Call<ResponseData<Login2Result>> completeInfo(
            @Field("school_id") String school_id,
            @Field("grade_id") String grade_id,
            @Field("class_id") String class_id,
            @Field("name") String name,
            @Field("sex") String sex,
            @Field("height") String height,
            @Field("weight") String weight,
            @Field("birthday") String birthday
    );

    /**
     * 绑定用户
     */
    @FormUrlEncoded
    @POST("user/member/bindUser")
    Call<ResponseData> bindWx(
            @Field("union_id") String union_id,
            @Field("type") String type
    );

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("user/member/bindUser")
    Call<ResponseData<Login2Result>> bindWx(
            @Field("mobile") String mobile,
            @Field("union_id") String union_id,
            @Field("v_code") String v_code
    );

    /**
     * 解除绑定
     */
    @POST("user/member/unbindUser")
    Call<ResponseData> unBindWx();

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("user/login/weChatLogin")
    Call<ResponseData<Login2Result>> weChatLogin(@Field("unionid") String union_id);

    /**
     * 更换绑定手机号
     */
    @FormUrlEncoded
    @POST("user/member/changeBindMobile")
    Call<ResponseData> changeBindMobile(@Field("mobile") String mobile, @Field("code") String v_code);

    /**
     * 验证码登录
     */
    @FormUrlEncoded
    @POST("user/login/vCodeLogin")
    Call<ResponseData<Login2Result>> vCodeLogin(@Field("username") String username, @Field("vcode") String v_code);

    /**
     * token登录
     */
    @GET("user/member/tokenLogin")
    Call<ResponseData<Login2Result>> tokenLogin(@Query("token") String token);

    /**
     * 获取订单信息
     */
    @GET("shop/order/getInfo")
    Call<ResponseData<OrderDetailResult>> getInfo(
            @Query("order_sn") String order_sn,
            @Query("total_order_sn") String total_order_sn,
            @Query("type") String type
    );

    /**
     * 修改昵称
     */
    @FormUrlEncoded
    @POST("user/member/changeNickname")
    Call<ResponseData> setNickName(
            @Field("nickname") String nickname
    );

    /**
     * 修改简介
     */
    @FormUrlEncoded
    @POST("user/member/changeDes")
    Call<ResponseData> setJianjie(
            @Field("description") String msg
    );

    /**
     * 更新协议通知
     */
    @FormUrlEncoded
    @POST("/user/school/updateAgreementNotice")
    Call<ResponseData> updateAgreementNotice(
            @Field("is_need") String is_need,
            @Field("notice_id") String id
    );

    /**
     * 上传头像
     */
    @Multipart
    @POST("system/upload/userAvatar")
    Call<ResponseData<UserBaseInfo>> uploadAvatarFile(
            @Part("name") String fileName,
            @Part MultipartBody.Part file
    );

    /**
     * 删除学生
     * user/student/deleteStudent
     */
    @POST("user/student/deleteStudent")
    Call<ResponseData> delStudent(@Body RequestBody requestBody);

    /**
     * 我的学生
     */
    @GET("user/student/getStudentList")
    Call<ResponseData<StudentModel[]>> getStudentList();

    /**
     * 添加学生
     */
    @FormUrlEncoded
    @POST("user/student/addStudent")
    Call<ResponseData> addStudentInfo(
            @Field("school_id") String school_id,
            @Field("grade_id") String grade_id,
            @Field("class_id") String class_id,
            @Field("name") String name,
            @Field("sex") String sex,
            @Field("height") String height,
            @Field("weight") String weight,
            @Field("birthday") String birthday
    );

    /**
     * 编辑学生
     */
    @FormUrlEncoded
    @POST("user/student/editStudent")
    Call<ResponseData> editStudentInfo(
            @Field("id") String id,
            @Field("school_id") String school_id,
            @Field("grade_id") String grade_id,
            @Field("class_id") String class_id,
            @Field("name") String name,
            @Field("sex") String sex,
            @Field("height") String height,
            @Field("weight") String weight,
            @Field("birthday") String birthday
    );

    /**
     * 切换学生
     */
    @FormUrlEncoded
    @POST("user/student/changeStudent")
    Call<ResponseData<StudentModel>> changeStudentInfo(
            @Field("id") String id
    );

    /**
     * 用户设置
     */
    @GET("user/member/getProfile")
    Call<ResponseData<UserSettingsInfo>> userSettingsInfo();

    /**
     * 学校信息采集配置
     */
    @GET("user/school/collectConfig")
    Call<ResponseData> collectConfig(
            @Query("school_param") String schoolParam,
            @Query("type") String type
    );

    /**
     * 协议通知列表
     */
    @POST("/user/school/agreementNoticeList")
    Call<ResponseData<SupplementModel[]>> agreementNoticeList();

    /**
     * 查看订单商品列表
     */
    @GET("shop/order/getRecord")
    Call<ResponseData<OrderBean[]>> getRecord();

    /**
     * 订单备注说明
     */
    @GET("user/school/orderRemarkStatusConfig")
    Call<ResponseData> orderRemarkStatusConfig(@Query("sale_type") String sale_type);

    /**
     * 其他验证
     */
    @GET(".")
    Call<ResponseData> otherVerify();

    /**
     * 上传信息给环信
     */
    @POST("shop/index/recordEmLog")
    Call<ResponseData> recordEmLog(@Body RequestBody requestBody);

    /**
     * 获取快递公司列表
     */
    @GET("system/getExpressCompanyList")
    Call<ResponseData> getExpressCompanyList();

    /**
     * 获取配置信息
     */
    @GET("shop/index/getConfigInfo")
    Call<ResponseData> getConfigInfo();

    /**
     * 获取客服机器人欢迎语
     */
    @GET("https://kefu.easemob.com/v1/webimplugin/tenants/robots/welcome?channelType=easemob&originType=app")
    Call<ResponseBody> getNewRobotWelcome(
            @Query("tenantId") String tenantId,
            @Query("orgName") String orgName,
            @Query("appName") String appName,
            @Query("userName") String userName,
            @Query("token") String token
    );

    /**
     * 获取支付信息
     */
    @GET("https://payment.example:8081/api/pay")
    Call<ResponseData<PayInfo>> limingpay();

    /**
     * 确认删除账号
     */
    @POST("user/member/cancelUser")
    Call<ResponseData> logoff();

    /**
     * 获取所属地区信息
     */
    @GET("user/getSchoolBelongTo")
    Call<ResponseData<BelongModel>> getSchoolBelongTo();

    /**
     * 刷新Token
     */
    @GET("user/login/refreshToken")
    Call<ResponseData<RefreshTokenResult>> refreshToken(@Query("refresh_token") String refresh_token);

    /**
     * 获取APP启动广告
     */
    @GET("system/ad/appStart")
    Call<ResponseData<AdResult>> appLaunchAd(@Query("screenWidth") String width, @Query("screenHeight") String height);

    /**
     * 写入环信日志
     */
    @FormUrlEncoded
    @POST("shop/index/createHXLog")
    Call<ResponseData> witreLog(@Field("user_id") String report, @Field("contents") String contents);

    /**
     * 取消账号提醒
     */
    @GET("system/cancelUserAlert")
    Call<ResponseData<LogoutResult>> cancelUserAlert();

}
