/*
 * Supplies the base URL and auth token used to build requests.
 */
package com.bralevex.edu.core.net;

public interface NetServiceDelegate {
    String getBaseUrl();

    String getAuthToken();
}
