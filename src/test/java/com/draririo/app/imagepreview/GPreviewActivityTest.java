/*
 * Checks the chat image preview against the IM SDK as set up by ChatFixture: pictures sent in a
 * P2P session are queried back, ImagePreviewBuilder turns one into an intent, and GPreviewActivity
 * is built from that intent. The first test checks that the pager holds every picture of the
 * session, opens at the chosen one and that the download button writes a new file into the save
 * directory. The second checks that a tap on the shown picture finishes the activity when single
 * fling is on. Both tests idle the fixture between steps so that sending, querying and page
 * loading complete before asserting.
 */
package com.draririo.app.imagepreview;

import static com.draririo.app.ui.chat.activity.ChatFixture.idle;
import static com.draririo.app.ui.chat.activity.ChatFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.draririo.app.R;
import com.draririo.app.ui.chat.activity.ChatFixture;
import com.draririo.app.util.FileUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class GPreviewActivityTest {

    // The preview pages through the session's pictures, opens at the tapped one, and saves it.
    @Test
    public void pagesThroughTheSessionsPicturesAndSavesOne() throws Exception {
        ChatFixture f = new ChatFixture(true, false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The pictures are sent as the peer, so they arrive in the session the viewing account has
        // with the peer.
        f.actAs(f.peer);
        for (int i = 0; i < 2; i++) {
            File file = new File(host.getCacheDir(), "p" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Widths 20 and 21 make the two PNG files differ in content.
                Bitmap.createBitmap(20 + i, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createImageMessage(f.me.uid, SessionTypeEnum.P2P, file, file.getName()), false);
        }
        idle();
        // Back to the viewing account, so the history query runs on its side of the session.
        f.actAs(f.me);
        AtomicReference<List<IMMessage>> images = new AtomicReference<>();
        // An empty message at time 0 is only the anchor for the query; up to 10 messages are asked
        // for, and the callback stores the list for the assertions below.
        NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder.createEmptyMessage(f.peer.uid, SessionTypeEnum.P2P, 0),
                QueryDirectionEnum.QUERY_OLD, 10, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                images.set(result);
            }
        });
        idle();

        // The first queried message is the one opened; the 10 by 10 bounds are where the preview
        // animates from.
        ImagePreviewBuilder.from(host).setMessage(images.get().get(0)).setBounds(new Rect(0, 0, 10, 10)).setSingleFling(true).start();
        Intent intent = shadowOf(host).getNextStartedActivity();
        GPreviewActivity preview = Robolectric.buildActivity(GPreviewActivity.class, intent).setup().get();
        idle();
        assertEquals(2, preview.getViewPager().getAdapter().getCount());
        // Opening at index 0 shows the pager starts on the message passed to setMessage.
        assertEquals(0, preview.getViewPager().getCurrentItem());

        // The file created here is only used to find the save directory, whose entry count is
        // taken before the download.
        File dir = FileUtil.createSaveFile(preview, 1, "", "").getParentFile();
        int before = dir.list().length;
        // Without this grant the download click would stop at the storage permission.
        shadowOf(preview.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        preview.findViewById(R.id.download).performClick();
        // The saved-to toast comes last from the saving thread: wait for it, so that it doesn't land in the next test.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // A count above the earlier one shows the download added a file.
        assertTrue(dir.list().length > before);
    }

    // With single fling on, a tap on the picture at its fitted size closes the preview.
    @Test
    public void aTapOnThePictureClosesThePreview() throws Exception {
        ChatFixture f = new ChatFixture(true, false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(host.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Here the picture is sent from the viewing account to the peer, so a single-picture
        // preview is enough.
        IMMessage image = MessageBuilder.createImageMessage(f.peer.uid, SessionTypeEnum.P2P, file, file.getName());
        NIMClient.getService(MsgService.class).sendMessage(image, false);
        idle();

        ImagePreviewBuilder.from(host).setMessage(image).setBounds(new Rect(0, 0, 10, 10)).setSingleFling(true).start();
        GPreviewActivity preview = Robolectric.buildActivity(GPreviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        View photo = preview.getFragments().get(0).getView().findViewById(R.id.photoView);
        // Down and up at the same point (5, 5), 50 ms apart, form a tap with no movement.
        photo.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        photo.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Idled twice so that work posted while the first pass runs is also carried out before
        // checking.
        idle();
        idle();
        assertTrue(preview.isFinishing());
    }
}
