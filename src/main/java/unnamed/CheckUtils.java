/*
 * Static guards that check a value is non-null or that the caller runs on the Android main thread,
 * and either throw or log and return false. Both build their message through format, which falls
 * back to the raw template when formatting fails.
 */
package unnamed;

import android.os.Looper;

import java.util.IllegalFormatException;

public final class CheckUtils {
    
    public static String format(String template, Object... args) {
        // String.valueOf turns a null template into the text "null", so String.format never
        // receives null.
        String cleanTemplate = String.valueOf(template);
        try {
            return String.format(cleanTemplate, args);
        } catch (IllegalFormatException e) {
            UcxLogger.error("preconditions had a format exception: " + e.getMessage());
            // When the template does not fit the arguments, the raw template is returned
            // unformatted instead of throwing.
            return cleanTemplate;
        }
    }
    
    public static void checkNotNull(Object value, String key) {
        // The empty string is passed only as an argument; String.format ignores arguments the
        // template does not use.
        checkNotNullOrLog(value, true, key, "");
    }
    
    public static void checkMainThread(String key) {
        checkMainThreadOrLog(true, key, "");
    }
    
    public static boolean checkNotNullOrLog(Object value, boolean throwException, String key, Object... args) {
        if (value == null) {
            String message = format(key, args);
            if (throwException) {
                throw new NullPointerException(message);
            } else {
                UcxLogger.error(message);
                return false;
            }
        }
        return true;
    }
    
    public static boolean checkMainThreadOrLog(boolean throwException, String key, Object... args) {
        // On a thread with no Looper, myLooper returns null, which never equals the main looper,
        // so the check fails.
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            return true;
        } else {
            String message = format(key, args);
            if (throwException) {
                throw new IllegalStateException(message);
            } else {
                UcxLogger.error(message);
                return false;
            }
        }
    }
}
