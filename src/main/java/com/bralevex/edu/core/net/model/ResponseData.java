/*
 * Generic envelope of a response: code, message and a typed data payload.
 */
package com.bralevex.edu.core.net.model;

import com.google.gson.annotations.SerializedName;

public class ResponseData<T> {
    /**
     * Gson also fills code from a "state" key and msg from an "error" key, so both response shapes
     * parse into this class.
     */
    @SerializedName(value = "code", alternate = "state")
    public int code;
    @SerializedName(value = "msg", alternate = "error")
    public String msg;
    public T data;
}
