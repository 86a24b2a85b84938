package com.bralevex.edu.core.utils;

import android.os.Environment;

import com.bralevex.edu.module.HflApplication;

import java.io.File;

/**
 * Folders on external storage: the card's root and the app's own named folders.
 */
public class ExternalStorage {

    public static File getSdcardRoot() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * The app's external folder of that name, created if needed; null when storage is unavailable.
     */
    public static File getDirectory(String name) {
        return HflApplication.getAppCtx().getExternalFilesDir(name);
    }
}
