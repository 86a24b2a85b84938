package com.bralevex.edu.core.net.model;

/**
 * Holds a fresh token with its refresh token.
 */
public class RefreshTokenResult {
    public String token;
    public String refresh_token;
}
