package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Hyphenate IM SDK's EMGroupManager. The in-memory service knows a group once it is asked for it
 * by id (the app's backend names the user's groups); the user is then a member, and the group is named by its id.
 */
public class EMGroupManager {

    private final Map<String, EMGroup> groups = new LinkedHashMap<>();

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        if (!EMClient.getInstance().isLoggedInBefore()) {
            throw new HyphenateException("not logged in");
        }
        return getAllGroups();
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups.values());
    }

    public void asyncGetGroupFromServer(String groupId, EMValueCallBack<EMGroup> callBack) {
        if (TextUtils.isEmpty(groupId)) {
            callBack.onError(EMError.GROUP_INVALID_ID, "invalid group id");
            return;
        }
        EMGroup group;
        synchronized (this) {
            group = groups.get(groupId);
            if (group == null) {
                groups.put(groupId, group = new EMGroup(groupId, groupId));
            }
        }
        callBack.onSuccess(group);
    }

    public void asyncGetJoinedGroupsFromServer(EMValueCallBack<List<EMGroup>> callBack) {
        try {
            callBack.onSuccess(getJoinedGroupsFromServer());
        } catch (HyphenateException e) {
            callBack.onError(EMError.USER_NOT_LOGIN, e.getMessage());
        }
    }
}
