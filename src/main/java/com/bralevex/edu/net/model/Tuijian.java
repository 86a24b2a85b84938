/*
 * Holds a list of News titles with int ids and one tags string.
 */
package com.bralevex.edu.net.model;

import java.util.List;

public class Tuijian {

    public List<News> news;
    public String tags;

    public class News {
        public String title;
        public int id;
    }
}
