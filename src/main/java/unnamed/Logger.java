/*
 * Both methods write under the one TAG, so all of these messages can be filtered together.
 */
package unnamed;

import android.util.Log;

/**
 * Writes the helpers' messages to the Android log.
 */
public final class Logger {
    static final String TAG = "unnamed";

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
