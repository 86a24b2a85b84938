/*
 * Supplies the API root and auth token from preferences. A non-empty "mock_host" value replaces
 * Configs.getBaseUrl(), and the token is the "auth_token" entry, or an empty string when none is
 * stored.
 */
package com.bralevex.edu.core.net;

import com.bralevex.edu.core.Configs;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.core.utils.StringUtil;

public class WDNetServiceDelegate implements NetServiceDelegate {
    public String getBaseUrl() {
        String host = PreferenceManager.getInst().getKeyString("mock_host", "");
        return StringUtil.isNotEmpty(host) ? host : Configs.getBaseUrl();
    }

    /**
     * @return 账户登录的受权token
     */
    public String getAuthToken() {
        return PreferenceManager.getInst().getKeyString("auth_token", "");
    }
}
