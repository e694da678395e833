/*
 * Drives the app's ApiClient service against the test server from StubApi.start(), checking
 * requests and replies across sign-up, profile, friends, positions, blacklist, reminders,
 * feedback, locator devices and payment orders. Most calls run blocking through call(), which
 * unwraps each HttpResult with HttpResultFunction and throws ApiException on an error reply. Which
 * account a call acts for is set by the uid and token in NimAccountStore, so the tests switch
 * accounts by rewriting them. The last two tests subscribe the way screens do through run(), so
 * that an ApiObserver's error handling can be seen as a toast and as a started login screen.
 */
package com.draririo.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.draririo.app.R;
import com.draririo.app.entity.app.DecodeQRCodeEntity;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.entity.app.WechatOrderEntity;
import com.draririo.app.entity.http.HttpResult;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.nim.NimUserHelper;
import com.draririo.app.ui.login.activity.LoginActivity;
import com.draririo.stub.server.ApiStubServer;
import com.draririo.stub.server.StubApi;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * A new instance is made for each test method; uidOf, lastSmsCode, expireLogin and payOrder
     * read or change the state of this server.
     */
    private final ApiStubServer server = StubApi.start();

    /** A phone number no account on the shared stand-in has yet. */
    private String newMobile() {
        String mobile;
        do {
            // "137" plus eight zero-padded digits gives eleven characters: a draw of 0.00004237
            // times 1e8 truncates to 4237 and yields "13700004237". The loop retries until uidOf
            // finds no account for the number.
            mobile = String.format("137%08d", (int) (Math.random() * 1e8));
        } while (server.uidOf(mobile) != null);
        return mobile;
    }

    private static <T> T call(Observable<HttpResult<T>> request) {
        // blockingFirst waits on the calling thread and rethrows what the mapping throws, so a
        // failed reply surfaces as HttpResultFunction.ApiException, as the catch in the first test
        // relies on.
        return request.map(new HttpResultFunction<>()).blockingFirst();
    }

    /** SMS code, then login with it; the session is kept where the app keeps it. */
    private UserEntity login(String mobile) {
        call(ApiClient.apiService.getVerifyCode("86", mobile, "", "captcha-passed"));
        // The verification code is read back from the server's record of the last SMS sent to this
        // number.
        UserEntity user = call(ApiClient.apiService.loginUser("86", mobile, server.lastSmsCode(mobile), "", "", "", ""));
        NimAccountStore.setUid(user.getUid());
        NimAccountStore.setToken(user.getToken());
        return user;
    }

    /** Subscribes as the screens do (io, then main thread) and runs the main looper until done. */
    private static <T> void run(Observable<HttpResult<T>> request, ApiObserver<T> observer, AtomicBoolean done) throws InterruptedException {
        // The request runs on an io thread and its result is delivered through the main looper,
        // which Robolectric only runs when it is idled.
        request.map(new HttpResultFunction<>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        // Up to 1000 passes of 10 ms, about ten seconds, idling the main looper each time so the
        // observer's callbacks can reach onFinish.
        for (int i = 0; i < 1000 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs anything posted after done was set, such as the toast or the activity
        // start the later tests check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.get());
    }

    @Test
    public void requestsAndRepliesMapForEachArea() {
        String mobile = newMobile();
        call(ApiClient.apiService.getVerifyCode("86", mobile, "", "captcha-passed"));
        String code = server.lastSmsCode(mobile);
        try {
            // Picks a code that differs from the real one: if the SMS carried "0000" it submits
            // "0001", otherwise "0000".
            call(ApiClient.apiService.loginUser("86", mobile, code.equals("0000") ? "0001" : "0000", "", "", "", ""));
            throw new AssertionError("a wrong code logged in");
        } catch (HttpResultFunction.ApiException e) {
            assertEquals(1, e.code);
            assertEquals("wrong verification code", e.getMessage());
        }
        UserEntity user = call(ApiClient.apiService.loginUser("86", mobile, code, "", "", "", ""));
        assertEquals(server.uidOf(mobile), user.getUid());
        // A number signed in for the first time is reported as new.
        assertTrue(user.getIsnewer());
        NimAccountStore.setUid(user.getUid());
        NimAccountStore.setToken(user.getToken());
        call(ApiClient.apiService.setUsername("Ann"));
        assertEquals("Ann", call(ApiClient.apiService.getUserInfo()).getNickname());

        // friends: invite key, request, accept
        String key = call(ApiClient.apiService.encodeQRCode(0, "deeplink", user.getUid())).getKey();
        // login() overwrites the stored uid and token, so the QR decode, the friend request and
        // the position upload that follow are made as this second account.
        UserEntity friend = login(newMobile());
        DecodeQRCodeEntity decoded = call(ApiClient.apiService.decodeQRCode(key));
        assertEquals("200", decoded.getStatus());
        assertEquals(user.getUid(), decoded.getData());
        call(ApiClient.apiService.addFriend(user.getUid(), "hi"));
        // positions
        call(ApiClient.apiService.uploadPosition(31.23, 121.47, 8f, 90, 0, 0f, "GCJ", 1700000000L));
        // Switches the session back to the first account so that it is the one accepting the
        // request.
        NimAccountStore.setToken(user.getToken());
        NimAccountStore.setUid(user.getUid());
        call(ApiClient.apiService.acceptFriend(friend.getUid()));
        // the friendship reaches the IM service, where chat and the contacts sheet look it up
        NIMClient.getService(AuthService.class).login(new LoginInfo(user.getUid(), user.getNeteasy_im_token()));
        assertTrue(NimUserHelper.isFriend(friend.getUid()));
        // The first map entry is the friend's position uploaded above at latitude 31.23.
        assertEquals(31.23, call(ApiClient.apiService.getMapUsers("all")).getList().get(0).getLat(), 1e-9);
        // The range "0" to "1800000000" encloses the upload's timestamp 1700000000, so exactly one
        // track point is expected.
        assertEquals(1, call(ApiClient.apiService.getTrackPointList(friend.getUid(), "0", "1800000000")).getPosList().size());
        // blacklist: blocking ends the friendship, on the IM service too
        call(ApiClient.apiService.refuseFriend(friend.getUid()));
        assertEquals(friend.getUid(), call(ApiClient.apiService.getBlackList()).getList().get(0).getUid());
        assertFalse(NimUserHelper.isFriend(friend.getUid()));
        // location reminders
        call(ApiClient.apiService.addLocationReminder("Home", "Main Street 1", 31.2, 121.4, 1, 1, "GCJ"));
        assertEquals("Home", call(ApiClient.apiService.getLocationReminderList()).getPoi().get(0).getName());
        // feedback
        call(ApiClient.apiService.feedback("the map is slow"));
        assertEquals("the map is slow", server.feedback().get(server.feedback().size() - 1).get("body"));
        // locator devices
        String label = "ZL" + mobile;
        // Registers a device on the server under a label unique to this test's number, with the
        // code the bind call must match.
        server.addLocator(label, "123456");
        String device = call(ApiClient.apiService.bindLocator(label, "123456")).getDevice_uid();
        // Compared as strings because the bind reply and the device list carry the device uid in
        // different forms.
        assertEquals(device, String.valueOf(call(ApiClient.apiService.getMyLocators()).getList().get(0).getUid()));
        // orders stay unpaid and membership off until the provider reports the payment
        WechatOrderEntity order = call(ApiClient.apiService.createWechatOrder("vip_month", "0"));
        assertEquals("SUCCESS", order.getReturn_code());
        assertEquals("NOTPAY", call(ApiClient.apiService.queryWechatOrderResult(order.getOut_trade_no())).getMsg());
        assertFalse(call(ApiClient.apiService.getUserInfo()).getIsVip());
        // Marks the order as paid on the server, after which the user info must report membership.
        server.payOrder(order.getOut_trade_no());
        assertTrue(call(ApiClient.apiService.getUserInfo()).getIsVip());
    }

    @Test
    public void errorReplyReachesTheScreenAsToast() throws InterruptedException {
        // Brings up an activity, as a screen would be showing when the reply arrives.
        Robolectric.buildActivity(Activity.class).setup();
        AtomicBoolean done = new AtomicBoolean();
        // A fresh number with a guessed code makes the server answer with an error.
        run(ApiClient.apiService.loginUser("86", newMobile(), "1234", "", "", "", ""), new ApiObserver<UserEntity>() {
            @Override
            protected void onFinish() {
                done.set(true);
            }
        }, done);
        // The toast carries its own layout, so its text is read from the tv_toast view.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals("wrong verification code", text.getText().toString());
    }

    @Test
    public void expiredLoginEndsTheSessionAndOpensLogin() throws InterruptedException {
        UserEntity user = login(newMobile());
        Robolectric.buildActivity(Activity.class).setup();
        // Makes the server treat this session as expired, so the next authenticated request gets
        // that reply.
        server.expireLogin(user.getUid());
        AtomicBoolean done = new AtomicBoolean();
        run(ApiClient.apiService.getUserInfo(), new ApiObserver<UserEntity>() {
            @Override
            protected void onFinish() {
                done.set(true);
            }
        }, done);
        // The stored token is emptied to end the session.
        assertEquals("", NimAccountStore.getToken());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
