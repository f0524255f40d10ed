// Stand-in for the capture of the USB mic's sound: an AudioRecord shadow whose reads give the sound of the stand-in mic plugged in last.
package com.britezo.godoxmic.standin.usb;

import android.media.AudioFormat;
import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Register with {@code @Config(shadows = ShadowStandInAudioRecord.class)}; it replaces Robolectric's
 * own AudioRecord shadow, whose minimum buffer size leaves out the channel count (a stereo 16-bit
 * record then fails with "Invalid audio buffer size"). A record starts at once; a short read gives
 * {@link StandInUsbMic}'s sound (silence with no mic), taking as long as the samples last.
 */
@Implements(AudioRecord.class)
public class ShadowStandInAudioRecord {

    /** 20 ms of frames. */
    @Implementation
    protected static int native_get_min_buff_size(int sampleRateInHz, int channelCount, int audioFormat) {
        int bytesPerSample;
        switch (audioFormat) {
            case AudioFormat.ENCODING_PCM_8BIT:
                bytesPerSample = 1;
                break;
            case AudioFormat.ENCODING_PCM_16BIT:
                bytesPerSample = 2;
                break;
            case AudioFormat.ENCODING_PCM_FLOAT:
                bytesPerSample = 4;
                break;
            default:
                return AudioRecord.ERROR_BAD_VALUE;
        }
        // Always 20 ms, not a hardware-set minimum: 44100 Hz stereo 16-bit gives 882 * 2 * 2 =
        // 3528 bytes.
        return sampleRateInHz / 50 * channelCount * bytesPerSample;
    }

    @Implementation
    protected int native_start(int syncEvent, int sessionId) {
        return AudioRecord.SUCCESS;
    }

    @Implementation
    protected int native_read_in_short_array(short[] audioData, int offsetInShorts, int sizeInShorts,
            boolean isReadBlocking) {
        // isReadBlocking is ignored: even a non-blocking read fills every short and waits, unlike
        // a real one.
        return StandInUsbMic.capture(audioData, offsetInShorts, sizeInShorts);
    }
}
