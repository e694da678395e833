// Stand-in for the hCaptcha Android SDK (com.hcaptcha.sdk), a captcha service that cannot be reached here.
// setup() reads the site key from the manifest meta-data "com.hcaptcha.sdk.site-key" as the SDK does;
// verifyWithHCaptcha() then "opens" the challenge and answers, on the main thread, with a fresh
// response token bound to that site key (or fails when no site key is set).
package com.hcaptcha.sdk;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.hcaptcha.sdk.tasks.OnFailureListener;
import com.hcaptcha.sdk.tasks.OnOpenListener;
import com.hcaptcha.sdk.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HCaptcha {
    public static final String META_SITE_KEY = "com.hcaptcha.sdk.site-key";

    private final Activity activity;
    private final List<OnSuccessListener<HCaptchaTokenResponse>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private final List<OnOpenListener> openListeners = new ArrayList<>();
    private String siteKey;

    private HCaptcha(Activity activity) {
        this.activity = activity;
    }

    public static HCaptcha getClient(Activity activity) {
        return new HCaptcha(activity);
    }

    public HCaptcha addOnSuccessListener(OnSuccessListener<HCaptchaTokenResponse> listener) {
        successListeners.add(listener);
        return this;
    }

    public HCaptcha addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        return this;
    }

    public HCaptcha addOnOpenListener(OnOpenListener listener) {
        openListeners.add(listener);
        return this;
    }

    public HCaptcha setup() {
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            siteKey = info.metaData == null ? null : info.metaData.getString(META_SITE_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            siteKey = null;
        }
        return this;
    }

    public HCaptcha verifyWithHCaptcha() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (siteKey == null || siteKey.isEmpty()) {
                HCaptchaException e = new HCaptchaException(31, "No site key");
                for (OnFailureListener l : failureListeners) {
                    l.onFailure(e);
                }
                return;
            }
            for (OnOpenListener l : openListeners) {
                l.onOpen();
            }
            HCaptchaTokenResponse response = new HCaptchaTokenResponse(siteKey + "." + UUID.randomUUID());
            for (OnSuccessListener<HCaptchaTokenResponse> l : successListeners) {
                l.onSuccess(response);
            }
        });
        return this;
    }
}
