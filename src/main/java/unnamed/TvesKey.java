/*
 * NamedTag subclass whose constructor always passes the string "tves" to its parent.
 */
package unnamed;

public class TvesKey extends NamedTag {
   public TvesKey() {
      super("tves");
   }
}
