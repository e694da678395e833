// Stand-in for noober's BackgroundLibrary (com.noober.background, not served): builds a solid
// shape with per-corner radii.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {

    public static class Builder {
        private float topLeft, topRight, bottomLeft, bottomRight;
        private int solidColor;

        public Builder setCornersRadius(float bottomLeftRadius, float bottomRightRadius, float topLeftRadius, float topRightRadius) {
            bottomLeft = bottomLeftRadius;
            bottomRight = bottomRightRadius;
            topLeft = topLeftRadius;
            topRight = topRightRadius;
            return this;
        }

        public Builder setCornersRadius(float radius) {
            return setCornersRadius(radius, radius, radius, radius);
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        /**
         * Only a solid rectangle with corner radii is built; without a setSolidColor call the
         * colour stays 0, which is fully transparent.
         */
        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(solidColor);
            drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                    bottomRight, bottomRight, bottomLeft, bottomLeft});
            return drawable;
        }
    }
}
