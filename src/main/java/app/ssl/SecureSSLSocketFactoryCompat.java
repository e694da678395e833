package app.ssl;

import android.content.Context;

import com.huawei.secure.android.common.ssl.g_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;

/**
 * 使用 {@link ContextTrustManager} 或 {@link KeyStoreTrustManager} 初始化 SSLContext 的 {@link SSLSocketFactory}，
 * 并对创建的 SSL socket 进行加固
 */
@Deprecated
public class SecureSSLSocketFactoryCompat extends SSLSocketFactory {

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
     * Lazy singleton shared by getInstance and getInstanceWithRandom. It is volatile so the
     * unlocked check in double-checked locking sees a fully built instance. The first successful
     * call fixes context and random for all later callers.
     */
    private static volatile SecureSSLSocketFactoryCompat instance = null;

    private SSLContext sslContext = null;
    /**
     * application context
     **/
    private Context context;

    /**
     * 使用证书输入流创建此类
     *
     * @param stream     服务端InputStream
     * @param passphrase 密语
     * @throws IOException              如果从指定的流中检测到编码错误或者有密语问题
     * @throws NoSuchAlgorithmException 如果请求的加密算法不可用
     * @throws CertificateException     如果它接收的服务端证书有问题
     * @throws KeyStoreException        密钥库出错时抛出
     * @throws KeyManagementException   当密钥有问题时会抛出此异常
     */
    @Deprecated
    public SecureSSLSocketFactoryCompat(
            InputStream stream, String passphrase)
            throws IOException, NoSuchAlgorithmException,
            CertificateException, KeyStoreException, KeyManagementException {
        // 初始化 SSLContext
        sslContext = g_2.i();
        // Trust comes only from the KeyStoreTrustManager. Null key managers and a null random let
        // SSLContext fall back to provider defaults.
        sslContext.init(
                null, new X509TrustManager[]{new KeyStoreTrustManager(stream, passphrase)}, null);
    }

    /**
     * 使用证书输入流创建此类（带{@link SecureRandom}）
     *
     * @param stream     服务端InputStream
     * @param passphrase 密语
     * @param random     随机数
     * @throws IOException              如果从指定的流中检测到编码错误或者有密语问题
     * @throws NoSuchAlgorithmException 如果请求的加密算法不可用
     * @throws CertificateException     如果它接收的服务端证书有问题
     * @throws KeyStoreException        密钥库出错时抛出
     * @throws KeyManagementException   当密钥有问题时会抛出此异常
     */
    @Deprecated
    public SecureSSLSocketFactoryCompat(
            InputStream stream, String passphrase, SecureRandom random)
            throws IOException, NoSuchAlgorithmException,
            CertificateException, KeyStoreException, KeyManagementException {
        // 初始化 SSLContext
        sslContext = g_2.i();
        // The caller supplies the random source here. The trust manager is the same as in the
        // two-argument constructor.
        sslContext.init(null, new X509TrustManager[]{
                new KeyStoreTrustManager(stream, passphrase)}, random);
    }

    private SecureSSLSocketFactoryCompat(Context context, SecureRandom random)
            throws IOException, NoSuchAlgorithmException,
        CertificateException, KeyStoreException, KeyManagementException, IllegalAccessException {
        // The singleton holds this context for the whole process, so pass an application context.
        this.context = context;

        // 初始化 SSLContext
        sslContext = g_2.i();
        // Trust decisions come from a ContextTrustManager built from the stored context.
        sslContext.init(
                null, new X509TrustManager[]{new ContextTrustManager(this.context)}, random);
    }

    /**
     * 创建{@link SecureSSLSocketFactoryCompat}单例（带{@link SecureRandom}）
     *
     * @param context application context
     * @param random  随机数
     * @return {@link SecureSSLSocketFactoryCompat}
     * @throws IOException              I/O 出错时抛出
     * @throws NoSuchAlgorithmException 如果请求的加密算法不可用
     * @throws CertificateException     如果它接收的服务端证书有问题
     * @throws KeyStoreException        密钥库出错时抛出
     * @throws IllegalAccessException 创建 {@link ContextTrustManager} 失败时抛出
     * @throws KeyManagementException if there is a problem with the key.
     */
    @Deprecated
    public static SecureSSLSocketFactoryCompat getInstanceWithRandom(
            Context context, SecureRandom random)
            throws IOException, NoSuchAlgorithmException,
            CertificateException, KeyStoreException, IllegalAccessException,
            KeyManagementException {
        // If the constructor throws, instance stays null and the next call retries.
        if (instance == null) {

            synchronized (SecureSSLSocketFactoryCompat.class) {
                if (instance == null) {
                    instance = new SecureSSLSocketFactoryCompat(context, random);
                }
            }
        }

        return instance;
    }

    /**
     * 创建{@link SecureSSLSocketFactoryCompat}单例
     *
     * @param context application context
     * @return {@link SecureSSLSocketFactoryCompat}
     * @throws IOException              I/O 出错时抛出
     * @throws NoSuchAlgorithmException 如果请求的加密算法不可用
     * @throws CertificateException     如果它接收的服务端证书有问题
     * @throws KeyStoreException        密钥库出错时抛出
     * @throws IllegalAccessException 创建 {@link ContextTrustManager} 失败时抛出
     * @throws KeyManagementException if there is a problem with the key.
     */
    @Deprecated
    public static SecureSSLSocketFactoryCompat getInstance(Context context)
            throws IOException, NoSuchAlgorithmException,
            CertificateException, KeyStoreException, IllegalAccessException,
            KeyManagementException {
        if (instance == null) {
            synchronized (SecureSSLSocketFactoryCompat.class) {
                if (instance == null) {
                    // A null SecureRandom makes SSLContext.init use its default randomness.
                    instance = new SecureSSLSocketFactoryCompat(context, null);
                }
            }
        }

        return instance;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // This wraps the existing socket s in TLS. With autoClose true, closing the returned
        // socket closes s too.
        Socket socket = sslContext.getSocketFactory().createSocket(s, host, port, autoClose);
        // Only SSLSocket results are hardened, which keeps the cast in hardenSocket from failing.
        // Any other socket is returned exactly as created.
        if (socket instanceof SSLSocket) {
            hardenSocket(socket);
        }

        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        Socket socket = sslContext.getSocketFactory().createSocket(host, port);
        if (socket instanceof SSLSocket) {
            hardenSocket(socket);
        }

        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port) throws IOException {
        return this.createSocket(address.getHostAddress(), port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress clientHost, int clientPort)
            throws IOException, UnknownHostException {
        return this.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress clientAddress, int clientPort)
            throws IOException {
        // This uses the same routing as the two-argument InetAddress overload.
        return this.createSocket(address.getHostAddress(), port);
    }

    /**
     * harden https socket
     *
     * @param socket socket
     */
    private void hardenSocket(Socket socket) {
        // Both callers check instanceof SSLSocket first, so this cast cannot fail.
        SSLSocket sslSocket = (SSLSocket) socket;

        g_2.g(sslSocket);

        g_2.f(sslSocket);
    }
}
