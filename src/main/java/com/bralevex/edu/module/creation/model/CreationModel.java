package com.bralevex.edu.module.creation.model;

import java.io.Serializable;

/**
 * One creation (course, question, video or article) as the shop/course endpoints send it; travels
 * between screens as the Serializable extra "data".
 */
public class CreationModel implements Serializable {
    String id;
    String user_id;//创建者id
    String title;//标题
    String cover_img_url;//封面
    String ad_desc;//简介
    String price;//价格
    String is_charge;//是否收费（1：收费）
    String video_info;//课时列表，CreationKcSubModel 数组的 JSON
    int column_type;//CREATION_TYPE 的编号
    String column_name;//栏目名称
    String total_play;//播放次数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_img_url() {
        return cover_img_url;
    }

    public String getAd_desc() {
        return ad_desc;
    }

    public String getPrice() {
        return price;
    }

    public String getVideo_info() {
        return video_info;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getColumn_name() {
        return column_name;
    }

    public String getTotal_play() {
        return total_play;
    }

    /**
     * The category of column_type; a course (KC) when the code names none of the four.
     */
    public CREATION_TYPE getType() {
        for (CREATION_TYPE type : CREATION_TYPE.values()) {
            if (type != CREATION_TYPE.ALL && type.getType() == column_type)
                return type;
        }
        return CREATION_TYPE.KC;
    }

    public boolean isFree() {
        return !"1".equals(is_charge);
    }

    public void setFree(boolean free) {
        is_charge = free ? "0" : "1";
    }
}
