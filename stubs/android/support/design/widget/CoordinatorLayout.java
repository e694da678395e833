// Stand-in for the Android support library class of this name, which SmartRefreshLayout 2.x (as Maven Central
// serves it) is compiled against; the support AARs clash with AndroidX in aapt, so this maps it onto its AndroidX successor.
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
