/*
 * Callback handed an ImageView together with its new horizontal and vertical scale factors.
 */
package unnamed;

import android.widget.ImageView;

public interface ImageTransformListener {
   void onImageMatrixChanged(ImageView imageView, float scaleX, float scaleY);
}
