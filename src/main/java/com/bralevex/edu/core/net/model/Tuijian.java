/*
 * Holds a list of news items with ids and titles, plus a tags string.
 */
package com.bralevex.edu.core.net.model;

import java.util.List;

public class Tuijian {


    public class News {
        public int id;
        public String title;
    }

    public List<News> news;
    public String tags;
}
