/*
 * Creates the shared PageApiService once, when the class loads: a Gson with a fixed date pattern
 * and longs written as strings, an OkHttpClient with one timeout value, three interceptors and a
 * disk cache, and a Retrofit instance joining them with an RxJava2 adapter. The static fields
 * initialise top to bottom, so each must stay below the fields it uses. apiService reads baseUrl
 * only once, so assigning baseUrl later does not change where apiService sends requests.
 */
package unnamed;

import app.api.PageApiService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * The server's address is a setting: the system property api.base_url, else the app's own.
     */
    public static String baseUrl = System.getProperty("api.base_url", "https://app.example/");
    /**
     * Reading any field of ApiClient first calls UiUtils.getAppContext(), so the app context must
     * already be available.
     */
    public static File cacheDir = new File(UiUtils.getAppContext().getCacheDir(), "cache");
    // 100 MB HTTP 缓存
    public static Cache httpCache = new Cache(cacheDir, 104857600L);

    /**
     * DATE_FORMAT is a compile-time constant, so its value is inlined here even though it is
     * declared on the next line.
     */
    public static final Gson gson = new GsonBuilder().setDateFormat(ApiClient.DATE_FORMAT).setLongSerializationPolicy(LongSerializationPolicy.STRING).create();
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static OkHttpClient httpClient = new OkHttpClient.Builder()
            .readTimeout(ApiConfig.TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .writeTimeout(ApiConfig.TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .connectTimeout(ApiConfig.TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(new HeaderInterceptor())
            .addInterceptor(new TokenInterceptor())
            .addInterceptor(new ResponseInterceptor())
            .cache(httpCache).build();
    public static PageApiService apiService = new Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(httpClient).build().create(PageApiService.class);
}
