// Stand-in for the Android support library (com.android.support, not served here), which the
// SmartRefreshLayout v2 kernel (io.github.scwang90 2.1.0) is built against: a marker of views that scroll
// (only tested with instanceof).
package android.support.v4.view;

public interface ScrollingView {
}
