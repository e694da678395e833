package event;

/**
 * Preference keys shared by the screens.
 */
public class AppConstants {
    /** Set once the deep-link install parameters have been fetched. */
    public static final String KEY_HAS_GET_INSTALL_PARAMS = "has_get_install_params";
}
