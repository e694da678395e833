// Stand-in for the Android support library (com.android.support, not served here), which the
// SmartRefreshLayout v2 kernel (io.github.scwang90 2.1.0) is built against: view helpers, done by
// androidx's ViewCompat.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}
