/*
 * Android helpers for media files: copying content Uris into app files, publishing local files to
 * the shared MediaStore gallery, creating empty MediaStore rows, reading media durations, and
 * setting the map SDK's cache folder. saveUriToCache drives queryDisplayName, resolveExtension,
 * sanitizeFileName and copyUriToFile in turn. saveImageToGallery and saveVideoToGallery both go
 * through insertMediaFile. Byte copying goes through copyStream, and the methods that use it close
 * their streams with closeQuietly.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.amap.api.maps.MapsInitializer;
import com.luck.picture.lib.entity.LocalMedia;
import com.draririo.app.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class MediaFileUtils {
    /**
     * Folder created under the app's files directory for the map cache.
     */
    public static final String CACHE_DIR_NAME = "amap_cache";

    /**
     * True on API 33 and later.
     */
    public static boolean isTiramisuOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * Accepts null. Close errors are swallowed so that, in finally blocks, they do not hide an
     * earlier exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (IOException ignored) {
            // ignore
        }
    }

    /**
     * 初始化地图缓存目录
     *
     * @param context 上下文句柄
     */
    public static void initMapCacheDir(Context context) {
        try {
            // External files storage can be null when unavailable, so internal storage is the
            // fallback.
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir == null) {
                externalFilesDir = context.getFilesDir();
            }
            File cacheDir = new File(externalFilesDir, CACHE_DIR_NAME);
            if (!cacheDir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                cacheDir.mkdirs();
            }
            // The map SDK reads its cache location from this static field. Any failure above is
            // only printed.
            MapsInitializer.sdcardDir = cacheDir.getAbsolutePath();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Copies in 8 KB chunks until read returns -1, then flushes. Neither stream is closed; the
     * caller owns both.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
        }
        outputStream.flush();
    }

    /**
     * 将 Uri 指向的资源（图片或视频）复制到本地缓存目录，并返回生成的文件。
     *
     * @param context 上下文句柄
     * @param uri     媒体资源 Uri
     * @return 复制后的文件
     */
    public static File saveUriToCache(Context context, Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        String mimeType = resolver.getType(uri);
        String originalName = queryDisplayName(context, uri);
        // Only a MIME type starting with "video" counts as video. A null or empty type falls back
        // to image with a .jpeg default.
        boolean isVideo = !TextUtils.isEmpty(mimeType) && mimeType.toLowerCase(Locale.US).startsWith("video");
        String defaultExtension = isVideo ? ".mp4" : ".jpeg";
        // Example: "clip.MOV" keeps ".MOV". "clip" with type "image/png" gets ".png" from
        // MimeTypeMap. With neither, the default is used.
        String extension = resolveExtension(originalName, mimeType, defaultExtension);
        String baseName = sanitizeFileName(originalName);
        if (TextUtils.isEmpty(baseName)) {
            // With no usable display name, the current time in ms becomes the base name.
            baseName = String.valueOf(System.currentTimeMillis());
        }
        // A second timestamp suffix keeps repeated copies of the same source from sharing a name.
        // The first argument is 2 for video and 1 otherwise.
        File outputFile = CameraFileUtils.createFile(context, isVideo ? 2 : 1, baseName + "_" + System.currentTimeMillis(), extension);
        copyUriToFile(context, uri, outputFile);
        return outputFile;
    }

    public static void copyUriToFile(Context context, Uri uri, File targetFile) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // openInputStream can return null, which is turned into an IOException naming the Uri.
            inputStream = resolver.openInputStream(uri);
            if (inputStream == null) {
                throw new IOException("Unable to open input stream for " + uri);
            }
            File parentFile = targetFile.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                parentFile.mkdirs();
            }
            outputStream = new FileOutputStream(targetFile);
            copyStream(inputStream, outputStream);
        } finally {
            // Both streams are closed whatever happens. A partly written target file is left in
            // place if the copy fails.
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }

    public static String queryDisplayName(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            // Only DISPLAY_NAME is requested. null is returned when there is no row, the column is
            // missing, or the query throws.
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static String resolveExtension(String displayName, String mimeType, String fallbackExtension) {
        if (!TextUtils.isEmpty(displayName)) {
            int dotIndex = displayName.lastIndexOf('.');
            // The dot must have at least one character after it. "photo." falls through to the
            // MIME lookup, and "photo.jpg" returns ".jpg" with the dot.
            if (dotIndex >= 0 && dotIndex + 1 < displayName.length()) {
                return displayName.substring(dotIndex);
            }
        }
        if (!TextUtils.isEmpty(mimeType)) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            if (!TextUtils.isEmpty(extension)) {
                return "." + extension;
            }
        }
        return fallbackExtension;
    }

    public static String sanitizeFileName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        int dotIndex = name.lastIndexOf('.');
        // dotIndex > 0 keeps a leading-dot name such as ".hidden" whole.
        String baseName = dotIndex > 0 ? name.substring(0, dotIndex) : name;
        // Each of \ / : * ? " < > | becomes an underscore, so "a:b.jpg" gives "a_b".
        return baseName.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    public static boolean saveImageToGallery(Context context, File file) throws IOException {
        // Below Android Q nothing is written and false is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Stored under Pictures/<app name> in shared storage.
            String relativePath = Environment.DIRECTORY_PICTURES + File.separator + context.getString(R.string.app_name);
            return insertMediaFile(context, file, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg", relativePath);
        }
        return false;
    }

    public static boolean insertMediaFile(Context context, File file, Uri collection, String mimeType, String relativePath) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        // IS_PENDING 1 hides the new row from other apps until the copy finishes and the flag is
        // cleared.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        ContentResolver resolver = context.getContentResolver();
        // insert can return null, in which case false is returned without copying.
        Uri itemUri = resolver.insert(collection, values);
        if (itemUri == null) {
            return false;
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(file);
            outputStream = resolver.openOutputStream(itemUri);
            if (outputStream == null) {
                throw new IOException("Unable to open output stream for " + itemUri);
            }
            copyStream(inputStream, outputStream);
        } catch (Throwable e) {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            resolver.update(itemUri, values, null, null);
            // 写入失败时删除已插入的媒体记录
            resolver.delete(itemUri, null, null);
            throw e;
        }
        closeQuietly(inputStream);
        closeQuietly(outputStream);

        // Clearing IS_PENDING publishes the finished item.
        values.clear();
        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
        resolver.update(itemUri, values, null, null);
        return true;
    }

    public static boolean saveVideoToGallery(Context context, File file) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String relativePath = Environment.DIRECTORY_MOVIES + File.separator + context.getString(R.string.app_name);
            return insertMediaFile(context, file, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4", relativePath);
        }
        return false;
    }

    /**
     * create uri
     * <p>
     * Creates MediaStore entries with a display name, a capture time and a fixed MIME type, and
     * returns the new row's Uri. That Uri comes straight from ContentResolver.insert and may be null.
     */
    public static Uri insertImageUri(Context context, String display_name) {
        // The row goes to the "external" volume when storage is mounted and to "internal"
        // otherwise. DATE_TAKEN is stored as the ms time in string form, and a missing display
        // name becomes that same time.
        Uri insertUri = null;
        String status = Environment.getExternalStorageState();
        String time = String.valueOf(System.currentTimeMillis());
        if (TextUtils.isEmpty(display_name)) {
            display_name = time;
        }
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, display_name);
        values.put(MediaStore.Files.FileColumns.DATE_TAKEN, time);
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, "image/jpeg");
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            insertUri = context.getContentResolver().insert(
                    MediaStore.Files.getContentUri("external"), values);
        } else {
            insertUri = context.getContentResolver().insert(
                    MediaStore.Files.getContentUri("internal"), values);
        }
        return insertUri;
    }

    /**
     * create uri
     */
    public static Uri insertVideoUri(Context context, String display_name) {
        // Same as insertImageUri, but with the video/mp4 MIME type.
        Uri insertUri = null;
        String status = Environment.getExternalStorageState();
        String time = String.valueOf(System.currentTimeMillis());
        if (TextUtils.isEmpty(display_name)) {
            display_name = time;
        }
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, display_name);
        values.put(MediaStore.Files.FileColumns.DATE_TAKEN, time);
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, "video/mp4");
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            insertUri = context.getContentResolver().insert(
                    MediaStore.Files.getContentUri("external"), values);
        } else {
            insertUri = context.getContentResolver().insert(
                    MediaStore.Files.getContentUri("internal"), values);
        }
        return insertUri;
    }

    /**
     * 获取视频的时长
     *
     * @return 时长 ms
     */
    public static long getMediaDuration(Context context, boolean isMediaUri, String path) {
        // A true isMediaUri parses path as a Uri; otherwise path is used as a file path. Either
        // way the result is 0 on failure.
        long duration = 0L;
        if (isMediaUri) {
            duration = getDurationFromUri(context, Uri.parse(path));
        } else {
            duration = getDurationFromPath(path);
        }
        return duration;
    }

    public static long getDurationFromUri(Context context, Uri uri) {
        long duration = 0L;
        MediaMetadataRetriever intrinsic = new MediaMetadataRetriever();
        try {
            intrinsic.setDataSource(context, uri);
            // extractMetadata can return null, which makes parseLong throw. The catch then leaves
            // the duration at 0.
            duration = Long.parseLong(intrinsic.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The retriever is released even after a failure; release errors are only printed.
                intrinsic.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    public static long getDurationFromPath(String path) {
        long duration = 0L;
        MediaMetadataRetriever intrinsic = new MediaMetadataRetriever();
        try {
            intrinsic.setDataSource(path);
            duration = Long.parseLong(intrinsic.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                intrinsic.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    /**
     * 图片是否为长图
     * 高度 大于宽度 3倍
     */
    public static boolean isLongImage(LocalMedia media) {
        // Example: width 100 and height 301 gives true, height 300 gives false. A null media gives
        // false.
        boolean longImage = false;
        if (media != null) {
            int width = media.getWidth();
            int height = media.getHeight();
            longImage = height > width * 3;
        }
        return longImage;
    }
}
