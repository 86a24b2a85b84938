/*
 * Feedback entry plus its replies, which Gson reads from the JSON "reply" array into models.
 */
package com.bralevex.edu.module.message.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdviseDetailsModel extends AdviseModel {
    @SerializedName("reply")
    List<AdviseModel> models;

    /**
     * Stays null when the response has no "reply" array.
     */
    public List<AdviseModel> getModels() {
        return models;
    }

    public void setModels(List<AdviseModel> models) {
        this.models = models;
    }
}
