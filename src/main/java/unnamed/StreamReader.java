/*
 * A class whose only member is a constructor taking a buffer size and an InputStream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class StreamReader {

    public StreamReader(int bufferSize, InputStream inputStream) throws IOException {
    }
}
