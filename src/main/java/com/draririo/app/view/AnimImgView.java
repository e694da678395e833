/*
 * Image view that loads one view animation when built, from the anim_res_Id attribute or
 * R.anim.anim_img by default, and lets callers start it with playAnimation and cancel it with
 * stopAnimation.
 */
package com.draririo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.draririo.app.R;

public class AnimImgView extends ImageView {
    public Animation animation;

    public AnimImgView(Context context) {
        this(context, null);
    }

    public AnimImgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimImgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimImgView);
        // The fallback resource applies when the layout omits the attribute, so the field is set
        // at construction; the null check in playAnimation only matters if a caller later clears
        // it.
        int resId = typedArray.getResourceId(R.styleable.AnimImgView_anim_res_Id, R.anim.anim_img);
        animation = AnimationUtils.loadAnimation(context, resId);
        typedArray.recycle();
    }

    public void playAnimation() {
        if (animation != null) {
            startAnimation(animation);
        }
    }

    public void stopAnimation() {
        clearAnimation();
    }
}
