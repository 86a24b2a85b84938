/*
 * One page of users: the entries plus the current and total page numbers.
 */
package com.bralevex.edu.core.net.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class User {

    public List<UserList> content;
    public int cur_page;
    public int total_page;

    public static class UserList {

        /**
         * userpic : 
         * nickname : 玩家
         * userid : 78
         * description : 尚未设置个人介绍
         */

        public String userpic;
        /**
         * The value is read from the "hx_nickname" key, not "nickname".
         */
        @SerializedName("hx_nickname")
        public String nickname;
        public int userid;
        public String description;
        public String avatar;
    }
}
