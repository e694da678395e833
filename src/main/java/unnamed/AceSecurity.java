/*
 * Wraps AesCbcCipher behind the CipherService encrypt and decrypt calls, passing securityParams as
 * the cipher's first argument and content as the second. Both methods check securityParams first,
 * then content, and on any failure log one message under TAG and return an empty string instead of
 * throwing.
 */
package unnamed;

import android.text.TextUtils;

public class AceSecurity implements CipherService {
    public static final String TAG = "ACESecurity";

    @Override
    public String encrypt(String content, String securityParams) {
        String errorMessage;
        String result = "";
        if (securityParams != null && securityParams.length() > 0) {
            // The isEmpty test on securityParams repeats the outer check, so only a null or empty
            // content can reach the else branch.
            if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(securityParams)) {
                try {
                    return AesCbcCipher.encrypt(securityParams, content);
                } catch (Exception e) {
                    errorMessage = "AesCbc encrypt failed";
                }
            } else {
                errorMessage = "encrypt alias or content is null";
            }
        } else {
            errorMessage = "securityParams is null";
        }
        // Every failing path ends here, so callers get "" rather than null or an exception.
        ErrorLog.error(TAG, errorMessage);
        return result;
    }

    @Override
    public String decrypt(String content, String securityParams) {
        String errorMessage;
        String result = "";
        if (securityParams != null && securityParams.length() > 0) {
            if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(securityParams)) {
                try {
                    return AesCbcCipher.decrypt(securityParams, content);
                } catch (Exception e) {
                    errorMessage = "AesCbc decrypt failed";
                }
            } else {
                errorMessage = "decrypt alias or content is null";
            }
        } else {
            errorMessage = "securityParams is null";
        }
        ErrorLog.error(TAG, errorMessage);
        return result;
    }
}
