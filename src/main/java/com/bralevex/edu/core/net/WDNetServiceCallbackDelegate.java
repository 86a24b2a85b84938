/*
 * Implements the error-display hook with an empty body, so errors passed to it are not shown.
 */
package com.bralevex.edu.core.net;

import com.bralevex.edu.core.net.model.NetServiceError;

/**
 * 网络请求的错误信息展示类型
 */

public class WDNetServiceCallbackDelegate implements NetServiceCallbackDelegate {
    /**
     * Distinct powers of two, so display modes can be combined as bit flags.
     */
    private static final int ERR_DISPLAY_TOAST = 1;
    private static final int ERR_DISPLAY_DIALOG = 2;
    private static final int ERR_DISPLAY_LINK = 4;
    private static final int ERR_DISPLAY_CUSTOM = 8;

    public void processErrorMessage(NetServiceError error) {
    }
}
