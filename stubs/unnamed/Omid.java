// Stand-in for the Open Measurement SDK's entry point (an ad-measurement SDK, not served): it only
// records that the SDK was activated.
package unnamed;

import android.content.Context;

public final class Omid {

    private static boolean active;

    /** Activates the SDK. */
    public static void activate(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        active = true;
    }

    /** Whether the SDK is active. */
    public static boolean isActive() {
        return active;
    }
}
