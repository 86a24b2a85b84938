package com.lanvedex.client.kernel.utils;

import com.lanvedex.client.kernel.QuickApplication;

import java.io.File;

/**
 * The app's temp folder (camera and crop output, video cache) in the external cache dir.
 */
public class FileUtil {

    public static File getTempDir() {
        File dir = new File(QuickApplication.getInstance().getExternalCacheDir(), "temp");
        dir.mkdirs();
        return dir;
    }

    /** Path of a new, not yet written, jpg in the temp folder. */
    public static String getTempFile() {
        return new File(getTempDir(), System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }
}
