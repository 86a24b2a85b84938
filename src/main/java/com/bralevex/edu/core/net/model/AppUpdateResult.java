/*
 * Describes an available app update as parsed from JSON, with the wire names mapped through
 * SerializedName. All flags arrive as strings: getIsUpdate and getIsForced turn a missing value
 * into "0", and isDelay is true only for exactly "1". Title and message each have an English
 * variant, and getTitle and getMessage return it when it is non-empty and the locale check reports
 * non-Chinese.
 */
package com.bralevex.edu.core.net.model;

import com.google.gson.annotations.SerializedName;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

public class AppUpdateResult {

    @SerializedName("version_code")
    private String versionCode;
    @SerializedName("is_update")
    private String isUpdate;
    @SerializedName("is_forced")
    private String isForced;
    @SerializedName("is_delay")
    private String isDelay;
    /**
     * url has no SerializedName, so it binds to the JSON key "url".
     */
    private String url;
    @SerializedName("version_name")
    private String version;
    @SerializedName("title")
    private String title;
    @SerializedName("title_en")
    private String title_en;
    /**
     * The JSON "content" field lands in message, and "content_en" lands in message_en.
     */
    @SerializedName("content")
    private String message;
    @SerializedName("content_en")
    private String message_en;

    /**
     * A missing flag reads as "0", so callers can compare strings without a null check.
     */
    public String getIsUpdate() {
        return isUpdate == null ? "0" : isUpdate;
    }

    public String getIsForced() {
        return isForced == null ? "0" : isForced;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getMessage() {

        if (!StringUtil.isEmpty(message_en) && !LocalUtils.isChinese()) {
            return message_en;
        }
        return message;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(final String version_code) {
        this.versionCode = version_code;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setIsForced(String isForced) {
        this.isForced = isForced;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isDelay() {
        return "1".equals(isDelay);
    }

    public String getTitle() {
        if (!StringUtil.isEmpty(title_en) && !LocalUtils.isChinese()) {
            return title_en;
        }
        return title;
    }
}
