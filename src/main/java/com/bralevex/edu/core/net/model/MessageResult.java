/*
 * Holds one page of messages, along with the current page and the total page count used for
 * paging.
 */
package com.bralevex.edu.core.net.model;

import java.util.List;

public class MessageResult {
    public int cur_page;
    public int total_page;
    public List<MessageContent> content;

    /**
     * One message; is_read and link_type stay raw ints, and link_id points at whatever the link
     * type names.
     */
    public class MessageContent {
        public int id;
        public int receiver_id;
        public int type;
        public int is_read;
        public int link_type;
        public int link_id;
        public String tag;
        public String tag_color;
        public String from;
        public String title;
        public String content;
        public String create_time;
        public String notice_pic;
    }
}
