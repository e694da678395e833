/*
 * Image view that paints its drawable as a rounded rectangle filling the whole view. Each onDraw
 * turns the drawable into a bitmap, wraps it in a new shader with one uniform scale so the image
 * covers the view, and draws a rounded rect with the radius from custom_radius, or 8 dp by
 * default.
 */
package com.draririo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.draririo.app.R;

import unnamed.UiUtils;

public class RoundImageView extends ImageView {
    public BitmapShader shader;
    public Paint paint;
    public Matrix shaderMatrix;
    public int radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = UiUtils.dp2px(8f);
        shaderMatrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        radius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_custom_radius, radius);
        typedArray.recycle();
    }

    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables that are not bitmaps are rendered into a new ARGB bitmap; when one reports no
        // intrinsic size, the view's own width or height is used instead.
        int width = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        Bitmap bitmap = toBitmap(getDrawable());
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scaleX = 1f;
        float scaleY = 1f;
        if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            scaleX = (1f * getWidth()) / bitmap.getWidth();
            scaleY = (1f * getHeight()) / bitmap.getHeight();
            // Using the larger factor on both axes makes the image cover the view, with any
            // overflow cropped at the right or bottom. For example, a 200x100 bitmap in a 100x100
            // view scales by max(0.5, 1) = 1, so the right half is cut off.
            scaleX = Math.max(scaleX, scaleY);
            scaleY = scaleX;
        }
        shaderMatrix.setScale(scaleX, scaleY);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
        RectF rectF = new RectF(0f, 0f, getWidth(), getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }

    /**
     * Only stores the value; the new radius appears at the next redraw, which this method does not
     * request.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }
}
