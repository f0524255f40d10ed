/*
 * Captures 44100 Hz stereo 16-bit PCM from the microphone on a worker thread and passes each block
 * of samples to one registered callback; getInstance lazily creates and returns a shared instance.
 * start moves state from IDLE to RECORDING and stop moves it to STOP. Only the worker thread,
 * after releasing its AudioRecord, sets IDLE again, so a new start is refused until the previous
 * thread has finished.
 */
package com.britezo.godoxmic.activity.wes.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

public class RecordHelperShort {
    private final String TAG = "RecordHelperShort";
    public static final int IDLE = 0; //空闲状态
    public static final int STOP = 1;//停止状态
    public static final int RECORDING = 2;//开始状态
    public static final int sampleRateInHz = 44100;//采样率 44100hz
    public static final int channel = AudioFormat.CHANNEL_IN_STEREO;//声道 立体声
    public static final int audioEncodingPCM = AudioFormat.ENCODING_PCM_16BIT;//音频采样精度 PCM_16BIT
    /**
     * Written by the caller's thread and by the worker thread and polled in the read loop, so
     * volatile lets each side see the other's changes.
     */
    private volatile int state = IDLE;
    private AudioRecordThread audioRecordThread;
    private OnAudioRecordShortCallback callback;

    /**
     * volatile is what double-checked locking in getInstance needs so another thread never sees a
     * reference to an incompletely constructed object.
     */
    private static volatile RecordHelperShort mInstance;

    public static RecordHelperShort getInstance() {
        if (null == mInstance) {
            synchronized (RecordHelperShort.class) {
                if (mInstance == null) {
                    mInstance = new RecordHelperShort();
                }
            }
        }
        return mInstance;
    }

    public boolean isRecording() {
        return state == RECORDING;
    }

    /**
     * A start while recording or stopping is ignored; state turns RECORDING here, before the
     * thread runs, so a stop right after a start is not lost.
     */
    public void start() {
        if (state != IDLE) {
            return;
        }
        audioRecordThread = new AudioRecordThread();
        state = RECORDING;
        audioRecordThread.start();
    }

    public void stop() {
        if (state == IDLE) {
            Log.e(TAG, "状态异常当前状态： %s" + state);
            return;
        }
        if (audioRecordThread != null) {
            audioRecordThread.interrupt();
        }
        audioRecordThread = null;
        // Setting STOP is what ends the read loop; the thread then stops and releases the
        // AudioRecord and sets IDLE again.
        state = STOP;
    }

    private class AudioRecordThread extends Thread {
        private int bufferSize;
        private AudioRecord audioRecord;

        AudioRecordThread() {
            bufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channel, audioEncodingPCM);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRateInHz, channel, audioEncodingPCM, bufferSize);
        }

        @Override
        public void run() {
            super.run();
            Log.d(TAG, "开始录制");
            try {
                audioRecord.startRecording();
                // 2048 shorts hold 1024 interleaved left/right frames, about 23 ms of audio at
                // 44100 Hz (1024 / 44100 ≈ 0.023 s).
                short[] buffer = new short[2048];
                int read = 0;
                while (state == RECORDING) {
                    // read blocks until samples arrive and returns the number of shorts filled or
                    // a negative error code, passed on unchanged; the same buffer is refilled on
                    // the next pass, so the callback must copy what it keeps.
                    read = audioRecord.read(buffer, 0, buffer.length);
                    if (null != callback) {
                        callback.onAudioRecordCallback(buffer, read);
                    }
                }
                audioRecord.stop();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            audioRecord.release();
            state = IDLE;
            Log.d(TAG, "录音结束");
        }
    }

    public void setOnAudioRecordShortCallback(OnAudioRecordShortCallback recordCallback) {
        this.callback = recordCallback;
    }

    public interface OnAudioRecordShortCallback {
        void onAudioRecordCallback(short[] buffer, int read);
    }
}
