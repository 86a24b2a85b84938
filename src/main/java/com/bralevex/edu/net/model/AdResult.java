/*
 * Holds one ad's text fields; width and height are strings, not numbers.
 */
package com.bralevex.edu.net.model;

public class AdResult {

    public String title;
    public String url;
    public String action;
    public String position;
    public String width;
    public String height;
    public String desc;
}
