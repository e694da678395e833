/*
 * Returns a loaded image through an array the caller supplies: when the bitmap arrives it is
 * scaled to the dimensions in the options, and the caller reads the result from slot zero
 * afterwards.
 */
package com.jd.ad.sdk.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jd.ad.sdk.image.ImageOptions;
import com.jd.ad.sdk.target.ResourceTarget;

/**
 * Resizes the loaded bitmap to the given options and stores it in the first slot of the array.
 */
public class BitmapTarget extends ResourceTarget<Bitmap> {

    public final ImageOptions options;
    /**
     * Shared with the caller, who must pass an array of length one or more, or onResourceReady
     * throws ArrayIndexOutOfBoundsException.
     */
    public final Bitmap[] bitmaps;

    public BitmapTarget(Defaults defaults, ImageOptions options, Bitmap[] bitmaps) {
        this.options = options;
        this.bitmaps = bitmaps;
    }


    /**
     * Placeholders are ignored, so the array is left as it was while loading starts or is cleared.
     */
    @Override public void onLoadStarted(@Nullable Drawable placeholder) {

    }

    @Override public void onResourceReady(@NonNull Bitmap resource,
            @Nullable com.jd.ad.sdk.transition.Transition<? super Bitmap> transition) {
        // Scaling happens before the store, so slot zero receives only the resized bitmap, never
        // the original.
        resource = BitmapUtils.resize(resource, options.width, options.height);
        bitmaps[0] = resource;
    }

    @Override public void onLoadCleared(@Nullable Drawable placeholder) {

    }


}
