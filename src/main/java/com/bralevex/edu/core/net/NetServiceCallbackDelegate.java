/*
 * Single-method hook that receives a NetServiceError for presentation.
 */
package com.bralevex.edu.core.net;

import com.bralevex.edu.core.net.model.NetServiceError;

public interface NetServiceCallbackDelegate {
    /**
     * 展示错误信息
     */
    void processErrorMessage(NetServiceError error);
}
