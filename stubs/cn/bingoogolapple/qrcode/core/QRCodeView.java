// Stand-in for BGAQRCode-Android's QRCodeView (cn.bingoogolapple:bga-qrcode, not served): the camera
// is a device, so frames come from whoever plays the camera (a test) through onPreviewFrame; while
// spotting, each frame is decoded (ZXingView) and a found code goes to the delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    private boolean cameraOpen;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        cameraOpen = true;
    }

    public void stopCamera() {
        stopSpot();
        cameraOpen = false;
    }

    public void startSpot() {
        if (!cameraOpen) {
            startCamera();
        }
        spotting = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    public void stopSpot() {
        spotting = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public boolean isSpotting() {
        return spotting;
    }

    /** A camera frame: the luminance (Y) plane, width x height bytes. */
    public void onPreviewFrame(byte[] luminance, int width, int height) {
        if (!spotting || mDelegate == null) {
            return;
        }
        String result = processData(luminance, width, height);
        if (result != null) {
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    /** Decodes one frame; null when it holds no code. */
    protected abstract String processData(byte[] luminance, int width, int height);
}
