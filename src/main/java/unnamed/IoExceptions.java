/*
 * Throws an IOException whose message is the given text followed by the code number.
 */
package unnamed;

import java.io.IOException;

public final class IoExceptions {

  public static void throwIOException(String message, long code) throws IOException {
    throw new IOException(new StringBuilder(message).append(code).toString());
  }
}
