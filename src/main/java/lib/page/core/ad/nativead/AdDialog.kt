package lib.page.core.ad.nativead

import android.app.Activity
import unnamed.AppLog

/**
 * Stand-in for the interstitial ad dialog. There is no ad network here, so it never has an ad to
 * show and reports that to the callback at once.
 */
class AdDialog(private val activity: Activity) {

    interface AdCallback {
        fun onDismiss()
        fun onFail()
    }

    fun show(placement: String, callback: AdCallback) {
        AppLog.info("AdDialog", "no interstitial ad for $placement")
        callback.onFail()
    }
}
