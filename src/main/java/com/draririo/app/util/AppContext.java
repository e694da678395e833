/*
 * Static helpers that hang off the application object passed to init. Every resource, dimension
 * and display lookup resolves through getContext, and every posting method goes through the one
 * Handler created there, so init must run before any other call. Toast helpers check the activity
 * stack and the current thread, then show directly on the main thread or post there. The layout
 * measures walk from a Context back to its Activity, climb the view tree from the content view to
 * the first plain LinearLayout, and read that view's bottom margin. A last group of methods
 * forwards to the helpers above under other names.
 */
package com.draririo.app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.ZaiApp;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Objects;

public class AppContext {
    /**
     * Set only by init; getContext and the toast helpers dereference it, so any call before init
     * fails.
     */
    private static ZaiApp app;
    /**
     * Created in init with the no-argument constructor, which binds to the looper of the calling
     * thread, so posts reach the main thread only if init ran there.
     */
    private static Handler handler;
    /**
     * Snapshots taken once in init; the conversion methods below re-read the live display metrics
     * instead of using these fields.
     */
    public static float density;
    public static float scaledDensity;

    public static void init(ZaiApp app) {
        AppContext.app = app;
        AppContext.handler = new Handler();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        density = dm.density;
        scaledDensity = dm.scaledDensity;
    }

    /**
     * Compares threads rather than loopers, so this is true only on the thread that owns the main
     * looper.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void postToMainThread(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Adding 0.5 before the int cast rounds half up for non-negative input: 100 px at density 2.75
     * is 36.36, plus 0.5 is 36.86, truncated to 36.
     */
    public static int pxToDp(int px) {
        return (int) (px / getContext().getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Same rounding as pxToDp, but divides by scaledDensity, which also carries the user's font
     * scale.
     */
    public static int pxToSp(float px) {
        return (int) (px / getContext().getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }

    public static void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public static int spToPx(float sp) {
        return (int) (sp * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }

    public static void setTranslucentStatus(Activity activity) {
        // A null activity is ignored and no flag is set.
        if (activity == null) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Example: 16 dp at density 2.75 is 44.0, plus 0.5 truncates to 44; negative input only shifts
     * toward zero, so -1.2 dp at density 1 gives -0.7 and then 0.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5F);
    }

    public static AssetManager getAssets() {
        return getContext().getAssets();
    }

    public static Context getContext() {
        return app.getApplicationContext();
    }

    public static int getColor(int res) {
        // Resolves through Resources without a theme, so theme attributes inside a colour resource
        // are not applied.
        return getContext().getResources().getColor(res);
    }

    public static int getDimensionOffset(int res) {
        return getContext().getResources().getDimensionPixelOffset(res);
    }

    public static Drawable getDrawable(int res) {
        // mutate gives the caller its own drawable state, so tinting it leaves other drawables
        // from the same resource unchanged; requireNonNull turns a null lookup into a
        // NullPointerException.
        return Objects.requireNonNull(ContextCompat.getDrawable(getContext(), res)).mutate();
    }

    public static Handler getHandler() {
        return handler;
    }

    public static int getContentHeight(Context context) {
        // Real screen height minus the content container's bottom margin; when no container is
        // found the margin counts as 0.
        return getScreenHeight() - getBottomMargin(context);
    }

    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the system bars, so this is the full physical height, unlike
        // getWindowHeight.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getStatusBarHeight() { // 状态栏高度
        int statusBarHeight = 0;

        // Works through a cascade: the framework status_bar_height dimen when NotchUtils reports
        // the default status bar, otherwise the reported notch height (element 1 of getNotchSize),
        // then 27 dp for a scaled notch, then a fixed 80 px, and the framework dimen again when no
        // notch check matches.
        if (NotchUtils.isDefaultStatusBar()) {
            Resources resources = getContext().getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        } else {
            if (NotchUtils.hasReportedNotch(getContext())) {
                statusBarHeight = NotchUtils.getNotchSize(getContext())[1];
            } else {
                if (NotchUtils.hasScaledNotch(getContext())) {
                    statusBarHeight = AppContext.dpToPx(27);
                } else {
                    if (NotchUtils.hasFixedNotch(getContext())) {
                        statusBarHeight = 80;
                    } else {
                        Resources resources = getContext().getResources();
                        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
                        statusBarHeight = resources.getDimensionPixelSize(resourceId);
                    }

                }
            }
        }

        return statusBarHeight;
    }

    public static String getString(int res) {
        return getContext().getString(res);
    }

    // 获取string资源
    public static String getFormattedString(int res, Object... args) {
        // The varargs fill the resource string's format specifiers, as String.format does.
        return getContext().getString(res, args);
    }

    public static String[] getStringArray(int res) {
        return getContext().getResources().getStringArray(res);
    }

    public static void showToast(final String toast) {
        // Nothing is shown when the activity stack is null or empty, or when the text is null or
        // empty.
        if (ActivityStack.getActivities() == null || ActivityStack.getActivities().size() <= 0) {
            return;
        }
        if (TextUtils.isEmpty(toast)) {
            return;
        }

        // Toasts need a looper thread; off the main thread the call is posted through the shared
        // handler with the final text captured.
        if (AppContext.isMainThread()) {
            Toast.makeText(app, toast, Toast.LENGTH_SHORT).show();
        } else {
            AppContext.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(app, toast, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static boolean isDebugMode(Context context) {
        // The context argument is ignored; the result is the app's inBackground flag.
        return ZaiApp.getInstance().inBackground;
    }

    public static void showCustomToast(final String toast) {
        if (ActivityStack.getActivities() == null || ActivityStack.getActivities().size() <= 0) {
            return;
        }
        // Both operands read the same inBackground flag, so the toast is skipped only while that
        // flag is set.
        if (isDebugMode(getContext()) || ZaiApp.getInstance().inBackground) {
            return;
        }
        if (TextUtils.isEmpty(toast)) {
            return;
        }

        if (AppContext.isMainThread()) {
            // Inflates the toast layout with no parent, so the TextView gets wrap-content params
            // set explicitly; the toast is centred with a short duration.
            final View toastRoot = LayoutInflater.from(getContext()).inflate(R.layout.toast_view, null);
            Toast toastStart = new Toast(getContext());
            toastStart.setView(toastRoot);
            TextView tv = (TextView) toastRoot.findViewById(R.id.tv_toast);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(layoutParams);
            tv.setText(toast);
            toastStart.setGravity(Gravity.CENTER, 0, 0);
            toastStart.setDuration(Toast.LENGTH_SHORT);
            toastStart.show();
        } else {
            // Same construction as the branch above, posted so that inflating and showing both run
            // on the main thread.
            AppContext.postToMainThread(new Runnable() {

                @Override
                public void run() {
                    final View toastRoot = LayoutInflater.from(getContext()).inflate(R.layout.toast_view, null);
                    Toast toastStart = new Toast(getContext());
                    toastStart.setView(toastRoot);
                    TextView tv = (TextView) toastRoot.findViewById(R.id.tv_toast);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tv.setLayoutParams(layoutParams);
                    tv.setText(toast);
                    toastStart.setGravity(Gravity.CENTER, 0, 0);
                    toastStart.setDuration(Toast.LENGTH_SHORT);
                    toastStart.show();
                }
            });
        }
    }

    /** 将时间描述中的单位文字（天、小时、分钟、秒）缩小显示
     * @param timeDesc 时间描述
     * @return 带字号样式的文本
     */
    public static SpannableStringBuilder spanTimeUnits(String timeDesc) {
        // Only the first occurrence of each unit is shrunk, to 8 dp because the true flag means
        // dip. Example: in 2天3小时, 天 sits at index 1 and gets span [1,2), and 小时 sits at index 3
        // and gets [3,5). A string with no unit comes back unstyled.
        SpannableStringBuilder ssb = new SpannableStringBuilder(timeDesc);
        int dayIndex = timeDesc.indexOf("天");
        if (dayIndex >= 0) {
            ssb.setSpan(new AbsoluteSizeSpan(8, true), dayIndex, dayIndex + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int hourIndex = timeDesc.indexOf("小时");
        if (hourIndex >= 0) {
            ssb.setSpan(new AbsoluteSizeSpan(8, true), hourIndex, hourIndex + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int minuteIndex = timeDesc.indexOf("分钟");
        if (minuteIndex >= 0) {
            ssb.setSpan(new AbsoluteSizeSpan(8, true), minuteIndex, minuteIndex + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int secondIndex = timeDesc.indexOf("秒");
        if (secondIndex >= 0) {
            ssb.setSpan(new AbsoluteSizeSpan(8, true), secondIndex, secondIndex + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public static int getBottomMargin(Context context) {
        int bottomMargin = 0;

        ViewGroup contentContainer = findContentContainer(context);
        if (contentContainer != null) {
            // The cast assumes the container's params are MarginLayoutParams; the margin is read
            // in pixels.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
            bottomMargin = params.bottomMargin;
        }

        return bottomMargin;
    }

    // 从content向上查找第一个非FitWindowsLinearLayout的LinearLayout
    private static ViewGroup findContentContainer(Context context) {
        ViewGroup contentContainer = null;

        // Any exception, for example a context with no activity behind it, is printed and leaves
        // the result null.
        try {
            Window window = findWindow(context);
            if (window != null) {
                ViewGroup decorView = (ViewGroup) window.getDecorView();
                // Starts at the android.R.id.content view and walks up its parents. The content
                // view itself is never a candidate, and the first ancestor that is a LinearLayout
                // but not a FitWindowsLinearLayout wins. The walk stops with null once the current
                // view's parent is the decor view.
                View content = getActivity(context).findViewById(android.R.id.content);
                if (content != null) {
                    while (true) {
                        if (content.getParent() == decorView) break;
                        ViewGroup cur = (ViewGroup) content.getParent();
                        content = cur;
                        if (content instanceof LinearLayout && !(content instanceof FitWindowsLinearLayout)) {
                            contentContainer = (ViewGroup) content;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contentContainer;
    }

    private static AppCompatActivity findAppCompatActivity(Context context) {
        // Unwraps only ContextThemeWrapper layers, so an activity behind some other ContextWrapper
        // is not found here.
        if (context == null) {
            return null;
        } else if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return findAppCompatActivity(((ContextThemeWrapper) context).getBaseContext());
        }

        return null;
    }

    private static Activity getActivity(Context context) {
        // Prefers the AppCompat match, then falls back to findActivity, which unwraps any
        // ContextWrapper; the result is null when neither finds an activity.
        return findAppCompatActivity(context) != null ? findAppCompatActivity(context) : findActivity(context);
    }

    private static Activity findActivity(Context cnt) {
        if (cnt == null) {
            return null;
        } else if (cnt instanceof Activity) {
            return (Activity) cnt;
        } else {
            return cnt instanceof ContextWrapper ? findActivity(((ContextWrapper) cnt).getBaseContext()) : null;
        }
    }

    private static Window findWindow(Context context) {
        if (findAppCompatActivity(context) != null) {
            return findAppCompatActivity(context).getWindow();
        }

        // findActivity may return null here; findContentContainer, the caller, catches the
        // resulting exception.
        return findActivity(context).getWindow();
    }

    public static void setLightStatusBar(Window window, boolean enable) {
        // Replaces the decor view's whole visibility flag set, so any other flags are cleared, and
        // false sets the set to 0.
        window.getDecorView().setSystemUiVisibility(enable ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }

    public static void tintSwitch(SwitchCompat sc) {
        // State lists match from top to bottom, so the empty catch-all set must come after
        // state_checked.
        ColorStateList thumbList = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        }, new int[]{
                // checked
                Color.WHITE,
                // normal
                Color.WHITE});
        DrawableCompat.setTintList(sc.getThumbDrawable(), thumbList);

        ColorStateList trackList = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        }, new int[]{
                // checked
                0xFFFFE61E,
                // normal
                0xFF828282});
        // The thumb keeps one colour in both states; only the track colour differs between checked
        // and unchecked.
        DrawableCompat.setTintList(sc.getTrackDrawable(), trackList);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean hasNavigationBar(WindowManager windowManager) {
        // Compares real metrics, which include system decorations, with the usable-area metrics,
        // and any positive difference in width or height counts as a navigation bar. Example: a
        // real height of 2400 and a usable height of 2280 differ by 120, so the result is true.
        Display d = windowManager.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);
        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    public static int getNavigationBarHeight(Context context) {
        // Returns 0 before the dimen is consulted when no bar is detected, so a device that
        // defines the dimen but shows no bar reports 0.
        if (!hasNavigationBar((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))) {
            return 0;
        }
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");

        // getIdentifier returns 0 when the dimen is absent, which also makes the result 0.
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }

        return 0;
    }

    public static boolean hasBottomMargin(Context context) {
        int bottomMargin = 0;

        // Same lookup as getBottomMargin, reduced to whether the margin is non-zero.
        ViewGroup contentContainer = findContentContainer(context);
        if (contentContainer != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
            bottomMargin = params.bottomMargin;
        }

        return bottomMargin != 0;
    }

    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // labelRes is the resource id of the application label; if the package lookup fails,
            // the trace is printed and null is returned.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveTextToFile(String Message, String FileTitle, boolean append) {
        if (ContextCompat.checkSelfPermission(AppContext.getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return; // 没有写入权限
        }
        try {
            // FileUtil builds the file from FileTitle with a txt extension, and it is created
            // first if it does not exist.
            File file = FileUtil.getFile(AppContext.getContext(), 4, FileTitle, "txt");
            if (!file.exists()) {
                file.createNewFile();
            }
            // With append true the text goes to the end of the file, otherwise the file is
            // truncated first. Each call writes the message in the platform default charset
            // followed by CRLF, try-with-resources closes the stream, and any exception is
            // swallowed, so a failed write gives no sign.
            try (FileOutputStream outputStream = new FileOutputStream(file, append)) {
                outputStream.write(Message.getBytes());
                outputStream.write("\r\n".getBytes());
            }
        } catch (Exception e) {

        }

    }

    /**
     * get resource uri.
     *
     * @param resId such as R.drawable.android;
     * @return uri of resId.(android.resource://package_name/type/name)
     */
    public static String getResourceUri(@DrawableRes int resId) {
        Resources r = AppContext.getContext().getResources();
        String packageName = r.getResourcePackageName(resId);// packageName: package of res-folders. like app or main-project
        String typeName = r.getResourceTypeName(resId);     // typeName: type of the resource (drawable for example)
        String entryName = r.getResourceEntryName(resId);   // entryName: name without any suffix
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/" + typeName + "/" + entryName;
    }

    private static Object getPrivateField(Object object, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        // getDeclaredField sees only fields declared on the runtime class itself, not inherited
        // ones, and throws NoSuchFieldException when the field is absent.
        Field field = object.getClass().getDeclaredField(fieldName);
        if (field != null) {
            field.setAccessible(true);
            return field.get(object);
        }
        return null;
    }

    // The names the screens call these helpers by (UiUtils, ToastUtil).
    public static Context getAppContext() {
        return getContext();
    }

    /**
     * Both formatString and getStringFormat forward unchanged to getFormattedString.
     */
    public static String formatString(int res, Object... args) {
        return getFormattedString(res, args);
    }

    public static String getStringFormat(int res, Object... args) {
        return getFormattedString(res, args);
    }

    public static float getDimension(int res) {
        // getDimension returns the unrounded pixel value as a float, while getDimensionPixelSize
        // rounds it and keeps at least 1 px for any non-zero size.
        return getContext().getResources().getDimension(res);
    }

    public static int getDimensionPixelSize(int res) {
        return getContext().getResources().getDimensionPixelSize(res);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static void post(Runnable runnable) {
        postToMainThread(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        // Unlike post, this runs the runnable inline when already on the main thread, so it
        // finishes before the method returns.
        if (isMainThread()) {
            runnable.run();
        } else {
            postToMainThread(runnable);
        }
    }

    public static int getWindowHeight(Context context) {
        // Reads the display metrics from resources rather than the real metrics, so the value can
        // be smaller than getScreenHeight when system bars are left out.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static android.text.Spanned fromHtml(String html) {
        // Legacy mode separates block-level elements with blank lines.
        return android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY);
    }

    public static void showToastIfAllowed(String toast) {
        // Forwards to showCustomToast, which applies the activity-stack, background and empty-text
        // checks.
        showCustomToast(toast);
    }

    public static void showToastIfReady(String toast) {
        // Skips the checks the other toast helpers make, so it shows even with no activity on the
        // stack or while the app is in the background.
        if (isMainThread()) {
            Toast.makeText(app, toast, Toast.LENGTH_SHORT).show();
        } else {
            postToMainThread(() -> Toast.makeText(app, toast, Toast.LENGTH_SHORT).show());
        }
    }
}
