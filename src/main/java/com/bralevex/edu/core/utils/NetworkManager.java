/*
 * Answers from ConnectivityManager's active network. When there is no active network or it is not
 * connected, both checks return false. isWifi also needs the network's type to be Wi-Fi, so mobile
 * data gives false.
 */
package com.bralevex.edu.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bralevex.edu.module.HflApplication;

/**
 * The device's current connection as the app sees it.
 */
public class NetworkManager {

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isWifi() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) HflApplication.getAppCtx().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }
}
