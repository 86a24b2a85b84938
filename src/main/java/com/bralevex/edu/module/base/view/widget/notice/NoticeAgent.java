/*
 * Routes in-app notices to one process-wide NoticePopup kept in a static field. register builds
 * that popup once, from the application context; onStart and onPause build it on demand before
 * forwarding, while setAnchorView and addNotice silently do nothing until it exists. An anchor
 * must be set before any notice can actually appear, because the popup will not show without one.
 */
package com.bralevex.edu.module.base.view.widget.notice;

import android.content.Context;
import android.view.View;

import com.bralevex.edu.module.base.model.NoticeBean;

public class NoticeAgent {
    private static NoticePopup pNotice;
    private static final NoticeAgent pNoticeAgent = new NoticeAgent();

    public static NoticeAgent getNoticeAgent() {
        return pNoticeAgent;
    }

    private NoticeAgent() {
    }

    public static void setIsAutoDismiss(boolean isAutoDismiss) {
        NoticeConfig.IS_AUTO_DISMISS = isAutoDismiss;
    }

    public static void setAutoDismissTime(int autoDismissTime) {
        NoticeConfig.AUTO_DISMISS_TIME = autoDismissTime;
    }

    public static void register(Context cx) {

        // The inner second test stops a caller that waited on the lock from replacing a popup
        // another thread has just created.
        if (pNotice == null) {
            synchronized (NoticeAgent.class) {
                if (pNotice == null)
                    pNotice = new NoticePopup(cx.getApplicationContext());
            }
        }
    }

    public void setAnchorView(View view) {
        if (pNotice == null) return;
        pNotice.setAnchorView(view);
    }

    public static void onStart(Context cx) {
        if (pNotice == null) {
            register(cx);
        }
        pNotice.onStart();
    }

    public static void onPause(Context cx) {
        if (pNotice == null) {
            register(cx);
        }
        pNotice.onPause();
    }

    public static void addNotice(NoticeBean bean) {
        if (pNotice == null) return;
        pNotice.addItem(bean);
    }

    public static void addNotice(String data) {
        if (pNotice == null) return;
        pNotice.addItem(data);
    }
}
