/*
 * Sends one HTTP request described by a RequestConfig through OkHttp and turns the reply into a
 * typed BaseResponse, a string or a raw body. buildRequest assembles the method, URL, headers and,
 * for POST only, a body. A reply needs a 2xx status and a body; its bytes are read as a string,
 * parsed with Gson and accepted only if isSuccess is true. OnErrorException covers auth, parameter
 * and API-level errors, OnFailureException covers transport, HTTP status and parse errors, and
 * only the asynchronous path reports failures to the ServerReporter.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.location.lite.common.http.exception.AuthException;
import com.huawei.location.lite.common.http.exception.ErrorCode;
import com.huawei.location.lite.common.http.exception.OnErrorException;
import com.huawei.location.lite.common.http.exception.OnFailureException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.ByteString;

public class HttpRequestExecutor {
    public final String TAG = "SubmitEx";
    public final RequestConfig requestConfig;
    public final OkHttpClient httpClient;
    /**
     * Optional; when it is null, reportErrorCode does nothing.
     */
    public ServerReporter reporter;

    public HttpRequestExecutor(OkHttpClient okHttpClient, RequestConfig config) {
        this.requestConfig = config;
        this.httpClient = okHttpClient;
    }

    public HttpRequestExecutor(OkHttpClient okHttpClient, RequestConfig config, ServerReporter serverReporter) {
        this.requestConfig = config;
        this.httpClient = okHttpClient;
        this.reporter = serverReporter;
    }

    /**
     * Adds every value of every header name, so a header with several values keeps all of them
     * instead of being replaced.
     */
    public final void applyHeaders(Request.Builder builder) {
        Headers headers = this.requestConfig.getHeadersBuilder().build();
        for (String str : headers.names()) {
            for (String str2 : headers.values(str)) {
                builder.addHeader(str, str2);
            }
        }
    }

    /**
     * A null callback means nothing is sent, and a config error from buildRequest goes to onError
     * without being reported. The response type is read from the callback's generic argument, so
     * the callback's class must directly implement ResponseCallback with a concrete type.
     * Otherwise the reflection throws and is caught as GET_RESPONSE_FAILED.
     */
    public <T extends BaseResponse> void executeAsync(final ResponseCallback<T> callback) {
        if (callback == null) {
            return;
        }
        Request request;
        try {
            request = buildRequest();
        } catch (OnErrorException e) {
            callback.onError(e);
            return;
        }
        this.httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException iOException) {
                // AuthException is an IOException that carries its own code and goes to onError;
                // any other I/O failure goes to onFailure.
                if (iOException instanceof AuthException) {
                    AuthException authException = (AuthException) iOException;
                    reportFailure(HttpRequestExecutor.this, authException.getErrorCode());
                    callback.onError(new OnErrorException(authException.getErrorCode()));
                    return;
                }
                reportFailure(HttpRequestExecutor.this, ErrorCode.GET_RESPONSE_FAILED);
                callback.onFailure(new OnFailureException(ErrorCode.GET_RESPONSE_FAILED));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    Class cls = resolveResponseType(HttpRequestExecutor.this, callback);
                    ResponseCallback rawCallback = callback;
                    rawCallback.onSuccess(parseResponseText(HttpRequestExecutor.this, readResponseText(HttpRequestExecutor.this, response), cls));
                } catch (OnErrorException e) {
                    reportFailure(HttpRequestExecutor.this, e.getErrorCode());
                    callback.onError(e);
                } catch (OnFailureException e2) {
                    reportFailure(HttpRequestExecutor.this, e2.getErrorCode());
                    callback.onFailure(e2);
                } catch (Exception e3) {
                    reportFailure(HttpRequestExecutor.this, ErrorCode.GET_RESPONSE_FAILED);
                    callback.onFailure(new OnFailureException(ErrorCode.GET_RESPONSE_FAILED));
                }
            }
        });
    }

    /**
     * Synchronized, so calls on one executor run one at a time. It blocks the caller, and failures
     * are thrown to the caller, not reported.
     */
    public synchronized <T extends BaseResponse> T executeSync(Class<T> cls) throws OnErrorException, OnFailureException {
        try {
            return parseResponse(readResponseString(this.httpClient.newCall(buildRequest()).execute()), cls);
        } catch (IOException e) {
            if (e instanceof AuthException) {
                throw new OnErrorException(((AuthException) e).getErrorCode());
            }
            throw new OnFailureException(ErrorCode.GET_RESPONSE_FAILED);
        }
    }

    /**
     * A null result, which Gson returns for empty input, and any parse exception both become
     * JSON_PARSE_FAILED.
     */
    public final <T> T parseJson(String str, Class<T> cls) throws OnFailureException {
        try {
            T t = (T) GsonProvider.get().fromJson(str, cls);
            if (t != null) {
                return t;
            }
            throw new OnFailureException(ErrorCode.JSON_PARSE_FAILED);
        } catch (Exception e) {
            throw new OnFailureException(ErrorCode.JSON_PARSE_FAILED);
        }
    }

    public synchronized String executeForString() throws OnErrorException, OnFailureException {
        try {
            return readResponseString(this.httpClient.newCall(buildRequest()).execute());
        } catch (IOException e) {
            if (e instanceof AuthException) {
                throw new OnErrorException(((AuthException) e).getErrorCode());
            }
            throw new OnFailureException(ErrorCode.GET_RESPONSE_FAILED);
        }
    }

    /**
     * On success the body is returned still open; the caller owns it and must close it.
     */
    public synchronized ResponseBody executeForBody() throws OnErrorException, OnFailureException {
        try {
            return getResponseBody(this.httpClient.newCall(buildRequest()).execute());
        } catch (IOException e) {
            if (e instanceof AuthException) {
                throw new OnErrorException(((AuthException) e).getErrorCode());
            }
            throw new OnFailureException(ErrorCode.GET_RESPONSE_FAILED);
        }
    }

    public final ResponseBody getResponseBody(Response response) throws OnFailureException {
        if (response == null || response.body() == null) {
            throw new OnFailureException(ErrorCode.GET_RESPONSE_FAILED);
        } else if (response.isSuccessful()) {
            return response.body();
        } else {
            response.close();
            throw new OnFailureException(ErrorCode.valueOf(response.code()));
        }
    }

    /**
     * Only POST gets a body, built from the config's content type and bytes, and other methods
     * send none. An invalid URL or method-body pairing makes OkHttp throw
     * IllegalArgumentException, which becomes PARAM_ERROR_EMPTY.
     */
    public final Request buildRequest() throws OnErrorException {
        Request.Builder builder = new Request.Builder();
        String method = this.requestConfig.getMethod();
        RequestBody requestBody = null;
        if (TextUtils.equals("POST", method)) {
            requestBody = RequestBody.create(this.requestConfig.getContentType(), ByteString.of(this.requestConfig.getBody()));
        }
        try {
            builder.url(this.requestConfig.getUrl()).method(method, requestBody);
            applyHeaders(builder);
        } catch (IllegalArgumentException e) {
            throw new OnErrorException(ErrorCode.PARAM_ERROR_EMPTY);
        }
        return builder.build();
    }

    /**
     * Reads the whole body into memory. A non-2xx status closes the response and becomes an
     * OnFailureException built from the HTTP code through ErrorCode.valueOf.
     */
    public final String readResponseString(Response response) throws OnFailureException {
        if (response == null || response.body() == null) {
            throw new OnFailureException(ErrorCode.GET_RESPONSE_FAILED);
        } else if (response.isSuccessful()) {
            try {
                return new String(response.body().bytes());
            } catch (IOException e) {
                throw new OnFailureException(ErrorCode.GET_RESPONSE_FAILED);
            }
        } else {
            response.close();
            throw new OnFailureException(ErrorCode.valueOf(response.code()));
        }
    }

    // Reads the response type from the callback's generic interface argument
    public final <T extends BaseResponse> Class<T> extractResponseType(Object obj) {
        return (Class) ((ParameterizedType) obj.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
    }

    /**
     * A parsed reply whose isSuccess is false becomes an OnErrorException with the server's own
     * code and message.
     */
    public final <T extends BaseResponse> T parseResponse(String str, Class<T> cls) throws OnFailureException, OnErrorException {
        T parsed = parseJson(str, cls);
        if (parsed.isSuccess()) {
            return parsed;
        }
        throw new OnErrorException(parsed.getApiCode(), parsed.getMsg());
    }

    /**
     * These static helpers forward to instance methods and are called from the anonymous OkHttp
     * callback.
     */
    public static void reportFailure(HttpRequestExecutor httpRequestExecutor, ErrorCode errorCode) {
        httpRequestExecutor.reportErrorCode(errorCode);
    }

    public static Class resolveResponseType(HttpRequestExecutor httpRequestExecutor, Object obj) {
        return httpRequestExecutor.extractResponseType(obj);
    }

    public static String readResponseText(HttpRequestExecutor httpRequestExecutor, Response response) throws OnFailureException {
        return httpRequestExecutor.readResponseString(response);
    }

    public static BaseResponse parseResponseText(HttpRequestExecutor httpRequestExecutor, String str, Class cls) throws OnFailureException, OnErrorException {
        return httpRequestExecutor.parseResponse(str, cls);
    }

    /**
     * Needs a reporter and a config with headers. It fills in the request id from the X-Request-ID
     * header, the API path, the code and the message, calls markEnd, logs the payload, then
     * records and uploads it through ReportManager.
     */
    public final void reportErrorCode(ErrorCode errorCode) {
        RequestConfig config;
        if (this.reporter != null && (config = this.requestConfig) != null && config.getHeadersBuilder() != null) {
            this.reporter.setRequestId(this.requestConfig.getHeadersBuilder().build().get("X-Request-ID"));
            this.reporter.setApiPath(this.requestConfig.getApiPath());
            this.reporter.setErrorCode(String.valueOf(errorCode.code));
            this.reporter.setErrorMessage(errorCode.msg);
            this.reporter.markEnd();
            LocationLog.info("LocationServerReporter", this.reporter.getReportData().toString());
            ReportManager.getInstance().record(this.reporter);
            ReportManager.getInstance().upload(this.reporter);
        }
    }
}
