/*
 * Builds a context with a copy of the given configuration in which only the locale is swapped for
 * the language code, so resources resolved through it use that language; BaseActivity applies it
 * in attachBaseContext.
 */
package com.bralevex.edu.module.base.view.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Context whose resources resolve in the app's chosen language ("zh", "en").
 */
public class MyContextWrapper extends ContextWrapper {

    public MyContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, String language) {
        // Works on a copy, so the base context's own configuration is left as it is.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(new Locale(language));
        return new MyContextWrapper(context.createConfigurationContext(config));
    }
}
