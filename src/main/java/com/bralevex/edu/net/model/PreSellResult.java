package com.bralevex.edu.net.model;

import java.util.List;

/**
 * PreSell response data model
 */
public class PreSellResult {
    /**
     * Data for the pre-sell page.
     */
    public SchoolInfo school_info;
    public SizeOrder size_order;
    /**
     * One Banner model is used for background, the banner array and mall_list.
     */
    public Banner background;
    public Banner[] banner;
    /**
     * List here, while banner is an array.
     */
    public List<Banner> mall_list;

    public class SchoolInfo {
        /**
         * String flag for whether to show the notice.
         */
        public String is_show_notice;
        public String notice_content;
        public String name;
        public String fileurl;
        public String order_id;
        public String navbar_title;
    }

    public class SizeOrder {
        public String is_show_notice;
        public String notice_content;
        public String name;
        public String fileurl;
        public String order_id;
        /**
         * "1" or "0" as a string.
         */
        public String is_add;   // 1/0
    }

    /**
     * Shared item for banners, background and mall entries; fields absent in a payload stay null
     * or 0.
     */
    public class Banner {
        /**
         * banner.id : 55
         * banner.cat_id : 0
         * banner.username :
         * banner.title : 测试
         * banner.sub_title :
         * banner.adimg :
         * banner.fileurl :
         * banner.thumb :
         * banner.updatetime : 0
         * banner.savetime : 1496745600
         * banner.listorder : 0
         * banner.status : 0
         * banner.name : 测试
         * banner.description : <p>keyword测试
         * banner.link_type : 1
         * banner.link_id : 31
         * banner.link :
         *
         * background.name
         * background.fileurl
         *
         * mall_list.id : 55
         * mall_list.cat_id : 0
         * mall_list.username :
         * mall_list.title : 测试
         * mall_list.sub_title :
         * mall_list.adimg :
         * mall_list.fileurl :
         * mall_list.thumb :
         * mall_list.updatetime : 0
         * mall_list.savetime : 1496745600
         * mall_list.listorder : 0
         * mall_list.status : 0
         * mall_list.name : 测试
         * mall_list.description : <p>keyword测试
         * mall_list.link_type : 1
         * mall_list.link_id : 31
         * mall_list.link :
         */

        public String id;
        public String cat_id;
        public String username;
        public String title;
        public String sub_title;
        public String adimg;
        public String fileurl;
        public String thumb;
        /**
         * Times are numbers in seconds, such as 1496745600.
         */
        public long updatetime;
        public long savetime;
        public int listorder;
        public int status;
        public String name;
        public String description;
        /**
         * link_type and link_id say where tapping the banner leads.
         */
        public int link_type;
        public int link_id;
        public String link;
    }
}
