// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): the design width the screens
// are laid out against (manifest meta-data "design_width_in_dp"; without it nothing is scaled),
// the device's own density, the adapt strategy, and stopping adaptation for one activity while a
// dialog shows.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private Application application;
    private float initDensity = -1;
    private float initScaledDensity = -1;
    private int initDensityDpi;
    private int screenWidth;
    private int designWidthInDp;
    private boolean stop;
    private DefaultAutoAdaptStrategy autoAdaptStrategy = new DefaultAutoAdaptStrategy();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    AutoSizeConfig init(Application application) {
        this.application = application;
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        initDensity = metrics.density;
        initScaledDensity = metrics.scaledDensity;
        initDensityDpi = metrics.densityDpi;
        screenWidth = metrics.widthPixels;
        try {
            ApplicationInfo info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.containsKey("design_width_in_dp")) {
                designWidthInDp = info.metaData.getInt("design_width_in_dp");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return this;
    }

    public float getInitDensity() {
        return initDensity;
    }

    float getInitScaledDensity() {
        return initScaledDensity;
    }

    int getInitDensityDpi() {
        return initDensityDpi;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getDesignWidthInDp() {
        return designWidthInDp;
    }

    public DefaultAutoAdaptStrategy getAutoAdaptStrategy() {
        return autoAdaptStrategy;
    }

    public AutoSizeConfig setAutoAdaptStrategy(DefaultAutoAdaptStrategy strategy) {
        autoAdaptStrategy = strategy;
        return this;
    }

    public boolean isStop() {
        return stop;
    }

    /** Gives the activity the system density back and stops adapting until restart(). */
    public void stop(Activity activity) {
        stop = true;
        AutoSize.cancelAdapt(activity);
    }

    public void restart() {
        stop = false;
    }
}
