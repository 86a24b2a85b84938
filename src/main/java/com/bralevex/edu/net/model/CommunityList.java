/*
 * Holds one page of community posts, each with its userinfo, a dianzan_list of avatars, counts and
 * media entries.
 */
package com.bralevex.edu.net.model;

import java.io.Serializable;
import java.util.List;

public class CommunityList {

    public int cur_page;
    public int total_page;
    public List<CommunityDetail> content;

    public class UserInfo {
        public String nickname;
        public String userpic;
        public int userid;
    }

    public class Avatars {
        public String userpic;
    }

    public class CommunityDetail {
        public int id;
        public String savetime;
        public String name;
        public int showuser;
        public UserInfo userinfo;
        public String dianzan_desc;
        public Avatars[] dianzan_list;
        public int total_dianzan;
        public int is_dianzan;
        public int total_comment;
        /**
         * Despite its name, description holds Pic media entries, each with url, big_url and an int
         * file_type.
         */
        public List<Pic> description;

        /**
         * Pic is Serializable, unlike the types that enclose it.
         */
        public class Pic implements Serializable{
            public String url;
            public String big_url;
            public int file_type;
        }
    }

}
