/*
 * Holds one stream at a time: open() closes the previous one before storing a new stream from
 * createStream().
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public abstract class AbstractInputStreamSource implements InputStreamSource2 {
    public InputStream stream;

    public abstract InputStream createStream() throws IOException;

    @Override
    public InputStream open() throws IOException {
        close();
        return stream = createStream();
    }

    @Override
    public void close() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            } finally {
                // Cleared even if close fails, so close() can be called again safely.
                stream = null;
            }
        }
    }
}
