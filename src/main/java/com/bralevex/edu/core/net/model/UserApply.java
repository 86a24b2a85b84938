/*
 * One page of applications: cur_page, total_page and entries with user details, integer is_valid
 * and is_agree codes, and their text forms.
 */
package com.bralevex.edu.core.net.model;

import java.util.List;

public class UserApply {


    public int cur_page;
    public int total_page;

    public List<UserApplyList> content;
    /**
     * userpic :
     * nickname : 玩家
     * userid : 98
     * description : 额头
     * is_valid : 1
     * id : 2
     * inviter_id : 29
     * is_agree : 0
     */

    public class UserApplyList {
        public int userid;
        public int id;
        public String nickname;
        public String userpic;
        public String description;
        public int is_valid;
        public int inviter_id;
        public int is_agree;
        /**
         * String counterparts of the is_valid and is_agree codes above.
         */
        public String is_valid_format;
        public String is_agree_format;
    }

}
