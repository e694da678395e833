/*
 * Keeps an HMAC-SHA256 credential for signing authentication requests and verifying response
 * signatures. ensureCredential gates both paths: it keeps an in-memory credential that is not near
 * expiry, otherwise loads one from SharedPreferences, otherwise applies for one over the network
 * and stores it with its expiry. signRequest builds a canonical request string and returns an
 * authorization header value. verifySignature signs the given content and compares it with the
 * received value. release drops the credential, the client and the preferences.
 */
package com.huawei.hms.maps.auth.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.hms.maps.auth.auth.dto.AuthRequestDTO;
import com.huawei.hms.maps.foundation.cache.AppInfoCache;
import com.huawei.hms.maps.foundation.cache.GrsCache;
import com.huawei.hms.maps.foundation.client.ClientRequest;
import com.huawei.hms.maps.foundation.logpush.LogPusher;
import com.huawei.hms.maps.foundation.security.CanonicalQueryString;
import com.huawei.hms.maps.foundation.utils.CountryUtil;
import com.huawei.hms.maps.foundation.utils.JsonUtil;
import com.huawei.hms.maps.foundation.utils.SpUtil;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.wisesecurity.ucs.common.exception.UcsCryptoException;
import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.credential.Credential;
import com.huawei.wisesecurity.ucs.credential.CredentialClient;
import com.huawei.wisesecurity.ucs.credential.crypto.signer.CredentialSignAlg;
import com.huawei.wisesecurity.ucs.credential.crypto.signer.CredentialSigner;
import com.huawei.wisesecurity.ucs.credential.outer.GrsCapability;
import com.huawei.wisesecurity.ucs.credential.outer.HACapability;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import unnamed.su2;

/**
 * The type UcsSign client.
 */
public class UcsSignClient {
    private static final String TAG = "UCSSignClient";

    private static final String KEY_CREDENTIAL = "credentialCache";

    private static final String KEY_EXPIRED_TIME = "credentialExpiredTime";

    /**
     * One hour in milliseconds (3,600,000); a credential with less time left counts as expired.
     */
    private static final long EXPIRE_THRESHOLD = 3600L * 1000L;

    private Credential credential;

    /**
     * Set by whichever path produced the credential, cache or network, and handed to every signer
     * together with it.
     */
    private CredentialClient credentialClient;

    private SharedPreferences preferences;

    public UcsSignClient() {
        preferences = SpUtil.getPreferences("com.huawei.map.fullsdk_credential");
    }

    /**
     * Clears the credential in memory and both stored keys, then calls ensureCredential, which
     * finds nothing cached and applies over the network. apply() updates the in-memory preferences
     * at once, so the following read already sees the keys removed.
     */
    public void resetCredential() {
        LogM.i(TAG, "reApplyCredential");
        credential = null;

        if (null != preferences) {
            preferences.edit().remove(KEY_EXPIRED_TIME).apply();
            preferences.edit().remove(KEY_CREDENTIAL).apply();
        }
        ensureCredential(AppInfoCache.getContext());

    }

    /**
     * Sign string.
     *
     * @param request the request
     * @return the string
     */
    public final String sign(ClientRequest<AuthRequestDTO> request) throws UcsException, UcsCryptoException {
        LogM.d(TAG, "begin to sign");
        // Returns null when no credential could be obtained. signRequest itself returns an empty
        // string when the credential is unusable or the URL is malformed.
        if (ensureCredential(AppInfoCache.getContext())) {
            return signRequest(request);
        }
        LogM.i(TAG, "Credential init fail, Credential is null ");
        return null;

    }

    /**
     * True when the expiry has passed or is within EXPIRE_THRESHOLD. For example, an expiry 30
     * minutes away leaves 1,800,000 < 3,600,000, so the credential counts as expired.
     */
    private boolean isExpired(Long expireTime) {
        return System.currentTimeMillis() > expireTime || expireTime - System.currentTimeMillis() < EXPIRE_THRESHOLD;
    }


    public final boolean verifySign(String expectedResult, String content) throws UcsException, UcsCryptoException {
        LogM.d(TAG, "begin to verifySignAuth");
        // A null header or null content fails without any credential work.
        if (expectedResult == null || content == null) {
            return false;
        }
        if (ensureCredential(AppInfoCache.getContext())) {
            return verifySignature(expectedResult, content);
        }
        LogM.i(TAG, "Credential init fail, Credential is null ");
        return false;
    }


    /**
     * Signs the content with the current credential and requires an exact string match with the
     * received value; a missing or near-expired credential gives false.
     */
    private boolean verifySignature(String expectedResult, String content) throws UcsException, UcsCryptoException {
        if (credential == null || isExpired(credential.getExpireTime())) {
            LogM.e(TAG, "credential is not ready");
            return false;
        }
        // 创建签名器
        CredentialSigner signer = new CredentialSigner.Builder()
                .withCredential(credential)
                .b(CredentialSignAlg.HMAC_SHA256)  // 设置算法
                .withCredentialClient(credentialClient)
                .a();

        // 执行签名
        String signature = signer.a()
                .a(content.getBytes(StandardCharsets.UTF_8))
                .f();

        LogM.i(TAG, "sign successful");
        return signature.equals(expectedResult);
    }


    private Credential loadCredentialFromCache(Context context) {
        if (preferences == null) {
            return null;
        }
        String errMsg;
        // A missing entry reads as -1 and counts as expired, so a stored credential string without
        // an expiry is not used.
        long expiredTime = preferences.getLong(KEY_EXPIRED_TIME, -1L);
        if (expiredTime <= 0 || isExpired(expiredTime)) {
            errMsg = "sp credential is expired,credentialExpiredTime:" + expiredTime;
            LogM.e(TAG, errMsg);
            return null;
        }
        String credentialStr = preferences.getString(KEY_CREDENTIAL, "");
        if (!TextUtils.isEmpty(credentialStr)) {
            try {
                LogM.d(TAG, "get credential form sp");
                // The new CredentialClient is kept in the field so signers built later use it
                // together with this credential.
                credentialClient = new CredentialClient.Builder().c(context).grsCapability(new GrsCapabilityImpl()).haCapability(new HACapabilityImpl()).b();
                return credentialClient.genCredentialFromString(credentialStr);
            } catch (UcsException e) {
                errMsg = "init credential form sp failed :" + e.getErrorCode();
                LogM.e(TAG, "init credential form sp failed :" + e.getMessage());
                LogM.e(TAG, errMsg);
                return null;
            }
        }
        errMsg = "sp credential is null";
        LogM.e(TAG, errMsg);
        return null;
    }


    /**
     * Looks up a live in-memory credential, then the preference cache, then the network. A network
     * credential is stored as its expiry and its string form. Without preferences it is kept only
     * in memory and false is returned, though a later call finds it there and returns true.
     */
    private boolean ensureCredential(Context context) {
        if (credential == null || isExpired(credential.getExpireTime())) {
        } else {
            return true;
        }
        LogM.i(TAG, "init credential from sp");
        credential = loadCredentialFromCache(context);
        if (credential != null) {
            return true;
        }
        LogM.i(TAG, "init credential from network");
        credential = applyCredential2(context);
        if (credential == null || preferences == null) {
            return false;
        }
        preferences.edit().putLong(KEY_EXPIRED_TIME, credential.getExpireTime()).apply();
        preferences.edit().putString(KEY_CREDENTIAL, credential.toString()).apply();
        LogM.i(TAG, "Credential init success, expire time is :" + credential.getExpireTime());
        return true;
    }


    private String signRequest(ClientRequest<AuthRequestDTO> request) throws UcsException, UcsCryptoException {
        if (credential == null || isExpired(credential.getExpireTime())) {
            LogM.e(TAG, "credential is not ready");
            return "";
        }

        URL url;
        try {
            url = new URL(request.getUrl());
        } catch (MalformedURLException e) {
            LogM.e(TAG, "MalformedURLException");
            return "";
        }
        // 创建签名器
        CredentialSigner signer = new CredentialSigner.Builder()
                .withCredential(credential)
                .b(CredentialSignAlg.HMAC_SHA256)  // 设置算法
                .withCredentialClient(credentialClient)
                .a();

        // The same timestamp goes into the canonical string and the header, so both carry one
        // value. The body hash comes from JsonUtil and the sorted query from CanonicalQueryString.
        String timeStamp = Long.toString(System.currentTimeMillis());
        CanonicalQueryString canonicalQueryString = new CanonicalQueryString(url.getQuery());
        String method = request.getApi().getMethod();
        String canPath = url.getPath();
        String canRequestBodyHash = JsonUtil.getBodyHash(request.getBody());
        // Field order must match what the server rebuilds, for example
        // "POST&/path&a=1&<bodyhash>&appid=123&timestamp=1700000000000".
        String canonicalRequest = String.format(Locale.ENGLISH, "%s&%s&%s&%s&appid=%s&timestamp=%s",
                method,
                canPath,
                canonicalQueryString.toString(),
                canRequestBodyHash,
                AppInfoCache.getAppId(), timeStamp);

        // 执行签名
        String signature = signer.a()
                .a(canonicalRequest.getBytes(StandardCharsets.UTF_8))
                .f();

        LogM.i(TAG, "sign successful");
        // Produces, e.g., CLOUDSOA-HMAC-SHA256
        // appid=123,timestamp=1700000000000,signature="…",ak=<access key>, with no spaces after
        // the commas.
        return String.format(Locale.ENGLISH, "CLOUDSOA-HMAC-SHA256 appid=%s," + "timestamp=%s," + "signature=\"%s\"," + "ak=%s",
                AppInfoCache.getAppId(), timeStamp, signature, credential.getAccessKey());
    }


    /**
     * Synchronized, so applications on one instance run one at a time. The client is stored in the
     * field before applying, so signers use it. A UcsException is logged by code and null is
     * returned, which makes ensureCredential report failure.
     */
    private synchronized Credential applyCredential2(Context context) {
        String countryCode = CountryUtil.getCountryCode();
        try {
            CredentialClient robClient = new CredentialClient.Builder()
                    .c(context)
                    .g(countryCode)
                    .e(1)
                    .f(10000)
                    .a(AppInfoCache.getAppId())
                    .grsCapability(new GrsCapabilityImpl())
                    .haCapability(new HACapabilityImpl())
                    .b();
            credentialClient = robClient;
            return robClient.applyCredential("com.huawei.hms.maps.adv");
        } catch (UcsException e) {
            LogM.e(TAG, "init credential form network failed :" + e.getErrorCode());
            return null;
        }
    }

    /**
     * The type Grs capability.
     */
    public static class GrsCapabilityImpl implements GrsCapability {

        private GrsCapabilityImpl() {
        }

        /**
         * Resolves the service URL through GrsCache, falling back to the supplied default.
         */
        @Override
        public String synGetGrsUrl(String childKey, String defUrl) {
            LogM.d(TAG, "GrsCapabilityImpl synGetGrsUrl" + childKey);
            return GrsCache.getGrsUrl(childKey, defUrl);
        }

    }

    /**
     * The type Ha capability.
     */
    public static class HACapabilityImpl implements HACapability {

        private HACapabilityImpl() {
        }

        @Override
        public void onEvent(Context context, String status, su2 builder) {
            LogPusher.reportEvent(status, builder.build());
        }

    }


    /**
     * Releases the credential, the credential client and the preferences.
     */
    public void release() {
        credential = null;
        credentialClient = null;
        preferences = null;
        LogM.d(TAG, "ucs recycle.");
    }


}
