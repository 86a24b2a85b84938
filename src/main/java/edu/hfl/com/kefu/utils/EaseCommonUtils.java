package edu.hfl.com.kefu.utils;

import android.os.Environment;

/**
 * Small helpers of the chat module.
 */
public class EaseCommonUtils {

    /**
     * Whether external storage is mounted, so camera shots and chat media can be written there.
     */
    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
