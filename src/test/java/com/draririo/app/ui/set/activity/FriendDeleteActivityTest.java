/*
 * Robolectric tests for FriendDeleteActivity, the list of friends and bound locators, covering
 * locator operations and deleting or blocking a friend. openLocator binds a fresh locator to a
 * fresh account and fills the fields me, code, screen and controller that the locator tests and
 * myLocator use afterwards, so it must run first. Switching a locator off scans over Bluetooth LE;
 * LocatorDevice plays the device, advertising under the MAC the server reports, accepting the
 * connection and recording the bytes written to it. The friend tests use ChatFixture instead and
 * check the result on the server.
 */
package com.draririo.app.ui.set.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.draririo.app.R;
import com.draririo.app.entity.app.FriendEntity;
import com.draririo.app.ui.chat.activity.ChatFixture;
import com.draririo.app.ui.chat.dialog.CameraDialog;
import com.draririo.app.ui.chat.dialog.CameraDialogTest;
import com.draririo.app.ui.locator.dialog.LocatorOperateDialog;
import com.draririo.app.ui.locator.dialog.ShutdownLocatorDialog;
import com.draririo.app.ui.locator.dialog.UnbindLocatorDialog;
import com.draririo.app.ui.main.activity.Accounts;
import com.draririo.app.ui.set.dialog.DeleteFriendDialog;
import com.draririo.app.view.CustomDialog;
import com.draririo.app.viewmodel.set.FriendDeleteItem;
import com.draririo.stub.server.StubApi;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class FriendDeleteActivityTest {

    private Accounts me;
    private String code;
    private FriendDeleteActivity screen;
    private ActivityController<FriendDeleteActivity> controller;

    /** Binds a new locator to a new account, opens the list and taps the locator's row. */
    private LocatorOperateDialog openLocator() {
        // A fresh number makes the locator code unique; the stub registers it with a password
        // before the account binds it.
        code = "LOC" + Screens.mobile();
        StubApi.start().addLocator(code, "123456");
        me = Screens.signedIn(Screens.mobile());
        Accounts.call(me, "POST", "api/iot/bind", "short_code=" + code + "&pwd=123456");
        // The controller is kept so that a test can take the screen through its lifecycle later.
        controller = Robolectric.buildActivity(FriendDeleteActivity.class).setup();
        screen = controller.get();
        Screens.until(() -> !screen.viewModel.friendItems.isEmpty());
        // The only row is the locator, which must be listed as a device.
        assertTrue(screen.viewModel.friendItems.get(0).entity.get().isDevice());
        screen.viewModel.friendItems.get(0).deleteAction.execute();
        // The row's delete action opens the locator's operation dialog, which every locator test
        // starts from.
        return (LocatorOperateDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the first entry of the account's locator list; me must be set by openLocator first.
     */
    private JsonObject myLocator() {
        return Accounts.call(me, "GET", "api/iot/my_iot", "").getAsJsonArray("list").get(0).getAsJsonObject();
    }

    @Test
    public void switchingALocatorOffWritesTheShutdownCommandToIt() {
        // Bluetooth LE is declared and the adapter enabled before the screen opens, so a scan can
        // start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();
        LocatorOperateDialog operate = openLocator();
        // The MAC comes from the server so the fake device can advertise under the address the
        // screen looks for.
        String mac = myLocator().get("mac").getAsString();

        operate.shutdownCommand.execute();
        ((ShutdownLocatorDialog) ShadowDialog.getLatestDialog()).shutdownCommand.execute();

        LocatorDevice device = new LocatorDevice(mac);
        // Advertising starts only once a scan callback is registered, so the advertisement reaches
        // the scan.
        Screens.until(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        device.advertise();
        Screens.until(device::acceptConnection);
        Screens.until(() -> device.lastWritten() != null);

        // The written bytes are compared as ASCII text with the expected command.
        assertEquals("2^0", new String(device.lastWritten(), StandardCharsets.US_ASCII));
    }

    @Test
    public void aLocatorServingItsDataUnderAnotherServiceIsSwitchedOffToo() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();
        LocatorOperateDialog operate = openLocator();
        LocatorDevice device = new LocatorDevice(myLocator().get("mac").getAsString());

        operate.shutdownCommand.execute();
        ((ShutdownLocatorDialog) ShadowDialog.getLatestDialog()).shutdownCommand.execute();
        Screens.until(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        device.advertise();
        // The device offers its data under another service; the same command must still arrive.
        Screens.until(device::acceptConnectionOnAnotherService);
        Screens.until(() -> device.lastWritten() != null);

        assertEquals("2^0", new String(device.lastWritten(), StandardCharsets.US_ASCII));
    }

    @Test
    public void leavingTheScreenDuringTheLocatorSearchEndsTheScan() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();
        openLocator().shutdownCommand.execute();
        ((ShutdownLocatorDialog) ShadowDialog.getLatestDialog()).shutdownCommand.execute();
        Screens.until(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());

        // The screen is paused, stopped and destroyed while the scan is still running.
        controller.pause().stop().destroy();

        // No scan callback remains registered after the screen is destroyed.
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    @Test
    public void anUnboundLocatorLeavesTheList() {
        openLocator().unbindCommand.execute();
        ((UnbindLocatorDialog) ShadowDialog.getLatestDialog()).unbindCommand.execute();

        Screens.until(screen.viewModel.friendItems::isEmpty);
        assertTrue(screen.viewModel.friendItems.isEmpty());
        // The server's locator list for the account is empty as well.
        assertEquals(0, Accounts.call(me, "GET", "api/iot/my_iot", "").getAsJsonArray("list").size());
    }

    @Test
    public void aResetPasswordNoLongerBindsTheLocator() {
        // The reset asks for confirmation; it runs once the positive command is executed.
        openLocator().locateCommand.execute();
        ((CustomDialog) ShadowDialog.getLatestDialog()).positiveCommand.execute();

        Screens.until(() -> Screens.lastToast() != null);
        assertEquals(screen.getString(R.string.reset_password_success), Screens.lastToast());
        // Binding again with the old password is refused, and the refusal comes back as
        // IllegalStateException.
        assertThrows(IllegalStateException.class,
                () -> Accounts.call(me, "POST", "api/iot/bind", "short_code=" + code + "&pwd=123456"));
    }

    @Test
    public void aPickedPhotoBecomesTheLocatorsPicture() throws Exception {
        openLocator().switchCommand.execute();
        // Media permissions are granted after the sheet opens but before picking, so the gallery
        // can be started.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        CameraDialog sheet = (CameraDialog) ShadowDialog.getLatestDialog();
        sheet.pickFileCommand.execute();
        // The gallery is started for a result; its intent is needed to send the result back.
        Screens.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;

        // The picked picture from CameraDialogTest is returned as the gallery's result.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, CameraDialogTest.pickedPicture(screen, "locator.png"));

        // The upload is asynchronous; the locator's "headimg" is empty until it finishes and then
        // holds an http URL.
        Screens.until(() -> !myLocator().get("headimg").getAsString().isEmpty());
        assertTrue(myLocator().get("headimg").getAsString().startsWith("http"));
    }

    @Test
    public void theAliasRowOpensTheAliasScreenForTheLocator() {
        openLocator().settingsCommand.execute();

        // The alias screen gets the locator's uid from the server under "locator_uid".
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AliasSetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(myLocator().get("uid").getAsString(), next.getStringExtra("locator_uid"));
    }

    @Test
    public void aBlockedFriendLeavesTheListAndJoinsTheBlacklist() throws Exception {
        ChatFixture f = new ChatFixture(true, false);
        FriendDeleteActivity screen = Robolectric.buildActivity(FriendDeleteActivity.class).setup().get();
        Screens.until(() -> !screen.viewModel.friendItems.isEmpty());
        FriendDeleteItem friend = screen.viewModel.friendItems.get(0);
        // The only row belongs to the fixture's peer.
        assertEquals(f.peer.uid, friend.entity.get().getAccount());

        friend.deleteAction.execute();
        ((DeleteFriendDialog) ShadowDialog.getLatestDialog()).blockCommand.execute();
        ((CustomDialog) ShadowDialog.getLatestDialog()).positiveCommand.execute();

        Screens.until(screen.viewModel.friendItems::isEmpty);
        assertTrue(screen.viewModel.friendItems.isEmpty());
        // The peer is now the first entry of the account's list from "api/friend/noRequest".
        assertEquals(f.peer.uid, f.call("GET", "api/friend/noRequest", f.me).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("uid").getAsString());
    }

    @Test
    public void aDeletedFriendLeavesTheListAndTheServer() throws Exception {
        ChatFixture f = new ChatFixture(true, false);
        FriendDeleteActivity screen = Robolectric.buildActivity(FriendDeleteActivity.class).setup().get();
        Screens.until(() -> !screen.viewModel.friendItems.isEmpty());

        screen.viewModel.friendItems.get(0).deleteAction.execute();
        ((DeleteFriendDialog) ShadowDialog.getLatestDialog()).deleteCommand.execute();
        ((CustomDialog) ShadowDialog.getLatestDialog()).positiveCommand.execute();

        Screens.until(screen.viewModel.friendItems::isEmpty);
        assertTrue(screen.viewModel.friendItems.isEmpty());
        // The server no longer counts them as friends: the peer's position is no longer shown.
        assertEquals(0, f.call("GET", "api/user/update_pos", f.me, "to_uids", f.peer.uid).getAsJsonObject("data")
                .getAsJsonArray("list").size());
    }
}
