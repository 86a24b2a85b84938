/*
 * Sets up process-wide state when the app starts and holds it for the rest of the app. onCreate
 * stores the instance for getAppCtx, applies the saved language, builds the notifier and font, and
 * turns off some TalkingData data collection. It then either pre-initialises analytics or runs the
 * full analytics, chat and push setup, depending on a stored flag. Lifecycle tracking and the
 * notification channel are registered last. The class also caches the logged-in user, reloaded
 * from UserStore on demand; each fill method changes that one object and writes the whole object
 * back.
 */
package com.bralevex.edu.module;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.baidu.mobstat.StatService;
import com.danikula.videocache.HttpProxyCacheServer;
import com.lanvedex.client.kernel.QuickApplication;
import com.lanvedex.client.kernel.utils.FileUtil;
import com.bralevex.edu.core.net.model.ConfigBean;
import com.bralevex.edu.core.net.model.LoginResult;
import com.bralevex.edu.core.net.model.UserSettingsInfo;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.deprecated.ActivityLifeRec;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.chart.model.NotificationsUtils;
import com.bralevex.edu.module.chart.utils.EaseNotifier;
import com.bralevex.edu.module.personal.model.StudentModel;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.push.EMPushConfig;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.hyphenate.util.EMLog;
import com.igexin.sdk.GetuiPushException;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.tendcloud.tenddata.TalkingDataSDKConfig;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Screens reach this single instance through getAppCtx() or a cast of the application context;
 * getProxy relies on that cast.
 */
public class HflApplication extends QuickApplication {

    /**
     * Shared font loaded from assets in onCreate; it is null before onCreate has run.
     */
    public static Typeface typeface;

    /**
     * Assigned in onCreate before any other setup, so getAppCtx() returns null until then.
     */
    private static HflApplication sInst;
    /**
     * 通知数据
     */
    public int notifiCount = 0;
    EaseNotifier notifier;


    /**
     * Returns null until onCreate registers the callback, and stays null in a non-main process
     * once the flag is set (see onCreate).
     */
    public ActivityLifeRec getActivityLifeRec() {
        return mActivityLifeRec;
    }

    ActivityLifeRec mActivityLifeRec;

    private HttpProxyCacheServer proxy;

    /**
     * Builds the cache server on the first call and returns the same one afterwards; the cast
     * fails if the application context is not an HflApplication.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        HflApplication app = (HflApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    /**
     * The cache limit is 1024 * 1024 * 200 = 209,715,200 bytes (200 MiB), kept in the FileUtil
     * temp directory.
     */
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 200)
                .cacheDirectory(FileUtil.getTempDir())
                .build();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, which comes before onCreate, so classes in secondary dex
        // files can load during startup.
        MultiDex.install(this);
    }

    /**
     * Builds chat options with MiPush and Huawei push enabled, then starts the chat client.
     */
    public void initEM() {
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey("YOUR_EASEMOB_APP_KEY");
        options.setTenantId("YOUR_TENANT_ID");
        options.setMipushConfig("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        options.setConsoleLog(true);

        // 配置推送相关信息。
        EMPushConfig.Builder builder = new EMPushConfig.Builder(this);
        builder.enableMiPush("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")
                // 华为 Push 相关。
                .enableHWPush();
        options.setPushConfig(builder.build());


        // If the chat client fails to start, the method returns before the push error listener is
        // attached.
        if (!ChatClient.getInstance().init(this, options)) {
            return;
        }
        EMPushHelper.getInstance().setPushListener(new PushListener() {
            @Override
            public void onError(EMPushType pushType, long errorCode) {
                // Only a fixed message is logged; pushType and errorCode are not included.
                EMLog.e("HWHMSPush","Push client occur a error");
            }
        });
    }


    /**
     * Starts analytics, sharing and crash reporting, then sets the WeChat credentials used by the
     * share API.
     */
    public void initUM() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        UMShareAPI.get(this);
        TalkingDataSDK.initSDK(this, "YOUR_TALKINGDATA_APP_ID", "haodan", "");
        // Uses the static instance, so setAppCtx must already have run; onCreate does that first.
        TalkingDataSDK.startA(HflApplication.getAppCtx());
        TalkingDataSDK.setReportUncaughtExceptions(true);
        StatService.start(this);

        // 微信开放平台的 AppID 和 AppSecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

    }

    /**
     * Starts the push SDK and sends its debug output to Logcat under the PUSH_LOG tag.
     */
    public void initGT() {
        //GT
        PushManager.getInstance().initialize(this);

        // 日志信息获取
        PushManager.getInstance().setDebugLogger(this, new IUserLoggerInterface() {
            @Override
            public void log(String s) {
                Log.i("PUSH_LOG", s);
            }
        });

        // 检查 manifest 配置
        try {
            PushManager.getInstance().checkManifest(this);
        } catch (GetuiPushException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns off IMEI/MEID, MAC, location and installed-app collection. onCreate calls it before
     * either initSDK call, so the limits apply from the first init.
     */
    void initConfig() {
        TalkingDataSDKConfig talkingDataSDKConfig = new TalkingDataSDKConfig();
        talkingDataSDKConfig.setIMEIAndMEIDEnabled(false)
                .setMACEnabled(false)
                .setLocationEnabled(false)
                .setAppListEnabled(false);
        TalkingDataSDK.setConfig(talkingDataSDKConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: the pre-init branch and initUM read getAppCtx().
        setAppCtx(this);
        // Applies the stored app language before any screen is created.
        LocalUtils.changeAppLanguage(this, new Locale(LocalUtils.getAppLanguage()), false);
        notifier = new EaseNotifier();
        notifier.init(this);
        typeface = Typeface.createFromAsset(this.getAssets(), "fonts/HarmonyOS_Sans_Medium.ttf");
        initConfig();

        // Until the "start_ad_result" flag is true, only the pre-initialisation calls run. The
        // splash's privacy consent sets it and runs the full analytics, sharing, chat and push
        // setup; later starts run that setup here.
        if (!PreferenceManager.getInst().getKeyBoolean("start_ad_result", false)) {
            UMConfigure.preInit(getAppCtx(), "", "");
            //初始化数据统计SDK
            TalkingDataSDK.initSDK(this, "YOUR_TALKINGDATA_APP_ID", "haodan", "");
        } else {
            // In a non-main process this return also skips the lifecycle callback and the
            // notification channel below. The pre-init branch makes no process check and always
            // reaches them.
            if (!isMainProcess()) {
                return;
            }
            initUM();
            initEM();
            initGT();
        }

        // 注册activity生命周期callback
        registerActivityLifecycleCallbacks(mActivityLifeRec = new ActivityLifeRec());

        NotificationsUtils.createNotificationChannel(this);

    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    private static void setAppCtx(HflApplication ctx) {
        sInst = ctx;
    }

    public static HflApplication getAppCtx() {
        return sInst;
    }

    /**
     * check if current process is the main process
     *
     * @return true if this process runs under the package name
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        // getRunningAppProcesses can return null on some platform versions. The process is then
        // treated as the main process, so the start still runs the full setup.
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos == null) {
            return true;
        }
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }


    /**
     * Plain in-memory counter; it starts at 0 on each process start and is not saved.
     */
    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int messageCount = 0;


    public String curSkinName;


    /**
     * These static values are shared across the whole process. They start empty or 0, nothing in
     * this class assigns them, and they are lost when the process ends.
     */
    public static String productImgUrl="";
    public static String thumbnail="";
    public static String thumbnail_list="";
    public static String thumbnail_type="";
    public static int must_switch=0;
    public static String express="";
    public static String express_en="";
    public static int ipc_switch=0;
    public static String msg_oversale="";
    public static String msg_oversale_en="";
    public static String comment_switch = "";


    /**
     * getUserInfo never returns null, but nickname can still be null when no user data is stored.
     */
    @Override
    public String getName() {
        return getUserInfo().nickname;
    }

    @Override
    public String getHeadPic() {
        return getUserInfo().getPic();
    }

    ConfigBean configBean;

    /**
     * Creates an empty ConfigBean on first access, so callers always get an object even before
     * setConfigBean.
     */
    public ConfigBean getConfigBean() {
        if(configBean == null) {
            configBean = new ConfigBean();
        }
        return configBean;
    }

    /**
     * optString returns "" for a missing key, so each call overwrites all 24 fields. Keys the JSON
     * omits become empty strings rather than keeping their old values.
     */
    public void setConfigBean(JSONObject jsonObject) {
        getConfigBean().refund_main_submit = jsonObject.optString("refund_main_submit");
        getConfigBean().refund_main_cancel = jsonObject.optString("refund_main_cancel");
        getConfigBean().refund_main_refuse = jsonObject.optString("refund_main_refuse");
        getConfigBean().refund_tuikuan_pass = jsonObject.optString("refund_tuikuan_pass");
        getConfigBean().refund_huanhuo_pass = jsonObject.optString("refund_huanhuo_pass");
        getConfigBean().refund_tuihuo_pass = jsonObject.optString("refund_tuihuo_pass");
        getConfigBean().refund_huanhuo_return = jsonObject.optString("refund_huanhuo_return");
        getConfigBean().refund_tuihuo_return = jsonObject.optString("refund_tuihuo_return");
        getConfigBean().refund_huanhuo_roger = jsonObject.optString("refund_huanhuo_roger");
        getConfigBean().refund_tuihuo_roger = jsonObject.optString("refund_tuihuo_roger");
        getConfigBean().refund_tuikuan_complete = jsonObject.optString("refund_tuikuan_complete");
        getConfigBean().refund_huanhuo_complete = jsonObject.optString("refund_huanhuo_complete");
        getConfigBean().refund_tuihuo_complete = jsonObject.optString("refund_tuihuo_complete");
        getConfigBean().refund_tuikuan_des_pass = jsonObject.optString("refund_tuikuan_des_pass");
        getConfigBean().refund_tuikuan_des_refuse = jsonObject.optString("refund_tuikuan_des_refuse");
        getConfigBean().refund_huanhuo_des_pass = jsonObject.optString("refund_huanhuo_des_pass");
        getConfigBean().refund_huanhuo_des_refuse = jsonObject.optString("refund_huanhuo_des_refuse");
        getConfigBean().refund_tuihuo_des_pass = jsonObject.optString("refund_tuihuo_des_pass");
        getConfigBean().refund_tuihuo_des_refuse = jsonObject.optString("refund_tuihuo_des_refuse");
        getConfigBean().return_address = jsonObject.optString("return_address");
        getConfigBean().return_address_en = jsonObject.optString("return_address_en");
        getConfigBean().return_receiver = jsonObject.optString("return_receiver");
        getConfigBean().return_receiver_en = jsonObject.optString("return_receiver_en");
        getConfigBean().return_phone = jsonObject.optString("return_phone");
    }

    /**
     * In-memory copy of the user; null means the next getUserInfo reloads it from UserStore.
     */
    LoginResult loginResult;

    /**
     * Loads from UserStore on first use or after logout, and falls back to an empty LoginResult.
     * It never returns null, so the fill methods can set fields directly.
     */
    public LoginResult getUserInfo() {
        if (loginResult == null) {
            loginResult = UserStore.getUserLoginInfo();
            if (loginResult == null) {
                loginResult = new LoginResult();
            }
        }
        return loginResult;
    }

    /**
     * Clears only the cached copy; UserStore is untouched, so the next getUserInfo reloads
     * whatever UserStore still returns.
     */
    public void logout() {
        loginResult = null;
    }

    /**
     * Given null, getUserInfo reloads the stored user or a new empty one, saves that, and returns
     * it instead of null.
     */
    public LoginResult fillInfo(LoginResult info) {
        loginResult = info;
        UserStore.setUserLoginInfo(getUserInfo());
        return loginResult;
    }

    /**
     * Copies 17 profile fields onto the cached user and saves it. The returned loginResult is the
     * same object getUserInfo filled.
     */
    public LoginResult fillData(UserSettingsInfo info) {
        getUserInfo().username = info.username;
        getUserInfo().nickname = info.nickname;
        getUserInfo().description = info.description;
        getUserInfo().sex = info.sex;
        getUserInfo().userpic = info.userpic;
        getUserInfo().school_name = info.school_name;
        getUserInfo().school_name_en = info.school_name_en;
        getUserInfo().grade_name = info.grade_name;
        getUserInfo().grade_name_en = info.grade_name_en;
        getUserInfo().class_name = info.class_name;
        getUserInfo().class_name_en = info.class_name_en;
        getUserInfo().hx_group_id = info.hx_group_id;
        getUserInfo().hx_group_name = info.hx_group_name;
        getUserInfo().hx_group_nickname = info.hx_group_nickname;
        getUserInfo().hx_group_bg = info.hx_group_bg;
        getUserInfo().unionid = info.unionid;
        getUserInfo().kefu = info.kefu;
        UserStore.setUserLoginInfo(getUserInfo());
        return loginResult;
    }

    /**
     * Like the other single-field setters below, it changes the cached user and saves the whole
     * object at once.
     */
    public LoginResult fillWel(String welcome) {
        getUserInfo().kefuWel = welcome;
        UserStore.setUserLoginInfo(getUserInfo());
        return loginResult;
    }

    public LoginResult fillAuth(boolean auth) {
        getUserInfo().auth = auth;
        UserStore.setUserLoginInfo(getUserInfo());
        return loginResult;
    }

    public LoginResult fillPic(String path) {
        getUserInfo().userpic = path;
        UserStore.setUserLoginInfo(getUserInfo());
        return loginResult;
    }

    public LoginResult bindWx(String unionid) {
        getUserInfo().unionid = unionid;
        UserStore.setUserLoginInfo(getUserInfo());
        return loginResult;
    }

    public LoginResult fillIsHalfrin(int is_halfrin) {
        getUserInfo().is_halfrin = is_halfrin;
        UserStore.setUserLoginInfo(getUserInfo());
        return loginResult;
    }

    /**
     * The tab switches are always copied. School, grade and class change only when a school is
     * given, and each name goes into both the plain and _en fields.
     */
    public LoginResult fillHideTab(StudentModel temp) {
        getUserInfo().hideChat = temp.isHideChat();
        getUserInfo().hideCommunity = temp.isHideCommunity();
        getUserInfo().choice_information_switch = temp.choice_information_switch;
        getUserInfo().choice_product_switch = temp.choice_product_switch;
        getUserInfo().home_product_switch = temp.home_product_switch;
        getUserInfo().my_product_switch = temp.my_product_switch;
        if (StringUtil.isNotEmpty(temp.getSchool())){
            getUserInfo().school_name = temp.getSchool();
            getUserInfo().school_name_en = temp.getSchool();
            getUserInfo().grade_name = temp.getGrade();
            getUserInfo().grade_name_en = temp.getGrade();
            getUserInfo().class_name = temp.get_class();
            getUserInfo().class_name_en = temp.get_class();
        }
        UserStore.setUserLoginInfo(getUserInfo());
        return loginResult;
    }

    /**
     * student_name is always set. School, grade, class (with their separate _en values) and sex
     * change only when school_name is non-empty.
     */
    public LoginResult fillStudentName(StudentModel temp) {
        getUserInfo().student_name = temp.getName();
        if (StringUtil.isNotEmpty(temp.school_name)){
            getUserInfo().school_name = temp.school_name;
            getUserInfo().school_name_en = temp.school_en;
            getUserInfo().grade_name = temp.grade;
            getUserInfo().grade_name_en = temp.en_grade;
            getUserInfo().class_name = temp._class;
            getUserInfo().class_name_en = temp.en_class;
            getUserInfo().sex = temp.sex;
        }
        UserStore.setUserLoginInfo(getUserInfo());
        return loginResult;
    }


    /**
     * Held in memory only; unlike the user fields it is not written to UserStore.
     */
    public void setGtcid(String gtcid) {
        this.gtcid = gtcid;
    }

    public String getGtcid() {
        return gtcid;
    }

    public String gtcid;
}
