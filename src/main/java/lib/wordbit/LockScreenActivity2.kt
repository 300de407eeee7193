package lib.wordbit

import android.os.Bundle
import lib.page.core.BaseActivity2

/**
 * Base of the delivery screens, which may show over the lock screen.
 */
open class LockScreenActivity2 : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowWhenLocked(true)
    }
}
