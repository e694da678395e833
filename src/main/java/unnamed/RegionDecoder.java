/*
 * Contract for reading an image's size from a Uri and decoding rectangular regions of it into
 * bitmaps.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

public interface RegionDecoder {

    boolean isReady();

    void recycle();

    Point readImageSize(Context context, Uri image) throws Exception;

    Bitmap decodeRegion(Rect sRect, int sampleSize);
}
