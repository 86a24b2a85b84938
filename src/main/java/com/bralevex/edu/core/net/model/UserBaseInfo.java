/*
 * Profile summary for a user: picture, nickname, description, counters held as strings, skill
 * tags, and integer is_friend and is_follow flags.
 */
package com.bralevex.edu.core.net.model;

import java.util.List;

public class UserBaseInfo {

    public String userpic;
    public String nickname;
    public String description;
    public String collect_count;
    public String fans_count;
    public String follow_count;
    public String friends_count;
    public String hx_username;
    public List<SkillTag> skilltag;
    public int is_friend;
    public String thumb;
    public String centerbg;
    public int is_follow;

    public class SkillTag {

        public String name;

    }
}
