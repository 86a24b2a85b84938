/*
 * Reads and writes typed values by key in one private SharedPreferences file, fetched from the
 * application context on every call. Writes use apply(): they change the in-memory values at once
 * and reach disk in the background, so a read right after a set already sees the new value.
 */
package com.bralevex.edu.core.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralevex.edu.module.HflApplication;

/**
 * The app's key-value settings (keys in PrefKeys), kept in one SharedPreferences file.
 */
public class PreferenceManager {
    private static final String PREF_NAME = "bralevex_edu_pref";
    private static final PreferenceManager inst = new PreferenceManager();

    public static PreferenceManager getInst() {
        return inst;
    }

    /**
     * This needs HflApplication's context to be available. Android caches the file per name, so
     * repeated lookups return the same instance.
     */
    private SharedPreferences sp() {
        return HflApplication.getAppCtx().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getKeyString(String key, String def) {
        return sp().getString(key, def);
    }

    public boolean getKeyBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public int getKeyInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public boolean containsKey(String key) {
        return sp().contains(key);
    }

    public void setKey(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void setKey(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void setKey(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
