// Stand-in for the Android support library (com.android.support, not served here), which the
// SmartRefreshLayout v2 kernel (io.github.scwang90 2.1.0) is built against: its content checks test
// for the support NestedScrollView with instanceof and fling it.
package android.support.v4.widget;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NestedScrollView extends FrameLayout {
    public NestedScrollView(Context context) {
        super(context);
    }

    public abstract void fling(int velocityY);
}
