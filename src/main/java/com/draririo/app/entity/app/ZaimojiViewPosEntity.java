package com.draririo.app.entity.app;

import android.graphics.drawable.Drawable;

import com.draririo.app.entity.BaseEntity;

/**
 * Where a pressed ZAImoji sits on screen (its centre, in window pixels) and its picture, so that
 * the flying copies start from it.
 */
public class ZaimojiViewPosEntity extends BaseEntity {
    private float x;
    private float y;
    private Drawable drawable;

    public ZaimojiViewPosEntity(float x, float y, Drawable drawable) {
        this.x = x;
        this.y = y;
        this.drawable = drawable;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
