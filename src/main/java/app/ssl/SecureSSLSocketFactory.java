package app.ssl;

import android.content.Context;

import com.huawei.secure.android.common.ssl.g_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;

/**
 * 使用 {@link ContextTrustManager} 或 {@link KeyStoreTrustManager} 初始化 SSLContext 的 {@link SSLSocketFactory}，
 * 并对创建的 socket 进行加固
 */
@Deprecated
public class SecureSSLSocketFactory extends SSLSocketFactory {
    /**
     * browser compat host name verifier
     **/
    public static final X509HostnameVerifier browserCompatVerifier =
            new BrowserCompatHostnameVerifier();
    /**
     * strict host name verifier
     **/
    public static final X509HostnameVerifier strictVerifier =
            new StrictHostnameVerifier();
    /**
     * Lazy singleton shared by getInstance and getInstanceWithRandom. It is volatile so a thread
     * that skips the lock still sees a fully constructed instance. Whichever call succeeds first
     * fixes truststore, context and random for every later caller.
     */
    private static volatile SecureSSLSocketFactory instance = null;
    /**
     * application context
     **/
    private Context context;

    /**
     * SSLContext {@link SSLContext}
     **/
    private SSLContext sslContext;

    /**
     * 调用{@link SSLSocketFactory}构造方法创建此类
     *
     * @param truststore 可信密钥库
     * @throws NoSuchAlgorithmException 如果请求的加密算法不可用，则会抛出异常
     * @throws KeyStoreException        密钥库出错时抛出
     * @throws UnrecoverableKeyException 密钥无法恢复时抛出
     * @throws KeyManagementException  密钥管理出错时抛出
     */
    private SecureSSLSocketFactory(KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
            UnrecoverableKeyException {
        super(truststore);
    }

    /**
     * harden https socket
     *
     * @param socket socket
     */
    private void hardenSocket(Socket socket) {
        // This cast is unchecked and relies on sslContext's socket factory returning an SSLSocket.
        // Any other socket type would throw ClassCastException here.
        SSLSocket sslSocket = (SSLSocket) socket;

        g_2.g(sslSocket);

        g_2.f(sslSocket);
    }

    /**
     * 创建{@link SecureSSLSocketFactory}单例（带{@link SecureRandom}）
     *
     * @param truststore 可信密钥库
     * @param context    application context
     * @param random     随机数
     * @return {@link SecureSSLSocketFactory}
     */
    @Deprecated
    public static SecureSSLSocketFactory getInstanceWithRandom(
            KeyStore truststore, Context context, SecureRandom random)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
            UnrecoverableKeyException, CertificateException, IOException, IllegalAccessException {
        // If the constructor throws, instance stays null and the next call tries again. After one
        // success, the arguments of later calls are ignored.
        if (instance == null) {
            synchronized (SecureSSLSocketFactory.class) {
                if (instance == null) {
                    instance = new SecureSSLSocketFactory(truststore, context, random);
                }
            }
        }

        return instance;
    }

    /**
     * 创建{@link SecureSSLSocketFactory}单例
     *
     * @param truststore 可信密钥库
     * @param context    application context
     * @return {@link SecureSSLSocketFactory}
     * @throws NoSuchAlgorithmException   如果请求的加密算法不可用
     * @throws KeyManagementException if there is a problem with the key.
     * @throws KeyStoreException      密钥库出错时抛出
     * @throws UnrecoverableKeyException 密钥无法恢复时抛出
     * @throws CertificateException   如果它接收的服务端证书有问题
     * @throws IOException            I/O 出错时抛出
     * @throws IllegalAccessException 创建 {@link ContextTrustManager} 失败时抛出
     */
    @Deprecated
    public static SecureSSLSocketFactory getInstance(KeyStore truststore,
                                                     Context context)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
            UnrecoverableKeyException, CertificateException, IOException, IllegalAccessException {
        if (instance == null) {
            synchronized (SecureSSLSocketFactory.class) {
                if (instance == null) {
                    // A null SecureRandom makes SSLContext.init fall back to its default source of
                    // randomness.
                    instance = new SecureSSLSocketFactory(truststore, context, null);
                }
            }
        }

        return instance;
    }

    /**
     * 使用证书输入流创建此类
     *
     * @param truststore 可信密钥库
     * @param stream     服务端证书{@link InputStream}
     * @param passphrase 密语
     * @throws NoSuchAlgorithmException   如果请求的加密算法不可用，就会抛出此异常
     * @throws KeyManagementException if there is a problem with the key.
     * @throws KeyStoreException      密钥库出错时抛出
     * @throws UnrecoverableKeyException 密钥无法恢复时抛出
     * @throws CertificateException   如果它接收的服务端证书有问题
     * @throws IOException             如果它从指定的流中探测到一个编码错误或有一个密语问题
     */
    @Deprecated
    public SecureSSLSocketFactory(
            KeyStore truststore, InputStream stream, String passphrase)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
            UnrecoverableKeyException, CertificateException, IOException {
        // The superclass is built from truststore, but the createSocket overrides below take their
        // sockets from sslContext. So the trust manager given to init decides which server
        // certificates these sockets accept.
        super(truststore);

        // 初始化 SSLContext
        sslContext = g_2.i();
        // KeyStoreTrustManager is built inside this call, so its declared exceptions surface from
        // this constructor. A null random leaves the choice to SSLContext.
        sslContext.init(
                null, new X509TrustManager[]{new KeyStoreTrustManager(stream, passphrase)}, null);
    }

    /**
     * 使用证书输入流创建此类（带{@link SecureRandom}）
     *
     * @param truststore 可信密钥库
     * @param stream     服务端证书{@link InputStream}
     * @param passphrase 密语
     * @param random     随机数
     * @throws NoSuchAlgorithmException 如果请求的加密算法不可用，就会抛出此异常
     * @throws KeyManagementException if there is a problem with the key.
     * @throws KeyStoreException 密钥库出错时抛出
     * @throws UnrecoverableKeyException 密钥无法恢复时抛出
     * @throws CertificateException   如果它接收的服务端证书有问题
     * @throws IOException             如果它从指定的流中探测到一个编码错误或有一个密语问题
     */
    @Deprecated
    public SecureSSLSocketFactory(
            KeyStore truststore, InputStream stream, String passphrase, SecureRandom random)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
            UnrecoverableKeyException, CertificateException, IOException {
        super(truststore);

        // 初始化 SSLContext
        sslContext = g_2.i();
        // This is the same set-up as the three-argument constructor, except that the caller's
        // random source replaces the default one.
        sslContext.init(null, new X509TrustManager[]{
                new KeyStoreTrustManager(stream, passphrase)}, random);
    }

    private SecureSSLSocketFactory(
            KeyStore truststore, Context context, SecureRandom random)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
        UnrecoverableKeyException, CertificateException, IOException, IllegalAccessException {
        super(truststore);

        // The object keeps this context for its lifetime, which for the singleton is the whole
        // process. Pass an application context.
        this.context = context;

        // 初始化 SSLContext
        sslContext = g_2.i();
        sslContext.init(
                null, new X509TrustManager[]{new ContextTrustManager(this.context)}, random);
    }

    @Override
    public Socket createSocket() throws IOException {
        // 创建尚未连接的 socket，之后需调用 connect 连接
        Socket sslSocket = sslContext.getSocketFactory().createSocket();
        // The socket is hardened before it is returned, so callers never receive an unhardened
        // one.
        hardenSocket(sslSocket);

        return sslSocket;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // This layers TLS over the already connected socket s. With autoClose true, closing the
        // returned socket also closes s.
        Socket sslSocket = sslContext.getSocketFactory().createSocket(s, host, port, autoClose);
        hardenSocket(sslSocket);
        getHostnameVerifier().verify(host, (SSLSocket) sslSocket);

        return sslSocket;
    }
}
