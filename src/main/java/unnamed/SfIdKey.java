/*
 * NamedTag subclass whose constructor always passes the string "sfID" to its parent.
 */
package unnamed;

public class SfIdKey extends NamedTag {
   public SfIdKey() {
      super("sfID");
   }
}
