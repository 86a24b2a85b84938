/*
 * Models the logged-in user's profile, including chat credentials, ad switches and localized
 * school data. Getters derive display values with fallbacks: a locale choice between base and
 * `_en` names, a student name that falls back to the nickname, and a default service URL. The
 * hide* methods turn the integer switches into booleans, with 0 meaning hidden.
 */
package com.bralevex.edu.core.net.model;

import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;

public class LoginResult {
    public String nickname;    //昵称
    public boolean auth;//是否通过实名认证
    public String hx_group_name;   //所在组群名称
    public String hx_group_nickname;    //所在组中的名字
    public String description;  // 备注信息
    public int userid;  //用户的id
    public String userpic;//用户的头像
    public String mobile;//用户的手机号码
    public String sex;//用户的性别
    public String school_name;//用户的学校名称
    public String class_name;//用户的班级名称
    public String grade_name;//用户的年级名称
    public String follow_count;//关注数
    public String fans_count;//粉丝数
    public String friends_count;//群聊人数
    public String collect_count;//收藏数
    public String hx_group_bg;//群聊头部背景
    public String username;//用户的账号
    public String student_name;//学生姓名
    /**
     * Read only through isHalfrin, where 1 means true and every other value means false.
     */
    public int is_halfrin;

    //下面的多语言
    public String school_name_en;
    /**
     * class_name_en and grade_name_en pair with class_name and grade_name in the locale getters
     * below.
     */
    public String class_name_en;
    public String grade_name_en;

    public String unionid;//微信
    public String kefu;//联系客服
    public String hx_group_id;//学生圈id
    public String hx_username;//聊天id
    public String hx_password;//聊天密码
    public String kefu_url;//客服地址
    public String kefuWel;//客服欢迎语

    /**
     * Both flags start true, so chat and community stay hidden unless something sets them false.
     */
    public boolean hideChat = true;
    public boolean hideCommunity = true;
    /**
     * The four switches start at 0, which the hide* methods treat as hidden until a non-zero value
     * arrives.
     */
    public int choice_information_switch = 0;//精彩资讯小广告
    public int my_product_switch = 0;//我的商品大广告
    public int choice_product_switch = 0;//精选商品小广告
    public int home_product_switch = 0;//首页商品大广告

    public String getPic() {
        return userpic;
    }


    /**
     * Joins userid, hx_username and hx_password with " | ". String concatenation renders a null
     * field as the text "null".
     */
    public String getLogId() {
        return "" + userid + " | " + hx_username + " | " + hx_password;
    }

    /**
     * Returns nickname whether school_name is empty or not, so the result is the same either way.
     */
    public String getMainName() {
        if (StringUtil.isEmpty(school_name)) {
            return nickname;
        } else
            return nickname;
    }

    /**
     * Falls back to getMainName(), that is the nickname, when student_name is empty.
     */
    public String getStudentName() {
        if (StringUtil.isEmpty(student_name))
            return getMainName();
        return student_name;
    }

    /**
     * Returns school_name_en only when it is non-empty and the locale is not Chinese; otherwise
     * school_name. The grade and class getters below follow the same rule.
     */
    public String getSchoolName() {
        if (!StringUtil.isEmpty(school_name_en) && !LocalUtils.isChinese())
            return school_name_en;
        return school_name;
    }

    public String getGradeName() {
        if (!StringUtil.isEmpty(grade_name_en) && !LocalUtils.isChinese())
            return grade_name_en;
        return grade_name;
    }

    public String getClassName() {
        if (!StringUtil.isEmpty(class_name_en) && !LocalUtils.isChinese())
            return class_name_en;
        return class_name;
    }


    /**
     * The WeChat binding counts as present whenever unionid is non-empty per StringUtil.
     */
    public boolean hasBindWx() {
        return StringUtil.isNotEmpty(unionid);
    }

    //我的商品的大广告
    public boolean hideMeAd() {
        return my_product_switch == 0;
    }

    //首页商品大广告
    public boolean hideHomeAd() {
        return home_product_switch == 0;
    }

    //精选资讯广告是否隐藏
    public boolean hideInfoAd() {
        return choice_information_switch == 0;
    }

    //精选商品广告是否隐藏
    public boolean hideProAd() {
        return choice_product_switch == 0;
    }

    /**
     * Only the value 1 counts as true.
     */
    public boolean isHalfrin() {
        return is_halfrin == 1;
    }

    /**
     * An empty kefu_url is replaced by a fixed built-in address, so the method always returns that
     * default or the server value.
     */
    public String getKefuUrl() {
        if (StringUtil.isEmpty(kefu_url))
            return "https://ccc-v2.aliyun.com/v-chat?token=YOUR_CHAT_TOKEN";
        return kefu_url;
    }
}
