/*
 * Contract for producing a Bitmap from a Context and a Uri; it may throw any Exception.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public interface ThumbnailLoader {
   Bitmap load(Context context, Uri uri) throws Exception;
}
