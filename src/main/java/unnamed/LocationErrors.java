/*
 * Never returns normally: it always throws LocationServiceException carrying the code, with the id
 * followed by the message.
 */
package unnamed;

import com.huawei.location.lite.common.exception.LocationServiceException;

public final class LocationErrors {
    public static void throwLocationError(Object id, Object message, int code) {
        // String concatenation turns a null id or message into "null".
        String errorMessage = id + "" + message;
        throw new LocationServiceException(code, errorMessage);
    }
}
