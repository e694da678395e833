/*
 * Plays one sound at a time through a single MediaPlayer held in static fields. Each play method
 * creates the player on first use, resets it, sets a new source and prepares it asynchronously,
 * and the prepared listener then starts playback. The prepared and state fields track progress, so
 * togglePlayPause only resumes a player whose source has finished preparing. release frees the
 * player, and the next play call builds a new one.
 */
package com.draririo.app.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * 音频播放器
 */
public class AudioPlayer2 {
    public static MediaPlayer player;
    public static final int STATE_PLAYING = 0;
    public static final int STATE_PAUSED = 1;

    public static final int STATE_STOPPED = 2;
    /**
     * Becomes STATE_PLAYING only when preparation finishes, not when a play method is called.
     */
    public static int state = STATE_STOPPED;
    /**
     * False from each play call until onPrepared runs; while false, togglePlayPause will not start
     * the player.
     */
    private static boolean prepared = false;

    /**
     * 获取播放器当前位置
     */
    public static int getCurrentPosition() {
        // Returns 0 when there is no player or when the query throws.
        try {
            if (player != null) {
                return player.getCurrentPosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 音频播放器初始化
     */
    private static void initPlayer(Context context) {
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();

                state = STATE_PLAYING;
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
            }
        });
    }

    /**
     * 切换播放和暂停状态
     */
    public static void togglePlayPause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            state = STATE_PAUSED;
        } else if (player != null && prepared && !player.isPlaying()) {
            player.start();
            state = STATE_PLAYING;
        }
    }

    /**
     * 播放指定资源ID的音频
     */
    public static void playRawResource(Context context, int resId) {
        if (player == null) {
            initPlayer(context);
        }

        // Clearing the flag before reset means a toggle during preparation does nothing. If the
        // source fails to open, the exception is printed and the player stays reset and
        // unprepared, so nothing plays.
        prepared = false;
        player.reset();
        try {
            AssetFileDescriptor fd = context.getResources().openRawResourceFd(resId);
            try {
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            } finally {
                // MediaPlayer allows the descriptor to be closed as soon as setDataSource returns.
                fd.close();
            }
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放指定URI的音频
     */
    public static void playUri(Context context, Uri uri) {
        if (player == null) {
            initPlayer(context);
        }

        prepared = false;
        player.reset();
        try {
            player.setDataSource(context, uri);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放指定路径的音频
     */
    public static void playFile(Context context, String filePath) {
        if (player == null) {
            initPlayer(context);
        }

        prepared = false;
        player.reset();
        try {
            player.setDataSource(filePath);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放播放器资源
     */
    public static void release() {
        if (player != null) {
            // The fields go back to their initial values, so a later play call starts with a fresh
            // player.
            player.stop();
            player.release();
            player = null;
            prepared = false;

            state = STATE_STOPPED;
        }
    }
}
