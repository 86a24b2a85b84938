/*
 * Wraps one SurfaceView as a player display: the holder and the view both come straight from it,
 * and the screen is kept on from onStart until onPause or onComplete.
 */
package com.bralevex.edu.module.market.view.play;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

/**
 * The plainest display for MPlayer: the given SurfaceView, kept awake while the video plays.
 */
public class MinimalDisplay implements IMDisplay {

    private final SurfaceView mSurfaceView;

    public MinimalDisplay(SurfaceView surfaceView) {
        mSurfaceView = surfaceView;
    }

    @Override
    public void onStart(SurfaceHolder.Callback callback) {
        // setKeepScreenOn only holds while the view sits in a visible window, so nothing else is
        // needed to stop the display sleeping during playback.
        mSurfaceView.setKeepScreenOn(true);
    }

    @Override
    public void onPause(SurfaceHolder.Callback callback) {
        mSurfaceView.setKeepScreenOn(false);
    }

    @Override
    public void onComplete(SurfaceHolder.Callback callback) {
        mSurfaceView.setKeepScreenOn(false);
    }

    @Override
    public SurfaceHolder getHolder() {
        return mSurfaceView.getHolder();
    }

    @Override
    public View getDisplayView() {
        return mSurfaceView;
    }
}
