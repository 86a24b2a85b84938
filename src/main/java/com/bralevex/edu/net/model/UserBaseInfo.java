/*
 * Profile data returned by the profile calls and the avatar upload; counts arrive as strings,
 * while the follow and friend states are ints of 0 or 1, per the field notes.
 */
package com.bralevex.edu.net.model;

import java.util.List;

public class UserBaseInfo {

    public String centerbg;
    public String nickname;
    public String userpic;
    public String description;
    public String hx_username;
    public String fans_count;//粉丝数量
    public String follow_count;//关注数量
    public String friends_count;
    public String collect_count;
    public List<SkillTag> skilltag;
    public int is_follow;//0未关注  1是关注
    public int is_friend;//1是好友，0不是好友
    public String thumb;
    public class SkillTag{
        public String name;
    }
}
