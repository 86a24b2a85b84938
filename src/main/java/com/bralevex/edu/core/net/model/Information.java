/*
 * Holds one page of information items, plus the current page and total page count used for paging.
 */
package com.bralevex.edu.core.net.model;

import java.util.List;

public class Information {
    public int cur_page;
    public int total_page;
    public List<Info> content;

    /**
     * One item, whose hot and top markers and list_type are raw ints; publish_time and albums stay
     * strings.
     */
    public class Info {
        public int id;
        public int is_hot;
        public int list_type;
        public int is_top;
        public String publish_time;
        public String title;
        public String albums;
    }
}
