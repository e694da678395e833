/*
 * An OkHttp interceptor that decodes request and response bodies as text and returns the response
 * unchanged. The request body is copied into a separate buffer by writeTo. The response body is
 * fully buffered and a clone of its buffer is decoded, so the caller can still read the body from
 * the start. Charsets come from each body's Content-Type, defaulting to UTF-8.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LoggingInterceptor implements Interceptor {
    public final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            // 检测到的字符编码集
            Charset charset = UTF8;
            Buffer buffer = new Buffer();
            // writeTo copies the body into a separate buffer, so reading that buffer leaves the
            // body to be sent untouched.
            requestBody.writeTo(buffer);
            // 获取 content type
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            // 解析 request content
            buffer.readString(charset);
        }
        System.nanoTime();
        Response response = chain.proceed(request);
        System.nanoTime();
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Buffer the entire body.
        source.request(Long.MAX_VALUE);
        // This is the source's own buffer; only a clone of it is read below, so the body the
        // caller gets still starts at its first byte.
        Buffer buffer = source.buffer();
        // 检测到的字符编码集
        Charset charset = UTF8;
        // 获取 content type
        MediaType contentType = responseBody.contentType();
        // An UnsupportedCharsetException here is printed and UTF-8 stays in use.
        try {
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
        } catch (UnsupportedCharsetException e) {
            //printStackTrace:打印异常的堆栈的跟踪信息
            e.printStackTrace();
        }
        // 解析 response content
        buffer.clone().readString(charset);
        return response;
    }
}
