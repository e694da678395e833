// Stand-in for the Android support library (com.android.support, not served here), which the
// SmartRefreshLayout v2 kernel (io.github.scwang90 2.1.0) is built against: the nested-scrolling
// child helper, done by androidx's.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper {
    private final androidx.core.view.NestedScrollingChildHelper helper;

    public NestedScrollingChildHelper(View view) {
        helper = new androidx.core.view.NestedScrollingChildHelper(view);
    }

    public void setNestedScrollingEnabled(boolean enabled) { helper.setNestedScrollingEnabled(enabled); }
    public boolean isNestedScrollingEnabled() { return helper.isNestedScrollingEnabled(); }
    public boolean startNestedScroll(int axes) { return helper.startNestedScroll(axes); }
    public void stopNestedScroll() { helper.stopNestedScroll(); }
    public boolean hasNestedScrollingParent() { return helper.hasNestedScrollingParent(); }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return helper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return helper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
