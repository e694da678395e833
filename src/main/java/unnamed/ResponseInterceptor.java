package unnamed;

import com.draririo.app.entity.http.HttpErrResult;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * An error status whose body is an error reply {code, err} is handed on as a plain reply, so the
 * caller gets the server's code and err text rather than a bare HTTP error.
 */
public class ResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.isSuccessful() || response.body() == null) {
            return response;
        }
        try {
            HttpErrResult err = ApiClient.gson.fromJson(response.peekBody(65536).string(), HttpErrResult.class);
            if (err != null && err.getCode() != 0) {
                return response.newBuilder().code(200).build();
            }
        } catch (JsonParseException e) {
            // not an error reply: hand on the HTTP error as it is
        }
        return response;
    }
}
