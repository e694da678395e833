// Stand-in for EasyWindow (com.hjq.window, not served): a floating view shown in its activity's
// window for a while (a PopupWindow), at a gravity and offset, closed on time or by cancel().
package com.hjq.window;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyWindow<X extends EasyWindow<?>> {

    public interface OnClickListener<V extends View> {
        void onClick(EasyWindow<?> easyWindow, V view);
    }

    private final Activity activity;
    private final PopupWindow popup;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View contentView;
    private int duration;
    private int gravity;
    private int yOffset;
    private float dimAmount;

    public EasyWindow(Activity activity) {
        this.activity = activity;
        this.popup = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @SuppressWarnings("unchecked")
    private X self() {
        return (X) this;
    }

    public X setContentView(View view) {
        contentView = view;
        popup.setContentView(view);
        return self();
    }

    public X setDuration(int millis) {
        duration = millis;
        return self();
    }

    public X setGravity(int gravity) {
        this.gravity = gravity;
        return self();
    }

    public X setYOffset(int yOffset) {
        this.yOffset = yOffset;
        return self();
    }

    public X setAnimStyle(int style) {
        popup.setAnimationStyle(style);
        return self();
    }

    public X setOutsideTouchable(boolean touchable) {
        popup.setOutsideTouchable(touchable);
        return self();
    }

    /**
     * The amount is only stored and never applied in this stub, while EasyWindow dims what lies
     * behind the window by it.
     */
    public X setBackgroundDimAmount(float amount) {
        dimAmount = amount;
        return self();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public X setOnClickListener(final OnClickListener listener) {
        if (contentView != null) {
            contentView.setOnClickListener(v -> listener.onClick(EasyWindow.this, v));
        }
        return self();
    }

    public void show() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        View anchor = activity.getWindow().getDecorView();
        anchor.post(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                popup.showAtLocation(anchor, gravity, 0, yOffset);
            }
        });
        if (duration > 0) {
            handler.postDelayed(this::cancel, duration);
        }
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
