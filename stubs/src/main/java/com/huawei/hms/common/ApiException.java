package com.huawei.hms.common;

/** Stand-in for HMS's ApiException: a failed HMS call. */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
