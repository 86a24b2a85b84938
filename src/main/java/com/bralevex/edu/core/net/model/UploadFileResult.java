package com.bralevex.edu.core.net.model;

/**
 * An upload returns two image addresses: a small one and a big one.
 */
public class UploadFileResult {

    /**
     * 对应后台 返回的小图地址
     */
    public String url;

    /**
     * 对应后台返回的 大图地址
     */
    public String big_url;
}
