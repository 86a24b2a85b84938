/*
 * Holds the string keys under which the app's stored settings, tokens, user data and cached lists
 * are written and read. Stored values are found by these exact strings, so changing one leaves
 * data saved under the old key unreachable, and two constants sharing a value would overwrite each
 * other.
 */
package com.bralevex.edu.core.pref;

public class PrefKeys {
    public static final String AUTH_TOKEN = "auth_token";    // token
    public static final String AUTH_REFRESH_TOKEN = "refresh_token";    // refresh-token
    public  static final String USER_ID = "user_id";  //用户ID
    public static final String USER_CONFIG_INFO = "user_config_info";  //用户配置信息
    public static final String USER_PHONE = "user_phone";  //用户手机号

    public  static final  String VERSION_DESC_FOREVER = "version_desc_forever";
    public  static final  String VERSION_DESC = "version_desc";

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private PrefKeys() {
    }



    public static final String DEVICE_ROOT = "device_root";


    public  static final String START_AD_RESULT = "start_ad_result";


    public  static final String LOCAL_FIND_ADS="local_find_ads";
    public  static final String LOCAL_FIND_INFO_LIST="local_find_info_list";
    public  static final String LOCAL_HOME_ADS="local_home_ads";

    /**
     * The constant name and its stored value differ, and the value carries a suffix. Code reads
     * and writes by the value, so a different string starts a separate entry and does not reuse
     * the one kept under any earlier key.
     */
    public  static final String LOCAL_PRODUCT_LIST="local_product_v2";
    /**
     * The value does not match the constant name. Only the value decides where data is stored.
     */
    public  static final String SYSTEM_ANDROID="miui_system";
    public  static final String APP_CONFIG="app_config";

    public static final String USER_STATUS="user_status";

    public static final String WELCOME_PAGE="welcome_page";

    public static final String REPAY_INFO="repay_info";
    public  static final String USER_LOGIN_RECORD="user_login_record";

    //消息
    //我的->消息
    public static final String ALL_MESSAGE_NEW = "all_message_new";
    //通知
    public static final String ANNOUNCEMENT_LAST = "last_announcement";
    /**
     * The message keys come in pairs per category: a LAST key and a NEW key for announcements,
     * messages and recommendations.
     */
    public static final String ANNOUNCEMENT_NEW= "announcement_new";
    //消息提醒
    public static final String MESSAGE_LAST= "last_message";
    public static final String MESSAGE_NEW= "message_new";
    //推荐
    public static final String RECOMMEND_LAST = "last_recommend";
    public static final String RECOMMEND_NEW= "recommend_new";
    /**
     * The value differs from the constant name, so both sides of a read and a write must use this
     * constant rather than a copied literal.
     */
    public  static final String MOCK_FLAG="mock_host";
    public  static final String APP_UPDATE="app_update";
    public  static final String APP_UPDATE_VERSION="app_update_version";
}
