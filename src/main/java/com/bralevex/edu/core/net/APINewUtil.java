/*
 * Wraps the app's Retrofit service interface in a lazily created singleton, so callers start a
 * server request with one method call and a typed callback. Each public method turns its arguments
 * into a Call from APINewService, sometimes first packing them into a JSON request body or a
 * multipart file part. It then hands the call to enqueueCallback, which attaches the shared
 * delegate and enqueues it asynchronously, so no method returns a result directly. The service
 * object and the delegate are built once, in the private constructor, and every request made
 * through that instance shares them. resetAPIUtil drops the cached instance and calls
 * NetService_New.resetInstance(), so the next getUtil call builds a new service object.
 */
package com.bralevex.edu.core.net;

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
import com.bralevex.edu.core.net.services.APINewService;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.core.utils.StringUtil;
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
import com.bralevex.edu.module.message.model.MESSAGE_TYPE;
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

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 新接口
 */
public class APINewUtil {

    /**
     * Content type given to the request body of each uploaded file in uploadAvatar and
     * uploadRefundPic; the multipart part itself is named "file" in both.
     */
    private static final String MEDIA_TYPE = "multipart/form-data";
    private static final String MEDIA_TYPE_VIDEO = "video/mp4";

    /**
     * Retrofit-created implementation of APINewService, built once per instance; every public
     * method gets its Call from this object, so it must be set before any request method runs,
     * which the constructor guarantees.
     */
    private APINewService newapi;
    /**
     * One delegate shared by every callback that passes through enqueueCallback, so all requests
     * started from this instance report to the same delegate object.
     */
    private WDNetServiceCallbackDelegate delegate;

    /**
     * Cached singleton; it is null before the first getUtil call and again after resetAPIUtil, and
     * getUtil rebuilds it on demand.
     */
    private static APINewUtil util;

    /**
     * Creation and return both happen while holding the class lock, so two threads calling at the
     * same time cannot each construct an instance. Later calls return the cached object together
     * with the service it built.
     */
    public static APINewUtil getUtil() {
        synchronized (APINewUtil.class) {
            if (util == null) {
                util = new APINewUtil();
            }
            return util;
        }
    }

    /**
     * Only the static reference is cleared. A caller that still holds the old instance keeps using
     * its old service object, while the next getUtil call constructs a new instance after the
     * network service reset.
     */
    public static void resetAPIUtil() {
        util = null;
        NetService_New.resetInstance();
    }

    /**
     * The service is created here, so the cost of building it is paid on the first getUtil call
     * after start-up or after each resetAPIUtil.
     */
    private APINewUtil() {
        newapi = NetService_New.getInstance().createService(APINewService.class);
        delegate = new WDNetServiceCallbackDelegate();
    }

    /**
     * 为 wdCallback 设置 delegate 并发起异步请求
     *
     * @param call 调用对象
     */
    private void enqueueCallback(Call call, WDNewNetServiceCallback wdCallback) {
        // The delegate is set before enqueue so that it is already in place whenever the
        // asynchronous response reaches the callback; every public request method in this class
        // funnels through here.
        wdCallback.setDelegate(delegate);
        call.enqueue(wdCallback);
    }

    /**
     * 关于我们
     */
    public void aboutUs(WDNewNetServiceCallback<ResponseData<HtmlData>> callback) {
        // The fixed key passed to the service selects which HTML document the server returns. The
        // three agreement methods below use the same pattern, each with its own key.
        enqueueCallback(newapi.aboutUs("about_us"), callback);
    }

    /**
     * 隐私协议
     */
    public void potroel(WDNewNetServiceCallback<ResponseData<HtmlData>> callback) {
        enqueueCallback(newapi.potroel("user_privacy_policy"), callback);
    }

    /**
     * 注销协议
     */
    public void logoffPotroel(WDNewNetServiceCallback<ResponseData<HtmlData>> callback) {
        // This calls the one-argument logoff service method for the policy text; the no-argument
        // logoff() used by the account cancellation method further down is a different request.
        enqueueCallback(newapi.logoff("user_logoff_policy"), callback);
    }

    /**
     * 用户协议
     */
    public void privatetk(WDNewNetServiceCallback<ResponseData<HtmlData>> callback) {
        enqueueCallback(newapi.privatetk("user_agreement"), callback);
    }

    /**
     * token 登录
     */
    public void tokenLogin(WDNewNetServiceCallback<ResponseData<Login2Result>> callback) {
        // The saved auth token is read from preferences at the moment of the call, not cached. If
        // none is stored, the empty-string default is sent as the token.
        enqueueCallback(newapi.tokenLogin(PreferenceManager.getInst().getKeyString("auth_token", "")), callback);
    }

    /**
     * 账号登录
     */
    public void login(String userName, String pwd, WDNewNetServiceCallback<ResponseData<Login2Result>> callback) {
        // Username and password are passed unchanged; any checks on them happen before this call
        // or on the server.
        enqueueCallback(newapi.login(userName, pwd), callback);
    }

    /**
     * 微信登录
     */
    public void weChatlogin(String unionid, WDNewNetServiceCallback<ResponseData<Login2Result>> callback) {
        enqueueCallback(newapi.weChatLogin(unionid), callback);
    }

    /**
     * 验证码登录
     */
    public void codeLogin(String phoneNum, String code, WDNewNetServiceCallback<ResponseData<Login2Result>> callback) {
        enqueueCallback(newapi.vCodeLogin(phoneNum, code), callback);
    }

    /**
     * 忘记密码步骤1
     */
    public void forgetPwdStep1(String phoneNum, WDNewNetServiceCallback<ResponseData> callback) {
        // Sends both the raw number and the value StringUtil.makePhone derives from it, as two
        // separate arguments to the same request.
        enqueueCallback(newapi.forgetPwdStep1(phoneNum, StringUtil.makePhone(phoneNum)), callback);
    }

    /**
     * 绑定微信
     */
    public void bindwx(String phone, String unionid, String vcode, WDNewNetServiceCallback<ResponseData<Login2Result>> callback) {
        // This three-argument overload sends phone, union id and code. The one-argument overload
        // below calls a two-argument service method instead.
        enqueueCallback(newapi.bindWx(phone, unionid, vcode), callback);
    }

    /**
     * 发送绑定微信
     */
    public void bindwx(String unionid, WDNewNetServiceCallback<ResponseData> callback) {
        // Same method name as the binding call above, but it sends only the union id plus the
        // fixed value "2" and expects a plain ResponseData with no login result.
        enqueueCallback(newapi.bindWx(unionid, "2"), callback);
    }

    /**
     * 解绑微信
     */
    public void unBindwx(WDNewNetServiceCallback<ResponseData> callback) {
        enqueueCallback(newapi.unBindWx(), callback);
    }

    /**
     * 新版注册
     */
    public void RegisterNew(String phone, String verify, String username, String newPwd, String confirmPwd, WDNewNetServiceCallback<ResponseData<Login2Result>> callback) {
        // A fixed 1 is inserted as the third argument, between the verification code and the
        // username; callers cannot change it.
        enqueueCallback(newapi.registerNew(phone, verify, 1, username, newPwd, confirmPwd), callback);
    }

    /**
     * 接口补充信息
     */
    public void completeInfo(String name, String mSexStr, String grade_id, String class_id, String mCode, String height, String weight, String birthday, WDNewNetServiceCallback<ResponseData<Login2Result>> callback) {
        // The service argument order differs from this method's parameter order, with the code
        // first and name and sex after the class id. A parameter added here must be placed to
        // match the service signature, not this list.
        enqueueCallback(newapi.completeInfo(mCode, grade_id, class_id, name, mSexStr, height, weight, birthday), callback);
    }

    /**
     * 获取token
     */
    public void refreshToken(String refreshToken, WDNewNetServiceCallback<ResponseData<RefreshTokenResult>> callback) {
        // Unlike tokenLogin, the refresh token is supplied by the caller rather than read from
        // preferences.
        enqueueCallback(newapi.refreshToken(refreshToken), callback);
    }

    /**
     * 获取用户信息配置
     */
    public void fetchUserSettingsInfo(WDNewNetServiceCallback<ResponseData<UserSettingsInfo>> callback) {
        enqueueCallback(newapi.userSettingsInfo(), callback);
    }

    /**
     * 修改用户昵称
     */
    public void setNickName(String content, WDNewNetServiceCallback<ResponseData> callback) {
        enqueueCallback(newapi.setNickName(content), callback);
    }

    /**
     * 修改用户简介
     */
    public void setJianjie(String content, WDNewNetServiceCallback<ResponseData> callback) {
        enqueueCallback(newapi.setJianjie(content), callback);
    }

    /**
     * 反馈
     */
    public void setUserBack(String content, WDNewNetServiceCallback<ResponseData> callback) {
        // The feedback text is sent as a single field; the feedback list, detail, reply and delete
        // calls below address existing entries by their id string.
        enqueueCallback(newapi.setUserBack(content), callback);
    }

    /**
     * 我的反馈列表
     */
    public void getAdviseList(WDNewNetServiceCallback<ResponseData<AdviseModel[]>> callback) {
        enqueueCallback(newapi.getAdviseList(), callback);
    }

    /**
     * 我的反馈列表详情
     */
    public void getAdviseDetails(String id, WDNewNetServiceCallback<ResponseData<AdviseDetailsModel>> callback) {
        enqueueCallback(newapi.getAdviseDetails(id), callback);
    }

    /**
     * 我的反馈列表回复
     */
    public void setAdviseReply(String id, String content, WDNewNetServiceCallback<ResponseData<AdviseModel>> callback) {
        // The reply expects a single AdviseModel back, while the list call above returns an array
        // of them.
        enqueueCallback(newapi.setAdviseReply(id, content), callback);
    }

    /**
     * 我的反馈列表删除
     */
    public void getAdviseDel(String id, WDNewNetServiceCallback<ResponseData> callback) {
        enqueueCallback(newapi.getAdviseDel(id), callback);
    }

    /**
     * 商城首页配图
     * 商城中心左侧list
     * 订单中心左侧list
     *
     * @param callback
     */
    public void shopIndexIllustration(WDNewNetServiceCallback<ResponseData<MarketPureResult>> callback) {
        // One request serves three screens, as the Javadoc lists, so changing its response model
        // affects all of them.
        enqueueCallback(newapi.shopIndexIllustration(), callback);
    }

    /**
     * 开屏广告
     *
     * @param screenWidth  屏幕宽
     * @param screenHeight 屏幕高
     * @param callback     回调
     */
    public void fetchAppLaunchAd(String screenWidth, String screenHeight, WDNewNetServiceCallback<ResponseData<AdResult>> callback) {
        // Screen size is passed as strings so the server can pick an image sized for this device.
        enqueueCallback(newapi.appLaunchAd(screenWidth, screenHeight), callback);
    }

    /**
     * 获取系统配置信息
     */
    public void getConfigInfo(WDNewNetServiceCallback<ResponseData> callback) {
        enqueueCallback(newapi.getConfigInfo(), callback);
    }

    /**
     * app版本更新信息检测
     */
    public void appUpdate(String versionCode, String versionName, WDNewNetServiceCallback<ResponseData<AppUpdateResult>> callback) {
        // Version code and name are both sent as strings; the decision on whether to update comes
        // back in AppUpdateResult.
        enqueueCallback(newapi.appUpdate(versionCode, versionName), callback);
    }

    /**
     * 记录环信聊天记录和日志
     */
    public void recordEmLog(String data, WDNewNetServiceCallback<ResponseData> callback) {
        // The raw log string is wrapped as the single field "em_data" of a JSON object and sent as
        // the request body, not as a form field.
        JSONObject object = new JSONObject();
        try {
            object.put("em_data", data);
        } catch (JSONException e) {
            // The catch only prints the stack trace, so the request is still built and sent from
            // whatever the object holds.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        enqueueCallback(newapi.recordEmLog(body), callback);
    }

    /**
     * 环信查询客服接口
     */
    public void witreLog(String uid, String log, NullNewNetServiceCallback<ResponseData> callback) {
        // The callback type differs from the rest of the class, but it must still be a
        // WDNewNetServiceCallback for enqueueCallback to accept it, so it gets the same delegate.
        enqueueCallback(newapi.witreLog(uid, log), callback);
    }

    /**
     * 接口申报
     */
    public void saveDocument(String gender, String school, String phoneNumber, String classAndGrade, String source, String orderList, String webUserId, String name, WDNewNetServiceCallback<ResponseData> callback) {
        // All eight fields are forwarded in the same order as this method's parameters.
        enqueueCallback(newapi.saveDocument(gender, school, phoneNumber, classAndGrade, source, orderList, webUserId, name), callback);
    }

    /**
     * 订单编号列表
     */
    public void getOrderSnList(WDNewNetServiceCallback<ResponseData<String[]>> callback) {
        enqueueCallback(newapi.getOrderSnList(), callback);
    }

    /**
     * 地址列表
     */
    public void getAddressList(WDNewNetServiceCallback<ResponseData<AddressListResult.AddressResult[]>> callback) {
        enqueueCallback(newapi.getAddressList(), callback);
    }

    /**
     * 编辑地址
     */
    public void editAddressList(String name, String phone, String province, String city, String area, String detail, String def, String id, WDNewNetServiceCallback<ResponseData<AddressListResult.AddressResult[]>> callback) {
        // Edit sends the same fields as add plus the address id last, and it gets back the whole
        // address array rather than a single entry.
        enqueueCallback(newapi.editAddressList(name, phone, province, city, area, detail, def, id), callback);
    }

    /**
     * 新增地址
     */
    public void addAddressList(String name, String phone, String province, String city, String area, String detail, String def, WDNewNetServiceCallback<ResponseData<AddressListResult.AddressResult>> callback) {
        // def is passed through as a string; whatever marks an address as the default is decided
        // by the caller and the server.
        enqueueCallback(newapi.addAddressList(name, phone, province, city, area, detail, def), callback);
    }

    /**
     * 删除地址
     */
    public void delAddressList(String id, WDNewNetServiceCallback<ResponseData> callback) {
        enqueueCallback(newapi.delAddressList(id), callback);
    }

    /**
     * 新增单个学生
     */
    public void addStudent(String school_id, String grade_id, String class_id, String name, String mSexStr, String height, String weight, String birthday, WDNewNetServiceCallback<ResponseData> callback) {
        // The school id comes first here, while completeInfo passes a school code; the two
        // requests identify the school differently.
        enqueueCallback(newapi.addStudentInfo(school_id, grade_id, class_id, name, mSexStr, height, weight, birthday), callback);
    }

    /**
     * 编辑单个学生
     */
    public void editStudent(String id, String school_id, String grade_id, String class_id, String name, String mSexStr, String height, String weight, String birthday, WDNewNetServiceCallback<ResponseData> callback) {
        // The same fields as addStudent, with the student id prepended.
        enqueueCallback(newapi.editStudentInfo(id, school_id, grade_id, class_id, name, mSexStr, height, weight, birthday), callback);
    }

    /**
     * 变更学生
     */
    public void changeStudentInfo(String student_id, WDNewNetServiceCallback<ResponseData<StudentModel>> callback) {
        // Returns the StudentModel for the student that was switched to.
        enqueueCallback(newapi.changeStudentInfo(student_id), callback);
    }

    /**
     * 删除学生
     */

    public void delStudent(org.json.JSONArray ids, WDNewNetServiceCallback<ResponseData> callback) {
        // The ids array is nested as a real JSON array under "student_ids" instead of as a string,
        // so the server receives a list of ids.
        JSONObject object = new JSONObject();
        try {
            object.put("student_ids", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // A JSON body is used here rather than form fields, so the service method must accept a
        // RequestBody.
        enqueueCallback(newapi.delStudent(body), callback);
    }

    /**
     * 获取学生列表
     */
    public void getStudentList(WDNewNetServiceCallback<ResponseData<StudentModel[]>> callback) {
        enqueueCallback(newapi.getStudentList(), callback);
    }

    /**
     * 获取学校数据通过接口二,学校Code
     */
    public void fetchSchoolInfo(String mCode, WDNewNetServiceCallback<ResponseData<SchoolResult>> callback) {
        // This overload looks a school up by code alone. The two-argument overload below sends a
        // value and a type, so the same name covers two different requests.
        enqueueCallback(newapi.schoolInfo(mCode), callback);
    }

    /**
     * 通过学校名称获取接口二
     */
    public void fetchSchoolInfo(String value, String type, WDNewNetServiceCallback<ResponseData<SchoolResult>> callback) {
        enqueueCallback(newapi.schoolInfo2(value, type), callback);
    }

    /**
     * 分类统计配置接口
     */
    public void collectConfig(String value, String type, WDNewNetServiceCallback<ResponseData> callback) {
        // Takes the same value and type pair as the school lookup, but it goes to the statistics
        // configuration request and returns an untyped ResponseData.
        enqueueCallback(newapi.collectConfig(value, type), callback);
    }

    /**
     * 预售列表
     */
    public void fetchHome(WDNewNetServiceCallback<ResponseData<PreSellResult.SchoolInfo>> callback) {
        // Despite its name, the result type is PreSellResult.SchoolInfo, so callers read the
        // pre-sale list from that model.
        enqueueCallback(newapi.home(), callback);
    }

    /**
     * 获取banner跳转
     */
    public void getBanner(WDNewNetServiceCallback<ResponseData<BannerDetail[]>> callback) {
        enqueueCallback(newapi.getBanner(), callback);
    }

    /**
     * 获取接口补充信息列表
     */
    public void getAgreementNoticeList(WDNewNetServiceCallback<ResponseData<SupplementModel[]>> callback) {
        enqueueCallback(newapi.agreementNoticeList(), callback);
    }

    /**
     * 编辑接口补充信息
     */
    public void updateAgreementNotice(String isNeed, String noticeId, WDNewNetServiceCallback<ResponseData> callback) {
        enqueueCallback(newapi.updateAgreementNotice(isNeed, noticeId), callback);
    }

    /**
     * 预售搭配推荐
     */
    public void getPresell(String order_id, WDNewNetServiceCallback<ResponseData<RetailResult[]>> callback) {
        // Recommended outfits for an order come back as an array; the free-matching request below
        // takes the same order id but returns an untyped ResponseData.
        enqueueCallback(newapi.getPresell(order_id), callback);
    }

    /**
     * 预售自由搭配
     */
    public void getPresellSelf(String order_id, WDNewNetServiceCallback<ResponseData> callback) {
        enqueueCallback(newapi.getPresellSelf(order_id), callback);
    }

    /**
     * 套餐推荐引导页详情
     */
    public void getPreDetail(String id, WDNewNetServiceCallback<ResponseData<RetailResult>> callback) {
        enqueueCallback(newapi.getPreDetail(id), callback);
    }

    /**
     * 选择配货推荐
     */
    public void getRecommendList(String order_id, WDNewNetServiceCallback<ResponseData<RetailResult[]>> callback) {
        // Calls the service method named getRecommendList1; the order id is passed as a string.
        enqueueCallback(newapi.getRecommendList1(order_id), callback);
    }

    /**
     * 配货列表
     */
    public void retailList(WDNewNetServiceCallback<ResponseData<RetailList.RetailDetail[]>> callback) {
        // Fetches the whole list in one request; retailListPaging below fetches it one page at a
        // time and returns a RetailList wrapper.
        enqueueCallback(newapi.retailList(), callback);
    }

    /**
     * 配货列表分页
     */
    public void retailListPaging(int page, WDNewNetServiceCallback<ResponseData<RetailList>> callback) {
        // The int page is turned into text by string concatenation, for example 2 becomes "2",
        // because the service takes a String.
        enqueueCallback(newapi.retailListPaging(page + ""), callback);
    }

    /**
     * 获取配货列表尺码
     */
    public void getDetail(String id, WDNewNetServiceCallback<ResponseData<ExternalModel>> callback) {
        enqueueCallback(newapi.getDetail(id), callback);
    }

    /**
     * 得体评论添加
     */
    public void productComment(String data, WDNewNetServiceCallback<ResponseData> callback) {
        // The comment data is forwarded as one pre-built string; its format is set by the caller.
        enqueueCallback(newapi.productComment(data), callback);
    }

    /**
     * 商品评论列表
     */
    public void commentList(String fashion_id, String sell_id, String type, WDNewNetServiceCallback<ResponseData<ProductCommentModel[]>> callback) {
        // This overload lists comments for a product by fashion id, sale id and type. The
        // one-argument overload below lists the comments tied to an order number and returns a
        // different model.
        enqueueCallback(newapi.getCommentList(fashion_id, sell_id, type), callback);
    }

    /**
     * 商品评列表
     */
    public void commentList(String order_sn, WDNewNetServiceCallback<ResponseData<CommentResult[]>> callback) {
        enqueueCallback(newapi.productCommentOrderSnList(order_sn), callback);
    }

    /**
     * 退货列表
     */
    public void refundList(WDNewNetServiceCallback<ResponseData<RefundResult[]>> callback) {
        // Return list and exchange list use separate requests but share the RefundResult model.
        enqueueCallback(newapi.refundList(), callback);
    }

    /**
     * 换货列表
     */
    public void refundListNew(WDNewNetServiceCallback<ResponseData<RefundResult[]>> callback) {
        enqueueCallback(newapi.refundListNew(), callback);
    }


    /**
     * 退款/退货/换货详情columns
     */
    public void refundDetail(String id, String type, WDNewNetServiceCallback<ResponseData<RefundResult[]>> callback) {
        // The two-argument overload leaves out the refund number. The three-argument overload
        // below adds it, calling a separate service method with the same response type.
        enqueueCallback(newapi.refundDetail(id, type), callback);
    }

    /**
     * 退款/退货/换货详情
     */
    public void refundDetail(String id, String type, String refund_sn, WDNewNetServiceCallback<ResponseData<RefundResult[]>> callback) {
        enqueueCallback(newapi.refundDetail(id, type, refund_sn), callback);
    }

    /**
     * 换货详情columns
     */
    public void refundDetailNew(String id, String type, WDNewNetServiceCallback<ResponseData<RefundResult[]>> callback) {
        // The exchange counterpart of refundDetail, with the same pair of overloads, with and
        // without a refund number.
        enqueueCallback(newapi.refundDetailNew(id, type), callback);
    }

    /**
     * 换货详情
     */
    public void refundDetailNew(String id, String type, String refund_sn, WDNewNetServiceCallback<ResponseData<RefundResult[]>> callback) {
        enqueueCallback(newapi.refundDetailNew(id, type, refund_sn), callback);
    }

    /**
     * 更新消息中心通知状态
     */
    public void updateMessageNoticeStatus(String type, WDNewNetServiceCallback<ResponseData> callback) {
        // Only the feedback type sends its type string to the server. Every other value, including
        // null since equals then returns false, calls the no-argument endpoint, so the type is not
        // sent.
        if (MESSAGE_TYPE.FEEDBACK.getType().equals(type)) {
            enqueueCallback(newapi.updateMessageNoticeStatus(type), callback);
        } else {
            enqueueCallback(newapi.updateMessageNoticeStatus(), callback);
        }

    }

    /**
     * 获取物流通知
     */
    public void getMessageNoticeInfo(int page, WDNewNetServiceCallback<ResponseData<PageModel<LogisticsMsgBean>>> callback) {
        // Unlike retailListPaging, the page is passed to the service as an int, and the result is
        // wrapped in a PageModel of logistics messages.
        enqueueCallback(newapi.getMessageNoticeInfo(page), callback);

    }

    /**
     * 获取反馈
     */
    public void getMessageAdviseInfo(int page, WDNewNetServiceCallback<ResponseData> callback) {
        // This page-based request takes the same int page as the logistics notices, but it returns
        // an untyped ResponseData.
        enqueueCallback(newapi.getMessageAdviseInfo(page), callback);

    }

    /**
     * 系统通知
     */
    public void getMessageSystemInfo(WDNewNetServiceCallback<ResponseData<MessageSystemModel[]>> callback) {
        // No paging here: system notices come back as a single array.
        enqueueCallback(newapi.getMessageSysNotice(), callback);

    }

    /**
     * 系统通知title
     */
    public void getMessageTitle(WDNewNetServiceCallback<ResponseData<MessageTitleBean[]>> callback) {
        enqueueCallback(newapi.getMessageTitle(), callback);

    }

    /**
     * 消息总数
     */
    public void getMessageNum(WDNewNetServiceCallback<ResponseData> callback) {
        // The total arrives untyped inside ResponseData, so callers must extract the count
        // themselves.
        enqueueCallback(newapi.getMessageNum(), callback);
    }

    /**
     * 反馈评分
     */
    public void getAdviseScore(String id, String score, String solved, WDNewNetServiceCallback<ResponseData> callback) {
        // Score and solved flag are sent as strings together with the feedback id.
        enqueueCallback(newapi.getAdviseScore(id, score, solved), callback);
    }

    /**
     * 关闭退款
     */
    public void closeRefunds(WDNewNetServiceCallback<ResponseData> callback) {
        enqueueCallback(newapi.closeRefunds(), callback);
    }

    /**
     * 上传头像
     */
    public void uploadAvatar(File uploadFile, WDNewNetServiceCallback<ResponseData<UserBaseInfo>> callback) {
        // With a null file nothing is sent and the callback is never invoked, so a caller waiting
        // on it gets no response at all.
        if (uploadFile != null) {
            RequestBody rb = RequestBody.create(MediaType.parse(MEDIA_TYPE), uploadFile);
            // The form part is named "file", and the file's own name is used as the upload
            // filename.
            MultipartBody.Part file = MultipartBody.Part.createFormData("file", uploadFile.getName(), rb);
            // The string "file" is also passed as the first service argument, separately from the
            // multipart part.
            enqueueCallback(newapi.uploadAvatarFile("file", file), callback);
        }
    }

    /**
     * 上传退货退款图片
     */
    public void uploadRefundPic(File uploadFile, WDNewNetServiceCallback<ResponseData> callback) {
        // Same null handling as uploadAvatar: no file means no request and no callback.
        if (uploadFile != null) {
            RequestBody rb = RequestBody.create(MediaType.parse(MEDIA_TYPE), uploadFile);
            MultipartBody.Part file = MultipartBody.Part.createFormData("file", uploadFile.getName(), rb);
            // Built the same way as the avatar upload, but it goes to the refund-picture request
            // and returns an untyped ResponseData.
            enqueueCallback(newapi.uploadRefundPic("file", file), callback);
        }
    }

    /**
     * 添加商城购物车
     */
    public void addCart(String pid, String size, String num, String type, String orderId, String is_over_sale, WDNewNetServiceCallback<ResponseData> callback) {
        // Type "1" goes to the size-cart endpoint with orderId, and is_over_sale is not sent. Any
        // other type except "3" goes to the plain cart endpoint with is_over_sale, and orderId is
        // not sent.
        // Type "3" sends no request.
        Call call = ("1").equals(type) ? newapi.addSizeCart(pid, size, num, type, orderId) : ("3").equals(type) ? null : newapi.addCart(pid, size, num, type, is_over_sale);
        // For type "3" the callback is never invoked, so callers that pass that type must not wait
        // for a reply.
        if (call != null) {
            enqueueCallback(call, callback);
        }
    }

    /**
     * 自由搭配加入购物车
     */
    public void addCartFree(List<RetailResult.Product> items, String pid, String type, String orderId, WDNewNetServiceCallback<ResponseData> callback) {
        JSONObject obj = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < items.size(); i++) {
                // Only products with a choice_num above zero go into the request. For example,
                // three items with counts 2, 0 and 1 send the first and third. If every count is
                // zero, an empty array is still sent.
                if (items.get(i).choice_num > 0) {
                    array.put(items.get(i).toJson());
                }
            }
            JSONObject object = new JSONObject();
            object.put("items", array);
            // The product array is nested as {"items": [...]} under "suit_items", alongside the
            // order fields at the top level.
            obj.put("suit_items", object);
            obj.put("product_id", pid);
            // Size and quantity are fixed for this request, so every free-matching bundle is added
            // as one unit with this size label.
            obj.put("size", "自由搭配");
            obj.put("num", 1);
            obj.put("type", type);
            obj.put("sizeorder_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        enqueueCallback(newapi.addFreeCart(body), callback);
    }

    /**
     * 选中购物车
     */
    public void selectedCart(String[] ids, int selected, WDNewNetServiceCallback<ResponseData> callback) {
        JSONObject obj = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            // Each id becomes a string element of "cartIds". An empty array still produces a
            // request with an empty list.
            for (int i = 0; i < ids.length; i++) {
                array.put(ids[i]);
            }
            obj.put("cartIds", array);
            // selected is written as a JSON number, not a string, because the int is put directly.
            obj.put("selected", selected);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        enqueueCallback(newapi.selectedCart(body), callback);
    }

    /**
     * 编辑商城购物车
     */
    public void editCart(String id, String num, String is_over_sale, WDNewNetServiceCallback<ResponseData> callback) {
        // Quantity and over-sale flag are sent as strings for a single cart entry, unlike select
        // and delete, which take arrays of ids.
        enqueueCallback(newapi.editCart(id, num, is_over_sale), callback);
    }

    /**
     * 删除商城购物车
     */
    public void delCart(String[] ids, WDNewNetServiceCallback<ResponseData> callback) {
        JSONObject obj = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            // Builds the same "cartIds" array as selectedCart, without the selected flag.
            for (int i = 0; i < ids.length; i++) {
                array.put(ids[i]);
            }
            obj.put("cartIds", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        enqueueCallback(newapi.delCart(body), callback);
    }

    /**
     * 商城购物车列表
     */
    public void getCartList(String type, String orderId, WDNewNetServiceCallback<ResponseData<TrolleyResult[]>> callback) {
        // Type "1" reads the size list for orderId; any other type reads the cart list for that
        // type, and orderId is ignored. In both cases the address id is sent as an empty string.
        enqueueCallback(("1").equals(type) ? newapi.getSizeList(orderId, "") : newapi.getCartList(type, ""), callback);
    }

    public void getCartList(String type, String orderId, String addressId, WDNewNetServiceCallback<ResponseData<TrolleyResult[]>> callback) {
        // Same branching as the three-argument overload, but the caller's address id is forwarded
        // instead of an empty string.
        enqueueCallback(("1").equals(type) ? newapi.getSizeList(orderId, addressId) : newapi.getCartList(type, addressId), callback);
    }

    /**
     * 预售支付
     */
    public void limingPay(WDNewNetServiceCallback<ResponseData<PayInfo>> callback) {
        enqueueCallback(newapi.limingpay(), callback);
    }

    /**
     * 提交订单备注配置
     */
    public void orderRemarkStatusConfig(String type, WDNewNetServiceCallback<ResponseData> callback) {
        // "1" and "2" are mapped to named config keys. Any other value, including null, is sent
        // unchanged as the key.
        if (("1").equals(type)) {
            type = "order_remark_status";
        } else if (("2").equals(type)) {
            type = "retail_order_remark_status";
        }
        enqueueCallback(newapi.orderRemarkStatusConfig(type), callback);
    }

    /**
     * 获取支付信息
     *
     * @param type            立即购买
     * @param orderId
     * @param total_order_sn  总订单号
     * @param order_type      1 搭配  2 配货  3 得体 5 撑腰包
     * @param callback
     */
    public void fetchPayInfo(String type, String orderId, String total_order_sn, String order_type, WDNewNetServiceCallback<ResponseData<PayInfo>> callback) {
        // All four values are forwarded as given; order_type uses the codes in the Javadoc above.
        enqueueCallback(newapi.fetchPayInfo(type, orderId, total_order_sn, order_type), callback);
    }

    /**
     * 支付结果查询
     *
     * @param order_sn       子订单编号
     * @param total_order_sn 总订单号
     * @param callback       返回结果
     */
    public void fetchPayResult(String order_sn, String total_order_sn, WDNewNetServiceCallback<ResponseData<PayResult1>> callback) {
        // Both the sub-order number and the total order number are sent, so a result can be looked
        // up for either level.
        enqueueCallback(newapi.resultPay(order_sn, total_order_sn), callback);
    }

    /**
     * 订单列表
     */
    public void orderList(WDNewNetServiceCallback<ResponseData<OrderBean[]>> callback) {
        enqueueCallback(newapi.orderList(), callback);
    }

    /**
     * 售后列表
     */
    public void getRecord(WDNewNetServiceCallback<ResponseData<OrderBean[]>> callback) {
        enqueueCallback(newapi.getRecord(), callback);
    }

    /**
     * 普通订单取消
     */
    public void orderCancel(String order_sn,String total_order_sn, WDNewNetServiceCallback<ResponseData> callback) {
        // Cancelling takes both order numbers, matching how fetchPayResult identifies an order.
        enqueueCallback(newapi.orderCancel(order_sn,total_order_sn), callback);
    }


    /**
     * 订单详情统一接口
     *
     * @param id             是 订单id或者预售订单id
     * @param total_order_sn
     * @param type           1 普通 2 夕阳红 3 得体 4 配货 5 预售  6 撑腰包
     * @param callback       返回结果
     */
    public void orderDetail(String id, String total_order_sn, String type, WDNewNetServiceCallback<ResponseData<OrderDetailResult>> callback) {
        // Calls the orderDetail request; getInfo below takes the same three values but calls a
        // different service method.
        enqueueCallback(newapi.orderDetail(id, total_order_sn, type), callback);
    }

    /**
     * 订单详情统一接口
     *
     * @param order_since    订单id或者预售订单id
     * @param total_order_sn
     * @param type           1 普通 2 夕阳红 3 得体 4 配货 5 预售  6 撑腰包
     * @param callback       返回结果
     */
    public void getInfo(String order_since, String total_order_sn, String type, WDNewNetServiceCallback<ResponseData<OrderDetailResult>> callback) {
        enqueueCallback(newapi.getInfo(order_since, total_order_sn, type), callback);
    }

    /**
     * 修改尺码
     */
    public void modifySize(String orderSn, WDNewNetServiceCallback<ResponseData<String[]>> callback) {
        // Returns the sizes as a plain string array; submitting the change goes through
        // updateSize.
        enqueueCallback(newapi.modifySize(orderSn), callback);
    }

    /**
     * 修改尺码提交
     */
    public void updateSize(String orderSn, String[] size, String[] id, WDNewNetServiceCallback<ResponseData> callback) {
        JSONObject obj = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            // id[i] is paired with size[i] by index, and the loop length comes from id. For
            // example, ids {"a","b"} with sizes {"M","L"} produce
            // [{"id":"a","size":"M"},{"id":"b","size":"L"}]. A size array shorter than id throws
            // an ArrayIndexOutOfBoundsException, which the JSONException catch does not handle.
            for (int i = 0; i < id.length; i++) {
                JSONObject object = new JSONObject();
                object.put("id", id[i]);
                object.put("size", size[i]);
                array.put(object);
            }
            obj.put("item", array);
            obj.put("order_sn", orderSn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        enqueueCallback(newapi.updateSize(body), callback);
    }

    /**
     * 发货
     */
    public void fahuoList(String order_sn, WDNewNetServiceCallback<ResponseData<FahuoResult[]>> callback) {
        // The order number is sent to the service method named getLogistics.
        enqueueCallback(newapi.getLogistics(order_sn), callback);
    }

    /**
     * 物流信息
     */
    public void getPreWulius(String kuaidi, WDNewNetServiceCallback<ResponseData> callback) {
        // The tracking value is forwarded unchanged, and the reply is left untyped.
        enqueueCallback(newapi.getPreWulius(kuaidi), callback);
    }

    /**
     * 商城购物车提交订单
     */
    public void postCart(String type, String address_id, String name, String phone, String sizeorder_id, String remark, WDNewNetServiceCallback<ResponseData> callback) {
        // Three outcomes. With type "1" and an address id that StringUtil.isEmpty reports as
        // empty, the size order is posted with name and phone. With type "1" and an address id
        // present, it is posted with that id. With any other type, a cart order is posted with the
        // address and remark, and name, phone and size order id are ignored.
        enqueueCallback(("1").equals(type) ? (StringUtil.isEmpty(address_id) ? newapi.postSize(sizeorder_id, name, phone, remark) : newapi.postSize(sizeorder_id, address_id, remark)) : newapi.postCart(address_id, remark), callback);
    }

    /**
     * 普通订单申请售后
     */
    public void addRefunds(org.json.JSONArray data, String type, String order_sn, WDNewNetServiceCallback<ResponseData> callback) {
        JSONObject obj = new JSONObject();
        try {
            // The caller's array goes in unchanged under "data", so each element's shape is set by
            // the caller.
            obj.put("data", data);
            obj.put("type", type);
            obj.put("order_sn", order_sn);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This body declares a content type with no charset parameter, while addRefundsNew builds
        // the identical JSON with "charset=utf-8".
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());

        enqueueCallback(newapi.addRefunds(body), callback);
    }

    /**
     * 普通订单申请售后
     */
    public void addRefundsNew(org.json.JSONArray data, String type, String order_sn, WDNewNetServiceCallback<ResponseData> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("data", data);
            obj.put("type", type);
            obj.put("order_sn", order_sn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        // Same body as addRefunds, but sent to the addRefundsNew request.
        enqueueCallback(newapi.addRefundsNew(body), callback);
    }

    /**
     * 售后列表多套餐搭配修改尺码
     * id: 售后单id,type: 售后类型（1：退货，2：换货，3：只退款）
     */
    public void getSize(String id, String type, WDNewNetServiceCallback<ResponseData<RetailList.Size[]>> callback) {
        // Both size lookups take the after-sales id and type described in the Javadoc. getSizeNew
        // below calls a separate request with the same response model.
        enqueueCallback(newapi.getSize(id, type), callback);
    }

    /**
     * 售后列表多套餐搭配修改尺码
     * id: 售后单id,type: 售后类型（1：退货，2：换货，3：只退款）
     */
    public void getSizeNew(String id, String type, WDNewNetServiceCallback<ResponseData<RetailList.Size[]>> callback) {
        enqueueCallback(newapi.getSizeNew(id, type), callback);
    }

    /**
     * 售后取消
     * type: 类型（90：退款，91：退货，95：换货）
     */
    public void cancelRefund(String type, String id, String refund_sn, WDNewNetServiceCallback<ResponseData> callback) {
        // The type codes here (90, 91, 95) differ from the 1–3 codes used by getSize, so callers
        // must pass the right set to each method.
        enqueueCallback(newapi.cancelrefund(type, id, refund_sn), callback);
    }

    /**
     * 换货取消
     * type: 类型（90：退货，91：退货，95：换货）
     */
    public void cancelRefundNew(String type, String id, String refund_sn, WDNewNetServiceCallback<ResponseData> callback) {
        enqueueCallback(newapi.cancelrefundNew(type, id, refund_sn), callback);
    }

    /**
     * 退货发货列表
     */
    public void getRefundOrder(String order_sn, WDNewNetServiceCallback<ResponseData<RefundLogisticsResult[]>> callback) {
        // This request and the New variant below differ only in the service method they call.
        enqueueCallback(newapi.getRefundOrder(order_sn), callback);
    }

    /**
     * 退货发货列表
     */
    public void getRefundOrderNew(String order_sn, WDNewNetServiceCallback<ResponseData<RefundLogisticsResult[]>> callback) {
        enqueueCallback(newapi.getRefundOrderNew(order_sn), callback);
    }

    /**
     * 提交快递退货信息
     */
    public void addExpressRefund(org.json.JSONArray ids, String type, String kuaidi_sn, String kuaidi_company, String order_sn, String refund_sn, WDNewNetServiceCallback<ResponseData> callback) {
        JSONObject obj = new JSONObject();
        try {
            // The kuaidi_sn and kuaidi_company parameters are written under the keys "express_sn"
            // and "express_company", so the JSON names differ from the Java names.
            obj.put("ids", ids);
            obj.put("type", type);
            obj.put("express_sn", kuaidi_sn);
            obj.put("express_company", kuaidi_company);
            obj.put("order_sn", order_sn);
            obj.put("refund_sn", refund_sn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        enqueueCallback(newapi.addExpress(body), callback);
    }

    /**
     * 提交快递退货信息
     */
    public void addExpressRefundNew(org.json.JSONArray ids, String type, String kuaidi_sn, String kuaidi_company, String order_sn, String refund_sn, WDNewNetServiceCallback<ResponseData> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ids", ids);
            obj.put("type", type);
            obj.put("express_sn", kuaidi_sn);
            obj.put("express_company", kuaidi_company);
            obj.put("order_sn", order_sn);
            obj.put("refund_sn", refund_sn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        // Same body as addExpressRefund, but sent to the addExpressNew request.
        enqueueCallback(newapi.addExpressNew(body), callback);
    }

    /**
     * 获取物流公司列表
     */
    public void getExpressCompanyList(WDNewNetServiceCallback<ResponseData> callback) {
        // The company list comes back untyped, so callers parse the ResponseData themselves.
        enqueueCallback(newapi.getExpressCompanyList(), callback);
    }

    /**
     * 预支付列表
     */
    public void quickList(WDNewNetServiceCallback<ResponseData<QuickResult>> callback) {
        enqueueCallback(newapi.quickList(), callback);
    }

    /**
     * 预支付
     */
    public void quickPrePay(String quick_pay_id, String type, String pay_amount, String order_sn, String quick_pay_item_id,
                            String relation_order_sn, String remark, WDNewNetServiceCallback<ResponseData<PayInfo>> callback) {
        // The seven values are forwarded in parameter order; the amount is passed as a string, so
        // any formatting is the caller's.
        enqueueCallback(newapi.quickPrePay(quick_pay_id, type, pay_amount, order_sn, quick_pay_item_id, relation_order_sn, remark), callback);
    }

    /**
     * 预支付完成
     */
    public void quickResultPay(String order_sn, WDNewNetServiceCallback<ResponseData<PayResult1>> callback) {
        // Only the order number is needed here, unlike fetchPayResult, which also takes a total
        // order number.
        enqueueCallback(newapi.quickResultPay(order_sn), callback);
    }

    /**
     * 预支付 订单列表
     */
    public void getQuickOrderList(WDNewNetServiceCallback<ResponseData<OrderQuickListResult[]>> callback) {
        enqueueCallback(newapi.getQuickOrderList(), callback);
    }
    /**
     * 预支付订单详情
     */
    public void getQuickOrderDetail(String order_sn, WDNewNetServiceCallback<ResponseData<OrderQuickDetailResult>> callback) {
        // Returns an OrderQuickDetailResult for one quick-pay order, identified by its order
        // number.
        enqueueCallback(newapi.getQuickOrderDetail(order_sn), callback);
    }

    /**
     * 获取demo内容
     *
     * @param callback
     */
    public void fetchInfoDemo(WDNewNetServiceCallback<ResponseData<DemoModel[]>> callback) {
        // The Javadoc names the result "demo content"; it is returned as a DemoModel array.
        enqueueCallback(newapi.fetchInfoDemoList(), callback);
    }

    /**
     * 客服机器人欢迎语
     */
    public void getNewRobotWelcome(String userName, String token, WDNewNetServiceCallback<ResponseBody> callback) {
        String eid="YOUR_EID";
        String securityKey = "YOUR_SECURITY_KEY";
        String name = "YOUR_CHANNEL_NAME";
        // Three fixed strings set in this method are sent along with the caller's user name and
        // token. The callback is typed on a raw ResponseBody, so the reply is not unwrapped into
        // ResponseData and the caller must read the body itself.
        enqueueCallback(newapi.getNewRobotWelcome(eid,securityKey,name,userName,token), callback);
    }

    /**
     * 验证手机验证码
     */
    public void checkVcode(String mobile, String vcode, WDNewNetServiceCallback<ResponseData> callback) {
        // Only checks the code for the number; changing the bound number is the separate
        // changeBindMobile request below.
        enqueueCallback(newapi.checkVcode(mobile, vcode), callback);
    }

    /**
     * 修改用户手机号码
     */
    public void changeBindMobile(String mobile, String code, WDNewNetServiceCallback<ResponseData> callback) {
        enqueueCallback(newapi.changeBindMobile(mobile, code), callback);
    }

    /**
     * 判断用户是否需要再次实名制
     */
    public void otherVerify(WDNewNetServiceCallback<ResponseData> callback) {
        // Takes no arguments; the answer comes back untyped in ResponseData.
        enqueueCallback(newapi.otherVerify(), callback);
    }


    /**
     * 注销提示
     */
    public void cancelUserAlert(WDNewNetServiceCallback<ResponseData<LogoutResult>> callback) {
        // Fetches the warning shown before account cancellation; the confirming request is
        // logoff() below.
        enqueueCallback(newapi.cancelUserAlert(), callback);
    }

    /**
     * 注销确认
     */
    public void logoff(WDNewNetServiceCallback<ResponseData> callback) {
        // The no-argument logoff service method performs the cancellation, unlike the one-argument
        // overload used for the policy text.
        enqueueCallback(newapi.logoff(), callback);
    }

    /**
     * 所属校园
     */
    public void getSchoolBelongTo(WDNewNetServiceCallback<ResponseData<BelongModel>> callback) {
        // Returns a BelongModel for the campus the current user belongs to.
        enqueueCallback(newapi.getSchoolBelongTo(), callback);
    }

    /**
     * 绑定个推id
     */
    public void saveUserGeTuiId(String clientId, WDNewNetServiceCallback<ResponseData> callback) {
        // Sends the push client id so the server can link it to the current user;
        // deleteUserGeTuiId below removes that link.
        enqueueCallback(newapi.saveUserGeTuiId(clientId), callback);
    }

    /**
     * 解绑个推id
     */
    public void deleteUserGeTuiId(WDNewNetServiceCallback<ResponseData> callback) {
        // No id is sent, so the request acts on whatever id the server has stored for the current
        // user.
        enqueueCallback(newapi.deleteUserGeTuiId(), callback);
    }


    /**
     * 服装规格UI
     */
    public void getProductSpecInfo(String order_sn, WDNewNetServiceCallback<ResponseData> callback) {
        // Takes an order number and returns untyped data, which callers parse themselves.
        enqueueCallback(newapi.getProductSpecInfo(order_sn), callback);
    }
}
