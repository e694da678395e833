/*
 * Deprecated trust manager built from an Android Context that adds no behavior of its own: its one
 * constructor forwards the context to the superclass and lets every checked exception pass
 * through.
 */
package app.ssl;

import android.content.Context;

import com.huawei.secure.android.common.ssl.l_2;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * 由 {@link Context} 创建的 {@link javax.net.ssl.TrustManager}
 */
@Deprecated
public class ContextTrustManager extends l_2 {

    @Deprecated
    public ContextTrustManager(Context context)
            throws IOException, NoSuchAlgorithmException, CertificateException,
            KeyStoreException, IllegalAccessException {
        super(context);
    }
}
