/*
 * Holds one child, either as sent by the server or as built from the stored login, with most
 * fields kept as raw strings. The getters turn these into display text: the birthday is
 * reformatted, and the sex codes become words in the app's language. School, grade and class use
 * the English name when it is present and the app is not in Chinese. compareTo looks only at the
 * default flag, so Collections.sort puts the default child first and keeps the others in their
 * prior order.
 */
package com.bralevex.edu.module.personal.model;

import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.LoginResult;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.google.gson.annotations.SerializedName;
import com.lanvedex.client.kernel.utils.DateUtil;

import java.io.Serializable;

/**
 * A child of the account (user/student/getStudentList): profile, school, grade and class, the
 * default flag and the school's tab switches. The default child sorts first.
 */
public class StudentModel implements Serializable, Comparable<StudentModel> {
    public String id;
    public String name;
    public String sex;//1 男 2 女
    public String height;
    public String weight;
    public String birthday;//yyyy-MM-dd
    public String school_id;
    public String school_name;
    public String school_en;
    public String grade;
    public String en_grade;
    /**
     * The JSON key "class" is a Java keyword, so it is mapped onto _class; a payload that uses
     * "_class" is read as well.
     */
    @SerializedName(value = "class", alternate = "_class")
    public String _class;
    public String en_class;
    public String is_default;//1 当前孩子
    public boolean hideChat;
    public boolean hideCommunity;
    public int choice_information_switch;
    public int my_product_switch;
    public int choice_product_switch;
    public int home_product_switch;

    /**
     * The signed-in student's own card, built from the stored login.
     */
    public StudentModel(LoginResult model) {
        // Only name, sex, school, grade and class are copied. id, school_id, the other profile
        // fields and the switches keep their defaults, and the card is marked as the default.
        name = model.getStudentName();
        sex = model.sex;
        school_name = model.school_name;
        school_en = model.school_name_en;
        grade = model.grade_name;
        en_grade = model.grade_name_en;
        _class = model.class_name;
        en_class = model.class_name_en;
        is_default = "1";
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * The birthday as shown, e.g. 2016年05月12日.
     */
    public String getBirthday() {
        // The stored yyyy-MM-dd text is converted from one DateUtil format to the other.
        return DateUtil.getStringByFormat(birthday, DateUtil.dateFormatYMD, DateUtil.dateFormatYMD_china);
    }

    public String getSex() {
        if ("1".equals(sex)) return LocalUtils.isChinese() ? "男" : "male";
        if ("2".equals(sex)) return LocalUtils.isChinese() ? "女" : "female";
        // Any other value, null included, shows as an empty string.
        return "";
    }

    /**
     * The English names are used only when sent and the app is not in Chinese.
     */
    public String getSchool() {
        return local(school_name, school_en);
    }

    public String getGrade() {
        return local(grade, en_grade);
    }

    public String get_class() {
        return local(_class, en_class);
    }

    public String getClassGrade() {
        return getGrade() + " " + get_class();
    }

    private static String local(String zh, String en) {
        // With the app in English and en "Grade 3", this gives "Grade 3"; an empty en falls back
        // to the Chinese name.
        return StringUtil.isNotEmpty(en) && !LocalUtils.isChinese() ? en : zh;
    }

    public boolean isDefault() {
        return "1".equals(is_default);
    }

    public void setDefault(boolean isDefault) {
        // Written as the same "1"/"0" strings that isDefault compares against.
        is_default = isDefault ? "1" : "0";
    }

    public boolean isHideChat() {
        return hideChat;
    }

    public boolean isHideCommunity() {
        return hideCommunity;
    }

    /**
     * Only code "2" counts as a girl; any other value, a missing one included, gets the boy
     * pictures.
     */
    private boolean isGirl() {
        return "2".equals(sex);
    }

    public int getHead() {
        return isGirl() ? R.mipmap.student_head_girl : R.mipmap.student_head_boy;
    }

    public int getIcon() {
        return isGirl() ? R.mipmap.student_icon_girl_nor : R.mipmap.student_icon_boy_nor;
    }

    public int getIconSel() {
        return isGirl() ? R.mipmap.student_icon_girl_sel : R.mipmap.student_icon_boy_sel;
    }

    @Override
    public int compareTo(StudentModel o) {
        // The arguments are reversed so that true sorts before false. A default child compares as
        // less than a non-default one, and two children with the same flag compare equal.
        return Boolean.compare(o.isDefault(), isDefault());
    }
}
