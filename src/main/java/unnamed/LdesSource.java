/*
 * A BaseSetting that passes the fixed string "ldes" to its parent constructor.
 */
package unnamed;

public class LdesSource extends BaseSetting{

    public LdesSource() {
        super("ldes");
    }
}
