// Stand-in for the Android support library (com.android.support, not served here), which the
// SmartRefreshLayout v2 kernel (io.github.scwang90 2.1.0) is built against: the nested-scrolling
// parent helper, done by androidx's.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public class NestedScrollingParentHelper {
    private final androidx.core.view.NestedScrollingParentHelper helper;

    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        helper = new androidx.core.view.NestedScrollingParentHelper(viewGroup);
    }

    public void onNestedScrollAccepted(View child, View target, int axes) { helper.onNestedScrollAccepted(child, target, axes); }
    public void onStopNestedScroll(View target) { helper.onStopNestedScroll(target); }
    public int getNestedScrollAxes() { return helper.getNestedScrollAxes(); }
}
