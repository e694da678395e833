package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * The system bars of the app's screens: content drawn under a transparent status bar with dark
 * icons, the navigation bar's inset kept clear below the bottom actions, and full screen.
 */
public class StatusBarUtils {

    public static void initStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(true);
    }

    /** A transparent navigation bar with dark icons; fitInsets keeps content out from under it. */
    public static void initNavigationBar(Activity activity, boolean fitInsets) {
        activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightNavigationBars(true);
        if (fitInsets) {
            View content = activity.findViewById(android.R.id.content);
            ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(0, 0, 0, bars.bottom);
                return insets;
            });
        }
    }

    /**
     * The bottom action bar keeps its own padding plus the navigation bar's height; the scroll
     * area above it (if any) ends where the bar begins.
     */
    public static void fitBottomInset(Activity activity, final View bottomContainer, final View scrollRoot) {
        final int bottomPadding = bottomContainer.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(bottomContainer, (v, insets) -> {
            int inset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottomPadding + inset);
            if (scrollRoot != null) {
                v.post(() -> scrollRoot.setPadding(scrollRoot.getPaddingLeft(), scrollRoot.getPaddingTop(),
                        scrollRoot.getPaddingRight(), v.getHeight()));
            }
            return insets;
        });
        ViewCompat.requestApplyInsets(bottomContainer);
    }

    public static void enterFullscreen(Activity activity) {
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView());
        controller.hide(WindowInsetsCompat.Type.systemBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static void exitFullscreen(Activity activity) {
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                .show(WindowInsetsCompat.Type.systemBars());
    }
}
