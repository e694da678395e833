package com.draririo.app.ui.set.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;

import com.draririo.app.entity.app.FriendEntity;
import com.draririo.app.ui.locator.dialog.LocatorOperateDialog;
import com.draririo.app.ui.locator.dialog.ShutdownLocatorDialog;
import com.draririo.app.ui.main.activity.Accounts;
import com.draririo.app.viewmodel.set.FriendDeleteItem;
import com.draririo.stub.server.StubApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class FriendDeleteActivityTest {

    @Test
    public void switchingALocatorOffWritesTheShutdownCommandToIt() {
        StubApi.start().addLocator("LOC801", "123456");
        Accounts me = Screens.signedIn("13800000801");
        Accounts.call(me, "POST", "api/iot/bind", "short_code=LOC801&pwd=123456");
        String mac = Accounts.call(me, "GET", "api/iot/my_iot", "").getAsJsonArray("list").get(0)
                .getAsJsonObject().get("mac").getAsString();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();

        FriendDeleteActivity screen = Robolectric.buildActivity(FriendDeleteActivity.class).setup().get();
        Screens.until(() -> !screen.viewModel.friendItems.isEmpty());
        FriendDeleteItem locator = screen.viewModel.friendItems.get(0);
        FriendEntity entity = locator.entity.get();
        assertTrue(entity.isDevice());

        locator.deleteAction.execute();
        ((LocatorOperateDialog) ShadowDialog.getLatestDialog()).shutdownCommand.execute();
        ((ShutdownLocatorDialog) ShadowDialog.getLatestDialog()).shutdownCommand.execute();

        LocatorDevice device = new LocatorDevice(mac);
        Screens.until(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        device.advertise();
        Screens.until(device::acceptConnection);
        Screens.until(() -> device.lastWritten() != null);

        assertEquals("2^0", new String(device.lastWritten(), StandardCharsets.US_ASCII));
    }
}
