/*
 * Converts between dp and pixels by the display density, rounding to the nearest pixel, and reads
 * the app's version name.
 */
package com.lanvedex.client.kernel.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Screen unit conversion and the app's version name.
 */
public class SystemUtil {

    public static int dip2px(Context context, float dp) {
        // For example, 10 dp at density 2.75 is 27.5, and adding 0.5 before truncation gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string stands for an unknown version.
            return "";
        }
    }
}
