/*
 * Draws a translucent bulge along the left or right edge whose peak follows the touchX coordinate,
 * which is measured against positions down the edge, and whose width grows with swipe speed.
 * startTouchZoom, updateWithVelocity and endTouchZoom only set targets and call ensureAnimating,
 * which shows the view and posts a single frame loop. Each frame eases position and width toward
 * the targets and redraws. The loop ends and the view hides once the finger is up and the bulge
 * has nearly vanished.
 */
package com.draririo.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.draririo.app.R;

public class EdgeZoomOverlayView extends View {
    public static final int SIDE_LEFT = 0;
    public static final int SIDE_RIGHT = 1;

    /**
     * Share of the remaining gap closed per frame; for example, at 100 with a target of 200,
     * currentX moves to 118.
     */
    public static final float EASE_X = 0.18f;
    public static final float EASE_INTENSITY = 0.22f;

    public static final float BASE_WIDTH_DP = 28f;
    public static final float MAX_EXTRA_DP = 10f;
    public static final float VELOCITY_SCALE = 0.012f;

    public static final float SIGMA_DP = 120f;

    // 低于该幅度（dp）且已松手时隐藏
    public static final float HIDE_THRESHOLD_DP = 0.4f;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final float density = getResources().getDisplayMetrics().density;

    public int side = SIDE_LEFT;
    public float currentX;
    public float targetX;
    public float intensity;
    public float targetIntensity;
    public boolean touching;
    public boolean animating;

    public final Runnable frame = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public EdgeZoomOverlayView(Context context) {
        this(context, null);
    }

    public EdgeZoomOverlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EdgeZoomOverlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.rx_554eaa));
        paint.setAlpha(51);
        setVisibility(INVISIBLE);
    }

    public void startTouchZoom(int side, float touchX) {
        this.side = side;
        touching = true;
        targetX = touchX;
        // Position jumps straight to the touch so the bulge appears in place, while its width
        // still grows from its current value.
        currentX = touchX;
        targetIntensity = density * BASE_WIDTH_DP;
        ensureAnimating();
    }

    public void updateWithVelocity(float touchX, float velocityX) {
        targetX = touchX;
        // For example, at density 2 a velocityX of 1000 adds 12 px, under the 20 px cap, for a
        // target of 56 + 12 = 68 px.
        float extra = Math.min(Math.abs(velocityX) * VELOCITY_SCALE, density * MAX_EXTRA_DP);
        targetIntensity = density * BASE_WIDTH_DP + extra;
        ensureAnimating();
    }

    public void endTouchZoom() {
        touching = false;
        targetIntensity = 0f;
        ensureAnimating();
    }

    public final void ensureAnimating() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        if (!animating) {
            animating = true;
            postOnAnimation(frame);
        }
    }

    public final void update() {
        currentX += (targetX - currentX) * EASE_X;
        intensity += (targetIntensity - intensity) * EASE_INTENSITY;
        invalidate();

        // While the finger is down the loop keeps running at any width; after release the width
        // loses 22% of its remaining size per frame until it falls under the threshold.
        if (!touching && intensity < density * HIDE_THRESHOLD_DP) {
            intensity = 0f;
            animating = false;
            setVisibility(INVISIBLE);
        } else {
            postOnAnimation(frame);
        }
    }

    // 以 currentX 为中心的高斯衰减
    public final float intensityAt(float y, float sigma) {
        float dx = y - currentX;
        // Gaussian falloff: the bulge is at full width where y equals currentX and about 61% of it
        // one sigma away.
        return (float) (intensity * Math.exp(-(dx * dx) / (2f * sigma * sigma)));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (intensity <= 0f || getHeight() <= 0 || getWidth() <= 0) {
            return;
        }

        float sigma = SIGMA_DP * density;
        // Samples the curve at the larger of 8 dp and one eightieth of the height.
        float step = Math.max(density * 8f, getHeight() / 80f);
        path.reset();
        if (side == SIDE_LEFT) {
            path.moveTo(0f, 0f);
            for (float y = 0f; y <= getHeight(); y += step) {
                float bulge = intensityAt(y, sigma);
                path.lineTo(bulge, y);
            }
            path.lineTo(0f, getHeight());
        } else {
            float edge = getWidth();
            path.moveTo(edge, 0f);
            for (float y = 0f; y <= getHeight(); y += step) {
                float bulge = intensityAt(y, sigma);
                path.lineTo(edge - bulge, y);
            }
            path.lineTo(edge, getHeight());
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches fall through to views beneath this overlay.
        return false;
    }
}
