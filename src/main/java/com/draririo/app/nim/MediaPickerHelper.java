/*
 * Gets an image or video from the camera or the gallery picker and hands it on: videos go to
 * MediaPickCallback.onMediaSelected, and images are cropped, compressed and uploaded, with the
 * remote URL going to onUploaded. The host activity calls launchCamera or openPictureSelector and
 * must forward its onActivityResult here. Images pass through compressInBackground,
 * markCompressState, prepareMediaList and deliverResults, then uploadHeadImage. mediaPath is set
 * by launchCamera and read when the capture or crop result arrives, so both calls must reach the
 * same instance.
 */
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

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.luck.picture.lib.tools.AndroidQTransformUtils;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.yalantis.ucrop.UCrop;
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
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class MediaPickerHelper {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    /**
     * Request codes passed to startActivityForResult; they must stay distinct from the crop
     * request code handled in onActivityResult.
     */
    public static final int REQUEST_CAPTURE_IMAGE = 900;//图片拍照
    public static final int REQUEST_CAPTURE_VIDEO = 901;//视频拍摄
    public static final int REQUEST_PICK_MEDIA = 902;//相册选择文件，图片 视频

    private BaseActivity activity;
    /**
     * Fixed at construction and used to route every result; it is separate from the type passed to
     * launchCamera.
     */
    private int mediaType;
    /**
     * May be null, in which case results are dropped silently, though image uploads still run.
     */
    private MediaPickCallback callback;
    /**
     * Set by launchCamera. It holds a Uri string when SdkVersionUtils.isQ() is true, otherwise an absolute file
     * path.
     */
    private String mediaPath;    //图片文件，视频文件的保存路径
    /**
     * Read only for crop results: true sends the crop through handleCropResult as cut media, false
     * reprocesses the crop output as a freshly captured file.
     */
    private boolean cropEnabled;

    public MediaPickerHelper(BaseActivity activity, int type, MediaPickCallback callback) {
        this.activity = activity;
        this.mediaType = type;
        this.callback = callback;
    }

    public void setCropEnabled(boolean enabled) {
        cropEnabled = enabled;
    }

    /**
     * Cancelled or failed results return at once, so the callback never fires for them. Request
     * codes not matched below are ignored, so the activity can pass every result through.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAPTURE_IMAGE:
                // An image capture made on a video helper skips cropping and goes through
                // handleCapturedFile, ending in onMediaSelected.
                if (mediaType == TYPE_IMAGE) {
                    File file = new File(mediaPath);
                    // The scan broadcast asks the media scanner to index the new photo; cropping
                    // then starts from mediaPath.
                    activity.sendBroadcast(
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
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Videos bypass compression and prepareMediaList and go to the callback as picked,
                // even when the list is empty or null. Images are compressed only when something
                // was picked, starting from the first item's path.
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
            // Crop results arrive under the request code UCrop.start uses by default, since
            // startCrop does not pass its own.
            case 69: // 裁剪结果
                Uri uri = UCrop.getOutput(data);
                // A missing crop output ends handling with no callback or message.
                if (uri == null || TextUtils.isEmpty(uri.getPath())) {
                    break;
                }
                if (mediaType == TYPE_IMAGE) {
                    if (cropEnabled) {
                        handleCropResult(data, mediaPath);
                    } else {
                        handleCapturedFile(uri.getPath());
                    }
                }
                break;
        }
    }

    /**
     * Image helpers pick a single image, cropped in the picker to a 1:1, 160x160 result, and
     * return as soon as one is chosen. Video helpers pick up to nine items of any type in multiple
     * mode with image preview. Picker compression is off; images are compressed afterwards by
     * compressInBackground.
     */
    public void openPictureSelector() {
        PictureSelector.create(activity).openGallery(mediaType == TYPE_IMAGE ? PictureMimeType.ofImage() : PictureMimeType.ofAll())
                .imageEngine(new GlideImageEngine())
                .theme(R.style.picture_Sina_style)
                .isWeChatStyle(false)
                .setStatusBarColorPrimaryDark(R.color.rx_000000)
                .isCamera(true)
                .imageSpanCount(3)
                .maxSelectNum(mediaType == TYPE_IMAGE ? 1 : TYPE_VIDEO == mediaType ? 9 : 1)
                .minSelectNum(0)
                .selectionMode(mediaType == TYPE_IMAGE ? 1 : TYPE_VIDEO == mediaType ? 2 : 1)
                .isPreviewImage(mediaType != TYPE_IMAGE)
                .isPreviewVideo(false)
                .isEnablePreviewAudio(false)
                .isGif(false)
                .isZoomAnim(true)
                .isEnableCrop(mediaType == TYPE_IMAGE)
                .isCompress(false)
                .isSingleDirectReturn(mediaType != TYPE_VIDEO)
                .freeStyleCropEnabled(false)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .compressSavePath(FileUtil.getDir(activity, 1).getAbsolutePath())
                .cropImageWideHigh(160, 160)
                .isOpenClickSound(false)
                .minimumCompressSize(200)
                .forResult(REQUEST_PICK_MEDIA);//结果回调onActivityResult code
    }

    /**
     * type chooses the camera intent and request code; any other value, or no app able to handle
     * the intent, does nothing. subName and mediaName go to FileUtil to name the output. mediaPath
     * must be set before the camera starts so onActivityResult can find the output.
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
            if (SdkVersionUtils.isQ()) {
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
            // Without an output Uri the camera is not started.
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
     * Builds one LocalMedia for a captured or uncropped file. Any exception gives no callback and
     * shows the upload failure toast.
     */
    private void handleCapturedFile(String filePath) {
        try {
            List<LocalMedia> medias = new ArrayList<>();
            File file = new File(filePath);
            activity.sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            String type;
            long size;
            // isAndroidQ needs both a content Uri string and SdkVersionUtils.isQ(), so a plain
            // file path takes the File branch on every release.
            boolean isAndroidQ = SdkVersionUtils.isQ() && PictureMimeType.isContent(filePath);
            // Here filePath is a Uri string, so size and type come from the path PictureFileUtils.getPath returns
            // rather than from new File(filePath).
            if (isAndroidQ) {
                String path = PictureFileUtils.getPath(activity, Uri.parse(filePath));
                Log.i("sas", "requestCamera: " + filePath + "  " + path + "  " + file.length());
                File realFile = new File(path);
                size = realFile.length();
                type = URLConnection.guessContentTypeFromName(realFile.getName());
            } else {
                type = URLConnection.guessContentTypeFromName(file.getName());
                size = new File(filePath).length();
            }

            LocalMedia mediaItem = new LocalMedia();
            mediaItem.setPath(filePath);
            // guessContentTypeFromName returns null for an unknown extension, and startsWith then
            // throws into the failure toast.
            boolean isVideo = type.startsWith("video");
            if (isVideo) {
                // The first guess only picks video or image; the stored mime type is worked out
                // again from the content Uri or the path.
                type = isAndroidQ ? PictureMimeType.getMimeTypeFromMediaContentUri(activity, Uri.parse(filePath)) : URLConnection.guessContentTypeFromName(filePath);
                mediaItem.setDuration(MediaUtils.getVideoSize(activity, filePath).getDuration());
            } else {
                type = isAndroidQ ? PictureMimeType.getMimeTypeFromMediaContentUri(activity, Uri.parse(filePath)) : PictureMimeType.getImageMimeType(filePath);
            }
            mediaItem.setMimeType(type);
            mediaItem.setSize(size);
            medias.add(mediaItem);
            // Videos skip compression and go straight to prepareMediaList; images are compressed
            // first, starting from filePath.
            if (isVideo) {
                prepareMediaList(medias);
            } else {
                compressInBackground(medias, filePath);
            }
        } catch (Exception ignored) {
            UiUtils.showCustomToast(UiUtils.getString(R.string.upload_failed));
        }
    }

    /**
     * Launches UCrop on path at a fixed 1:1 ratio, quality 90, scaling on and rotation off. It
     * writes to a new file in the disk cache named by the current time in milliseconds plus the
     * source suffix, such as <millis>.jpg. Any failure shows the picture_jurisdiction toast
     * instead of cropping.
     */
    protected void startCrop(String path) {
        try {
            UCrop.Options options = new UCrop.Options();
            options.setToolbarColor(UiUtils.getColor(R.color.black));
            options.setStatusBarColor(UiUtils.getColor(R.color.black));
            options.setToolbarWidgetColor(UiUtils.getColor(R.color.white));
            options.setCircleDimmedLayer(false);
            options.setShowCropFrame(true);
            options.setShowCropGrid(false);
            options.setScaleEnabled(true);
            options.setRotateEnabled(false);
            options.setHideBottomControls(true);
            options.setCompressionQuality(90);
            options.setFreeStyleCropEnabled(false);
            boolean camera = PictureMimeType.isContent(path);
            boolean version = SdkVersionUtils.isQ();
            // With SdkVersionUtils.isQ() true the suffix comes from the content Uri's mime type,
            // otherwise from the path's extension.
            String suffix = version ? PictureMimeType.getLastImgSuffix(PictureMimeType.getMimeTypeFromMediaContentUri(activity, Uri.parse(path))) : PictureMimeType.getLastImgType(path);
            File cameraFile = new File(PictureFileUtils.getDiskCacheDir(activity), System.currentTimeMillis() + suffix);
            // A plain path is wrapped with Uri.fromFile. When isContent(path) or isQ() is true, path
            // is parsed as a Uri string instead.
            UCrop.of((!camera && !version) ? Uri.fromFile(new File(path)) : Uri.parse(path),
                            Uri.fromFile(cameraFile))
                    .withAspectRatio(1, 1).withOptions(options)
                    .start(activity);
        } catch (Exception e) {
            ToastUtils.s(activity, activity.getString(R.string.picture_jurisdiction));
        }
    }

    /**
     * path is the original capture from mediaPath. The crop output becomes the cut path, so
     * deliverResults uploads the cut file unless compression sets a compress path. Any exception
     * ends silently with no callback or toast.
     */
    private void handleCropResult(@NonNull Intent result, String path) {
        try {
            List<LocalMedia> selectList = new ArrayList<>();
            Uri resultUri = UCrop.getOutput(result);
            String cropPath = resultUri.getPath();
            LocalMedia resultMedia = new LocalMedia();
            resultMedia.setPath(path);
            resultMedia.setCut(true);
            resultMedia.setCutPath(cropPath);
            resultMedia.setMimeType(PictureMimeType.getImageMimeType(cropPath));
            selectList.add(resultMedia);
            compressInBackground(selectList, path);
        } catch (Exception e) {
        }
    }

    /**
     * Compression runs on the io scheduler and onCompressed on the main thread. If compression
     * fails, the untouched list still reaches prepareMediaList, so the flow continues with
     * uncompressed media.
     */
    private void compressInBackground(List<LocalMedia> selectList, String path) {
        try {
            Flowable.just(selectList).observeOn(Schedulers.io())
                    .map(s -> {
                        return compressMedia(path, s);
                    })
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                onCompressed(selectList, s);
            }, throwable -> prepareMediaList(selectList));
        } catch (Exception e) {
        }
    }

    /**
     * Files that ignoreBy(200) leaves uncompressed have an empty compress path, and their original
     * path is used instead. markCompressState pairs the returned files with selectList by index.
     */
    private List compressMedia(String path, List selectList) throws Exception {
        List<File> files = new ArrayList<>();
        List<LocalMedia> compressed = Luban.with(activity)
                .loadMediaData(selectList)
                .setTargetDir(FileUtil.getDir(activity, 1).getAbsolutePath())
                .ignoreBy(200)
                .get();
        // Luban 2.7 hands back the media with their compressed copies; the steps below want files.
        for (LocalMedia media : compressed) {
            files.add(new File(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath()));
        }
        return files;
    }

    private void onCompressed(List selectList, List s) throws Exception {
        markCompressState(selectList, s);
    }

    /**
     * Counts must match for any media to be marked; otherwise the list goes to prepareMediaList
     * unchanged. For example, a 350 KB image is recompressed by compressImageFile, which calls
     * back here with the rewritten file. A 150 KB one is marked compressed with that file's path.
     */
    private void markCompressState(List selectList, List s) {
        if (s.size() == selectList.size()) {
            for (int i = 0, j = selectList.size(); i < j; i++) {
                LocalMedia media = (LocalMedia) selectList.get(i);
                File file = (File) s.get(i);
                // A null entry leaves its media unmarked.
                if (file != null) {
                    if (mediaType == TYPE_IMAGE) {
                        double size = FileSizeUtils.getSizeInUnit((File) s.get(i), FileSizeUtils.UNIT_KB);
                        // When the size in KB is still above 200, the file is recompressed
                        // in place and this pass stops. compressImageFile calls back here with the
                        // rewritten file.
                        if (size > 200.0) {
                            // 仍然过大时再压缩一次
                            compressImageFile(selectList, file);
                            return;
                        }
                    }
                    boolean eqImg = PictureMimeType.isContent(file.getPath());
                    // When isContent is true for the compressed path, the media is marked uncompressed
                    // with an empty compress path, so later steps use another path.
                    boolean isContent = !TextUtils.isEmpty(file.getPath()) && eqImg;
                    media.setCompressed(!isContent);
                    media.setCompressPath(isContent ? "" : file.getPath());
                }
            }
        }
        // Reached only when no recompression was started in the loop.
        prepareMediaList(selectList);
    }

    /**
     * The first item's mime type decides video handling for the whole list. When SdkVersionUtils.isQ() is true,
     * each item neither compressed nor cut gets a path from copyPathToAndroidQ. The loading dialog shows only for
     * images but is always dismissed in onSuccess.
     */
    protected void prepareMediaList(final List<LocalMedia> selectList) {
        final boolean isAndroidQ = SdkVersionUtils.isQ();
        // A null or empty list gives an empty mime type and is treated as images.
        String mimeType = selectList != null && selectList.size() > 0 ? selectList.get(0).getMimeType() : "";
        final boolean isVideo = PictureMimeType.isHasVideo(mimeType);
        if (isAndroidQ && !isVideo) {
            activity.showLoadingDialog();
        }
        PictureThreadUtils.executeByIo(new PictureThreadUtils.SimpleTask<List<LocalMedia>>() {
            @Override
            public @NonNull
            List<LocalMedia> doInBackground() {
                if (isAndroidQ) {
                    for (int i = 0, len = selectList.size(); i < len; i++) {
                        LocalMedia media = selectList.get(i);
                        if (media == null || TextUtils.isEmpty(media.getPath())) {
                            continue;
                        }
                        // Compressed or cut media are left as they are, since deliverResults reads
                        // their compress or cut path instead.
                        if (media.isCompressed() || media.isCut()) {
                            continue;
                        }
                        media.setAndroidQToPath(AndroidQTransformUtils.copyPathToAndroidQ(activity, media.getId(), media.getPath(),
                                media.getWidth(), media.getHeight(), media.getMimeType(), new File(media.getPath()).getName()));
                    }
                }
                return selectList;
            }

            @Override
            public void onSuccess(List<LocalMedia> list) {
                // dismissLoading runs even when no dialog was shown, as for videos.
                activity.dismissLoading();
                deliverResults(list);
            }
        });
    }

    /**
     * Videos go to onMediaSelected as one list. Each image starts its own upload, so n images give
     * up to n onUploaded calls. Types other than image or video are dropped.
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
            // the media uses the Android Q copy when SdkVersionUtils.isQ() is true, else the original path.
            if (media.isCut() && !media.isCompressed()) {
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                path = media.getCompressPath();
            } else {
                path = SdkVersionUtils.isQ() ? media.getAndroidQToPath() : media.getPath();
            }
            uploadHeadImage(new File(path));
        }
    }

    /**
     * Requests an upload token with "headimg", then uploads the file with a null key and
     * image/jpeg content type. The URL passed to onUploaded is the entity URL, a slash and the
     * hash from the response, so url "cdn" and hash "Fq1" give "cdn/Fq1". Every failure path shows
     * a message and dismisses the loading dialog.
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
                        activity.dismissLoading();
                    }

                    @Override
                    protected void onSuccess(QiniuEntity entity) {
                        UploadManager uploadManager = new UploadManager();
                        UploadOptions options = new UploadOptions(null, "image/jpeg", false, null, null);
                        // An empty or missing file fails without uploading.
                        if (file.exists() && file.length() > 0) {
                            uploadManager.put(file, null, entity.getToken(), (key, info, res) -> {
                                try {
                                    if (info.isOK()) {
                                        activity.dismissLoading();
                                        String value = res.getString("hash");
                                        builder.append(entity.getUrl() + "/" + value);
                                        if (callback != null) {
                                            callback.onUploaded(builder.toString(), file);
                                        }
                                    } else {
                                        UiUtils.showCustomToast(UiUtils.getString(R.string.upload_failed));
                                        activity.dismissLoading();
                                    }
                                } catch (Exception e) {
                                    UiUtils.showCustomToast(UiUtils.getString(R.string.upload_failed));
                                    activity.dismissLoading();
                                }
                            }, options);
                        } else {
                            UiUtils.showCustomToast(UiUtils.getString(R.string.upload_failed));
                            activity.dismissLoading();
                        }
                    }

                    // Left empty, so the dialog shown in showLoading stays up until the upload
                    // callback or an error dismisses it.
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
     * only when selectList holds one item; any exception is printed and shows the upload failure
     * toast.
     */
    public void compressImageFile(List selectList, File file) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inSampleSize = 4;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // Writes over the same file, so markCompressState measures the rewritten size on the
            // next pass.
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            List<File> files = new ArrayList<>();
            files.add(file);
            markCompressState(selectList, files);
        } catch (Exception e) {
            e.printStackTrace();
            UiUtils.showCustomToast(UiUtils.getString(R.string.upload_failed));
        }
    }


    /**
     * onMediaSelected receives videos; onUploaded receives the remote URL and the local file
     * that was uploaded.
     */
    public interface MediaPickCallback {
        void onMediaSelected(List<LocalMedia> result);

        void onUploaded(String onlinePath, File localPath);
    }
}
