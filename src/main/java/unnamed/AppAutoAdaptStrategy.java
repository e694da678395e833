/*
 * Picks how AutoSize scales screen density for each activity. An activity whose class lies in the
 * app's own package, on a screen whose smallest width is at least 600dp, has its density converted
 * against a width: the larger of the design width and the real screen width in dp. Every other
 * activity, and any target marked CancelAdapt, falls back to the default strategy.
 */
package unnamed;

import android.app.Activity;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.DefaultAutoAdaptStrategy;
import me.jessyan.autosize.internal.CancelAdapt;

public class AppAutoAdaptStrategy extends DefaultAutoAdaptStrategy {
    public static final String appPackage = "com.draririo.app.";

    public final float computeTargetDensity() {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        float initialDensity = config.getInitDensity();
        if (initialDensity <= 0f) {
            return config.getDesignWidthInDp();
        }

        // Example: on a 1600px-wide screen with initial density 2.0, the real width is 800dp, so
        // with a 360dp design width 800 is used.
        return Math.max(config.getDesignWidthInDp(), config.getScreenWidth() / initialDensity);
    }

    @Override
    public void applyAdapt(Object target, Activity activity) {
        if (shouldUseWidthAdapt(target, activity)) {
            AutoSize.autoConvertDensityBaseOnWidth(activity, computeTargetDensity());
            return;
        }
        super.applyAdapt(target, activity);
    }

    public final boolean shouldUseWidthAdapt(Object target, Activity activity) {
        if (activity == null || target instanceof CancelAdapt) {
            return false;
        }

        if (!activity.getClass().getName().startsWith(appPackage)) {
            return false;
        }

        return activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
