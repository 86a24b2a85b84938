/*
 * Wraps the Retrofit `APIService` proxy with one method per remote endpoint. Each public method
 * builds a Retrofit `Call` from its arguments and hands it to `enqueueCallback`, which attaches
 * the shared delegate to the caller's callback and queues the call to run asynchronously. Apart
 * from `getUtil`, every public method returns void, so results arrive only through the callback as
 * a `ResponseData` payload. One cached instance is served by `getUtil`, and `resetAPIUtil` drops
 * both it and the `NetService` instance so the next `getUtil` rebuilds the proxy. The four upload
 * methods wrap a `File` in a multipart part and send nothing when the file is null.
 */
package com.bralevex.edu.net;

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
import com.bralevex.edu.net.services.APIService;
import com.bralevex.edu.user.UserStore;
import com.bralevex.edu.utils.WDMiscUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Holds one service proxy and one callback delegate. Both are built in the private constructor, so
 * they change only when the cached instance is reset and rebuilt.
 */
public class APIUtil {

    /**
     * Content type for every uploaded body except type-2 uploads in `updateImageFile`.
     * `uploadAvatar`, `uploadBackground` and `uploadGroupBackground` always use it, whatever the
     * file's real format.
     */
    private static final String MEDIA_TYPE = "multipart/form-data";
    /**
     * Used only by `updateImageFile` when `type` is 2; every other type value falls back to
     * `MEDIA_TYPE`.
     */
    private static final String MEDIA_TYPE_VIDEO = "video/mp4";//视频类型

    /**
     * Cached instance. It is null until the first `getUtil` call and again after `resetAPIUtil`.
     */
    private static APIUtil util;
    /**
     * Retrofit proxy for `APIService`; every public method turns its arguments into a `Call`
     * through it.
     */
    private APIService api;
    /**
     * One delegate shared by all callbacks queued through this instance. `enqueueCallback` assigns
     * it to each callback, so a callback reused across calls keeps pointing at the same delegate.
     */
    private WDNetServiceCallbackDelegate delegate;

    /**
     * Private, so instances come only from `getUtil`. The proxy is built from whatever
     * `NetService` instance is current at construction, which is why `resetAPIUtil` resets both
     * together.
     */
    private APIUtil() {
        // Asks the current `NetService` singleton for an implementation of `APIService`. The proxy
        // stays bound to that configuration for this instance's lifetime.
        api = NetService.getInstance().createService(APIService.class);
        this.delegate = new WDNetServiceCallbackDelegate();
    }

    /**
     * Builds the instance lazily. Locking on the class object means two threads calling at once
     * get the same instance rather than each constructing one.
     */
    public static APIUtil getUtil() {
        synchronized (APIUtil.class) {
            if (util == null) {
                util = new APIUtil();
            }
            return util;
        }
    }

    /**
     * Clears the cached instance and the `NetService` singleton, so the next `getUtil` builds a
     * new `APIUtil` and a new proxy. Callbacks already queued keep the old delegate, and any
     * caller still holding the old `APIUtil` reference keeps using the old proxy.
     */
    public static void resetAPIUtil() {
        util = null;
        NetService.resetInstance();
    }

    /**
     * Raw `Call` and `WDNetServiceCallback` types let any call be paired with any callback. The
     * generic types at each caller are the only check that the response type matches what the
     * callback expects.
     */
    private void enqueueCallback(Call call, WDNetServiceCallback callback) {
        // Runs before `enqueue` so the delegate is already in place whenever the callback is
        // invoked, which may happen on another thread soon after queuing.
        callback.setDelegate(delegate);
        // Retrofit's `enqueue` sends the request asynchronously and returns at once. A `Call` can
        // be queued only once, which is why every public method creates a fresh `Call` per
        // request.
        call.enqueue(callback);
    }

    /**
     * Takes no identifier. The request carries only what `APIService` and the network layer add to
     * it, and the callback receives an `AddressListResult`.
     */
    public void fetchAddressList(  WDNetServiceCallback<ResponseData<AddressListResult>> callback) {
        Call<ResponseData<AddressListResult>> call = api.fetchAddressList();
        enqueueCallback(call, callback);
    }

    /**
     * Sends the id through `sizeOrderInfo`. `fetchPreSellInfo2` gets the same `PreSellResult` type
     * through `sizeOrderInfo2` with no id, and `fetchbookingHome` and `fetchHome` deliver it from
     * other endpoints.
     */
    public void fetchPreSellInfo(int id,  WDNetServiceCallback<ResponseData<PreSellResult>> callback) {
        Call<ResponseData<PreSellResult>> call = api.sizeOrderInfo(id);
        enqueueCallback(call, callback);
    }
    public void fetchbookingHome(int id,  WDNetServiceCallback<ResponseData<PreSellResult>> callback) {
        Call<ResponseData<PreSellResult>> call = api.bookingHome(id);
        enqueueCallback(call, callback);
    }
    public void fetchTopLineList(int id,  WDNetServiceCallback<ResponseData<TopLineResult>> callback) {
        Call<ResponseData<TopLineResult>> call = api.fetchTopLineList(id);
        enqueueCallback(call, callback);
    }

    /**
     * `age` is passed as a String while `sex` is an int; both go to the service unchanged.
     */
    public void fetchSizeInfo(String age, int sex,  WDNetServiceCallback<ResponseData<SizeInfoResult>> callback) {
        Call<ResponseData<SizeInfoResult>> call = api.fetchSizeInfo(age ,sex);
        enqueueCallback(call, callback);

    }

    /**
     * No validation happens here; whatever entries the map holds are passed straight to
     * `fetchFitSize`.
     */
    public void fetchFitSize(HashMap<String, String> hashMap,  WDNetServiceCallback<ResponseData<FitSizeResult>> callback) {
        Call<ResponseData<FitSizeResult>> call = api.fetchFitSize(hashMap);
        enqueueCallback(call, callback);

    }

    /**
     * Takes `page` then `birthYear`, the reverse of `fetchClothesSingleProductInfo`, which takes
     * `birthYear` first.
     */
    public void fetchClothesProductInfo(int page, int birthYear,  WDNetServiceCallback<ResponseData<ClothesListResult>> callback) {
        Call<ResponseData<ClothesListResult>> call = api.fetchClothesProductInfo(page , birthYear);
        enqueueCallback(call, callback);
    }

    /**
     * All eight values, including `is_default` and the three region selections, travel as strings
     * in the order received. The callback receives a single `AddressResult` rather than a list.
     */
    public void saveAddress(String id, String name, String mobile, String provinceSel, String citySel, String districtSel, String address, String is_default,  WDNetServiceCallback<ResponseData<AddressListResult.AddressResult>> callback) {
        Call<ResponseData<AddressListResult.AddressResult>> call = api.saveAddress(id,name,mobile,provinceSel,citySel,districtSel,address,is_default);
        enqueueCallback(call, callback);
    }

    /**
     * The response has no typed payload, so the callback learns the outcome only through
     * `ResponseData` itself, as with `setDefaultAddress` below.
     */
    public void deleteAddress(String id,  WDNetServiceCallback<ResponseData> callback) {
        Call<ResponseData> call = api.deleteAddress(id);
        enqueueCallback(call, callback);
    }

    public void setDefaultAddress(String id,  WDNetServiceCallback<ResponseData> callback) {
        Call<ResponseData> call = api.setDefaultAddress(id);
        enqueueCallback(call, callback);
    }

    /**
     * `metaId` is the only String among the five identifiers; all five are forwarded in the order
     * received.
     */
    public void addProductIntoTrolley(int sizeOrderId, int productId, String metaId, int skuId, int group_id,  WDNetServiceCallback<ResponseData<TrolleyInfo>> callback) {
        Call<ResponseData<TrolleyInfo>> call = api.addProductIntoTrolley(sizeOrderId, productId, metaId, skuId, group_id);
        enqueueCallback(call, callback);
    }

    public void fetchTrolleyInfo(int sizeOrderId,  WDNetServiceCallback<ResponseData<TrolleyInfo>> callback) {
        Call<ResponseData<TrolleyInfo>> call = api.fetchTrolleyInfo(sizeOrderId);
        enqueueCallback(call, callback);
    }

    /**
     * Unlike `fetchTrolleyInfo`, the order id arrives here as a String and is passed on
     * unconverted.
     */
    public void fetchCartDetail(String sizeOrderId,  WDNetServiceCallback<ResponseData<CartDetail>> callback) {
        Call<ResponseData<CartDetail>> call = api.fetchCartDetailInfo(sizeOrderId);
        enqueueCallback(call, callback);

    }

    /**
     * The service takes `sku_id`, `type`, `id` in that order, so the parameters are rearranged.
     * For example, `updateCart(5, 12, 1, cb)` makes the service receive `(12, 1, 5)`.
     */
    public void updateCart(int id, int sku_id,int type,  WDNetServiceCallback<ResponseData<TrolleyInfo>> callback) {
        Call<ResponseData<TrolleyInfo>> call = api.updateCart(sku_id,type,id);
        enqueueCallback(call, callback);

    }

    /**
     * Both ids are forwarded unchanged. The `PrePayResult` payload is the same type `payOrder`
     * delivers.
     */
    public void saveOrder(int mOrderId, int mAddressId,  WDNetServiceCallback<ResponseData<PrePayResult>> callback) {
        Call<ResponseData<PrePayResult>> call = api.saveOrder( mOrderId,  mAddressId);
        enqueueCallback(call, callback);

    }

    /**
     * No bounds are checked on `page` or `status`; negative or zero values reach the service as
     * given.
     */
    public void fetchOrderList(int page, int status,  WDNetServiceCallback<ResponseData<OrderListResult>> callback) {
        Call<ResponseData<OrderListResult>> call = api.fetchOrderList( page,  status);
        enqueueCallback(call, callback);
    }

    public void fetchOrderDetail(int orderId,  WDNetServiceCallback<ResponseData<OrderDetail>> callback) {
        Call<ResponseData<OrderDetail>> call = api.fetchOrderDetail( orderId);
        enqueueCallback(call, callback);
    }

    //申请退款
    public void applyRefund(int mOrderId, int mOrderType, String refund_reason, String user_intro,  WDNetServiceCallback<ResponseData<ApplyRefundResult>> callback) {
        // Forwards four values in order. `refund_reason` and `user_intro` are not trimmed or
        // checked for emptiness before sending.
        Call<ResponseData<ApplyRefundResult>> call = api.applyRefund( mOrderId,  mOrderType,  refund_reason,  user_intro);
        enqueueCallback(call, callback);
    }

    /**
     * Sends `skuId`, `orderId`, `orderSn` and `orderType` in order. `choiceServiceTwo` reaches
     * another endpoint for the same `RefundOpion` type with only an order id and type.
     */
    public void choiceService(int skuId,int orderId, String orderSn, int orderType,  WDNetServiceCallback<ResponseData<RefundOpion>> callback) {
        Call<ResponseData<RefundOpion>> call = api.choiceService( skuId, orderId,  orderSn,  orderType);
        enqueueCallback(call, callback);
    }
    public void choiceServiceTwo(int orderId, int type,  WDNetServiceCallback<ResponseData<RefundOpion>> callback) {
        Call<ResponseData<RefundOpion>> call = api.choiceService2( orderId, type);
        enqueueCallback(call, callback);
    }


    public void fetchRefundDetail( int mOrderId,int orderType,WDNetServiceCallback<ResponseData<RefundDetail>> callback) {
        Call<ResponseData<RefundDetail>> call = api.refundDetail(mOrderId,orderType);
        enqueueCallback(call, callback);
    }

    /**
     * The call is typed with `RefundDetail` but the callback declares plain `ResponseData`. The
     * raw parameters of `enqueueCallback` let the two be combined.
     */
    public void revokeApply(int mOrderId, int orderType,  WDNetServiceCallback<ResponseData> callback) {
        Call<ResponseData<RefundDetail>> call = api.cancelRefund( mOrderId,  orderType);
        enqueueCallback(call, callback);
    }


    /********************添加社区*********************/

    /*
   * 获取个人中心数据(社区)
   */
    public void fetchUserBaseInfo(WDNetServiceCallback<ResponseData<UserBaseInfo>> callback) {
        // Overload with no id. The overload below takes an id and calls the one-argument
        // `userBaseInfo`.
        Call<ResponseData<UserBaseInfo>> call = api.userBaseInfo();
        enqueueCallback(call, callback);
    }
    /*
  * 获取个人中心数据
  */
    public void fetchUserBaseInfo(int id, WDNetServiceCallback<ResponseData<UserBaseInfo>> callback) {
        Call<ResponseData<UserBaseInfo>> call = api.userBaseInfo(id);
        enqueueCallback(call, callback);
    }

   /*
    * 获取帖子信息(分类)(社区)
    */
    public void fetchCommunityInfo(WDNetServiceCallback<ResponseData<CommunityInfo>> callback) {
        Call<ResponseData<CommunityInfo>> call = api.communityInfo();
        enqueueCallback(call, callback);
    }

   /*
   * 帖子列表(社区)
   */
    public void fetchCommunityList(int page,int category_id, WDNetServiceCallback<ResponseData<CommunityList>> callback) {
        // `page` and `category_id` are forwarded as given. The same `CommunityList` type comes
        // back from the liked, own and per-category list methods below.
        Call<ResponseData<CommunityList>> call = api.communityList(page,category_id);
        enqueueCallback(call, callback);
    }
   /*
   * 我喜欢的帖子列表(社区)
   */
    public void fetchLikeCommunityList(int page, WDNetServiceCallback<ResponseData<CommunityList>> callback) {
        Call<ResponseData<CommunityList>> call = api.likeCommunityList(page);
        enqueueCallback(call, callback);
    }
  /*
  * 我的帖子列表(社区)
  */
    public void fetchMyCommunityList(int page, WDNetServiceCallback<ResponseData<CommunityList>> callback) {
        Call<ResponseData<CommunityList>> call = api.myCommunityList(page);
        enqueueCallback(call, callback);
    }

    /**
     * Takes `uid` before `page`, unlike the single-argument overload above, which sends only the
     * page.
     */
    public void fetchMyCommunityList(int uid,int page, WDNetServiceCallback<ResponseData<CommunityList>> callback) {
        Call<ResponseData<CommunityList>> call = api.myCommunityList(uid,page);
        enqueueCallback(call, callback);
    }
    /*
  * 我的分类帖子列表(社区)
  */
    public void fetchMyCateCommunityList(int page, int last_id, WDNetServiceCallback<ResponseData<CommunityList>> callback) {
        // `last_id` is forwarded after `page`; both are sent exactly as passed.
        Call<ResponseData<CommunityList>> call = api.myCateCommunityList(page,last_id);
        enqueueCallback(call, callback);
    }
   /*
   * 帖子详情
   */
    public void fetchCommunityDetail(int id, WDNetServiceCallback<ResponseData<CommunityList.CommunityDetail>> callback) {
        Call<ResponseData<CommunityList.CommunityDetail>> call = api.communityDetail(id);
        enqueueCallback(call, callback);
    }

     /*
   * 赞列表
   */
    public void fetchZanList(int page, int page_id, WDNetServiceCallback<ResponseData<DianzanList>> callback) {
        // Forwards `page` then `page_id`. The callback receives a `DianzanList`, the type
        // `fetchCommentList` also uses.
        Call<ResponseData<DianzanList>> call = api.dianzanList(page,page_id);
        enqueueCallback(call, callback);
    }
    /*
   * 赞
   */
    public void dianzan(int id, int type, WDNetServiceCallback<ResponseData<CommunityList.CommunityDetail>> callback) {
        // The callback receives a `CommunityDetail` payload rather than a plain `ResponseData`.
        // `type` is forwarded unchanged beside the id.
        Call<ResponseData<CommunityList.CommunityDetail>> call = api.zan(id,type);
        enqueueCallback(call, callback);
    }

    /*
  * 评论列表(社区)
  */
    public void fetchCommentList(int page, int contentId, WDNetServiceCallback<ResponseData<DianzanList>> callback) {
        Call<ResponseData<DianzanList>> call = api.commentList(page,contentId);
        enqueueCallback(call, callback);
    }
   /*
   * 评论(社区)
   */
    public void sendComment(String page, int contentId, WDNetServiceCallback<ResponseData> callback) {
        // The String argument named `page` is sent as the first argument of `sendCommend`,
        // followed by `contentId`.
        Call<ResponseData> call = api.sendCommend(page,contentId);
        enqueueCallback(call, callback);
    }

    /*
    * 举报页面详情
    */

    public void reportPageDetail( WDNetServiceCallback<ResponseData<ReportPageDetail>> callback) {
        Call<ResponseData<ReportPageDetail>> call = api.reportPageDetail();
        enqueueCallback(call, callback);
    }


    /*
    * 文件上传
    */

    public void updateImageFile(int type, File file, WDNetServiceCallback<ResponseData<UploadFileResult>> callback) {

        // A null file makes the method return without queuing anything, so the callback is never
        // invoked; callers waiting on it must check the file themselves.
        if (file != null) {
            //创建RequestBody，封装file
            RequestBody requestFile = null;
            // Only `type` 2 selects video/mp4. For example, type 1 or type 3 both use
            // multipart/form-data as the part's content type.
            if (type ==2) {
                // Builds the body from the `File` itself. okhttp reads the file's contents when
                // the request is written, so the file must still exist then.
                requestFile = RequestBody.create(MediaType.parse(MEDIA_TYPE_VIDEO), file);
            } else {
                requestFile = RequestBody.create(MediaType.parse(MEDIA_TYPE), file);
            }
            // The form field name is fixed to `file`, and the upload name comes from
            // `file.getName()`. For example, `/tmp/photo.jpg` is sent as `photo.jpg`, without its
            // directory.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            // `type` is sent again beside the part, together with the literal string `file` as a
            // separate argument.
            Call<ResponseData<UploadFileResult>> call = api.uploadFile(type, "file", part);
            enqueueCallback(call, callback);
        }
    }

   /*
    * 修改头像
    */
    public void uploadAvatar(File file, WDNetServiceCallback<ResponseData<UserBaseInfo>> callback) {

        // Same null rule as `updateImageFile`: no file means no request and no callback.
        if (file != null) {
            //创建RequestBody，封装file
            RequestBody requestFile = RequestBody.create(MediaType.parse(MEDIA_TYPE), file);
            // Always multipart/form-data here, with the same fixed field name and file-name rule
            // as `updateImageFile`.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            // The response payload is `UserBaseInfo` rather than the `UploadFileResult` the other
            // uploads return.
            Call<ResponseData<UserBaseInfo>> call = api.uploadAvatarFile("file", part);
            enqueueCallback(call, callback);
        }
    }
    /*
    * 举报
    */
    public void report(String content, String img, Integer type, int because_id,String video,  WDNetServiceCallback<ResponseData> callback) {
        // `type` is a boxed `Integer`, so a caller may pass null. It is forwarded unchanged with
        // the other four values.
        Call<ResponseData> call = api.report(content,img,type ,because_id,video);
        enqueueCallback(call, callback);
    }


    /*
   * 用户设置信息
   */
    public void fetchUserSettingsInfo( WDNetServiceCallback<ResponseData<UserSettingsInfo>> callback) {
        Call<ResponseData<UserSettingsInfo>> call = api.userSettingsInfo();
        enqueueCallback(call, callback);
    }

    /*
* 设置昵称
*/
    public void setNickName(String content, WDNetServiceCallback<ResponseData> callback) {
        // The nickname text is forwarded as given; length or emptiness is not checked here, as
        // with `setJianjie` below.
        Call<ResponseData> call = api.setNickName(content);
        enqueueCallback(call, callback);
    }

    /*
* 设置简介
*/
    public void setJianjie(String content, WDNetServiceCallback<ResponseData> callback) {
        Call<ResponseData> call = api.setJianjie(content);
        enqueueCallback(call, callback);
    }

    /*
    * 设置密码
    */
    public void resetPassword(String original_password, String new_password,String repeat_password, WDNetServiceCallback<ResponseData> callback) {
        // All three passwords go to the service unchanged. Whether the new and repeated values
        // match is not checked here.
        Call<ResponseData> call = api.resetPassword(original_password,new_password,repeat_password) ;
        enqueueCallback(call, callback);
    }

    /*
   * 背景上传
   */
    public void uploadBackground(File file, WDNetServiceCallback<ResponseData<UploadFileResult>> callback) {

        // As in `uploadAvatar`, a null file skips both the request and the callback.
        if (file != null) {
            //创建RequestBody，封装file
            RequestBody requestFile = RequestBody.create(MediaType.parse(MEDIA_TYPE), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            // Differs from `uploadGroupBackground` only in the service method called.
            Call<ResponseData<UploadFileResult>> call = api.uploadBackgroundFile("file", part);
            enqueueCallback(call, callback);
        }
    }

    /*
   * 群背景上传
   */
    public void uploadGroupBackground(File file, WDNetServiceCallback<ResponseData<UploadFileResult>> callback) {

        if (file != null) {
            //创建RequestBody，封装file
            RequestBody requestFile = RequestBody.create(MediaType.parse(MEDIA_TYPE), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            Call<ResponseData<UploadFileResult>> call = api.uploadGroupBackgroundFile("file", part);
            enqueueCallback(call, callback);
        }
    }

   /*
   * 设置性别
   */
   public void setSex(String sex, WDNetServiceCallback<ResponseData> callback) {
       // `sex` is a String here, while `fetchSizeInfo` takes it as an int.
       Call<ResponseData> call = api.setSex(sex) ;
       enqueueCallback(call, callback);
   }

      /*
   * 技能上传
   */
   public void saveSkillTags(String tags, WDNetServiceCallback<ResponseData> callback) {
       // Tags arrive as one String; combining several tags into it is left to the caller.
       Call<ResponseData> call = api.saveSkillTags(tags);
       enqueueCallback(call, callback);
   }


    //-----------------------------------登录api---------------------------------------

    public void login(String username, String password, WDNetServiceCallback<ResponseData<Login2Result>> callback) {
        // Adds two values the caller does not supply: the fixed number 2 and the version name
        // `WDMiscUtil` reports for the running package.
        Call<ResponseData<Login2Result>> call = api.login(username, password, 2, WDMiscUtil.getInst().getPackageVersionName());
        enqueueCallback(call, callback);
    }

    /*
   * 获取验证码接口
   */
    public void fetchVerifyCode(String username, WDNetServiceCallback<ResponseData<VerifyCodeResult>> callback) {
        Call<ResponseData<VerifyCodeResult>> call = api.fetchVerifyCode(username);
        enqueueCallback(call, callback);
    }
       /*
   * 找回密码1
   */
    public void forgetPwdStep1(String mobile, WDNetServiceCallback<ResponseData<VerifyCodeResult>> callback) {
        // Marked as the first of three recovery steps, with `forgetPwdStep2` and `forgetPassword`
        // after it. Nothing in this class enforces that order.
        Call<ResponseData<VerifyCodeResult>> call = api.forgetPwdStep1(mobile);
        enqueueCallback(call, callback);
    }
    /*
   * 注册接口
   */
    public void register(String mobile, String code, WDNetServiceCallback<ResponseData> callback) {
        // Appends the fixed value 1 after `mobile` and `code`. The call is typed with
        // `VerifyCodeResult` while the callback accepts plain `ResponseData`, which the raw
        // `enqueueCallback` allows.
        Call<ResponseData<VerifyCodeResult>> call = api.register(mobile, code,1);
        enqueueCallback(call, callback);
    }

    /*
    * 注册接口设置密码
    */
    public void setPassword(String mobile, String password, String confirm , WDNetServiceCallback<ResponseData<Login2Result>> callback) {
        // Sends the fixed number 2 and the literal version string 1.0.0, unlike `login`, which
        // reports the real package version name.
        Call<ResponseData<Login2Result>> call = api.setPassword(mobile, password, confirm , 2,"1.0.0");
        enqueueCallback(call, callback);

    }
    /*
   * 找回密码3
   */
    public void forgetPassword(String mobile, String password, String confirm , WDNetServiceCallback<ResponseData> callback) {
        Call<ResponseData> call = api.forgetPassword(mobile, password, confirm);
        enqueueCallback(call, callback);
    }
    /**
     * 根据code换取学校信息
     */
    public void fetchSchoolInfo(String code,  WDNetServiceCallback<ResponseData<SchoolResult>> callback) {
        Call<ResponseData<SchoolResult>> call = api.schoolInfo(code);
        enqueueCallback(call, callback);
    }
    /**
     * 完善资料
     */
    public void completeInfo(String name, String age,String gender, String grade_id, String class_id, String code,  WDNetServiceCallback<ResponseData<Login2Result>> callback) {
       // Arguments are reordered for the service as `code`, `grade_id`, `class_id`, `name`,
       // `gender`, `age`, whereas this method takes `name`, `age`, `gender`, `grade_id`,
       // `class_id`, `code`.
       Call<ResponseData<Login2Result>> call = api.completeInfo(code , grade_id , class_id , name ,gender, age);
        enqueueCallback(call, callback);
    }


    //班级消息接口
    public void fetchNoticeList(int type, int page, WDNetServiceCallback<ResponseData<MessageResult>> callback) {
        // `type` comes before `page`; both are forwarded as given and the callback receives a
        // `MessageResult`.
        Call<ResponseData<MessageResult>> call = api.noticeList(type,page);
        enqueueCallback(call, callback);
    }

    //主页
    public void fetchHome(int order_id,WDNetServiceCallback<ResponseData<PreSellResult>> callback) {
        Call<ResponseData<PreSellResult>> call = api.home(order_id);
        enqueueCallback(call, callback);
    }
  //套装列表
    public void fetchClothesSingleProductInfo(int birthYear, int page, WDNetServiceCallback<ResponseData<ClothesListResult>> callback) {
        // `birthYear` comes before `page` here, the reverse of `fetchClothesProductInfo`.
        Call<ResponseData<ClothesListResult>> call = api.fetchClothesSingleProductInfo(birthYear,page );
        enqueueCallback(call, callback);
    }
    //获取群成员
    public void fetchGroupMember(int mpage, String hx_group_id, WDNetServiceCallback<ResponseData<User>> callback) {
        // Forwards `mpage` and the group id string. The result is a `User` payload, the same type
        // the fans, friends and followed lists below deliver.
        Call<ResponseData<User>> call = api.fetchGroupMember(mpage,hx_group_id);
        enqueueCallback(call, callback);
    }
    //获取粉丝列表
    public void fetchFansMember(int mpage, WDNetServiceCallback<ResponseData<User>> callback) {
        Call<ResponseData<User>> call = api.fetchFansMember(mpage);
        enqueueCallback(call, callback);
    }

    //获取好友列表
    public void fetchFriendsMember(int mpage, WDNetServiceCallback<ResponseData<User>> callback) {
        Call<ResponseData<User>> call = api.fetchFriendsMember(mpage);
        enqueueCallback(call, callback);
    }
    //获取关注列表
    public void fetchGuanzhuMember(int mpage, WDNetServiceCallback<ResponseData<User>> callback) {
        Call<ResponseData<User>> call = api.fetchGuanzhuMember(mpage);
        enqueueCallback(call, callback);
    }
    //找回密码2
    public void forgetPwdStep2(String mobile,String code,WDNetServiceCallback<ResponseData<VerifyCodeResult>> callback) {
        Call<ResponseData<VerifyCodeResult>> call = api.forgetPwdStep2(mobile,code);
        enqueueCallback(call, callback);
    }
    //我的帖子类分类
    public void fetchMyCommunityCategory(WDNetServiceCallback<ResponseData<CommunityInfo>> callback) {
        Call<ResponseData<CommunityInfo>> call = api.myCommunityCategor();
        enqueueCallback(call, callback);
    }
    //刷新token
    public void refreshToken(String refresh_token,WDNetServiceCallback<ResponseData<RefreshTokenResult>> callback) {
        // The returned tokens are not stored here; only the callback sees the
        // `RefreshTokenResult`.
        Call<ResponseData<RefreshTokenResult>> call = api.refreshToken(refresh_token);
        enqueueCallback(call, callback);
    }
    //删除好友
    public void deleteFriends(int user_id,WDNetServiceCallback<ResponseData> callback) {
        Call<ResponseData> call = api.deleFriends(user_id);
        enqueueCallback(call, callback);
    }
    //好友申请列表
    public void fetchFriendsApplyMember(int page, WDNetServiceCallback<ResponseData<UserApply>> callback) {
        Call<ResponseData<UserApply>> call = api.fetchFriendsApplyMember (page);
        enqueueCallback(call, callback);
    }
    //删除好友申请
    public void deleteFriendsApply(int user_id,WDNetServiceCallback<ResponseData> callback) {
        Call<ResponseData> call = api.deleApplyFriends(user_id);
        enqueueCallback(call, callback);
    }
    //申请好友
    public void applyFriends(int user_id, String  contents ,WDNetServiceCallback<ResponseData> callback) {
        // `contents` is sent with the target user id; neither is checked before the request.
        Call<ResponseData> call = api.applyFriends(user_id,contents);
        enqueueCallback(call, callback);
    }
    //关注
    public void applyGuanzhu(int user_id, String  status ,WDNetServiceCallback<ResponseData> callback) {
        Call<ResponseData> call = api.applyGuanzhu(user_id,status);
        enqueueCallback(call, callback);
    }
    //同意好友申请
    public void acceptFriends(int user_id ,WDNetServiceCallback<ResponseData> callback) {
        Call<ResponseData> call = api.acceptFriends(user_id);
        enqueueCallback(call, callback);
    }

    //设置群昵称
    public void setGroupNickName(String nick_name ,WDNetServiceCallback<ResponseData> callback) {
        // The group id comes from `UserStore`'s login info rather than a parameter, so login info
        // must be stored first. If `getUserLoginInfo` returns null, the field access throws
        // `NullPointerException` before any request is made.
        Call<ResponseData> call = api.setGroupNickName(nick_name , UserStore.getUserLoginInfo().hx_group_id);
        enqueueCallback(call, callback);
    }

    //获取动态设置
    public void dynamicSettings(WDNetServiceCallback<ResponseData<List<DynamicSettings>>> callback) {
        // Reads settings through the no-argument `dynamicSettings`. `doDynamicSettings` uses the
        // two-argument overload and gets the same list type back.
        Call<ResponseData<List<DynamicSettings>>> call = api.dynamicSettings();
        enqueueCallback(call, callback);

    }
    //修改动态设置
    public void doDynamicSettings(int status,String be_people,WDNetServiceCallback<ResponseData<List<DynamicSettings>>> callback) {
        Call<ResponseData<List<DynamicSettings>>> call = api.dynamicSettings(status,be_people);
        enqueueCallback(call, callback);
    }
    //首页-资讯-列表
    public void fetchInfoList(int page ,WDNetServiceCallback<ResponseData<Information>> callback) {
        Call<ResponseData<Information>> call = api.fetchInfoList(page);
        enqueueCallback(call, callback);
    }

    //首页-资讯-详情
    public void fetchInfoDetail(String id,WDNetServiceCallback<ResponseData<HtmlData>> callback) {
        // The id is a String here, while most detail lookups in this class take int ids.
        Call<ResponseData<HtmlData>> call = api.fetchInfoDetail(id);
        enqueueCallback(call, callback);
    }


    //首页-资讯-推荐列表
    public void fetchInfoTuijian(String id , WDNetServiceCallback<ResponseData<Tuijian>> callback) {
        Call<ResponseData<Tuijian>> call = api.fetchInfoTuijian(id);
        enqueueCallback(call, callback);

    }

    //获取推荐标签
    public void recommendTag( WDNetServiceCallback<ResponseData<List<ReportPageDetail.Tag1>>> callback) {
        // The payload reuses the `Tag1` type nested in `ReportPageDetail`, delivered as a list.
        Call<ResponseData<List<ReportPageDetail.Tag1>>> call = api.recommendTag();
        enqueueCallback(call, callback);
    }

    //保存用户风格
    public void saveUserStyle(String style, String style_color_value, WDNetServiceCallback callback) {
        // The callback parameter is a raw `WDNetServiceCallback`, so any callback is accepted and
        // no payload type is enforced.
        Call<ResponseData> call = api.saveUserStyle(style, style_color_value);
        enqueueCallback(call, callback);
    }

    //获取支付信息
    public void fetchPayInfo(String orderSn, String way, WDNetServiceCallback<ResponseData<PayInfo>> callback) {
        // `orderSn` and `way` are forwarded as strings without checks; the callback receives a
        // `PayInfo`.
        Call<ResponseData<PayInfo>> call = api.fetchPayInfo(orderSn,way);
        enqueueCallback(call, callback);
    }

    //获取热门标签
    public void fetchHotTag(WDNetServiceCallback<ResponseData<List<HotTag>>> callback) {
        Call<ResponseData<List<HotTag>>> call = api.fetchHotTag();
        enqueueCallback(call, callback);
    }

    //根据搜索获取列表
    public void fetchInfoListByKey(int page ,String key, WDNetServiceCallback<ResponseData<Information>> callback) {
        // Same `Information` payload as `fetchInfoList`, with the search key sent after the page.
        Call<ResponseData<Information>> call = api.fetchInfoListByKey(page,key);
        enqueueCallback(call, callback);
    }

    //获取预售信息
    public void fetchPreSellInfo2( WDNetServiceCallback<ResponseData<PreSellResult>> callback) {
        // Unlike `fetchPreSellInfo`, no id is sent; the same `PreSellResult` type comes back.
        Call<ResponseData<PreSellResult>> call = api.sizeOrderInfo2();
        enqueueCallback(call, callback);
    }

    //获取支付结果
    public void fetchPayResult(String  order_sn , WDNetServiceCallback<ResponseData<PayResult1>> callback) {
        Call<ResponseData<PayResult1>> call = api.resultPay(order_sn);
        enqueueCallback(call, callback);
    }

    //获取成员列表
    public void fetchMemeberList(String  hx_group_id , WDNetServiceCallback<ResponseData<User>> callback) {
        Call<ResponseData<User>> call = api.memberOnline(hx_group_id);
        enqueueCallback(call, callback);
    }

    //获取用户信息
    public void fetchUserHuanInfo(String  order_sn, int type ,WDNetServiceCallback<ResponseData<User.UserList>> callback) {
        Call<ResponseData<User.UserList>> call = api.fetchUserHuanInfo(order_sn, type);
        enqueueCallback(call, callback);
    }

    //查询快递
    public void fetchKuaidi(String  express_number, String com ,WDNetServiceCallback<ResponseData<HtmlData>> callback) {
        // Returns `HtmlData`, the same payload type as the info detail, about-us, rule and product
        // pages.
        Call<ResponseData<HtmlData>> call = api.fetchKuaidi(express_number,com);
        enqueueCallback(call, callback);
    }

   //关于我们
    public void aboutUs(WDNetServiceCallback<ResponseData<HtmlData>> callback) {
        Call<ResponseData<HtmlData>> call = api.aboutUs();
        enqueueCallback(call, callback);
    }

    //取消订单
    public void cancelOrder(String  order_sn ,WDNetServiceCallback<ResponseData<OrderListResult.OrderData>> callback) {
        // The callback receives a single `OrderData`, the type nested in `OrderListResult`.
        Call<ResponseData<OrderListResult.OrderData>> call = api.cancelOrder(order_sn);
        enqueueCallback(call, callback);
    }

    //规则
    public void potroel(WDNetServiceCallback<ResponseData<HtmlData>> callback) {
        Call<ResponseData<HtmlData>> call = api.potroel();
        enqueueCallback(call, callback);
    }
 //支付
    public void payOrder(int id, WDNetServiceCallback<ResponseData<PrePayResult>> callback) {
        // Identifies the order by a numeric id, while `fetchPayInfo` and `fetchPayResult` use the
        // order_sn string.
        Call<ResponseData<PrePayResult>> call = api.payOrder(id);
        enqueueCallback(call, callback);
    }

    //群背景恢复恢复默认
    public void resetGroupBg( WDNetServiceCallback<ResponseData> callback) {
        Call<ResponseData> call = api.resetGroupBg();
        enqueueCallback(call, callback);
    }

    //反馈
    public void setUserBack(String content,  WDNetServiceCallback<ResponseData> callback) {
        Call<ResponseData> call = api.setUserBack(content);
        enqueueCallback(call, callback);
    }

    //填写快递信息
    public void addKuaidi(int order_type, int order_id, String  express_name ,String express_number,  WDNetServiceCallback<ResponseData> callback) {
        // `order_type` comes before `order_id`, and the courier name before its tracking number,
        // in the same order the service receives them.
        Call<ResponseData> call = api.addKuaidi(order_type,order_id, express_name, express_number);
        enqueueCallback(call, callback);
    }

    //商品信息
    public void productInfo(int id,int order_id,WDNetServiceCallback<ResponseData<HtmlData>> callback) {
        Call<ResponseData<HtmlData>> call = api.productInfo(id , order_id);
        enqueueCallback(call, callback);
    }

    //检查更新
    public void appUpdate(int version_code , String version_name ,  WDNetServiceCallback<ResponseData<AppUpdateResult>> callback) {
        // `version_code` and `version_name` come from the caller rather than from `WDMiscUtil`, as
        // in `login`.
        Call<ResponseData<AppUpdateResult>> call = api.appUpdate(version_code ,version_name);
        enqueueCallback(call, callback);
    }

}
