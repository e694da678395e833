/*
 * Plays audio through one shared static MediaPlayer, loaded from a raw resource, a content Uri or
 * a file path. Each play method builds the player through init when none exists, resets it, sets
 * the source and prepares asynchronously. The prepared listener installed by init then starts
 * playback and sets state to playing. stopPlayback releases the player and clears it, so the next
 * play call builds a new one.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * AudioPlayer2.java
 * Controls media playback via MediaPlayer. Supports play/pause/stop and reporting current position.
 */
public class AudioPlayer2 {
public static MediaPlayer player;
public static final int STATE_PLAYING = 0;
public static final int STATE_PAUSED = 1;
public static final int STATE_STOPPED = 2;
public static int state = STATE_STOPPED;
/**
 * True from a play call until onPrepared, when start must not be called (also after a failed load).
 */
private static boolean preparing;

    /**
     * Returns 0 both when there is no player and when the query throws, so callers cannot tell
     * those cases from a real position of zero.
     */
    public static int getCurrentPosition() {
        try {
            return player != null ? player.getCurrentPosition() : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Replaces player with a new instance without releasing an old one; the play methods call this
     * only when player is null.
     */
    public static void init(Context context){
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                preparing = false;
                p.start();
                state = STATE_PLAYING;

            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer p) {
            }
        });
    }
    /**
     * Does nothing when player is null, and never starts a player that is still preparing.
     */
    public static void togglePlayPause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            state = STATE_PAUSED;
        } else if (player != null && !player.isPlaying() && !preparing) {
            player.start();
            state = STATE_PLAYING;

        }
    }
    public static void playRawResource(Context context, int resId) {
        if (player == null) {
            init(context);
        }

        preparing = true;
        // reset returns a player that already has a source to its idle state, which setDataSource
        // requires.
        player.reset();
        try {
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(resId);
            try {
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                // The finally closes the descriptor whether or not setDataSource throws.
                afd.close();
            }
            // Returns at once, and playback begins later in onPrepared; if any step above throws,
            // the error is only printed.
            player.prepareAsync(); // async playback
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public static void playUri(Context context,  Uri uri) {
        if (player == null) {
            init(context);
        }

        preparing = true;
        player.reset();
        try {
            player.setDataSource(context, uri);
            player.prepareAsync(); // async playback
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public static void playPath(Context context, String path) {
        if (player == null) {
            init(context);
        }

        preparing = true;
        player.reset();
        try {
            player.setDataSource(path);
            player.prepareAsync(); // async playback
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void stopPlayback() {
        if (player != null) {
            // A released player cannot be used again, which is why the field is cleared
            // afterwards.
            player.stop();
            player.release();
            player = null;
            state = STATE_STOPPED;
        }
    }
}
