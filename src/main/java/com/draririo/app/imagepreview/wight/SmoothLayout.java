/*
 * Animates a preview container between the thumbnail's place on screen and full size, and handles
 * the vertical drag-to-close gesture. Every visual change goes through apply, which sets the same
 * scale on both axes plus a translation and reports a background alpha. Transforms interpolate
 * four-value states [scale, dx, dy, alpha] with a ValueAnimator. status tracks the phase: STATE_IN
 * or STATE_OUT while a transform runs, STATE_NORMAL once the content is fully shown, and
 * STATE_MOVE during a drag. Dragging starts only from STATE_NORMAL. A drag released beyond the
 * sensitivity hands closing to the transform-out listener; otherwise the content animates back to
 * full size.
 */
package com.draririo.app.imagepreview.wight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.draririo.app.imagepreview.photoview2.PhotoView;

/**
 * Container of a preview picture. It grows from the thumbnail's screen rect to full size when the
 * preview opens (addStatusListener) and shrinks back when it closes (removeStatusListener); the
 * listener hears when either transform ends. While the picture is not zoomed it can be dragged:
 * the background alpha follows the distance, and a drag past the sensitivity closes the preview.
 */
public class SmoothLayout extends FrameLayout {

    public enum Status {
        STATE_NORMAL, STATE_IN, STATE_OUT, STATE_MOVE
    }

    public interface OnStatusListener {
        void onStatusChanged(Status status);
    }

    public interface OnAlphaChangeListener {
        void onAlphaChanged(int alpha);
    }

    public interface OnTransformOutListener {
        void onTransformOut();
    }

    public interface OnDragListener {
        void onDragStart();

        void onDragEnd();
    }

    /**
     * Static, so setDuration changes the length of every later animation of every SmoothLayout.
     */
    private static int duration = 300;

    private Rect thumbRect;
    private boolean dragEnabled;
    /**
     * Fraction of the layout height that a released drag must exceed for the preview to close.
     */
    private float sensitivity = 0.5f;
    private OnAlphaChangeListener alphaChangeListener;
    private OnTransformOutListener transformOutListener;
    private OnDragListener dragListener;
    private Status status = Status.STATE_NORMAL;
    /**
     * Distance in pixels a finger must move before the movement counts as a drag.
     */
    private final int touchSlop;
    /**
     * Raw screen coordinates of the touch start. Raw values keep the measured distance independent
     * of this view's own translation during the drag.
     */
    private float downX;
    private float downY;
    /**
     * True from startDrag until up or cancel. While it is set, every event goes to the drag
     * handling.
     */
    private boolean dragging;

    public SmoothLayout(Context context) {
        this(context, null);
    }

    public SmoothLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDuration(int duration) {
        SmoothLayout.duration = duration;
    }

    public void setDrag(boolean drag, float sensitivity) {
        this.dragEnabled = drag;
        this.sensitivity = sensitivity;
    }

    public void setThumbRect(Rect thumbRect) {
        this.thumbRect = thumbRect;
    }

    public void setAlphaChangeListener(OnAlphaChangeListener listener) {
        this.alphaChangeListener = listener;
    }

    public void setTransformOutListener(OnTransformOutListener listener) {
        this.transformOutListener = listener;
    }

    public void setOnDragListener(OnDragListener listener) {
        this.dragListener = listener;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Runs the enter transform, from the thumbnail rect to full size, then tells the listener.
     */
    public void addStatusListener(final OnStatusListener listener) {
        transform(Status.STATE_IN, listener);
    }

    /**
     * Runs the exit transform, from the current place back to the thumbnail rect, then tells the
     * listener.
     */
    public void removeStatusListener(final OnStatusListener listener) {
        transform(Status.STATE_OUT, listener);
    }

    private void transform(final Status target, final OnStatusListener listener) {
        // Without a size the thumbnail state cannot be computed, so the transform is retried once
        // after the next layout pass. If the view is still unsized, it finishes at once without
        // animating, so the listener is still told.
        if (getWidth() == 0 || getHeight() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() == 0 || getHeight() == 0) {
                        finish(target, listener);
                    } else {
                        transform(target, listener);
                    }
                }
            });
            return;
        }
        // Entering runs from the thumbnail state to identity [1, 0, 0, 255]. Exiting runs from
        // wherever the content is now, possibly a dragged and shrunk position, to the thumbnail
        // state.
        runTransform(target == Status.STATE_IN ? thumbState() : currentState(),
                target == Status.STATE_IN ? new float[]{1f, 0f, 0f, 255f} : thumbState(), target, listener);
    }

    private void runTransform(final float[] from, final float[] to, final Status target, final OnStatusListener listener) {
        // Set before the animation starts, so canDrag refuses a drag while it runs.
        status = target;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                // Linear interpolation of each component. For example, scale from 0.25 to 1 at f =
                // 0.5 gives 0.625. Alpha is truncated to an int.
                apply(from[0] + (to[0] - from[0]) * f, from[1] + (to[1] - from[1]) * f,
                        from[2] + (to[2] - from[2]) * f, (int) (from[3] + (to[3] - from[3]) * f));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish(target, listener);
            }
        });
        animator.start();
    }

    private void finish(Status target, OnStatusListener listener) {
        // After entering, the status becomes STATE_NORMAL and dragging is allowed; after exiting
        // it stays STATE_OUT. The listener receives the target, not the new status.
        status = target == Status.STATE_IN ? Status.STATE_NORMAL : Status.STATE_OUT;
        if (listener != null) {
            listener.onStatusChanged(target);
        }
    }

    /**
     * scale, translationX, translationY, alpha that put the content over the thumbnail.
     */
    private float[] thumbState() {
        // Without a usable thumbnail rect or width, the content shrinks to half size in place and
        // fades to alpha 0.
        if (thumbRect == null || thumbRect.width() <= 0 || getWidth() == 0) {
            return new float[]{0.5f, 0f, 0f, 0f};
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        // The larger of the two ratios is used, so the scaled content covers the thumbnail in both
        // directions. For example, a 270x270 thumbnail over a 1080x1920 layout gives max(0.25,
        // 0.14) = 0.25.
        float scale = Math.max((float) thumbRect.width() / getWidth(), (float) thumbRect.height() / getHeight());
        // Moves the layout's centre onto the thumbnail's centre. By default the view scales around
        // its own centre, so the translation and the scale combine without any pivot correction.
        float dx = thumbRect.exactCenterX() - (location[0] + getWidth() / 2f);
        float dy = thumbRect.exactCenterY() - (location[1] + getHeight() / 2f);
        return new float[]{scale, dx, dy, 0f};
    }

    private float[] currentState() {
        // Alpha is not read back; the current state always starts at full 255.
        return new float[]{getScaleX(), getTranslationX(), getTranslationY(), 255f};
    }

    private void apply(float scale, float dx, float dy, int alpha) {
        setScaleX(scale);
        setScaleY(scale);
        setTranslationX(dx);
        setTranslationY(dy);
        if (alphaChangeListener != null) {
            // The alpha listener always receives a value within 0 to 255.
            alphaChangeListener.onAlphaChanged(Math.max(0, Math.min(255, alpha)));
        }
    }

    private boolean canDrag() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        // A drag needs dragging enabled, the content fully shown, and, when the first child is a
        // PhotoView, that picture not zoomed, because a zoomed picture pans instead.
        return dragEnabled && status == Status.STATE_NORMAL && !(child instanceof PhotoView && !((PhotoView) child).isDefaultScale());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Multi-touch is never intercepted, so pinch gestures reach the PhotoView.
        if (!canDrag() || ev.getPointerCount() > 1) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                // Only a mostly vertical move beyond the slop is taken from the child. For
                // example, with a slop of 24, dy = 30 and dx = 10 starts a drag, while dy = 30 and
                // dx = 40 leaves the event with the child or the pager.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getRawX() - downX)) {
                    startDrag();
                    return true;
                }
                break;
        }
        return false;
    }

    private void startDrag() {
        dragging = true;
        status = Status.STATE_MOVE;
        if (dragListener != null) {
            dragListener.onDragStart();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            // A down that no child consumed comes here directly. Returning true claims the
            // gesture, so the following moves arrive here as well.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && canDrag()) {
                downX = event.getRawX();
                downY = event.getRawY();
                return true;
            }
            // On this path only the vertical distance is compared with the slop; the horizontal
            // movement is not checked.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && canDrag() && Math.abs(event.getRawY() - downY) > touchSlop) {
                startDrag();
            } else {
                return super.onTouchEvent(event);
            }
        }
        float dx = event.getRawX() - downX;
        float dy = event.getRawY() - downY;
        // Progress is the vertical distance as a fraction of the layout height, capped at 1;
        // Math.max(1, ...) avoids a division by zero. Example: height 2000 and dy = 500 give 0.25,
        // so scale 0.875 and alpha (int) 191.25 = 191.
        float progress = Math.min(1f, Math.abs(dy) / Math.max(1, getHeight()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger on both axes while it shrinks and the background
                // fades.
                apply(1f - progress * 0.5f, dx, dy, (int) (255 * (1f - progress)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (dragListener != null) {
                    dragListener.onDragEnd();
                }
                // With sensitivity 0.5 and height 2000, a release more than 1000 px up or down
                // closes the preview. Without a transform-out listener the content always springs
                // back.
                if (progress > sensitivity && transformOutListener != null) {
                    // status leaves STATE_MOVE before the listener runs.
                    status = Status.STATE_NORMAL;
                    transformOutListener.onTransformOut();
                } else {
                    // Springs back to full size. STATE_IN as the target makes finish set
                    // STATE_NORMAL again; with a null listener nobody is notified.
                    runTransform(currentState(), new float[]{1f, 0f, 0f, 255f}, Status.STATE_IN, null);
                }
                return true;
        }
        // Any other action during a drag is consumed as well, so it never reaches the children.
        return true;
    }
}
