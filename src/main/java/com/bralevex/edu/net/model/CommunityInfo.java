/*
 * Holds the community page: categories, a banner array of PreSellResult.Banner, and a hot list
 * with its titles.
 */
package com.bralevex.edu.net.model;

import java.util.List;

public class CommunityInfo {

    public List<Category> category;
    /**
     * An array, matching PreSellResult.banner.
     */
    public PreSellResult.Banner[] banner;
    public CommunityHot hot;

    public class Category {
        public int id;
        public String name;
        public int signtype;
        public String thumb;
    }

    public class CommunityHot {
        public String title;
        public String title_label;
        public List<HotDetail> hotlist;

        public class HotDetail {
            /**
             * id is a String here, while Category.id is an int.
             */
            public String id;
            public String sendtime;
            public String title;
            public String brief;
            public String label;
            public String thumb;
        }
    }

}
