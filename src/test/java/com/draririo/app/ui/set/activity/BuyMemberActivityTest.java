package com.draririo.app.ui.set.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.alipay.sdk.app.PayTask;
import com.draririo.app.ui.main.activity.Accounts;
import com.draririo.app.ui.set.dialog.SubscribeConfirmDialog;
import com.draririo.app.wxapi.WXPayEntryActivity;
import com.draririo.stub.server.StubApi;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Only the server's order status makes a purchase count; the pay stand-ins answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BuyMemberActivityTest {

    private Accounts me;
    private BuyMemberActivity screen;

    @Before
    public void openTheGoods() {
        // Both pay apps are installed in the shadow package manager so the screen finds them.
        for (String payApp : new String[]{"com.tencent.mm", "com.eg.android.AlipayGphone"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = payApp;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        me = Screens.signedIn(Screens.mobile());
        screen = Robolectric.buildActivity(BuyMemberActivity.class).setup().get();
        // The goods load from the server; paying before they arrive would have nothing to buy.
        Screens.until(() -> !screen.viewModel.goodsItems.isEmpty());
    }

    @After
    public void payStandInsAnswerUnpaidAgain() {
        // The answers are set through static calls, so they are reset to unpaid to keep one test's
        // answer from reaching the next.
        PayTask.setAnswer("6001");
        WXAPIFactory.setPayAnswer(BaseResp.ErrCode.ERR_USER_CANCEL);
    }

    /**
     * payType 3 runs eighthCommand and any other value sixthCommand; payWith(1), for example, runs
     * sixthCommand and then confirms the dialog.
     */
    private void payWith(int payType) {
        (payType == 3 ? screen.viewModel.eighthCommand : screen.viewModel.sixthCommand).execute();
        ((SubscribeConfirmDialog) ShadowDialog.getLatestDialog()).confirmCommand.execute();
    }

    private boolean isVip() {
        return Accounts.call(me, "GET", "api/user/profile", "").get("isVip").getAsBoolean();
    }

    @Test
    public void anAlipayPurchaseLeftUnpaidChangesNothing() {
        payWith(1);

        Screens.until(() -> Screens.lastToast() != null);
        assertEquals("Payment failed", Screens.lastToast());
        // The order is created on the server even though it stays unpaid, and the screen stays
        // open.
        assertEquals(1, StubApi.start().ordersOf(me.uid).size());
        assertFalse(isVip());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void alipaysOwnSuccessDoesNotCountWhileTheServerHasNoPayment() {
        PayTask.setAnswer("9000");
        payWith(1);

        Screens.until(() -> Screens.lastToast() != null);
        assertEquals("Payment failed", Screens.lastToast());
        assertFalse(isVip());
    }

    @Test
    public void anOrderTheServerHasPaidMakesTheBuyerAMember() {
        // The buyer pays in WeChat: WeChat answers success and the pay provider tells the server.
        WXAPIFactory.setPayAnswer(BaseResp.ErrCode.ERR_OK);
        payWith(3);
        // Waits until the pay flow has started an activity through the application; that intent is
        // used below.
        Screens.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The stub marks the order paid before the callback screen is built, so the status is
        // already paid when that screen runs.
        StubApi.start().payOrder(StubApi.start().ordersOf(me.uid).get(0));
        // WXPayEntryActivity is built from the intent the pay flow started, as the pay app would
        // return to it.
        Robolectric.buildActivity(WXPayEntryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();

        Screens.until(screen::isFinishing);
        assertEquals("Payment successful", Screens.lastToast());
        assertTrue(isVip());
    }
}
