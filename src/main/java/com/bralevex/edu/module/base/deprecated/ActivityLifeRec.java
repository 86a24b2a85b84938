/*
 * Lifecycle callbacks that count activities created but not yet destroyed, and hand the notice
 * popup to the activity that resumes. On resume the NoticeAgent is started for that activity and
 * anchored to its decor view; on pause it is paused for it, so the popup follows the screen in
 * front.
 */
package com.bralevex.edu.module.base.deprecated;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bralevex.edu.module.base.view.widget.notice.NoticeAgent;

/**
 * Activity lifecycle callbacks of the application: counts the live activities and anchors the
 * notice popup to the activity in front.
 */
public class ActivityLifeRec implements Application.ActivityLifecycleCallbacks {

    /**
     * Goes up in onActivityCreated and down in onActivityDestroyed, so it counts instances, not
     * distinct screens.
     */
    private int activityNums;

    public int getActivityNums() {
        return activityNums;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityNums++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        NoticeAgent.onStart(activity);
        NoticeAgent.getNoticeAgent().setAnchorView(activity.getWindow().getDecorView());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        NoticeAgent.onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityNums--;
    }
}
