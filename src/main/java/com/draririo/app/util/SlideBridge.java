/*
 * Passes a string from WebView JavaScript to Java: getSlideData, exposed through
 * @JavascriptInterface, hands it to the SlideCallback most recently given to setCallback.
 */
package com.draririo.app.util;

import android.webkit.JavascriptInterface;

public class SlideBridge {
    @JavascriptInterface
    public void getSlideData(String slideData) {
        // setCallback must be called first, or this throws NullPointerException.
        callback.onSlide(slideData);
    }

    public interface SlideCallback {
        void onSlide(String slideData);
    }

    private SlideCallback callback;

    public void setCallback(SlideCallback callback) {
        this.callback = callback;
    }
}
