/*
 * Clips an image view to a rounded rectangle through the view outline. getOutline reads radius and
 * roundAsCircle each time it runs, so the setters call invalidateOutline to have the shape
 * rebuilt.
 */
package com.draririo.app.view.rclayout;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image clipped to rounded corners (radius 0: square; setRoundAsCircle: a circle).
 */
public class RCImageView extends AppCompatImageView {
    private float radius;
    private boolean roundAsCircle;

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The circle radius is half the shorter side. A 100×80 view gets radius 40, which
                // is a pill rather than a circle unless the view is square.
                float r = roundAsCircle ? Math.min(view.getWidth(), view.getHeight()) / 2f : radius;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), r);
            }
        });
        // Without this the outline would only shape the shadow, not clip the drawn image.
        setClipToOutline(true);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidateOutline();
    }

    public void setRoundAsCircle(boolean roundAsCircle) {
        this.roundAsCircle = roundAsCircle;
        invalidateOutline();
    }
}
