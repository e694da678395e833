/*
 * Handles clicks on the video by showing the play button with the pause image, then posting
 * HidePlayIconTask with a delay of 2000 to settle its visibility.
 */
package com.draririo.app.imagepreview.wight;

import android.view.View;

import com.draririo.app.R;

import unnamed.UiUtils;

public class VideoClickListener implements View.OnClickListener {

    public final BasePhotoFragment fragment;

    public VideoClickListener(final BasePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing unless a player exists, is playing and the state is 1.
        if (fragment.mediaPlayer != null && fragment.mediaPlayer.isPlaying() && fragment.state == 1) {
            fragment.playButton.setVisibility(View.VISIBLE);
            fragment.playButton.setImageResource(R.drawable.jz_click_pause_selector);
            UiUtils.postDelayed(new HidePlayIconTask(this), 2000);
        }
    }
}
