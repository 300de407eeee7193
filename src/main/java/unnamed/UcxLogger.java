/*
 * Writes messages to the Android log under the fixed tag "Ucx" at five levels. Each one-argument
 * form forwards to its two-argument form with a null throwable. Nothing gates output by build type
 * or flag, so every call reaches Log.
 */
package unnamed;

import android.util.Log;

public class UcxLogger {

    private static final String TAG = "Ucx";

    public static void debug(String message) {
        debug(message, null);
    }

    public static void debug(String message, Throwable t) {
        Log.d(TAG, message, t);
    }

    public static void error(String message) {
        error(message, null);
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void info(String message) {
        info(message, null);
    }

    public static void info(String message, Throwable t) {
        Log.i(TAG, message, t);
    }

    public static void verbose(String message) {
        verbose(message, null);
    }

    public static void verbose(String message, Throwable t) {
        Log.v(TAG, message, t);
    }

    public static void warn(String message) {
        warn(message, null);
    }

    public static void warn(String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}
