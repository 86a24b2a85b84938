package edu.hfl.com.kefu.utils;

import android.media.MediaRecorder;

import com.hyphenate.chat.EMClient;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice message with the microphone into an AMR file in the chat voice folder.
 */
public class EaseVoiceRecorder {

    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public void startRecording() throws IOException {
        discardRecording();
        file = new File(PathUtil.getInstance().getVoicePath(),
                EMClient.getInstance().getCurrentUser() + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(file.getAbsolutePath());
        recorder.prepare();
        recorder.start();
        startTime = System.currentTimeMillis();
    }

    public void discardRecording() {
        if (recorder != null) {
            stop();
            file.delete();
        }
    }

    /**
     * Stops recording and returns its length in whole seconds; 0 (and no file) when nothing usable was recorded.
     */
    public int stopRecoding() {
        if (recorder == null) {
            return 0;
        }
        int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        if (stop()) {
            return seconds;
        }
        file.delete();
        return 0;
    }

    public String getVoiceFilePath() {
        return file.getAbsolutePath();
    }

    /**
     * Releases the recorder; false when the recording holds no data.
     */
    private boolean stop() {
        boolean recorded = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any audio was written
            recorded = false;
        }
        recorder.release();
        recorder = null;
        return recorded && file.length() > 0;
    }
}
