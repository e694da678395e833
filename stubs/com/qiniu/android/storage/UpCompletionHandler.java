// Stand-in for the Qiniu cloud storage SDK (com.qiniu:qiniu-android-sdk), whose upload servers cannot be
// reached here: files go to the app's API stand-in server instead (see UploadManager).
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
