// Stand-in for AndroidVideoCache (com.danikula.videocache, not served): a video already kept in
// the app's cache folder (video-cache/<name from the URL's hash>) is played from there; any other
// URL is handed back unchanged and streamed directly.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class HttpProxyCacheServer {
    private final File cacheDir;

    public HttpProxyCacheServer(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        File cached = getCacheFile(url);
        return cached.exists() ? Uri.fromFile(cached).toString() : url;
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    File getCacheFile(String url) {
        return new File(cacheDir, Integer.toHexString(url.hashCode()));
    }
}
