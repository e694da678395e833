// Stand-in for Umeng's deep-link SDK (com.umeng.umlink, not served): what a link or an install
// brought with it.
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

public interface UMLinkListener {
    void onLink(String uriStr, HashMap<String, String> params);

    void onInstall(HashMap<String, String> params, Uri uri);

    void onError(String error);
}
