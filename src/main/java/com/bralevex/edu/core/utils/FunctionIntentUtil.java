package com.bralevex.edu.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * System actions: sending the app to the background and installing a downloaded APK.
 */
public class FunctionIntentUtil {

    public static void setActivityToBackground(Activity activity) {
        activity.moveTaskToBack(true);
    }

    /**
     * Hands the APK to the package installer through the app's file provider.
     */
    public static void installApk(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, "com.bralevex.edu.fileprovider", new File(filePath)),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
