/*
 * Builds the overlay shown while recording a voice message: a microphone icon above a hint line,
 * centered on a translucent background. The chat screen forwards each touch on its talk button to
 * onPressToSpeakBtnTouch. That method drives an EaseVoiceRecorder through start, discard or stop,
 * and hands a finished recording to the callback it was given. The view is invisible except while
 * a press is in progress.
 */
package com.bralevex.edu.module.chart.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralevex.edu.R;

import edu.hfl.com.kefu.utils.EaseVoiceRecorder;

import java.io.IOException;

/**
 * The panel shown while the user holds the talk button: it records, and on release sends the recording through the
 * callback; sliding above the button and releasing cancels it.
 */
public class EaseVoiceRecorderView extends LinearLayout {

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private final EaseVoiceRecorder voiceRecorder = new EaseVoiceRecorder();
    private final TextView mHint;

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Black at 0x99 alpha, so the chat shows through the overlay.
        setBackgroundColor(0x99000000);
        ImageView mic = new ImageView(context);
        mic.setImageResource(R.drawable.icon_voice);
        addView(mic);
        mHint = new TextView(context);
        mHint.setTextColor(Color.WHITE);
        addView(mHint);
        setVisibility(INVISIBLE);
    }

    /**
     * A press moves through down, move and up. Pressing down starts recording and shows the
     * overlay. Moving only updates the hint. Releasing above the button's top (y < 0) discards the
     * recording; releasing elsewhere stops it and sends it if it lasted longer than zero. Any
     * other action, such as a cancelled gesture, hides the overlay, discards the recording and
     * returns false.
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                try {
                    voiceRecorder.startRecording();
                    mHint.setText(R.string.chat_slide_up_cancel);
                    setVisibility(VISIBLE);
                } catch (IOException | RuntimeException e) {
                    // the microphone is busy or missing
                    voiceRecorder.discardRecording();
                    Toast.makeText(getContext(), "录音失败，请重试", Toast.LENGTH_SHORT).show();
                }
                // Returning true even when recording failed keeps the gesture's later events
                // coming to this method.
                return true;
            case MotionEvent.ACTION_MOVE:
                mHint.setText(event.getY() < 0 ? R.string.service_speak_cancel : R.string.chat_slide_up_cancel);
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                setVisibility(INVISIBLE);
                if (event.getY() < 0) {
                    voiceRecorder.discardRecording();
                } else {
                    int length = voiceRecorder.stopRecoding();
                    // A length of zero or less counts as too short: nothing is sent, and a toast
                    // tells the user.
                    if (length > 0) {
                        callback.onVoiceRecordComplete(voiceRecorder.getVoiceFilePath(), length);
                    } else {
                        Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            default:
                setVisibility(INVISIBLE);
                voiceRecorder.discardRecording();
                return false;
        }
    }
}
