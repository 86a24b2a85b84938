package com.bralevex.edu.core.net;

import com.bralevex.edu.core.Configs;
import com.bralevex.edu.core.pref.PreferenceManager;

public class WDNetServiceDelegate implements NetServiceDelegate {
    public String getBaseUrl() {
        return Configs.getBaseUrl();
    }

    /**
     * @return 账户登录的受权token
     */
    public String getAuthToken() {
        return PreferenceManager.getInst().getKeyString("auth_token", "");
    }
}
