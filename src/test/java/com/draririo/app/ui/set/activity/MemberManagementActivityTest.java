/*
 * Exercises the membership screen against the server run by StubApi. Each test registers fresh
 * accounts, makes orders through the pay API and settles them with StubApi.payOrder. It then opens
 * MemberManagementActivity and waits for its user and memberLimit to load. Purchases, refunds,
 * renewals and friend places are driven through the screens and their dialogs. The WeChat and
 * Alipay answers are set per test and reset afterwards. Results are checked both on screen and in
 * the server profile.
 */
package com.draririo.app.ui.set.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.draririo.app.R;
import com.draririo.app.ui.chat.activity.ChatFixture;
import com.draririo.app.ui.main.dialog.ChoosePayDialog;
import com.draririo.app.ui.main.activity.Accounts;
import com.draririo.app.ui.set.dialog.AssignManagementDialog;
import com.draririo.app.ui.set.dialog.BuyVipResultDialog;
import com.draririo.app.ui.set.dialog.MemberManagementDialog;
import com.draririo.app.ui.set.dialog.SubscribeConfirmDialog;
import com.draririo.app.view.CustomDialog;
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

/** Membership comes only from the server's profile; places for friends are bought and assigned. */
@RunWith(RobolectricTestRunner.class)
public class MemberManagementActivityTest {

    @Before
    public void payAppsInstalled() {
        // Registers both pay apps with Robolectric's package manager, so any installed-app check
        // the payment code makes finds them.
        for (String payApp : new String[]{"com.tencent.mm", "com.eg.android.AlipayGphone"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = payApp;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    @After
    public void payStandInsAnswerUnpaidAgain() {
        // Both answer setters are static, so an answer set by one test would otherwise carry into
        // the next; this puts back the values the tests start from.
        PayTask.setAnswer("6001");
        WXAPIFactory.setPayAnswer(BaseResp.ErrCode.ERR_USER_CANCEL);
    }

    private static MemberManagementActivity open() {
        MemberManagementActivity screen = Robolectric.buildActivity(MemberManagementActivity.class).setup().get();
        // The screen is only usable once both values have arrived and are non-null; callers read
        // them straight after open returns.
        Screens.until(() -> screen.viewModel.user.get() != null && screen.viewModel.memberLimit.get() != null);
        return screen;
    }

    /**
     * Reads a flag directly from the server profile, independent of the screen; a flag missing
     * from the profile would make get return null and the call throw.
     */
    private static boolean profile(Accounts who, String flag) {
        return Accounts.call(who, "GET", "api/user/profile", "").get(flag).getAsBoolean();
    }

    @Test
    public void aMembershipBoughtFromHereShowsItsResultAndStatus() {
        Accounts me = Screens.signedIn(Screens.mobile());
        MemberManagementActivity screen = open();
        // A new account has no membership, so the period text starts as the expired string.
        assertEquals(screen.getString(R.string.member_is_expired), screen.binding.memberPeriodDescText.getText().toString());

        screen.viewModel.successCommand.execute();
        // successCommand starts the shop, and the intent it started is used to build
        // BuyMemberActivity so the shop receives the same extras.
        BuyMemberActivity shop = Robolectric.buildActivity(BuyMemberActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        Screens.until(() -> !shop.viewModel.goodsItems.isEmpty());
        // The buyer pays in WeChat: WeChat answers success and the pay provider tells the server.
        WXAPIFactory.setPayAnswer(BaseResp.ErrCode.ERR_OK);
        shop.viewModel.eighthCommand.execute();
        ((SubscribeConfirmDialog) ShadowDialog.getLatestDialog()).confirmCommand.execute();
        // Waits until the app has started its next activity, the point after which the order must
        // exist, since get(0) below would fail on an empty list.
        Screens.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        StubApi.start().payOrder(StubApi.start().ordersOf(me.uid).get(0));
        // The started intent is turned into WXPayEntryActivity, the screen that takes the WeChat
        // answer set above back into the app.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();

        Screens.until(() -> screen.viewModel.user.get().isVip());
        assertTrue(shop.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof BuyVipResultDialog);
        // Formatting with an empty argument and trimming leaves only the fixed start of the period
        // format, so the check holds whatever date the server returns.
        assertTrue(screen.binding.memberPeriodDescText.getText().toString()
                .startsWith(screen.getString(R.string.vip_member_period_format, "").trim()));
    }

    @Test
    public void aRefundEndsTheMembership() {
        Accounts me = Screens.signedIn(Screens.mobile());
        // The VIP order is made and paid through the API before the screen opens, so the first
        // load already sees a member.
        StubApi.start().payOrder(Accounts.call(me, "POST", "api/pay/wechat_pay/make_order", "goodsId=vip_month&upgradeVIP=0")
                .get("out_trade_no").getAsString());
        MemberManagementActivity screen = open();
        assertTrue(screen.viewModel.user.get().isVip());

        // The refund runs through the management dialog's block command, then the confirmation's
        // positive button.
        screen.viewModel.successCommand.execute();
        ((MemberManagementDialog) ShadowDialog.getLatestDialog()).blockCommand.execute();
        ((CustomDialog) ShadowDialog.getLatestDialog()).positiveCommand.execute();

        Screens.until(() -> !screen.viewModel.user.get().isVip());
        assertEquals(screen.getString(R.string.member_is_expired), screen.binding.memberPeriodDescText.getText().toString());
        assertFalse(profile(me, "isVip"));
    }

    @Test
    public void automaticRenewalCanBeTurnedOff() {
        Accounts me = Screens.signedIn(Screens.mobile());
        // Paying for vip_month_renew is expected to give a subscriber, which the screen shows
        // through a visible memberWayText.
        StubApi.start().payOrder(Accounts.call(me, "POST", "api/pay/wechat_pay/make_order", "goodsId=vip_month_renew&upgradeVIP=0")
                .get("out_trade_no").getAsString());
        MemberManagementActivity screen = open();
        assertTrue(screen.viewModel.user.get().isSubscriber());
        assertEquals(View.VISIBLE, screen.binding.memberWayText.getVisibility());

        screen.viewModel.successCommand.execute();
        ((MemberManagementDialog) ShadowDialog.getLatestDialog()).transferCommand.execute();
        ((CustomDialog) ShadowDialog.getLatestDialog()).positiveCommand.execute();

        Screens.until(() -> !screen.viewModel.user.get().isSubscriber());
        assertEquals(View.GONE, screen.binding.memberWayText.getVisibility());
        // Turning renewal off clears renew_vip_time to 0 but keeps isVip, so the membership
        // already paid for runs on.
        assertEquals(0, Accounts.call(me, "GET", "api/user/profile", "").get("renew_vip_time").getAsLong());
        assertTrue(profile(me, "isVip"));
    }

    @Test
    public void aRegularMemberUpgradesToVipOnlyOnceTheServerHasThePayment() {
        Accounts me = Screens.signedIn(Screens.mobile());
        // A paid regular_month order gives a regular member, not a VIP; the dialog's remove
        // command below starts the upgrade.
        StubApi.start().payOrder(Accounts.call(me, "POST", "api/pay/ali_pay/make_order", "goodsId=regular_month&upgradeVIP=0")
                .get("out_trade_no").getAsString());
        MemberManagementActivity screen = open();
        assertTrue(screen.viewModel.user.get().getIs_regular_member());

        screen.viewModel.successCommand.execute();
        ((MemberManagementDialog) ShadowDialog.getLatestDialog()).removeCommand.execute();
        ((CustomDialog) ShadowDialog.getLatestDialog()).positiveCommand.execute();
        // WeChat; its stand-in answers that the buyer cancelled.
        ((ChoosePayDialog) ShadowDialog.getLatestDialog()).secondCommand.execute();
        Screens.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // The failure toast comes after WXPayEntryActivity takes the cancel answer; the profile
        // flags below must be unchanged by the failed payment.
        Screens.until(() -> Screens.lastToast() != null);
        assertEquals("Payment failed", Screens.lastToast());
        assertFalse(profile(me, "isVip"));
        assertTrue(profile(me, "is_regular_member"));

        // Index 1 is this account's second order, the one the upgrade flow made after the
        // regular_month order paid above; paying it on the server alone must upgrade the account.
        StubApi.start().payOrder(StubApi.start().ordersOf(me.uid).get(1));
        // A new screen is opened so its load reads the profile after the payment rather than the
        // one the first screen holds.
        MemberManagementActivity again = open();
        assertTrue(again.viewModel.user.get().isVip());
        assertTrue(again.binding.memberPeriodDescText.getText().toString()
                .startsWith(again.getString(R.string.vip_member_period_format, "").trim()));
        // The upgrade replaces the regular membership instead of adding to it.
        assertFalse(profile(me, "is_regular_member"));
    }

    /** A signed-in member who bought a place for a friend and put the friend in it. */
    private static Accounts friendInPlace() {
        Accounts me = Screens.signedIn(Screens.mobile());
        Accounts friend = Accounts.register(Screens.mobile());
        me.befriend(friend);
        // One assign_month place is bought and paid before the assign call, which then puts the
        // friend at index 1 of that product.
        StubApi.start().payOrder(Accounts.call(me, "POST", "api/pay/ali_pay/make_order", "goodsId=assign_month&upgradeVIP=0")
                .get("out_trade_no").getAsString());
        Accounts.call(me, "PUT", "api/vip/assign", "uid=" + friend.uid + "&pid=assign_month&index=1");
        return friend;
    }

    @Test
    public void aFriendTakenOutOfTheirPlaceIsNoLongerAMember() {
        Accounts friend = friendInPlace();
        MemberManagementActivity screen = open();
        // The one assigned friend is the only member, so its row is at index 0.
        assertEquals(1, screen.viewModel.memberCount.get().intValue());

        // The accept path of the assignment dialog, then the confirmation, takes the friend out of
        // the place.
        screen.viewModel.members.get(0).removeAction.execute();
        ((AssignManagementDialog) ShadowDialog.getLatestDialog()).acceptCommand.execute();
        ((CustomDialog) ShadowDialog.getLatestDialog()).positiveCommand.execute();

        Screens.until(() -> screen.viewModel.memberCount.get() == 0);
        assertEquals(0, screen.viewModel.memberCount.get().intValue());
        assertFalse(profile(friend, "is_assign_member"));
    }

    @Test
    public void aPlaceWhoseRenewalIsTurnedOffEndsTheFriendsMembership() {
        Accounts friend = friendInPlace();
        MemberManagementActivity screen = open();

        // The reject path is taken here instead; the friend is still expected to lose
        // is_assign_member once the place's renewal is off.
        screen.viewModel.members.get(0).removeAction.execute();
        ((AssignManagementDialog) ShadowDialog.getLatestDialog()).rejectCommand.execute();
        ((CustomDialog) ShadowDialog.getLatestDialog()).positiveCommand.execute();

        // Waits on the server profile, not the screen, because this test checks only the friend's
        // flag.
        Screens.until(() -> !profile(friend, "is_assign_member"));
        assertFalse(profile(friend, "is_assign_member"));
    }

    @Test
    public void aPlaceBoughtForAFriendMakesThemAMember() throws Exception {
        // ChatFixture gives the signed-in account f.me and a second account f.peer, whose profile
        // is checked at the end.
        ChatFixture f = new ChatFixture(true, false);
        MemberManagementActivity screen = open();
        screen.viewModel.startCommand.execute();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // startCommand must open the friend picker, and its intent is reused to build that screen.
        assertEquals(SelectFriendsAssignMemberActivity.class.getName(), next.getComponent().getClassName());
        SelectFriendsAssignMemberActivity select = Robolectric.buildActivity(SelectFriendsAssignMemberActivity.class, next).setup().get();
        Screens.until(() -> !select.viewModel.friends.isEmpty());

        select.viewModel.friends.get(0).selectAction.execute();
        Screens.until(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        // The buyer pays in Alipay: Alipay answers success and the pay provider tells the server.
        PayTask.setAnswer("9000");
        ((CustomDialog) ShadowDialog.getLatestDialog()).positiveCommand.execute();
        // The order is made off the main thread; the app hears of it only when the main looper runs.
        for (int i = 0; i < 500 && StubApi.start().ordersOf(f.me.uid).isEmpty(); i++) {
            Thread.sleep(20);
        }
        // The loop gives the background order call up to 500 × 20 ms, about 10 seconds, to reach
        // the server. If no order appears, get(0) throws and the test fails.
        StubApi.start().payOrder(StubApi.start().ordersOf(f.me.uid).get(0));

        Screens.until(select::isFinishing);
        assertTrue(select.isFinishing());
        // The peer's flag is read through f.call with f.peer rather than Accounts.call, and is
        // unwrapped from the response's data object.
        assertTrue(f.call("GET", "api/user/profile", f.peer).getAsJsonObject("data").get("is_assign_member").getAsBoolean());
    }

    @Test
    public void aFriendWhoIsAlreadyAMemberIsRefusedBeforeAnyOrder() throws Exception {
        ChatFixture f = new ChatFixture(true, false);
        // The peer already holds a paid VIP membership, which makes them ineligible for a place.
        StubApi.start().payOrder(f.call("POST", "api/pay/wechat_pay/make_order", f.peer, "goodsId", "vip_month", "upgradeVIP", "0")
                .getAsJsonObject("data").get("out_trade_no").getAsString());
        // The picker is started directly with a single pid, assign_month, in pidListExtra,
        // bypassing the membership screen.
        SelectFriendsAssignMemberActivity select = Robolectric.buildActivity(SelectFriendsAssignMemberActivity.class,
                new Intent().putStringArrayListExtra(SelectFriendsAssignMemberActivity.pidListExtra,
                        new java.util.ArrayList<>(java.util.Collections.singletonList("assign_month")))).setup().get();
        Screens.until(() -> !select.viewModel.friends.isEmpty());

        select.viewModel.friends.get(0).selectAction.execute();
        Screens.until(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        CustomDialog refusal = (CustomDialog) ShadowDialog.getLatestDialog();
        // The dialog body must show the refusal reason instead of the purchase confirmation.
        assertEquals(select.getString(R.string.can_not_assign_reason_content),
                ((android.widget.TextView) refusal.findViewById(R.id.body)).getText().toString());
        refusal.positiveCommand.execute();

        // No order exists for f.me, so the refusal came before any payment, and the picker stays
        // open.
        assertTrue(StubApi.start().ordersOf(f.me.uid).isEmpty());
        assertFalse(select.isFinishing());
    }
}
