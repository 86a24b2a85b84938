/*
 * Auto-close switch and delay in milliseconds, read by NoticeView for each notice.
 */
package com.bralevex.edu.module.base.view.widget.notice;

public class NoticeConfig {
    public static int AUTO_DISMISS_TIME = 5000;
    public static boolean IS_AUTO_DISMISS = true;
}
