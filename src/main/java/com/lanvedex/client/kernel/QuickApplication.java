package com.lanvedex.client.kernel;

import android.app.Application;

/**
 * Application base of the kernel: keeps the running instance for code with no Context at hand,
 * and names the signed-in user for the app to fill in.
 */
public abstract class QuickApplication extends Application {

    private static QuickApplication instance;

    public static QuickApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Display name of the signed-in user. */
    public abstract String getName();

    /** Avatar address of the signed-in user. */
    public abstract String getHeadPic();
}
