package com.draririo.app.http;

import com.draririo.app.entity.http.HttpResult;

import io.reactivex.functions.Function;

/**
 * Unwraps a reply {code, data, err}: code 0 hands on data, any other code becomes an ApiException
 * carrying the code and the server's err text.
 */
public class HttpResultFunction<T> implements Function<HttpResult<T>, T> {

    public static final int CODE_SUCCESS = 0;

    @Override
    public T apply(HttpResult<T> result) {
        if (result.getCode() != CODE_SUCCESS) {
            throw new ApiException(result.getCode(), result.getErr());
        }
        return result.getData();
    }

    public static class ApiException extends RuntimeException {
        public final int code;

        public ApiException(int code, String err) {
            super(err);
            this.code = code;
        }
    }
}
