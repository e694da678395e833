/*
 * Copies a content URI's data into app storage and returns the new file's path, or an empty string
 * when nothing was saved. Each of the three methods follows the same steps: pick a suffix from the
 * MIME type, choose a directory, name the file after the given id or the current time in
 * milliseconds, open the URI read-only and copy it with FileCopier. They differ in the target
 * directory and in how an exception is reported.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.luck.picture.lib.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;

public class MediaFileSaver {

    /**
     * Saves into the app's external music directory. Returns "" when that directory is
     * unavailable, when the copy reports failure, or on any exception such as a URI that cannot be
     * opened; in that last case the stack trace is printed.
     */
    public static String saveAudioFile(Context context, String path, String soundId, String mimeType) {
        String storagePath = "";
        try {
            String suffix = MimeTypeUtils.getSuffix(mimeType);
            File outAudioDirectory = context.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
            if (null != outAudioDirectory) {
                // fall back to the current time when no name is given
                String storagePathBasic = outAudioDirectory + File.separator
                        + (TextUtils.isEmpty(soundId) ? System.currentTimeMillis() : soundId) + suffix;
                // try-with-resources closes the stream and then the descriptor, even when the copy
                // throws.
                try (ParcelFileDescriptor pfd = context.getApplicationContext().getContentResolver().openFileDescriptor(Uri.parse(path), "r");
                     FileInputStream fis = new FileInputStream(pfd.getFileDescriptor())) {
                    boolean b = FileCopier.copyFile(fis, storagePathBasic);
                    if (b) {
                        storagePath = storagePathBasic;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return storagePath;
        }
        return storagePath;
    }


    /**
     * Saves into the app's external movies directory; the cases that give an empty result are the
     * same as in saveAudioFile. With uuid "v1", the file name is v1 followed by the suffix from
     * the MIME lookup.
     */
    public static String saveVideoFile(Context context, String path, String uuid, String mimeType) {
        String videoPath = "";
        try {
            String suffix = MimeTypeUtils.getSuffix(mimeType);
            File outVideoDirectory = context.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            if (null != outVideoDirectory) {
                String videoStoragePath = outVideoDirectory + File.separator
                        + (TextUtils.isEmpty(uuid) ? System.currentTimeMillis() : uuid) + suffix;
                try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(Uri.parse(path), "r");
                     FileInputStream fis = new FileInputStream(pfd.getFileDescriptor())) {
                    boolean b = FileCopier.copyFile(fis, videoStoragePath);
                    if (b) {
                        videoPath = videoStoragePath;
                    }
                }
                return videoPath;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return videoPath;
        }
        return videoPath;
    }

    /**
     * Saves into the directory returned by PathUtils.getStorageDir. On any exception it shows a
     * dialog with the picture_jurisdiction message instead of printing the trace, then returns "".
     */
    public static String saveFileToStorage(Context context, String path, String baseName, String mimeType) {
        String storagePath = "";
        try {
            String suffix = MimeTypeUtils.getSuffix(mimeType);
            String outDirectory = PathUtils.getStorageDir(context.getApplicationContext());
            if (null != outDirectory) {
                String storagePathBasic = outDirectory + File.separator
                        + (TextUtils.isEmpty(baseName) ? System.currentTimeMillis() : baseName) + suffix;
                try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(Uri.parse(path), "r");
                     FileInputStream fis = new FileInputStream(pfd.getFileDescriptor())) {
                    boolean b = FileCopier.copyFile(fis, storagePathBasic);
                    if (b) {
                        storagePath = storagePathBasic;
                    }
                }
            }
        } catch (Exception e) {
            DialogUtils.show(context, context.getString(R.string.picture_jurisdiction));
            return storagePath;
        }
        return storagePath;
    }
}
