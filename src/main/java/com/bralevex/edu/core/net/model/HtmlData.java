package com.bralevex.edu.core.net.model;

/**
 * Holds an HTML body by id, with total_comment kept as a string.
 */
public class HtmlData {
    public int id;
    public String html;
    public String total_comment;
}
