// Stand-in for the hCaptcha Android SDK (com.hcaptcha.sdk), a captcha service that cannot be reached here.
package com.hcaptcha.sdk.tasks;

import com.hcaptcha.sdk.HCaptchaException;

public interface OnFailureListener {
    void onFailure(HCaptchaException exception);
}
