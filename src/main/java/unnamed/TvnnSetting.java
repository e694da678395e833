/*
 * Setting subclass whose only behaviour is passing the string "tvnn" to the BaseSetting
 * constructor.
 */
package unnamed;

public class TvnnSetting extends BaseSetting {
    public TvnnSetting() {
        super("tvnn");
    }
}
