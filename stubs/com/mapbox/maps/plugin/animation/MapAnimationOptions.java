// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): how long a camera animation runs and who hears of it.
package com.mapbox.maps.plugin.animation;

import android.animation.Animator;

public class MapAnimationOptions {
    final long duration;
    final Animator.AnimatorListener animatorListener;

    private MapAnimationOptions(long duration, Animator.AnimatorListener animatorListener) {
        this.duration = duration;
        this.animatorListener = animatorListener;
    }

    public static class Builder {
        private long duration = 300;
        private Animator.AnimatorListener animatorListener;

        public Builder duration(long duration) { this.duration = duration; return this; }
        public Builder animatorListener(Animator.AnimatorListener listener) { this.animatorListener = listener; return this; }
        public MapAnimationOptions build() { return new MapAnimationOptions(duration, animatorListener); }
    }
}
