/*
 * Paged list of community posts, each with pictures in description, author info, counters and the
 * avatars in dianzan_list.
 */
package com.bralevex.edu.core.net.model;

import java.io.Serializable;
import java.util.List;

public class CommunityList {

    public java.util.List<CommunityDetail> content;

    public static class CommunityDetail {
        public int id;
        public List<Pic> description;
        public String name;
        public UserInfo userinfo;

        public String savetime;
        public String tag_label;
        public int total_comment;
        public int total_dianzan;
        public int is_dianzan;
        public String dianzan_desc;
        public int showuser;

        public String fenxiang_url;
        public Avatars[] dianzan_list;

        /**
         * Returns a fresh empty UserInfo instead of null when userinfo is missing, so callers can
         * read its fields without a null check; the fallback is not stored.
         */
        public UserInfo getUserinfo() {
            return userinfo == null ? new UserInfo() : userinfo;
        }

        public static class Pic implements Serializable {
            public int file_type;
            public String big_url;
            public String url;
        }
    }

    public static class UserInfo {
        public String nickname;
        public int userid;
        public String userpic;
    }

    /**
     * Unlike the other nested types here, Avatars is a non-static inner class.
     */
    public class Avatars {
        public String userpic;
    }


    public int cur_page;
    public int total_page;
}
