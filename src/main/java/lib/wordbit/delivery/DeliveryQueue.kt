/*
 * Picks at most one due delivery each time showNext runs. It reads a JSON config from Firebase
 * Remote Config and chooses one of two comma-separated queues, depending on whether any memo
 * delivery is switched on. It walks the names in order and stops at the first one that is due: it
 * then starts an activity, shows the review dialog, or posts an EventBus event. Report, review and
 * both match entries fire at most once per calendar day through firstToday, which stores the date
 * before anything is shown.
 */
package lib.wordbit.delivery

import android.content.Intent
import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import lib.page.core.weather.DialogWeatherSettingCore
import lib.page.core.weather.WeatherActivity
import lib.wordbit.delivery.matching.MatchingGameActivity
import lib.wordbit.learnstatistics.LearnStatisticsActivity
import lib.wordbit.popup.ReviewDialog
import lib.wordbit.userdelivery.MyMemoDeliverySettingActivity
import lib.wordbit.userdelivery.UserDeliveryActivity
import org.greenrobot.eventbus.EventBus
import unnamed.ColorPalette
import unnamed.DeliveryConfig
import unnamed.FavoriteStore
import unnamed.LearnSettings
import unnamed.MessageEvent
import unnamed.PrefStore

/**
 * The delivery queue that DeliveryConfig names. The launcher runs it on each resume, which stands
 * for the user turning to the phone: it shows the first due delivery, so each delivery's finish
 * brings the next.
 */
object DeliveryQueue {
    /**
     * Remote Config key whose string value is the JSON parsed into DeliveryConfig.
     */
    const val DELIVERY_CONFIG_KEY = "delivery_config"

    /** Each memo type in order, whether its delivery is on, and its saved next delivery time. */
    private fun memos() = MyMemoDeliverySettingActivity.run {
        listOf(
            Triple("goal", PrefStore.get(getGoalDefaultBooleanKey(), getGoalDefaultBoolean()), PrefStore.get(getGoalDeliveryKey(), Long.MAX_VALUE)),
            Triple("todo", PrefStore.get(getTodoDefaultBooleanKey(), getTodoDefaultBoolean()), PrefStore.get(getTodoDeliveryKey(), Long.MAX_VALUE)),
            Triple("wish", PrefStore.get(getWishDefaultBooleanKey(), getWishDefaultBoolean()), PrefStore.get(getWishDeliveryKey(), Long.MAX_VALUE))
        )
    }

    /** True the first time on a day for this key, whose stored date then becomes today. */
    private fun firstToday(key: String): Boolean {
        // The device's current day as a yyyyMMdd string. Comparing by plain string equality means
        // a second call on the same day returns false.
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        // An unset key returns null, which never equals today, so the first call for a key returns
        // true.
        if (PrefStore.get(key, null) == today) return false
        PrefStore.set(key, today)
        return true
    }

    @JvmStatic fun showNext(activity: FragmentActivity) {
        val json = FirebaseRemoteConfig.getInstance().getString(DELIVERY_CONFIG_KEY)
        // Gson returns null for an empty string, for example when the key has no remote value. In
        // that case the defaults of a new DeliveryConfig are used.
        val config = Gson().fromJson(json, DeliveryConfig::class.java) ?: DeliveryConfig()
        // Only an explicit false switches the whole queue off.
        if (config.deliveryQueueEnable == false) return
        val now = System.currentTimeMillis()
        val memos = memos()
        // lazy, so the matching history is read only if a match entry is reached, and then at most
        // once per call.
        val hasHistory by lazy { LearnSettings.matchingHistory().isNotEmpty() }
        val queue = if (memos.any { it.second }) config.deliveryConfigureWithMemo else config.deliveryGroupQueue
        // Names are tried left to right. With "showDailyReport,showMatchGame", a report already
        // shown today lets the match game be tried next.
        for (name in queue.split(",")) {
            val intent = when (name) {
                "showDailyDelivery" -> if (PrefStore.get(DialogWeatherSettingCore.WEATHER_DELIVERY_ARRIVE_TIME, Long.MAX_VALUE) > now) null
                    else Intent(activity, WeatherActivity::class.java)
                        .putExtra("bg_color", Color.parseColor("#323232"))
                        .putExtra("btn_bg_res", ColorPalette.getButtonBackgroundRes())
                        .putExtra("theme_color", ColorPalette.getThemeColor())
                        .putExtra("checkbox_res", ColorPalette.getCheckboxRes())
                        .putExtra("isDelivery", true)
                "showMyMemoDelivery" -> memos.firstOrNull { it.second && it.third <= now }?.let {
                    // Opens the first memo type that is switched on and whose saved time has
                    // passed.
                    Intent(activity, UserDeliveryActivity::class.java).putExtra("type", it.first).putExtra("isDelivery", true)
                }
                "showDailyReport" -> if (PrefStore.get("KEY_LEAREND_UNTILL", 0) > 0 && firstToday("DELIVERY_REPORT_DATE"))
                    // firstToday runs only when the learned count is above zero, so the day is not
                    // used up while nothing has been learned.
                    Intent(activity, LearnStatisticsActivity::class.java) else null
                "showDailyReview" -> {
                    // Any item at level 2 or level 1, or any favorite, is enough to offer the
                    // review.
                    val hasRow = FavoriteStore.idsByLevel(2).isNotEmpty() || FavoriteStore.idsByLevel(1).isNotEmpty() || FavoriteStore.favoriteIds().isNotEmpty()
                    // Returning here ends showNext after showing the dialog, so no later name in
                    // the queue is tried.
                    if (hasRow && firstToday("DELIVERY_REVIEW_DATE")) return ReviewDialog().show(activity.supportFragmentManager, "review")
                    null
                }
                "showMatchGame" -> if (hasHistory && firstToday("DELIVERY_MATCH_DATE"))
                    Intent(activity, MatchingGameActivity::class.java) else null
                "showPreviewMatchGame" -> {
                    // Posts the event instead of starting an activity, and ends the walk in the
                    // same way as the review dialog.
                    if (hasHistory && firstToday("DELIVERY_PREVIEW_MATCH_DATE")) return EventBus.getDefault().post(MessageEvent("prev_match"))
                    null
                }
                else -> null
            }
            // Starts the first due activity and returns, so each call delivers at most one thing.
            if (intent != null) return activity.startActivity(intent)
        }
    }
}
