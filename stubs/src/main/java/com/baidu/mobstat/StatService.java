package com.baidu.mobstat;

import android.content.Context;

/** Stand-in for Baidu Mobstat: there is no server here, so start is accepted and does nothing. */
public class StatService {

    public static void start(Context context) {
    }
}
