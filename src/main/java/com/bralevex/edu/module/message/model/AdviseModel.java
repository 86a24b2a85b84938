package com.bralevex.edu.module.message.model;

import java.io.Serializable;

/**
 * One message of a feedback thread, the user's or the service's, as the feedback endpoints send it.
 */
public class AdviseModel implements Serializable {
    String id;
    String content;
    int is_system;
    int is_first;
    String anthor;
    String user_img;
    String create_time;
    int score;
    int is_solved;
    int is_show_score;

    public AdviseModel() {
    }

    /**
     * A copy of model, shown as the rating row when showScore is set and as a plain row otherwise.
     */
    public AdviseModel(AdviseModel model, boolean showScore) {
        id = model.id;
        content = model.content;
        is_system = model.is_system;
        is_first = model.is_first;
        anthor = model.anthor;
        user_img = model.user_img;
        create_time = model.create_time;
        score = model.score;
        is_solved = model.is_solved;
        is_show_score = showScore ? 1 : 0;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public boolean isSystem() {
        return is_system == 1;
    }

    public boolean isFirst() {
        return is_first == 1;
    }

    public String getAnthor() {
        return anthor;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getCreateTime() {
        return create_time;
    }

    public int getScore() {
        return score;
    }

    /**
     * 1 not solved, 2 solved, 0 not yet answered.
     */
    public int getSolved() {
        return is_solved;
    }

    public boolean isShowScore() {
        return is_show_score == 1;
    }
}
