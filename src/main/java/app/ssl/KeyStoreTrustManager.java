/*
 * Deprecated trust manager built from a certificate stream and passphrase; its one constructor
 * hands both to the superclass unchanged, so parsing and any certificate or keystore failures
 * arise there.
 */
package app.ssl;

import com.huawei.secure.android.common.ssl.l_2;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * 由证书输入流和密语创建的 TrustManager
 */
@Deprecated
public class KeyStoreTrustManager extends l_2 {
    @Deprecated
    public KeyStoreTrustManager(
            InputStream certificateInputStream, String passphrase)
            throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {
        super(certificateInputStream, passphrase);
    }
}
