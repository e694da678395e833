// Stand-in for Leonids (com.plattysoft.leonids, not served): a one-shot burst of particles, each
// a copy of the drawable flying out of the emitter view's centre at a random angle and speed
// (px per ms) in range, scaled in range, fading out over its last fadeOut ms, drawn on an
// overlay of the activity's content until the time to live ends.
package com.plattysoft.leonids;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleSystem {
    private final Activity activity;
    private final int maxParticles;
    private final int drawableRes;
    private final long timeToLive;
    private final Random random = new Random();
    private float minScale = 1f, maxScale = 1f;
    private long fadeOut;
    private float minSpeed, maxSpeed;
    private int minAngle, maxAngle;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableRes = drawableRes;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    public ParticleSystem setFadeOut(long millis) {
        fadeOut = millis;
        return this;
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
        return this;
    }

    /**
     * The whole burst is drawn at once on an overlay of android.R.id.content, with no rotation or
     * acceleration, and nothing is drawn when that view or the emitter is missing.
     */
    public void oneShot(View emitter, int numParticles) {
        final ViewGroup parent = activity.findViewById(android.R.id.content);
        if (parent == null || emitter == null) {
            return;
        }
        int[] parentPos = new int[2];
        int[] emitterPos = new int[2];
        parent.getLocationInWindow(parentPos);
        emitter.getLocationInWindow(emitterPos);
        final float x0 = emitterPos[0] - parentPos[0] + emitter.getWidth() / 2f;
        final float y0 = emitterPos[1] - parentPos[1] + emitter.getHeight() / 2f;
        final List<float[]> particles = new ArrayList<>();
        for (int i = 0; i < Math.min(numParticles, maxParticles); i++) {
            // When maxAngle is not above minAngle, the bound is clamped to 1 and every particle
            // flies at minAngle.
            double angle = Math.toRadians(minAngle + random.nextInt(Math.max(1, maxAngle - minAngle)));
            float speed = minSpeed + random.nextFloat() * (maxSpeed - minSpeed);
            float scale = minScale + random.nextFloat() * (maxScale - minScale);
            particles.add(new float[]{(float) (Math.cos(angle) * speed), (float) (Math.sin(angle) * speed), scale});
        }
        final Drawable drawable = ContextCompat.getDrawable(activity, drawableRes);
        final long[] elapsed = {0};
        final View overlay = new View(activity) {
            @Override
            protected void onDraw(Canvas canvas) {
                if (drawable == null) {
                    return;
                }
                long t = elapsed[0];
                // All particles share one alpha. For example, timeToLive 800 and fadeOut 200 keep
                // 255 up to 600 ms, and give 255*(800-700)/200 = 127 at 700 ms.
                int alpha = fadeOut > 0 && t > timeToLive - fadeOut ? (int) (255 * (timeToLive - t) / fadeOut) : 255;
                drawable.setAlpha(Math.max(0, alpha));
                for (float[] p : particles) {
                    int half = (int) (drawable.getIntrinsicWidth() * p[2] / 2);
                    int x = (int) (x0 + p[0] * t);
                    int y = (int) (y0 + p[1] * t);
                    drawable.setBounds(x - half, y - half, x + half, y + half);
                    drawable.draw(canvas);
                }
            }
        };
        parent.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ValueAnimator animator = ValueAnimator.ofFloat(0, timeToLive);
        animator.setDuration(timeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            elapsed[0] = (long) (float) (Float) a.getAnimatedValue();
            overlay.invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                parent.removeView(overlay);
            }
        });
        animator.start();
    }
}
