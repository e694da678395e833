/*
 * Collects preview options as extras on one Intent, then starts a preview activity from the given
 * Activity. Each setter writes a keyed extra and returns the builder for chaining. start picks the
 * activity class, launches it with no transition and drops the builder's references, so a builder
 * serves a single launch.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.draririo.app.imagepreview.GPreviewActivity;
import com.draririo.app.imagepreview.wight.BasePhotoFragment;

public final class GPreviewBuilder {
    public Activity activity;
    public Intent intent;
    public Class targetClass;

    public GPreviewBuilder(@NonNull Activity activity) {
        this.activity = activity;
        this.intent = new Intent();
    }

    public static GPreviewBuilder from(@NonNull Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public static GPreviewBuilder fromFragment(@NonNull Fragment fragment) {
        return new GPreviewBuilder(fragment.getActivity());
    }

    public GPreviewBuilder setBounds(Rect rect) {
        this.intent.putExtra("bounds", rect);
        return this;
    }

    public GPreviewBuilder setPosition(int position) {
        this.intent.putExtra("position", position);
        return this;
    }

    public GPreviewBuilder setDrag(boolean isDrag) {
        this.intent.putExtra("isDrag", isDrag);
        return this;
    }

    /**
     * Writes the same isDrag key as setDrag, so whichever of the two is called last wins.
     */
    public GPreviewBuilder setDragWithSensitivity(boolean isDrag, float sensitivity) {
        this.intent.putExtra("isDrag", isDrag);
        this.intent.putExtra("sensitivity", sensitivity);
        return this;
    }

    public GPreviewBuilder setDuration(int duration) {
        this.intent.putExtra("duration", duration);
        return this;
    }

    public GPreviewBuilder setImMessage(IMMessage message) {
        this.intent.putExtra("immessage", message);
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean isSingleFling) {
        this.intent.putExtra("isSingleFling", isSingleFling);
        return this;
    }

    public GPreviewBuilder setClassName(@NonNull Class<? extends BasePhotoFragment> cls) {
        this.intent.putExtra("className", cls);
        return this;
    }

    /**
     * The class is also kept in targetClass because start sets the intent's class again; without
     * it, start would fall back to GPreviewActivity.
     */
    public GPreviewBuilder setTargetClass(@NonNull Class cls) {
        this.targetClass = cls;
        this.intent.setClass(this.activity, cls);
        return this;
    }

    public void start() {
        Class cls = this.targetClass;
        if (cls == null) {
            this.intent.setClass(this.activity, GPreviewActivity.class);
        } else {
            this.intent.setClass(this.activity, cls);
        }
        this.activity.startActivity(this.intent);
        // Passing 0 and 0 turns off the enter and exit animations for this switch.
        this.activity.overridePendingTransition(0, 0);
        // With both fields cleared, any later setter or start call on this builder throws
        // NullPointerException.
        this.activity = null;
        this.intent = null;
    }
}
