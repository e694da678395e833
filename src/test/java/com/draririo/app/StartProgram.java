/*
 * The launch chain is followed by advancing the main looper in 100 ms steps and, after each step,
 * launching every intent the application recorded as started. A screen that hands off to another
 * is therefore followed, and only the last controller launched is inspected. The report walks the
 * visible view tree depth first, then any dialog still showing, then the latest toast.
 */
package com.draririo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the program the way Android does: Robolectric creates the application class named in
 * the manifest (ZaiApp), the launcher activity of the manifest is started, and every activity
 * the program starts is started in turn. After -Dstart.seconds (10) of the program's clock it
 * prints the activity reached and the texts on screen, and, with native graphics
 * (-Drobolectric.graphicsMode=NATIVE, x86_64), writes target/start-screen.png.
 * Run: mvn -q -B test -Dtest=StartProgram [-Drobolectric.graphicsMode=NATIVE] [-Dstart.seconds=N]
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> current = launch(launch);
        // Each pass idles 100 ms of looper time, so the pass count is seconds times ten. For
        // example, the default of 10 gives 100 passes; this is the program's clock, not wall time.
        int seconds = Integer.getInteger("start.seconds", 10);
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            // Drains every start queued so far, since setting up one activity can start the next
            // one at once.
            while (next != null) {
                // Only an activity that called finish is torn down. Any other stays created, like
                // a back-stack entry, and its controller is simply dropped.
                if (current.get().isFinishing()) {
                    current.pause().stop().destroy();
                }
                current = launch(next);
                next = shadowOf(app).getNextStartedActivity();
            }
        }
        Activity activity = current.get();
        System.out.println("Activity reached: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        View screen = activity.getWindow().getDecorView();
        System.out.println("Texts on screen:");
        printTexts(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so isShowing is checked. When it is showing,
        // screen switches to the dialog's decor so the PNG can overlay it.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog " + dialog.getClass().getName() + ":");
            screen = dialog.getWindow().getDecorView();
            printTexts(screen);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Last toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            // The second argument is null unless the dialog is showing. Otherwise screen still
            // holds the activity decor, which would be drawn twice.
            writePng(activity.getWindow().getDecorView(), dialog != null && dialog.isShowing() ? screen : null);
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        // The activity class is loaded from the intent's component name. setup then takes it
        // through create, start, resume and visible.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Started: " + cls.getName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Text views with empty text are left out of the listing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void writePng(View screen, View dialog) throws Exception {
        // createBitmap rejects a zero width or height, which a decor view that was never laid out
        // reports; one pixel is the floor.
        int width = Math.max(1, screen.getWidth());
        int height = Math.max(1, screen.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null) {
            // Centres the dialog on the screen. For example, a 1080 wide screen and an 800 wide
            // dialog shift it by 140.
            canvas.translate((width - dialog.getWidth()) / 2f, (height - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        // The path is relative to the working directory the test runs in.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file.getAbsolutePath());
    }
}
