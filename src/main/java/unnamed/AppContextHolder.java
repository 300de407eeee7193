package unnamed;

import android.content.Context;

/**
 * Holds the application context, set once by the application class.
 */
public class AppContextHolder {

    private static Context context;

    public static void set(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context getContext() {
        return context;
    }
}
