package com.bralevex.edu.net;

import com.bralevex.edu.net.model.NetServiceError;

/**
 * Delegate class of NetServiceCallback
 */
public interface NetServiceCallbackDelegate {

    /**
     * This method will be called when response data has an error message. Implementers can use this callback to display related UI to user
     */
    void processErrorMessage(NetServiceError error);
}
