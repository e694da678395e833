// Stand-in for the hCaptcha Android SDK (com.hcaptcha.sdk), a captcha service that cannot be reached here.
package com.hcaptcha.sdk;

public class HCaptchaException extends Exception {
    private final int statusCode;

    public HCaptchaException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
