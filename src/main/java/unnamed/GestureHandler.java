/*
 * Contract for a touch handler that consumes MotionEvents and reports recognised gestures to the
 * GestureListener it is given.
 */
package unnamed;

import android.view.MotionEvent;

// 触摸手势处理接口：处理触摸事件并分发手势回调
public interface GestureHandler {
    // 处理收到的MotionEvent触摸事件
    boolean onTouchEvent(MotionEvent event);

    // 设置收到的手势会通过callback触发该对象提供的回调方法
    void setOnGestureListener(GestureListener listener);

    boolean isDragging();

    boolean isScaling();
}
