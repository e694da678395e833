/*
 * Gives each RecyclerView item a gap on its right, at its bottom or both, sized from the theme's
 * android:listDivider drawable, and paints that drawable into the gaps beneath the items. The mode
 * chosen in the constructor decides which gaps exist, in both getItemOffsets and onDraw.
 */
package com.draririo.app.binding.viewadapter.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider below (VERTICAL), to the right of (HORIZONTAL) or around (BOTH) each item, drawn with
 * the theme's list divider.
 */
public class DividerLine extends RecyclerView.ItemDecoration {
    public enum LineDrawMode {HORIZONTAL, VERTICAL, BOTH}

    private final Drawable divider;
    private final LineDrawMode mode;

    public DividerLine(Context context, LineDrawMode mode) {
        // Reads the list divider attribute from the context's theme; the TypedArray is recycled as
        // soon as the drawable has been taken from it.
        android.content.res.TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.mode = mode;
    }

    /**
     * Gap thickness in pixels, never below 1: a missing divider or one with no intrinsic height
     * (-1) gives 1, and a divider 2 px high gives 2.
     */
    private int size() {
        return divider == null ? 1 : Math.max(1, divider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int size = size();
        // Example with size 2: VERTICAL reserves (0,0,0,2), HORIZONTAL (0,0,2,0) and BOTH
        // (0,0,2,2).
        outRect.set(0, 0, mode != LineDrawMode.VERTICAL ? size : 0, mode != LineDrawMode.HORIZONTAL ? size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a divider the gaps are still reserved but stay empty.
        if (divider == null) {
            return;
        }
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mode != LineDrawMode.HORIZONTAL) {
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size);
                divider.draw(c);
            }
            if (mode != LineDrawMode.VERTICAL) {
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
                divider.draw(c);
            }
        }
    }
}
