/*
 * Holds one page of messages with cur_page and total_page counters.
 */
package com.bralevex.edu.net.model;

import java.util.List;

public class MessageResult {

    public int cur_page;
    public int total_page;
    public List<MessageContent> content;

    public class MessageContent {

        public int id;
        public String title;
        public String content;
        /**
         * from is a legal Java field name, so it maps to the JSON key directly.
         */
        public String from;
        public String create_time;
        public int is_read;
        public int type;
        public String tag;
        public String tag_color;
        public int receiver_id;
        public String notice_pic;
        public int link_type;
        public int link_id;
    }
}
