package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Files the app writes: createFile gives a file of the given kind, named name + extension, in the
 * app's own storage (kind 4, downloads: the external Downloads folder of the app, or its cache when
 * there is no external storage).
 */
public class CameraFileUtils {
    public static File createFile(Context context, int kind, String name, String extension) {
        File dir = kind == 4 ? context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) : null;
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String fileName = name.endsWith(extension) ? name : name + extension;
        return new File(dir, fileName);
    }
}
