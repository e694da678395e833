/*
 * Drives the membership purchase screen under Robolectric against the API server that StubApi
 * runs. Setup registers the two pay apps as installed, signs a new mobile user in, waits for the
 * combo list to load and selects its first item. Each test then pays one way and checks three
 * things: the toast, the user's order count on the server and the profile's isVip flag.
 */
package com.draririo.app.ui.set.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.draririo.app.ui.main.activity.Accounts;
import com.draririo.app.wxapi.WXPayEntryActivity;
import com.draririo.stub.server.StubApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A purchase through either pay stand-in ends unpaid, and the membership stays as the server has it. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    private Accounts me;
    private VipActivity screen;

    @Before
    public void openTheComboList() {
        // The packages are installed before the activity is built, so any installed-app check the
        // screen makes already sees both.
        for (String payApp : new String[]{"com.tencent.mm", "com.eg.android.AlipayGphone"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = payApp;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        me = Screens.signedIn(Screens.mobile());
        screen = Robolectric.buildActivity(VipActivity.class).setup().get();
        // goodsItems fills only after the screen's request returns; calling get(0) on the
        // still-empty list would throw.
        Screens.until(() -> !screen.viewModel.goodsItems.isEmpty());
        screen.viewModel.goodsItems.get(0).selectAction.execute();
    }

    @Test
    public void alipayPurchaseEndsUnpaid() {
        screen.viewModel.zhifubaoPayCommand.execute();
        Screens.until(() -> Screens.lastToast() != null);

        assertEquals("Payment failed", Screens.lastToast());
        // Exactly one order exists for this user, so the purchase reached the server even though
        // payment failed.
        assertEquals(1, StubApi.start().ordersOf(me.uid).size());
        assertFalse(Accounts.call(me, "GET", "api/user/profile", "").get("isVip").getAsBoolean());
    }

    @Test
    public void wechatPurchaseEndsUnpaid() {
        screen.viewModel.wechatPayCommand.execute();
        // Under Robolectric a started activity is only queued, so this waits for the intent and
        // the next line takes it off the queue.
        Screens.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The WeChat stand-in answers the way WeChat does: it opens the app's pay callback screen.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Nothing launches the callback screen on its own here, so building it from that intent is
        // what leads to the toast awaited next.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        Screens.until(() -> Screens.lastToast() != null);

        assertEquals("Payment failed", Screens.lastToast());
        assertEquals(1, StubApi.start().ordersOf(me.uid).size());
        assertFalse(Accounts.call(me, "GET", "api/user/profile", "").get("isVip").getAsBoolean());
    }
}
