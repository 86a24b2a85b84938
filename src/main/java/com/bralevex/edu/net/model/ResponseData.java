package com.bralevex.edu.net.model;

/**
 * Response data model
 */
public class ResponseData<T> {

    /**
     * code : 0
     * msg : success
     */
    public int code;
    /**
     * code 0 means success; WDNetServiceCallback branches on the other codes.
     */
    public String msg;
    public T data;
}
