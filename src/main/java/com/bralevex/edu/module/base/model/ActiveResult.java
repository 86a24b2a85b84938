package com.bralevex.edu.module.base.model;

import java.io.Serializable;

/**
 * A campaign page: its title and the address WebActivity opens.
 */
public class ActiveResult implements Serializable {
    String title;
    String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
