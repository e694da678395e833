package com.draririo.app.ui.login.activity;

import static com.draririo.app.ui.login.activity.NewUserOnboardingTest.next;
import static com.draririo.app.ui.login.activity.NewUserOnboardingTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.draririo.app.base.BaseActivity;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GuidePagesTest {

    @Test
    public void onASamsungPhoneTheGuideWalksItsPagesToTheMainScreen() {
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
        click(page, "imageSecond");
        assertEquals(MainActivity.class.getName(), started(page).getComponent().getClassName());
        assertTrue(LoginHelper.isGuideConfigComplete());
        assertTrue(page.isFinishing());
    }

    private static Activity tapNext(Activity page, String nextView, Class<? extends Activity> expected) {
        click(page, nextView);
        return next(page, expected);
    }

    private static void click(Activity page, String view) {
        ((View) ReflectionHelpers.getField(((BaseActivity<?, ?>) page).binding, view)).performClick();
    }
}
