// Stand-in for Umeng's deep-link SDK (com.umeng.umlink, not served): a link that opened the app
// is read here, its query parameters handed to onLink. Install parameters come from Umeng's
// server, which is not there: the answer is an install without parameters.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

public class MobclickLink {

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        HashMap<String, String> params = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        listener.onLink(uri.toString(), params);
    }

    public static void getInstallParams(Context context, String clipboardCode, UMLinkListener listener) {
        listener.onInstall(new HashMap<>(), Uri.EMPTY);
    }
}
