// Stand-in for Tencent's X5/TBS WebChromeClient (com.tencent.smtt.sdk): the system one.
package com.tencent.smtt.sdk;

public class WebChromeClient extends android.webkit.WebChromeClient {

    /** The X5 form of the progress callback; the system's one is handed on to it. */
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        if (view instanceof WebView) {
            onProgressChanged((WebView) view, newProgress);
        }
    }
}
