// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): sets each activity's density so
// that the screen is as wide, in dp, as the layouts were designed for; the adapt strategy runs as
// every activity is created.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Scales one activity's DisplayMetrics so that screen width in pixels over the design width in dp
 * becomes its density. For example, 1080 px over 360 dp gives 3.0 and densityDpi 480, and
 * scaledDensity keeps the system's ratio to density.
 */
public class AutoSize {

    public static void initCompatMultiProcess(Context context) {
        Application application = (Application) context.getApplicationContext();
        AutoSizeConfig.getInstance().init(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                if (!AutoSizeConfig.getInstance().isStop()) {
                    AutoSizeConfig.getInstance().getAutoAdaptStrategy().applyAdapt(activity, activity);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void autoConvertDensityBaseOnWidth(Activity activity, float designWidthInDp) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.getScreenWidth() <= 0 || designWidthInDp <= 0) {
            return;
        }
        float density = config.getScreenWidth() / designWidthInDp;
        float scaledDensity = density * (config.getInitScaledDensity() / config.getInitDensity());
        setDensity(activity.getResources().getDisplayMetrics(), density, scaledDensity, (int) (density * 160));
    }

    static void cancelAdapt(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.getInitDensity() > 0) {
            setDensity(activity.getResources().getDisplayMetrics(), config.getInitDensity(),
                    config.getInitScaledDensity(), config.getInitDensityDpi());
        }
    }

    private static void setDensity(DisplayMetrics metrics, float density, float scaledDensity, int densityDpi) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = densityDpi;
    }
}
