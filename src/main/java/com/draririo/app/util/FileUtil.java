package com.draririo.app.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's own folders, one per kind of file: 1 images, 2 videos, 3 audio, 4 files (texts, saved
 * videos), 5 cache, 6 the IM SDK's root. They sit in the app's external files folder, or in its
 * internal one where there is no external storage.
 */
public class FileUtil {
    private static final String[] DIRS = {"", "image", "video", "audio", "file", "cache", "nim"};

    public static File getDir(Context context, int type) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, type > 0 && type < DIRS.length ? DIRS[type] : "other");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getMediaDir(Context context, int type) {
        return getDir(context, type);
    }

    /** A file named name.ext in the folder of the given kind. */
    public static File getFile(Context context, int type, String name, String ext) {
        return new File(getDir(context, type), name + "." + ext);
    }

    /** A new file for saving; without a name it is named by the time, images default to .jpg. */
    public static File createSaveFile(Context context, int type, String name, String ext) {
        String fileName = name == null || name.isEmpty() ? String.valueOf(System.currentTimeMillis()) : name;
        String suffix = ext == null || ext.isEmpty() ? (type == 1 ? ".jpg" : "") : ext;
        return new File(getDir(context, type), fileName + suffix);
    }

    public static File getImageFile(Context context, String name) {
        return createSaveFile(context, 1, name, ".jpg");
    }

    /** A file in a sub folder of the folder of the given kind. */
    public static File createMediaFile(Context context, int type, String subName, String mediaName) {
        File dir = new File(getDir(context, type), subName == null ? "" : subName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, mediaName);
    }

    public static boolean saveBitmap(Context context, Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** A new entry in the shared pictures (Android 10 and later), for the camera to write into. */
    public static Uri createImageUri(Context context, String subName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + subName);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static Uri createVideoUri(Context context, String subName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, System.currentTimeMillis() + ".mp4");
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/" + subName);
        return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }
}
