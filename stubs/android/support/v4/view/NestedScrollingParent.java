// Stand-in for the Android support library class of this name, which SmartRefreshLayout 2.x (as Maven Central
// serves it) is compiled against; the support AARs clash with AndroidX in aapt, so this maps it onto its AndroidX successor.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
