/*
 * Builds, signs, sends and checks the authentication request through a lazily created singleton.
 * authenticate fills an AuthRequestDTO from app info, device data, statistics settings and country
 * sources, then picks the plain or advanced endpoint. It runs the request through the base
 * client's call, with sendRequest as the action. When the advanced module is present, addSignature
 * attaches a credential-based signature and sendRequest verifies the response's signature header.
 * The UcsSignClient is released at the end of every send, so each later use creates a new one.
 */
package com.huawei.hms.maps.auth.auth;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.huawei.hms.maps.MapClientIdentify;
import com.huawei.hms.maps.auth.auth.dto.AuthRequestDTO;
import com.huawei.hms.maps.auth.auth.dto.AuthResultDTO;
import com.huawei.hms.maps.auth.cache.AuthCache;
import com.huawei.hms.maps.foundation.cache.AppInfoCache;
import com.huawei.hms.maps.foundation.cache.GrsCache;
import com.huawei.hms.maps.foundation.cache.ReturnCodeResolver;
import com.huawei.hms.maps.foundation.client.BaseClient;
import com.huawei.hms.maps.foundation.client.ClientException;
import com.huawei.hms.maps.foundation.client.ClientRequest;
import com.huawei.hms.maps.foundation.consts.ApiConsts;
import com.huawei.hms.maps.foundation.consts.ErrorCodeConsts;
import com.huawei.hms.maps.foundation.consts.ReturnCodeChecker;
import com.huawei.hms.maps.foundation.dto.ErrorCode;
import com.huawei.hms.maps.foundation.utils.CountryUtil;
import com.huawei.hms.maps.foundation.utils.DensityUtil;
import com.huawei.hms.maps.foundation.utils.HeaderUtil;
import com.huawei.hms.maps.foundation.utils.JsonUtil;
import com.huawei.hms.maps.foundation.utils.VersionUtil;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.hms.maps.utils.MapsAdvUtil;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.wisesecurity.ucs.common.exception.UcsCryptoException;
import com.huawei.wisesecurity.ucs.common.exception.UcsException;

import java.util.UUID;

public class AuthenticateClient extends BaseClient<AuthRequestDTO> {

    /**
     * Counts credential resets caused by error 1020. It is never reset, so the singleton performs
     * at most three resets and re-sign attempts over its lifetime.
     */
    private int failCount = 0;

    /**
     * Created in the constructor and released and nulled after each send; getUcsClient recreates
     * it on demand.
     */
    private UcsSignClient signClient;


    /**
     * Synchronized, so concurrent authenticate calls on the singleton build and execute one
     * request at a time. The advanced endpoint is used when MapsAdvUtil reports the advanced
     * module. finalRequest exists because the lambda needs an effectively final variable.
     */
    private synchronized AuthResultDTO buildRequest(String requestId) {
        AuthRequestDTO config = new AuthRequestDTO();
        config.setRequestId(requestId);
        // 请求参数填充
        fillRequest(config);
        ClientRequest<AuthRequestDTO> request;
        if (!MapsAdvUtil.containsMapsAdvance()) {
            request = new ClientRequest<>(ApiConsts.AUTH, config);
        } else {
            request = new ClientRequest<>(ApiConsts.AUTH_ADV, config);
        }
        ClientRequest<AuthRequestDTO> finalRequest = request;

        return newCall(request).execute(() -> sendRequest(finalRequest, requestId));
    }

    @Override
    public String getName() {
        return "AuthenticateClient";
    }

    /**
     * isHMSCore is fixed at 0, and isFullSdk is 2 with the advanced module and 1 otherwise. The
     * DTO is logged only after the statistics and country fields are filled.
     */
    private void fillRequest(AuthRequestDTO config) {
        config.setAppId(AppInfoCache.getAppId());
        config.setPackageName(AppInfoCache.getPackageName());
        config.setCpAppVersion(MapClientIdentify.getPackageCode(AppInfoCache.getContext()));
        config.setCertificateFingerprint(AppInfoCache.getCertificateFingerprint());
        config.setDeviceModel(DensityUtil.getDeviceModel());
        config.setSdkVersion(AppInfoCache.getSdkVersion());
        config.setApkVersion(VersionUtil.getApkVersion());
        config.setIsHMSCore(0);
        config.setIsFullSdk(MapsAdvUtil.containsMapsAdvance() ? 2 : 1);

        // 填充统计开关及设备ID
        fillStatistics(config);

        // 填充国家地点相关信息
        fillCountry(config);
        LogM.i(getName(), "authenticate  " + config.toString());
    }

    @Override
    public void validate(ClientRequest<AuthRequestDTO> request) throws ClientException {
        // Each checkArgument call is given the condition under which the request is rejected,
        // together with its message; version, device and country fields are not checked.
        AuthRequestDTO config = request.getBody();
        checkArgument(config == null, "request object is null");
        checkArgument(TextUtils.isEmpty(config.getAppId()), "appId is null or empty");
        checkArgument(TextUtils.isEmpty(config.getPackageName()), "packageName is null or empty");

        checkArgument(TextUtils.isEmpty(config.getCertificateFingerprint()), "certificateFingerprint is null or empty");
        checkArgument(TextUtils.isEmpty(config.getRequestId()), "requestId is null or empty");
    }

    /**
     * 签名失败时根据错误码，判断是否需要尝试重新申请一次凭据
     */
    private boolean shouldRetry(long code) {
        // Only code 1020 leads to a reset. The first three occurrences reset the credential and
        // return true; after that failCount goes from 3 to 4 and false is returned.
        if (code == 1020) {
            if (++failCount > 3) {
                return false;
            }
            getUcsClient().resetCredential();
            return true;
        }
        return false;
    }

    /**
     * Private, so the only instance comes from InstanceHolder.
     */
    private AuthenticateClient() {
        signClient = getUcsClient();
    }

    /**
     * Reads the whole body as text in the response charset, parses it as JSON and copies
     * mapProvider, p and returnCode when present; absent keys leave those fields unset. With the
     * advanced module, X-Service-Sign is verified over the body joined to the request id, e.g.
     * body {"returnCode":"0"} and id abc give {"returnCode":"0"}_abc. A failed check replaces the
     * return code with SIGN_VERIFY_FAILED.
     */
    private AuthResultDTO sendRequest(ClientRequest<AuthRequestDTO> request, String requestId) {
        AuthResultDTO result = new AuthResultDTO();
        Response response = null;
        try {
            response = doRequest(request);
            String returnCode = "";
            String responseString = new String(((ResponseBody) response.getBody()).bytes(), getCharset(response));
            JsonObject jsonObject = JsonUtil.parseJson(responseString);
            boolean verifyResult = true;
            if (MapsAdvUtil.containsMapsAdvance()) {
                String xServiceSign = HeaderUtil.getHeader(response.getHeaders(), "X-Service-Sign");

                verifyResult = getUcsClient().verifySign(xServiceSign, responseString + "_" + requestId);

                LogM.w(getName(), "verifySignAuth result" + verifyResult);
            }

            if (jsonObject.has("mapProvider")) {
                result.setMapProvider(jsonObject.get("mapProvider").getAsString());
            }
            if (jsonObject.has("p")) {
                result.setP(jsonObject.get("p").getAsString());
            }
            if (jsonObject.has("returnCode")) {
                returnCode = jsonObject.get("returnCode").getAsString();
                result.setReturnCode(returnCode);
            }
            if (!verifyResult) {
                result.setReturnCode(ReturnCodeChecker.SIGN_VERIFY_FAILED.getCode());
            }
            request.setResult(ReturnCodeResolver.resolve(result.getReturnCode()));
        } catch (ClientException e) {
            request.setError(e.getErrorCode(), e);
            result.setReturnCode(e.getErrorCode().getCode());
        } catch (Throwable t) {
            ErrorCode errorDto = ErrorCodeConsts.REQUEST_ERROR;
            request.setError(errorDto, t);
            result.setReturnCode(errorDto.getCode());
        } finally {
            closeResponse(response);
            if (signClient != null) {
                signClient.release();
                signClient = null;
            }
        }
        return result;
    }

    /**
     * With no site known, neither the flag nor a device id is set. A site containing "dre" turns
     * statistics off and deletes any stored device id. Any other site turns statistics on and
     * sends a device id, which is a random UUID generated and saved on first use and reused
     * afterwards.
     */
    private void fillStatistics(AuthRequestDTO config) {
        String abs = GrsCache.getSite();

        String deviceId = AuthCache.getInstance().getDeviceId();
        if (TextUtils.isEmpty(abs)) {
            return;
        }
        if (abs.contains("dre")) {
            if (!TextUtils.isEmpty(deviceId)) {
                AuthCache.getInstance().clearDeviceId();
            }
            config.setStatisticsEnable(0);
            LogM.d(getName(), "statisticsEnable : 0");
        } else {
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
                AuthCache.getInstance().saveDeviceId(deviceId);
            }
            config.setDeviceId(deviceId);
            config.setStatisticsEnable(1);
            LogM.d(getName(), "statisticsEnable : 1");
        }
    }

    /**
     * Each of the four country values is sent only when CountryUtil accepts it; rejected values
     * leave the matching field unset.
     */
    private void fillCountry(AuthRequestDTO config) {
        String netCountry = CountryUtil.getNetworkCountry();
        String simCountry = CountryUtil.getSimCountry();
        String localeCountry = CountryUtil.getLocaleCountry();
        String vendorCounty = CountryUtil.getVendorCountry();

        if (CountryUtil.isValidCountry(netCountry)) {
            config.setNetworkCountry(netCountry);
        }
        if (CountryUtil.isValidCountry(simCountry)) {
            config.setSimCardCountry(simCountry);
        }
        if (CountryUtil.isValidCountry(localeCountry)) {
            config.setDeviceLocaleCountry(localeCountry);
        }
        if (CountryUtil.isValidCountry(vendorCounty)) {
            config.setVendorCountry(vendorCounty);
        }
    }

    private static AuthenticateClient getInstance() {
        return InstanceHolder.getInstance();
    }

    public static AuthResultDTO authenticate(String requestId) {
        return getInstance().buildRequest(requestId);
    }

    private UcsSignClient getUcsClient() {
        if (null == signClient) {
            signClient = new UcsSignClient();
        }
        return signClient;
    }


    @Override
    public void addSignature(ClientRequest<AuthRequestDTO> request) {
        super.addSignature(request);
        if (MapsAdvUtil.containsMapsAdvance()) {
            LogM.i(getName(), "ucs start.");
            String cloudSign;
            cloudSign = signRequest(request);
            if (cloudSign != null) {
                request.addHeader("X-Signature", cloudSign);
            } else {
                LogM.i(getName(), "X-Signature is null");
            }

        }

    }

    /**
     * Both exception types go through shouldRetry. On error 1020 the credential is reset and
     * signing recurses, bounded by failCount; every other failure returns null.
     */
    private String signRequest(ClientRequest<AuthRequestDTO> request) {
        try {
            return getUcsClient().sign(request);
        } catch (UcsException ucex) {
            LogM.e(getName(), "UcsException:errorCode:" + ucex.getErrorCode() + ",message:" + ucex.getMessage());
            if (shouldRetry(ucex.getErrorCode())) {
                return signRequest(request);
            }
        } catch (UcsCryptoException uce) {
            LogM.e(getName(), "UcsCryptoException:" + uce.getMessage());
            if (shouldRetry(uce.getErrorCode())) {
                return signRequest(request);
            }
        }
        return null;
    }

    /**
     * With the holder idiom, the JVM creates the instance once, when this class is first
     * initialized on the first getInstance call.
     */
    public static class InstanceHolder {
        private static final AuthenticateClient instance = new AuthenticateClient();

        public static AuthenticateClient getInstance() {
            return InstanceHolder.instance;
        }
    }


}
