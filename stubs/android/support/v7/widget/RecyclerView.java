// Stand-in for the Android support library class of this name, which SmartRefreshLayout 2.x (as Maven Central
// serves it) is compiled against; the support AARs clash with AndroidX in aapt, so this maps it onto its AndroidX successor.
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
