/*
 * Holds one advertisement record field for field; size and redirect details are kept as strings,
 * and androidParam holds extra string key-value pairs.
 */
package com.bralevex.edu.core.net.model;

import java.util.Map;

public class AdResult {

    public int adStatus;
    public int duration;
    public String id;
    public String adimg;
    public String adimg_show;
    public String height;
    public String width;
    public String redirectType;
    public String redirectUrl;
    public String name;
    public String productId;
    public String redirectApp;
    public Map<String, String> androidParam;
}
