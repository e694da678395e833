/*
 * An ImageView that shows the bundled logo asset as soon as it is constructed, scaled to the
 * screen density. setIcon can later replace it with a raw resource image. Before display,
 * scaleBitmap shrinks that image so that neither side is larger than MAX_LOGO_DIM pixels.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class LogoView extends ImageView {
    public LogoView(Context context) {
        super(context);
        loadLogo();
    }

    private void loadLogo() {
        Bitmap scaleBitmap = null;
        try (InputStream logoInputStream =
                getContext().getAssets().open("huaweiLogo.png")) {
            // The logo size is given for a density of 3.0, which is also the fallback density
            float density = 3.0F;
            if (getResources() != null) {
                // The base size is divided by 3 and multiplied by the density. At density 3.0 the
                // logo stays 160x36, and at 2.0 it becomes 106x24 because of truncation.
                density = getResources().getDisplayMetrics().density;
            }
            Bitmap bitmap = BitmapUtil.decodeStream(logoInputStream);
            scaleBitmap = Bitmap.createScaledBitmap(bitmap,
                    (int) (LOGO_WIDTH * density / 3.0F),
                    (int) (LOGO_HEIGHT * density / 3.0F), true);
            setScaleType(ScaleType.FIT_CENTER);
            setImageBitmap(scaleBitmap);
        } catch (IOException exception) {
            // If the asset cannot be opened or read, the failure is only logged and the view is
            // left without a logo image.
            LogUtil.d("", "init resources failed");
            if (scaleBitmap != null && !scaleBitmap.isRecycled()) {
                scaleBitmap.recycle();
            }
        }
    }

    public void setIcon(int resId) {
        try (InputStream logoInputStream =
                getContext().getResources().openRawResource(resId)) {
            Bitmap bitmap = BitmapUtil.decodeStream(logoInputStream);
            // The decoded bitmap is returned unchanged when both sides already fit.
            bitmap = scaleBitmap(bitmap);
            setImageBitmap(bitmap);
        } catch (IOException exception) {
            LogUtil.d("Logo", "init resources failed");
        }
    }

    // Shrinks the bitmap so that neither side exceeds MAX_LOGO_DIM, keeping its aspect ratio
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        if (width <= MAX_LOGO_DIM && height <= MAX_LOGO_DIM) {
            return bitmap;
        }
        float scaler = 1f;
        if (width > MAX_LOGO_DIM) {
            scaler = (float) MAX_LOGO_DIM / (float) width;
        }
        float scaleH = 1f;
        if (height > MAX_LOGO_DIM) {
            scaleH = (float) MAX_LOGO_DIM / (float) height;
        }
        // The smaller factor is used so that both sides fit. For example, 1024x256 gives factors
        // 0.5 and 1, so the result is 512x128, and 600x2000 is scaled by 0.256 to about 153x512.
        float scale = Math.min(scaler, scaleH);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bitmap;
    }

    /**
     * Logo size in pixels at density 3.0, the density loadLogo scales from.
     */
    private static final int LOGO_HEIGHT = 36;
    private static final int LOGO_WIDTH = 160;
    /**
     * Limit in pixels for each side of an icon passed through scaleBitmap.
     */
    private static final int MAX_LOGO_DIM = 512;
}
