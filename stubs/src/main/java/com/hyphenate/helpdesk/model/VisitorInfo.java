package com.hyphenate.helpdesk.model;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Hyphenate helpdesk (kefu) SDK's VisitorInfo: the visitor card an agent sees, as JSON. */
public class VisitorInfo {
    private final JSONObject content;

    VisitorInfo(JSONObject content) {
        this.content = content;
    }

    public JSONObject getContent() {
        return content;
    }

    private VisitorInfo put(String key, String value) {
        try {
            content.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public VisitorInfo nickName(String nickName) {
        return put("userNickname", nickName);
    }

    public VisitorInfo name(String name) {
        return put("trueName", name);
    }

    public VisitorInfo qq(String qq) {
        return put("qq", qq);
    }

    public VisitorInfo phone(String phone) {
        return put("phone", phone);
    }

    public VisitorInfo companyName(String companyName) {
        return put("companyName", companyName);
    }

    public VisitorInfo email(String email) {
        return put("email", email);
    }

    public VisitorInfo description(String description) {
        return put("description", description);
    }
}
