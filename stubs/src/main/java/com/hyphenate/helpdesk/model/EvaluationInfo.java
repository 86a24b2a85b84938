package com.hyphenate.helpdesk.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Hyphenate helpdesk (kefu) SDK's EvaluationInfo: an agent's invitation to rate the session, read
 * from the request's "ctrlArgs" {inviteId, serviceSessionId, evaluationDegree: [{id, name, level, score,
 * appraiseTag: [{id, name}]}]}.
 */
public class EvaluationInfo {

    public static class TagInfo {
        final String id;
        final String name;

        TagInfo(JSONObject json) {
            id = json.optString("id");
            name = json.optString("name");
        }

        public String getName() {
            return name;
        }
    }

    public static class Degree {
        final String id;
        final String name;
        final int level;
        final int score;
        final List<TagInfo> tags = new ArrayList<>();

        Degree(JSONObject json) {
            id = json.optString("id");
            name = json.optString("name");
            level = json.optInt("level");
            score = json.optInt("score", level);
            JSONArray array = json.optJSONArray("appraiseTag");
            for (int i = 0; array != null && i < array.length(); i++) {
                tags.add(new TagInfo(array.optJSONObject(i)));
            }
        }

        public String getName() {
            return name;
        }

        public List<TagInfo> getAppraiseTag() {
            return tags;
        }
    }

    final JSONObject args;
    private final List<Degree> degrees = new ArrayList<>();

    EvaluationInfo(JSONObject args) {
        this.args = args;
        JSONArray array = args.optJSONArray("evaluationDegree");
        for (int i = 0; array != null && i < array.length(); i++) {
            degrees.add(new Degree(array.optJSONObject(i)));
        }
    }

    /** The degree of that level (1 to 5 stars), or null when the invitation offers none. */
    public Degree getDegree(int level) {
        for (Degree degree : degrees) {
            if (degree.level == level) {
                return degree;
            }
        }
        return null;
    }
}
