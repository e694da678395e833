/*
 * Constants for the backend: production and development base URLs, a request timeout in
 * milliseconds, and a color value.
 */
package unnamed;

/**
 * 接口配置
 */
public class ApiConfig {

    public ApiConfig() {
    }

    public static final String BASE_URL = "https://app.backend.example/";
    public static final String DEV_BASE_URL = "https://appdev.backend.example/";

    //接口 超时时间
    public static final int TIMEOUT_MS = 60000;

    public static final int COLOR_SCRIM = -1702967296;

}
