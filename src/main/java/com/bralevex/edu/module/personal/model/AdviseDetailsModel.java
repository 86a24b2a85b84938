/*
 * Feedback detail payload: it carries every AdviseModel field and adds the list of replies, which
 * JSON delivers under the key "reply".
 */
package com.bralevex.edu.module.personal.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 反馈详情，与列表的区别是这里多了一层子数组
 */

public class AdviseDetailsModel extends AdviseModel {


    @SerializedName("reply")
    List<AdviseModel> models;

    public List<AdviseModel> getModels() {
        return models;
    }

    public void setModels(List<AdviseModel> models) {
        this.models = models;
    }
}
