/*
 * Setting box that only passes its fixed type string to BaseSetting.
 */
package unnamed;

public class TvShowBox extends BaseSetting {

    public TvShowBox() {
        super("tvsh");
    }
}
