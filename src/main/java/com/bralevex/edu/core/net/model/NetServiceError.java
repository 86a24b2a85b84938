package com.bralevex.edu.core.net.model;

/**
 * Carries an error code and message, both as strings.
 */
public class NetServiceError {
    public String code;
    public String msg;

}
