/*
 * Stores per-version "do not remind" flags in preferences under "app_update_version" plus the
 * version, so "2.1" uses "app_update_version2.1". Only the key's presence is checked, so once a
 * flag is set it counts whatever its value.
 */
package com.bralevex.edu.module.update;

import com.bralevex.edu.pref.PreferenceManager;

public class UpdateStore {

    private UpdateStore() {
        throw new IllegalStateException("Utility class");
    }

    public static void setDotRemindVersion(String newVersion) {
        String versionString = "app_update_version" + newVersion;
        PreferenceManager.getInst().setKey(versionString, true);
    }

    public static boolean isNoMoreRemindThisVersion(String newVersion) {
        String versionString = "app_update_version" + newVersion;
        if (PreferenceManager.getInst().containsKey(versionString)) {
            return true;
        }
        return false;
    }
}
