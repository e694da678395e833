/*
 * Builds an OkHttpClient for app requests. Constructors fill a config with 30 s connect and read
 * timeouts, resolve an app context, and build an interceptor list from the logging and retry flags
 * and the server environment. configure then adds those interceptors, installs the SSL socket
 * factory, trust manager and hostname verifier, and builds the client into the client field. Every
 * client built through HttpClientConfig shares one static connection pool. newCall pairs that
 * client with a request in a new executor.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.IOException;
import java.net.Proxy;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class HttpClientWrapper {
    /* 连接超时默认30s*/
    public static final int DEFAULT_TIMEOUT_MS = 1000 * 30;
    /**
     * This value serves as the keep-alive duration of the shared pool.
     */
    public static final int CONNECT_TIMEOUT_MS = 1000 * 30;
    public static final String TAG = "HttpClientEx";
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Up to CPU_COUNT idle connections, each kept for 30 s. Because every built client uses this
     * pool, evictAllConnections drops idle connections for all of them.
     */
    public static final ConnectionPool CONNECTION_POOL = new ConnectionPool(CPU_COUNT, CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
    public OkHttpClient client;
    public boolean loggingEnabled;
    public boolean retryEnabled;
    public Context appContext;
    /**
     * Field initializers run before the constructor body, so the check in the constructor sees
     * true. Calling setDefaultInterceptorsEnabled afterwards does not change a client that has
     * already been built.
     */
    public boolean defaultInterceptorsEnabled = true;
    public List<Interceptor> interceptors;

    public HttpClientWrapper() {
        // Logging and retry are on. Write, ping and call timeouts stay 0, which OkHttp treats as
        // no timeout or no pings.
        this(new HttpClientConfig().setConnectTimeout(DEFAULT_TIMEOUT_MS).setReadTimeout(DEFAULT_TIMEOUT_MS), true, true);
    }

    public HttpClientWrapper(boolean loggingEnabled) {
        this(new HttpClientConfig().setConnectTimeout(DEFAULT_TIMEOUT_MS).setReadTimeout(DEFAULT_TIMEOUT_MS), loggingEnabled, true);
    }

    public HttpClientWrapper(boolean loggingEnabled, boolean retryEnabled) {
        this(new HttpClientConfig().setConnectTimeout(DEFAULT_TIMEOUT_MS).setReadTimeout(DEFAULT_TIMEOUT_MS), loggingEnabled, retryEnabled);
    }

    public HttpClientWrapper(HttpClientConfig config, boolean loggingEnabled, boolean retryEnabled) {
        this(config, null, loggingEnabled, retryEnabled);
    }

    public HttpClientWrapper(Context ctx) {
        this(new HttpClientConfig().setConnectTimeout(DEFAULT_TIMEOUT_MS).setReadTimeout(DEFAULT_TIMEOUT_MS), ctx, true, true);
    }

    public HttpClientWrapper(HttpClientConfig config, Context ctx, boolean loggingEnabled, boolean retryEnabled) {
        // A null context falls back to AppContextProvider.get().
        this.appContext = ctx == null ? AppContextProvider.get() : ctx;
        this.loggingEnabled = loggingEnabled;
        this.retryEnabled = retryEnabled;
        // The list must exist before configure runs, because configure copies it into the config.
        if (defaultInterceptorsEnabled) {
            interceptors = createInterceptors();
        }
        configure(config);
    }

    public static ConnectionPool getConnectionPool() {
        return CONNECTION_POOL;
    }

    public static void evictAllConnections() {
        CONNECTION_POOL.evictAll();
    }

    /**
     * Overridable hook; by default it returns buildInterceptors.
     */
    public List<Interceptor> createInterceptors() {
        return buildInterceptors();
    }

    /**
     * Header and common-params interceptors always come first. For environment type 0, logging is
     * added if enabled, then RetryInterceptor if retry is enabled. Any other environment type gets
     * EnvSwitchInterceptor and EnvResponseInterceptor. Example: type 0, logging on, retry off
     * gives Header, CommonParams, Logging.
     */
    public final List<Interceptor> buildInterceptors() {
        List<Interceptor> inters = new ArrayList<>();
        inters.add(new HeaderInterceptor());
        inters.add(new CommonParamsInterceptor());
        Interceptor netInter = null;
        if (ServerEnv.getEnvType() == 0) {
            if (loggingEnabled) {
                inters.add(new LoggingInterceptor());
            }
            if (retryEnabled) {
                netInter = new RetryInterceptor();
            } else {
                // Returning here keeps a null interceptor out of the list when retry is off.
                return inters;
            }
        } else {
            inters.add(new EnvSwitchInterceptor());
            netInter = new EnvResponseInterceptor();
        }
        inters.add(netInter);
        return inters;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public final void configure(HttpClientConfig config) {
        NetworkModule.init();
        // Interceptors are appended after any the caller already added to config.
        if (interceptors != null && interceptors.size() > 0) {
            for (Interceptor interceptor : interceptors) {
                config.addInterceptor(interceptor);
            }
        }

        AppSslSocketFactory socketFactory = null;
        AppTrustManager trustManager = null;
        // If one of the listed exceptions is thrown, it is only logged, and the factory, the trust
        // manager or both stay null. build installs SSL only when both are non-null, and otherwise
        // keeps OkHttp's default.
        try {
            socketFactory = AppSslSocketFactory.create(appContext);
            trustManager = AppTrustManagers.create(appContext);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.log(TAG, "addSslSocketFactory NoSuchAlgorithmException");
        } catch (KeyManagementException e) {
            LogUtil.log(TAG, "addSslSocketFactory KeyManagementException");
        } catch (IllegalAccessException e) {
            LogUtil.log(TAG, "addSslSocketFactory IllegalAccessException");
        } catch (IllegalArgumentException e) {
            LogUtil.log(TAG, "addSslSocketFactory IllegalArgumentException");
        } catch (CertificateException e) {
            LogUtil.log(TAG, "addSslSocketFactory CertificateException");
        } catch (KeyStoreException e) {
            LogUtil.log(TAG, "addSslSocketFactory KeyStoreException");
        } catch (IOException e) {
            LogUtil.log(TAG, "addSslSocketFactory IOException");
        }

        // The custom hostname verifier is set even when SSL setup failed.
        client = config.setSslSocketFactory(socketFactory, trustManager).setHostnameVerifier(new AppHostnameVerifier()).build();
    }

    public HttpRequestExecutor newCall(HttpRequest httpRequest) {
        // Each call gets a new executor that shares this wrapper's client.
        return new HttpRequestExecutor(client, httpRequest);
    }

    public void setDefaultInterceptorsEnabled(boolean enabled) {
        defaultInterceptorsEnabled = enabled;
    }

    /**
     * Mutable settings holder; every setter returns this for chaining. build turns the timeout
     * fields into milliseconds on an OkHttpClient.Builder.
     */
    public static final class HttpClientConfig {
        public int connectTimeout;
        public int readTimeout;
        public int writeTimeout;
        public int pingInterval;
        public int callTimeout;
        public int keepAliveTimeout;
        public boolean retryOnConnectionFailure;
        public List<Interceptor> interceptors = new ArrayList<>();
        public List<Interceptor> networkInterceptors = new ArrayList<>();
        public HostnameVerifier hostnameVerifier;
        public Proxy proxy;
        public X509TrustManager trustManager;
        public SSLSocketFactory sslSocketFactory;
        public long cacheSize;
        public String cacheName;
        public String userAgent;

        public HttpClientConfig setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public HttpClientConfig setKeepAliveTimeout(int keepAliveTimeout) {
            this.keepAliveTimeout = keepAliveTimeout;
            return this;
        }

        /**
         * build applies these only as a pair, and only when both are non-null.
         */
        public HttpClientConfig setSslSocketFactory(SSLSocketFactory socketFactory, X509TrustManager trustManager) {
            this.sslSocketFactory = socketFactory;
            this.trustManager = trustManager;
            return this;
        }

        public HttpClientConfig setCallTimeout(int callTimeout) {
            this.callTimeout = callTimeout;
            return this;
        }
        public HttpClientConfig setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public HttpClientConfig setWriteTimeout(int writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        public HttpClientConfig setPingInterval(int pingInterval) {
            this.pingInterval = pingInterval;
            return this;
        }

        public HttpClientConfig setRetryOnConnectionFailure(boolean retryOnConnectionFailure) {
            this.retryOnConnectionFailure = retryOnConnectionFailure;
            return this;
        }

        public HttpClientConfig setCache(String name, long size) {
            cacheName = name;
            cacheSize = size;
            return this;
        }

        public HttpClientConfig addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public HttpClientConfig addNetworkInterceptor(Interceptor interceptor) {
            networkInterceptors.add(interceptor);
            return this;
        }

        public HttpClientConfig setHostnameVerifier(HostnameVerifier verifier) {
            this.hostnameVerifier = verifier;
            return this;
        }

        public HttpClientConfig setProxy(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }

        public HttpClientConfig setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        @SuppressLint("CheckResult")
        public OkHttpClient build() {
            // A null proxy leaves OkHttp's default proxy selection. HTTP/2 is offered before
            // HTTP/1.1.
            OkHttpClient.Builder builder = new OkHttpClient.Builder().proxy(proxy).connectionPool(HttpClientWrapper.getConnectionPool()).retryOnConnectionFailure(retryOnConnectionFailure)
                    .protocols(Collections.unmodifiableList(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1)));
            // Unset timeout fields are 0, meaning no limit for that phase.
            builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .pingInterval(pingInterval, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .callTimeout(callTimeout, TimeUnit.MILLISECONDS);
            // A null verifier keeps OkHttp's default hostname check.
            if (hostnameVerifier != null) {
                builder.hostnameVerifier(hostnameVerifier);
            }
            if (sslSocketFactory != null && trustManager != null) {
                builder.sslSocketFactory(sslSocketFactory, trustManager);
            }

            // Application interceptors run in insertion order; network interceptors are added to
            // their own chain separately.
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            for (Interceptor interceptor : networkInterceptors) {
                builder.addNetworkInterceptor(interceptor);
            }
            return builder.build();
        }
    }
}
