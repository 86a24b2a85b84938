package com.bralevex.edu.module.base.model;

import com.bralevex.edu.core.net.model.LoginResult;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.core.pref.PrefKeys;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.google.gson.Gson;

/**
 * The login kept in preferences: tokens, phone number, status type (1 = a student is bound) and
 * the user's profile as JSON. A user counts as logged in while an access token is stored.
 */
public class UserStore {

    private static PreferenceManager pref() {
        return PreferenceManager.getInst();
    }

    public static void userLogin(String token, String refreshToken, String phone, int status) {
        updateToken(token, refreshToken);
        setUserPhoneNumber(phone);
        setUserStatusType(status);
    }

    /**
     * Drops the session and the profile; the phone number stays for the next login form.
     */
    public static void userLogout() {
        updateToken("", "");
        setUserStatusType(0);
        pref().setKey(PrefKeys.USER_CONFIG_INFO, "");
        HflApplication.getAppCtx().logout();
    }

    public static boolean isUserLogin() {
        return StringUtil.isNotEmpty(pref().getKeyString(PrefKeys.AUTH_TOKEN, ""));
    }

    public static void updateToken(String token, String refreshToken) {
        pref().setKey(PrefKeys.AUTH_TOKEN, token);
        pref().setKey(PrefKeys.AUTH_REFRESH_TOKEN, refreshToken);
    }

    public static String getUserPhoneNumber() {
        return pref().getKeyString(PrefKeys.USER_PHONE, "");
    }

    public static void setUserPhoneNumber(String phone) {
        pref().setKey(PrefKeys.USER_PHONE, phone);
    }

    public static int getUserStatusType() {
        return pref().getKeyInt(PrefKeys.USER_STATUS, 0);
    }

    public static void setUserStatusType(int status) {
        pref().setKey(PrefKeys.USER_STATUS, status);
    }

    /**
     * Null when no profile is stored.
     */
    public static LoginResult getUserLoginInfo() {
        String json = pref().getKeyString(PrefKeys.USER_CONFIG_INFO, "");
        return StringUtil.isEmpty(json) ? null : new Gson().fromJson(json, LoginResult.class);
    }

    public static void setUserLoginInfo(LoginResult info) {
        pref().setKey(PrefKeys.USER_CONFIG_INFO, new Gson().toJson(info));
    }
}
