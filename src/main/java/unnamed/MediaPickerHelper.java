/*
 * Lets a BaseActivity pick or capture media and, in single mode, upload one image. startCamera and
 * startSelect launch the camera, the system photo picker or PictureSelector, and the activity must
 * forward results to onActivityResult on the same instance, since cameraFilePath is set at launch
 * and read on return. Single mode crops, compresses, resolves a storage path on Android Q and
 * above, then uploads through uploadAvatar and reports onUploaded. Multiple mode hands media lists
 * to onSelected with no upload. compressMedia and uploadAvatar do their work on io threads and
 * deliver on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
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
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.yalantis.ucrop.UCrop;
import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.entity.app.QiniuEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MediaPickerHelper {

    //单选
    public final static int MODE_SINGLE = 1;
    //多选
    public final static int MODE_MULTIPLE = 2;

    //请求码

    public final static int REQUEST_CAMERA_IMAGE = 900;

    public final static int REQUEST_CAMERA_VIDEO = 901;

    public final static int REQUEST_SELECT_MEDIA = 902;

    public final static int REQUEST_PICK_IMAGES = 903;

    public BaseActivity activity;
    /**
     * Absolute path of the output file handed to the camera by startCamera. onActivityResult reads
     * it for camera results and as the original path of a crop result, so it stays null until
     * startCamera has run on this instance.
     */
    public String cameraFilePath;
    /**
     * Expected to be MODE_SINGLE or MODE_MULTIPLE; with any other value no result reaches the
     * callback or an upload.
     */
    public int selectionMode;
    /**
     * May be null; every call to onSelected or onUploaded checks it first, so results are then
     * dropped.
     */
    public OnResultListener callback;
    /**
     * Read only for single-mode crop results: true keeps the original path with the cut path
     * through handleCropResult, false handles the cropped file like a new capture.
     */
    public boolean enableCrop;

    public MediaPickerHelper(BaseActivity activity, int selectionMode, OnResultListener callback) {
        this.activity = activity;
        this.selectionMode = selectionMode;
        this.callback = callback;
    }

    /**
     * Gets a cache file for the uri from MediaFileUtils.saveUriToCache and appends a LocalMedia
     * for it; a null uri or a missing or empty cache file adds nothing. The MIME type comes first
     * from the cached file's uri, then from the source uri's resolver type on Android 13 and
     * above, or from the file itself below that. Only a type starting with video also gets a
     * duration.
     */
    public final void appendMediaFromUri(List<LocalMedia> medias, Uri sourceUri) throws Exception {
        if (sourceUri == null) {
            return;
        }
        File inputFile = MediaFileUtils.saveUriToCache(activity, sourceUri);
        if (!inputFile.exists() || inputFile.length() <= 0) {
            return;
        }

        String mimeType = MimeTypeUtils.getMimeTypeFromUri(activity, Uri.fromFile(inputFile));
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = MediaFileUtils.isTiramisuOrAbove()
                    ? activity.getContentResolver().getType(sourceUri)
                    : MimeTypeUtils.getMimeTypeFromFile(inputFile);
        }

        LocalMedia media = new LocalMedia();
        media.setPath(inputFile.getAbsolutePath());
        media.setMimeType(mimeType);
        media.setSize(inputFile.length());
        if (!TextUtils.isEmpty(mimeType) && mimeType.startsWith("video")) {
            media.setDuration(MediaFileUtils.getMediaDuration(
                    activity,
                    false,
                    inputFile.getAbsolutePath()
            ));
        }
        medias.add(media);
    }

    /**
     * Returns a file suffix, not a MIME type, used to name the crop output. Below Android Q, or
     * for a uri whose scheme is neither content nor android.resource, the suffix comes from the
     * path; otherwise it comes from the MIME type the resolver reports for the uri.
     */
    public final String resolveMimeType(String path, Uri uri) {
        String scheme = uri.getScheme();
        if (!PermissionUtils.isAndroidQ() || (!"content".equals(scheme) && !"android.resource".equals(scheme))) {
            return MimeTypeUtils.getSuffixFromPath(path);
        }
        return MimeTypeUtils.getSuffixFromMimeType(MimeTypeUtils.getMimeTypeFromUri(activity, uri));
    }

    /**
     * A bare path such as /sdcard/a.jpg has no scheme and becomes a file uri; a string that
     * already has a scheme, such as a content uri, is used as parsed.
     */
    public final Uri toUri(String path) {
        Uri uri = Uri.parse(path);
        return TextUtils.isEmpty(uri.getScheme()) ? Uri.fromFile(new File(path)) : uri;
    }

    /**
     * Media and compressed files are paired by index, and only when both lists have the same
     * length; otherwise every media goes on to processMedia unchanged. Null files are skipped.
     */
    public final void applyCompression(List<LocalMedia> medias, List<File> compressFiles) {
        if (compressFiles.size() == medias.size()) {
            for (int i = 0, len = medias.size(); i < len; i++) {
                LocalMedia media = medias.get(i);
                File file = compressFiles.get(i);
                if (file == null) {
                    continue;
                }
                // In single mode a file still above 200 by FileSizeUtils.getFileSize(file, 2) is
                // shrunk by compressImage, which calls this method again with that one file. This
                // call then returns without reaching processMedia.
                if (selectionMode == MODE_SINGLE && FileSizeUtils.getFileSize(compressFiles.get(i), 2) > 200.0) {
                    compressImage(medias, file);
                    return;
                }
                boolean isImage = MimeTypeUtils.isImage(file.getPath());
                media.setCompressed(!(!TextUtils.isEmpty(file.getPath()) && isImage));
                media.setCompressPath((!TextUtils.isEmpty(file.getPath()) && isImage) ? "" : file.getPath());
            }
        }
        processMedia(medias);
    }

    /**
     * Handles the system photo picker result. Several items arrive as ClipData and one as getData,
     * and ClipData is used when present. Single mode crops only the first cached item, multiple
     * mode processes all of them, and nothing happens if no item was added. An exception while
     * caching shows the upload failure toast.
     */
    public final void handleIntentData(Intent data) {
        try {
            List<LocalMedia> medias = new ArrayList<>();
            ClipData clipData = data == null ? null : data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    appendMediaFromUri(medias, clipData.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                appendMediaFromUri(medias, data.getData());
            }
            if (!medias.isEmpty()) {
                if (selectionMode == MODE_SINGLE) {
                    startCrop(medias.get(0).getPath());
                } else if (selectionMode == MODE_MULTIPLE) {
                    processMedia(medias);
                }
            }
        } catch (Exception ignored) {
            UiUtils.showToastIfAllowed(UiUtils.getString(R.string.upload_failed));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera, picker or crop, or any other result code, is dropped here.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA_IMAGE:
                // Only single mode crops the photo before upload. The scan broadcast goes to the
                // system so that the media scanner learns of the file.
                if (selectionMode == MODE_SINGLE) {
                    File cameraFile = new File(cameraFilePath);
                    // 通知系统更新
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(cameraFile)));
                    startCrop(cameraFilePath);
                } else if (selectionMode == MODE_MULTIPLE) {
                    handleCapturedFile(cameraFilePath);
                }
                break;
            // Captured videos are accepted only in multiple mode; single mode ignores them.
            case REQUEST_CAMERA_VIDEO:
                if (selectionMode == MODE_MULTIPLE) {
                    handleCapturedFile(cameraFilePath);
                }
                break;
            // 裁剪结果
            case 69:
                Uri resultUri = UCrop.getOutput(data);
                if (resultUri == null || TextUtils.isEmpty(resultUri.getPath())) {
                    return;
                }
                if (selectionMode == MODE_SINGLE) {
                    if (enableCrop) {
                        handleCropResult(data, cameraFilePath);
                    } else {
                        handleCapturedFile(resultUri.getPath());
                    }
                }
                break;
            // Multiple mode hands the PictureSelector list straight to the callback, with no
            // compression or upload. Single mode compresses the list, using the first item's path.
            case REQUEST_SELECT_MEDIA:
                List<LocalMedia> selectListResult = PictureSelector.obtainMultipleResult(data);
                if (selectionMode == MODE_MULTIPLE && callback != null) {
                    callback.onSelected(selectListResult);
                } else if (selectionMode == MODE_SINGLE && selectListResult != null && selectListResult.size() > 0) {
                    compressMedia(selectListResult, selectListResult.get(0).getPath());
                }
                break;
            // Result of the system photo picker that startSelect opens on Android 13 and above.
            case REQUEST_PICK_IMAGES:
                handleIntentData(data);
                break;
        }
    }

    /**
     * 处理选择结果
     */
    public void dispatchResult(List<LocalMedia> result) {
        // Multiple mode reports the list to the callback.
        if (selectionMode == MODE_MULTIPLE && callback != null) {
            callback.onSelected(result);
        } else if (selectionMode == MODE_SINGLE) {
            // Single mode uploads each item from the most processed path: the cut path if it was
            // only cropped, the compressed path if it was compressed, and otherwise the Android Q
            // path or the original path.
            for (LocalMedia media : result) {
                final String path;
                if (media.isCut() && !media.isCompressed()) {
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    path = media.getCompressPath();
                } else {
                    path = PermissionUtils.isAndroidQ() ? media.getAndroidQToPath() : media.getPath();
                }
                uploadAvatar(new File(path));
            }
        }
    }

    // 上传图片
    public final void uploadAvatar(File file) {
        // Filled once with the final url inside the upload callback.
        StringBuilder urlSB = new StringBuilder();
        // Fetches an upload token with the "headimg" argument on an io thread and handles the
        // reply on the main thread. onBegin shows the loading dialog, and it is dismissed on each
        // outcome: token failure, missing or empty file, failed response, exception, or success.
        RetrofitClient.api.getQiniuToken("headimg")
                .map(new ResponseMapper<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadObserver<QiniuEntity>() {
                    @Override
                    public void onFailure(String msg) {
                        UiUtils.showToastIfAllowed(msg);
                        activity.dismissLoading();
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onBegin() {
                        activity.showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(QiniuEntity qiniuEntity) {
                        UploadManager uploadManager = new UploadManager();
                        UploadOptions options = new UploadOptions(null, "image/jpeg", false, null, null);
                        if (file.exists() && file.length() > 0) {
                            // The upload callback is moved to the UI thread before it touches the
                            // dialog or the listener. On success the response's hash is joined to
                            // the token's base url with a slash; for example, base url U and hash
                            // H give U/H. That url goes to onUploaded with the local file.
                            uploadManager.put(file, null, qiniuEntity.getToken(),
                                    (key, info, response) -> activity.runOnUiThread(() -> {
                                        try {
                                            if (info == null || !info.isOK() || response == null) {
                                                UiUtils.showToastIfAllowed(UiUtils.getString(R.string.upload_failed));
                                                activity.dismissLoading();
                                                return;
                                            }
                                            activity.dismissLoading();
                                            // 获取上传成功的文件
                                            String fileSuccess = response.getString("hash");
                                            urlSB.append(qiniuEntity.getUrl() + "/" + fileSuccess);
                                            if (MediaPickerHelper.this.callback != null) {
                                                MediaPickerHelper.this.callback.onUploaded(urlSB.toString(), file);
                                            }
                                        } catch (Exception e) {
                                            UiUtils.showToastIfAllowed(UiUtils.getString(R.string.upload_failed));
                                            activity.dismissLoading();
                                        }
                                    }), options);
                        } else {
                            UiUtils.showToastIfAllowed(UiUtils.getString(R.string.upload_failed));
                            activity.dismissLoading();
                        }

                    }
                });
    }

    /**
     * Runs the Luban chain over the media, with the cache directory from
     * CameraFileUtils.getCacheDir(activity, 1) as its output location. A null result becomes an
     * empty list, which applyCompression treats as a size mismatch for any non-empty media list.
     */
    public final List compressFiles(String path, List medias) throws Exception {
        File saveFile = CameraFileUtils.getCacheDir(activity, 1);
        List compressFiles = Luban.with(activity).x(medias, new File(path).getName())
                .C(saveFile.getAbsolutePath())
                .o(200)
                .n();
        return compressFiles == null ? new ArrayList() : compressFiles;
    }

    public final void onCompressSuccess(List medias, List compressFiles) throws Exception {
        applyCompression(medias, compressFiles);
    }

    /**
     * A compression failure is not reported; the uncompressed media go straight on to
     * processMedia.
     */
    public final void onCompressError(List medias, Throwable throwable) throws Exception {
        processMedia(medias);
    }

    /**
     * 处理媒体
     */
    public void processMedia(List<LocalMedia> medias) {
        // The loading dialog is shown only on Android Q and above when the first item is not a
        // video, but onSuccess and onFail dismiss it in every case.
        final boolean androidQ = PermissionUtils.isAndroidQ();
        // Only the first item's MIME type decides whether the whole list is saved as video or as
        // files; a null or empty list passes an empty type.
        final boolean mimeMatches = MimeTypeUtils.isVideo(medias != null && medias.size() > 0 ? medias.get(0).getMimeType() : "");
        if (androidQ && !mimeMatches) {
            activity.showLoadingDialog();
        }
        AsyncTaskHelper.execute(new AsyncTaskHelper.SimpleTask<List<LocalMedia>>() {
            @Override
            public void onFail(Throwable throwable) {
                super.onFail(throwable);
                activity.dismissLoading();
                UiUtils.showToastIfAllowed(UiUtils.getString(R.string.upload_failed));
            }

            @NonNull
            @Override
            public List<LocalMedia> doInBackground(Object... objects) {
                // Below Android Q the list is returned unchanged. On Q and above, an item whose
                // path is an existing file uses that path as its Q path. A path that does not
                // exist, such as a content uri string, is saved through MediaFileSaver unless the
                // item is already compressed or cut, and items with an empty path are skipped.
                if (androidQ) {
                    for (int i = 0, size = medias.size(); i < size; i++) {
                        LocalMedia media = medias.get(i);
                        if (media == null || TextUtils.isEmpty(media.getPath())) {
                            continue;
                        }

                        if (new File(media.getPath()).exists()) {
                            // 直接使用现有路径
                            media.setAndroidQToPath(media.getPath());

                        } else if (!media.isCompressed() && !media.isCut()) {
                            media.setAndroidQToPath(
                                    mimeMatches ?
                                            MediaFileSaver.saveVideoFile(activity, media.getPath(), new File(media.getPath()).getName(), media.getMimeType()) :
                                            MediaFileSaver.saveFileToStorage(activity, media.getPath(), new File(media.getPath()).getName(), media.getMimeType())
                            );
                        }
                    }
                }
                return medias;
            }

            @Override
            public void onSuccess(List<LocalMedia> result) {
                // The callback goes to dispatchResult only after the dialog has been dismissed.
                super.onSuccess(result);
                activity.dismissLoading();
                dispatchResult(result);
            }
        });
    }

    /**
     * Builds one LocalMedia for a captured file. On Android Q and above, a path that is not an
     * existing file is treated as a uri string and resolved through PathUtils; an empty result
     * aborts. Videos go straight to processMedia and images go through compression. Any exception
     * gives no callback and shows the upload failure toast.
     */
    public final void handleCapturedFile(String filePath) {
        try {
            List<LocalMedia> capturedMedia = new ArrayList<>();
            File originalFile = new File(filePath);
            // The media scanner is told about the file so that it appears in the gallery.
            activity.sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(originalFile)));

            long fileSize;
            String mimeType;
            if (PermissionUtils.isAndroidQ()) {
                // A camera file that exists keeps its path. A uri string is resolved to a file
                // path that is used only for size and MIME type, while the LocalMedia still stores
                // the original string.
                String targetPath = originalFile.exists() ? filePath : PathUtils.getPath(activity, Uri.parse(filePath));
                if (TextUtils.isEmpty(targetPath)) return;
                Log.i("sas", "requestCamera: " + filePath + "  " + targetPath + "  " + originalFile.length());
                File targetFile = new File(targetPath);
                fileSize = targetFile.length();
                mimeType = MimeTypeUtils.getMimeTypeFromFile(targetFile);
            } else {
                mimeType = MimeTypeUtils.getMimeTypeFromFile(originalFile);
                fileSize = new File(filePath).length();
            }

            LocalMedia media = new LocalMedia();
            media.setPath(filePath);
            boolean isVideo = mimeType.startsWith("video");
            String contentMimeType;
            if (isVideo) {
                // When the path is not a real file on Q and above, the MIME type comes from the
                // uri; otherwise MimeTypeUtils derives it from the path.
                contentMimeType = PermissionUtils.isAndroidQ() && !originalFile.exists()
                        ? MimeTypeUtils.getMimeTypeFromUri(activity, Uri.parse(filePath))
                        : MimeTypeUtils.getVideoMimeType(filePath);
                // The flag tells getMediaDuration whether filePath is a uri string rather than a
                // file path.
                long duration = MediaFileUtils.getMediaDuration(activity,
                        PermissionUtils.isAndroidQ() && !originalFile.exists(), filePath);
                media.setDuration(duration);
            } else {
                contentMimeType = PermissionUtils.isAndroidQ() && !originalFile.exists()
                        ? MimeTypeUtils.getMimeTypeFromUri(activity, Uri.parse(filePath))
                        : MimeTypeUtils.getImageMimeType(filePath);
            }

            media.setMimeType(contentMimeType);
            media.setSize(fileSize);
            capturedMedia.add(media);
            if (isVideo) {
                processMedia(capturedMedia);
            } else {
                compressMedia(capturedMedia, filePath);
            }
        } catch (Exception ignored) {
            UiUtils.showToastIfAllowed(UiUtils.getString(R.string.upload_failed));
        }
    }

    public void setEnableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
    }

    /**
     * Builds a cut LocalMedia that keeps originalPath as its path and the UCrop output as its cut
     * path, with the MIME type taken from the cropped path. It then compresses it, also passing
     * originalPath on to compressFiles.
     */
    public final void handleCropResult(Intent data, String originalPath) {
        try {
            List<LocalMedia> croppedMedia = new ArrayList<>();
            Uri croppedUri = UCrop.getOutput(data);
            String croppedPath = croppedUri.getPath();

            LocalMedia media = new LocalMedia();
            media.setPath(originalPath);
            media.setCut(true);
            media.setCutPath(croppedPath);
            media.setMimeType(MimeTypeUtils.getImageMimeType(croppedPath));

            croppedMedia.add(media);
            compressMedia(croppedMedia, originalPath);
        } catch (Exception ignored) {
        }
    }

    /**
     * The map step runs on an io thread and the outcome arrives on the main thread. Success goes
     * to applyCompression, and failure goes straight to processMedia with the original media.
     */
    public final void compressMedia(List<LocalMedia> media, String originalPath) {
        try {
            Flowable.just(media)
                    .observeOn(Schedulers.io())
                    .map(medias -> compressFiles(originalPath, medias))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(compressedFiles -> onCompressSuccess(media, compressedFiles), throwable -> onCompressError(media, throwable));
        } catch (Exception ignored) {
        }
    }

    /**
     * Decodes at a quarter of the width and height, which is one sixteenth of the pixels. For
     * example, 4000x3000 becomes 1000x750. The image is re-encoded as JPEG at quality 100 over the
     * original file, then applyCompression runs again with that single file. On failure a stack
     * trace is printed, the upload failure toast is shown and no result is delivered.
     */
    public void compressImage(List<LocalMedia> medias, File originalFile) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inSampleSize = 4; // 每个像素的长宽均为原来的1/4
            Bitmap bitmap = BitmapFactory.decodeFile(originalFile.getAbsolutePath(), options);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // The file passed in is the compressed output chosen in applyCompression, so that
            // output is overwritten in place.
            FileOutputStream fos = new FileOutputStream(originalFile);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            List<File> files = new ArrayList<>();
            files.add(originalFile);
            applyCompression(medias, files);
        } catch (Exception e) {
            e.printStackTrace();
            UiUtils.showToastIfAllowed(UiUtils.getString(R.string.upload_failed));
        }
    }

    /**
     * Opens UCrop at a 1:1 aspect ratio and writes the output into PathUtils.getCropDir. The file
     * name is the current millisecond count plus the suffix from resolveMimeType, such as that
     * count followed by .jpg. UCrop returns to the activity with request code 69, which
     * onActivityResult handles. Any exception shows a dialog with PictureSelector's
     * picture_jurisdiction message.
     */
    public void startCrop(String cropPath) {
        try {
            UCrop.Options options = new UCrop.Options();
            options.E(UiUtils.getColor(com.luck.picture.lib.R.color.black));
            options.B(UiUtils.getColor(com.luck.picture.lib.R.color.black));
            options.H(UiUtils.getColor(com.luck.picture.lib.R.color.white));
            options.e(false);
            options.z(true);
            options.A(false);
            options.y(true);
            options.x(false);
            options.r(true);
            options.g(90);
            options.q(false);
            Uri sourceUri = toUri(cropPath);
            String suffix = resolveMimeType(cropPath, sourceUri);
            String fileName = System.currentTimeMillis() + suffix;
            File destinationFile = new File(PathUtils.getCropDir(activity), fileName);
            UCrop.of(sourceUri, Uri.fromFile(destinationFile))
                    .withAspectRatio(1f, 1f)
                    .withOptions(options)
                    .start(activity);
        } catch (Exception e) {
            DialogUtils.showMessage(activity, activity.getString(com.luck.picture.lib.R.string.picture_jurisdiction));
        }
    }

    /**
     * mediaType 1 captures a photo and 2 a video. Any other value, or no app able to handle the
     * intent, returns without launching.
     */
    public void startCamera(int mediaType, String prefix, String extension) {
        Intent cameraIntent = null;
        if (mediaType == 1) {
            cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else if (mediaType == 2) {
            cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        }
        if (cameraIntent == null || cameraIntent.resolveActivity(activity.getPackageManager()) == null) {
            return;
        }
        File cameraFile = CameraFileUtils.createCameraFile(activity.getApplicationContext(), mediaType, prefix, extension);
        // Set before launch so that onActivityResult can find the output. If getUriForFile then
        // returns null, nothing launches, but the path has already been replaced.
        cameraFilePath = cameraFile.getAbsolutePath();
        Uri uri = CameraFileUtils.getUriForFile(activity, cameraFile);
        if (uri != null) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The uri is sent both as EXTRA_OUTPUT and as ClipData with read and write grant
            // flags, so the camera app receives permission to write to it.
            cameraIntent.setClipData(ClipData.newUri(activity.getContentResolver(), "camera_output", uri));
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (mediaType == 1) {
                activity.startActivityForResult(cameraIntent, REQUEST_CAMERA_IMAGE);
            } else if (mediaType == 2) {
                activity.startActivityForResult(cameraIntent, REQUEST_CAMERA_VIDEO);
            }
        }
    }

    /**
     * On Android 13 and above the system photo picker is tried first: single mode limits it to
     * images, and multiple mode allows up to 9 items. If that picker is unavailable or no activity
     * handles it, PictureSelector opens with REQUEST_SELECT_MEDIA, limited to images in single
     * mode and open to all media otherwise.
     */
    public void startSelect() {
        if (MediaFileUtils.isTiramisuOrAbove()) {
            Intent intent = new Intent("android.provider.action.PICK_IMAGES");
            if (selectionMode == MODE_SINGLE) {
                intent.setType("image/*");
            } else if (selectionMode == MODE_MULTIPLE) {
                // 设置单次选择最大可负数
                intent.putExtra("android.provider.extra.PICK_IMAGES_MAX", 9);
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            }
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(intent, REQUEST_PICK_IMAGES);
                return;
            }
        }
        PictureSelector.create(activity)
                .l(selectionMode == MODE_SINGLE ? MimeTypeUtils.ofImage() : MimeTypeUtils.ofAll())
                .W(R.style.picture_Sina_style)
                .p(false)
                .P(R.color.rx_000000)
                .s(true)
                .n(3)
                .w(selectionMode == MODE_SINGLE || selectionMode != MODE_MULTIPLE ? 1 : 9)
                .x(0)
                .J(selectionMode == MODE_SINGLE || selectionMode != MODE_MULTIPLE ? 1 : 2)
                .D(selectionMode != MODE_SINGLE)
                .E(false)
                .h(false)
                .o(false)
                .v(true)
                .g(selectionMode == MODE_SINGLE)
                .b(false)
                .u(selectionMode != MODE_MULTIPLE)
                .T(false)
                .a0(1, 1)
                .G(false)
                .c(true)
                .V(true)
                .d(CameraFileUtils.getCacheDir(activity, 1).getAbsolutePath())
                .k(160, 160)
                .z(false)
                .y(200)
                .i(REQUEST_SELECT_MEDIA);
    }

    /**
     * onSelected receives media lists in multiple mode. onUploaded receives, in single mode, the
     * uploaded url and the local file that was sent.
     */
    public interface OnResultListener {

        void onSelected(List<LocalMedia> result);

        void onUploaded(String path, File file);
    }
}
