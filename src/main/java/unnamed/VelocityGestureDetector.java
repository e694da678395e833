/*
 * Adds velocity tracking and deferred stopping to a BaseGestureDetector. startVelocityTracking
 * marks the gesture active and obtains a VelocityTracker. analyzeEvent feeds it each event and
 * stops tracking on cancel, or when fewer pointers than required remain after an up event.
 * Stopping records the final velocity in pixels per second in velocityX and velocityY, then
 * recycles the tracker and resets. deferEnd and setEnabled(false) postpone the stop until the next
 * event.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.mapbox.android.gestures.AndroidGesturesManager;

import java.util.Set;

@UiThread
public abstract class VelocityGestureDetector<L> extends BaseGestureDetector<L> {
    /**
     * Filled by the subclass's createPointerIds during field initialisation, which runs before the
     * subclass's own fields are assigned.
     */
    public final Set<Integer> pointerIds = createPointerIds();
    public VelocityTracker velocityTracker;
    public boolean active;
    public boolean endPending;
    public float velocityX;
    public float velocityY;

    public VelocityGestureDetector(Context context, AndroidGesturesManager androidGesturesManager) {
        super(context, androidGesturesManager);
    }

    public void startVelocityTracking() {
        active = true;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    public void stopVelocityTracking() {
        active = false;
        if (velocityTracker != null) {
            // The values stay readable after the tracker is recycled, until the next stop
            // overwrites them.
            velocityTracker.computeCurrentVelocity(1000); /* 1000 - interval in ms */
            velocityX = velocityTracker.getXVelocity();
            velocityY = velocityTracker.getYVelocity();

            velocityTracker.recycle();
            velocityTracker = null;
        }

        reset();
    }

    public Set<Integer> getPointerIds() {
        return pointerIds;
    }

    /**
     * Marks an active gesture to be stopped on the next motion event
     */
    public void deferEnd() {
        if (isActive()) {
            endPending = true;
        }
    }

    public boolean isActive() {
        return active;
    }

    @NonNull
    public abstract Set<Integer> createPointerIds();

    @Override
    public boolean analyzeEvent(@NonNull MotionEvent motionEvent) {
        int action = motionEvent.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL) {
            reset();
        }

        // A stop requested since the last event is applied before this event is recorded, so the
        // tracker never sees it.
        if (endPending) {
            endPending = false;
            reset();
            stopVelocityTracking();
        }

        if (velocityTracker != null) {
            velocityTracker.addMovement(getCurrentEvent());
        }

        boolean handled = super.analyzeEvent(motionEvent);

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Example: with two required pointers, if one id remains after the base class has
                // handled a pointer up, an active gesture stops and the event is reported as
                // handled.
                if (pointerIdList.size() < getRequiredPointersCount()) {
                    if (active) {
                        stopVelocityTracking();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (active) {
                    stopVelocityTracking();
                    return true;
                }
                break;
        }
        return handled;
    }

    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);

        // Disabling defers the stop to the next event instead of stopping now; an inactive
        // detector is left unchanged.
        if (!enable) {
            deferEnd();
        }
    }
}
