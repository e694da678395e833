// Stand-in for the NetEase IM (NIM) SDK's voice recorder. The microphone is a device this host
// lacks: the clip is written as silence, AudioPlayer.BYTES_PER_SECOND bytes per recorded second.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.netease.nimlib.sdk.media.player.AudioPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private File file;
    private long startTime;
    private final Runnable maxTimeTask = new Runnable() {
        @Override
        public void run() {
            callback.onRecordReachedMaxTime(maxDuration);
        }
    };

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        if (file != null) {
            return;
        }
        callback.onRecordReady();
        File dir = new File(context.getCacheDir(), "audio");
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + recordType.getFileSuffix());
        startTime = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, recordType);
        handler.postDelayed(maxTimeTask, maxDuration * 1000L);
    }

    public boolean isRecording() {
        return file != null;
    }

    /** Ends the recording; cancel drops the clip. */
    public void completeRecord(boolean cancel) {
        if (file == null) {
            return;
        }
        handler.removeCallbacks(maxTimeTask);
        File clip = file;
        file = null;
        long duration = Math.min(SystemClock.elapsedRealtime() - startTime, maxDuration * 1000L);
        if (cancel) {
            clip.delete();
            callback.onRecordCancel();
            return;
        }
        // Unlike the NIM SDK's recorder, which fills its file from the microphone as recording
        // goes on, this stub creates the clip only here at completion. The file passed to
        // onRecordStart therefore does not exist until onRecordSuccess. A 3,500 ms recording
        // becomes 7,000 bytes.
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[(int) (duration * AudioPlayer.BYTES_PER_SECOND / 1000)]);
        } catch (IOException e) {
            callback.onRecordFail();
            return;
        }
        callback.onRecordSuccess(clip, duration, recordType);
    }

    /** Called when the maximum time is reached: the clip is kept when cancel is false. */
    public void handleEndRecord(boolean isSuccess, int time) {
        completeRecord(!isSuccess);
    }
}
