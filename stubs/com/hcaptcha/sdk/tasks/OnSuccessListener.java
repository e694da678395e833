// Stand-in for the hCaptcha Android SDK (com.hcaptcha.sdk), a captcha service that cannot be reached here.
package com.hcaptcha.sdk.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
