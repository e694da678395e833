package unnamed;

/**
 * Cipher service to encrypt/decrypt content with a password.
 */
public interface CipherService {

    /**
     * Encrypt the text with password
     */
    String encrypt(String text, String password);

    /**
     * decrypt the text with password
     */
    String decrypt(String cipherText, String password);
}
