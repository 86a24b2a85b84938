package com.bralevex.edu.module.creation.model;

/**
 * One lesson of a course, an entry of the course's video_info list.
 */
public class CreationKcSubModel {
    String name;//课时名称
    String is_free;//是否免费试看（1：免费）

    public CreationKcSubModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isFree() {
        return "1".equals(is_free);
    }

    public void setFree(boolean free) {
        is_free = free ? "1" : "0";
    }
}
