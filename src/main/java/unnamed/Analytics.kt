package unnamed

import android.util.Log

/**
 * Stand-in for the analytics service, which is not available here: each event goes to the log.
 */
object Analytics {
    @JvmStatic fun logEvent(name: String) {
        Log.i("Analytics", name)
    }
}
