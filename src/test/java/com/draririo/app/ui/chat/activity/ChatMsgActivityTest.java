/*
 * Robolectric tests drive the chat screen end to end through ChatFixture, which holds two
 * accounts, `me` and `peer`; actAs picks the acting account, open starts a ChatMsgActivity for a
 * partner, and peerSends fills that chat. Each test checks the screen through `viewModel.items`,
 * the bound views, started intents and the latest dialog, and checks the other side through
 * history. history and row must be called while the account that owns the data is acting, which is
 * why the tests switch accounts before reading. `idle` and `waitFor` let queued and asynchronous
 * work finish before each assertion. MediaStoreProvider serves as the media store for the camera
 * video test.
 */
package com.draririo.app.ui.chat.activity;

import static com.draririo.app.ui.chat.activity.ChatFixture.idle;
import static com.draririo.app.ui.chat.activity.ChatFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draririo.app.R;
import com.draririo.app.imagepreview.GPreviewActivity;
import com.draririo.app.ui.chat.dialog.CameraDialog;
import com.draririo.app.ui.chat.dialog.VipCenterDialog;
import com.draririo.app.ui.chat.view.ChatMsgStatusView;
import com.draririo.app.ui.set.activity.MemberManagementActivity;
import com.draririo.app.view.LinkSpan;
import com.draririo.app.viewmodel.chat.ChatMsgItemViewModel;
import com.draririo.app.viewmodel.main.MainViewModel;
import com.draririo.app.viewmodel.main.RecentContactBindings;
import com.draririo.app.viewmodel.main.RecentItemViewModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.standin.NimServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ChatMsgActivityTest {
    /**
     * Fixture of the running test; each test assigns a fresh one. Tests about a non-friend pass
     * false as the first flag, and tests with no footer row pass true as the second.
     */
    private ChatFixture f;

    /**
     * Reads the stored P2P history with sessionId as seen by the currently acting account, at most
     * 100 messages, anchored on an empty message with time 0.
     */
    private static List<IMMessage> history(String sessionId) {
        // The SDK answers through a callback, so the list is carried out through this reference.
        AtomicReference<List<IMMessage>> result = new AtomicReference<>();
        NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.P2P, 0),
                QueryDirectionEnum.QUERY_OLD, 100, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                result.set(messages);
            }
        });
        // Runs the queued work so the callback has fired before the result is read; if it has not
        // fired, null is returned.
        idle();
        return result.get();
    }

    /**
     * A negative index counts from the end, so with 21 items index -1 reads item 20 and -2 reads
     * item 19. It returns the message held in the item's observable field, and an index outside
     * the list throws.
     */
    private static IMMessage row(ChatMsgActivity a, int index) {
        return a.viewModel.items.get(index < 0 ? a.viewModel.items.size() + index : index).message.get();
    }

    /**
     * Sends text the way the keyboard's send key does, then idles so the send and its callbacks
     * finish before the caller asserts.
     */
    private static void type(ChatMsgActivity a, String text) {
        EditText input = a.findViewById(R.id.input_edit);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
    }

    /**
     * Depth-first, pre-order search that checks the view itself first and returns the first match,
     * or null when the subtree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The send-status icon of a row of this account. */
    private static View statusOf(ChatMsgItemViewModel item) {
        // The icon sits in the parent of the item's bound view, so the row must be attached to the
        // list for this lookup to work.
        return ((View) item.view.getParent()).findViewById(R.id.status_view);
    }

    /**
     * Writes a 40×30 PNG to photo.png in the cache dir, replacing any earlier file of that name.
     */
    private static File picture(Context context) throws Exception {
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // The last 20 messages, the partner's address (reverse geocoded) and phone button.
    @Test
    public void opensWithTheLastTwentyMessagesAddressAndPhone() throws Exception {
        f = new ChatFixture(true, false);
        // The peer's position is posted before the chat opens; the address text checked below is
        // the reverse-geocoded result for this point.
        f.call("POST", "api/user/pos", f.peer, "lat", "39.903179", "lng", "116.397755", "time", "" + System.currentTimeMillis());
        String[] texts = new String[25];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = "m" + i;
        }
        f.peerSends(texts);
        ChatMsgActivity a = f.open(f.peer);
        // Loading is asynchronous, so the content layout only becomes visible once the header data
        // has arrived.
        waitFor(() -> a.binding.contentLayout.getVisibility() == View.VISIBLE);

        // 20 newest messages plus the footer row at index 0. Of the 25 texts m0 to m24, the five
        // oldest stay unloaded, so the first message row is m5.
        assertEquals(21, a.viewModel.items.size());
        assertEquals(ChatMsgViewModelFooter.FOOTER, a.viewModel.items.get(0).getItemType());
        assertEquals("m5", row(a, 1).getContent());
        assertEquals("m24", row(a, -1).getContent());
        assertEquals(21, a.binding.messageList.getAdapter().getItemCount());
        assertEquals("东长安街", a.binding.addressText.getText().toString());
        // The phone button is taken by position, as the fourth child of the header that contains
        // the content layout, so reordering the header breaks this lookup.
        View phone = ((ViewGroup) a.binding.contentLayout.getParent()).getChildAt(3);
        assertEquals(View.VISIBLE, phone.getVisibility());
    }

    // Pulling the list down loads the older page.
    @Test
    public void pullingDownLoadsOlderMessages() throws Exception {
        // With true as the second flag there is no footer row, so the first page is exactly the 20
        // messages.
        f = new ChatFixture(true, true);
        String[] texts = new String[25];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = "m" + i;
        }
        f.peerSends(texts);
        ChatMsgActivity a = f.open(f.peer);
        assertEquals(20, a.viewModel.items.size());

        // Starts the pull-down refresh in code; the older page adds the remaining five messages,
        // giving 25 items from m0 to m24.
        a.binding.refreshLayout.autoRefresh();
        waitFor(() -> a.viewModel.items.size() == 25);
        assertEquals("m0", row(a, 0).getContent());
        assertEquals("m24", row(a, -1).getContent());
    }

    // Two accounts exchange texts through their chat screens; receipts mark a VIP's message read.
    @Test
    public void twoAccountsExchangeTextsThroughTheChatScreen() throws Exception {
        f = new ChatFixture(true, true);
        ChatMsgActivity mine = f.open(f.peer);
        // The peer's screen is opened while the peer acts, and it shows the chat with `me`.
        f.actAs(f.peer);
        ChatMsgActivity theirs = f.open(f.me);

        type(theirs, "hello");
        // Switching back to this account is enough for the peer's "hello" to show up in this
        // account's screen.
        f.actAs(f.me);
        assertEquals("hello", row(mine, -1).getContent());

        // Whitespace-only input is not sent, so the list still holds only "hello".
        type(mine, "   ");
        assertEquals(1, mine.viewModel.items.size());
        type(mine, "hi there");
        IMMessage sent = row(mine, -1);
        assertEquals("hi there", sent.getContent());
        // The send round trip has completed within the idle in type, so the status is already
        // success.
        assertEquals(MsgStatusEnum.success, sent.getStatus());
        assertEquals("hi there", row(theirs, -1).getContent());

        // The peer's screen is showing the message and answers with a read receipt.
        f.actAs(f.peer);
        NIMClient.getService(MsgService.class).sendMessageReceipt(f.me.uid, row(theirs, -1));
        f.actAs(f.me);
        idle();
        assertTrue(sent.isRemoteRead());
        // The last row is looked up through the layout manager, so it must be laid out for the
        // status view to be found.
        View statusRow = mine.binding.messageList.getLayoutManager().findViewByPosition(mine.viewModel.items.size() - 1);
        assertEquals(ChatMsgStatusView.STATE_READ, find(statusRow, ChatMsgStatusView.class).getState());
    }

    // A held voice button records a clip that reaches the peer; tapping it there plays it.
    @Test
    public void recordsVoiceThatThePeerPlays() throws Exception {
        f = new ChatFixture(true, false);
        ChatMsgActivity mine = f.open(f.peer);
        shadowOf(mine.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View record = mine.findViewById(R.id.record);
        // The hold starts at event time 0.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Recording starts 200 ms into the hold; the panel measures the hold on the wall clock,
        // the recorder on the system clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Event time 2300 matches the 300 + 2000 ms the main looper was advanced; the duration
        // check below allows 300 ms either way around 2000.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 2300, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        IMMessage voice = row(mine, -1);
        assertEquals(MsgTypeEnum.audio, voice.getMsgType());
        assertEquals(2000, ((AudioAttachment) voice.getAttachment()).getDuration(), 300);

        // The peer opens the chat only after the clip was sent, so the row comes from loaded
        // history.
        f.actAs(f.peer);
        ChatMsgActivity theirs = f.open(f.me);
        ChatMsgItemViewModel item = theirs.viewModel.items.get(theirs.viewModel.items.size() - 1);
        // A local path on the receiving side shows the audio file is on the device before it is
        // played.
        assertNotNull(((AudioAttachment) item.message.get().getAttachment()).getPath());
        // Tapping the row plays the clip, and the screen records that in the message's local
        // extension under isPlay.
        item.view.performClick();
        idle();
        assertEquals(Boolean.TRUE, item.message.get().getLocalExtension().get("isPlay"));
    }

    // A picture picked from the album is sent; tapping it opens the preview.
    @Test
    public void sendsAPickedPictureAndOpensItsPreview() throws Exception {
        f = new ChatFixture(true, false);
        ChatMsgActivity mine = f.open(f.peer);
        shadowOf(mine.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        // The more button shows the CameraDialog sheet, and its pick-file entry starts the gallery
        // for a result.
        mine.findViewById(R.id.more_button).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof CameraDialog);
        sheet.findViewById(R.id.pick_file_text).performClick();
        idle();
        Intent gallery = shadowOf(mine).getNextStartedActivityForResult().intent;
        // Takes the same gallery start off the plain started-activity queue, so the preview check
        // at the end reads the preview intent and not this one.
        shadowOf(mine).getNextStartedActivity();

        File file = picture(mine);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Both path fields point at the same file.
        media.setAndroidQToPath(file.getPath());
        media.setMimeType("image/png");
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // putIntentResult packs the picked list into the shape of the selector's result intent.
        shadowOf(mine).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        idle();
        idle();
        IMMessage image = row(mine, -1);
        assertEquals(MsgTypeEnum.image, image.getMsgType());
        assertEquals(MsgStatusEnum.success, image.getStatus());

        f.actAs(f.peer);
        // As the peer, the picture is the only message in the history with this account, so it
        // sits at index 0.
        IMMessage received = history(f.me.uid).get(0);
        assertEquals(MsgTypeEnum.image, received.getMsgType());
        assertNotNull(((ImageAttachment) received.getAttachment()).getThumbPath());

        f.actAs(f.me);
        // Tapping the image row of this account starts GPreviewActivity.
        mine.viewModel.items.get(mine.viewModel.items.size() - 1).view.performClick();
        idle();
        Intent preview = shadowOf(mine).getNextStartedActivity();
        assertEquals(GPreviewActivity.class.getName(), preview.getComponent().getClassName());
    }

    // A video recorded by the camera app is compressed and sent.
    @Test
    public void sendsAVideoRecordedWithTheCamera() throws Exception {
        f = new ChatFixture(true, false);
        ChatMsgActivity mine = f.open(f.peer);
        // Registers MediaStoreProvider under the media store authority, so the entry inserted for
        // the capture output is created and read there.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Registers a camera activity with a VIDEO_CAPTURE filter in the default category, so the
        // capture intent resolves to an activity.
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.VideoCamera");
        shadowOf(mine.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_VIDEO_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(mine.getPackageManager()).addIntentFilterForActivity(camera, filter);
        shadowOf(mine.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        mine.findViewById(R.id.more_button).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.record_video_text).performClick();
        idle();

        // The camera app records into the media store entry it was handed.
        Intent capture = shadowOf(mine).getNextStartedActivityForResult().intent;
        // The output uri is the provider row made by insert; writing through it fills the file
        // behind that row.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = mine.getContentResolver().openOutputStream(output)) {
            out.write(new byte[2048]);
        }
        // The result carries an empty intent; the screen finds the video through the output uri it
        // handed out.
        shadowOf(mine).receiveResult(capture, Activity.RESULT_OK, new Intent());
        // Compression and sending run asynchronously; row may return null while the last item
        // holds no message yet, hence the null check.
        waitFor(() -> row(mine, -1) != null && row(mine, -1).getMsgType() == MsgTypeEnum.video);
        IMMessage video = row(mine, -1);
        assertEquals(MsgTypeEnum.video, video.getMsgType());
        assertEquals(MsgStatusEnum.success, video.getStatus());
        // The sent attachment's file holds the 2048 bytes written by the camera.
        assertEquals(2048, new File(((VideoAttachment) video.getAttachment()).getPath()).length());
    }

    // A picked video that can't be compressed takes the loader away again.
    @Test
    public void aVideoThatFailsToCompressClosesTheLoader() throws Exception {
        f = new ChatFixture(true, true);
        ChatMsgActivity mine = f.open(f.peer);
        shadowOf(mine.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        mine.findViewById(R.id.more_button).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_file_text).performClick();
        idle();
        Intent gallery = shadowOf(mine).getNextStartedActivityForResult().intent;

        // The picked file is gone by the time it is compressed.
        LocalMedia media = new LocalMedia();
        // No file is ever written at this path.
        media.setPath(new File(mine.getCacheDir(), "gone.mp4").getPath());
        media.setAndroidQToPath(media.getPath());
        media.setMimeType("video/mp4");
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(mine).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Taken right after the result, before any idling, so this is the loader shown while
        // compressing.
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        waitFor(() -> !loader.isShowing());
        assertFalse(loader.isShowing());
        // No message row is added, and with true as the second flag there is no footer either.
        assertEquals(0, mine.viewModel.items.size());
    }

    /** The device's media store: the entries apps insert, each a file read and written through its uri. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Values of inserted entries; the entry at list index i has row id i + 1.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // DISPLAY_NAME is required: a null child name makes the File constructor throw
            // NullPointerException.
            File file = new File(getContext().getExternalFilesDir(null), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            // Storing the path under DATA lets a query for that column return the file's location.
            values.put(MediaStore.MediaColumns.DATA, file.getPath());
            rows.add(values);
            // Ids come from the list size after the add, so the first insert gets id 1.
            Uri row = ContentUris.withAppendedId(uri, rows.size());
            // Each open on this uri goes to the backing file through a new stream; the output
            // stream truncates any earlier content.
            shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(row, () -> stream(() -> new FileInputStream(file)));
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> stream(() -> new FileOutputStream(file)));
            return row;
        }

        /**
         * Lets the supplier lambdas open files that throw checked exceptions, rethrowing any
         * failure as IllegalStateException.
         */
        private static <T> T stream(Callable<T> open) {
            try {
                return open.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        private ContentValues row(Uri uri) {
            // Maps row id back to list index; an unknown id, or the -1 parseId gives for a uri
            // without an id, throws IndexOutOfBoundsException.
            return rows.get((int) ContentUris.parseId(uri) - 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns a single row with just the requested columns of that entry; selection, args
            // and order are ignored, and a null projection fails on its length.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row(uri).get(projection[i]);
            }
            cursor.addRow(values);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Null unless the inserter supplied a MIME_TYPE.
            return row(uri).getAsString(MediaStore.MediaColumns.MIME_TYPE);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Entries are never changed or removed; both methods report 0 rows.
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    // The main screen's recent list counts a peer's unread messages until the chat is opened.
    @Test
    public void recentListCountsUnreadMessagesUntilTheChatIsOpened() throws Exception {
        f = new ChatFixture(true, false);
        // The main view model loads recent contacts before the peer sends, so the count of 2 comes
        // from live updates.
        MainViewModel main = new MainViewModel(RuntimeEnvironment.getApplication());
        main.onCreate();
        main.loadRecentContacts();
        f.peerSends("a", "b");
        assertEquals(2, unread(main));
        // Opening the chat brings the unread count for the peer down to 0.
        f.open(f.peer);
        assertEquals(0, unread(main));
        main.onDestroy();
    }

    /**
     * Returns -1 when no recent item belongs to the peer.
     */
    private int unread(MainViewModel main) {
        for (RecentItemViewModel item : main.recentItems) {
            if (f.peer.uid.equals(item.entity.get().getSessionId())) {
                return RecentContactBindings.getUnreadCount(item.entity.get());
            }
        }
        return -1;
    }

    // A revoke replaces the message by a tip on both screens; copy and delete act on the row.
    @Test
    public void longPressMenuCopiesDeletesAndRevokes() throws Exception {
        // With true as the second flag there is no footer, so rows 0 and 1 are "first" and
        // "second".
        f = new ChatFixture(true, true);
        ChatMsgActivity mine = f.open(f.peer);
        f.actAs(f.peer);
        ChatMsgActivity theirs = f.open(f.me);
        f.actAs(f.me);
        type(mine, "first");
        type(mine, "second");

        // menu long-presses the row at the given index and picks the given menu entry.
        ChatFixture.menu(mine, 0, R.id.menu_copy);
        ClipboardManager clipboard = (ClipboardManager) mine.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("first", clipboard.getText().toString());

        // The main screen beneath the peer's chat writes the revoke tips into the peer's history.
        f.actAs(f.peer);
        new MainViewModel(mine.getApplication()).onCreate();
        f.actAs(f.me);
        ChatFixture.menu(mine, 1, R.id.menu_revoke);
        // The tip is the "you" string followed by the revoke string.
        String tip = mine.getString(R.string.you) + mine.getString(R.string.revoke_a_msg);
        assertEquals(MsgTypeEnum.tip, row(mine, 1).getMsgType());
        assertEquals(tip, row(mine, 1).getContent());
        assertEquals(MsgTypeEnum.tip, row(theirs, 1).getMsgType());
        // Only "second" was revoked, so the peer's row 0 keeps "first".
        assertEquals("first", row(theirs, 0).getContent());

        // Deleting "first" moves the revoke tip to row 0.
        ChatFixture.menu(mine, 0, R.id.menu_delete);
        assertEquals(MsgTypeEnum.tip, row(mine, 0).getMsgType());
        // As this account, the stored history with the peer holds one entry after the delete.
        assertEquals(1, history(f.peer.uid).size());
    }

    // To a non-friend the message stays failed with the verification tip; once friends, it is resent.
    @Test
    public void nonFriendGetsTheTipAndAFailedMessageCanBeResent() throws Exception {
        f = new ChatFixture(false, false);
        ChatMsgActivity mine = f.open(f.peer);
        type(mine, "are you there");
        // The failed message is second to last because the verification tip is appended after it.
        IMMessage failed = row(mine, -2);
        assertEquals(MsgStatusEnum.fail, failed.getStatus());
        assertEquals(mine.getString(R.string.friend_verification_tip), row(mine, -1).getContent());
        // The row shows the tip with its friend-request phrase styled as a link.
        RecyclerView list = find(mine.getWindow().getDecorView(), RecyclerView.class);
        // The tip is in the last attached row of the list.
        CharSequence tip = ((TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.title_text)).getText();
        assertTrue(tip instanceof Spanned);
        // Exactly one span covers the friend-request phrase.
        assertEquals(1, ((Spanned) tip).getSpans(0, tip.length(), LinkSpan.class).length);
        f.actAs(f.peer);
        // The peer received nothing while the two were not friends.
        assertTrue(history(f.me.uid).isEmpty());
        f.actAs(f.me);

        // Making the accounts friends first lets the resend succeed.
        NimServer.addFriend(f.me.uid, f.peer.uid);
        // Tapping the failed message's status icon asks for a resend, which the dialog's positive
        // button confirms.
        statusOf(mine.viewModel.items.get(mine.viewModel.items.size() - 2)).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        idle();
        // The resent message becomes the last row, with status success.
        assertEquals("are you there", row(mine, -1).getContent());
        assertEquals(MsgStatusEnum.success, row(mine, -1).getStatus());
        f.actAs(f.peer);
        assertEquals("are you there", history(f.me.uid).get(0).getContent());
    }

    // A non-member's read message shows no receipt; its status opens the membership dialog,
    // which leads to the member centre; the footer closes for the day.
    @Test
    public void nonMemberSeesTheMembershipDialogAndCanCloseTheFooter() throws Exception {
        f = new ChatFixture(true, false);
        ChatMsgActivity mine = f.open(f.peer);
        type(mine, "hello");
        f.actAs(f.peer);
        List<IMMessage> received = history(f.me.uid);
        // The peer sends the receipt directly through the SDK for the last message received.
        NIMClient.getService(MsgService.class).sendMessageReceipt(f.me.uid, received.get(received.size() - 1));
        f.actAs(f.me);
        ChatMsgItemViewModel sent = mine.viewModel.items.get(mine.viewModel.items.size() - 1);
        assertTrue(sent.message.get().isRemoteRead());
        // The message is marked read, yet the status view only shows delivered for this account.
        assertEquals(ChatMsgStatusView.STATE_DELIVERED, ((ChatMsgStatusView) statusOf(sent)).getState());

        statusOf(sent).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VipCenterDialog);
        // The dialog's message text starts MemberManagementActivity.
        dialog.findViewById(R.id.message_text).performClick();
        idle();
        assertEquals(MemberManagementActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        // With false as the second flag the footer row is at index 0; its audio click command
        // closes it.
        assertEquals(ChatMsgViewModelFooter.FOOTER, mine.viewModel.items.get(0).getItemType());
        mine.viewModel.items.get(0).audioClickCommand.execute();
        idle();
        assertFalse(ChatMsgViewModelFooter.FOOTER.equals(mine.viewModel.items.get(0).getItemType()));
    }

    // After the peer answers, the latest message this account sent still shows its status.
    @Test
    public void theLatestSentMessageKeepsItsStatusAfterThePeerAnswers() throws Exception {
        f = new ChatFixture(true, false);
        ChatMsgActivity mine = f.open(f.peer);
        type(mine, "first");
        type(mine, "second");
        f.actAs(f.peer);
        // Sent straight through the SDK as the peer; false marks a new send, not a resend.
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(f.me.uid, SessionTypeEnum.P2P, "answer"), false);
        f.actAs(f.me);
        assertEquals("answer", row(mine, -1).getContent());
        ChatMsgItemViewModel second = mine.viewModel.items.get(mine.viewModel.items.size() - 2);
        assertEquals("second", second.message.get().getContent());
        // Only this account's latest sent message shows its status. The earlier one is INVISIBLE
        // rather than gone, so the row keeps its layout space.
        assertEquals(View.VISIBLE, statusOf(second).getVisibility());
        assertEquals(View.INVISIBLE, statusOf(mine.viewModel.items.get(mine.viewModel.items.size() - 3)).getVisibility());
    }

    // A hold on the voice button that the system cancels records nothing and closes the dialog.
    @Test
    public void aCancelledHoldSendsNoVoiceAndClosesTheDialog() throws Exception {
        f = new ChatFixture(true, true);
        ChatMsgActivity mine = f.open(f.peer);
        shadowOf(mine.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View record = mine.findViewById(R.id.record);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // After 300 ms of looper time the hold has passed the 200 ms start, so the recording
        // dialog is showing.
        Dialog recording = ShadowDialog.getLatestDialog();
        assertTrue(recording.isShowing());
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The system cancels the touch instead of releasing it, so no clip is sent.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 2300, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        idle();
        assertFalse(recording.isShowing());
        // No voice row, and with true as the second flag no footer, so the list stays empty.
        assertEquals(0, mine.viewModel.items.size());
    }

    // The phone button calls the partner; a member's tap on the address bar shows the partner
    // on the main map and closes the chat; the back button closes it.
    @Test
    public void phoneButtonCallsAddressShowsOnTheMapAndBackCloses() throws Exception {
        f = new ChatFixture(true, true);
        ChatMsgActivity mine = f.open(f.peer);
        // The tel: uri checked below carries the partner's mobile number, so the test waits until
        // the partner's profile has loaded.
        waitFor(() -> mine.viewModel.userEntity.get() != null);
        shadowOf(mine.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ViewGroup header = (ViewGroup) mine.binding.contentLayout.getParent();
        // The fourth header child is the phone button.
        header.getChildAt(3).performClick();
        idle();
        Intent call = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + f.peer.mobile, call.getDataString());

        // The main view model is registered only while the address bar is tapped, so it receives
        // the focus event.
        MainViewModel main = new MainViewModel(mine.getApplication());
        main.register();
        mine.binding.contentLayout.performClick();
        idle();
        main.unregister();
        // The focus event carries the partner's uid, and the chat finishes after sending it.
        assertEquals(f.peer.uid, main.events.focusSessionEvent.getValue());
        assertTrue(mine.isFinishing());

        ChatMsgActivity again = f.open(f.peer);
        ((ViewGroup) again.binding.contentLayout.getParent()).getChildAt(0).performClick();
        idle();
        assertTrue(again.isFinishing());
    }

    /**
     * Holds ChatMsgViewModel's footer item type, so the tests can compare item types against it.
     */
    private static final class ChatMsgViewModelFooter {
        static final String FOOTER = com.draririo.app.viewmodel.chat.ChatMsgViewModel.FOOTER;
    }
}
