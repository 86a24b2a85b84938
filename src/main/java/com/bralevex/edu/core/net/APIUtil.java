/*
 * Wraps every network request the app makes behind one lazily created shared instance. Each
 * request method builds a fresh Retrofit Call from one of two service proxies: shopapi serves the
 * methods that take a WDShopNetServiceCallback, and api serves the rest. The method then hands
 * that Call and the caller's callback to enqueueCallback, which attaches the shared delegate and
 * enqueues the request asynchronously, so results reach the caller only through the callback and
 * no request method returns a value. A few methods pick an endpoint from a type string, build
 * multipart or JSON bodies, or add fixed arguments before forwarding; one address method
 * subscribes to an RxJava stream instead. resetAPIUtil drops the instance together with both
 * NetService singletons, so the next getUtil rebuilds both proxies.
 */
package com.bralevex.edu.core.net;

import com.bralevex.edu.core.net.model.AddressListResult;
import com.bralevex.edu.core.net.model.ApplyRefundResult;
import com.bralevex.edu.core.net.model.BannerDetail;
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
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.net.model.SchoolResult;
import com.bralevex.edu.core.net.model.SizeInfoResult;
import com.bralevex.edu.core.net.model.SizeResult;
import com.bralevex.edu.core.net.model.TopLineResult;
import com.bralevex.edu.core.net.model.TrolleyInfo;
import com.bralevex.edu.core.net.model.Tuijian;
import com.bralevex.edu.core.net.model.UploadFileResult;
import com.bralevex.edu.core.net.model.User;
import com.bralevex.edu.core.net.model.UserApply;
import com.bralevex.edu.core.net.model.UserBaseInfo;
import com.bralevex.edu.core.net.model.UserSettingsInfo;
import com.bralevex.edu.core.net.model.VerifyCodeResult;
import com.bralevex.edu.core.net.services.APIService;
import com.bralevex.edu.core.net.services.APIShopService;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.core.utils.WDMiscUtil;
import com.bralevex.edu.module.base.model.ActiveResult;
import com.bralevex.edu.module.chart.model.GroupResult;
import com.bralevex.edu.module.community.model.CommunityIndexInfo;
import com.bralevex.edu.module.creation.model.CreationModel;
import com.bralevex.edu.module.creation.model.CreationPayInfo;
import com.bralevex.edu.module.market.model.ExternalMainEntity;
import com.bralevex.edu.module.market.model.MarketPureResult;
import com.bralevex.edu.module.market.model.MarketSchoolResult;
import com.bralevex.edu.module.market.model.ProductCommentModel;
import com.bralevex.edu.module.market.model.RetailResult;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.order.model.CommentResult;
import com.bralevex.edu.module.order.model.FahuoResult;
import com.bralevex.edu.module.order.model.OrderBean;
import com.bralevex.edu.module.order.model.OrderDetailResult;
import com.bralevex.edu.module.order.model.RefundLogisticsResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * API请求总入口
 */
public class APIUtil {

    /**
     * Proxy for the main service, created once in the constructor from NetService; every method
     * whose callback is a plain WDNetServiceCallback sends its request through it.
     */
    private APIService api;
    /**
     * Proxy for the shop service, created from NetService_Shop; every method taking a
     * WDShopNetServiceCallback sends its request through it, so those callbacks must also be
     * WDNetServiceCallback instances for enqueueCallback to accept them.
     */
    private APIShopService shopapi;
    /**
     * A single delegate object shared by the whole instance; enqueueCallback attaches this same
     * object to every callback it is given, so all enqueued requests report to one delegate until
     * resetAPIUtil causes a new APIUtil and a new delegate to be built.
     */
    private WDNetServiceCallbackDelegate delegate = new WDNetServiceCallbackDelegate();

    /**
     * Used as the content type of the uploaded file part itself, not of the whole request; the
     * cover, background and group background uploads use it, and so does updateImageFile for any
     * type other than 2.
     */
    private static final String MEDIA_TYPE = "multipart/form-data";//请求的是什么媒体类型
    /**
     * Chosen only by updateImageFile, and only when its type argument equals 2; every other upload
     * path labels the file with MEDIA_TYPE instead.
     */
    private static final String MEDIA_TYPE_VIDEO = "video/mp4";

    /**
     * Cached instance; it stays null until the first getUtil call and becomes null again after
     * resetAPIUtil, which makes the next getUtil construct a new one.
     */
    private static APIUtil util;

    /**
     * The null check and the construction both run inside the lock on the class object, so two
     * threads arriving together on first use get the same instance instead of each building its
     * own pair of service proxies.
     */
    public static APIUtil getUtil() {
        synchronized (APIUtil.class) {
            if (util == null)
                util = new APIUtil();
            return util;
        }
    }

    /**
     * Clearing util first and then resetting both NetService singletons means the next getUtil
     * call runs the constructor again against fresh NetService instances. Callers still holding
     * the old APIUtil reference keep using the old proxies and the old delegate.
     */
    public static void resetAPIUtil() {
        util = null;
        NetService.resetInstance();
        NetService_Shop.resetInstance();
    }

    /**
     * Private so that instances come only from getUtil; both proxies are created here once and
     * reused by every request method for the life of this instance.
     */
    private APIUtil() {
        api = NetService.getInstance().createService(APIService.class);
        shopapi = NetService_Shop.getInstance().createService(APIShopService.class);
    }

    /**
     * Central path for all requests except addAddressListRx. The delegate is set before enqueue so
     * it is already in place when the asynchronous response is handled. Call is a raw type here,
     * so the compiler does not check that the callback's declared ResponseData type matches what
     * the service method returns; each wrapper must pair them correctly. Every wrapper builds a
     * new Call per invocation, which matters because a Retrofit Call can be enqueued only once.
     */
    private void enqueueCallback(Call call, WDNetServiceCallback callback) {
        callback.setDelegate(delegate);
        call.enqueue(callback);
    }


    public void getPresell(String order_id, WDShopNetServiceCallback<ResponseData<RetailResult[]>> callback) {
        // Same order_id is passed straight through; the result is an array of RetailResult, while
        // getPresellSingle below returns RetailList.RetailDetail entries for the same kind of id.
        enqueueCallback(shopapi.getPresell(order_id), callback);

    }

    public void getPresellSingle(String order_id, WDShopNetServiceCallback<ResponseData<RetailList.RetailDetail[]>> callback) {
        enqueueCallback(shopapi.getPresellSingle(order_id), callback);

    }

    public void getRecommendList(String order_id, WDShopNetServiceCallback<ResponseData<RetailResult[]>> callback) {
        // Forwards to getRecommendList1 on the shop service, so the wrapper name and the service
        // method name differ; keep both in mind when searching for usages.
        enqueueCallback(shopapi.getRecommendList1(order_id), callback);

    }

    public void getBanner(WDShopNetServiceCallback<ResponseData<BannerDetail[]>> callback) {
        enqueueCallback(shopapi.getBanner(), callback);
    }

    public void getSize(WDShopNetServiceCallback<ResponseData<SizeResult[]>> callback) {
        enqueueCallback(shopapi.getSize(), callback);
    }

    public void calcSize(HashMap<String, String> param, WDShopNetServiceCallback<ResponseData> callback) {
        // The parameter map is forwarded unchanged, and the callback is typed with a raw
        // ResponseData, so the caller must read and cast the returned data itself; compare
        // fetchFitSize, which uses the main service and a typed FitSizeResult.
        enqueueCallback(shopapi.calcSize(param), callback);
    }

    public void addCart(String pid, String size, String num, String type, String orderId, WDShopNetServiceCallback<ResponseData> callback) {
        // Picks the endpoint from type: "1" goes to addSizeCart with orderId, "3" goes to
        // addSizeCartSingle with orderId, and any other value, including null because "1".equals
        // is null-safe, goes to addCart, where orderId is dropped. For example, type "2" with
        // orderId "15" sends only pid, size, num and "2".
        Call call = "1".equals(type) ? shopapi.addSizeCart(pid, size, num, type, orderId)
                : "3".equals(type)?shopapi.addSizeCartSingle(pid, size, num, type, orderId):shopapi.addCart(pid, size, num, type);
        enqueueCallback(call, callback);
    }

    public void addCartExternal(String pid, String[] size, String num, String type, String p_d_id, WDShopNetServiceCallback<ResponseData> callback) {
        // Unlike addCart, sizes arrive as an array and p_d_id is forwarded; no routing on type
        // happens here, and type is sent as given.
        enqueueCallback(shopapi.addCartExternal(pid, size, num, type, p_d_id), callback);
    }

    public void addNoCart(String pid, String size, String num, String type, String p_d_id, WDShopNetServiceCallback<ResponseData<TrolleyResult>> callback) {
        // Goes to a separate endpoint from addCart and expects a TrolleyResult back rather than a
        // bare ResponseData.
        enqueueCallback(shopapi.addNoCart(pid, size, num, type, p_d_id), callback);
    }

    public void getCartList(String type, String orderId, WDShopNetServiceCallback<ResponseData<TrolleyResult[]>> callback) {
        // Routes like addCart: "1" calls getSizeList with orderId, "3" calls getCartList with type
        // and orderId, and anything else calls getCartList with type only. In every branch the
        // address argument is an empty string, so this overload never sends a chosen address; use
        // the overload below when one is selected.
        Call call = "1".equals(type) ? shopapi.getSizeList(orderId, "")
                : "3".equals(type)?shopapi.getCartList(type,orderId, ""):shopapi.getCartList(type, "");
        enqueueCallback(call, callback);
    }

    public void getCartList(String type, String orderId, String addressId, WDShopNetServiceCallback<ResponseData<TrolleyResult[]>> callback) {
        // Same routing as the three-argument overload, but the caller's addressId is forwarded in
        // place of the empty string in every branch, for example type "1" sends
        // getSizeList(orderId, addressId).
        Call call = "1".equals(type) ? shopapi.getSizeList(orderId, addressId)
                : "3".equals(type)?shopapi.getCartList(type, orderId,addressId):shopapi.getCartList(type, addressId);
        enqueueCallback(call, callback);
    }

    public void postCart(String type, String address_id, String name, String phone, String sizeorder_id, WDShopNetServiceCallback<ResponseData> callback) {
        // Only assigned inside the branches below; each path assigns it exactly once before it is
        // enqueued.
        Call call;
        if ("1".equals(type)) {
            // For type "1", when StringUtil.isEmpty reports address_id as empty, the order is
            // submitted with name and phone; otherwise only the address id goes with the size
            // order id. For any other type, name and phone are not sent at all.
            if (StringUtil.isEmpty(address_id)) {
                call = shopapi.postSize(sizeorder_id, name, phone);
            } else {
                call = shopapi.postSize(sizeorder_id, address_id);
            }
        }else if ("3".equals(type)){
            // The type "3" branch and the final else make the same call, so every non-"1" type
            // sends type, address_id and sizeorder_id unchanged.
            call = shopapi.postCart(type, address_id, sizeorder_id);
        } else {
            call = shopapi.postCart(type, address_id, sizeorder_id);
        }

        enqueueCallback(call, callback);

    }

    public void postCastNoTrolley(String pid, String size, String num, String addressId, String p_d_id, WDShopNetServiceCallback<ResponseData> callback) {
        // Forwards to postCartNoTrolley on the shop service; the wrapper name spells it postCast,
        // so search for both spellings when tracing this flow.
        enqueueCallback(shopapi.postCartNoTrolley(pid, size, num, addressId, p_d_id), callback);
    }

    public void selectedCart(String[] ids, int selected, WDShopNetServiceCallback<ResponseData> callback) {
        // A single selected value is sent together with the whole id array, so every listed cart
        // item gets the same state in one request.
        enqueueCallback(shopapi.selectedCart(ids, selected), callback);
    }

    public void orderCancel(String order_sn,String total_order_sn, WDShopNetServiceCallback<ResponseData> callback) {
        // Both the order number and the total order number are sent; this is the shop-side cancel,
        // separate from cancelOrder further down, which uses the main service and only an
        // order_sn.
        enqueueCallback(shopapi.orderCancel(order_sn,total_order_sn), callback);
    }

    public void delCart(String[] ids, WDShopNetServiceCallback<ResponseData> callback) {
        // All ids go in one request, so the callback reports once for the whole batch rather than
        // once per item.
        enqueueCallback(shopapi.delCart(ids), callback);
    }

    public void editCart(String id, String num, WDShopNetServiceCallback<ResponseData> callback) {
        // This overload changes only the quantity of one cart entry; the overload below also
        // replaces its size array and p_d_id.
        enqueueCallback(shopapi.editCart(id, num), callback);
    }

    public void editCart(String id, String[] size, String num, String p_d_id, WDShopNetServiceCallback<ResponseData> callback) {

        // Forwards id, the size array, num and p_d_id in that order; the caller must pass the full
        // size array, since this call replaces the entry's sizes rather than merging them.
        enqueueCallback(shopapi.editCart(id, size, num, p_d_id), callback);
    }


    public void getAddressList(WDShopNetServiceCallback<ResponseData<AddressListResult.AddressResult[]>> callback) {
        // Shop-side address list returning an array of AddressResult; fetchAddressList further
        // down reads addresses through the main service and returns an AddressListResult wrapper
        // instead.
        enqueueCallback(shopapi.getAddressList(), callback);
    }

    public void editAddressList(String name, String phone, String province, String city, String area, String detail, String def, String id, WDShopNetServiceCallback<ResponseData<AddressListResult.AddressResult[]>> callback) {
        // id is the last argument here, after def, while saveAddress on the main service takes id
        // first; mixing the two orders would send the wrong values.
        enqueueCallback(shopapi.editAddressList(name, phone, province, city, area, detail, def, id), callback);
    }

    public void addAddressList(String name, String phone, String province, String city, String area, String detail, String def, WDShopNetServiceCallback<ResponseData<AddressListResult.AddressResult>> callback) {
        // Expects a single AddressResult back, unlike editAddressList, whose callback is typed for
        // an array.
        enqueueCallback(shopapi.addAddressList(name, phone, province, city, area, detail, def), callback);
    }

    public void addAddressListRx(String name, String phone, String province, String city, String area, String detail, String def, WDShopNetServiceCallback<ResponseData<AddressListResult
            .AddressResult>> callback) {
        // The only request here that does not go through enqueueCallback, so setDelegate is never
        // called on this callback. The Observable is subscribed on the io scheduler and observed
        // on the Android main thread, so the callback runs on the UI thread. throttleFirst passes
        // the first emission and then drops any further emissions from the same stream for 30
        // seconds.
        shopapi.addAddressListRx(name, phone, province, city, area, detail, def)
                .throttleFirst(30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }

    public void delAddressList(String id, WDShopNetServiceCallback<ResponseData> callback) {
        // Shop-side delete by id; deleteAddress on the main service does the same kind of job
        // through the other proxy, so the two must not be mixed for one address source.
        enqueueCallback(shopapi.delAddressList(id), callback);
    }

    public void orderList(WDShopNetServiceCallback<ResponseData<OrderBean[]>> callback) {
        // Takes no paging argument, unlike fetchOrderList on the main service, which sends page
        // and type.
        enqueueCallback(shopapi.orderList(), callback);
    }

    public void orderDetail(String id, String total_order_sn, WDShopNetServiceCallback<ResponseData<OrderDetailResult>> callback) {
        // Both the order id and the total order number are sent, so the caller must hold both
        // values from the order list entry.
        enqueueCallback(shopapi.orderDetail(id, total_order_sn), callback);
    }

    public void addRefund(String type, String id, String shopType, String price, String reason, String detailReason, String chima, String addressId, WDShopNetServiceCallback<ResponseData>
            callback) {
        // All eight fields are forwarded as strings in the same order they are declared, with no
        // checks for empty or null values before sending.
        enqueueCallback(shopapi.addRefund(type, id, shopType, price, reason, detailReason, chima, addressId), callback);
    }

    public void addRefunds(String data, WDShopNetServiceCallback<ResponseData> callback) {
        // The data string is passed to the service as a plain parameter; addRefundsJ below sends
        // the same kind of string as a JSON request body instead.
        enqueueCallback(shopapi.addRefunds(data), callback);
    }

    public void addRefundsJ(String data, WDShopNetServiceCallback<ResponseData> callback) {
        // Wraps the string as a request body labelled application/json, so the server receives it
        // as raw JSON rather than as a form field; the string is not parsed or validated here.
        RequestBody file = RequestBody.create(MediaType.parse("application/json"), data);

        enqueueCallback(shopapi.addRefundsJ(file), callback);
    }

    public void cancelRefund(String type, String id, String refund_sn, WDShopNetServiceCallback<ResponseData> callback) {
        // Forwards to cancelrefund on the shop service with type, id and refund_sn; revokeApply
        // further down cancels through the main service with int ids instead.
        enqueueCallback(shopapi.cancelrefund(type, id, refund_sn), callback);
    }

    public void addExpressRefund(String id, String type, String kuaidi_sn, String kuaidi_company, String order_sn, String refund_sn, WDShopNetServiceCallback<ResponseData> callback) {

        // The wrapper takes id and type first but otherwise keeps the order: kuaidi_sn,
        // kuaidi_company, order_sn and refund_sn are forwarded unchanged to addExpress.
        enqueueCallback(shopapi.addExpress(id, type, kuaidi_sn, kuaidi_company, order_sn, refund_sn), callback);
    }

    public void getSize(String id, String type, WDShopNetServiceCallback<ResponseData<RetailList.Size[]>> callback) {

        // One of three getSize overloads on the shop service: none for the whole list, id with
        // type for sizes of one item, and a single code string as a third way.
        enqueueCallback(shopapi.getSize(id, type), callback);
    }

    public void getCode(String code, WDShopNetServiceCallback<ResponseData> callback) {

        enqueueCallback(shopapi.getCode(code), callback);
    }

    public void updateSize(String type, String size, String[] id, WDShopNetServiceCallback<ResponseData> callback) {
        // One size value is applied to every id in the array in a single request.
        enqueueCallback(shopapi.updateSize(type, size, id), callback);
    }

    public void getWulius(String order_sn, WDShopNetServiceCallback<ResponseData> callback) {
        // Returns a raw ResponseData, so the caller must read the data itself; getPreWulius below
        // queries by a kuaidi value instead of an order number.
        enqueueCallback(shopapi.getWulius(order_sn), callback);
    }

    public void fahuoList(String order_sn, WDShopNetServiceCallback<ResponseData<FahuoResult[]>> callback) {
        // Forwards to getPreFahuo, so the wrapper name differs from the service method; the result
        // is an array of FahuoResult.
        enqueueCallback(shopapi.getPreFahuo(order_sn), callback);
    }

    public void getPreWulius(String kuaidi, WDShopNetServiceCallback<ResponseData> callback) {
        enqueueCallback(shopapi.getPreWulius(kuaidi), callback);
    }

    /**
     * 个人中心，已提交订单,再次修改尺寸
     *
     * @param id
     * @param callback
     */
    public void modifySize(String id, WDShopNetServiceCallback<ResponseData<String[]>> callback) {
        // The callback expects an array of strings back rather than a model object.
        enqueueCallback(shopapi.modifySize(id), callback);
    }

    public void getSize(String code, WDShopNetServiceCallback<ResponseData<RetailList.Size[]>> callback) {
        // Same result type as getSize(id, type) but keyed only by a code string; Java picks this
        // overload purely by argument count.
        enqueueCallback(shopapi.getSize(code), callback);
    }

    public void getRefundOrder(String order_sn, WDShopNetServiceCallback<ResponseData<RefundLogisticsResult[]>> callback) {
        enqueueCallback(shopapi.getRefundOrder(order_sn), callback);
    }

    public void getFicOrderList(WDShopNetServiceCallback<ResponseData<OrderBean[]>> callback) {
        // Takes no arguments and returns OrderBean entries like orderList, but uses a separate
        // shop endpoint.
        enqueueCallback(shopapi.getFicOrderList(), callback);
    }


    /**
     * 商城首页
     */
    public void shopIndexIllustration(WDNetServiceCallback<ResponseData<MarketPureResult>> callback) {
        // Although this serves shop screens, it uses the main service proxy, so its callback is a
        // plain WDNetServiceCallback and not the shop subtype.
        enqueueCallback(api.shopIndexIllustration(), callback);
    }

    /**
     * 商城学院首页
     */
    public void shopIndex(WDNetServiceCallback<ResponseData<MarketSchoolResult>> callback) {
        enqueueCallback(api.shopIndex(), callback);
    }

    public void playCourseCounts(String id, WDNetServiceCallback<ResponseData> callback) {
        // Only the id is sent; the result is a raw ResponseData, so any count returned must be
        // read by the caller.
        enqueueCallback(api.playCourseCounts(id), callback);
    }

    public void uploadCover(File uploadFile, WDNetServiceCallback<ResponseData> callback) {
        // A null file sends nothing, and the callback is never invoked, so callers waiting on it
        // will not hear back. Otherwise the part is named "file", keeps the local file name from
        // getName, and the literal "file" is also passed as the first service argument.
        if (uploadFile != null) {
            //构建要上传的文件
            RequestBody requestFile = RequestBody.create(MediaType.parse(MEDIA_TYPE), uploadFile);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", uploadFile.getName(), requestFile);
            enqueueCallback(api.uploadCoverFile("file", body), callback);
        }
    }

    /**
     * 更新app
     */
    public void upgradeMsg(WDNetServiceCallback<ResponseData> callback) {
        // No arguments are sent; the caller must interpret the raw ResponseData itself.
        enqueueCallback(api.upgradeMsg(), callback);
    }

    //判断用户是否认证
    public void isUserAuthentication(WDNetServiceCallback<ResponseData> callback) {
        enqueueCallback(api.isUserAuthentication(), callback);
    }

    //获取视频播放鉴权
    public void getPlayAuth(String id, WDNetServiceCallback<ResponseData> callback) {
        // Forwards only the id and returns a raw ResponseData.
        enqueueCallback(api.getPlayAuth(id), callback);
    }

    /**
     * 创作有限提交购买课
     *
     * @param id
     * @param callback
     */
    public void postCartCreation(String id, String price, WDNetServiceCallback<ResponseData<CreationPayInfo>> callback) {
        // Sends the course id together with the price chosen by the caller and expects
        // CreationPayInfo back.
        enqueueCallback(api.postCartCreation(id, price), callback);
    }

    /**
     * 删除课程
     *
     * @param id
     * @param callback
     */
    public void deleteCourse(String id, WDNetServiceCallback<ResponseData> callback) {
        enqueueCallback(api.deleteCourse(id), callback);
    }

    /**
     * 修改课程
     *
     * @param id
     * @param callback
     */
    public void editCourse(String id, String title, String cover_img_url, String description, String price, String is_charge, String video_info, WDNetServiceCallback<ResponseData>
            callback) {
        // Takes the same fields as saveCourse plus the course id in front; all values are
        // forwarded as strings, including price and is_charge.
        enqueueCallback(api.editCourse(id, title, cover_img_url, description, price, is_charge, video_info), callback);
    }

    /**
     * 发布课程
     *
     * @param callback
     */
    public void saveCourse(String title, String cover_img_url, String description, String price, String is_charge, String video_info, WDNetServiceCallback<ResponseData> callback) {
        // Creates a new course from the same fields as editCourse, but without an id.
        enqueueCallback(api.saveCourse(title, cover_img_url, description, price, is_charge, video_info), callback);
    }

    /**
     * @param course_id  courseId
     * @param callback
     */
    public void getCourseInfo(String course_id, WDNetServiceCallback<ResponseData<CreationModel>> callback) {
        // Returns a single CreationModel, while getCourseList returns an array of them filtered by
        // column_type.
        enqueueCallback(api.getCourseInfo(course_id), callback);
    }

    /**
     * 创作有效列表
     *
     * @param column_type
     * @param callback
     */
    public void getCourseList(String column_type, WDNetServiceCallback<ResponseData<CreationModel[]>> callback) {
        enqueueCallback(api.getCourseList(column_type), callback);
    }

    /**
     * 获取上传凭证
     *
     * @param callback
     */
    public void getAuthCertificate(String title, WDNetServiceCallback<ResponseData> callback) {

        // Only the title is sent; the result is a raw ResponseData.
        enqueueCallback(api.getAuthCertificate(title), callback);
    }

    /**
     * 获取视频相关信息
     *
     * @param vid
     * @param callback
     */
    public void getVideoInfo(String vid, WDNetServiceCallback<ResponseData> callback) {

        // The vid string is forwarded unchanged to getVideoInfo.
        enqueueCallback(api.getVideoInfo(vid), callback);
    }

    /**
     * 获取创作者的信息和课程列表
     *
     * @param user_id
     * @param callback
     */
    public void getCreatorInfo(String user_id, WDNetServiceCallback<ResponseData> callback) {
        // Only the user_id is sent; the result is a raw ResponseData.
        enqueueCallback(api.getCreatorInfo(user_id), callback);
    }

    /**
     * 获取创作者产品说明
     *
     * @param callback
     */
    public void getCreatorProductInfo(WDNetServiceCallback<ResponseData> callback) {

        // Takes no arguments and returns a raw ResponseData.
        enqueueCallback(api.getCreatorProductInfo(), callback);
    }


    public void createImage(String code, WDNetServiceCallback<ResponseBody> callback) {
        // The only request whose callback is typed with ResponseBody instead of ResponseData, so
        // the raw response body reaches the caller without mapping into a model.
        enqueueCallback(api.createImage(code), callback);
    }

    //我收藏的
    public void getMineRecommend(WDNetServiceCallback<ResponseData<CommunityIndexInfo.Article>> callback) {
        // Takes no arguments; the result type is CommunityIndexInfo.Article, the same type used by
        // the market and chosen lists below.
        enqueueCallback(api.getMineRecommend(), callback);
    }

    //请求推荐外联列表
    public void getMarketExternalList(String tag, String page, WDNetServiceCallback<ResponseData<CommunityIndexInfo.Article>> callback) {
        // The page is passed as a String here, unlike most other paged calls, which take an int.
        enqueueCallback(api.getMarketExternalList(tag, page), callback);
    }

    //请求外联列表
    public void getMarketMain(WDNetServiceCallback<ResponseData<ExternalMainEntity>> callback) {
        // The wrapper name differs from the service method getMarketExternal; the result is
        // ExternalMainEntity.
        enqueueCallback(api.getMarketExternal(), callback);
    }

    //请求外联推荐列表
    public void getMarketExternalMore(String tag, WDNetServiceCallback<ResponseData<CommunityIndexInfo.Article>> callback) {
        // Sends only the tag, with no page argument, unlike getMarketExternalList.
        enqueueCallback(api.getMarketExternalMore(tag), callback);
    }

    /**
     * 订单中的每个产品列表
     *
     * @param order_sn
     * @param callback
     */
    public void commentList(String order_sn, WDNetServiceCallback<ResponseData<CommentResult[]>> callback) {
        // Forwards to productCommentOrderSnList, keyed by an order number, and returns one
        // CommentResult per entry.
        enqueueCallback(api.productCommentOrderSnList(order_sn), callback);
    }

    /**
     * 提交评论
     *
     * @param data
     * @param callback
     */
    public void productComment(String data, WDNetServiceCallback<ResponseData> callback) {
        // The comment payload arrives as one prebuilt string and is forwarded unchanged.
        enqueueCallback(api.productComment(data), callback);
    }

    /**
     * 获取与订单、产品相关的评论列表
     *
     * @param fashion_id
     * @param sell_id
     * @param callback
     */
    public void commentList(String fashion_id, String sell_id, String type, WDNetServiceCallback<ResponseData<ProductCommentModel[]>> callback) {
        // An overload of commentList distinguished by argument count; it forwards to
        // getCommentList and returns ProductCommentModel entries rather than CommentResult.
        enqueueCallback(api.getCommentList(fashion_id, sell_id, type), callback);
    }

    //请求精选列表
    public void getChosen(WDNetServiceCallback<ResponseData<CommunityIndexInfo.Article>> callback) {
        // Forwards to chosenList with no arguments.
        enqueueCallback(api.chosenList(), callback);
    }

    /**
     * 请求活动列表
     */
    public void getActive(WDNetServiceCallback<ResponseData<ActiveResult[]>> callback) {
        // Takes no arguments and returns an array of ActiveResult.
        enqueueCallback(api.getActive(), callback);
    }

    /**
     * 请求群组列表
     */
    public void getGroup(WDNetServiceCallback<ResponseData<GroupResult[]>> callback) {
        // Takes no arguments and returns an array of GroupResult.
        enqueueCallback(api.getGroup(), callback);
    }

    /**
     * 获取所有地址
     *
     * @param callback
     */
    public void fetchAddressList(WDNetServiceCallback<ResponseData<AddressListResult>> callback) {
        // Main-service address list returning an AddressListResult wrapper, as opposed to the
        // shop-side getAddressList, which returns an array.
        enqueueCallback(api.fetchAddressList(), callback);
    }

    public void fetchPreSellInfo(int orderId, WDNetServiceCallback<ResponseData<PreSellResult>> callback) {
        // Forwards to sizeOrderInfo with an int id; fetchPreSellInfo2 further down uses
        // sizeOrderInfo2 with no id but expects the same PreSellResult type.
        enqueueCallback(api.sizeOrderInfo(orderId), callback);
    }

    public void fetchbookingHome(int orderId, WDNetServiceCallback<ResponseData<PreSellResult>> callback) {
        // Uses the same int orderId and PreSellResult type as fetchPreSellInfo, but calls the
        // bookingHome endpoint.
        enqueueCallback(api.bookingHome(orderId), callback);
    }

    public void fetchTopLineList(int orderId, WDNetServiceCallback<ResponseData<TopLineResult>> callback) {
        // Although the argument is named orderId, it is sent unchanged to fetchTopLineList, which
        // returns a TopLineResult.
        enqueueCallback(api.fetchTopLineList(orderId), callback);
    }

    /**
     * 根据订单ID获取对应的尺码
     *
     * @param orderId
     * @param type
     * @param callback
     */
    public void fetchSizeInfo(String orderId, int type, WDNetServiceCallback<ResponseData<SizeInfoResult>> callback) {
        // The order id is a String while type is an int; both are forwarded unchanged.
        enqueueCallback(api.fetchSizeInfo(orderId, type), callback);
    }

    /**
     * 获取产品尺码信息
     *
     * @param param 参数
     */
    public void fetchFitSize(HashMap<String, String> param, WDNetServiceCallback<ResponseData<FitSizeResult>> callback) {
        // Main-service counterpart to calcSize: the map is forwarded as is, but the result is
        // typed as FitSizeResult.
        enqueueCallback(api.fetchFitSize(param), callback);
    }

    /**
     * 写真 或者 服装（包括课程）
     *
     * @param page    分页
     * @param orderId 参数
     * @param callback
     */
    public void fetchClothesProductInfo(int page, int orderId, WDNetServiceCallback<ResponseData<ClothesListResult>> callback) {
        // Sends page before orderId; fetchClothesSingleProductInfo further down takes the same
        // pair in the same order.
        enqueueCallback(api.fetchClothesProductInfo(page, orderId), callback);
    }

    /**
     * 保存或者修改收货地址
     * id 必须
     *
     * @param id
     * @param name
     * @param phone
     * @param province
     * @param city
     * @param area
     * @param address
     * @param callback
     */
    public void saveAddress(String id, String name, String phone, String province, String city, String area, String address, String confirm, WDNetServiceCallback<ResponseData<AddressListResult
            .AddressResult>> callback) {
        // id is the first argument here and confirm the last; the service receives them in exactly
        // this order.
        enqueueCallback(api.saveAddress(id, name, phone, province, city, area, address, confirm), callback);
    }

    /**
     * 删除指定地址
     *
     * @param id       必须
     * @param callback
     */
    public void deleteAddress(String id, WDNetServiceCallback<ResponseData> callback) {
        // Only the id is sent; the result is a raw ResponseData.
        enqueueCallback(api.deleteAddress(id), callback);
    }

    /**
     * 默认地址
     * id 必须
     *
     * @param id       必须
     * @param callback
     */
    public void setDefaultAddress(String id, WDNetServiceCallback<ResponseData> callback) {
        // Only the id is sent; the result is a raw ResponseData.
        enqueueCallback(api.setDefaultAddress(id), callback);
    }

    /**
     * 添加产品到购物车
     *
     * @param sizeOrderId
     * @param id
     * @param size
     * @param num
     * @param type
     * @param callback
     */
    public void addProductIntoTrolley(int sizeOrderId, int id, String size, int num, int type, WDNetServiceCallback<ResponseData<TrolleyInfo>> callback) {
        // Numeric fields are ints, unlike the shop-side addCart, which takes strings; size stays a
        // String, and all five values keep their order.
        enqueueCallback(api.addProductIntoTrolley(sizeOrderId, id, size, num, type), callback);
    }

    public void fetchTrolleyInfo(int orderId, WDNetServiceCallback<ResponseData<TrolleyInfo>> callback) {
        // Returns the same TrolleyInfo type that addProductIntoTrolley and updateCart return.
        enqueueCallback(api.fetchTrolleyInfo(orderId), callback);
    }

    /**
     * 进入购物车 点击结算 设置地址
     *
     * @param mOrderId
     * @param callback
     */
    public void fetchCartDetail(String mOrderId, WDNetServiceCallback<ResponseData<CartDetail>> callback) {
        // Forwards the order id string to fetchCartDetailInfo, whose name differs from the
        // wrapper.
        enqueueCallback(api.fetchCartDetailInfo(mOrderId), callback);
    }

    /**
     * 编辑商品数量
     *
     * @param linkId
     * @param id
     * @param num
     * @param callback
     */
    public void updateCart(int linkId, int id, int num, WDNetServiceCallback<ResponseData<TrolleyInfo>> callback) {
        // The wrapper takes linkId first, but the service receives it last: updateCart(5, 12, 3)
        // calls api.updateCart(12, 3, 5). Keep this reordering if either signature changes.
        enqueueCallback(api.updateCart(id, num, linkId), callback);
    }

    /**
     * 保存订单
     *
     * @param orderId
     * @param addressId
     * @param callback
     */
    public void saveOrder(int orderId, int addressId, WDNetServiceCallback<ResponseData<PrePayResult>> callback) {
        // Returns a PrePayResult; payOrder further down returns the same type when paying an
        // existing order.
        enqueueCallback(api.saveOrder(orderId, addressId), callback);
    }

    /**
     * 获取订单列表
     *
     * @param page     分页
     * @param type
     * @param callback
     */
    public void fetchOrderList(int page, int type, WDNetServiceCallback<ResponseData<OrderListResult>> callback) {
        // Sends page and type unchanged, so any paging base is decided by the caller.
        enqueueCallback(api.fetchOrderList(page, type), callback);
    }

    /**
     * 进入订单详情
     *
     * @param orderId
     * @param callback
     */
    public void fetchOrderDetail(int orderId, WDNetServiceCallback<ResponseData<OrderDetail>> callback) {
        // Takes an int id, unlike the shop-side orderDetail, which uses string ids and a total
        // order number.
        enqueueCallback(api.fetchOrderDetail(orderId), callback);
    }

    /**
     * 申请退款
     */
    public void applyRefund(int fashionId, int orderId, String orderType, String refundOptionId, String order_type, WDNetServiceCallback<ResponseData<ApplyRefundResult>> callback) {
        // orderType and order_type are two separate strings, both forwarded, placed around
        // refundOptionId in the service call.
        enqueueCallback(api.applyRefund(fashionId, orderId, orderType, refundOptionId,order_type), callback);
    }

    public void choiceService(int fashionId, int orderId, String orderType, int fashionStatus, WDNetServiceCallback<ResponseData<RefundOpion>> callback) {
        // Sends fashionId, orderId, orderType and fashionStatus in order and returns the refund
        // options as RefundOpion.
        enqueueCallback(api.choiceService(fashionId, orderId, orderType, fashionStatus), callback);
    }

    public void choiceServiceTwo(int id, int type, String order_type, WDNetServiceCallback<ResponseData<RefundOpion>> callback) {
        // Forwards to choiceService2 with a different argument set but the same RefundOpion result
        // type.
        enqueueCallback(api.choiceService2(id, type,order_type), callback);
    }

    public void fetchRefundDetail(int mRefundId, int orderType, WDNetServiceCallback<ResponseData<RefundDetail>> callback) {
        // mRefundId and orderType are both ints and are forwarded unchanged to refundDetail.
        enqueueCallback(api.refundDetail(mRefundId, orderType), callback);
    }

    public void revokeApply(int mRefundId, int orderType, WDNetServiceCallback<ResponseData> callback) {
        // Forwards to cancelRefund on the main service; this is separate from the shop-side
        // cancelRefund wrapper above, which calls cancelrefund with string arguments.
        enqueueCallback(api.cancelRefund(mRefundId, orderType), callback);
    }

    /**
     * 获取用户基本信息
     *
     * @param callback
     */
    public void fetchUserBaseInfo(WDNetServiceCallback<ResponseData<UserBaseInfo>> callback) {
        // With no argument, the service's userBaseInfo() overload is used; the overload below adds
        // a uid.
        enqueueCallback(api.userBaseInfo(), callback);
    }

    public void fetchUserBaseInfo(int uid, WDNetServiceCallback<ResponseData<UserBaseInfo>> callback) {
        // Passing a uid selects the service's userBaseInfo(uid) overload instead of the
        // no-argument one.
        enqueueCallback(api.userBaseInfo(uid), callback);
    }

    /**
     * 获取社区首页基本信息
     *
     * @param signType 当前信息标示
     * @param callback
     */
    public void fetchCommunityInfo(int signType, WDNetServiceCallback<ResponseData<CommunityInfo>> callback) {
        // Only the signType is sent; the result is a CommunityInfo.
        enqueueCallback(api.communityInfo(signType), callback);
    }

    /**
     * 获取大家在说
     *
     * @param page  分页
     * @param signType
     * @param callback
     */
    public void fetchCommunityList(int page, int signType, WDNetServiceCallback<ResponseData<CommunityList>> callback) {
        // Sends page first and then signType.
        enqueueCallback(api.communityList(page, signType), callback);
    }


    public void fetchLikeCommunityList(int page, WDNetServiceCallback<ResponseData<CommunityList>> callback) {
        // Only the page is sent to likeCommunityList.
        enqueueCallback(api.likeCommunityList(page), callback);
    }

    /**
     * 我的贴子
     *
     * @param page  分页
     * @param callback
     */
    public void fetchMyCommunityList(int page, WDNetServiceCallback<ResponseData<CommunityList>> callback) {
        // With only a page, the service's myCommunityList(page) overload is used.
        enqueueCallback(api.myCommunityList(page), callback);
    }

    /**
     * 我的贴子
     *
     * @param uid 对方ID
     * @param page  分页
     * @param callback
     */
    public void fetchMyCommunityList(int uid, int page, WDNetServiceCallback<ResponseData<CommunityList>> callback) {
        // Argument order is uid then page for both this wrapper and the service, so a call with
        // only a page selects the other overload.
        enqueueCallback(api.myCommunityList(uid, page), callback);
    }

    /**
     * 我的贴子
     *
     * @param page  分页
     * @param signType  分类
     * @param callback
     */
    public void fetchMyCateCommunityList(int page, int signType, WDNetServiceCallback<ResponseData<CommunityList>> callback) {
        // Sends page then signType to myCateCommunityList.
        enqueueCallback(api.myCateCommunityList(page, signType), callback);
    }

    /**
     * 获取大家在说（详情）
     *
     * @param id
     * @param callback
     */
    public void fetchCommunityDetail(int id, WDNetServiceCallback<ResponseData<CommunityList.CommunityDetail>> callback) {
        // Returns a single CommunityList.CommunityDetail for the given id.
        enqueueCallback(api.communityDetail(id), callback);
    }

    /**
     * 获取大家在说（点赞）
     *
     * @param page               分页
     * @param data_id            贴子ID、课程ID
     * @param callback
     */
    public void fetchZanList(int page, int data_id, WDNetServiceCallback<ResponseData<DianzanList>> callback) {
        // Forwards to dianzanList with page first and then data_id.
        enqueueCallback(api.dianzanList(page, data_id), callback);
    }


    /**
     * 点赞与取消
     *
     * @param data_id  ID
     * @param callback
     */
    public void dianzan(int data_id, int type, WDNetServiceCallback<ResponseData<CommunityList.CommunityDetail>> callback) {
        // Forwards to zan; the response carries a CommunityList.CommunityDetail.
        enqueueCallback(api.zan(data_id, type), callback);
    }

    /**
     * 删除贴子、课程、产品
     *
     * @param data_id  ID
     * @param callback
     */
    public void del(int data_id, WDNetServiceCallback<ResponseData> callback) {
        // Only the data_id is sent; the result is a raw ResponseData.
        enqueueCallback(api.del(data_id), callback);
    }

    /**
     * 获取大家在说（评论）
     *
     * @param page      分页
     * @param contentId 贴子ID、课程ID、产品id
     * @param callback
     */
    public void fetchCommentList(int page, int contentId, WDNetServiceCallback<ResponseData<DianzanList>> callback) {
        // Although it fetches comments, the result is typed as DianzanList, the same type
        // fetchZanList uses.
        enqueueCallback(api.commentList(page, contentId), callback);
    }


    /**
     * 文章点赞
     *
     * @param data_id  ID
     * @param callback
     */
    public void articleDianzan(int data_id, int type, WDNetServiceCallback<ResponseData<CommentList.CommunityDetail>> callback) {
        // Returns CommentList.CommunityDetail, not the CommunityList.CommunityDetail used by
        // dianzan above.
        enqueueCallback(api.articleDianzan(data_id, type), callback);
    }

    /**
     * 回复评论点赞
     *
     * @param data_id  ID
     * @param callback
     */
    public void articleReplyDianzan(int data_id, int type, WDNetServiceCallback<ResponseData<CommentList.CommunityDetail>> callback) {
        // Forwards to articleCommentReplyZan with data_id and type.
        enqueueCallback(api.articleCommentReplyZan(data_id, type), callback);
    }

    /**
     * 评论点赞列表
     *
     * @param page               分页
     * @param data_id            贴子ID
     * @param callback
     */
    public void fetchArticleCommentZanList(int page, int data_id, WDNetServiceCallback<ResponseData<DianzanList>> callback) {
        // Page comes first, then data_id, matching the other paged list calls here.
        enqueueCallback(api.articleCommentZanList(page, data_id), callback);
    }

    /**
     * 评论文章
     *
     * @param data_id  ID
     * @param callback
     */
    public void articleCommentCommit(int data_id, String desc, WDNetServiceCallback<ResponseData<CommentList.CommunityDetail>> callback) {
        // Sends the data_id together with the comment text.
        enqueueCallback(api.articleCommentCommit(data_id, desc), callback);
    }


    /**
     * 文章评论列表
     *
     * @param page      分页
     * @param contentId 贴子ID
     * @param callback
     */
    public void fetchArticleCommentList(int page, int contentId, WDNetServiceCallback<ResponseData<CommentList>> callback) {
        // Returns a CommentList, while fetchCommentList above returns a DianzanList.
        enqueueCallback(api.articleCommentList(page, contentId), callback);
    }


    /**
     * 获取评论详情
     *
     * @param contentId 评论ID
     * @param callback
     */
    public void fetchArticleCommentDetail(int contentId, WDNetServiceCallback<ResponseData<CommunityList.CommunityDetail>> callback) {
        // The contentId here is forwarded unchanged to articleCommentDetail.
        enqueueCallback(api.articleCommentDetail(contentId), callback);
    }

    /**
     * 评论里面的评论   评论内容（所属用户信息）
     *
     * @param data_id  ID:评论ID
     * @param callback
     */
    public void articleCommentReplyCommit(int data_id, String desc, WDNetServiceCallback<ResponseData<CommentList.CommunityDetail>> callback) {
        // Same argument shape as articleCommentCommit, but it calls the reply endpoint.
        enqueueCallback(api.articleCommentReplyCommit(data_id, desc), callback);
    }


    /**
     * 评论回复列表
     *
     * @param page 分页
     * @param data_id
     * @param callback
     */
    public void fetchArticleCommentReplyList(int page, int data_id, WDNetServiceCallback<ResponseData<DianzanList>> callback) {
        // The result is typed as DianzanList, like the other comment list calls.
        enqueueCallback(api.articleCommentReplyList(page, data_id), callback);
    }

    public void sendComment(String content, int id, WDNetServiceCallback<ResponseData> callback) {
        // Forwards to sendCommend on the service, with content first and then the id.
        enqueueCallback(api.sendCommend(content, id), callback);
    }


    public void reportPageDetail(WDNetServiceCallback<ResponseData<ReportPageDetail>> callback) {
        // Takes no arguments and returns a ReportPageDetail.
        enqueueCallback(api.reportPageDetail(), callback);
    }

    /**
     * type  1(图片) 2(视频)
     *
     * @param type
     * @param uploadFile
     * @param callback
     */
    public void updateImageFile(int type, File uploadFile, WDNetServiceCallback<ResponseData<UploadFileResult>> callback) {
        // A null file sends nothing and the callback is never invoked. For type 2 the part is
        // labelled video/mp4; for any other value it is labelled with MEDIA_TYPE. The type itself
        // is also forwarded so the server receives it alongside the part named "file".
        if (uploadFile != null) {
            //构建要上传的文件
            RequestBody requestFile = type == 2 ? RequestBody.create(MediaType.parse(MEDIA_TYPE_VIDEO), uploadFile) : RequestBody.create(MediaType.parse(MEDIA_TYPE), uploadFile);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", uploadFile.getName(), requestFile);
            enqueueCallback(api.uploadFile(type, "file", body), callback);
        }
    }

    public void report(String detail_info, String faceImg, Integer current_family, int auth_type, String skill_tags, WDNetServiceCallback<ResponseData> callback) {
        // current_family is a boxed Integer, so callers may pass null, unlike the primitive
        // auth_type; all five values are forwarded unchanged.
        enqueueCallback(api.report(detail_info, faceImg, current_family, auth_type, skill_tags), callback);
    }

    public void fetchUserSettingsInfo(WDNetServiceCallback<ResponseData<UserSettingsInfo>> callback) {
        // Takes no arguments and returns a UserSettingsInfo.
        enqueueCallback(api.userSettingsInfo(), callback);
    }

    public void setNickName(String content, WDNetServiceCallback<ResponseData> callback) {
        // The content string is forwarded unchanged.
        enqueueCallback(api.setNickName(content), callback);
    }

    public void setJianjie(String content, WDNetServiceCallback<ResponseData> callback) {
        // The content string is forwarded unchanged.
        enqueueCallback(api.setJianjie(content), callback);
    }

    public void resetPassword(String oldPass, String newPass, String confirmPass, WDNetServiceCallback<ResponseData> callback) {
        // All three strings are sent as given; nothing here checks that newPass and confirmPass
        // match.
        enqueueCallback(api.resetPassword(oldPass, newPass, confirmPass), callback);
    }

    public void uploadBackground(File uploadFile, WDNetServiceCallback<ResponseData<UploadFileResult>> callback) {
        // Same null handling and part layout as uploadCover, but it calls uploadBackgroundFile and
        // expects an UploadFileResult.
        if (uploadFile != null) {
            //构建要上传的文件
            RequestBody requestFile = RequestBody.create(MediaType.parse(MEDIA_TYPE), uploadFile);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", uploadFile.getName(), requestFile);
            enqueueCallback(api.uploadBackgroundFile("file", body), callback);
        }

    }

    public void uploadGroupBackground(File uploadFile, WDNetServiceCallback<ResponseData<UploadFileResult>> callback) {
        // Identical to uploadBackground apart from the endpoint, uploadGroupBackgroundFile.
        if (uploadFile != null) {
            //构建要上传的文件
            RequestBody requestFile = RequestBody.create(MediaType.parse(MEDIA_TYPE), uploadFile);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", uploadFile.getName(), requestFile);
            enqueueCallback(api.uploadGroupBackgroundFile("file", body), callback);
        }
    }

    public void setSex(String selectedItem, WDNetServiceCallback<ResponseData> callback) {
        // The selected item string is sent unchanged to setSex.
        enqueueCallback(api.setSex(selectedItem), callback);
    }

    public void saveSkillTags(String tags, WDNetServiceCallback<ResponseData> callback) {
        // The tags are sent as one string.
        enqueueCallback(api.saveSkillTags(tags), callback);
    }

    public void login(String userName, String pwd, WDNetServiceCallback<ResponseData<Login2Result>> callback) {
        // Adds a fixed 2 and the app's version name from WDMiscUtil after the credentials;
        // setPassword appends the same two values.
        enqueueCallback(api.login(userName, pwd, 2, WDMiscUtil.getInst().getPackageVersionName()), callback);
    }

    public void bindwx(String phone, String unionid, String vcode, WDNetServiceCallback<ResponseData<Login2Result>> callback) {
        // The three-argument form calls the service's bindWx(phone, unionid, vcode) and expects a
        // Login2Result back.
        enqueueCallback(api.bindWx(phone, unionid, vcode), callback);
    }

    public void bindwx(String unionid, WDNetServiceCallback<ResponseData> callback) {
        // This overload sends the unionid with a fixed "2" and returns a raw ResponseData, unlike
        // the three-argument bindwx.
        enqueueCallback(api.bindWx(unionid, "2"), callback);
    }

    public void unBindwx(WDNetServiceCallback<ResponseData> callback) {
        // Takes no arguments and returns a raw ResponseData.
        enqueueCallback(api.unBindWx(), callback);
    }

    public void fetchVerifyCode(String phoneNum, WDNetServiceCallback<ResponseData<VerifyCodeResult>> callback) {
        // Sends the phone number twice, once as given and once passed through
        // StringUtil.makePhone; forgetPwdStep1 sends the same pair.
        enqueueCallback(api.fetchVerifyCode(phoneNum, StringUtil.makePhone(phoneNum)), callback);
    }

    public void forgetPwdStep1(String phoneNum, WDNetServiceCallback<ResponseData<VerifyCodeResult>> callback) {
        // Same pair of values as fetchVerifyCode, but sent to forgetPwdStep1.
        enqueueCallback(api.forgetPwdStep1(phoneNum, StringUtil.makePhone(phoneNum)), callback);
    }

    public void register(String phone, String verify, WDNetServiceCallback<ResponseData> callback) {
        // A fixed 1 is appended after the phone and verification code.
        enqueueCallback(api.register(phone, verify, 1), callback);
    }

    /**
     * @param phone
     * @param newPwd
     * @param confirmPwd
     * @param callback
     */
    public void setPassword(String phone, String newPwd, String confirmPwd, WDNetServiceCallback<ResponseData<Login2Result>> callback) {
        // Adds the same fixed 2 and version name as login, and expects a Login2Result.
        enqueueCallback(api.setPassword(phone, newPwd, confirmPwd, 2, WDMiscUtil.getInst().getPackageVersionName()), callback);
    }

    public void forgetPassword(String phone, String password, String confirm, WDNetServiceCallback<ResponseData> callback) {
        // All three strings are sent as given to forgetPassword.
        enqueueCallback(api.forgetPassword(phone, password, confirm), callback);
    }

    public void fetchSchoolInfo(String mCode, WDNetServiceCallback<ResponseData<SchoolResult>> callback) {
        // The code string is forwarded to schoolInfo.
        enqueueCallback(api.schoolInfo(mCode), callback);
    }

    public void fetchNoticeList(int type, int page, WDNetServiceCallback<ResponseData<MessageResult>> callback) {
        // Argument order is type then page, the reverse of the page-first order in most list calls
        // here.
        enqueueCallback(api.noticeList(type, page), callback);
    }

    public void fetchHome(WDNetServiceCallback<ResponseData<PreSellResult>> callback) {
        // Forwards to home and reuses the PreSellResult type of fetchPreSellInfo.
        enqueueCallback(api.home(), callback);
    }

    public void fetchClothesSingleProductInfo(int page, int orderId, WDNetServiceCallback<ResponseData<ClothesListResult>> callback) {
        // Same page and orderId arguments and result type as fetchClothesProductInfo, but a
        // different endpoint.
        enqueueCallback(api.fetchClothesSingleProductInfo(page, orderId), callback);

    }

    public void fetchGroupMember(int page, String groupId, WDNetServiceCallback<ResponseData<User>> callback) {
        // The group id is a String here, forwarded after the page.
        enqueueCallback(api.fetchGroupMember(page, groupId), callback);

    }

    public void fetchFansMember(int page, WDNetServiceCallback<ResponseData<User>> callback){
        // Only the page is sent; the result is a User.
        enqueueCallback(api.fetchFansMember(page), callback);
    }

    public void fetchFriendsMember(int page, WDNetServiceCallback<ResponseData<User>> callback){
        // Only the page is sent; the result is a User.
        enqueueCallback(api.fetchFriendsMember(page), callback);
    }

    public void fetchGuanzhuMember(int page, WDNetServiceCallback<ResponseData<User>> callback){
        // Only the page is sent; the result is a User.
        enqueueCallback(api.fetchGuanzhuMember(page), callback);
    }

    public void forgetPwdStep2(String phone, String confirm, WDNetServiceCallback<ResponseData<VerifyCodeResult>> callback) {
        // Sends phone and confirm to forgetPwdStep2 and expects a VerifyCodeResult, the same type
        // as step 1.
        enqueueCallback(api.forgetPwdStep2(phone, confirm), callback);
    }

    /**
     * 获取我的文章分类
     *
     * @param callback
     */
    public void fetchMyCommunityCategory(WDNetServiceCallback<ResponseData<CommunityInfo>> callback) {
        // The service method is named myCommunityCategor, which differs from the wrapper name.
        enqueueCallback(api.myCommunityCategor(), callback);
    }

    public void refreshToken(String refresh_token, WDNetServiceCallback<ResponseData<RefreshTokenResult>> callback) {
        // Sends the refresh token and expects a RefreshTokenResult.
        enqueueCallback(api.refreshToken(refresh_token), callback);

    }

    public void deleteFriends(int id, WDNetServiceCallback<ResponseData> callback) {
        // Forwards to deleFriends with the int id.
        enqueueCallback(api.deleFriends(id), callback);
    }

    public void fetchFriendsApplyMember(int page, WDNetServiceCallback<ResponseData<UserApply>> callback) {
        // Only the page is sent; the result is a UserApply.
        enqueueCallback(api.fetchFriendsApplyMember(page), callback);
    }

    public void deleteFriendsApply(int inviter_id, WDNetServiceCallback<ResponseData> callback) {
        // Forwards to deleApplyFriends with the inviter id.
        enqueueCallback(api.deleApplyFriends(inviter_id), callback);
    }

    public void applyFriends(int inviter_id, String apply_content, WDNetServiceCallback<ResponseData> callback) {
        // Sends the inviter id together with the apply text.
        enqueueCallback(api.applyFriends(inviter_id, apply_content), callback);
    }

    public void applyGuanzhu(int inviter_id, String apply_content, WDNetServiceCallback<ResponseData> callback) {
        // Same arguments as applyFriends, sent to applyGuanzhu.
        enqueueCallback(api.applyGuanzhu(inviter_id, apply_content), callback);
    }

    public void acceptFriends(int inviter_id, WDNetServiceCallback<ResponseData> callback) {
        // Only the inviter id is sent to acceptFriends.
        enqueueCallback(api.acceptFriends(inviter_id), callback);
    }

    public void setGroupNickName(String content, String hx_group_id, WDNetServiceCallback<ResponseData> callback) {
        // Sends the nickname content and then the hx_group_id.
        enqueueCallback(api.setGroupNickName(content, hx_group_id), callback);
    }

    public void dynamicSettings(WDNetServiceCallback<ResponseData<List<DynamicSettings>>> callback) {
        // With no arguments, the service's dynamicSettings() overload reads the current list.
        enqueueCallback(api.dynamicSettings(), callback);
    }

    public void doDynamicSettings(int open, String channel_id, WDNetServiceCallback<ResponseData<List<DynamicSettings>>> callback) {
        // Passing open and channel_id selects the service's two-argument dynamicSettings overload;
        // the result type is the same list as the read call.
        enqueueCallback(api.dynamicSettings(open, channel_id), callback);
    }

    public void fetchInfoList(int page, WDNetServiceCallback<ResponseData<Information>> callback) {
        // Only the page is sent; fetchInfoListByKey adds a key to the same request.
        enqueueCallback(api.fetchInfoList(page), callback);
    }

    public void fetchInfoDetail(String pid, WDNetServiceCallback<ResponseData<HtmlData>> callback) {
        // The detail is returned as HtmlData for the given pid.
        enqueueCallback(api.fetchInfoDetail(pid), callback);
    }

    public void fetchInfoTuijian(String pid, WDNetServiceCallback<ResponseData<Tuijian>> callback) {
        // Only the pid is sent; the result is a Tuijian.
        enqueueCallback(api.fetchInfoTuijian(pid), callback);
    }

    public void recommendTag(WDNetServiceCallback<ResponseData<List<ReportPageDetail.Tag1>>> callback) {
        // Takes no arguments and returns a list of ReportPageDetail.Tag1.
        enqueueCallback(api.recommendTag(), callback);
    }

    public void saveUserStyle(String style_tags, String style_tips, WDNetServiceCallback callback) {
        // The callback is a raw WDNetServiceCallback with no ResponseData type, so any response
        // data reaches it untyped.
        enqueueCallback(api.saveUserStyle(style_tags, style_tips), callback);
    }

    public void fetchPayInfo(String type, String fashion_id, String total_order_sn, String sell_ids, WDNetServiceCallback<ResponseData<PayInfo>> callback) {
        // All four values are strings and are forwarded in the same order.
        enqueueCallback(api.fetchPayInfo(type, fashion_id, total_order_sn, sell_ids), callback);
    }

    public void fetchHotTag(WDNetServiceCallback<ResponseData<List<HotTag>>> callback) {
        // Takes no arguments and returns a list of HotTag.
        enqueueCallback(api.fetchHotTag(), callback);
    }

    public void fetchInfoListByKey(int page, String key, WDNetServiceCallback<ResponseData<Information>> callback) {
        // Sends page first and then the search key.
        enqueueCallback(api.fetchInfoListByKey(page, key), callback);
    }

    public void fetchPreSellInfo2(WDNetServiceCallback<ResponseData<PreSellResult>> callback) {
        // Takes no id, unlike fetchPreSellInfo, but expects the same PreSellResult type.
        enqueueCallback(api.sizeOrderInfo2(), callback);
    }

    public void fetchPayResult(String order_type, String total_order_sn, WDNetServiceCallback<ResponseData<PayResult1>> callback) {
        // Forwards to resultPay with order_type and total_order_sn.
        enqueueCallback(api.resultPay(order_type, total_order_sn), callback);
    }

    public void fetchMemeberList(String groupId, WDNetServiceCallback<ResponseData<User>> callback) {
        // Forwards to memberOnline; the wrapper name differs from the service method.
        enqueueCallback(api.memberOnline(groupId), callback);

    }

    public void fetchUserHuanInfo(String to, int type, WDNetServiceCallback<ResponseData<User.UserList>> callback) {
        // Sends the target string and type and expects a User.UserList.
        enqueueCallback(api.fetchUserHuanInfo(to, type), callback);
    }

    public void fetchKuaidi(String express_no, String kuai_di_company, WDNetServiceCallback<ResponseData<HtmlData>> callback) {
        // Sends the express number and company and expects the result as HtmlData.
        enqueueCallback(api.fetchKuaidi(express_no, kuai_di_company), callback);
    }

    public void cancelOrder(String order_sn, WDNetServiceCallback<ResponseData<OrderListResult.OrderData>> callback) {
        // Main-service cancel by a single order_sn returning OrderListResult.OrderData; the
        // shop-side orderCancel above needs both order numbers.
        enqueueCallback(api.cancelOrder(order_sn), callback);
    }

    public void payOrder(int order_sn, WDNetServiceCallback<ResponseData<PrePayResult>> callback) {
        // Despite its name, order_sn is an int here, forwarded to payOrder.
        enqueueCallback(api.payOrder(order_sn), callback);
    }

    public void resetGroupBg(WDNetServiceCallback<ResponseData> callback) {
        // Takes no arguments and returns a raw ResponseData.
        enqueueCallback(api.resetGroupBg(), callback);
    }

    public void setUserBack(String content, WDNetServiceCallback<ResponseData> callback) {
        // The content string is forwarded unchanged.
        enqueueCallback(api.setUserBack(content), callback);
    }

    public void addKuaidi(int order_type, int order_num, String express_no, String express_id, WDNetServiceCallback<ResponseData> callback) {
        // order_type and order_num are ints, while express_no and express_id stay strings; all
        // four keep their order.
        enqueueCallback(api.addKuaidi(order_type, order_num, express_no, express_id), callback);
    }

    public void productInfo(int product_type, int product_id, WDNetServiceCallback<ResponseData<HtmlData>> callback) {
        // Sends the product type and id and expects the result as HtmlData.
        enqueueCallback(api.productInfo(product_type, product_id), callback);
    }

    public void quitGroup(String hx_group_id, WDNetServiceCallback<ResponseData> callback) {
        // Only the hx_group_id is sent.
        enqueueCallback(api.quitGroup(hx_group_id), callback);

    }

    public void setPushStatus(String hx_group_id, boolean nopush, WDNetServiceCallback<ResponseData> callback) {
        // Maps the boolean onto a string flag: true sends "1" and false sends "0", along with the
        // group id.
        enqueueCallback(api.setPushStatus(hx_group_id, nopush ? "1" : "0"), callback);

    }

    public void recommendIndex(WDNetServiceCallback<ResponseData<CommunityIndexInfo>> callback) {
        // Takes no arguments and returns a CommunityIndexInfo.
        enqueueCallback(api.recommendIndex(), callback);
    }
}
