/*
 * Shared string keys for broadcast actions and the language preference, plus file and video path
 * keys, an update notification id and an update APK path value.
 */
package com.bralevex.edu.core;

public class Constants {
    public static final String RMB_SYMBOL = "¥";
    public static final String VIDEO_PATH = "video_path";
    public static final String FILE_PATH = "file_path";

    public static final String NOTICE_BROADCAST_CHANGE = "com.bralevex.edu.notice";

    public static final String NOTICE_BROADCAST_GT_CHANGE = "com.bralevex.edu.gt.notice";

    public static final String MARKET_BROADCAST_CHANGE = "com.bralevex.edu.market";

    public static final String CHILDREN_BROADCAST_CHANGE = "com.bralevex.edu.children";

    /**
     * 0xFF equals 255.
     */
    public static final int UPDATE_NOTIFICATION_ID = 0xFF;

    public static final String UPDATE_APK_PATH = "apk";

    public static final String REFUND_BROADCAST_FLAG = "com.bralevex.edu.refund";

    public static final String INFORMAION_BROADCAST_FLAG = "com.bralevex.edu.information";

    public static final String KEY_APP_LANGUAGE = "key_language";
}
