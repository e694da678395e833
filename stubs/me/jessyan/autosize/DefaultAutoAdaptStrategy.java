// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): screens are scaled to the design
// width unless they implement CancelAdapt.
package me.jessyan.autosize;

import android.app.Activity;

import me.jessyan.autosize.internal.CancelAdapt;

public class DefaultAutoAdaptStrategy {
    public void applyAdapt(Object target, Activity activity) {
        if (target instanceof CancelAdapt) {
            AutoSize.cancelAdapt(activity);
            return;
        }
        AutoSize.autoConvertDensityBaseOnWidth(activity, AutoSizeConfig.getInstance().getDesignWidthInDp());
    }
}
