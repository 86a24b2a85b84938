package com.bralevex.edu.core.net;

import com.bralevex.edu.core.Configs;
import com.bralevex.edu.core.pref.PreferenceManager;

/**
 * Shop API delegate; the token it supplies is the refresh token, not the auth token.
 */
public class WDShopNetServiceDelegate implements NetServiceDelegate {

    @Override
    public String getBaseUrl() {
        return Configs.getBaseShopUrl();
    }

    @Override
    public String getAuthToken() {
        return PreferenceManager.getInst().getKeyString("refresh_token","");
    }
}
