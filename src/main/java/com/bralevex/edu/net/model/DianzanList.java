/*
 * Holds one page of dianzan entries, each with a user picture, nickname and content.
 */
package com.bralevex.edu.net.model;

import java.util.List;

public class DianzanList {

    public int cur_page;
    public int total_page;
    public List<DianzanDetail> content;

    public class DianzanDetail {
        public String userpic;
        public String nickname;
        public String content;
    }
}
