/*
 * Account settings: profile text, group fields, school, grade and class names each paired with an
 * English variant, and skill tags that reuse ReportPageDetail.Tag1.
 */
package com.bralevex.edu.core.net.model;

import java.util.List;

public class UserSettingsInfo {

    public String userpic;
    public String nickname;
    public String sex;
    public String description;
    public String description_tips;
    public String hx_group_id;
    public String hx_group_name;
    public String hx_group_bg;
    public String hx_group_nickname;
    public String unionid;
    public String skilltag_tips;
    public String username;
    public String kefu;

    /**
     * Each _en field holds the English form of the name before it; no getter here chooses between
     * them.
     */
    public String school_name;
    public String school_name_en;
    public String grade_name;
    public String grade_name_en;
    public String class_name;
    public String class_name_en;

    public List<ReportPageDetail.Tag1> skilltag;

}
