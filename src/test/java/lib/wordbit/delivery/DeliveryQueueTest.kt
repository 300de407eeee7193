/*
 * Checks the launcher's delivery queue: on setup or resume, MainActivity starts one due delivery
 * screen, and the next comes only after that one is done and the launcher resumes again. Tests
 * mark deliveries as due by storing a time a minute in the past through PrefStore. They build the
 * launcher through a kept controller and pop each started intent off the Robolectric shadow. One
 * test switches the whole queue off with a remote-config JSON file named by a system property,
 * which tearDown clears.
 */
package lib.wordbit.delivery

import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import lib.page.core.weather.DialogWeatherSettingCore
import lib.page.core.weather.WeatherActivity
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.delivery.matching.MatchingGameActivity
import lib.wordbit.learnstatistics.LearnStatisticsActivity
import lib.wordbit.popup.ReviewDialog
import lib.wordbit.userdelivery.MyMemoDeliverySettingActivity
import lib.wordbit.userdelivery.UserDeliveryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.ItemRepository
import unnamed.PrefStore

@RunWith(RobolectricTestRunner::class)
class DeliveryQueueTest {
    /**
     * The controller is kept so started() and resume() act on the same launcher that start()
     * built.
     */
    private lateinit var launcher: ActivityController<MainActivity>
    /**
     * One minute before the test class is built, so any arrive time set to it has already passed
     * when the launcher checks.
     */
    private val past = System.currentTimeMillis() - 60_000

    /**
     * Clears the current item so a selection from an earlier test does not carry over.
     */
    @Before fun setUp() { ItemRepository.current = null }

    /**
     * Removes the config-file property so the disabled-queue file does not leak into later tests.
     */
    @After fun tearDown() { System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().also { launcher = it }.get()

    /**
     * Pausing then resuming re-runs the launcher's resume path, where the queue is checked again;
     * idle runs the work that path posts.
     */
    private fun resume() = launcher.pause().resume().also { idle() }

    /**
     * nextStartedActivity pops the intent, so each call consumes one start; a null intent fails
     * the assertion because its class name compares as null.
     */
    private fun started(cls: Class<*>): Intent {
        val intent = shadowOf(launcher.get()).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return intent
    }

    @Test
    fun aPassedWeatherArriveTimeBringsTheWeatherWhoseDoneBringsTheNextDelivery() {
        // Both weather and goal are due, yet only weather starts; the assertNull below proves goal
        // waits behind it.
        PrefStore.set(DialogWeatherSettingCore.WEATHER_DELIVERY_ARRIVE_TIME, past)
        PrefStore.set(MyMemoDeliverySettingActivity.getGoalDeliveryKey(), past)
        start()
        val intent = started(WeatherActivity::class.java)
        assertTrue(intent.getBooleanExtra("isDelivery", false))
        assertNull(shadowOf(launcher.get()).nextStartedActivity)

        // Built from the launcher's own intent, so the weather screen carries the isDelivery
        // extra.
        val weather = Robolectric.buildActivity(WeatherActivity::class.java, intent).setup().get()
        // Skipping finishes the weather screen; the launcher's next resume then hands out the
        // waiting goal delivery.
        weather.binding.btnPraySkip.performClick()
        assertTrue(weather.isFinishing)
        resume()
        assertEquals("goal", started(UserDeliveryActivity::class.java).getStringExtra("type"))
    }

    @Test
    fun anEnabledMemoTypeWhoseTimeHasPassedBringsItsDeliveryScreen() {
        PrefStore.set(MyMemoDeliverySettingActivity.getTodoDeliveryKey(), past) // todo is off by default
        // Wish is switched on through its default-boolean key, so of the two due types only wish
        // comes.
        PrefStore.set(MyMemoDeliverySettingActivity.getWishDefaultBooleanKey(), true)
        PrefStore.set(MyMemoDeliverySettingActivity.getWishDeliveryKey(), past)
        start()
        val intent = started(UserDeliveryActivity::class.java)
        assertEquals("wish", intent.getStringExtra("type"))
        assertTrue(intent.getBooleanExtra("isDelivery", false))

        val memo = Robolectric.buildActivity(UserDeliveryActivity::class.java, intent).setup().get()
        memo.binding.btnDone.performClick()
        assertTrue(memo.isFinishing)
        resume()
        assertNull(shadowOf(launcher.get()).nextStartedActivity)
    }

    @Test
    fun aDisabledQueueBringsNone() {
        // A config with delivery_queue_enable false, handed to FirebaseRemoteConfig through
        // FILE_PROPERTY before the launcher starts.
        val config = File.createTempFile("remote", ".json")
        config.writeText("{\"delivery_config\": {\"delivery_queue_enable\": false}}")
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, config.path)
        PrefStore.set(DialogWeatherSettingCore.WEATHER_DELIVERY_ARRIVE_TIME, past)
        start()
        assertNull(shadowOf(launcher.get()).nextStartedActivity)
    }

    @Test
    fun withAMatchingHistoryTheMatchGameThenThePreviewNudgeComeOnceADayAfterReportAndReview() {
        // The nudge view is looked up once; later asserts read the same view after each resume.
        val nudge = start().findViewById<View>(R.id.lotti_prev_nudge_start)
        resume()
        assertNull(shadowOf(launcher.get()).nextStartedActivity) // empty history: neither comes
        assertEquals(View.GONE, nudge.visibility)
        // Two Next taps on the learning screen record two learned items, which gives the matching
        // history.
        repeat(2) { launcher.get().findViewById<View>(R.id.learning_navigator).findViewById<View>(R.id.button_next).performClick() }
        resume()
        // Each resume brings one step: the report, then the review dialog tagged "review", then
        // the match game, then the preview nudge.
        started(LearnStatisticsActivity::class.java)
        resume()
        assertTrue(launcher.get().supportFragmentManager.findFragmentByTag("review") is ReviewDialog)
        resume()
        // The queued start of the match game carries no from_icon extra.
        assertTrue(!started(MatchingGameActivity::class.java).hasExtra("from_icon"))
        assertEquals(View.GONE, nudge.visibility)
        resume()
        assertEquals(View.VISIBLE, nudge.visibility)
        // Hidden by hand, then a resume shows it does not come back the same day and nothing else
        // starts.
        nudge.visibility = View.GONE
        resume()
        assertNull(shadowOf(launcher.get()).nextStartedActivity)
        assertEquals(View.GONE, nudge.visibility)
    }
}
