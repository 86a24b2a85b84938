package com.lanvedex.client.kernel.utils;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.QuickApplication;

import java.io.File;
import java.util.Locale;

/**
 * Glide's image cache: the size of its disk cache and clearing of memory and disk.
 */
public class GlideCatchUtil {

    private static GlideCatchUtil instance;

    public static GlideCatchUtil getInstance() {
        if (instance == null) instance = new GlideCatchUtil();
        return instance;
    }

    /** Size of the disk cache, e.g. "0.0B", "12.5KB", "3.2MB". */
    public String getCacheSize() {
        double size = folderSize(Glide.getPhotoCacheDir(QuickApplication.getInstance()));
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.1f%s", size, units[i]);
    }

    /** Must run on the main thread. */
    public void clearCacheMemory() {
        Glide.get(QuickApplication.getInstance()).clearMemory();
    }

    /** Glide clears the disk only off the main thread, so this starts a thread for it. */
    public void cleanCatchDisk() {
        new Thread(() -> Glide.get(QuickApplication.getInstance()).clearDiskCache()).start();
    }

    private static long folderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) size += folderSize(child);
        return size;
    }
}
