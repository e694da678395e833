/*
 * Picks an avatar through CameraDialog on the head image screen and checks that it is uploaded and
 * saved to the profile. The gallery start is answered with pickedPicture's 64×64 PNG, and the test
 * then polls the profile's headimg field through the fixture. Once a link appears, it is
 * downloaded and decoded to confirm that the served picture keeps its width.
 */
package com.draririo.app.ui.chat.dialog;

import static com.draririo.app.ui.chat.activity.ChatFixture.idle;
import static com.draririo.app.ui.chat.activity.ChatFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.draririo.app.R;
import com.draririo.app.ui.chat.activity.ChatFixture;
import com.draririo.app.ui.login.activity.UserHeadimgSetActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CameraDialogTest {

    // The avatar picked from the album is compressed, uploaded and saved as the user's head image.
    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        // The fixture sets up the accounts and the server that the profile call below goes to.
        ChatFixture f = new ChatFixture(false, false);
        UserHeadimgSetActivity a = Robolectric.buildActivity(UserHeadimgSetActivity.class).setup().get();
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        // The gallery command opens the CameraDialog sheet; its pick-file entry starts the gallery
        // for a result.
        a.viewModel.onGalleryCommand.execute();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof CameraDialog);
        sheet.findViewById(R.id.pick_file_text).performClick();
        idle();
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;

        // The picked PNG is returned as the gallery's result, which starts the compress-and-upload
        // path.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, pickedPicture(a, "avatar.png"));
        // Upload and save are asynchronous, so the test polls until the profile has a non-empty
        // headimg.
        waitFor(() -> headimg(f).length() > 0);
        // The saved link serves the uploaded (compressed) picture.
        try (InputStream in = new URL(headimg(f)).openConnection().getInputStream()) {
            // The source PNG is 64 pixels wide, and the served copy keeps that width.
            assertEquals(64, BitmapFactory.decodeStream(in).getWidth());
        }
    }

    /** The gallery's answer: a small PNG picked from the picture selector. */
    public static Intent pickedPicture(Activity a, String name) throws Exception {
        // Written to the cache dir under the given name, replacing any earlier file of that name.
        File file = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setAndroidQToPath(file.getPath());
        media.setMimeType("image/png");
        // The list is copied into an ArrayList before being packed into the selector's result
        // intent.
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }

    /**
     * Returns "" on any failure, such as a failed call or a missing or null field, so waitFor
     * keeps polling instead of throwing.
     */
    private static String headimg(ChatFixture f) {
        try {
            return f.call("GET", "api/user/profile", f.me).getAsJsonObject("data").get("headimg").getAsString();
        } catch (Exception e) {
            return "";
        }
    }
}
