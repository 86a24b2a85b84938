package com.hyphenate.util;

import android.os.Environment;

import java.io.File;

/** Stand-in for the Hyphenate IM SDK's PathUtil: the folders on external storage where chat media is kept. */
public class PathUtil {

    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public File getImagePath() {
        return dir("image");
    }

    public File getVideoPath() {
        return dir("video");
    }

    public File getVoicePath() {
        return dir("voice");
    }

    private static File dir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "hyphenate/" + name);
        dir.mkdirs();
        return dir;
    }
}
