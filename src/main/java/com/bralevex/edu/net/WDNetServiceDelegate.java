/*
 * Supplies the base URL from Configs and the auth token from stored preferences.
 */
package com.bralevex.edu.net;

import com.bralevex.edu.configs.Configs;
import com.bralevex.edu.pref.PreferenceManager;

public class WDNetServiceDelegate implements NetServiceDelegate {
    @Override
    public String getBaseUrl() {
        return Configs.getBaseUrl();
    }

    @Override
    public String getAuthToken() {
        // An empty string is the default for a missing auth_token key.
        String auth_token = PreferenceManager.getInst().getKeyString("auth_token", "");
        return auth_token;
    }
}
