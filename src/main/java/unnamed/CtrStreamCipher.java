/*
 * Cipher with a 16-byte block size passed to BaseCipher, which supplies the key field. Decryption
 * wraps an input stream and encryption wraps an Encoder, each with CipherParams built from the
 * same key and a flag: false to decrypt, true to encrypt.
 */
package unnamed;

import java.io.InputStream;

public class CtrStreamCipher extends BaseCipher {
    public static final int BLOCK_SIZE = 16;

    public CtrStreamCipher() {
        super(BLOCK_SIZE);
    }

    @Override
    public Decoder createDecoder() {
        return new DecoderFactory(this, 6L);
    }

    @Override
    public InputStream decryptStream(InputStream inputStream, InputStreamSource inputStreamSource) {
        return new CipherInputStream(inputStream, new CipherParams(false, this.key));
    }

    @Override
    public Encoder encryptStream(Encoder encoder, InputStreamSource inputStreamSource) {
        return new CipherOutputStream(encoder, new CipherParams(true, this.key));
    }
}
