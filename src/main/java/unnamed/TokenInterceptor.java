/*
 * Adds the stored uid and token as "uid" and "token" headers to each outgoing request. While no
 * token is stored, whether null or empty, the request goes out unchanged, so calls made before
 * login carry no credentials.
 */
package unnamed;

import android.text.TextUtils;

import com.draririo.app.nim.NimAccountStore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the logged-in user's uid and token (stored at login) with every API call.
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = NimAccountStore.getToken();
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        // Request.Builder.header replaces any header of that name the request already had, so the
        // stored values always win.
        return chain.proceed(request.newBuilder()
                .header("uid", String.valueOf(NimAccountStore.getUid()))
                .header("token", token).build());
    }
}
