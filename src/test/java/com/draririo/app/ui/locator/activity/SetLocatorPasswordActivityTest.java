/*
 * Checks that the password set on the locator screen is the one the server then accepts. The
 * locator is first bound through the API with 123456, and its device uid is passed to the screen
 * in the locator_uid extra. After the screen finishes, binding again with the new password must
 * return the same uid.
 */
package com.draririo.app.ui.locator.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.draririo.app.ui.main.activity.Accounts;
import com.draririo.app.ui.set.activity.Screens;
import com.draririo.stub.server.StubApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetLocatorPasswordActivityTest {

    @Test
    public void theNewPasswordIsTheOneTheDeviceTakes() {
        // Building the code from Screens.mobile() gives this locator an id of its own on the
        // shared server.
        String code = "LOC" + Screens.mobile();
        StubApi.start().addLocator(code, "123456");
        Accounts me = Screens.signedIn(Screens.mobile());
        String uid = Accounts.call(me, "POST", "api/iot/bind", "short_code=" + code + "&pwd=123456").get("device_uid").getAsString();
        SetLocatorPasswordActivity screen = Robolectric.buildActivity(SetLocatorPasswordActivity.class,
                new Intent().putExtra("locator_uid", uid)).setup().get();

        Screens.firstEditText(screen.binding.getRoot()).setText("654321");
        screen.viewModel.confirmCommand.execute();

        Screens.until(screen::isFinishing);
        assertEquals(uid, Accounts.call(me, "POST", "api/iot/bind", "short_code=" + code + "&pwd=654321").get("device_uid").getAsString());
    }
}
