/*
 * Sends debug, warning and error messages to Android's log under one fixed tag, with the
 * instance's prefix and a colon in front of each message.
 */
package unnamed;

import android.util.Log;

public class IsoParserLogger extends AbstractLogger {
    public static final String TAG = "isoparser";
    public String tagPrefix;

    public IsoParserLogger(String tagPrefix) {
        this.tagPrefix = tagPrefix;
    }


    @Override
    public void debug(String message) {
        // For example, prefix "Box" with message "read" logs "Box:read".
        Log.d(TAG, tagPrefix + ":" + message);
    }


    @Override
    public void error(String message) {
        Log.e(TAG, tagPrefix + ":" + message);
    }


    @Override
    public void warn(String message) {
        Log.w(TAG, tagPrefix + ":" + message);
    }
}
