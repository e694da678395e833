package com.draririo.app.imagepreview.photoview2;

import android.view.View;

/**
 * Callbacks of {@link PhotoView}.
 */
public class PhotoViewAttacher {

    /**
     * A single tap on the view; x and y are the tap position in the view.
     */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
