/*
 * Checks the HMS branch of ZaiApp.uploadPushToken against the test API server. The test poses as a
 * Huawei device, logs in a fresh account and stores its user row locally. It then runs the upload,
 * waits until the token is saved in prefs, and reads it back from the server's device record; a
 * second call must leave that record unchanged.
 */
package com.draririo.app.viewmodel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import com.draririo.app.TestAccount;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.util.PrefsUtil;
import com.draririo.stub.server.ApiStubServer;
import com.draririo.stub.server.StubApi;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huawei.hms.aaid.HmsInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/**
 * Push token upload on a Huawei phone: the app asks HMS for a token and sends it once; later
 * calls only report the network state.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTokenUploaderTest {

    private final ApiStubServer server = StubApi.start();

    @Test
    public void hmsTokenIsUploadedOnce() throws Exception {
        // Overwrites the static Build.MANUFACTURER field so the app takes its Huawei path.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "HUAWEI");
        // 1000 + Math.random() * 8999 truncates to 1000..9998, giving an 11-digit number from
        // 13900001000 to 13900009998, so each run very likely uses a new account.
        String mobile = "1390000" + (int) (1000 + Math.random() * 8999);
        TestAccount.login(server, mobile);
        JsonObject user = TestAccount.loginUser(server, mobile);
        // Opens the per-uid database and stores the logged-in user in it before the upload runs.
        ZaiApp.initDatabase(user.get("uid").getAsString());
        ZaiApp.getInstance().getDaoSession().getUserEntityDao().insertOrReplace(new Gson().fromJson(user, UserEntity.class));

        ZaiApp.getInstance().uploadPushToken();
        // Asks HMS for the token directly so the test knows the value the app should store and
        // send.
        String token = HmsInstanceId.getInstance(RuntimeEnvironment.getApplication()).getToken("YOUR_HMS_APP_ID", "HCM");
        waitFor(() -> token.equals(PrefsUtil.getString("hms_push_token")));
        assertEquals(token, device().get("bpush_token").getAsString());

        // Already stored: the next call leaves the token alone.
        ZaiApp.getInstance().uploadPushToken();
        // Drains the main looper so whatever the second call posted has run before the record is
        // read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(token, device().get("bpush_token").getAsString());
    }

    private JsonObject device() throws Exception {
        // Reads the server's device record for the uid the app currently holds.
        return TestAccount.get(server, "api/user/device?uid=" + NimAccountStore.getUid());
    }

    /**
     * Polls for up to 10 seconds, running main-looper tasks between 20 ms sleeps so both posted
     * work and other threads can progress; past the deadline the assertion fails with "timed out".
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
