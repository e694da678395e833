package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * Creates MediaStore entries with a display name, a capture time and a fixed MIME type, and
 * returns the new row's Uri. That Uri comes straight from ContentResolver.insert and may be null.
 */
public class MediaFileUtils2 {

    /**
     * create uri
     */
    public static Uri insertImageUri(Context context, String display_name) {
        Uri insertUri = null;
        String status = Environment.getExternalStorageState();
        String time = String.valueOf(System.currentTimeMillis());
        // A null or empty name falls back to the current time in milliseconds, the same string
        // that goes into DATE_TAKEN.
        if (TextUtils.isEmpty(display_name)) {
            display_name = time;
        }
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, display_name);
        values.put(MediaStore.Files.FileColumns.DATE_TAKEN, time);
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, "image/jpeg");
        // Only MEDIA_MOUNTED uses the external volume. Any other state, such as removed or
        // read-only, writes to the internal volume instead.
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
        // Same as insertImageUri except that the MIME type is video/mp4.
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
        long duration = 0L;
        // isMediaUri decides whether path is parsed as a content Uri or passed as a plain file
        // path.
        if (isMediaUri) {
            duration = getDurationFromUri(context, Uri.parse(path));
        } else {
            duration = getDurationFromPath(path);
        }
        return duration;
    }

    public static long getDurationFromUri(Context context, Uri uri) {
        // Returns 0 on any failure. A source with no duration key makes extractMetadata return
        // null, parseLong then throws, and the catch leaves 0.
        long duration = 0L;
        MediaMetadataRetriever intrinsic = new MediaMetadataRetriever();
        try {
            intrinsic.setDataSource(context, uri);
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
        boolean longImage = false;
        if (media != null) {
            int width = media.getWidth();
            int height = media.getHeight();
            // Long means strictly more than three times as tall as wide. For width 300, height 901
            // counts but 900 does not. A null media is never long.
            longImage = height > width * 3;
        }
        return longImage;
    }
}
