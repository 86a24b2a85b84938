/*
 * Supplies the base URL and auth token for the new API: a non-empty "mock_host" preference
 * overrides the configured new base URL, and the token is the stored "auth_token", or an empty
 * string if unset.
 */
package com.bralevex.edu.core.net;

import com.bralevex.edu.core.Configs;
import com.bralevex.edu.core.pref.PreferenceManager;
import com.bralevex.edu.core.utils.StringUtil;

public class WDNewNetServiceDelegate implements NetServiceDelegate {

    @Override
    public String getBaseUrl() {
        String host=PreferenceManager.getInst().getKeyString("mock_host","");
        if(StringUtil.isNotEmpty(host)){
            return host;
        }
        return Configs.getBaseNewUrl();
    }

    @Override
    public String getAuthToken() {
        return PreferenceManager.getInst().getKeyString("auth_token","");
    }
}
