/*
 * Holds one page of dianzan entries, with the current page and the total page count for paging
 * through them.
 */
package com.bralevex.edu.core.net.model;

import java.util.List;

public class DianzanList {
    public int cur_page;
    public int total_page;
    public List<DianzanDetail> content;

    /**
     * One entry in the page, carrying is_dianzan and total_dianzan as plain ints.
     */
    public class DianzanDetail {
        public int id;
        public int is_dianzan;
        public int total_dianzan;
        public String lastcomment;
        public String nickname;
        public String content;
        public String userpic;
    }
}
