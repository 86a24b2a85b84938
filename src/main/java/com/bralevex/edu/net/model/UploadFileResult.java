/*
 * Holds the url and big_url strings for an uploaded file.
 */
package com.bralevex.edu.net.model;

public class UploadFileResult {

    /**
     * url : fileurl/upload/20170717/2017071793911152.jpg
     */

    public String url;
    public String big_url;
}
