/*
 * Wraps one MediaPlayer, which setSource creates on first use and resets for later sources.
 * mPrepared and mPlaying together decide when start runs. play only records the wish to play and
 * begins asynchronous preparation; onPrepared or onResume start playback once both flags hold. The
 * display's SurfaceHolder callbacks attach and detach the surface, and onDestroy releases the
 * player so a later setSource builds a new one.
 */
package com.bralevex.edu.module.market.view.play;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

/**
 * IMPlayer on Android's MediaPlayer: plays one source into an IMDisplay's surface, optionally
 * looping, and follows the host's pause/resume/destroy.
 */
public class MPlayer implements IMPlayer, SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {

    private MediaPlayer mPlayer;
    private IMDisplay mDisplay;
    private IMPlayListener mPlayListener;
    private boolean mLooping;
    /**
     * True only between onPrepared and the next setSource or onDestroy; starting and pausing are
     * skipped while it is false.
     */
    private boolean mPrepared;
    /** Set when playback should run: cleared by pause(), kept across onPause()/onResume(). */
    private boolean mPlaying;

    @Override
    public void setSource(String path) throws MPlayerException {
        try {
            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
                mPlayer.setOnPreparedListener(this);
                mPlayer.setOnCompletionListener(this);
            } else {
                // reset returns the existing player to its idle state so a new data source can be
                // set.
                mPlayer.reset();
            }
            mPrepared = false;
            mPlayer.setDataSource(path);
            mPlayer.setLooping(mLooping);
            // The surface is attached only if it already exists and is valid; otherwise
            // surfaceCreated attaches it later.
            if (mDisplay != null && mDisplay.getHolder().getSurface() != null && mDisplay.getHolder().getSurface().isValid()) {
                mPlayer.setDisplay(mDisplay.getHolder());
            }
        } catch (Exception e) {
            // Any failure, including a bad path, surfaces as a single MPlayerException carrying
            // the cause's message.
            throw new MPlayerException("set source failed: " + e.getMessage());
        }
    }

    public void setLooper() {
        mLooping = true;
        if (mPlayer != null) {
            mPlayer.setLooping(true);
        }
    }

    public void setPlayListener(IMPlayListener listener) {
        mPlayListener = listener;
    }

    @Override
    public void play() throws MPlayerException {
        if (mPlayer == null) {
            throw new MPlayerException("no source set");
        }
        mPlaying = true;
        // If already prepared, for example after a pause, playback starts at once; otherwise
        // onPrepared starts it when preparation finishes.
        if (mPrepared) {
            start();
            return;
        }
        try {
            mPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            throw new MPlayerException("prepare failed: " + e.getMessage());
        }
    }

    private void start() {
        mPlayer.start();
        if (mDisplay != null) {
            mDisplay.onStart(this);
        }
        if (mPlayListener != null) {
            mPlayListener.onStart(this);
        }
    }

    @Override
    public void pause() {
        mPlaying = false;
        pausePlayer();
    }

    private void pausePlayer() {
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
            if (mDisplay != null) {
                mDisplay.onPause(this);
            }
            if (mPlayListener != null) {
                mPlayListener.onPause(this);
            }
        }
    }

    @Override
    public void onResume() {
        // Restarts only what was playing before onPause. A user pause cleared mPlaying, so in that
        // case the player stays paused.
        if (mPlayer != null && mPrepared && mPlaying && !mPlayer.isPlaying()) {
            start();
        }
    }

    @Override
    public void onPause() {
        pausePlayer();
    }

    @Override
    public void onDestroy() {
        if (mDisplay != null) {
            mDisplay.getHolder().removeCallback(this);
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
        mPlaying = false;
    }

    @Override
    public void setDisplay(IMDisplay display) {
        // Detaching from the previous holder stops its surface events from reaching this player.
        if (mDisplay != null) {
            mDisplay.getHolder().removeCallback(this);
        }
        mDisplay = display;
        display.getHolder().addCallback(this);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        if (mPlaying) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mDisplay != null) {
            mDisplay.onComplete(this);
        }
        if (mPlayListener != null) {
            mPlayListener.onComplete(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mPlayer != null) {
            mPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mPlayer != null) {
            // Dropping the surface stops the player from drawing into a destroyed one;
            // surfaceCreated reattaches it.
            mPlayer.setDisplay(null);
        }
    }
}
