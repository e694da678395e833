package com.draririo.app.nim;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.luck.picture.lib.config.b_2;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.k_2;
import com.luck.picture.lib.tools.a_2;
import com.luck.picture.lib.tools.d_2;
import com.luck.picture.lib.tools.e_2;
import com.luck.picture.lib.tools.g_2;
import com.luck.picture.lib.tools.i_2;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.entity.app.QiniuEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.util.FileSizeUtils;
import com.draririo.app.util.FileUtil;
import com.draririo.app.util.UiUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves one media type and must receive its activity's onActivityResult, because
 * mediaPath is kept from launchCamera until the result arrives. Videos go to onMediaSelected;
 * images are compressed and uploaded, then reported via onImageUploaded.
 */
public class MediaPickerHelper {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int REQUEST_CAPTURE_IMAGE = 900;//图片拍照
    public static final int REQUEST_CAPTURE_VIDEO = 901;//视频拍摄
    public static final int REQUEST_PICK_MEDIA = 902;//相册选择文件，图片 视频

    private BaseActivity activity;
    private int mediaType;
    private MediaPickCallback callback;
    /**
     * Set by launchCamera. It holds a Uri string when g_2.a() is true, otherwise an absolute file
     * path.
     */
    private String mediaPath;    //图片文件，视频文件的保存路径
    private boolean cropEnabled;

    public MediaPickerHelper(BaseActivity activity, int type, MediaPickCallback callback) {
        this.activity = activity;
        this.mediaType = type;
        this.callback = callback;
    }

    public void setCropEnabled(boolean enabled) {
        cropEnabled = enabled;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped without any callback.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // A captured image always goes to crop first; the crop result is handled under case
            // 69.
            case REQUEST_CAPTURE_IMAGE:
                if (mediaType == TYPE_IMAGE) {
                    File file = new File(mediaPath);
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(
                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    startCrop(mediaPath);
                } else if (mediaType == TYPE_VIDEO) {
                    handleCapturedFile(mediaPath);
                }
                break;
            case REQUEST_CAPTURE_VIDEO:
                if (mediaType == TYPE_VIDEO) {
                    handleCapturedFile(mediaPath);
                }
                break;
            case REQUEST_PICK_MEDIA:
                // Videos go to the callback as returned, even a null or empty list. For images,
                // only the first picked item's path is used as the compression path.
                List<LocalMedia> selectList = k_2.h(data);
                if (mediaType == TYPE_VIDEO) {
                    if (callback != null) {
                        callback.onMediaSelected(selectList);
                    }
                } else if (mediaType == TYPE_IMAGE) {
                    if (selectList != null && selectList.size() > 0) {
                        compressInBackground(selectList, selectList.get(0).getPath());
                    }
                }
                break;
            case 69: // 裁剪结果
                // A missing or empty result Uri ends handling with no callback.
                Uri uri = com.yalantis.ucrop.b_2.c(data);
                if (uri == null || TextUtils.isEmpty(uri.getPath())) {
                    break;
                }
                if (mediaType == TYPE_IMAGE) {
                    // With cropEnabled, mediaPath stays the media path and the cropped file
                    // becomes the cut path. Otherwise the cropped file is handled like a fresh
                    // capture.
                    if (cropEnabled) {
                        handleCropResult(data, mediaPath);
                    } else {
                        handleCapturedFile(uri.getPath());
                    }
                }
                break;
        }
    }

    public void openPictureSelector() {
        k_2.a(activity).k(mediaType == TYPE_IMAGE ? b_2.o() : b_2.m())
                .W(R.style.picture_Sina_style)
                .p(false)
                .P(R.color.rx_000000)
                .s(true)
                .n(3)
                .w(mediaType == TYPE_IMAGE ? 1 : TYPE_VIDEO == mediaType ? 9 : 1)
                .x(0)
                .J(mediaType == TYPE_IMAGE ? 1 : TYPE_VIDEO == mediaType ? 2 : 1)
                .D(mediaType != TYPE_IMAGE)
                .E(false)
                .h(false)
                .o(false)
                .v(true)
                .g(mediaType == TYPE_IMAGE)
                .b(false)
                .u(mediaType != TYPE_VIDEO)
                .T(false)
                .a0(1, 1)
                .G(false)
                .c(true)
                .V(true)
                .d(FileUtil.getDir(activity, 1).getAbsolutePath())
                .k(160, 160)
                .z(false)
                .y(200)
                .i(REQUEST_PICK_MEDIA);//结果回调onActivityResult code
    }

    /**
     * Does nothing if type is neither TYPE_IMAGE nor TYPE_VIDEO, or if no app handles the capture
     * intent. mediaPath must be stored before starting, because the result intent is not used to
     * find the file.
     */
    public void launchCamera(int type, String subName, String mediaName) {
        Intent intent = null;
        if (type == TYPE_IMAGE) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else if (type == TYPE_VIDEO) {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        }
        Uri mediaUri = null;
        if (intent != null && intent.resolveActivity(activity.getPackageManager()) != null) {
            // In this branch the output is a content Uri, so mediaPath stores its string and later
            // code parses it back with Uri.parse.
            if (g_2.a()) {
                if (type == TYPE_IMAGE) {
                    mediaUri = FileUtil.createImageUri(activity.getApplicationContext(), subName);
                    mediaPath = mediaUri.toString();
                } else if (type == TYPE_VIDEO) {
                    mediaUri = FileUtil.createVideoUri(activity.getApplicationContext(), subName);
                    mediaPath = mediaUri.toString();
                }
            } else {
                File mediaFile = FileUtil.createMediaFile(activity.getApplicationContext(), type, subName, mediaName);
                mediaPath = mediaFile.getAbsolutePath();
                mediaUri = FileUtil.getUriForFile(activity, mediaFile);
            }
            // With a null Uri the camera is not started, so no result ever returns.
            if (mediaUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mediaUri);
                if (type == TYPE_IMAGE) {
                    activity.startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
                } else if (type == TYPE_VIDEO) {
                    activity.startActivityForResult(intent, REQUEST_CAPTURE_VIDEO);
                }
            }
        }
    }

    /**
     * Builds one LocalMedia for a captured or uncropped file. Any exception drops it silently,
     * with no callback.
     */
    private void handleCapturedFile(String filePath) {
        try {
            List<LocalMedia> medias = new ArrayList<>();
            File file = new File(filePath);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            String type;
            long size;
            boolean isAndroidQ = g_2.a();
            // Here filePath is a Uri string, so size and type come from the path e_2.j returns
            // rather than from new File(filePath).
            if (isAndroidQ) {
                String path = e_2.j(activity, Uri.parse(filePath));
                Log.i("sas", "requestCamera: " + filePath + "  " + path + "  " + file.length());
                File realFile = new File(path);
                size = realFile.length();
                type = b_2.a(realFile);
            } else {
                type = b_2.a(file);
                size = new File(filePath).length();
            }

            LocalMedia mediaItem = new LocalMedia();
            mediaItem.setPath(filePath);
            // The first type only decides video or image; the stored mime type is then recomputed
            // from the Uri or path.
            boolean isVideo = type.startsWith("video");
            if (isVideo) {
                type = isAndroidQ ? b_2.f(activity, Uri.parse(filePath)) : b_2.g(filePath);
                mediaItem.setDuration(d_2.c(activity, isAndroidQ, filePath));
            } else {
                type = isAndroidQ ? b_2.f(activity, Uri.parse(filePath)) : b_2.b(filePath);
            }
            mediaItem.setMimeType(type);
            mediaItem.setSize(size);
            medias.add(mediaItem);
            // Videos skip compression and go straight to prepareMediaList.
            if (isVideo) {
                prepareMediaList(medias);
            } else {
                compressInBackground(medias, filePath);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Each crop writes to a new file named with the current time in milliseconds plus the source
     * suffix, so crops do not share an output file.
     */
    protected void startCrop(String path) {
        try {
            com.yalantis.ucrop.b_2.a_2 options = new com.yalantis.ucrop.b_2.a_2();
            options.E(UiUtils.getColor(R.color.black));
            options.B(UiUtils.getColor(R.color.black));
            options.H(UiUtils.getColor(R.color.white));
            options.e(false);
            options.z(true);
            options.A(false);
            options.y(true);
            options.x(false);
            options.r(true);
            options.g(90);
            options.q(false);
            boolean camera = b_2.i(path);
            boolean version = g_2.a();
            String suffix = version ? b_2.c(b_2.f(activity, Uri.parse(path))) : b_2.d(path);
            File cameraFile = new File(e_2.h(activity), System.currentTimeMillis() + suffix);
            // A plain path is wrapped with Uri.fromFile. When b_2.i(path) or g_2.a() is true, path
            // is parsed as a Uri string instead.
            com.yalantis.ucrop.b_2.g((!camera && !version) ? Uri.fromFile(new File(path)) : Uri.parse(path),
                            Uri.fromFile(cameraFile))
                    .m(1, 1).o(options)
                    .h(activity);
        } catch (Exception e) {
            // Any failure while starting the crop shows the picture_jurisdiction message.
            i_2.a(activity, activity.getString(R.string.picture_jurisdiction));
        }
    }

    /**
     * path is the pre-crop path; the cropped file is kept as the cut path, and the mime type is
     * taken from it.
     */
    private void handleCropResult(@NonNull Intent result, String path) {
        try {
            List<LocalMedia> selectList = new ArrayList<>();
            Uri resultUri = com.yalantis.ucrop.b_2.c(result);
            String cropPath = resultUri.getPath();
            LocalMedia resultMedia = new LocalMedia();
            resultMedia.setPath(path);
            resultMedia.setCut(true);
            resultMedia.setCutPath(cropPath);
            resultMedia.setMimeType(b_2.b(cropPath));
            selectList.add(resultMedia);
            compressInBackground(selectList, path);
        } catch (Exception e) {
        }
    }

    /**
     * Compression runs on the io scheduler, and onCompressed runs on the main thread.
     */
    private void compressInBackground(List<LocalMedia> selectList, String path) {
        try {
            Flowable.just(selectList).observeOn(Schedulers.io())
                    .map(s -> {
                        return compressMedia(path, s);
                    })
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                onCompressed(selectList, s);
            });
        } catch (Exception e) {
        }
    }

    /**
     * A null result becomes an empty list, which fails the size match in markCompressState, so the
     * media continue uncompressed.
     */
    private List compressMedia(String path, List selectList) throws Exception {
        List<File> files = com.luck.picture.lib.compress.f_2.n(activity)
                .x(selectList, new File(path).getName())
                .C(FileUtil.getDir(activity, 1).getAbsolutePath())
                .o(200)
                .n();
        if (files == null) {
            files = new ArrayList<>();
        }
        return files;
    }

    private void onCompressed(List selectList, List s) throws Exception {
        markCompressState(selectList, s);
    }

    /**
     * Files are matched to media by index, so results apply only when both lists have the same
     * length.
     */
    private void markCompressState(List selectList, List s) {
        if (s.size() == selectList.size()) {
            for (int i = 0, j = selectList.size(); i < j; i++) {
                LocalMedia media = (LocalMedia) selectList.get(i);
                File file = (File) s.get(i);
                if (file != null) {
                    if (mediaType == TYPE_IMAGE) {
                        double size = FileSizeUtils.getFileSize((File) s.get(i), 2);
                        // When getFileSize(file, 2) is still above 200, the file is recompressed
                        // in place and this pass stops. compressImageFile calls back here with the
                        // rewritten file.
                        if (size > 200.0) {
                            // 仍然过大时再压缩一次
                            compressImageFile(selectList, file);
                            return;
                        }
                    }
                    boolean eqImg = b_2.i(file.getPath());
                    // When b_2.i is true for the compressed path, the media is marked uncompressed
                    // with an empty compress path, so later steps use another path.
                    boolean isContent = !TextUtils.isEmpty(file.getPath()) && eqImg;
                    media.setCompressed(!isContent);
                    media.setCompressPath(isContent ? "" : file.getPath());
                }
            }
        }
        prepareMediaList(selectList);
    }

    /**
     * The first item's mime type decides video handling for the whole list. When g_2.a() is true,
     * each item neither compressed nor cut gets a path from a_2. The loading dialog shows only for
     * images but is always dismissed in e().
     */
    protected void prepareMediaList(final List<LocalMedia> selectList) {
        final boolean isAndroidQ = g_2.a();
        String mimeType = selectList != null && selectList.size() > 0 ? selectList.get(0).getMimeType() : "";
        final boolean isVideo = b_2.k(mimeType);
        if (isAndroidQ && !isVideo) {
            activity.showLoadingDialog();
        }
        com.luck.picture.lib.rxbus2.f_2.g(new com.luck.picture.lib.rxbus2.f_2.d_2<List<LocalMedia>>() {
            @Override
            public @NonNull
            List<LocalMedia> a(Object... objects) {
                if (isAndroidQ) {
                    for (int i = 0, len = selectList.size(); i < len; i++) {
                        LocalMedia media = selectList.get(i);
                        if (media == null || TextUtils.isEmpty(media.getPath())) {
                            continue;
                        }
                        if (media.isCompressed() || media.isCut()) {
                            continue;
                        }
                        media.setAndroidQToPath(isVideo ? a_2.c(activity, media.getPath(), new File(media.getPath()).getName(), media.getMimeType())
                                : a_2.b(activity, media.getPath(), new File(media.getPath()).getName(), media.getMimeType()));
                    }
                }
                return selectList;
            }

            @Override
            public void e(List<LocalMedia> list) {
                super.e(list);
                activity.dismissLoadingDialog();
                deliverResults(list);
            }
        });
    }

    /**
     * Videos are handed back unchanged, each image is uploaded, and any other media type is
     * dropped.
     */
    protected void deliverResults(List<LocalMedia> result) {
        if (mediaType == TYPE_VIDEO) {
            if (callback != null) {
                callback.onMediaSelected(result);
            }
            return;
        }
        if (mediaType != TYPE_IMAGE) {
            return;
        }
        for (LocalMedia media : result) {
            String path;
            // Crop only uses the cut path, and any compression uses the compress path. Otherwise
            // the media uses the a_2 path when g_2.a() is true, else the original path.
            if (media.isCut() && !media.isCompressed()) {
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                path = media.getCompressPath();
            } else {
                path = g_2.a() ? media.getAndroidQToPath() : media.getPath();
            }
            uploadHeadImage(new File(path));
        }
    }

    /**
     * Each upload first fetches a fresh token for "headimg". The result is the entity URL, "/" and
     * the returned hash; URL base and hash h give base/h.
     */
    private void uploadHeadImage(File file) {
        StringBuilder builder = new StringBuilder();
        ApiClient.apiService.getUploadToken("headimg")
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<QiniuEntity>() {
                    @Override
                    protected void showError(String errorMsg) {
                        UiUtils.showCustomToast(errorMsg);
                        activity.dismissLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(QiniuEntity entity) {
                        UploadManager uploadManager = new UploadManager();
                        // Every file is sent as image/jpeg, whatever its real format.
                        UploadOptions options = new UploadOptions(null, "image/jpeg", false, null, null);
                        // A missing or zero-length file shows the upload-failed toast instead of
                        // uploading.
                        if (file.exists() && file.length() > 0) {
                            uploadManager.put(file, null, entity.getToken(), (key, info, res) -> {
                                try {
                                    if (info.isOK()) {
                                        activity.dismissLoadingDialog();
                                        String value = res.getString("hash");
                                        builder.append(entity.getUrl() + "/" + value);
                                        if (callback != null) {
                                            callback.onImageUploaded(builder.toString(), file);
                                        }
                                    } else {
                                        UiUtils.showCustomToast(UiUtils.getString(R.string.upload_failed));
                                        activity.dismissLoadingDialog();
                                    }
                                } catch (Exception e) {
                                    UiUtils.showCustomToast(UiUtils.getString(R.string.upload_failed));
                                    activity.dismissLoadingDialog();
                                }
                            }, options);
                        } else {
                            UiUtils.showCustomToast(UiUtils.getString(R.string.upload_failed));
                            activity.dismissLoadingDialog();
                        }
                    }

                    // hideLoading is empty, so the dialog stays up until the upload callback or
                    // showError closes it.
                    @Override
                    protected void hideLoading() {
                    }

                    @Override
                    protected void showLoading() {
                        activity.showLoadingDialog();
                    }
                });
    }

    /**
     * Decodes at a quarter of the width and height, so 4000x3000 becomes 1000x750. The file is
     * then overwritten as JPEG at quality 100. The single-file list matches selectList by index
     * only when selectList holds one item; any exception is only printed.
     */
    public void compressImageFile(List selectList, File file) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inSampleSize = 4;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            List<File> files = new ArrayList<>();
            files.add(file);
            markCompressState(selectList, files);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * onMediaSelected receives videos; onImageUploaded receives the remote URL and the local file
     * that was uploaded.
     */
    public interface MediaPickCallback {
        void onMediaSelected(List<LocalMedia> result);

        void onImageUploaded(String onlinePath, File localPath);
    }
}
