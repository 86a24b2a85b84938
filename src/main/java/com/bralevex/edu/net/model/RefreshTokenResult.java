package com.bralevex.edu.net.model;

/**
 * New token pair from the refresh call.
 */
public class RefreshTokenResult {

    /**
     * token : xxxx
     * refresh_token : xxxx
     */

    public String token;
    public String refresh_token;
}
