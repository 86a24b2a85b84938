/*
 * Describes a school with its grades, each grade holding its classes. getName returns en_name when
 * it is non-empty and LocalUtils.isChinese() is false, and name otherwise.
 */
package com.bralevex.edu.core.net.model;

import com.google.gson.annotations.SerializedName;
import com.bralevex.edu.core.utils.LocalUtils;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.base.view.widget.mulipicker.BaseModel;

import java.util.List;

public class SchoolResult {

    public int school_id;
    public String name;
    public String en_name;

    public List<Grade> grade;

    public class Grade extends BaseModel {
        public String grade_id;

        /**
         * The JSON key is "gradeClass", not the Java field name.
         */
        @SerializedName("gradeClass")
        public List<Clazz> grade_class;


    }

    public class Clazz extends BaseModel {

        public String class_id;

    }

    public String getName() {
        if (!StringUtil.isEmpty(en_name) && !LocalUtils.isChinese()) {

            return en_name;
        }
        return name;
    }
}
