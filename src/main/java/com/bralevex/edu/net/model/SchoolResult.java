/*
 * Holds a school's grades, each with its classes, both as BaseModel subclasses.
 */
package com.bralevex.edu.net.model;

import com.bralevex.edu.widget.mulipicker.BaseModel;

import java.util.List;

public class SchoolResult {

    /**
     * school_id : 166
     * grade : [{"grade_id":"163","name":"初一","is_check":"0","sort":"0","grade_class":[{"class_id":"163","name":"一班","is_check":"0","sort":"0"}]}]
     */

    public int school_id;
    public List<Grade> grade;

    /**
     * grade_id is a String though school_id is an int; the sample's name, is_check and sort keys
     * are not declared in this class.
     */
    public class Grade extends BaseModel {
        /**
         * grade_id : 163
         * name : 初一
         * is_check : 0
         * sort : 0
         * grade_class : [{"class_id":"163","name":"一班","is_check":"0","sort":"0"}]
         */

        public String grade_id;
        public List<Clazz> grade_class;
    }

    /**
     * Declares only class_id; each Grade lists these in grade_class.
     */
    public class Clazz extends BaseModel {
        /**
         * class_id : 163
         * name : 一班
         * is_check : 0
         * sort : 0
         */

        public String class_id;
    }
}
