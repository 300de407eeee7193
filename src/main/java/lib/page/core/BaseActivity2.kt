package lib.page.core

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import lib.page.core.ad.OpenAdConfig
import lib.page.core.ad.nativead.AdDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException

/**
 * Base of the app's screens: each is on the EventBus from onCreate to onDestroy, reads the ad
 * settings and shows interstitial ads.
 */
open class BaseActivity2 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            EventBus.getDefault().register(this)
        } catch (e: EventBusException) {
            // a screen without @Subscribe methods receives nothing
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** The remote ad settings, or null when there are none. */
    open fun getOpenAdConfig(): OpenAdConfig? {
        val json = FirebaseRemoteConfig.getInstance().getString(OPEN_AD_CONFIG_KEY)
        if (json.isEmpty()) return null
        return Gson().fromJson(json, OpenAdConfig::class.java)
    }

    /** Shows the interstitial of this placement; the callback hears when it is closed or failed. */
    open fun showInterstitialAdInstant(callback: AdDialog.AdCallback, placement: String, count: Int = -1, extra: String = "") {
        AdDialog(this).show(placement, callback)
    }

    /** The store of the user's memo items. */
    fun getUserRepository(): unnamed.ContentRepository = unnamed.ContentRepository.getInstance(this)

    companion object {
        const val OPEN_AD_CONFIG_KEY = "open_ad_config"
    }
}
