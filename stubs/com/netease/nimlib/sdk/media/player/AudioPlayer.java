// Stand-in for the NetEase IM (NIM) SDK's voice player. The speaker is a device this host lacks:
// a clip "plays" for its length (BYTES_PER_SECOND bytes a second, as AudioRecorder writes it).
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class AudioPlayer {
    public static final int BYTES_PER_SECOND = 2000;

    private final String path;
    private final OnPlayListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing;
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            playing = false;
            listener.onCompletion();
        }
    };

    public AudioPlayer(Context context, String path, OnPlayListener listener) {
        this.path = path;
        this.listener = listener;
    }

    public void start(int audioStreamType) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            listener.onError("file not found: " + path);
            return;
        }
        playing = true;
        listener.onPrepared();
        handler.postDelayed(completion, file.length() * 1000 / BYTES_PER_SECOND);
    }

    public void stop() {
        if (playing) {
            playing = false;
            handler.removeCallbacks(completion);
            listener.onInterrupt();
        }
    }

    public boolean isPlaying() {
        return playing;
    }
}
