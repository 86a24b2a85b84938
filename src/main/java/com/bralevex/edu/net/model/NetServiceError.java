package com.bralevex.edu.net.model;

/**
 * Error model parsed from backend
 */
public class NetServiceError {
    /**
     * Error fields from the server; here code is a string, unlike ResponseData.code.
     */
    public String msg;
    public String code;
}
