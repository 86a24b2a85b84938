/*
 * Implements NetServiceCallbackDelegate with a processErrorMessage that does nothing.
 */
package com.bralevex.edu.net;

import com.bralevex.edu.net.model.NetServiceError;

/**
 * WDDelegate class of NetServiceCallback
 */
public class WDNetServiceCallbackDelegate implements NetServiceCallbackDelegate {

    /**
     * Single-bit values 1, 2, 4 and 8, so modes can be OR-ed together; for example, toast plus
     * dialog gives 0x03.
     */
    static final private int ERR_DISPLAY_TOAST = 0x01;
    static final private int ERR_DISPLAY_DIALOG = 0x02;
    static final private int ERR_DISPLAY_LINK = 0x04;
    static final private int ERR_DISPLAY_CUSTOM = 0x08;

    @Override
    public void processErrorMessage(NetServiceError error) {
    }
}
