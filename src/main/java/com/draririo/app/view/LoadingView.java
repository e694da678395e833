/*
 * Spinner image that turns its drawable in 30-degree jumps. A self-reposting runnable advances the
 * angle while the view is attached to a window, and onDraw rotates the canvas around the view
 * center before the parent draws the image.
 */
package com.draririo.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.draririo.app.R;

import unnamed.AnimationSpeedAware;

public class LoadingView extends AppCompatImageView implements AnimationSpeedAware {
    public Runnable spinTask;
    public int frameDelay;
    public float rotationAngle;
    public boolean attached;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSpinner();
    }

    public LoadingView(Context context) {
        super(context);
        initSpinner();
    }

    public final void initSpinner() {
        setImageResource(R.drawable.ic_loading);
        frameDelay = 83;
        spinTask = new Runnable() {
            @Override
            public void run() {
                rotationAngle += 30f;
                // Wrapping keeps the angle from 0 up to but not including 360; for example, 330 +
                // 30 = 360 becomes 0.
                rotationAngle = rotationAngle >= 360f ? rotationAngle - 360f : rotationAngle;
                invalidate();
                // Once onDetachedFromWindow clears attached, the runnable stops reposting itself
                // and the loop ends; the next attach posts a fresh chain.
                if (attached) {
                    postDelayed(this, frameDelay);
                }
            }
        };
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        post(spinTask);
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.rotate(rotationAngle, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }

    @Override
    public void setAnimationSpeed(float speed) {
        // The default is 83 ms per step, so speed 2 gives 41 ms.
        frameDelay = (int) (83 / speed);
    }
}
