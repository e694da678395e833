/*
 * Static helpers for the app: pixel, dp and sp conversion, resource and string lookup, screen,
 * status bar and navigation bar sizes, activity and window lookup from a context, and toasts. init
 * must run first, since it stores the application and creates the handler that getAppContext and
 * the posting helpers depend on. Guarded toasts are shown directly on the main thread and
 * otherwise posted through that handler. findContentLayout feeds the bottom-margin helpers, and
 * getContentHeight subtracts that margin from the real screen height.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.FitWindowsLinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.draririo.app.R;
import com.draririo.app.base.ZaiApp;

import java.lang.reflect.Field;
import java.util.Objects;

public class ToastUtil {

    public static Handler handler;
    public static ZaiApp app;
    public static float density;
    public static float scaledDensity;

    /**
     * new Handler() binds to the Looper of the thread calling init, so posted work runs on that
     * thread. density and scaledDensity are snapshots taken here; the conversion methods read the
     * display metrics again on each call.
     */
    public static void init(ZaiApp app) {
        ToastUtil.app = app;
        handler = new Handler();
        Resources resources = getAppContext().getResources();

        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        density = displayMetrics.density;
        scaledDensity = displayMetrics.scaledDensity;
    }

    public static boolean isAppFlagSet(Context context) {
        return ZaiApp.getInstance().isAppInBackground;
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static boolean endsWithHomePage(Context context) {
        ViewGroup viewGroup = findContentLayout(context);
        // A missing content layout or a zero bottom margin gives false; the layout params must be
        // MarginLayoutParams or the cast throws.
        int bm = viewGroup != null ? (((ViewGroup.MarginLayoutParams) viewGroup.getLayoutParams()).bottomMargin) : 0;
        return bm != 0;
    }

    /**
     * handler is null until init runs, so post, postDelayed and removeCallbacks need init first.
     */
    public static void postDelayed(Runnable runnable, long millis) {
        handler.postDelayed(runnable, millis);
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static int px2dp(final int pxValue) {
        float scale = getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: 47 px at density 3.0
        // is 15.67 + 0.5 = 16.17, giving 16.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int px2sp(float pxValue) {
        float fontScale =  getAppContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public static void report(String category, String reason, boolean fatal) {

    }

    /**
     * Walks getBaseContext through nested ContextWrappers until an Activity appears; a chain that
     * ends in a context that is neither returns null.
     */
    public static Activity getActivity(Context context) {
        if (context == null) return null;

        if (context instanceof Activity) {
            return (Activity)context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    public static void setLightStatusBar(Window window, boolean light) {
        View decorView = window.getDecorView();

        // setSystemUiVisibility replaces the whole flag set, so other system UI flags on the decor
        // view are cleared, and light=false clears all of them.
        int option = light ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0;

        decorView.setSystemUiVisibility(option);
    }

    public static void tintSwitch(SwitchCompat switchView) {
        // ColorStateList takes the first state spec that matches, so the checked entry must
        // precede the empty spec that acts as the default; the thumb stays white in both states
        // while the track gets separate checked and unchecked colors.
        ColorStateList csl = new ColorStateList(
            new int[][] {new int[] { android.R.attr.state_checked}, new int[0]},
            new int[] {Color.WHITE, Color.WHITE}
        );
        DrawableCompat.setTintList(switchView.getThumbDrawable(), csl);

        ColorStateList csl2 = new ColorStateList(
            new int[][] {new int[] { android.R.attr.state_checked}, new int[0]},
            new int[] {0xFFFFE61E, 0xFF828282}
        );
        DrawableCompat.setTintList(switchView.getTrackDrawable(), csl2);
    }


    public static void showToast(String message) {
        // Inflated with a null root, so the view has no parent; the text view is given
        // wrap-content params so the toast sizes to the message. Toasts need a thread with a
        // Looper, which is why the guarded variants post off-main-thread calls to handler.
        View view = LayoutInflater.from(getAppContext()).inflate(R.layout.toast_view, null);

        Toast toast = new Toast(getAppContext());
        toast.setView(view);

        TextView tipTV = view.findViewById(R.id.tv_toast);
        tipTV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tipTV.setText(message);
        toast.setGravity(Gravity.CENTER, 0,0);

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToastIfAllowed(String message) {
        // Returns silently when no activity is on the stack, when the app is in the background, or
        // when the message is null or empty.
        if (ActivityStackManager.getActivities() == null || ActivityStackManager.getActivities().size() <= 0) return;
        if (ToastUtil.isAppFlagSet(getAppContext()) || ZaiApp.getInstance().isAppInBackground || TextUtils.isEmpty(message)) return;

        if (ToastUtil.isMainThread()) {
            ToastUtil.showToast(message);
        } else {
            ToastUtil.post(new Runnable() {

                @Override
                public void run() {
                    ToastUtil.showToastNow(message);
                }

            });
        }
    }

    /**
     * Same guard as showToastIfAllowed minus the background check, so a toast is still attempted
     * while the app is in the background.
     */
    public static void showToastIfReady(String message) {
        if (ActivityStackManager.getActivities() == null || ActivityStackManager.getActivities().size() <= 0) return;
        if (TextUtils.isEmpty(message)) return;

        if (ToastUtil.isMainThread()) {
            ToastUtil.showToast(message);
        } else {
            ToastUtil.post(new Runnable() {

                @Override
                public void run() {
                    ToastUtil.showToastNow(message);
                }

            });
        }
    }

    public static int sp2px(float sp) {
        float scale = getAppContext().getResources().getDisplayMetrics().scaledDensity;

        // For example 14 sp at scaledDensity 3.0 is 42 + 0.5 = 42.5, giving 42.
        return (int) (sp * scale + 0.5f);
    }

    public static void makeStatusBarTranslucent(Activity act) {
        if (act == null) return;

        act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void showToastNow(final String message) {
        showToast(message);
    }

    public static int dp2px(final float dpValue) {
        final float scale = getAppContext().getResources().getDisplayMetrics().density;

        return (int)(dpValue * scale + 0.5f);
    }

    /**
     * Starts at the android.R.id.content view and climbs parents toward the decor view, returning
     * the first ancestor that is a LinearLayout but not a FitWindowsLinearLayout. Reaching the
     * decor view's direct child first, or starting at it, gives null. A context with no activity
     * makes getWindow2 throw, and that exception, like any other here, is printed and turned into
     * null.
     */
    public static ViewGroup findContentLayout(Context context) {
        try {
            if (getWindow2(context) == null) return null;

            ViewGroup decorView = (ViewGroup) getWindow2(context).getDecorView();
            View contentView = getHostActivity(context).findViewById(android.R.id.content);

            if (contentView != null) {
                while (contentView.getParent() != decorView) {
                    contentView = (ViewGroup) contentView.getParent();

                    if (contentView instanceof LinearLayout && !(contentView instanceof FitWindowsLinearLayout)) {
                        return  (ViewGroup) contentView;
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Each unit string gets an 8 dip size span at its first occurrence only, because indexOf stops
     * at the first match; for "1天2小时" the spans cover index 1 and indices 3 and 4.
     */
    public static SpannableStringBuilder styleTimeUnits(final String timeString) {
        int pos = 0;

        final SpannableStringBuilder builder = new SpannableStringBuilder(timeString);

        if ((pos = timeString.indexOf("天")) >= 0) {
            builder.setSpan(new AbsoluteSizeSpan(8, true), pos, pos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if ((pos = timeString.indexOf("小时")) >= 0) {
            builder.setSpan(new AbsoluteSizeSpan(8, true), pos, pos + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if ((pos = timeString.indexOf("分钟")) >= 0) {
            builder.setSpan(new AbsoluteSizeSpan(8, true), pos, pos + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if ((pos = timeString.indexOf("秒")) >= 0) {
            builder.setSpan(new AbsoluteSizeSpan(8, true), pos, pos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }
    /**
     * Tries the AppCompatActivity lookup, which unwraps only ContextThemeWrapper layers, then
     * falls back to the broader ContextWrapper walk in getActivity.
     */
    public static Activity getHostActivity(Context context) {
        if (getAppCompatActivity(context) != null) return getAppCompatActivity(context);

        return getActivity(context);
    }

    public static AppCompatActivity getAppCompatActivity(Context context) {
        if (context == null) return null;

        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return getAppCompatActivity(((ContextThemeWrapper) context).getBaseContext());
        }

        return null;
    }

    /**
     * Reads the label resource id from the package's own info; a failed package lookup prints the
     * trace and returns null.
     */
    public static String getAppName(Context context) {
        int stringId = 0;

        try {
            stringId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        return context.getResources().getString(stringId);
    }

    public static AssetManager getAssets() {
        return getAppContext().getAssets();
    }

    public static int getColor(int id) {
        return getAppContext().getResources().getColor(id);
    }

    public static Context getAppContext() {
        return app.getApplicationContext();
    }

    public static int getDimensionOffset(int id) {
        return getAppContext().getResources().getDimensionPixelOffset(id);
    }

    public static Drawable getTintedDrawable(int resource) {
        // mutate gives this drawable its own state so tinting it leaves other drawables from the
        // same resource unchanged; requireNonNull turns a null result into NullPointerException.
        return Objects.requireNonNull(ContextCompat.getDrawable(getAppContext(), resource)).mutate();
    }

    /**
     * getDeclaredField searches only fields declared by the owner's runtime class, not inherited
     * ones, and throws NoSuchFieldException when the name is absent; setAccessible lets private
     * fields be read.
     */
    public static Object getFieldValue(Object owner, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        Field field = owner.getClass().getDeclaredField(fieldName);

        if (field == null) {
            return null;
        }

        field.setAccessible(true);
        return field.get(owner);
    }

    public static Handler getHandler() {
        return handler;
    }

    /**
     * Reports the system navigation_bar_height dimension only when hasNavigationBar sees a bar;
     * getIdentifier returns 0 for a missing resource, which also falls through to 0.
     */
    public static int getNavigationBarHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        if (hasNavigationBar(windowManager)) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");

            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    public static int getBottomMargin(Context context) {
        ViewGroup viewGroup = findContentLayout(context);

        if (viewGroup != null) {
            return ((ViewGroup.MarginLayoutParams) viewGroup.getLayoutParams()).bottomMargin;
        }

        return 0;
    }

    public static String getResourceUri(@DrawableRes int id){
        Resources resources = getAppContext().getResources();
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
            resources.getResourcePackageName(id) + '/' +
            resources.getResourceTypeName(id) + '/' +
            resources.getResourceEntryName(id);
    }

    public static int getContentHeight(Context context) {
        // Real display height, system bars included, minus the bottom margin of the layout
        // findContentLayout finds; with no such layout the full height is returned.
        return getScreenHeight() - ToastUtil.getBottomMargin(context);
    }

    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) getAppContext().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();

        // getRealMetrics reports the full display size, including areas used by system
        // decorations.
        wm.getDefaultDisplay().getRealMetrics(dm);

        return dm.heightPixels;
    }

    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) getAppContext().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();

        wm.getDefaultDisplay().getRealMetrics(dm);

        return dm.widthPixels;
    }

    public static int getStatusBarHeight() {
        // Order of checks matters: a standard status bar uses the system status_bar_height
        // dimension; otherwise the notch height (second element of getNotchSize), 27 dp, or a
        // fixed 80 pixels is used, whichever NotchUtil test passes first, and none passing falls
        // back to the system dimension. For example 27 dp at density 2.75 is 74.25 + 0.5, giving
        // 74.
        if (NotchUtil.usesStandardStatusBar()) {
            Resources resources = getAppContext().getResources();

            return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
        } else if (NotchUtil.hasNotchSize(getAppContext())) {
            return NotchUtil.getNotchSize(getAppContext())[1];
        } else if (NotchUtil.hasDpNotch(getAppContext())) {
            return ToastUtil.dp2px(27);
        } else if (NotchUtil.hasPxNotch(getAppContext())) {
            return 80;
        }

        Resources resources = getAppContext().getResources();

        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    public static String getString(int resId) {
        return getAppContext().getString(resId);
    }

    public static String getStringFormat(int resId, Object... formatArgs) {
        return getAppContext().getString(resId, formatArgs);
    }

    public static String[] getStringArray(int resId) {
        return getAppContext().getResources().getStringArray(resId);
    }

    public static Window getWindow2(Context context) {
        // Prefers the AppCompatActivity window; when neither lookup finds an activity, getActivity
        // returns null and the getWindow call throws NullPointerException.
        return getAppCompatActivity(context) != null ? getAppCompatActivity(context).getWindow() : getActivity(context).getWindow();
    }

    /**
     * getRealMetrics needs API 17. The real display size is compared with the app-usable size from
     * getMetrics; a larger real height or width counts as a navigation bar. One DisplayMetrics is
     * reused, so the real values must be read before getMetrics overwrites them. For example, real
     * height 2400 against usable 2270 returns true.
     */
    @TargetApi(17)
    public static boolean hasNavigationBar(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();

        display.getRealMetrics(displayMetrics);

        int vh = displayMetrics.heightPixels;
        int vw = displayMetrics.widthPixels;

        display.getMetrics(displayMetrics);

        int rh = displayMetrics.heightPixels;
        int rw = displayMetrics.widthPixels;

        return vw - rw > 0 || vh - rh > 0;
    }
}
