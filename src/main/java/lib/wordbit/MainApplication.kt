package lib.wordbit

import android.app.Application
import unnamed.ActivityTracker
import unnamed.AppContextHolder

/**
 * The application: sets the context holder and tracks the activities.
 */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContextHolder.set(this)
        ActivityTracker.register(this)
    }
}
