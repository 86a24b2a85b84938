/*
 * Declares, as a Retrofit interface, the HTTP endpoints the app calls on its backend, with each
 * method mapping one relative path to a request and a typed response. Most methods are
 * form-encoded POSTs whose @Field parameters become body fields. Uploads are multipart, and one
 * image fetch is a GET with a query parameter. Most responses are wrapped in ResponseData with the
 * payload type as its argument, but homeRx returns an RxJava Observable and createImage returns
 * the raw body. The interface holds no state: a Retrofit instance builds the implementation, and
 * each returned Call runs only once, when executed or enqueued, so a retry needs clone().
 */
package com.bralevex.edu.core.net.services;

import com.bralevex.edu.core.net.model.AdResult;
import com.bralevex.edu.core.net.model.AddressListResult;
import com.bralevex.edu.core.net.model.AppUpdateResult;
import com.bralevex.edu.core.net.model.ApplyRefundResult;
import com.bralevex.edu.core.net.model.CartDetail;
import com.bralevex.edu.core.net.model.ClothesListResult;
import com.bralevex.edu.core.net.model.CommentList;
import com.bralevex.edu.core.net.model.CommunityInfo;
import com.bralevex.edu.core.net.model.CommunityList;
import com.bralevex.edu.core.net.model.DianzanList;
import com.bralevex.edu.core.net.model.DynamicSettings;
import com.bralevex.edu.core.net.model.FitSizeResult;
import com.bralevex.edu.core.net.model.HotTag;
import com.bralevex.edu.core.net.model.HtmlData;
import com.bralevex.edu.core.net.model.Information;
import com.bralevex.edu.core.net.model.Login2Result;
import com.bralevex.edu.core.net.model.MessageResult;
import com.bralevex.edu.core.net.model.OrderDetail;
import com.bralevex.edu.core.net.model.OrderListResult;
import com.bralevex.edu.core.net.model.PayInfo;
import com.bralevex.edu.core.net.model.PayResult1;
import com.bralevex.edu.core.net.model.PrePayResult;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.net.model.RefreshTokenResult;
import com.bralevex.edu.core.net.model.RefundDetail;
import com.bralevex.edu.core.net.model.RefundOpion;
import com.bralevex.edu.core.net.model.ReportPageDetail;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.SchoolResult;
import com.bralevex.edu.core.net.model.SizeInfoResult;
import com.bralevex.edu.core.net.model.TopLineResult;
import com.bralevex.edu.core.net.model.TrolleyInfo;
import com.bralevex.edu.core.net.model.Tuijian;
import com.bralevex.edu.core.net.model.UploadFileResult;
import com.bralevex.edu.core.net.model.User;
import com.bralevex.edu.core.net.model.UserApply;
import com.bralevex.edu.core.net.model.UserBaseInfo;
import com.bralevex.edu.core.net.model.UserSettingsInfo;
import com.bralevex.edu.core.net.model.VerifyCodeResult;
import com.bralevex.edu.module.base.model.ActiveResult;
import com.bralevex.edu.module.chart.model.GroupResult;
import com.bralevex.edu.module.community.model.CommunityIndexInfo;
import com.bralevex.edu.module.creation.model.CreationModel;
import com.bralevex.edu.module.creation.model.CreationPayInfo;
import com.bralevex.edu.module.market.model.ExternalMainEntity;
import com.bralevex.edu.module.market.model.MarketPureResult;
import com.bralevex.edu.module.market.model.MarketSchoolResult;
import com.bralevex.edu.module.market.model.ProductCommentModel;
import com.bralevex.edu.module.message.model.LogisticsMsgBean;
import com.bralevex.edu.module.order.model.CommentResult;
import com.bralevex.edu.module.personal.model.StudentModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves each one relative to the base URL of the
 * Retrofit instance that creates this interface. Primitive int fields are always written to the
 * body, while a String field passed as null is left out, so every optional value here must be a
 * reference type.
 */
public interface APIService {

    //用户基本模块
    @FormUrlEncoded
    @POST("base/user/sendMobileCode")
    Call<ResponseData<VerifyCodeResult>> fetchVerifyCode(@Field("mobile") String mobile);

    /**
     * Same path as the one-field overload above, with an added "single" field carrying the second
     * argument. Passing null for it produces the same body as the one-argument version, because
     * Retrofit drops null fields.
     */
    @FormUrlEncoded
    @POST("base/user/sendMobileCode")
    Call<ResponseData<VerifyCodeResult>> fetchVerifyCode(@Field("mobile") String mobile, @Field("single") String code);

    @Multipart
    @POST("base/upload/userAvatar")
    Call<ResponseData<UserBaseInfo>> uploadAvatarFile(@Part("name") String name,
                                                      @Part MultipartBody.Part file);

    //登录
    @FormUrlEncoded
    @POST("base/user/login")
    Call<ResponseData<Login2Result>> login(@Field("username") String username, @Field("password") String password,
                                           @Field("device") int device,
                                           @Field("version") String version);


    //添加学生信息
    @FormUrlEncoded
    @POST("base/student/AddStudent")
    Call<ResponseData> addStudentInfo(@Field("school_id") String school_id,
                                      @Field("grade_id") String grade_id,
                                      @Field("class_id") String class_id,
                                      @Field("name") String name,
                                      @Field("sex") String sex,
                                      @Field("age") String age
    );

    //请求学校数据 school_id
    @FormUrlEncoded
    @POST("shop/school/gradeClassInfo")
    Call<ResponseData<SchoolResult>> schoolInfo(@Field("school_id") String school_id);


    /**
     * The only GET in the interface: the argument is appended as the "code" query parameter, so
     * createImage("ab") requests base/User/crate_image?code=ab. The result is the unparsed
     * ResponseBody, so the caller reads the bytes itself and must close the body to release the
     * connection.
     */
    @GET("base/User/crate_image")
    Call<ResponseBody> createImage(@Query("code") String key);

    //获取退款详情
    @FormUrlEncoded
    @POST("shop/customer/refundDetails")
    Call<ResponseData<RefundDetail>> refundDetail(@Field("refund_id") int refund_id,
                                                  @Field("order_type") int order_type
    );

    /**
     * 获取学生信息
     */
    @FormUrlEncoded
    @POST("base/student/changeStudentInfo")
    Call<ResponseData<StudentModel[]>> changeStudentInfo(@Field("student_id") String student_id);

    /**
     * 修改个人信息中的某个人的个人学生信息 id,school_id,grade_id,class_id,name,sex,age
     */
    @FormUrlEncoded
    @POST("base/student/editStudentInfo")
    Call<ResponseData> editStudentInfo(@Field("id") String id,
                               @Field("school_id") String school_id,
                               @Field("grade_id") String grade_id,
                               @Field("class_id") String class_id,
                               @Field("name") String name,
                               @Field("sex") String sex,
                               @Field("age") String age);

    @FormUrlEncoded
    @POST("base/student/delStudent")
    Call<ResponseData> delStudent(@Field("student_ids") String student_ids);



    //首页顶部广告
    @POST("base/Activity/topAdvertising")
    Call<ResponseData<ActiveResult[]>> getActive();

    /**
     * 首页接口
     */
    @POST("shop/mall/home")
    Call<ResponseData<PreSellResult>> home();


    /**
     *首页的接口返回的 observable类型
     */
    @POST("shop/mall/home")
    Observable<Response<ResponseData<PreSellResult>>> homeRx();

    /**
     * 尺码订单信息获取
     */
    @FormUrlEncoded
    @POST("shop/size_order/sizeOrderInfo")
    Call<ResponseData<PreSellResult>> bookingHome(@Field("order_id") int order_id);

    /**
     * 产品首页
     */
    @POST("shop/mall/productHome")
    Call<ResponseData<PreSellResult>> sizeOrderInfo2();

    /**
     * 公共收货地址信息获取
     */
    @POST("shop/User_address/addressList")
    Call<ResponseData<AddressListResult>> fetchAddressList();

    /**
     * 获取产品信息
     *
     * @param type       商品类型
     * @param product_id 产品id
     */
    @FormUrlEncoded
    @POST("shop/product/productInfo")
    Call<ResponseData<HtmlData>> productInfo(@Field("type") int type,
                                             @Field("product_id") int product_id);

    /**
     * 取消订单
     */
    @Deprecated
    @POST("shop/order/cancelOrder")
    @FormUrlEncoded
    Call<ResponseData<OrderListResult.OrderData>> cancelOrder(@Field("order_sn") String order_sn);

    //预定管理 -> 修改下单
    @FormUrlEncoded
    @POST("shop/customer/choiceService")
    Call<ResponseData<RefundOpion>> choiceService(@Field("fashion_info_id") int fashion_info_id,
                                                  @Field("order_id") int order_id,
                                                  @Field("order_type") String order_type,
                                                  @Field("fashion_status") int fashion_status
    );

    //预定管理 -> 修改下单的选项卡的选择的事件的触发
    @FormUrlEncoded
    @POST("shop/customer/choiceServiceTwo")
    Call<ResponseData<RefundOpion>> choiceService2(@Field("fashion_info_id") int fashion_info_id,
                                                   @Field("type") int type,
                                                   @Field("order_type") String order_type
    );

    /**
     * @deprecated 已废弃
     * 生成订单凭证
     */
    @Deprecated
    @POST("shop/order/payOrder")
    @FormUrlEncoded
    Call<ResponseData<PrePayResult>> payOrder(@Field("user_order_id") int order_id);

    /**
     * @deprecated 已废弃
     * 订单详情
     */
    @Deprecated
    @POST("shop/order/orderDetail")
    @FormUrlEncoded
    Call<ResponseData<OrderDetail>> fetchOrderDetail(@Field("order_id") int order_id);

    /**
     * @deprecated 已废弃
     * 订单列表
     */
    @Deprecated
    @POST("shop/order/orderList")
    @FormUrlEncoded
    Call<ResponseData<OrderListResult>> fetchOrderList(@Field("page") int page, @Field("st") int st);

    /**
     * 获取购物车详情信息
     */
    @FormUrlEncoded
    @POST("shop/order/cartDetail")
    @Deprecated
    Call<ResponseData<CartDetail>> fetchCartDetailInfo(@Field("order_id") String order_id);

    /**
     * 获取服装数据产品列表
     */
    @FormUrlEncoded
    @POST("shop/size_order/sizeList")
    Call<ResponseData<ClothesListResult>> fetchClothesProductInfo(@Field("page") int page, @Field("order_id") int order_id);

    //预定产品列表数据请求
    @FormUrlEncoded
    @POST("shop/product/productList")
    Call<ResponseData<ClothesListResult>> fetchClothesSingleProductInfo(@Field("page") int page, @Field("order_id") int order_id);

    //保存收货地址
    @FormUrlEncoded
    @POST("shop/user_address/saveAddress")
    Call<ResponseData<AddressListResult.AddressResult>> saveAddress(@Field("address_id") String address_id,
                                                                    @Field("name") String name,
                                                                    @Field("phone") String phone,
                                                                    @Field("province") String province,
                                                                    @Field("city") String city,
                                                                    @Field("area") String area,
                                                                    @Field("detail") String detail,
                                                                    @Field("is_default") String is_default);

    /**
     * 删除收货地址
     *
     * @param address_id
     */
    @FormUrlEncoded
    @POST("shop/user_address/delAddress")
    Call<ResponseData> deleteAddress(@Field("address_id") String address_id);

    /**
     * 设置默认收货地址
     *
     * @param address_id
     */
    @FormUrlEncoded
    @POST("shop/user_address/setDefaultAddress")
    Call<ResponseData> setDefaultAddress(@Field("address_id") String address_id);

    /**
     * 获取外部用户界面的轮播图以及更多接口
     */
    @POST("shop/index/shopIndex")
    Call<ResponseData<ExternalMainEntity>> getMarketExternal();

    /**
     * page goes as a String field, so the caller formats the number itself. The payload type is
     * the same CommunityIndexInfo.Article that getMarketExternalList and getMineRecommend return.
     */
    @FormUrlEncoded
    @POST("shop/index/shopIndexProductList")
    Call<ResponseData<CommunityIndexInfo.Article>> getMarketExternalMore(@Field("page") String page);

    /**
     * Shares the sns/home/productList path with chosenList, which posts to it with no fields. This
     * method adds product_tag and page, and either one is dropped from the body if null.
     */
    @FormUrlEncoded
    @POST("sns/home/productList")
    Call<ResponseData<CommunityIndexInfo.Article>> getMarketExternalList(@Field("product_tag") String product_tag,
                                                                         @Field("page") String page);

    //获取推荐页面的相关推荐
    @POST("base/user_center/MyRecommendProductList")
    Call<ResponseData<CommunityIndexInfo.Article>> getMineRecommend();

    @Deprecated
    @FormUrlEncoded
    @POST("shop/order/saveOrder")
    Call<ResponseData<PrePayResult>> saveOrder(@Field("order_id") int order_id,
                                               @Field("address_id") int address_id);

    //阿里云视频
    @FormUrlEncoded
    @POST("aliyun/Video/getAuthCertificate")
    Call<ResponseData> getAuthCertificate(@Field("title") String title);


    /**
     * 关于我们
     */
    @POST("base/article/aboutUs")
    Call<ResponseData<HtmlData>> aboutUs();

    /**
     * Takes no arguments and sends an empty POST. The page content arrives as HtmlData, the same
     * payload type aboutUs and privatetk use.
     */
    @POST("base/article/userAgreement")
    Call<ResponseData<HtmlData>> potroel();


    /**
     * Same shape as potroel and aboutUs: an empty POST with an HtmlData payload, differing only in
     * path.
     */
    @POST("base/article/userPrivacyPolicy")
    Call<ResponseData<HtmlData>> privatetk();


    //课程立即购买
    @FormUrlEncoded
    @POST("shop/fictitious_product_order/immediatelyBuySubmit")

    Call<ResponseData<CreationPayInfo>> postCartCreation(@Field("course_id") String course_id,
                                                         @Field("price") String price);

    //按订单号获取评价商品列表
    @FormUrlEncoded
    @POST("shop/product/productCommentOrderSnList")
    Call<ResponseData<CommentResult[]>> productCommentOrderSnList(@Field("order_sn") String order_sn);

    //请求查询获取订单的评论列表的数据
    @FormUrlEncoded
    @POST("shop/product/productCommentList")
    Call<ResponseData<ProductCommentModel[]>> getCommentList(@Field("fashion_id") String fashion_id,@Field("sell_id") String sell_id,
                                                             @Field("shop_type") String shop_type);

    //提交商品评论
    @FormUrlEncoded
    @POST("shop/product/productComment")
    Call<ResponseData> productComment(@Field("comment_param")String comment_param);



    /**
     * 获取支付成功后的状态
     * @param order_sn
     * @param total_order_sn
     */
    @FormUrlEncoded
    @POST("shop/order/resPay")
    Call<ResponseData<PayResult1>> resultPay(@Field("order_sn") String order_sn,
                                             @Field("total_order_sn") String total_order_sn);

    //提交物流信息
    @FormUrlEncoded
    @POST("shop/customer/addKuaidi")
    Call<ResponseData> addKuaidi(@Field("order_type") int order_type,
                                 @Field("booking_fashion_refund_id") int booking_fashion_refund_id,
                                 @Field("kuaidi_info") String kuaidi_info,
                 @Field("kuaidi_company") String kuaidi_company);

    /**
     * 上传日志数据
     * @param em_data
     */
    @FormUrlEncoded
    @POST("shop/mall/recordEmLog")
    Call<ResponseData> recordEmLog(@Field("em_data") String em_data);

    /**
     * 获取创作者信息
     * @param user_id
     */
    @FormUrlEncoded
    @POST("shop/user_authentication/getCreatorInfo")
    Call<ResponseData> getCreatorInfo(@Field("user_id")  String user_id);

    /**
     * 获取配置信息
     */
    @POST("shop/index/getConfigInfo")
    Call<ResponseData> getConfigInfo();


    //获取老师/课程介绍列表
    @FormUrlEncoded
    @POST("shop/course/getCourseList")
    Call<ResponseData<CreationModel[]>> getCourseList(@Field("column_type") String column_type);


    //激活认证
    @POST("shop/user_authentication/isUserAuthentication")
    Call<ResponseData> isUserAuthentication();

    //我的视频和订阅
    @POST("shop/user_authentication/getCreatorProductInfo")
    Call<ResponseData> getCreatorProductInfo();



    //课程详情获取
    @FormUrlEncoded
    @POST("shop/course/getCourseInfo")
    Call<ResponseData<CreationModel>> getCourseInfo(@Field("course_id") String course_id);



    //获取阿里云视频
    @FormUrlEncoded
    @POST("aliyun/video/getVideoInfo")
    Call<ResponseData> getVideoInfo(@Field("videoId") String videoId);


    //编辑课程/创作
    @FormUrlEncoded
    @POST("shop/course/editCourse")
    Call<ResponseData> editCourse(@Field("course_id") String course_id,
                                  @Field("title") String title,
                                  @Field("cover_img_url") String cover_img_url,
                                  @Field("ad_desc") String ad_desc,
                                  @Field("price") String price,
                                  @Field("is_charge") String is_charge,
                                  @Field("video_info") String video_info);

    //保存/创作
    @FormUrlEncoded
    @POST("shop/course/saveCourse")
    Call<ResponseData> saveCourse(@Field("title") String title,
                                  @Field("cover_img_url") String cover_img_url,
                                  @Field("ad_desc") String ad_desc,
                                  @Field("price") String price,
                                  @Field("is_charge") String is_charge,
                                  @Field("video_info") String video_info);

    //删除/创作
    @FormUrlEncoded
    @POST("shop/course/deleteCourse")
    Call<ResponseData> deleteCourse(@Field("course_id") String course_id);
    //课程播放次数
    @FormUrlEncoded
    @POST("shop/course/playCourseCounts")
    Call<ResponseData> playCourseCounts(@Field("course_id") String course_id);

    //获取阿里云视频播放凭证接口
    @FormUrlEncoded
    @POST("aliyun/video/getPlayAuth")
    Call<ResponseData> getPlayAuth(@Field("videoId") String videoId);

    //获取群组
    @POST("im/Activity_group_member/index")
    Call<ResponseData<GroupResult[]>> getGroup();


    //青少年通知抓取通知 留言板数据
    @POST("shop/mall/messageNoticeInfo")
    Call<ResponseData<LogisticsMsgBean[]>> getMessageNoticeInfo();

    //青少年通知 根据状态值判断是yes还是no
    @POST("shop/mall/messageNotice")
    Call<ResponseData> getMessageNotice();

    //点击不显示时激活红点
    @POST("shop/mall/updateMessageNoticeStatus")
    Call<ResponseData> updateMessageNoticeStatus();


    /**
     * Posts user_id and contents to createhxlog. It is declared with the raw ResponseData type, so
     * any data field in the reply is not bound to a model class here.
     */
    @FormUrlEncoded
    @POST("base/Adminapi/createhxlog")
    Call<ResponseData> witreLog(@Field("user_id") String user_id,
                                @Field("contents") String contents);


    /**
     * 有管理员权限推送消息
     */
    @POST("shop/user_authentication/upgradeMsg")
    Call<ResponseData> upgradeMsg();

    //好友
    @FormUrlEncoded
    @POST("base/user_center/friendsAccept")
    Call<ResponseData> acceptFriends(@Field("inviter_id") int inviter_id);

    /**
     * Sends the invitee id with a free-text reason. A null reason is omitted, while the int id is
     * always present.
     */
    @FormUrlEncoded
    @POST("base/user_center/friendsSendApplication")
    Call<ResponseData> applyFriends(@Field("invitee_id") int invitee_id, @Field("reason") String reason);

    /**
     * Keyed by inviter_id, the same field acceptFriends sends, rather than the invitee_id used by
     * applyFriends and deleFriends.
     */
    @FormUrlEncoded
    @POST("base/user_center/friendsApplicationDelete")
    Call<ResponseData> deleApplyFriends(@Field("inviter_id") int inviter_id);

    /**
     * Keyed by invitee_id, the field applyFriends sends, not the inviter id used by the accept and
     * delete-application calls.
     */
    @FormUrlEncoded
    @POST("base/user_center/friendsCancel")
    Call<ResponseData> deleFriends(@Field("invitee_id") int invitee_id);

    /**
     * Paged list where page is an int and always sent. The body deserializes into UserApply, not
     * the User type the other friend, follow and fans lists use.
     */
    @FormUrlEncoded
    @POST("base/user_center/friendsApplicationList")
    Call<ResponseData<UserApply>> fetchFriendsApplyMember(@Field("page") int page);

    /**
     * Paged list with the same request and response shape as fetchGuanzhuMember and
     * fetchFansMember, which differ only in path.
     */
    @FormUrlEncoded
    @POST("base/user_center/friendsList")
    Call<ResponseData<User>> fetchFriendsMember(@Field("page") int page);

    //关注
    @FormUrlEncoded
    @POST("base/user_center/follow")
    Call<ResponseData> applyGuanzhu(@Field("follow_userid") int follow_userid, @Field("action") String action);

    /**
     * Paged follow list sharing the User payload with the friend and fans lists. Pairs with
     * applyGuanzhu, which sends an action string alongside follow_userid.
     */
    @FormUrlEncoded
    @POST("base/user_center/followList")
    Call<ResponseData<User>> fetchGuanzhuMember(@Field("page") int page);

    /**
     * Same request and payload as fetchGuanzhuMember, posted to the fanslist path.
     */
    @FormUrlEncoded
    @POST("base/user_center/fanslist")
    Call<ResponseData<User>> fetchFansMember(@Field("page") int page);

    //购物车
    @FormUrlEncoded
    @POST("shop/cart/addCart")
    Call<ResponseData<TrolleyInfo>> addProductIntoTrolley(@Field("sizeorder_id") int sizeorder_id,
                                                          @Field("product_id") int product_id,
                                                          @Field("size") String size,
                                                          @Field("num") int num,
                                                          @Field("type") int type);

    /**
     * Reads the cart for one sizeorder_id and returns the same TrolleyInfo type as
     * addProductIntoTrolley and updateCart.
     */
    @FormUrlEncoded
    @POST("shop/cart/cartList")
    Call<ResponseData<TrolleyInfo>> fetchTrolleyInfo(@Field("sizeorder_id") int sizeorder_id);

    /**
     * Identifies the line by cart_id and also sends sizeorder_id, the key fetchTrolleyInfo uses.
     * num is an int, so a zero quantity is sent as "num=0" rather than omitted.
     */
    @FormUrlEncoded
    @POST("shop/cart/updateCart")
    Call<ResponseData<TrolleyInfo>> updateCart(@Field("cart_id") int cart_id,
                                               @Field("num") int num,
                                               @Field("sizeorder_id") int sizeorder_id);

    //启动广告
    @FormUrlEncoded
    @POST("base/ad/appStart")
    Call<ResponseData<AdResult>> appLaunchAd(@Field("screenWidth") String screenWidth,
                                             @Field("screenHeight") String screenHeight);

    //检查更新
    @FormUrlEncoded
    @POST("base/version/checkUpdate")
    Call<ResponseData<AppUpdateResult>> appUpdate(@Field("versionCode") int versionCode,
                                                  @Field("versionName") String versionName);

    //退款
    @FormUrlEncoded
    @POST("shop/customer/applyRefund")
    Call<ResponseData<ApplyRefundResult>> applyRefund(@Field("booking_fashion_info_id") int booking_fashion_info_id,
                                                      @Field("type") int type,
                                                      @Field("reason") String reason,
                                                      @Field("details_reason") String details_reason,
                                                      @Field("order_type") String order_type);

    /**
     * Sends refund_id and order_type as ints, the same pair refundDetail takes, and returns the
     * same RefundDetail type.
     */
    @FormUrlEncoded
    @POST("shop/customer/cancelRefund")
    Call<ResponseData<RefundDetail>> cancelRefund(@Field("refund_id") int refund_id,
                                                  @Field("order_type") int order_type);

    //文章评论
    @FormUrlEncoded
    @POST("comment/article_comment/content")
    Call<ResponseData<CommentList.CommunityDetail>> articleCommentCommit(@Field("content_id") int content_id,
                                                                         @Field("desc") String desc);

    /**
     * Posts only content_id. The detail type is CommunityList.CommunityDetail, shared with
     * communityDetail and zan, while the commit methods in this group return
     * CommentList.CommunityDetail instead.
     */
    @FormUrlEncoded
    @POST("comment/article_comment/detail")
    Call<ResponseData<CommunityList.CommunityDetail>> articleCommentDetail(@Field("content_id") int content_id);

    /**
     * Paged comment list that takes page first, then content_id, the same order the reply, like
     * and community list methods use. Swapping the two int arguments compiles but sends the wrong
     * values.
     */
    @FormUrlEncoded
    @POST("comment/article_comment/userList")
    Call<ResponseData<CommentList>> articleCommentList(@Field("page") int page, @Field("content_id") int content_id);

    /**
     * Same two fields and response type as articleCommentCommit, posted to the reply path instead.
     */
    @FormUrlEncoded
    @POST("comment/article_comment_reply/content")
    Call<ResponseData<CommentList.CommunityDetail>> articleCommentReplyCommit(@Field("content_id") int content_id,
                                                                              @Field("desc") String desc);

    /**
     * Replies are listed with the DianzanList payload type, the same as the like lists, not
     * CommentList.
     */
    @FormUrlEncoded
    @POST("comment/article_comment_reply/userList")
    Call<ResponseData<DianzanList>> articleCommentReplyList(@Field("page") int page, @Field("content_id") int content_id);

    /**
     * Sends content_id plus an int type field. Same request shape as articleDianzan and zan, each
     * posting to its own path.
     */
    @FormUrlEncoded
    @POST("comment/article_comment_reply_zan/content")
    Call<ResponseData<CommentList.CommunityDetail>> articleCommentReplyZan(@Field("content_id") int content_id,
                                                                           @Field("type") int type);

    /**
     * Same paged request as articleCommentReplyList, returning DianzanList, on the comment
     * like-list path.
     */
    @FormUrlEncoded
    @POST("comment/article_comment_zan/userList")
    Call<ResponseData<DianzanList>> articleCommentZanList(@Field("page") int page, @Field("content_id") int content_id);

    /**
     * Same shape as articleCommentReplyZan. The int type is a primitive, so it is sent on every
     * call.
     */
    @FormUrlEncoded
    @POST("comment/article_comment_zan/content")
    Call<ResponseData<CommentList.CommunityDetail>> articleDianzan(@Field("content_id") int content_id,
                                                                   @Field("type") int type);

    //微信绑定
    @FormUrlEncoded
    @POST("base/user/bindingUser")
    Call<ResponseData> bindWx(@Field("unionid") String unionid, @Field("type") String type);

    /**
     * Overload of the two-field bindWx on the same bindingUser path. It sends mobile, unionid and
     * vcode instead of unionid and type, and its payload is Login2Result rather than untyped.
     */
    @FormUrlEncoded
    @POST("base/user/bindingUser")
    Call<ResponseData<Login2Result>> bindWx(@Field("mobile") String mobile,
                                            @Field("unionid") String unionid,
                                            @Field("vcode") String vcode);

    /**
     * Empty POST with no fields; the reply carries no typed payload.
     */
    @POST("base/user/unbindWechat")
    Call<ResponseData> unBindWx();

    //社区
    @POST("sns/home/productList")
    Call<ResponseData<CommunityIndexInfo.Article>> chosenList();

    /**
     * Paged like the other list calls, with page then content_id; the comments come back as
     * DianzanList.
     */
    @FormUrlEncoded
    @POST("sns/comment/userList")
    Call<ResponseData<DianzanList>> commentList(@Field("page") int page, @Field("content_id") int content_id);

    /**
     * Fetches by content_id into CommunityList.CommunityDetail, the same type articleCommentDetail
     * and zan return.
     */
    @FormUrlEncoded
    @POST("sns/content/detail")
    Call<ResponseData<CommunityList.CommunityDetail>> communityDetail(@Field("content_id") int content_id);

    /**
     * signtype is the only field. communityList and myCateCommunityList send the same field
     * alongside page.
     */
    @FormUrlEncoded
    @POST("sns/home/index")
    Call<ResponseData<CommunityInfo>> communityInfo(@Field("signtype") int signtype);

    /**
     * Takes page then signtype, both ints, so both are always in the body.
     */
    @FormUrlEncoded
    @POST("sns/content/homeList")
    Call<ResponseData<CommunityList>> communityList(@Field("page") int page, @Field("signtype") int signtype);

    /**
     * The field is named plain "id", not the content_id used by most other sns calls here.
     */
    @FormUrlEncoded
    @POST("sns/content/userCenterDel")
    Call<ResponseData> del(@Field("id") int id);

    /**
     * Same paged request as commentList, posted to the like-list path.
     */
    @FormUrlEncoded
    @POST("sns/dian_zan/userList")
    Call<ResponseData<DianzanList>> dianzanList(@Field("page") int page, @Field("content_id") int content_id);

    /**
     * No-argument form of the setChannel call: an empty POST to the same path the two-argument
     * overload uses. Both forms return a list of DynamicSettings.
     */
    @POST("sns/content/setChannel")
    Call<ResponseData<List<DynamicSettings>>> dynamicSettings();

    /**
     * Adds open, an int that is always sent, and channel_id, which is dropped if null, to the
     * setChannel request. See the no-argument overload above.
     */
    @FormUrlEncoded
    @POST("sns/content/setChannel")
    Call<ResponseData<List<DynamicSettings>>> dynamicSettings(@Field("open") int open,
                                                              @Field("channel_id") String channel_id);

    /**
     * Paged list keyed only by page, returning CommunityList like the other content lists.
     */
    @FormUrlEncoded
    @POST("sns/content/myDianzanList")
    Call<ResponseData<CommunityList>> likeCommunityList(@Field("page") int page);

    /**
     * Takes page then signtype, the same order as communityList.
     */
    @FormUrlEncoded
    @POST("sns/content/myContent")
    Call<ResponseData<CommunityList>> myCateCommunityList(@Field("page") int page, @Field("signtype") int signtype);

    /**
     * Empty POST whose payload is CommunityInfo, the type communityInfo returns.
     */
    @POST("sns/content/category")
    Call<ResponseData<CommunityInfo>> myCommunityCategor();

    /**
     * One-field overload of userCenter that sends only page.
     */
    @FormUrlEncoded
    @POST("sns/content/userCenter")
    Call<ResponseData<CommunityList>> myCommunityList(@Field("page") int page);

    /**
     * Two-field overload on the same path that adds uid. The argument order is uid then page, the
     * reverse of the other paged calls that put page first. Both are ints, so a swap compiles
     * silently.
     */
    @FormUrlEncoded
    @POST("sns/content/userCenter")
    Call<ResponseData<CommunityList>> myCommunityList(@Field("uid") int uid, @Field("page") int page);

    /**
     * Empty POST returning CommunityIndexInfo, whose nested Article type several product lists
     * above return.
     */
    @POST("sns/home/recommendIndex")
    Call<ResponseData<CommunityIndexInfo>> recommendIndex();

    /**
     * file_type is a boxed Integer, unlike the primitive channel_id, so passing null leaves
     * file_type out of the body while channel_id is always sent. For example,
     * report("t","d",null,3,null) sends only name, ad_desc and channel_id=3.
     */
    @FormUrlEncoded
    @POST("sns/content/sendContent")
    Call<ResponseData> report(@Field("name") String name,
                              @Field("ad_desc") String ad_desc,
                              @Field("file_type") Integer file_type,
                              @Field("channel_id") int channel_id,
                              @Field("tags") String tags);

    /**
     * Empty POST returning ReportPageDetail. Its nested Tag1 type is also the element type
     * recommendTag returns.
     */
    @POST("sns/content/preSendContent")
    Call<ResponseData<ReportPageDetail>> reportPageDetail();

    /**
     * Argument order is desc then content_id, the reverse of articleCommentCommit, which takes
     * content_id first.
     */
    @FormUrlEncoded
    @POST("sns/comment/content")
    Call<ResponseData> sendCommend(@Field("desc") String desc, @Field("content_id") int content_id);

    /**
     * Same content_id and type pair as articleDianzan, on the sns path, returning
     * CommunityList.CommunityDetail.
     */
    @FormUrlEncoded
    @POST("sns/dian_zan/content")
    Call<ResponseData<CommunityList.CommunityDetail>> zan(@Field("content_id") int content_id, @Field("type") int type);

    //完善信息
    @FormUrlEncoded
    @POST("base/user/completeinfo")
    Call<ResponseData<Login2Result>> completeInfo(@Field("school_id") String school_id,
                                                  @Field("grade_id") String grade_id,
                                                  @Field("class_id") String class_id,
                                                  @Field("name") String name,
                                                  @Field("sex") String sex,
                                                  @Field("age") String age);

    //尺码助手
    @FormUrlEncoded
    @POST("shop/size_assistant/getSize")
    Call<ResponseData<FitSizeResult>> fetchFitSize(@FieldMap Map<String, String> params);

    /**
     * product_id is a String here, while productInfo and addProductIntoTrolley take it as an int.
     * type is a primitive and always sent.
     */
    @FormUrlEncoded
    @POST("shop/product/sizeInfo")
    Call<ResponseData<SizeInfoResult>> fetchSizeInfo(@Field("product_id") String product_id, @Field("type") int type);

    //群组
    @FormUrlEncoded
    @POST("im/activity_group_member/memberList")
    Call<ResponseData<User>> fetchGroupMember(@Field("page") int page, @Field("hx_group_id") String hx_group_id);

    /**
     * Sends only hx_group_id, with no page field, unlike fetchGroupMember.
     */
    @FormUrlEncoded
    @POST("im/group_member/memberOnlineList")
    Call<ResponseData<User>> memberOnline(@Field("hx_group_id") String hx_group_id);

    /**
     * Identifies the group only by hx_group_id.
     */
    @FormUrlEncoded
    @POST("im/activity_group_member/quitGroup")
    Call<ResponseData> quitGroup(@Field("hx_group_id") String hx_group_id);

    /**
     * Empty POST with no group id field, unlike the other group calls here.
     */
    @POST("im/group_member/resetRoomBg")
    Call<ResponseData> resetGroupBg();

    /**
     * Takes nickname then hx_group_id. Both are strings, so swapping them compiles but sends the
     * wrong values.
     */
    @FormUrlEncoded
    @POST("im/activity_group_member/changeNickname")
    Call<ResponseData> setGroupNickName(@Field("nickname") String nickname, @Field("hx_group_id") String hx_group_id);

    /**
     * Sends push_status as a string, so the caller formats the value. A null status is dropped
     * from the body.
     */
    @FormUrlEncoded
    @POST("im/activity_group_member/setPushStatus")
    Call<ResponseData> setPushStatus(@Field("hx_group_id") String hx_group_id, @Field("push_status") String push_status);

    /**
     * Looks up by hx_username with an int type. The payload is the nested User.UserList rather
     * than User.
     */
    @FormUrlEncoded
    @POST("im/message/msgBaseInfo")
    Call<ResponseData<User.UserList>> fetchUserHuanInfo(@Field("hx_username") String hx_username, @Field("type") int type);

    /**
     * type comes before page here, unlike most paged calls in this interface.
     */
    @FormUrlEncoded
    @POST("im/notice/noticeList")
    Call<ResponseData<MessageResult>> noticeList(@Field("type") int type, @Field("page") int page);

    //资讯
    @POST("sns/search/hotKeyword")
    Call<ResponseData<List<HotTag>>> fetchHotTag();

    /**
     * id is a String here, while the news list is paged by an int; the detail arrives as HtmlData.
     */
    @FormUrlEncoded
    @POST("sns/news/newsDetail")
    Call<ResponseData<HtmlData>> fetchInfoDetail(@Field("id") String id);

    /**
     * Paged news list into Information, the same type fetchInfoListByKey returns, so both results
     * fit one list model.
     */
    @FormUrlEncoded
    @POST("sns/news/newsList")
    Call<ResponseData<Information>> fetchInfoList(@Field("page") int page);

    /**
     * Same payload as fetchInfoList with an added keyword. A null keyword is dropped, leaving only
     * page in the body.
     */
    @FormUrlEncoded
    @POST("sns/search/search")
    Call<ResponseData<Information>> fetchInfoListByKey(@Field("page") int page, @Field("keyword") String keyword);

    /**
     * Keyed by the same String id as fetchInfoDetail, returning Tuijian.
     */
    @FormUrlEncoded
    @POST("sns/news/relativeRecommend")
    Call<ResponseData<Tuijian>> fetchInfoTuijian(@Field("id") String id);

    //物流查询
    @FormUrlEncoded
    @POST("shop/kuai_di")
    Call<ResponseData<HtmlData>> fetchKuaidi(@Field("kuai_di") String kuai_di, @Field("kuai_di_company") String kuai_di_company);

    //支付
    @FormUrlEncoded
    @POST("pay/pay_process/prepay")
    Call<ResponseData<PayInfo>> fetchPayInfo(@Field("type") String type,
                                             @Field("user_order_id") String user_order_id,
                                             @Field("total_order_sn") String total_order_sn,
                                             @Field("order_type") String order_type);

    /**
     * Posts order_id as an int and reads the reply into TopLineResult.
     */
    @FormUrlEncoded
    @POST("shop/mall/community")
    Call<ResponseData<TopLineResult>> fetchTopLineList(@Field("order_id") int order_id);

    //密码
    @FormUrlEncoded
    @POST("base/user/resetpw")
    Call<ResponseData> forgetPassword(@Field("username") String username,
                                      @Field("new_pwd") String new_pwd,
                                      @Field("confirm_pwd") String confirm_pwd);

    /**
     * One-field form of findpw. The overload below adds a "single" field, mirroring the two
     * fetchVerifyCode overloads on sendMobileCode.
     */
    @FormUrlEncoded
    @POST("base/user/findpw")
    Call<ResponseData<VerifyCodeResult>> forgetPwdStep1(@Field("mobile") String mobile);

    /**
     * Two-field findpw overload; passing null for single produces the same body as the one-field
     * form.
     */
    @FormUrlEncoded
    @POST("base/user/findpw")
    Call<ResponseData<VerifyCodeResult>> forgetPwdStep1(@Field("mobile") String mobile, @Field("single") String single);

    /**
     * Named as the step after forgetPwdStep1, but each method here is an independent request, so
     * the client does not enforce that order. It sends the mobile together with vcode to
     * checkVcode.
     */
    @FormUrlEncoded
    @POST("base/user/checkVcode")
    Call<ResponseData<VerifyCodeResult>> forgetPwdStep2(@Field("mobile") String mobile, @Field("vcode") String vcode);

    /**
     * Sends the current password and the new one twice. Nothing here checks that new_pwd and
     * confirm_pwd match.
     */
    @FormUrlEncoded
    @POST("base/user_center/changepwd")
    Call<ResponseData> resetPassword(@Field("password") String password,
                                     @Field("new_pwd") String new_pwd,
                                     @Field("confirm_pwd") String confirm_pwd);

    /**
     * Posts to createUser with the same new_pwd and confirm_pwd pair as forgetPassword, plus the
     * device and version fields login sends, and returns Login2Result.
     */
    @FormUrlEncoded
    @POST("base/user/createUser")
    Call<ResponseData<Login2Result>> setPassword(@Field("username") String username,
                                                 @Field("new_pwd") String new_pwd,
                                                 @Field("confirm_pwd") String confirm_pwd,
                                                 @Field("device") int device,
                                                 @Field("version") String version);

    //登录注册
    @FormUrlEncoded
    @POST("base/user/login")
    Call<ResponseData<Login2Result>> login(@Field("device") int device, @Field("version") String version);

    /**
     * Third login overload, on the wechatLogin path: unionid plus device and version. Java picks
     * among the login overloads by argument types, so (String, int, String) resolves here while
     * (int, String) resolves to the two-field form.
     */
    @FormUrlEncoded
    @POST("base/user/wechatLogin")
    Call<ResponseData<Login2Result>> login(@Field("unionid") String unionid,
                                           @Field("device") int device,
                                           @Field("version") String version);

    /**
     * Different path from login; sends username and vcode with no device or version field.
     */
    @FormUrlEncoded
    @POST("base/user/newlogin")
    Call<ResponseData<Login2Result>> newLogin(@Field("username") String username, @Field("vcode") String vcode);

    /**
     * Sends the refresh_token string and returns RefreshTokenResult. Nothing in this interface
     * attaches the new token to later requests.
     */
    @FormUrlEncoded
    @POST("base/user/refreshToken")
    Call<ResponseData<RefreshTokenResult>> refreshToken(@Field("refresh_token") String refresh_token);

    /**
     * is_agree is an int and always sent. The payload type is VerifyCodeResult, unlike
     * registerNew, which returns Login2Result.
     */
    @FormUrlEncoded
    @POST("base/user/register")
    Call<ResponseData<VerifyCodeResult>> register(@Field("mobile") String mobile,
                                                  @Field("vcode") String vcode,
                                                  @Field("is_agree") int is_agree);

    /**
     * Eight fields in one form body: mobile, vcode and is_agree match register, and the rest match
     * setPassword. A null string among them is omitted rather than sent empty.
     */
    @FormUrlEncoded
    @POST("base/user/NewRegister")
    Call<ResponseData<Login2Result>> registerNew(@Field("mobile") String mobile,
                                                 @Field("vcode") String vcode,
                                                 @Field("is_agree") int is_agree,
                                                 @Field("username") String username,
                                                 @Field("new_pwd") String new_pwd,
                                                 @Field("confirm_pwd") String confirm_pwd,
                                                 @Field("device") int device,
                                                 @Field("version") String version);

    //个人中心
    @POST("base/user_center/recommendTag")
    Call<ResponseData<List<ReportPageDetail.Tag1>>> recommendTag();

    /**
     * Tags go as one string, so the caller serializes the set itself. recommendTag returns them as
     * a list of ReportPageDetail.Tag1.
     */
    @FormUrlEncoded
    @POST("base/user_center/changeTag")
    Call<ResponseData> saveSkillTags(@Field("tags") String tags);

    /**
     * Both values are strings, and either one is dropped from the body if null.
     */
    @FormUrlEncoded
    @POST("base/user_center/saveThemeLog")
    Call<ResponseData> saveUserStyle(@Field("name") String name, @Field("color") String color);

    /**
     * Single-field profile update; a null ad_desc yields an empty form body.
     */
    @FormUrlEncoded
    @POST("base/user_center/changedescription")
    Call<ResponseData> setJianjie(@Field("ad_desc") String ad_desc);

    /**
     * Single-field profile update; a null nickname yields an empty form body.
     */
    @FormUrlEncoded
    @POST("base/user_center/changenickname")
    Call<ResponseData> setNickName(@Field("nickname") String nickname);

    /**
     * sex is sent as a string, so the caller chooses its encoding.
     */
    @FormUrlEncoded
    @POST("base/user_center/changesex")
    Call<ResponseData> setSex(@Field("sex") String sex);

    /**
     * Single string field; a null content yields an empty form body.
     */
    @FormUrlEncoded
    @POST("base/user_center/userFeedback")
    Call<ResponseData> setUserBack(@Field("content") String content);

    /**
     * No-argument profile call; the overload below posts to the same path with a uid field.
     */
    @POST("base/user_center/profile")
    Call<ResponseData<UserBaseInfo>> userBaseInfo();

    /**
     * Same path as the no-argument userBaseInfo, but with uid, an int that is always sent.
     */
    @FormUrlEncoded
    @POST("base/user_center/profile")
    Call<ResponseData<UserBaseInfo>> userBaseInfo(@Field("uid") int uid);

    /**
     * Empty POST returning UserSettingsInfo.
     */
    @POST("base/user_center/profilesetting")
    Call<ResponseData<UserSettingsInfo>> userSettingsInfo();

    //商城首页
    @POST("shop/index/shopIndex2")
    Call<ResponseData<MarketSchoolResult>> shopIndex();

    /**
     * Empty POST like shopIndex, with MarketPureResult as the payload.
     */
    @POST("shop/index/shopIndexIllustration")
    Call<ResponseData<MarketPureResult>> shopIndexIllustration();

    /**
     * Posts order_id to shop/mall/bookingHome, while the method named bookingHome posts to
     * shop/size_order/sizeOrderInfo. Both return PreSellResult, as home does.
     */
    @FormUrlEncoded
    @POST("shop/mall/bookingHome")
    Call<ResponseData<PreSellResult>> sizeOrderInfo(@Field("order_id") int order_id);

    //文件上传
    @Multipart
    @POST("base/upload/userCenterBg")
    Call<ResponseData<UploadFileResult>> uploadBackgroundFile(@Part("name") String name,
                                                              @Part MultipartBody.Part file);

    /**
     * Same multipart shape and courseCover path as uploadRefundPic; neither binds a typed payload.
     */
    @Multipart
    @POST("base/upload/courseCover")
    Call<ResponseData> uploadCoverFile(@Part("name") String name, @Part MultipartBody.Part file);

    /**
     * Multipart with an extra int type part ahead of name. Each non-file part goes through the
     * registered converter, so the encoding of the int and the string depends on that converter.
     */
    @Multipart
    @POST("base/upload/contentMedia")
    Call<ResponseData<UploadFileResult>> uploadFile(@Part("type") int type,
                                                    @Part("name") String name,
                                                    @Part MultipartBody.Part file);

    /**
     * Same shape as uploadBackgroundFile on the roomBg path, returning UploadFileResult.
     */
    @Multipart
    @POST("base/upload/roomBg")
    Call<ResponseData<UploadFileResult>> uploadGroupBackgroundFile(@Part("name") String name,
                                                                   @Part MultipartBody.Part file);

    /**
     * Same path and parts as uploadCoverFile, so both produce identical requests for identical
     * arguments.
     */
    @Multipart
    @POST("base/upload/courseCover")
    Call<ResponseData> uploadRefundPic(@Part("name") String name, @Part MultipartBody.Part file);
}
