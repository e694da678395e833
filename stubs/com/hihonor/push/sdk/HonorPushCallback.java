// Stand-in for Honor push (com.hihonor.push.sdk): the answer to a token request.
package com.hihonor.push.sdk;

public interface HonorPushCallback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String errorString);
}
