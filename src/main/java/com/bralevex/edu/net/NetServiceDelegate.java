/*
 * Supplies a server base URL and an auth token as strings.
 */
package com.bralevex.edu.net;

public interface NetServiceDelegate {
    String getBaseUrl();
    String getAuthToken();
}
