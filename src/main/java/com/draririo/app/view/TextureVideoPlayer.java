/*
 * Texture view that measures itself to the video's aspect ratio within what its parent allows.
 * setVideoSize and setRotation request a new layout only when the value actually changes, and
 * onMeasure then fits videoWidth by videoHeight to the specs. Until both values are above zero, it
 * falls back to default sizing.
 */
package com.draririo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.view.View;

public class TextureVideoPlayer extends TextureView {
    public static final String TAG = "JZResizeTextureView";

    public int videoWidth = 0;
    public int videoHeight = 0;

    public TextureVideoPlayer(Context context) {
        super(context);
    }

    public TextureVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(int width, int height) {
        if (videoWidth != width || videoHeight != height) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i(TAG, "onMeasure  [" + this.hashCode() + "] ");
        int widthMeasureSpecTmp = widthMeasureSpec;
        int heightMeasureSpecTmp = heightMeasureSpec;
        int rotation = (int) getRotation();
        int width = this.videoWidth;
        int height = this.videoHeight;
        ((View) this.getParent()).getMeasuredHeight();
        ((View) this.getParent()).getMeasuredWidth();
        // At 90 or 270 degrees the content is turned sideways, so the specs are swapped to measure
        // against the rotated box.
        if (rotation == 90 || rotation == 270) {
            widthMeasureSpecTmp = heightMeasureSpec;
            heightMeasureSpecTmp = widthMeasureSpec;
        }

        // These stand as the result when no video size is set, and for any side that a branch
        // below leaves unchanged.
        int width2 = getDefaultSize(width, widthMeasureSpecTmp);
        int height2 = getDefaultSize(height, heightMeasureSpecTmp);
        if (width > 0 && height > 0) {
            int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpecTmp);
            int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpecTmp);
            int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpecTmp);
            height2 = View.MeasureSpec.getSize(heightMeasureSpecTmp);
            int ratioHeight;
            // Cross-multiplying compares ratios without division: a 1920x1080 video in 1080x1080
            // specs gives 1920*1080 > 1080*1080, so the height shrinks to 1080*1080/1920 = 607.
            if (widthSpecMode == 1073741824 && heightSpecMode == View.MeasureSpec.EXACTLY) {
                ratioHeight = width * height2;
                int rateWidth = widthSpecSize * height;
                if (ratioHeight < rateWidth) {
                    width2 = ratioHeight / height;
                } else if (ratioHeight > rateWidth) {
                    height2 = rateWidth / width;
                }
            } else if (widthSpecMode == 1073741824) {
                // The height follows the spec width at the video ratio, for example 607 for 1080
                // wide; if the height mode caps it lower, the width shrinks instead.
                ratioHeight = widthSpecSize * height / width;
                if (heightSpecMode == Integer.MIN_VALUE && ratioHeight > height2) {
                    width2 = width * height2 / height;
                } else {
                    height2 = ratioHeight;
                }
            } else if (heightSpecMode == 1073741824) {
                // Mirror case: the width follows the spec height unless the width mode caps it, in
                // which case the width takes the spec size and the height shrinks to match.
                int ratioWidth = height2 * width / height;
                if (widthSpecMode == Integer.MIN_VALUE && ratioWidth > widthSpecSize) {
                    height2 = height * widthSpecSize / width;
                    width2 = widthSpecSize;
                } else {
                    width2 = ratioWidth;
                }
            } else {
                // Starts from the video's own size and shrinks each side to its spec size only
                // when that mode caps it and the video is larger, keeping the ratio.
                int heightSpecSize = width;
                ratioHeight = height;
                if (heightSpecMode == Integer.MIN_VALUE && height > height2) {
                    heightSpecSize = height2 * width / height;
                } else {
                    height2 = ratioHeight;
                }

                if (widthSpecMode == Integer.MIN_VALUE && heightSpecSize > widthSpecSize) {
                    height2 = height * widthSpecSize / width;
                    width2 = widthSpecSize;
                } else {
                    width2 = heightSpecSize;
                }
            }
        }

        setMeasuredDimension(width2, height2);
    }

    @Override
    public void setRotation(float rotation) {
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }
}
