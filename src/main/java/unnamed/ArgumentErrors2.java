package unnamed;

public final class ArgumentErrors2 {
   public static void throwIllegalArgument(String message, Object expected, Object actual, Object count, Object index) {
      // Always throws. The four values are appended with no separators between them.
      throw new IllegalArgumentException(message + expected + actual + count + index);
   }
}
