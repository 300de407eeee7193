// Stand-in for the Open Measurement SDK's entry point (an ad-measurement SDK, not served): it only
// records that the SDK was activated.
package unnamed;

import android.content.Context;

public final class k {

    private static boolean active;

    /** Activates the SDK. */
    public static void a(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        active = true;
    }

    /** Whether the SDK is active. */
    public static boolean b() {
        return active;
    }
}
