/*
 * A NamedTag whose name is always the literal "tvsn".
 */
package unnamed;

public class TvsnConfig extends NamedTag {

    public TvsnConfig() {
        super("tvsn");
    }
}
