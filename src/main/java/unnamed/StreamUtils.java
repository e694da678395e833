/*
 * Copies bytes or chars from a source to a sink in fixed-size chunks and returns the count, and
 * builds byte arrays or strings from an input stream on top of those copies. The copy methods read
 * until end of stream and close neither side.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class StreamUtils {
    public static final int BUFFER_SIZE = 4096;

    public static long copyStream(InputStream istream, OutputStream ostream) throws IOException {
        return copyStreamWithBuffer(istream, ostream, new byte[BUFFER_SIZE]);
    }

    /**
     * The buffer must be non-empty: with a zero-length buffer, read returns 0 each time and the
     * loop never ends. The total is a long, so sources larger than 2 GB are counted without
     * overflow; an empty source returns 0.
     */
    public static long copyStreamWithBuffer(InputStream istream, OutputStream ostream, byte[] buffer) throws IOException {
        long countBytes = 0;
        int bytesRead = istream.read(buffer);
        while (-1 != bytesRead) {
            ostream.write(buffer, 0, bytesRead);
            countBytes += bytesRead;
            bytesRead = istream.read(buffer);
        }
        return countBytes;
    }

    public static long copyChars(Reader reader, Writer writer) throws IOException {
        return copyCharsWithBuffer(reader, writer, new char[BUFFER_SIZE]);
    }

    public static long copyCharsWithBuffer(Reader reader, Writer writer, char[] buffer) throws IOException {
        long countChars = 0;
        int charsRead = reader.read(buffer);
        while (-1 != charsRead) {
            writer.write(buffer, 0, charsRead);
            countChars += charsRead;
            charsRead = reader.read(buffer);
        }
        return countChars;
    }

    /**
     * Leaves istream open; only the in-memory stream is closed.
     */
    public static byte[] readBytes(InputStream istream) throws IOException {
        try (ByteArrayOutputStream byteStream = new ByteArrayOutputStream()) {
            copyStream(istream, byteStream);
            return byteStream.toByteArray();
        }
    }

    /**
     * Closing the reader at the end also closes istream. charsetName names a charset such as
     * "UTF-8", and an unknown name throws UnsupportedEncodingException.
     */
    public static String readString(InputStream istream, String charsetName) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(istream, charsetName);
             StringWriter writer = new StringWriter()) {
            copyChars(reader, writer);
            return writer.toString();
        }
    }
}
