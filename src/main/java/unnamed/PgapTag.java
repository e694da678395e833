/*
 * A StringKey fixed to the name "pgap", created with no arguments.
 */
package unnamed;

public class PgapTag extends StringKey {
    public PgapTag() {
        super("pgap");
    }
}
