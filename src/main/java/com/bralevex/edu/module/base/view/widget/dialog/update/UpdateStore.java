/*
 * Keeps the no-remind choice for each version in preferences, under "app_update_version" followed
 * by the version, for example "app_update_version2.3".
 */
package com.bralevex.edu.module.base.view.widget.dialog.update;

import com.bralevex.edu.core.pref.PreferenceManager;

public class UpdateStore {
    private UpdateStore() {
        throw new IllegalStateException("Utility class");
    }

    public static void setDotRemindVersion(String version) {
        PreferenceManager.getInst().setKey("app_update_version" + version, true);
    }

    /**
     * Only the presence of the key counts here; the stored true value is not read.
     */
    public static boolean isNoMoreRemindThisVersion(String version) {
        return PreferenceManager.getInst().containsKey("app_update_version" + version);
    }

}
