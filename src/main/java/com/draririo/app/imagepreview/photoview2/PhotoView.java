/*
 * Shows one picture fitted and centred in the view, and lets the user zoom it between 1x and 3x by
 * pinch or double tap and pan it while zoomed. A single tap goes to the tap listener. The image
 * matrix has two parts. baseMatrix is the fit-centre transform, rebuilt whenever the drawable or
 * the view size changes. zoomMatrix collects the user's scaling and panning on top of it.
 * applyMatrix joins the two into drawMatrix and sets it on the view, so every change to either
 * matrix must be followed by applyMatrix.
 */
package com.draririo.app.imagepreview.photoview2;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that fits its picture in the centre and can be zoomed (pinch or double tap, 1x to 3x)
 * and panned while zoomed. A single tap is reported to the OnViewTapListener.
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Maps the drawable onto its fitted, centred place in view coordinates. zoomMatrix is
     * concatenated after it, so zoom and pan act in view coordinates around the finger position.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Total zoom over the fitted size. zoomBy keeps it within 1 to MAX_SCALE, and a value of 1
     * goes together with an identity zoomMatrix.
     */
    private float scale = 1f;
    private PhotoViewAttacher.OnViewTapListener onViewTapListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only with the MATRIX scale type does the view draw through the matrix set in
        // applyMatrix.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles the zoom. At the fitted size the factor is 2 / 1 = 2, so the
                // picture zooms to 2x around the tap. At 2.5x the factor is 1 / 2.5 = 0.4, which
                // brings the scale to 1, and zoomBy then resets the zoom fully.
                zoomBy((isDefaultScale() ? DOUBLE_TAP_SCALE : 1f) / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At the fitted size the scroll is not consumed, so the gesture stays available to
                // the parent.
                if (isDefaultScale()) {
                    return false;
                }
                // distanceX and distanceY are the previous minus the current finger position, so
                // negating them moves the picture with the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        onViewTapListener = listener;
    }

    /**
     * True while the picture is shown at its fitted size (not zoomed in).
     */
    public boolean isDefaultScale() {
        // The 0.01 margin absorbs float rounding after pinches that end close to 1x.
        return scale <= 1.01f;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamps the new total to 1 to 3 and recomputes the factor actually applied. For example,
        // at 2.5x a pinch factor of 1.5 aims at 3.75, which is clamped to 3, so the applied factor
        // becomes 3 / 2.5 = 1.2.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = target / scale;
        scale = target;
        // Back at the fitted size, the accumulated pan is dropped as well, so the picture snaps to
        // the centre instead of staying offset.
        if (isDefaultScale()) {
            zoomMatrix.reset();
            scale = 1f;
        } else {
            zoomMatrix.postScale(factor, factor, focusX, focusY);
        }
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        if (!isDefaultScale() && getParent() != null) {
            // While zoomed the picture pans instead of the pager or the drag-to-close layout.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Falls back to the default handling only when neither detector consumed the event.
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture always starts unzoomed.
        scale = 1f;
        zoomMatrix.reset();
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so it is recomputed on every resize.
        fitCenter();
    }

    private void fitCenter() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout the size is 0, and some drawables report no intrinsic size. In those cases
        // baseMatrix stays identity and nothing is scaled.
        if (drawable != null && viewWidth > 0 && viewHeight > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // Example: a 1080x1920 content area and a 2000x1000 picture give min(0.54, 1.92) =
            // 0.54. The picture is drawn 1080x540 and shifted down by (1920 - 540) / 2 = 690.
            float fit = Math.min((float) viewWidth / drawable.getIntrinsicWidth(), (float) viewHeight / drawable.getIntrinsicHeight());
            baseMatrix.postScale(fit, fit);
            baseMatrix.postTranslate((viewWidth - drawable.getIntrinsicWidth() * fit) / 2f, (viewHeight - drawable.getIntrinsicHeight() * fit) / 2f);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }
}
