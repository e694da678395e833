/*
 * Shows, full screen in a pager, the image and video messages that the messaging SDK returns for
 * the session of the message passed in the intent, and saves the current page's local file to
 * device storage. onCreate sets the layout and calls readIntent, which reads the extras and starts
 * an asynchronous query. On the UI thread, the query's callback reverses the list, finds the
 * opened message by UUID, builds one fragment per message in setupFragments, and only then calls
 * initViews to attach the adapter. The download button checks write permission and copies the file
 * in saveMedia on a worker thread. Back goes through dismissPreview, which lets the current
 * fragment react before the activity finishes with no transition.
 */
package com.draririo.app.imagepreview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.imagepreview.wight.BasePhotoFragment;
import com.draririo.app.imagepreview.wight.PhotoViewPager;
import com.draririo.app.imagepreview.wight.SmoothLayout;
import com.draririo.app.util.UiUtils;
import com.draririo.app.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图片全屏显示页面
 */
public class GPreviewActivity extends FragmentActivity {

    private static final String TAG = "com.draririo.app.imagepreview.GPreviewActivity";

    /**
     * Assigned in initViews only after messages have loaded, so it is null before that and again
     * after onDestroy.
     */
    private PhotoViewPager viewPager;

    /**
     * Message the preview was opened for, from the "immessage" extra; its session drives the query
     * and its UUID picks the starting page.
     */
    private IMMessage message;

    /**
     * Makes dismissPreview act only on its first call, so repeated back presses start the exit
     * once; it is never reset.
     */
    private boolean exiting = false;

    private ImageView downloadButton;


    /**
     * One fragment per loaded message, in page order; the adapter reads this list directly, and
     * onDestroy sets it to null.
     */
    private List<BasePhotoFragment> fragments = new ArrayList<>();

    /**
     * From the "className" extra; passed to BasePhotoFragment.create for every page.
     */
    private Class<? extends BasePhotoFragment> fragmentClass;

    private Rect bounds;

    /**
     * Default used when the "duration" extra is missing; readIntent passes it on to
     * SmoothLayout.setDuration.
     */
    private int duration = 300;

    /**
     * Index of the opened message in the loaded list, or 0 if no UUID matches; it is the starting
     * page, the fragment flagged as current, and the fragment that gets the status listener.
     */
    private int position = 0;

    private boolean downloading = false;

    /**
     * Matched in onRequestPermissionsResult to recognise the answer to this request.
     */
    private final int permissionRequestCode = 100;

    /**
     * With write permission already granted, saveMedia runs on a new thread so the file copy stays
     * off the UI thread; otherwise the permission is requested and onRequestPermissionsResult
     * either starts the same save or closes the page.
     */
    private void checkPermissionAndDownload() {

        if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED) {

            downloading = true;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    saveMedia();
                }
            }).start();

        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);

            downloading = false;

        }


    }


    /**
     * Called only from setupFragments after the list is filled, so the adapter's count is final
     * when it is attached, and setCurrentItem after setAdapter opens on the matched message.
     */
    @SuppressLint("StringFormatMatches")
    private void initViews() {

        viewPager = findViewById(R.id.viewPager);

        downloadButton = (ImageView) findViewById(R.id.download);

        PreviewPagerAdapter mAdapter = new PreviewPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(mAdapter);

        viewPager.setCurrentItem(position);

        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);

        // Runs once: it removes itself on the first layout pass and only then attaches the
        // starting fragment's status listener.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                if (fragments != null && fragments.size() > 0) {

                    fragments.get(position).addStatusListener();
                }

            }
        });

        downloadButton.setOnClickListener(v -> checkPermissionAndDownload());
    }

    /**
     * Requests image and video messages of the opened message's session, anchored on an empty
     * message with time 0, direction QUERY_OLD and limit Integer.MAX_VALUE; the result arrives
     * through the callback.
     */
    private void loadImageMessages() {

        List<MsgTypeEnum> msgTypeEnumList = new ArrayList<>();


        msgTypeEnumList.add(MsgTypeEnum.image);

        msgTypeEnumList.add(MsgTypeEnum.video);


        IMMessage anchor = MessageBuilder.createEmptyMessage(message.getSessionId(), message.getSessionType(), 0L);

        NIMClient.getService(MsgService.class).queryMessageListByTypes(msgTypeEnumList,anchor,0L,QueryDirectionEnum.QUERY_OLD,Integer.MAX_VALUE,false).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> param) {

                // The work is posted to the main thread because setupFragments and initViews
                // create fragments and touch views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The list is reversed in place before indexing, so position matches page
                        // order; for example [C, B, A] becomes [A, B, C], and opening B gives
                        // position 1.
                        Collections.reverse(param);

                        findCurrentIndex(param);

                        setupFragments(param, fragmentClass);
                    }
                });


            }

            @Override
            public void onFailed(int code) {
                // A null list makes setupFragments finish the activity; the exception case below
                // does the same.
                runOnUiThread(() -> setupFragments(null, fragmentClass));
            }

            @Override
            public void onException(Throwable exception) {
                runOnUiThread(() -> setupFragments(null, fragmentClass));
            }
        });
    }

    /**
     * Linear scan comparing through isSameMessage; the first match wins, and with no match
     * position keeps its value.
     */
    private void findCurrentIndex(List<IMMessage> messages) {

        for (int i = 0; i < messages.size(); i++) {

            IMMessage value = messages.get(i);

            if (isSameMessage(message,value)) {
                //当前消息处于的位置
                position = i;
                break;

            }
        }
    }


    /**
     * Runs from onCreate after setContentView; a missing "duration" extra falls back to 300, and
     * the duration goes to SmoothLayout before any fragment is created.
     */
    private void readIntent() {

        Intent intent = getIntent();

        if (intent != null) {

            message = (IMMessage) intent.getSerializableExtra("immessage");

            bounds = intent.getParcelableExtra("bounds");

            duration = intent.getIntExtra("duration", 300);

            // Unchecked cast of the serialized Class back to a BasePhotoFragment subtype.
            fragmentClass = (Class<? extends BasePhotoFragment>) intent.getSerializableExtra("className");
        }

        SmoothLayout.setDuration(duration);

        loadImageMessages();
    }

    /**
     * Finishes through ActivityStack, and overridePendingTransition(0, 0) suppresses the default
     * close animation.
     */
    private void exitActivity() {

        ActivityStack.getInstance().finishActivity(this);

        overridePendingTransition(0, 0);
    }

    /**
     * 强制全面屏
     */
    public void setFullscreen(boolean fullscreen) {
        // Sets or masks out only FLAG_FULLSCREEN and keeps the other window flags.
        if (fullscreen) {

            WindowManager.LayoutParams attrs = getWindow().getAttributes();

            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;

            getWindow().setAttributes(attrs);

        } else {

            WindowManager.LayoutParams attrs = getWindow().getAttributes();

            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);

            getWindow().setAttributes(attrs);
        }
    }


    /**
     * Target of the media-scanner callbacks; it does nothing with the path or URI.
     */
    private static void onScanCompleted(String path, Uri uri) {

    }

    /**
     * Describes the file as an MP4 video, using the one timestamp for the taken, modified and
     * added dates and the absolute path as DATA.
     */
    public ContentValues buildVideoValues(File file, long currentTime) {

        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, currentTime);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, currentTime);
        values.put(MediaStore.Video.Media.DATE_ADDED, currentTime);
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }

    /**
     * Only the fragment at position receives true as its current flag; the "isSingleFling",
     * "isDrag" and "sensitivity" extras default to false, false and 0.5. A null list closes the
     * page, while an empty list still reaches initViews with zero pages.
     */
    protected void setupFragments(List<IMMessage> imMessages, Class<? extends BasePhotoFragment> fragmentClass) {

        if (imMessages != null) {
            for (int i = 0; i < imMessages.size(); i++) {
                fragments.add(BasePhotoFragment.create(fragmentClass, imMessages.get(i),
                        bounds,
                        position == i,
                        getIntent().getBooleanExtra("isSingleFling", false),
                        getIntent().getBooleanExtra("isDrag", false),
                        getIntent().getFloatExtra("sensitivity", 0.5F)));
            }

            initViews();
        } else {

            ActivityStack.getInstance().finishActivity(this);
        }

    }

    /**
     * With no pager or pages the activity closes at once; otherwise the current page's background
     * is cleared and removeStatusListener gets a listener that finishes the activity on its next
     * status change, so the close waits on that fragment.
     */
    public void dismissPreview() {
        if (exiting) return;
        exiting = true;

        if (viewPager == null || fragments == null || fragments.isEmpty()) {
            exitActivity();
            return;
        }

        int index = viewPager.getCurrentItem();

        BasePhotoFragment fragment = fragments.get(index);

        fragment.setBackgroundColor(Color.TRANSPARENT);

        fragment.removeStatusListener(new SmoothLayout.OnStatusListener() {
            @Override
            public void onStatusChanged(SmoothLayout.Status status) {

                exitActivity();
            }
        });
    }

    /**
     * A return of 0 from getLayoutResId selects the default layout; a replacement layout must
     * still contain the viewPager and download ids that initViews looks up.
     */
    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ImmersionBar.with(this).statusBarDarkFont(true).init();

        if (getLayoutResId() == 0) {

            setContentView(R.layout.activity_image_preview_photo);
        } else {

            setContentView(getLayoutResId());
        }

        readIntent();

    }

    /**
     * Detaches the adapter, listeners and child views, then sets the list to null, after which
     * getCount returns 0 and dismissPreview exits directly.
     */
    @Override
    protected void onDestroy() {

        ImmersionBar.destroy(this, null);

        if (viewPager != null) {

            viewPager.setAdapter(null);

            viewPager.clearOnPageChangeListeners();

            viewPager.removeAllViews();

            viewPager = null;
        }

        if (fragments != null) {

            fragments.clear();

            fragments = null;
        }


        super.onDestroy();
    }

    /**
     * Only the first result is checked: denial shows a toast and closes the preview, and a grant
     * starts saveMedia on a new thread, as checkPermissionAndDownload does.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode && grantResults.length >= 1) {
            boolean isReject = !(grantResults[0] == PackageManager.PERMISSION_GRANTED);
            if (isReject) {
                Toast.makeText(this, "请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();

                ActivityStack.getInstance().finishActivity(this);

            } else {

                downloading = true;

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        saveMedia();
                    }
                }).start();
            }

        }
    }

    /**
     * Applied in onStart, so the immersive flags and FLAG_FULLSCREEN are set again each time the
     * activity comes back to the foreground.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // 沉浸式全屏，隐藏状态栏和导航栏
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        getWindow().getDecorView().setSystemUiVisibility(uiOptions);

        setFullscreen(true);
    }

    /**
     * 将当前图片保存
     */
    public void saveMedia() {

        // Called on a worker thread; it takes the page currently shown.
        int pos = viewPager.getCurrentItem();

        NIMMessage imMessage = fragments.get(pos).getMessage();

        // Reaching the else branch shows the failure toast; a message whose attachment has no path
        // gets only the start toast.
        if (pos >= 0 && imMessage != null) {


            UiUtils.showCustomToast(UiUtils.getString(R.string.start_download));

            if (imMessage.getMsgType() == MsgTypeEnum.image) {

                ImageAttachment attachment = (ImageAttachment) imMessage.getAttachment();

                if (attachment != null && (!TextUtils.isEmpty(attachment.getPath()) || !TextUtils.isEmpty(attachment.getThumbPath()))) {

                    FileInputStream fis = null;

                    FileOutputStream fos = null;

                    try {

                        // The full-size path is preferred, and the thumbnail is used only when
                        // that path is empty.
                        File file = new File(TextUtils.isEmpty(attachment.getPath()) ? attachment.getThumbPath() : attachment.getPath());

                        fis = new FileInputStream(file);

                        File accessFile = FileUtil.createSaveFile(this, 1, "", "");

                        fos = new FileOutputStream(accessFile);

                        byte[] buffer = new byte[1024];

                        int len = 0;

                        // read returns -1 at the end, and only len bytes of each read are written;
                        // a 2500-byte file is written as 1024, 1024 and 452 bytes.
                        while ((len = fis.read(buffer)) != -1) {

                            fos.write(buffer, 0, len);
                        }

                        fos.flush();

                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            // 29及以上写入媒体库
                            final ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DISPLAY_NAME, accessFile.getName());
                            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                            ContentResolver cr = getContentResolver();
                            // A null URI means no MediaStore entry was created; the return skips
                            // the saved toast, but the finally block still closes both streams.
                            Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            if (uri == null) {
                                return;
                            }
                            try {
                                // Copies from the file just written, not from the attachment, so
                                // the MediaStore entry gets the same bytes; errors here are only
                                // logged, and the saved toast still follows.
                                OutputStream os = cr.openOutputStream(uri);
                                FileInputStream fileInputStream = new FileInputStream(accessFile);
                                FileUtils.copy(fileInputStream, os);
                                fileInputStream.close();
                                os.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        } else {

                            // Below Q the scanner registers the saved file with the media library
                            // instead.
                            MediaScannerConnection.scanFile(this, new String[]{accessFile.getAbsolutePath()}, new String[]{"image/jpeg"}, (path, uri) -> onScanCompleted(path, uri));
                        }

                        UiUtils.showCustomToast("图片已保存至" + accessFile.getAbsolutePath());

                        // Sent through LocalBroadcastManager, so only receivers registered with
                        // this app's local manager get it.
                        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(accessFile)));

                    } catch (Exception e) {
                        // Any failure while opening, creating or copying files ends here with the
                        // failure toast.
                        UiUtils.showCustomToast(UiUtils.getString(R.string.download_failed));
                        e.printStackTrace();
                    } finally {

                        // Errors while closing are only logged and do not change the toast already
                        // shown.
                        try {

                            if (fis != null) fis.close();

                            if (fos != null) fos.close();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                }

            } else if (imMessage.getMsgType() == MsgTypeEnum.video) {

                // Same copy as the image branch, into a target file created with a ".mp4" suffix.
                VideoAttachment attachment = (VideoAttachment) imMessage.getAttachment();

                if (attachment != null && (!TextUtils.isEmpty(attachment.getPath()) || !TextUtils.isEmpty(attachment.getThumbPath()))) {

                    FileInputStream fis = null;

                    FileOutputStream fos = null;

                    try {

                        File file = new File(TextUtils.isEmpty(attachment.getPath()) ? attachment.getThumbPath() : attachment.getPath());

                        fis = new FileInputStream(file);

                        File targetFile = FileUtil.createSaveFile(this, 4, "", ".mp4");

                        fos = new FileOutputStream(targetFile);

                        byte[] buffer = new byte[1024];

                        int len = 0;

                        while ((len = fis.read(buffer)) != -1) {

                            fos.write(buffer, 0, len);
                        }

                        fos.flush();


                        // Videos get no MediaStore insert. The scanner registers the saved file
                        // with the media library.
                        MediaScannerConnection.scanFile(this, new String[]{targetFile.getAbsolutePath()}, new String[]{"video/mp4"}, (path, uri) -> onScanCompleted(path, uri));

                        UiUtils.showCustomToast("视频已保存至" + targetFile.getAbsolutePath());

                    } catch (Exception e) {

                        UiUtils.showCustomToast(UiUtils.getString(R.string.download_failed));

                        e.printStackTrace();
                    } finally {

                        try {

                            if (fis != null) fis.close();

                            if (fos != null) fos.close();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                }
            }


        } else {

            UiUtils.showCustomToast(UiUtils.getString(R.string.download_failed));
        }
    }

    /**
     * Returns the live list, which is null after onDestroy.
     */
    public List<BasePhotoFragment> getFragments() {

        return fragments;
    }


    public PhotoViewPager getViewPager() {

        return viewPager;
    }

    /**
     * Subclasses override this to supply their own layout; 0 selects the default.
     */
    public int getLayoutResId() {

        return 0;
    }

    /**
     * downloadButton is assigned in initViews, so this and showDownloadButton work only after
     * messages have loaded.
     */
    public void hideDownloadButton() {

        downloadButton.setVisibility(View.GONE);
    }

    public void showDownloadButton() {

        downloadButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {

        super.finish();
    }

    /**
     * Does not call super, so back always goes through the animated dismissPreview.
     */
    @Override
    public void onBackPressed() {
        dismissPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Pages come straight from the activity's fragments list, not from an adapter-owned copy.
     */
    private class PreviewPagerAdapter extends FragmentStatePagerAdapter {

        PreviewPagerAdapter(FragmentManager fm) {

            super(fm);
        }

        /**
         * Overrides the base removal with nothing, so a page that moves beyond the offscreen limit
         * keeps its fragment instead of being removed and having its state saved.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Nothing
        }

        @Override
        public int getCount() {

            // Returns 0 once onDestroy has set the list to null.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }
    }

    /**
     * Messages count as the same when their UUIDs are equal; subclasses may override this to use a
     * different identity.
     */
    protected boolean isSameMessage(IMMessage a, IMMessage b) {

        return a.getUuid().equals(b.getUuid());
    }
}
