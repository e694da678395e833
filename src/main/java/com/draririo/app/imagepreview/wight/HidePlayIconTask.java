/*
 * Sets the fragment's play button visibility from its state when run, hiding it for state 1 and
 * showing it otherwise.
 */
package com.draririo.app.imagepreview.wight;

import android.view.View;

public class HidePlayIconTask implements Runnable {

    public final VideoClickListener videoClickListener;

    public HidePlayIconTask(final VideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    @Override
    public void run() {
        // State is read when the task runs, not when it is posted, so a change during the delay
        // decides the result.
        if (videoClickListener.fragment.state == 1) {
            videoClickListener.fragment.playButton.setVisibility(View.GONE);
        } else {
            videoClickListener.fragment.playButton.setVisibility(View.VISIBLE);
        }
    }
}
