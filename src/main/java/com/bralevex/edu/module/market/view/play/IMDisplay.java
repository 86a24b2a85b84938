/*
 * Surface a player draws on: it exposes its SurfaceHolder and view, and it receives start, pause
 * and complete notifications along with a holder callback.
 */
package com.bralevex.edu.module.market.view.play;

import android.view.SurfaceHolder;
import android.view.View;

public interface IMDisplay {

    void onPause(SurfaceHolder.Callback callback);

    void onStart(SurfaceHolder.Callback callback);

    void onComplete(SurfaceHolder.Callback callback);

    SurfaceHolder getHolder();

    View getDisplayView();
}
