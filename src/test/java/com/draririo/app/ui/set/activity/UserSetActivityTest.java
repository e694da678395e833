/*
 * Checks the settings screen UserSetActivity for a freshly signed-up account. Its row commands
 * open their screens, and a gallery picture is uploaded and becomes the server's headimg. Customer
 * service starts nothing without a usable WeChat. On a HUAWEI build a non-member can ask for the
 * trial and gets the server's refusal in a result dialog.
 */
package com.draririo.app.ui.set.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.draririo.app.ui.chat.dialog.CameraDialog;
import com.draririo.app.ui.chat.dialog.CameraDialogTest;
import com.draririo.app.ui.main.activity.Accounts;
import com.draririo.app.view.CustomDialog;
import com.draririo.app.view.CustomResultDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserSetActivityTest {

    @Test
    public void rowsOpenTheirScreensAndANewAvatarReachesTheProfile() throws Exception {
        Accounts me = Screens.signedIn(Screens.mobile());
        UserSetActivity screen = Robolectric.buildActivity(UserSetActivity.class).setup().get();

        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // activity its own command just started.
        screen.viewModel.fifthCommand.execute();
        assertEquals(FriendDeleteActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.viewModel.eighthCommand.execute();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.viewModel.thirteenthCommand.execute();
        assertEquals(MemberManagementActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.viewModel.fourteenthCommand.execute();
        assertEquals(AboutZaiActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The avatar row's sheet: the picture picked from the gallery is uploaded and becomes the headimg.
        screen.viewModel.secondCommand.execute();
        // The media permissions are granted before pickFileCommand runs, so the pick can go on to
        // the gallery request the test waits for.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        ((CameraDialog) ShadowDialog.getLatestDialog()).pickFileCommand.execute();
        // The gallery request may be started after a delay, so the test waits for it before
        // answering with a picture file.
        Screens.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, CameraDialogTest.pickedPicture(screen, "me.png"));
        // headimg is empty until the upload reaches the server; once set, it must contain files/.
        Screens.until(() -> !Accounts.call(me, "GET", "api/user/profile", "").get("headimg").getAsString().isEmpty());
        assertTrue(Accounts.call(me, "GET", "api/user/profile", "").get("headimg").getAsString().contains("files/"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void customerServiceNeedsAWeChatThatCanOpenIt() {
        Screens.signedIn(Screens.mobile());
        UserSetActivity screen = Robolectric.buildActivity(UserSetActivity.class).setup().get();

        screen.viewModel.sixthCommand.execute();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        dialog.positiveCommand.execute();

        // Without WeChat (API level 0) nothing is sent: the dialog closes and the screen stays.
        assertFalse(dialog.isShowing());
        // The check uses the application rather than the screen, so no activity at all has been
        // started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void onHuaweiANonMemberMayAskForTheTrialAndSeesTheServersAnswer() {
        // The manufacturer is set before the screen is built, because the title's visibility is
        // checked right after setup.
        ShadowBuild.setManufacturer("HUAWEI");
        Screens.signedIn(Screens.mobile());
        UserSetActivity screen = Robolectric.buildActivity(UserSetActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.binding.titleText.getVisibility());

        screen.viewModel.fifteenthCommand.execute();
        // The trial answer arrives asynchronously, so the test waits for the result dialog before
        // reading it.
        Screens.until(() -> ShadowDialog.getLatestDialog() instanceof CustomResultDialog);
        CustomResultDialog result = (CustomResultDialog) ShadowDialog.getLatestDialog();
        assertFalse(result.isSuccess());
        result.positiveCommand.execute();

        // Confirming the failure result finishes the settings screen.
        assertTrue(screen.isFinishing());
    }
}
