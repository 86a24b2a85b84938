/*
 * Supplies the base URL and token for the shop API: a non-empty "mock_host" preference overrides
 * the shop base URL, and the stored refresh token, not the access token, serves as the auth token.
 */
package com.bralevex.edu.core.net;

import com.bralevex.edu.core.Configs;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.core.utils.StringUtil;

public class WDShopNetServiceDelegate implements NetServiceDelegate {

    @Override
    public String getBaseUrl() {
        String host = PreferenceManager.getInst().getKeyString("mock_host", "");
        return StringUtil.isNotEmpty(host) ? host : Configs.getBaseShopUrl();
    }

    @Override
    public String getAuthToken() {
        return PreferenceManager.getInst().getKeyString("refresh_token","");
    }
}
