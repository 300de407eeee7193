package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Stored state of the ad icon on the action bars: the impression counter, the days the notice
 * text is shown, the most a day refills, the day of the last refill and the icon's link.
 */
object PreferenceUtils {

    private const val COUNT = "AD_COUPANG_COUNT"
    private const val DAY = "AD_COUPANG_DAY"
    private const val WANT_DAY = "AD_COUPANG_WANT_DAY"
    private const val MAX_COUNT = "AD_COUPANG_MAX_COUNT"
    private const val LAST_DAY = "AD_COUPANG_LAST_DAY"
    private const val FIRST_SHOWN_DAY = "AD_COUPANG_FIRST_SHOWN_DAY"
    private const val ICON_URL = "AD_COUPANG_ICON_URL"

    private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date())

    @JvmStatic fun showFirstAdCoupang(): Int = PrefStore.get(COUNT, 0)

    @JvmStatic fun addFirstAdCoupangCount() = PrefStore.set(COUNT, showFirstAdCoupang() + 1)

    /** Refills the counter and marks today as the day of the last refill. */
    @JvmStatic fun refreshFirstAdCoupang(maxCount: Int) {
        PrefStore.set(COUNT, maxCount)
        PrefStore.set(LAST_DAY, today())
    }

    @JvmStatic fun getAdCoupangDay(): Int = PrefStore.get(DAY, 0)

    /** A new number of days starts the notice period again. */
    @JvmStatic fun setAdCoupangDay(day: Int) {
        PrefStore.set(DAY, day)
        PrefStore.remove(FIRST_SHOWN_DAY)
    }

    @JvmStatic fun setAdCoupangWantDay(day: Int) = PrefStore.set(WANT_DAY, day)

    @JvmStatic fun setAdCoupangMaxCount(count: Int) = PrefStore.set(MAX_COUNT, count)

    /** yyyyMMdd of the last refill, "0" before the first. */
    @JvmStatic fun getLastDay(): String = PrefStore.get(LAST_DAY, "0") ?: "0"

    /** The notice text shows on the first getAdCoupangDay() days after it first showed. */
    @JvmStatic fun showAdCoupang(): Boolean {
        val today = today()
        var first = PrefStore.get(FIRST_SHOWN_DAY, null as String?)
        if (first == null) {
            first = today
            PrefStore.set(FIRST_SHOWN_DAY, first)
        }
        val format = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        val days = ((format.parse(today)!!.time - format.parse(first)!!.time) / 86_400_000L).toInt()
        return days < getAdCoupangDay()
    }

    @JvmStatic fun setIconUrl(url: String) = PrefStore.set(ICON_URL, url)

    @JvmStatic fun getIconUrl(): String = PrefStore.get(ICON_URL, "") ?: ""

    /** Forgets the stored ad state. */
    @JvmStatic fun resetAdCoupang() {
        for (key in arrayOf(COUNT, DAY, WANT_DAY, MAX_COUNT, LAST_DAY, FIRST_SHOWN_DAY, ICON_URL)) PrefStore.remove(key)
    }
}
