/*
 * Declares the server's HTTP endpoints as Retrofit methods, grouped by inline headings into
 * account and verification codes, personal center and friends, chat and groups, the shop with
 * cart, orders, payment and after-sales, and the community and news feeds. Every method is a POST
 * to a path relative to the Retrofit base URL. Most send form-encoded fields, the uploads send
 * multipart parts, and a few send no body. Each returns a Call wrapping ResponseData, typed with
 * the expected model or left raw where no payload is parsed.
 */
package com.bralevex.edu.net.services;

import com.bralevex.edu.net.model.AddressListResult;
import com.bralevex.edu.net.model.AppUpdateResult;
import com.bralevex.edu.net.model.ApplyRefundResult;
import com.bralevex.edu.net.model.CartDetail;
import com.bralevex.edu.net.model.ClothesListResult;
import com.bralevex.edu.net.model.CommunityInfo;
import com.bralevex.edu.net.model.CommunityList;
import com.bralevex.edu.net.model.DianzanList;
import com.bralevex.edu.net.model.DynamicSettings;
import com.bralevex.edu.net.model.FitSizeResult;
import com.bralevex.edu.net.model.HotTag;
import com.bralevex.edu.net.model.HtmlData;
import com.bralevex.edu.net.model.Information;
import com.bralevex.edu.net.model.Login2Result;
import com.bralevex.edu.net.model.MessageResult;
import com.bralevex.edu.net.model.OrderDetail;
import com.bralevex.edu.net.model.OrderListResult;
import com.bralevex.edu.net.model.PayInfo;
import com.bralevex.edu.net.model.PayResult1;
import com.bralevex.edu.net.model.PrePayResult;
import com.bralevex.edu.net.model.PreSellResult;
import com.bralevex.edu.net.model.RefreshTokenResult;
import com.bralevex.edu.net.model.RefundDetail;
import com.bralevex.edu.net.model.RefundOpion;
import com.bralevex.edu.net.model.ReportPageDetail;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.model.SchoolResult;
import com.bralevex.edu.net.model.SizeInfoResult;
import com.bralevex.edu.net.model.TopLineResult;
import com.bralevex.edu.net.model.TrolleyInfo;
import com.bralevex.edu.net.model.Tuijian;
import com.bralevex.edu.net.model.UploadFileResult;
import com.bralevex.edu.net.model.User;
import com.bralevex.edu.net.model.UserApply;
import com.bralevex.edu.net.model.UserBaseInfo;
import com.bralevex.edu.net.model.UserSettingsInfo;
import com.bralevex.edu.net.model.VerifyCodeResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface APIService {
    //公共区域
    @FormUrlEncoded
    @POST("base/user/sendMobileCode")
    Call<ResponseData<VerifyCodeResult>> fetchVerifyCode(@Field("mobile") String mobile);
    /*
    注册和绑定手机号
     */
    @FormUrlEncoded
    @POST("base/user/register")
    Call<ResponseData<VerifyCodeResult>> register(@Field("mobile") String mobile,
                                               @Field("vcode") String vcode,
                                               @Field("is_agree") int agree);

    /**
     * Posts only the mobile number to findpw and expects the same vcode model as fetchVerifyCode
     * and register. forgetPwdStep2 then posts that mobile with a code to checkVcode, and
     * forgetPassword posts the new password. Each is a separate Call and this interface keeps no
     * state, so the caller must hold the mobile between steps.
     */
    @FormUrlEncoded
    @POST("base/user/findpw")
    Call<ResponseData<VerifyCodeResult>> forgetPwdStep1(@Field("mobile") String mobile);
    /*
    检查验证码是否正确
     */
    @FormUrlEncoded
    @POST("base/user/checkVcode")
    Call<ResponseData<VerifyCodeResult>> forgetPwdStep2(@Field("mobile") String mobile, @Field("vcode") String vcode);

    /**
     * Posts the new password twice, as new_pwd and confirm_pwd, for the given username. No old
     * password or code is sent here, unlike resetPassword in the personal center, which adds the
     * current password under the password key. The result is raw ResponseData, so no typed payload
     * is parsed.
     */
    @FormUrlEncoded
    @POST("base/user/resetpw")
    Call<ResponseData> forgetPassword(@Field("username") String username,
                                      @Field("new_pwd") String newpwd,
                                      @Field("confirm_pwd") String confirmpwd);

    /**
     * Creates the account on createUser. The Java parameter mobile is sent under the form key
     * username, followed by the password twice, the device code (0 Android, 1 Apple per the inline
     * note) and the app version string. It returns Login2Result, the same model as login and
     * completeInfo, so a new account is read the same way as a login.
     */
    @FormUrlEncoded
    @POST("base/user/createUser")
    Call<ResponseData<Login2Result>> setPassword(@Field("username") String mobile,
                                                 @Field("new_pwd") String newpwd,
                                                 @Field("confirm_pwd") String confirmpwd,
                                                 @Field("device") int device,//device 0安卓 1苹果
                                                 @Field("version") String version);

    /*
    点击页面更新检查
     */
    @FormUrlEncoded
    @POST("base/version/checkUpdate")
    Call<ResponseData<AppUpdateResult>> appUpdate(@Field("versionCode") int versionCode,
                                                  @Field("versionName") String versionName);


    //个人中心
    //用户信息
    @POST("base/user_center/profile")
    Call<ResponseData<UserBaseInfo>> userBaseInfo();
    //他人信息
    @FormUrlEncoded
    @POST("base/user_center/profile")
    Call<ResponseData<UserBaseInfo>> userBaseInfo(@Field("uid") int uid);

    //修改密码
    @FormUrlEncoded
    @POST("base/user_center/changepwd")
    Call<ResponseData> resetPassword(@Field("password") String oldPwd,
                                     @Field("new_pwd") String newpwd,
                                     @Field("confirm_pwd") String confirmpwd);
    //意见反馈
    @FormUrlEncoded
    @POST("base/user_center/userFeedback")
    Call<ResponseData> setUserBack(@Field("content") String content);
    //个人设置信息
    @POST("base/user_center/profilesetting")
    Call<ResponseData<UserSettingsInfo>> userSettingsInfo();

    //修改昵称
    @FormUrlEncoded
    @POST("base/user_center/changenickname")
    Call<ResponseData> setNickName(@Field("nickname") String nickname);

    //修改简介
    @FormUrlEncoded
    @POST("base/user_center/changedescription")
    Call<ResponseData> setJianjie(@Field("description") String description);
    //修改性别
    @FormUrlEncoded
    @POST("base/user_center/changesex")
    Call<ResponseData> setSex(@Field("sex") String sex);
    //保存技能标签
    @FormUrlEncoded
    @POST("base/user_center/changeTag")
    Call<ResponseData> saveSkillTags(@Field("tags") String tags);
    //保存用户风格
    @FormUrlEncoded
    @POST("base/user_center/saveThemeLog")
    Call<ResponseData> saveUserStyle(@Field("name") String name,//菜单名称
                                     @Field("color") String color);//菜单背景颜色
    //好友管理
    //好友列表
    @FormUrlEncoded
    @POST("base/user_center/friendsList")
    Call<ResponseData<User>> fetchFriendsMember(@Field("page") int page);

    //申请好友
    @FormUrlEncoded
    @POST("base/user_center/friendsSendApplication")
    Call<ResponseData> applyFriends(@Field("invitee_id") int inviteeId, @Field("reason") String reason);

    //好友申请列表
    @FormUrlEncoded
    @POST("base/user_center/friendsApplicationList")
    Call<ResponseData<UserApply>> fetchFriendsApplyMember(@Field("page") int page);

    /*
    接受好友请求
     */
    @FormUrlEncoded
    @POST("base/user_center/friendsAccept")
    Call<ResponseData> acceptFriends(@Field("inviter_id") int inviterid);

    /*
    删除好友
     */
    @FormUrlEncoded
    @POST("base/user_center/friendsCancel")
    Call<ResponseData> deleFriends(@Field("invitee_id") int inviteeid);
    /*
    删除好友申请记录
     */
    @FormUrlEncoded
    @POST("base/user_center/friendsApplicationDelete")
    Call<ResponseData> deleApplyFriends(@Field("inviter_id") int inviterid);

    //我的粉丝
    @FormUrlEncoded
    @POST("base/user_center/fanslist")
    Call<ResponseData<User>> fetchFansMember(@Field("page") int page);
    //我的关注
    @FormUrlEncoded
    @POST("base/user_center/followList")
    Call<ResponseData<User>> fetchGuanzhuMember(@Field("page") int page);
    //申请关注
    @FormUrlEncoded
    @POST("base/user_center/follow")
    Call<ResponseData> applyGuanzhu(@Field("follow_userid") int userid, @Field("action") String action);//action取消关注 follow 是关注

    //环信融云
    @FormUrlEncoded
    @POST("im/message/msgBaseInfo")
    Call<ResponseData<User.UserList>> fetchUserHuanInfo(@Field("hx_username") String hx_username,
                                                     @Field("type") int type);//type 0 环信id  1是聊天记录id

    //通知消息列表
    @FormUrlEncoded
    @POST("im/notice/noticeList")
    Call<ResponseData<MessageResult>> noticeList(@Field("type") int type, @Field("page") int page);

    //学校年级班级信息
    @FormUrlEncoded
    @POST("shop/school/gradeClassInfo")
    Call<ResponseData<SchoolResult>> schoolInfo(@Field("school_id") String school_id);
    /*
    完善用户信息
  */
    @FormUrlEncoded
    @POST("base/user/completeinfo")
    Call<ResponseData<Login2Result>> completeInfo(@Field("school_id") String school_id,
                                                  @Field("grade_id") String grade_id,
                                                  @Field("class_id") String class_id,
                                                  @Field("name") String name,
                                                  @Field("sex") String sex,
                                                  @Field("age") String age);


    /**
     * Signs in with username and password plus the same device and version fields as setPassword.
     * An int device such as 0 goes into the form as its text, giving device=0. The Login2Result
     * body matches the one returned by setPassword and completeInfo.
     */
    @FormUrlEncoded
    @POST("base/user/login")
    Call<ResponseData<Login2Result>> login(@Field("username") String username,
                                           @Field("password") String password,
                                           @Field("device") int device,//device 0安卓 1苹果
                                           @Field("version") String version);
    /**
     * Exchanges a refresh token, passed in by the caller under refresh_token, for a
     * RefreshTokenResult. The interface keeps no token state, so the caller must store the result.
     * A Retrofit Call can be executed only once, so repeating a request after refreshing needs a
     * clone of the original Call.
     */
    @FormUrlEncoded
    @POST("base/user/refreshToken")
    Call<ResponseData<RefreshTokenResult>> refreshToken(@Field("refresh_token") String rtoken);

    //关于我们
    @POST("base/article/aboutUs")
    Call<ResponseData<HtmlData>> aboutUs();
      /*
    用户隐私协议
    */
    @POST("base/article/userAgreement")
    Call<ResponseData<HtmlData>> potroel();

    //用户上传文件
    @Multipart
    @POST("base/upload/contentMedia")
    Call<ResponseData<UploadFileResult>> uploadFile(@Part("type") int type,
                                                    @Part("name") String name,
                                                    @Part MultipartBody.Part file);
    @Multipart
    @POST("base/upload/userCenterBg")
    Call<ResponseData<UploadFileResult>> uploadBackgroundFile(@Part("name") String name, @Part MultipartBody.Part image);

    //群聊室背景图  上传文件 将返回的图片地址赋值
    @Multipart
    @POST("base/upload/roomBg")
    Call<ResponseData<UploadFileResult>> uploadGroupBackgroundFile(@Part("name") String name, @Part MultipartBody.Part image);
    //群聊室恢复默认背景图
    @POST("im/group_member/resetRoomBg")
    Call<ResponseData> resetGroupBg();


    //用户上传头像
    @Multipart
    @POST("base/upload/userAvatar")
    Call<ResponseData<UserBaseInfo>> uploadAvatarFile(@Part("name") String name, @Part MultipartBody.Part image);

    //群聊室成员默认昵称 设置
    @FormUrlEncoded
    @POST("im/group_member/changeNickname")
    Call<ResponseData> setGroupNickName(@Field("nickname") String name, @Field("group_id") String channelId);
    //群成员列表
    @FormUrlEncoded
    @POST("im/group_member/memberList")
    Call<ResponseData<User>> fetchGroupMember(@Field("page") int page,
                                              @Field("hx_group_id") String hxgroupid);

    //在线群成员列表
    @FormUrlEncoded
    @POST("im/group_member/memberOnlineList")
    Call<ResponseData<User>> memberOnline(@Field("hx_group_id") String hx_group_id);

    //发现页配置信息
    @POST("sns/content/setChannel")
    Call<ResponseData<List<DynamicSettings>>> dynamicSettings();

    //动态页设置
    @FormUrlEncoded
    @POST("sns/content/setChannel")
    Call<ResponseData<List<DynamicSettings>>> dynamicSettings(@Field("open") int open,
                                                              @Field("channel_id") String channelId);

    /*商城首页*/
    @FormUrlEncoded
    @POST("shop/mall/home")
    Call<ResponseData<PreSellResult>> home(@Field("order_id") int orderid);

    /*报名查询*/
    //0: 待付款  1: 已付款; ,2: 超时
    @FormUrlEncoded
    @POST("shop/size_order/sizeOrderInfo")
    Call<ResponseData<PreSellResult>> bookingHome(@Field("order_id") int orderid);

    @POST("shop/mall/productHome")
    Call<ResponseData<PreSellResult>> sizeOrderInfo2();

    /**
     * Sends order_id to mall/bookingHome, while the method named bookingHome above posts to
     * size_order/sizeOrderInfo. The path in each annotation, not the Java name, selects the
     * endpoint, so callers must choose by path. Both return PreSellResult.
     */
    @FormUrlEncoded
    @POST("shop/mall/bookingHome")
    Call<ResponseData<PreSellResult>> sizeOrderInfo(@Field("order_id") int orderId);

    /*购物车信息*/
    @FormUrlEncoded
    @POST("shop/cart/cartList")
    Call<ResponseData<TrolleyInfo>> fetchTrolleyInfo(@Field("sizeorder_id") int orderId);

    /*添加商品到购物车*/
    //sizeorder_id 报名商品id，size 商品尺寸

    //type: 0 报名类商品  1：成品商品
    //{10: XS, 11: S, 12: M, 13: L, 14: XL,15: XXL}
    @FormUrlEncoded
    @POST("shop/cart/addCart")
    Call<ResponseData<TrolleyInfo>> addProductIntoTrolley(@Field("sizeorder_id") int orderId,
                                                          @Field("product_id") int product_id,
                                                          @Field("size") String size,
                                                          @Field("num") int num,
                                                          @Field("type") int type);


    /*修改购物车商品数量*/
    @FormUrlEncoded
    @POST("shop/cart/updateCart")
    Call<ResponseData<TrolleyInfo>> updateCart(@Field("cart_id") int cart_id,
                                               @Field("num") int num,
                                               @Field("sizeorder_id") int sizeorder_id);

    /*购物车结算页面*/
    @FormUrlEncoded
    @POST("shop/order/cartDetail")
    Call<ResponseData<CartDetail>> fetchCartDetailInfo(@Field("order_id") String orderIds);

    /*添加和修改收货地址*/
    @FormUrlEncoded
    @POST("shop/user_address/saveAddress")
    Call<ResponseData<AddressListResult.AddressResult>> saveAddress(@Field("address_id") String id,
                                                                     @Field("name") String name,//收货人
                                                                     @Field("phone") String phone,//收货号码
                                                                     @Field("province") String province,//省份
                                                                     @Field("city") String city,//城市
                                                                     @Field("area") String area,
                                                                     @Field("detail") String address,//详细地址
                                                                     @Field("is_default") String isDefault);//0代表否，1代表默认地址
    //获取收货地址列表
    @POST("shop/User_address/addressList")
    Call<ResponseData<AddressListResult>> fetchAddressList();

    //删除地址
    @FormUrlEncoded
    @POST("shop/user_address/delAddress")
    Call<ResponseData> deleteAddress(@Field("address_id") String address_id);

    //修改默认地址
    @FormUrlEncoded
    @POST("shop/user_address/setDefaultAddress")
    Call<ResponseData> setDefaultAddress(@Field("address_id") String address_id);

    //保存订单
    @FormUrlEncoded
    @POST("shop/order/saveOrder")
    Call<ResponseData<PrePayResult>> saveOrder(@Field("order_id") int order_id, @Field("address_id") int address_id);

    //报名商品列表
    @FormUrlEncoded
    @POST("shop/size_order/sizeList")
    Call<ResponseData<ClothesListResult>> fetchClothesProductInfo(@Field("page") int page, @Field("order_id") int order_id);

    //成品单个商品列表
    @FormUrlEncoded
    @POST("shop/product/productList")
    Call<ResponseData<ClothesListResult>> fetchClothesSingleProductInfo(@Field("page") int page, @Field("order_id") int order_id);

    //商品规格
    //type: 0 报名类商品  1：成品商品
    //{10: XS, 11: S, 12: M, 13: L, 14: XL,15: XXL}
    @FormUrlEncoded
    @POST("shop/product/sizeInfo")
    Call<ResponseData<SizeInfoResult>> fetchSizeInfo(@Field("product_id") String productid, @Field("type") int type);

    //商品规格信息
    @FormUrlEncoded
    @POST("shop/product/productInfo")
    Call<ResponseData<HtmlData>> productInfo(@Field("type") int type, @Field("product_id") int product_id);

    //查询成功支付结果
    @FormUrlEncoded
    @POST("shop/order/resPay")
    Call<ResponseData<PayResult1>> resultPay(@Field("order_sn") String ordersn);
    /*
    获取尺码
     */
    @FormUrlEncoded
    @POST("shop/size_assistant/getSize")
    Call<ResponseData<FitSizeResult>> fetchFitSize(@FieldMap Map<String, String> params);

    //预支付信息
    @FormUrlEncoded
    @POST("shop/order/payOrder")
    Call<ResponseData<PrePayResult>> payOrder(@Field("user_order_id") int order_id);
    /*支付接口*/
    //wx 微信支付
    //alipay 支付宝支付
    @FormUrlEncoded
    @POST("pay/pay_process/prepay")
    Call<ResponseData<PayInfo>> fetchPayInfo(@Field("type") String type, @Field("user_order_id") String user_order_id);

    //购物车订单列表
    //st: 0 付款; 1 预订订单; 2 购买订单
    @FormUrlEncoded
    @POST("shop/order/orderList")
    Call<ResponseData<OrderListResult>> fetchOrderList(@Field("page") int page, @Field("st") int st);

    //取消订单
    //order_sn订单编号
    @FormUrlEncoded
    @POST("shop/order/cancelOrder")
    Call<ResponseData<OrderListResult.OrderData>> cancelOrder(@Field("order_sn") String order_sn);

    /*
    订单详情
     */
    @FormUrlEncoded
    @POST("shop/order/orderDetail")
    Call<ResponseData<OrderDetail>> fetchOrderDetail(@Field("order_id") int order_id);

    //申请售后页
    @FormUrlEncoded
    @POST("shop/customer/choiceService")
    Call<ResponseData<RefundOpion>> choiceService(@Field("fashion_info_id") int fashion_info_id,
                                                  @Field("order_id") int order_id,
                                                  @Field("order_type") String order_type,
                                                  @Field("fashion_status") int fashion_status);
    /*
    二次订单
     */
    @FormUrlEncoded
    @POST("shop/customer/choiceServiceTwo")
    Call<ResponseData<RefundOpion>> choiceService2(@Field("fashion_info_id") int fashion_info_id,
                                                   @Field("type") int order_type);

    /*
    申请售后接口
     */
    @FormUrlEncoded
    @POST("shop/customer/applyRefund")
    Call<ResponseData<ApplyRefundResult>> applyRefund(@Field("booking_fashion_info_id") int booking_fashion_info_id,
                                                      @Field("type") int type,
                                                      @Field("reason") String reason,
                                                      @Field("details_reason") String details_reason);

    /*
    售后详情信息
     */
    @FormUrlEncoded
    @POST("shop/customer/refundDetails")
    Call<ResponseData<RefundDetail>> refundDetail(@Field("refund_id") int refund_id,
                                                  @Field("order_type") int order_type);

    //取消售后
    @FormUrlEncoded
    @POST("shop/customer/cancelRefund")
    Call<ResponseData<RefundDetail>> cancelRefund(@Field("refund_id") int refund_id,
                                                  @Field("order_type") int order_type);
    /*
    获取快递信息
     */
    @FormUrlEncoded
    @POST("shop/kuai_di")
    Call<ResponseData<HtmlData>> fetchKuaidi(@Field("kuai_di") String kuaiId, @Field("kuai_di_company") String kuaidiCompany);
    /*
    填写物流单号
     */
    @FormUrlEncoded
    @POST("shop/customer/addKuaidi")
    Call<ResponseData> addKuaidi(@Field("order_type") int order_type,
                                 @Field("booking_fashion_refund_id") int booking_id,
                                 @Field("kuaidi_info") String kuaidi_no,
                                 @Field("kuaidi_company") String kuaidi_com);
    /*
    须知页
     */
    @FormUrlEncoded
    @POST("shop/mall/community")
    Call<ResponseData<TopLineResult>> fetchTopLineList(@Field("order_id") int order_id);


    //动态页****************************************************
    //关注列表
    @FormUrlEncoded
    @POST("sns/content/homeList")
    Call<ResponseData<CommunityList>> communityList(@Field("page") int page, @Field("signtype") int signtype);

    /**
     * Posts only page to userCenter. The overload further down adds uid on the same path; when
     * this one is used, the form contains no uid key at all rather than an empty or zero value.
     * page is a plain int with no default, so the caller must always pass the page wanted.
     */
    @FormUrlEncoded
    @POST("sns/content/userCenter")
    Call<ResponseData<CommunityList>> myCommunityList(@Field("page") int page);

    /**
     * Bodyless POST to home/index that returns CommunityInfo, the same model myCommunityCategor
     * reads from content/category. It has no form annotation because there are no fields to
     * encode.
     */
    @POST("sns/home/index")
    Call<ResponseData<CommunityInfo>> communityInfo();

    /*
    发现内页
    me_this我发表      是否做handpick hp
     */
    @FormUrlEncoded
    @POST("sns/content/myContent")
    Call<ResponseData<CommunityList>> myCateCommunityList(@Field("page") int page, @Field("signtype") int signtype);
    /**
     * Uses the same userCenter path as the page-only overload, with uid added. Form fields are
     * encoded in parameter order, so uid 12 on page 1 is sent as uid=12&page=1.
     */
    @FormUrlEncoded
    @POST("sns/content/userCenter")
    Call<ResponseData<CommunityList>> myCommunityList(@Field("uid") int uid, @Field("page") int page);

    /**
     * Bodyless POST to content/category. Retrofit takes ResponseData<CommunityInfo> from the
     * method signature, so this response is parsed into the same model as communityInfo.
     */
    @POST("sns/content/category")
    Call<ResponseData<CommunityInfo>> myCommunityCategor();

    /**
     * Pages through myDianzanList with a single page field and parses each page into
     * CommunityList, the list model also used by homeList, userCenter and myContent. Unlike
     * communityList and myCateCommunityList, it sends no signtype, so only the page number varies.
     */
    @FormUrlEncoded
    @POST("sns/content/myDianzanList")
    Call<ResponseData<CommunityList>> likeCommunityList(@Field("page") int page);

       /*
    点赞列表
     */
    @FormUrlEncoded
    @POST("sns/dian_zan/userList")
    Call<ResponseData<DianzanList>> dianzanList(@Field("page") int page, @Field("content_id") int content_id);

    /**
     * Pages the user list under comment for one content_id and returns DianzanList, exactly like
     * dianzanList above. The two differ only in path, so either list can be shown with the same
     * model.
     */
    @FormUrlEncoded
    @POST("sns/comment/userList")
    Call<ResponseData<DianzanList>> commentList(@Field("page") int page, @Field("content_id") int content_id);

    /**
     * Loads one item by content_id as CommunityList.CommunityDetail. zan returns the same nested
     * type, and its type field takes 1 to like and 2 to cancel, per its inline note, so a like
     * toggle returns the item in the same shape.
     */
    @FormUrlEncoded
    @POST("sns/content/detail")
    Call<ResponseData<CommunityList.CommunityDetail>> communityDetail(@Field("content_id") int content_id);


    /*
    发现页点赞
     */
    @FormUrlEncoded
    @POST("sns/dian_zan/content")
    Call<ResponseData<CommunityList.CommunityDetail>> zan(@Field("content_id") int content_id,
                                                          @Field("type") int type);//1是点赞   2是取消点赞

    /*
    发送评论
     */
    @FormUrlEncoded
    @POST("sns/comment/content")
    Call<ResponseData> sendCommend(@Field("desc") String desc, @Field("content_id") int content_id);


    //体型报告*****************************************
    /*
    报名索取落页
    //tag:{bust:胸部,height:身高,weight:体重,hips:臀部,
    // style:款式,color:颜色,collar:领子,cuffs:袖口}
    // last  是否是  true false
     */
    @POST("sns/content/preSendContent")
    Call<ResponseData<ReportPageDetail>> reportPageDetail();

    /*
    发送体型报告
     */
    @FormUrlEncoded
    @POST("sns/content/sendContent")
    Call<ResponseData> report(@Field("name") String name,
                              @Field("description") String description,
                              @Field("file_type") Integer file_type,
                              @Field("channel_id") int channel_id,
                              @Field("tags") String tags);

    /*
    个人中心标签
     */
    @POST("base/user_center/recommendTag")
    Call<ResponseData<List<ReportPageDetail.Tag1>>> recommendTag();


    /*
    获取热门标签
     */
    @POST("sns/search/hotKeyword")
    Call<ResponseData<List<HotTag>>> fetchHotTag();

    /*
    搜索咨询
     */
    @FormUrlEncoded
    @POST("sns/search/search")
    Call<ResponseData<Information>> fetchInfoListByKey(@Field("page") int page, @Field("keyword") String keyword);

    /*
    获取咨询列表
     */
    @FormUrlEncoded
    @POST("sns/news/newsList")
    Call<ResponseData<Information>> fetchInfoList(@Field("page") int page);

    /*
    获取咨询详情
     */
    @FormUrlEncoded
    @POST("sns/news/newsDetail")
    Call<ResponseData<HtmlData>> fetchInfoDetail(@Field("id") String id);

    /*
    推荐接口
     */
    @FormUrlEncoded
    @POST("sns/news/relativeRecommend")
    Call<ResponseData<Tuijian>> fetchInfoTuijian(@Field("id") String id);


}
