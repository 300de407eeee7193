package lib.page.core.weather

import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import java.util.Calendar
import java.util.Locale

import lib.page.core.R

import unnamed.PrefStore

/**
 * Lets the user pick the daily weather delivery time, one full hour of the day. OK saves it as
 * "HH:mm" under [WEATHER_DELIVERY_INTERVAL_TIME], sets the next arrive time, and hands the time to
 * the listener of [setOnTimeChangedToWeather].
 */
class DialogWeatherSettingCore(activity: Activity) : Dialog(activity) {

    companion object {
        const val WEATHER_DELIVERY_INTERVAL_TIME = "WEATHER_DELIVERY_INTERVAL_TIME"
        const val WEATHER_DELIVERY_ARRIVE_TIME = "WEATHER_DELIVERY_ARRIVE_TIME"
    }

    private var themeColor = -1
    private var checkboxRes = -1
    private var onTimeChanged: ((String) -> Unit)? = null

    fun setThemeColor(color: Int) {
        themeColor = color
    }

    fun setCheckboxRes(res: Int) {
        checkboxRes = res
    }

    fun setOnTimeChangedToWeather(listener: (String) -> Unit) {
        onTimeChanged = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.weather_delivery_title)
        setContentView(R.layout.dialog_weather_setting)

        val current = PrefStore.get(WEATHER_DELIVERY_INTERVAL_TIME, PrefStore.get("DEFAULT_WEATHER_TIME", "09:00"))
        val list = findViewById<LinearLayout>(R.id.weather_time_list)
        val boxes = (0..23).map { hour ->
            CheckBox(context).apply {
                text = String.format(Locale.US, "%02d:00", hour)
                isChecked = text.toString() == current
                if (checkboxRes != -1) {
                    setButtonDrawable(checkboxRes)
                }
                list.addView(this)
            }
        }
        // One time at a time: checking a box clears the others.
        boxes.forEach { box ->
            box.setOnClickListener {
                boxes.forEach { it.isChecked = it === box }
            }
        }

        val ok = findViewById<Button>(R.id.btn_weather_setting_ok)
        if (themeColor != -1) {
            ok.backgroundTintList = ColorStateList.valueOf(themeColor)
        }
        ok.setOnClickListener {
            val picked = boxes.firstOrNull { it.isChecked }?.text?.toString()
            if (picked != null) {
                PrefStore.set(WEATHER_DELIVERY_INTERVAL_TIME, picked)
                PrefStore.set(WEATHER_DELIVERY_ARRIVE_TIME, nextArriveTime(picked))
                onTimeChanged?.invoke(picked)
            }
            dismiss()
        }
        findViewById<Button>(R.id.btn_weather_setting_cancel).setOnClickListener { dismiss() }
    }

    /** Epoch millis of the next time the clock shows [time] ("HH:mm"): today, or tomorrow once it has passed. */
    private fun nextArriveTime(time: String): Long {
        val (hour, minute) = time.split(":").map { it.toInt() }
        val now = Calendar.getInstance()
        val arrive = (now.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        if (!arrive.after(now)) {
            arrive.add(Calendar.DAY_OF_MONTH, 1)
        }
        return arrive.timeInMillis
    }
}
