package lib.page.core.weather

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import java.util.Locale

import unnamed.AppLog
import org.greenrobot.eventbus.EventBus

object LocationUtils {

    private val PROVIDERS = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)

    /**
     * Posts a [LocationEvent] with the newest last known location, or with the first fix of a
     * one-time request when there is none. Without location permission nothing is posted.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getLocation(activity: Activity) {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        try {
            val last = PROVIDERS.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
            if (last != null) {
                post(last)
                return
            }
            val provider = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
                .firstOrNull { manager.isProviderEnabled(it) } ?: return
            manager.requestLocationUpdates(provider, 0L, 0f, object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    manager.removeUpdates(this)
                    post(location)
                }
            }, Looper.getMainLooper())
        } catch (e: SecurityException) {
            AppLog.error("DEVLOG_WEATHER", "no location permission")
        }
    }

    private fun post(location: Location) {
        EventBus.getDefault().post(LocationEvent(location.latitude, location.longitude))
    }

    /** The locale of the app's configuration, for the geocoder's address texts. */
    @JvmStatic
    fun getLocale(context: Context): Locale {
        val config = context.resources.configuration
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) config.locales[0] else @Suppress("DEPRECATION") config.locale
    }

    /** 1 (Celsius) by default, 0 (Fahrenheit) in the countries that measure in Fahrenheit. */
    @JvmStatic
    fun getTempType(): Int {
        return if (Locale.getDefault().country in FAHRENHEIT_COUNTRIES) 0 else 1
    }

    private val FAHRENHEIT_COUNTRIES = setOf("US", "LR", "MM", "BS", "BZ", "KY", "PW", "FM", "MH")
}
