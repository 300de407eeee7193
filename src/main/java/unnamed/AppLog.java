/*
 * Sends messages to Android's log, prefixing each with the caller's file, method and line read
 * from the current stack. Debug and warn output passes only when isLoggable() holds, while info
 * and error always log. The one-argument forms use the fixed tag "PAGE_APP", and the two-argument
 * forms use the caller's tag.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

/**
 * Log string wrapper including position in code
 */
public class AppLog {

    /**
     * With the default "release", isLoggable() is false, so debug and warn stay silent until this
     * is set to "debug".
     */
    public static String buildType = "release";


    public static boolean debugEnabled = true;

    /**
     * Builds a prefix such as "CLOG [Main.java > onCreate > # 42] " in front of the text; if
     * reading the stack throws, the text comes back bare.
     */
    public static String formatForTextView(String text) {
        try {
            // Index 4 relies on exactly one AppLog method sitting between the caller and this one.
            // Any other call depth reports the wrong frame.
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
            String fileName = stackTraceElement.getFileName();
            String methodName = stackTraceElement.getMethodName();
            int lineNum = stackTraceElement.getLineNumber();

            String formattedText = "CLOG [" + fileName + " > " + methodName + " > # " + lineNum + "] " + text;
            return (formattedText);
        } catch (Exception e) {
            e.printStackTrace();
            return text;
        }
    }

    public static void debug(String message) {
        if (isLoggable()) {
            if (message != null) {
                Log.d("PAGE_APP", formatForTextView(message));
            }
        }
    }

    public static void info(String message) {
        if (message != null) {
            Log.i("PAGE_APP", formatForTextView(message));
        }
    }

    public static void error(String message) {
        if (message != null) {
            Log.e("PAGE_APP", formatForTextView(message));
        }
    }

    /**
     * Logs only the exception's message, with no stack trace and no caller prefix.
     */
    public static void error(Throwable ex) {
        if (ex != null) {
            Log.e("PAGE_APP", " exception : " + ex.getMessage());
        }
    }

    public static void debug(String tag, String message) {
        if (isLoggable()) {
            // Messages under the shared "PAGE_APP" tag are dropped here, so this form logs only
            // for other tags.
            if (message != null && !tag.equals("PAGE_APP")) {
                Log.d(tag, formatForTextView(message));
            }
        }
    }

    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static void info(String tag, String message) {
        if (message != null) {
            Log.i(tag, formatForTextView(message));
        }
    }

    public static void error(String tag, String message) {
        if (message != null) {
            Log.e(tag, formatForTextView(message));
        }
    }

    public static void warn(String tag, String message) {
        if (isLoggable()) {
            if (message != null) {
                Log.w(tag, formatForTextView(message));
            }
        }
    }

    public static void warn(String message) {
        if (isLoggable()) {
            if (message != null) {
                Log.w("PAGE_APP", formatForTextView(message));
            }
        }
    }

    public static boolean isLoggable() {
        return TextUtils.equals(buildType, "debug") && debugEnabled;
    }
}
