// Stand-in for Tencent's X5/TBS WebChromeClient (com.tencent.smtt.sdk): the system one.
package com.tencent.smtt.sdk;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
