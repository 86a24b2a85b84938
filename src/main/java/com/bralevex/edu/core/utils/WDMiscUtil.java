/*
 * Reports package, device, screen and foreground facts for the app. The first getInst call creates
 * a single instance bound to the application context, together with its TelephonyManager. The
 * package and device-id methods go through that instance. The Build getters only read static
 * fields, and getDeviceBrand and isAppOnForeground are static. Failures become default results (0,
 * null or false) instead of being thrown.
 */
package com.bralevex.edu.core.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import com.bralevex.edu.module.HflApplication;

import java.util.List;

public class WDMiscUtil {
    private static WDMiscUtil sInst;

    private Context mCtx;
    private TelephonyManager mTM;

    private WDMiscUtil(Context ctx) {
        mCtx = ctx;
    }

    public static WDMiscUtil getInst() {
        // The whole check runs under the class lock on every call, so two threads cannot build two
        // instances.
        synchronized (WDMiscUtil.class) {
            if (sInst == null) {
                Context ctx = HflApplication.getAppCtx();

                sInst = new WDMiscUtil(ctx);

                // The telephony service is fetched only once, here; getDeviceId guards against it
                // being null.
                sInst.mTM = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            }

            return sInst;
        }
    }

    public String getPackageName() {
        return mCtx.getPackageName();
    }

    /**
     * Returns 0 when the package manager cannot find this app's own package.
     */
    public int getPackageVersionCode() {
        int ret = 0;
        try {
            PackageInfo packageInfo = mCtx.getPackageManager().getPackageInfo(getPackageName(), 0);
            ret = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            ret = 0;
        }

        return ret;
    }

    /**
     * Returns null on the same lookup failure.
     */
    public String getPackageVersionName() {
        String ret = null;
        try {
            PackageInfo packageInfo = mCtx.getPackageManager().getPackageInfo(getPackageName(), 0);
            ret = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ret = null;
        }

        return ret;
    }

    public String getDeviceId() {
        String ret = null;

        try {

            if(mTM != null){
                ret = mTM.getDeviceId();
            }
        } catch (SecurityException e) {
            ret = null;
        }

        return ret;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceManufacturer(){
        return Build.MANUFACTURER;
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand(){
        return Build.BRAND;
    }

    public int getScreenWidth(Activity activity) {
        // Reads the pixel size of the default display through the given activity's window manager.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }

    public int getScreenHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        return outMetrics.heightPixels;
    }

    @SuppressWarnings("deprecation")
    public static boolean isAppOnForeground() {
        // checks whether our process is reported with foreground importance
        ActivityManager am = (ActivityManager) HflApplication.getAppCtx().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
        String packageName = HflApplication.getAppCtx().getPackageName();
        // A null process list or an empty package name counts as not in the foreground.
        if (procs == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo p : procs) {
            // Only the process whose name equals the package name is matched; other processes of
            // the app are ignored.
            if (p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && packageName.equals(p.processName)) {
                return true;
            }
        }
        return false;

    }
}
