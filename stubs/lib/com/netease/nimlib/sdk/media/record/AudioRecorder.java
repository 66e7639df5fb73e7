// Stands in for the NetEase NIM SDK, which can't be had: a small in-process replacement.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.UUID;

/** Records from the microphone into a file under the cache dir; a device without a microphone fails at start, an empty recording at its end. */
public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxTime;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable maxTimeReached = this::onMaxTime;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    /** maxTime in seconds */
    public AudioRecorder(Context context, RecordType recordType, int maxTime, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType == null ? RecordType.AAC : recordType;
        this.maxTime = maxTime;
        this.callback = callback;
    }

    public void startRecord() {
        if (recorder != null) return;
        callback.onRecordReady();
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
            callback.onRecordFail();
            return;
        }
        File dir = new File(context.getCacheDir(), "audio");
        dir.mkdirs();
        file = new File(dir, UUID.randomUUID() + recordType.getFileSuffix());
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (recordType == RecordType.AMR) {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            } else {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            release();
            file.delete();
            file = null;
            callback.onRecordFail();
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        handler.postDelayed(maxTimeReached, maxTime * 1000L);
        callback.onRecordStart(file, recordType);
    }

    /** Stops; with cancel the file is dropped, else the recording is handed on with its length. */
    public void completeRecord(boolean cancel) {
        if (recorder == null) return;
        long length = SystemClock.elapsedRealtime() - startTime;
        finish(!cancel, length);
    }

    /** Ends the recording after the max-time prompt; duration in seconds. */
    public void handleEndRecord(boolean isSuccess, int duration) {
        if (file == null) return;
        if (recorder != null) stop();
        hand(isSuccess, file.length() > 0, duration * 1000L);
    }

    private void onMaxTime() {
        if (recorder == null) return;
        stop();
        callback.onRecordReachedMaxTime(maxTime);
    }

    private void finish(boolean success, long length) {
        hand(success, stop() && file.length() > 0, length);
    }

    /** Hands the recording on once: success, failure (nothing recorded) or cancel. */
    private void hand(boolean success, boolean recorded, long length) {
        File done = file;
        file = null;
        if (success && recorded) {
            callback.onRecordSuccess(done, length, recordType);
            return;
        }
        done.delete();
        if (success) callback.onRecordFail();
        else callback.onRecordCancel();
    }

    private boolean stop() {
        handler.removeCallbacks(maxTimeReached);
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        release();
        return ok;
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
