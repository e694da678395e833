/*
 * Collects preview options as extras on one Intent, under the keys the preview activity reads, and
 * launches that activity. Create it with from or fromFragment, chain setters, then call start
 * last: start sets intent and activity to null, so the builder cannot be used again.
 */
package com.draririo.app.imagepreview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.draririo.app.imagepreview.wight.BasePhotoFragment;

/**
 * 图片预览Intent的封装
 */
public final class ImagePreviewBuilder {
    private Intent intent;
    private Activity activity;

    /**
     * When this stays null, start launches GPreviewActivity.
     */
    private Class targetClass;

    private ImagePreviewBuilder(@NonNull Activity from) {

        this.activity = from;

        intent = new Intent();
    }

    /**
     * 当前图片时候可以拖拽
     *
     * @param drag true 为可拖拽，false为禁止拖拽
     */
    public ImagePreviewBuilder setDragAndSensitivity(boolean drag, float sensitivity) {

        intent.putExtra("isDrag", drag);

        intent.putExtra("sensitivity", sensitivity);

        return this;
    }

    /**
     * Launches with no transition animation; any setter called afterwards would find intent null.
     */
    public void start() {

        if (targetClass == null) {

            intent.setClass(activity, GPreviewActivity.class);
        } else {

            intent.setClass(activity, targetClass);
        }

        activity.startActivity(intent);

        activity.overridePendingTransition(0, 0);

        intent = null;
        activity = null;
    }

    /**
     * Also sets the class on the intent right away, although start sets it again.
     */
    public ImagePreviewBuilder setTargetClass(@NonNull Class targetClass) {

        this.targetClass = targetClass;

        intent.setClass(activity, targetClass);

        return this;
    }

    public static ImagePreviewBuilder from(@NonNull Activity from) {

        return new ImagePreviewBuilder(from);
    }

    /**
     * Uses the fragment's host activity, so the fragment must be attached when this is called.
     */
    public static ImagePreviewBuilder fromFragment(@NonNull Fragment from) {

        return new ImagePreviewBuilder(from.getActivity());
    }

    public ImagePreviewBuilder setBounds(Rect bounds) {

        intent.putExtra("bounds", bounds);

        return this;
    }

    public ImagePreviewBuilder setPosition(int position) {

        intent.putExtra("position", position);

        return this;
    }

    public ImagePreviewBuilder setDrag(boolean isDrag) {

        intent.putExtra("isDrag", isDrag);

        return this;
    }

    public ImagePreviewBuilder setDuration(int duration) {

        intent.putExtra("duration", duration);

        return this;
    }

    public ImagePreviewBuilder setMessage(IMMessage message) {

        intent.putExtra("immessage", message);

        return this;
    }

    /**
     * 只响应一个左右滑动事件
     */
    public ImagePreviewBuilder setSingleFling(boolean single) {

        intent.putExtra("isSingleFling", single);

        return this;
    }

    /**
     * The Class travels as a Serializable extra, and readIntent casts it back.
     */
    public ImagePreviewBuilder setFragmentClass(@NonNull Class<? extends BasePhotoFragment> clz) {

        intent.putExtra("className", clz);

        return this;
    }
}
