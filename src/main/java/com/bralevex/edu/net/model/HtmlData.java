/*
 * Pairs an int id with a string of HTML content.
 */
package com.bralevex.edu.net.model;

public class HtmlData {

    public int id;
    public String html;
}
