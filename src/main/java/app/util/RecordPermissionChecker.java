/*
 * Probes microphone access by starting a real recording. It builds an AudioRecord from the static
 * source, rate, channel and encoding fields, starts it, and treats any state other than recording
 * as denied, showing a toast. Any exception, including one from construction, also yields false.
 * The fields are public and mutable, so other code can change what the next probe uses.
 */
package app.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.widget.Toast;

import com.gl.srpb.R;

public class RecordPermissionChecker {
    public static int bufferSize;
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    public static int sampleRate = 44100;
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    public static boolean checkRecordPermission(Context context) {
        boolean isGranted = false;
        try {
            bufferSize = 0;
            // For unsupported parameters getMinBufferSize returns a negative error code; the
            // constructor then throws, and the outer catch turns that into false.
            bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
            AudioRecord audioRecord = new AudioRecord(
                    audioSource, sampleRate, channelConfig, audioFormat,
                    bufferSize);
            try {
                // A start failure is only printed, so the state check below decides the result.
                audioRecord.startRecording();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            // 未处于录音状态时视为没有录音权限
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                DialogUtils.showToastResource(context, R.string.recoding_fail_permission, Toast.LENGTH_SHORT);
                // Released on failure too, so a denied probe does not keep the recorder.
                audioRecord.release();
            } else {
                isGranted = true;
                // Stopped and released on success so the microphone is free for the real
                // recording.
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isGranted;
    }
}
