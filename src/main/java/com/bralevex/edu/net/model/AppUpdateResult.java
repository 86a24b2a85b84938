/*
 * Holds an app update check result in private fields with getters and setters. Every field is a
 * String, including isUpdate, isForced and versionCode, so flags and the version code need parsing
 * before any comparison.
 */
package com.bralevex.edu.net.model;

public class AppUpdateResult {
    /**
     * Text values, not booleans; compare them as strings or parse them first.
     */
    private String isUpdate;
    private String isForced;

    private String url;
    private String version;
    private String message;
    private String versionCode;

    public String getIsUpdate() {
        return isUpdate;
    }

    public String getIsForced() {
        return isForced;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getMessage() {
        return message;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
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

}
