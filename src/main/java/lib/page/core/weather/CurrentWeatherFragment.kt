/*
 * Fetches a weather JSON for one coordinate pair and fills the fragment's layout from it.
 * newInstance sets the mode through its arguments, and onViewCreated picks the first coordinates.
 * Every later LocationEvent or refresh tap goes through load, which reads the body on the IO
 * dispatcher and passes the parsed JSON to show. The binding lives only between onCreateView and
 * onDestroyView, as does the EventBus registration, so each async step checks it for null before
 * touching views.
 */
package lib.page.core.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import lib.page.core.R
import lib.page.core.databinding.FragmentWeatherBinding

import unnamed.AppLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.PrefStore

/**
 * Shows the weather of one place, read from the weather server (setting WEATHER_SERVER_URL).
 * Built with coordinates it shows that sample place with a "use my location" banner; built
 * without, it waits for the screen's location. A [LocationEvent] switches it to the real place.
 */
class CurrentWeatherFragment : Fragment() {

    /** Posted 3 s after the first location: hides the setting and location guides. */
    class GuideHideEvent

    companion object {
        const val WEATHER_SERVER_URL = "WEATHER_SERVER_URL"
        private const val ARG_LAT = "lat"
        private const val ARG_LON = "lon"

        @JvmStatic
        fun newInstance(): CurrentWeatherFragment = CurrentWeatherFragment()

        @JvmStatic
        fun newInstance(lat: Double, lon: Double): CurrentWeatherFragment = CurrentWeatherFragment().apply {
            arguments = Bundle().apply {
                putDouble(ARG_LAT, lat)
                putDouble(ARG_LON, lon)
            }
        }
    }

    /**
     * Null outside the view's lifetime; load and the event handlers check it because their work
     * can finish after onDestroyView.
     */
    private var binding: FragmentWeatherBinding? = null
    /**
     * True while the coordinates are the sample ones; decides whether refresh reloads them or asks
     * the screen for a fresh location.
     */
    private var sample = false
    private var lat = 0.0
    private var lon = 0.0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentWeatherBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.hourlyForecastList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        b.dailyForecastList.layoutManager = LinearLayoutManager(context)
        b.goCrrLocation.setOnClickListener { EventBus.getDefault().post(PermissionLocationEvent()) }
        b.refreshBtn.setOnClickListener {
            // In sample mode the same coordinates are fetched again; otherwise the request goes to
            // WeatherActivity, and this fragment reloads only when a LocationEvent reaches
            // onLocationEvent.
            if (sample) load() else (activity as? WeatherActivity)?.requestLocation()
        }
        // Paired with the unregister in onDestroyView, so each view lifetime registers once and
        // EventBus does not throw on a second registration when the view is recreated.
        EventBus.getDefault().register(this)

        val args = arguments
        if (args != null && args.containsKey(ARG_LAT)) {
            showSample(true)
            lat = args.getDouble(ARG_LAT)
            lon = args.getDouble(ARG_LON)
            load()
        } else {
            showSample(false)
            // The screen's location may have arrived before this view existed.
            val screen = activity as? WeatherActivity
            // A lat of -1.0 on the screen is read as no location yet; then nothing loads until a
            // LocationEvent arrives.
            if (screen != null && screen.lat != -1.0) {
                lat = screen.lat
                lon = screen.lon
                load()
            }
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        binding = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationEvent(event: LocationEvent) {
        // Any real location ends sample mode and hides the banner and guides, even if the fragment
        // was built with sample coordinates.
        showSample(false)
        lat = event.latitude
        lon = event.longitude
        load()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideHideEvent(event: GuideHideEvent) {
        binding?.locationGuide1?.visibility = View.GONE
        binding?.guidePointer?.visibility = View.GONE
    }

    private fun showSample(show: Boolean) {
        // Set before the binding check so the mode is kept even when no view exists.
        sample = show
        val b = binding ?: return
        val visibility = if (show) View.VISIBLE else View.GONE
        b.sampleLocationLayout.visibility = visibility
        b.locationGuide1.visibility = visibility
        b.guidePointer.visibility = visibility
    }

    private fun load() {
        // With no stored server address the string resource is the default; a null result stops
        // the load with nothing shown.
        val base = PrefStore.get(WEATHER_SERVER_URL, getString(R.string.weather_server_url)) ?: return
        // Locale.US keeps a dot as the decimal separator, and trimEnd avoids a double slash; for
        // example, a base ending in a slash with lat 37.5 and lon 127.0 gives base +
        // /weather?lat=37.500000&lon=127.000000.
        val url = String.format(Locale.US, "%s/weather?lat=%.6f&lon=%.6f", base.trimEnd('/'), lat, lon)
        // The view lifecycle scope cancels the request when the view is destroyed, so a slow
        // response does not outlive it.
        viewLifecycleOwner.lifecycleScope.launch {
            val body = withContext(Dispatchers.IO) {
                try {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    connection.connectTimeout = 10_000
                    connection.readTimeout = 10_000
                    try {
                        // Any status but 200 counts as a failure, like a thrown exception, and
                        // both yield null.
                        if (connection.responseCode == HttpURLConnection.HTTP_OK) connection.inputStream.bufferedReader().use { it.readText() } else null
                    } finally {
                        connection.disconnect()
                    }
                } catch (e: Exception) {
                    AppLog.error("DEVLOG_WEATHER", "weather request failed: $e")
                    null
                }
            }
            // The view may have been destroyed while the request ran.
            val b = binding ?: return@launch
            if (body == null) {
                b.updateDate.text = getString(R.string.weather_load_failed)
                return@launch
            }
            show(b, JSONObject(body))
        }
    }

    private fun show(b: FragmentWeatherBinding, json: JSONObject) {
        // Any nonzero stored value means Celsius; 1 is the default.
        val celsius = PrefStore.get("WEATHER_USER_SETTING_IS_CELSIUS", 1) != 0
        val current = json.getJSONObject("current")
        val yesterday = json.getJSONObject("yesterday")
        val daily = json.getJSONArray("daily")
        // Index 0 of daily is taken as today, so the body must hold at least one daily entry or
        // getJSONObject throws.
        val today = daily.getJSONObject(0)
        val hourFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

        // The server times are in seconds and Date takes milliseconds, hence the factor 1000.
        b.updateDate.text = getString(R.string.weather_updated, hourFormat.format(Date(json.getLong("time") * 1000)))
        val code = current.getString("code")
        b.weatherDesc.text = getString(descRes(code))
        b.weatherImage.setImageResource(iconRes(code))
        b.crrTemp.text = degrees(current.getDouble("temp"), celsius)
        b.maxTemp.text = getString(R.string.weather_max, degrees(today.getDouble("max"), celsius))
        b.minTemp.text = getString(R.string.weather_min, degrees(today.getDouble("min"), celsius))
        b.feelLikeTemp.text = getString(R.string.weather_feels_like, degrees(current.getDouble("feels_like"), celsius))
        // Both values are rounded in the display unit before subtracting, so the text matches the
        // shown degrees: 21.4 and 18.6 °C give 21 − 19 = 2, shown as warmer by 2°.
        val diff = convert(current.getDouble("temp"), celsius) - convert(json.getDouble("yesterday_temp"), celsius)
        b.compareYesterday.text = when {
            diff > 0 -> getString(R.string.weather_warmer, "$diff°")
            // The sign is dropped so the colder text carries a positive number.
            diff < 0 -> getString(R.string.weather_colder, "${-diff}°")
            else -> getString(R.string.weather_same)
        }

        // Grade bounds are inclusive: a pm10 of 80 is moderate, 81 is bad, and anything over 150
        // is very bad; pm25 uses 15, 35 and 75.
        showDust(b.pm10Value, b.pm10Type, current.getInt("pm10"), intArrayOf(30, 80, 150))
        showDust(b.pm25Value, b.pm25Type, current.getInt("pm25"), intArrayOf(15, 35, 75))

        b.humidityValue.text = getString(R.string.weather_humidity, current.getInt("humidity"))
        b.atmValue.text = getString(R.string.weather_pressure, current.getInt("pressure"))
        b.rainPopValue.text = getString(R.string.weather_rain_pop, current.getInt("pop"))
        b.aofValue.text = getString(R.string.weather_precipitation, String.format(Locale.getDefault(), "%.1f", current.getDouble("precipitation")))
        val directions = arrayOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")
        // Adding 22 centres each 45° sector on its direction before dividing: 350° gives 372 % 360
        // = 12, index 0, N; 100° gives 122 / 45 = 2, E.
        b.windPos.text = directions[((current.getInt("wind_deg") + 22) % 360) / 45]
        val speed = current.getDouble("wind_speed")
        // Fahrenheit mode also switches the speed to mph: 5 m/s × 2.23694 shows 11.2.
        b.windvalue.text = String.format(Locale.getDefault(), "%.1f", if (celsius) speed else speed * 2.23694)
        b.typeSpeed.text = getString(if (celsius) R.string.weather_speed_ms else R.string.weather_speed_mph)

        // clock shows - when the key is null or absent, so a missing sunrise does not throw.
        b.sunriseText.text = getString(R.string.weather_sunrise, clock(current, "sunrise", hourFormat))
        b.sunsetText.text = getString(R.string.weather_sunset, clock(current, "sunset", hourFormat))

        b.dayField.text = getString(R.string.weather_yesterday)
        b.minTempField.text = degrees(yesterday.getDouble("min"), celsius)
        b.maxTempField.text = degrees(yesterday.getDouble("max"), celsius)

        val hourly = json.getJSONArray("hourly")
        // A new adapter is built on every show, replacing the previous rows instead of updating
        // them.
        b.hourlyForecastList.adapter = ForecastAdapter((0 until hourly.length()).map { i ->
            val hour = hourly.getJSONObject(i)
            Forecast(hourFormat.format(Date(hour.getLong("time") * 1000)), iconRes(hour.getString("code")), degrees(hour.getDouble("temp"), celsius))
        })
        val dayFormat = SimpleDateFormat("EEE", Locale.getDefault())
        b.dailyForecastList.adapter = ForecastAdapter((0 until daily.length()).map { i ->
            val day = daily.getJSONObject(i)
            Forecast(dayFormat.format(Date(day.getLong("time") * 1000)), iconRes(day.getString("code")),
                degrees(day.getDouble("min"), celsius) + " / " + degrees(day.getDouble("max"), celsius))
        })
    }

    private fun convert(celsiusValue: Double, celsius: Boolean): Int =
        (if (celsius) celsiusValue else celsiusValue * 9 / 5 + 32).roundToInt()

    private fun degrees(celsiusValue: Double, celsius: Boolean): String = "${convert(celsiusValue, celsius)}°"

    private fun clock(json: JSONObject, key: String, format: SimpleDateFormat): String =
        if (json.isNull(key)) "-" else format.format(Date(json.getLong(key) * 1000))

    /** Shows a dust value and its grade; limits holds the upper bounds of good, moderate and bad. */
    private fun showDust(value: TextView, grade: TextView, amount: Int, limits: IntArray) {
        value.text = getString(R.string.weather_pm_value, amount)
        // Checks run from the lowest bound up, so the first bound the amount does not exceed sets
        // the grade.
        grade.setText(when {
            amount <= limits[0] -> R.string.weather_air_good
            amount <= limits[1] -> R.string.weather_air_moderate
            amount <= limits[2] -> R.string.weather_air_bad
            else -> R.string.weather_air_very_bad
        })
    }

    /**
     * Unknown codes fall back to clouds, in both the text and the icon below.
     */
    private fun descRes(code: String) = when (code) {
        "clear" -> R.string.weather_clear
        "rain" -> R.string.weather_rain
        "snow" -> R.string.weather_snow
        else -> R.string.weather_clouds
    }

    private fun iconRes(code: String) = when (code) {
        "clear" -> R.drawable.weather_icon_clear
        "rain" -> R.drawable.weather_icon_rain
        "snow" -> R.drawable.weather_icon_snow
        else -> R.drawable.weather_icon_clouds
    }

    private class Forecast(val label: String, val icon: Int, val temp: String)

    private class ForecastHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.forecast_label)
        val icon: ImageView = view.findViewById(R.id.forecast_icon)
        val temp: TextView = view.findViewById(R.id.forecast_temp)
    }

    /**
     * Holds a fixed list; rows never change after construction.
     */
    private class ForecastAdapter(private val items: List<Forecast>) : RecyclerView.Adapter<ForecastHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ForecastHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_weather_forecast, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ForecastHolder, position: Int) {
            val item = items[position]
            holder.label.text = item.label
            holder.icon.setImageResource(item.icon)
            holder.temp.text = item.temp
        }
    }
}
