package com.bralevex.edu.core.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.bralevex.edu.core.pref.PreferenceManager;

import java.util.Locale;

/**
 * The app's own language choice, "zh" or "en"; the system language until the user picks one.
 */
public class LocalUtils {
    private static final String APP_LANGUAGE = "app_language";

    public static String getAppLanguage() {
        String def = "zh".equals(Locale.getDefault().getLanguage()) ? "zh" : "en";
        return PreferenceManager.getInst().getKeyString(APP_LANGUAGE, def);
    }

    public static String getAppLocale() {
        return getAppLanguage();
    }

    public static boolean isChinese() {
        return "zh".equals(getAppLanguage());
    }

    /**
     * Applies the locale to the Application's resources (what code with no screen at hand reads) and, when
     * persist is set, keeps it as the choice; the screens started afterwards are built in it. The screen's own
     * resources are left as they are: they share their configuration with every later screen of the same
     * language, which changing them turned to the other one.
     */
    public static void changeAppLanguage(Context context, Locale locale, boolean persist) {
        Resources res = context.getApplicationContext().getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
        if (persist) {
            PreferenceManager.getInst().setKey(APP_LANGUAGE, locale.getLanguage());
        }
    }
}
