/*
 * Walks the phone-setup guide by clicking views taken from each page's generated binding through
 * reflection. Each started intent is followed to the next activity. The tests cover the page order
 * under one manufacturer value, the overlay-permission request, the floating help card shown over
 * system settings, and the looping demo video. Pages are built from the intent the previous page
 * started, so each step depends on the one before it.
 */
package com.draririo.app.ui.login.activity;

import static com.draririo.app.ui.login.activity.NewUserOnboardingTest.next;
import static com.draririo.app.ui.login.activity.NewUserOnboardingTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.login.floatview.FloatingService;
import com.draririo.app.ui.main.activity.MainActivity;
import com.draririo.app.util.PrefsUtil;
import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GuidePagesTest {

    @Test
    public void onASamsungPhoneTheGuideWalksItsPagesToTheMainScreen() {
        // The manufacturer value chooses the guide's pages. Here they run statement,
        // ignore-battery, exact-alarm, self-start, battery-optimisation and memory, matching the
        // tapNext chain below.
        ShadowBuild.setManufacturer("samsung");
        SelfStartStatementActivity statement = Robolectric.buildActivity(SelfStartStatementActivity.class,
                new Intent().putExtra("fromSet", false)).setup().get();
        // Each page's "next" arrow; battery optimisation is still on for the app here.
        Activity page = tapNext(statement, "mboundView2", IgnoreBatteryOptActivity.class);
        page = tapNext(page, "ivIconBottom", ExactAlarmOptActivity.class);
        page = tapNext(page, "mboundView4", SelfStartSetActivity.class);
        page = tapNext(page, "mboundView4", BatteryOptActivity.class);
        // Android 9 or later (One UI): the memory page, which ends the guide.
        page = tapNext(page, "playIcon", MemoryNotCheckActivity.class);
        // On the memory page, imageSecond starts MainActivity, marks the guide complete and
        // finishes the page.
        click(page, "imageSecond");
        assertEquals(MainActivity.class.getName(), started(page).getComponent().getClassName());
        assertTrue(LoginHelper.isGuideConfigComplete());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theStatementAsksForTheOverlayPermissionAndTellsIfItWasGiven() {
        SelfStartStatementActivity statement = Robolectric.buildActivity(SelfStartStatementActivity.class,
                new Intent().putExtra("fromSet", false)).setup().get();
        // Opening the statement page sets the in_guide_page preference before anything is tapped.
        assertTrue(PrefsUtil.getBoolean("in_guide_page"));
        click(statement, "actionText");
        ShadowActivity.IntentForResult ask = shadowOf(statement).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.getAction());
        // 555 is the request code the statement page uses. The success toast appears although the
        // result is RESULT_CANCELED, because the overlay permission is granted through
        // ShadowSettings just before.
        assertEquals(555, ask.requestCode);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(statement).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals("授权成功", toast.getText().toString());
    }

    @Test
    public void theHelpCardOverTheSettingsLeadsBackToItsPage() {
        ShadowBuild.setManufacturer("samsung");
        ActivityController<MemoryNotCheckActivity> page = Robolectric.buildActivity(MemoryNotCheckActivity.class,
                new Intent().putExtra("fromSet", false)).setup();
        click(page.get(), "actionText");
        // The help action both opens a settings screen and starts FloatingService, whose intent is
        // read next.
        assertTrue(shadowOf(page.get()).getNextStartedActivity() != null);
        Intent card = shadowOf(page.get()).getNextStartedService();
        assertEquals(FloatingService.class.getName(), card.getComponent().getClassName());
        // The user is in the system settings now, the card over them.
        page.pause().stop();
        FloatingService service = Robolectric.buildService(FloatingService.class, card).create().startCommand(0, 1).get();
        View view = ReflectionHelpers.getField(service, "floatView");
        view.findViewById(R.id.back_to_app).performClick();
        // The card's back button reopens MemoryNotCheckActivity from the service.
        assertEquals(MemoryNotCheckActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
        // Back on the page the card goes.
        page.start().resume();
        assertEquals(FloatingService.class.getName(), shadowOf(page.get()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void theDemoVideoLoopsFromItsAddressAndCloses() {
        DemonstrateActivity demo = Robolectric.buildActivity(DemonstrateActivity.class,
                new Intent().putExtra(DemonstrateActivity.URL_KEY, "http://127.0.0.1:9/demo.mp4")).setup().get();
        // Idling lets posted work run before the loading view, repeat mode and media item are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, demo.binding.loadingView.getVisibility());
        Player player = demo.binding.playerView.getPlayer();
        assertEquals(Player.REPEAT_MODE_ALL, player.getRepeatMode());
        // Not in the video cache yet: streamed from its address.
        assertEquals("http://127.0.0.1:9/demo.mp4", player.getCurrentMediaItem().playbackProperties.uri.toString());
        // Tapping the preview image closes the demo screen.
        click(demo, "previewImage");
        assertTrue(demo.isFinishing());
    }

    /**
     * Clicks the page's next view and returns the activity it started. It fails if that activity
     * is not of the expected class.
     */
    private static Activity tapNext(Activity page, String nextView, Class<? extends Activity> expected) {
        click(page, nextView);
        return next(page, expected);
    }

    /**
     * The field name must match a generated binding field, and the page must extend BaseActivity.
     * A wrong name fails at run time rather than at compile time.
     */
    private static void click(Activity page, String view) {
        ((View) ReflectionHelpers.getField(((BaseActivity<?, ?>) page).binding, view)).performClick();
    }
}
