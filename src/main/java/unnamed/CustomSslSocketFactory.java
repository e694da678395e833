/*
 * Supplies the Apache HttpClient layer with TLS sockets drawn from its own SSLContext rather than
 * from the superclass's key store setup. That context trusts through exactly one trust manager: a
 * CertificateTrustManager built from a key store stream and a cn, or a ContextTrustManager built
 * from a Context. Each socket from either createSocket override passes through configureSocket,
 * which applies the TlsUtils protocol and cipher-suite settings. The layered overload also runs
 * the inherited hostname verifier against the target host. The getInstance methods share one
 * lazily built instance through double-checked locking.
 */
package unnamed;

import android.content.Context;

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

@Deprecated
@SuppressWarnings("deprecation")
public class CustomSslSocketFactory extends SSLSocketFactory {

    public Context context;
    public SSLContext sslContext;
    /**
     * Volatile is what makes the double-checked locking below work: without it, another thread
     * could see a non-null reference to a partly constructed factory.
     */
    public static volatile CustomSslSocketFactory instance = null;
    public static final X509HostnameVerifier BROWSER_COMPAT_VERIFIER = new BrowserCompatHostnameVerifier();
    public static final X509HostnameVerifier STRICT_VERIFIER = new StrictHostnameVerifier();

    public CustomSslSocketFactory(KeyStore trustStore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(trustStore);
    }

    @Deprecated
    public CustomSslSocketFactory(KeyStore trustStore, InputStream keyStoreStream, String cn)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException, CertificateException, IOException {
        super(trustStore);
        sslContext = TlsUtils.newSslContext();
        X509TrustManager[] trustManagers = new X509TrustManager[] { new CertificateTrustManager(keyStoreStream, cn) };
        // Null key managers and a null SecureRandom let the installed providers supply defaults,
        // while trust decisions come only from the single trust manager.
        sslContext.init(null, trustManagers, null);
    }

    @Deprecated
    public CustomSslSocketFactory(KeyStore trustStore, InputStream keyStoreStream, String cn, SecureRandom secureRandom)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException, CertificateException, IOException {
        super(trustStore);
        sslContext = TlsUtils.newSslContext();
        X509TrustManager[] trustManagers = new X509TrustManager[] { new CertificateTrustManager(keyStoreStream, cn) };
        // Same as the constructor above, except that the caller's SecureRandom seeds the context.
        sslContext.init(null, trustManagers, secureRandom);
    }

    public CustomSslSocketFactory(KeyStore trustStore, Context context, SecureRandom secureRandom)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException, CertificateException, IOException, IllegalAccessException {
        super(trustStore);
        this.context = context;
        sslContext = TlsUtils.newSslContext();
        X509TrustManager[] trustManagers = new X509TrustManager[] { new ContextTrustManager(this.context) };
        sslContext.init(null, trustManagers, secureRandom);
    }

    @Deprecated
    public static CustomSslSocketFactory getInstance(KeyStore trustStore, Context context)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException,
            CertificateException, IOException, IllegalAccessException {
        // The first successful call fixes the instance, and later arguments are ignored. For
        // example, getInstance(a, ctx1) followed by getInstanceWithRandom(b, ctx2, r) returns the
        // factory built from a and ctx1, and r is never used.
        if (instance == null) {
            synchronized (CustomSslSocketFactory.class) {
                if (instance == null) {
                    instance = new CustomSslSocketFactory(trustStore, context, null);
                }
            }
        }
        return instance;
    }

    @Deprecated
    public static CustomSslSocketFactory getInstanceWithRandom(KeyStore trustStore, Context context, SecureRandom secureRandom)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException,
            CertificateException, IOException, IllegalAccessException {
        if (instance == null) {
            synchronized (CustomSslSocketFactory.class) {
                if (instance == null) {
                    instance = new CustomSslSocketFactory(trustStore, context, secureRandom);
                }
            }
        }
        return instance;
    }

    public final void configureSocket(Socket socket) {
        // Throws ClassCastException for a plain Socket; sockets from an SSLContext's factory are
        // SSLSockets.
        SSLSocket sslSocket = (SSLSocket) socket;
        TlsUtils.applySafeProtocols(sslSocket);
        TlsUtils.applySafeCipherSuites(sslSocket);
    }

    @Override
    public Socket createSocket(Socket socket, java.lang.String host, int port, boolean autoClose) throws IOException {
        Socket createdSocket = sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        configureSocket(createdSocket);
        // Verification comes after configureSocket, so any handshake it starts uses the configured
        // protocols and suites. On a host mismatch it throws IOException and the socket is not
        // returned.
        getHostnameVerifier().verify(host, (SSLSocket) createdSocket);
        return createdSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        // The socket is unconnected here, so there is no host yet to check it against.
        Socket createdSocket = sslContext.getSocketFactory().createSocket();
        configureSocket(createdSocket);
        return createdSocket;
    }

}
