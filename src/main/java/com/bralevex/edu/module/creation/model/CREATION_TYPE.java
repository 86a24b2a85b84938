/*
 * Lists creation categories, each with a display name and an integer type code from 0 to 4.
 */
package com.bralevex.edu.module.creation.model;

public enum CREATION_TYPE {
    ALL("全部",0),
    WD("问答",1),
    KC("课程",2),
    SP("视频",3),
    WZ("文章",4);

    String name;
    int type;
    CREATION_TYPE(){}
    CREATION_TYPE(String str, int type) {
        this.name = str;
        this.type = type;
    }

    public String getName(){
        return  name;
    }

    public int getType(){
        return  type;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * For example, WD.toString("5") yields its name, then " | 5".
     */
    public String toString(String num) {
        return name + " | "+ num;
    }
}
