// Stand-in for Tencent's X5/TBS browser engine (com.tencent.smtt.sdk; the engine is downloaded
// at run time): there is no X5 core here, so initialisation reports that the system WebView is
// used (onViewInitFinished(false)).
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
