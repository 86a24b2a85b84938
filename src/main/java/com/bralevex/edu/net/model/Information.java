/*
 * Holds one page of Info entries with cur_page and total_page; is_top and is_hot are int flags and
 * albums is one string.
 */
package com.bralevex.edu.net.model;

import java.util.List;

public class Information {
    public int cur_page;
    public int total_page;
    public List<Info> content;

    public class Info {
        public int id;
        public String publish_time;
        public int is_top;
        public int is_hot;
        public String title;
        public String albums;
        public int list_type;
    }

}
