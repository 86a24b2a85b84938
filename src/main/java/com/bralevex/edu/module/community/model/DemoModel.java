package com.bralevex.edu.module.community.model;

import java.io.Serializable;

/**
 * One information item of the demo feed (GET test/getIPCContent), listed on tab 2 and passed
 * whole to DemoDetailActivity as "data".
 */
public class DemoModel implements Serializable {
    String title;
    String content;
    String author;
    String date;
    String pic;
    String count;
    String telephone;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }

    public String getDate() {
        return date;
    }

    public String getPic() {
        return pic;
    }

    public String getCount() {
        return count;
    }

    public String getTelephone() {
        return telephone;
    }
}
