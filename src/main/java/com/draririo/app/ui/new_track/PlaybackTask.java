/*
 * Timer callback that, on each firing, posts a PlaybackTick holding this task to the UI thread,
 * where the activity's seek bar can be changed.
 */
package com.draririo.app.ui.new_track;

import java.util.TimerTask;

import unnamed.UiUtils;

public class PlaybackTask extends TimerTask {
    
    final NewTrackMapboxActivity activity;
    
    public PlaybackTask(NewTrackMapboxActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        UiUtils.runOnUiThread(new PlaybackTick(this));
    }
}
