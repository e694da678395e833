/*
 * Throws an AssertionError carrying the given message whenever fail is called.
 */
package unnamed;

public final class Assertions2 {
  public static void fail(Object message) {
    throw new AssertionError(message);
  }
}
