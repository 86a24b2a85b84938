/*
 * One page of friend-application records from friendsApplicationList, with current and total page
 * numbers; each record holds the applicant, its record id, an agree state of 0, 1 or 2, and a
 * validity flag.
 */
package com.bralevex.edu.net.model;

import java.util.List;

public class UserApply {

    public List<UserApplyList> content;
    public int cur_page;
    public int total_page;

    public class UserApplyList{
        public String description;
        public String userpic;
        public String nickname;
        public int userid;
        public int inviter_id;//申请人id
        public int id;//申请记录id
        public String is_agree_format;
        public int is_agree;//0为初始状态，1为同意，2为拒绝
        public String is_valid_format;
        public int is_valid;//1是在有效期内，0是过期
    }
}
