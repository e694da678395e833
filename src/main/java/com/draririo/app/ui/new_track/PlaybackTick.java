/*
 * Steps marker playback forward by one marker per tick, moving the seek bar and currentIndex
 * together, and cancels its owning timer task once the last marker is reached.
 */
package com.draririo.app.ui.new_track;

public class PlaybackTick implements Runnable {
    
    private final PlaybackTask task;
    
    public PlaybackTick(PlaybackTask playbackTask) {
        this.task = playbackTask;
    }
    
    @Override
    public void run() {
        if (task.activity.markers != null && task.activity.markers.size() > 0) {
            if (task.activity.currentIndex < task.activity.markers.size() - 1) {
                task.activity.advancing = true;
                task.activity.getTrackBinding().seekBar.setProgress(task.activity.currentIndex + 1);
                task.activity.currentIndex = task.activity.currentIndex + 1;
            } else {
                // At the last index the bar is set to markers.size(), one past it, and cancelling
                // stops further ticks.
                task.activity.getTrackBinding().seekBar.setProgress(task.activity.markers.size());
                task.cancel();
                task.activity.advancing = false;
            }
        }
    }
}
