/*
 * Covers the two ways of binding a locator: typing its id and then its password on two screens, or
 * scanning a QR code whose link carries the id. On the scan screen, the privacy dialog must be
 * agreed to before the scanner view spots. The camera is replaced by a generated greyscale frame
 * handed to onPreviewFrame. The other tests check that a link without an id only shows the
 * invalid-id toast, and that refusing the privacy notice closes the scanner.
 */
package com.draririo.app.ui.locator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.draririo.app.ui.main.activity.Accounts;
import com.draririo.app.ui.set.activity.Screens;
import com.draririo.stub.server.StubApi;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindLocatorTest {

    @Test
    public void typedIdAndPasswordBindTheLocator() {
        // The server is given a locator with this id and password, so the bind made by the
        // password screen can succeed.
        StubApi.start().addLocator("LOC701", "123456");
        Accounts me = Screens.signedIn("13800000701");

        InputLocatorIdActivity idScreen = Robolectric.buildActivity(InputLocatorIdActivity.class).setup().get();
        // The surrounding spaces are deliberate: the bind still succeeds with the padded input.
        Screens.firstEditText(idScreen.binding.getRoot()).setText(" LOC701 ");
        idScreen.viewModel.confirmCommand.execute();
        Intent next = shadowOf(idScreen).getNextStartedActivity();
        assertEquals(InputLocatorPasswordActivity.class.getName(), next.getComponent().getClassName());

        InputLocatorPasswordActivity pwdScreen = Robolectric.buildActivity(InputLocatorPasswordActivity.class, next).setup().get();
        Screens.firstEditText(pwdScreen.binding.getRoot()).setText("123456");
        pwdScreen.viewModel.confirmCommand.execute();
        // The bind is asynchronous and the screen finishes only after the server replies. Only
        // then is the account's device list checked for exactly one entry.
        Screens.until(pwdScreen::isFinishing);

        assertEquals(1, Accounts.call(me, "GET", "api/iot/my_iot", "").getAsJsonArray("list").size());
    }

    @Test
    public void aScannedCodeOpensThePasswordScreenWithItsId() throws Exception {
        Screens.signedIn("13800000702");
        ScanLocatorQrcodeActivity scan = Robolectric.buildActivity(ScanLocatorQrcodeActivity.class).setup().get();
        // The privacy dialog comes first; scanning starts once the user agrees.
        ((com.draririo.app.ui.locator.dialog.PrivacyDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .agreeCommand.execute();
        // The frame is sent only once the view reports it is spotting, which follows the dialog's
        // agree command.
        Screens.until(() -> scan.binding.zxingView.isSpotting());

        // The camera (a device) is played here: one frame showing the locator's QR code.
        BitMatrix code = new QRCodeWriter().encode("https://zai.example/bind?id=LOC702", BarcodeFormat.QR_CODE, 200, 200);
        // Builds a luminance frame of one byte per pixel in row-major order, so pixel (x, y) is at
        // y * 200 + x. For example, (3, 2) is at index 403.
        byte[] frame = new byte[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                frame[y * 200 + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        // A link whose id query holds LOC702 must open the password screen with that id in the
        // locator_id extra and finish the scanner.
        scan.binding.zxingView.onPreviewFrame(frame, 200, 200);

        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(InputLocatorPasswordActivity.class.getName(), next.getComponent().getClassName());
        // Compared after trimming, so only the id text itself is checked.
        assertEquals("LOC702", next.getStringExtra("locator_id").trim());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aScannedLinkWithoutAnIdIsRefused() throws Exception {
        Screens.signedIn(Screens.mobile());
        ScanLocatorQrcodeActivity scan = Robolectric.buildActivity(ScanLocatorQrcodeActivity.class).setup().get();
        ((com.draririo.app.ui.locator.dialog.PrivacyDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .agreeCommand.execute();
        Screens.until(() -> scan.binding.zxingView.isSpotting());

        // The link has no id, so no screen starts and the invalid-id toast appears.
        scan.binding.zxingView.onPreviewFrame(frame("https://zai.example/download"), 200, 200);

        assertNull(shadowOf(scan).getNextStartedActivity());
        assertEquals(scan.getString(com.draririo.app.R.string.invalid_locator_id), ShadowToast.getTextOfLatestToast());
    }

    /** One 200x200 camera frame showing a QR code of the text. */
    private static byte[] frame(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // Dark modules become 0 and light ones 255. The cast makes 255 the byte -1, whose unsigned
        // value is still 255.
        byte[] frame = new byte[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                frame[y * 200 + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void refusingThePrivacyNoticeLeavesTheScanner() {
        Screens.signedIn(Screens.mobile());
        ScanLocatorQrcodeActivity scan = Robolectric.buildActivity(ScanLocatorQrcodeActivity.class).setup().get();

        ((com.draririo.app.ui.locator.dialog.PrivacyDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .cancelCommand.execute();

        // Cancelling the dialog finishes the activity, and the scanner never starts spotting.
        assertTrue(scan.isFinishing());
        assertFalse(scan.binding.zxingView.isSpotting());
    }
}
