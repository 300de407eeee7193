/*
 * Tests the learn report, LearnStatisticsActivity, and the ReviewDialog the launcher shows.
 * launcher() builds MainActivity through a kept controller, taps Next a given number of times to
 * record learned items, then pauses and resumes it so the day's delivery arrives. statistics()
 * builds the report from the intent the launcher started, and review() fetches the dialog by its
 * "review" tag from a fresh launcher. Tests seed data through LearnSettings, FavoriteStore and
 * direct inserts into learn_history. They check the rows and counts, the slide-to-finish gesture
 * and the screenshot capture.
 */
package lib.wordbit.learnstatistics

import android.content.ContentValues
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.delivery.matching.MatchingGameActivity
import lib.wordbit.popup.ReviewDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.AppDatabase
import unnamed.FavoriteStore
import unnamed.ItemRepository
import unnamed.LearnSettings
import unnamed.PrefStore

@RunWith(RobolectricTestRunner::class)
class StatisticsReviewTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private lateinit var launcher: ActivityController<MainActivity>

    /** Starts the launcher, taps Next [learned] times and resumes it: the day's delivery comes. */
    private fun launcher(learned: Int = 0): MainActivity {
        // setup() runs create, start and resume; the controller is stored so statistics() can read
        // what this launcher started.
        launcher = Robolectric.buildActivity(MainActivity::class.java).setup()
        repeat(learned) { launcher.get().findViewById<View>(R.id.learning_navigator).findViewById<View>(R.id.button_next).performClick() }
        // The delivery only comes on a resume after the taps, so the pause and resume are needed
        // here.
        launcher.pause().resume()
        idle()
        return launcher.get()
    }

    /**
     * nextStartedActivity pops the start, so each report started by the launcher can be built only
     * once.
     */
    private fun statistics(): LearnStatisticsActivity =
        Robolectric.buildActivity(LearnStatisticsActivity::class.java, shadowOf(launcher.get()).nextStartedActivity).setup().get()

    /**
     * Calls launcher() with no taps, so it builds a new launcher and replaces the stored
     * controller.
     */
    private fun review(): ReviewDialog = launcher().supportFragmentManager.findFragmentByTag("review") as ReviewDialog

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun reviewShowsLevelTwoLevelOneAndFavouriteRowsWithCountsAndStartClosesTheApp() {
        // Two records today and one favourite give three rows. The learn_history row is dated a
        // day back at level 3, so it counts for yesterday and adds no row.
        LearnSettings.record(1, 2)
        LearnSettings.record(2, 1)
        FavoriteStore.toggleBookmark(ItemRepository.findItem(7)!!)
        AppDatabase.get().writableDatabase.insert("learn_history", null, ContentValues().apply {
            put("item_id", 4); put("level", 3); put("learned_at", System.currentTimeMillis() - 24 * 3600 * 1000L)
        })
        // A second activity, used to show that Start closes more than the launcher.
        val other = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = review()
        assertEquals(1, launcher.get().supportFragmentManager.fragments.count { it is ReviewDialog }) // once that day

        assertEquals("2", dialog.binding.todayCount.text.toString())
        assertEquals("1", dialog.binding.yesterdayCount.text.toString())
        assertEquals(View.GONE, dialog.binding.empty.visibility)
        val list = dialog.binding.listField
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("I eat an apple every day.", text(list.getChildAt(0), R.id.text_main_content))
        // Several meanings are each prefixed with a circled number and joined by newlines.
        assertEquals("①a round fruit\n②the tree it grows on", text(list.getChildAt(0), R.id.text_mean))
        assertEquals("She reads a book.", text(list.getChildAt(1), R.id.text_main_content))
        assertEquals("How are you today?", text(list.getChildAt(2), R.id.text_main_content))
        assertEquals("a greeting that asks how someone is", text(list.getChildAt(2), R.id.text_mean))

        dialog.binding.btnStart.performClick()
        assertTrue(launcher.get().isFinishing)
        assertTrue(other.isFinishing)
    }

    @Test
    fun reviewWithoutRowsShowsTheEmptyView() {
        // Shown on a plain AppCompatActivity with nothing recorded, so the dialog has no rows and
        // a zero count.
        val dialog = ReviewDialog()
        dialog.show(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().supportFragmentManager, "review")
        // Idling lets the dialog's fragment transaction commit so its binding exists before it is
        // read.
        idle()
        assertEquals(View.VISIBLE, dialog.binding.empty.visibility)
        assertEquals(View.GONE, dialog.binding.listField.visibility)
        assertEquals("0", dialog.binding.todayCount.text.toString())
    }

    @Test
    fun statisticsListsTheLearnedItemsAndARowHandsItsIdOn() {
        // With the current item at 4, two Next taps learn two items; the second row is cat, and
        // tapping it sends item_id 5.
        ItemRepository.current = ItemRepository.findItem(4)
        launcher(2)
        val activity = statistics()
        val list = activity.binding.recyclerLearnStatistics
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.getChildAt(1)
        assertEquals("cat", text(row, R.id.text_statistics_recycler_title))
        assertEquals("①a small furry pet", text(row, R.id.text_statistics_recycler_mean))

        row.performClick()
        // The -1 default makes a missing item_id extra fail the check.
        assertEquals(5, shadowOf(activity).nextStartedActivity.getIntExtra("item_id", -1))
    }

    /**
     * Down time and event time are the same instant and meta state is 0; recycle hands the event
     * back to the pool after dispatch.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    /** Drags the slider from its centre to [share] of the track and lets it go. */
    private fun slide(activity: LearnStatisticsActivity, share: Float, release: Boolean = true) {
        val track = activity.binding.slideLayout
        val thumb = activity.binding.sliderImageButton
        val x = thumb.left + thumb.width / 2f
        val y = thumb.top + thumb.height / 2f
        touch(track, MotionEvent.ACTION_DOWN, x, y)
        touch(track, MotionEvent.ACTION_MOVE, x + (track.width - thumb.width) * share, y)
        if (release) touch(track, MotionEvent.ACTION_UP, x + (track.width - thumb.width) * share, y)
    }

    @Test
    fun slideShowsTheTodayBubbleFinishesPastSeventyPercentAndElsePutsTheSliderBack() {
        // Three learned items make today's count 3.
        ItemRepository.current = null
        launcher(3)
        val activity = statistics()
        val bubble = activity.binding.layoutBubbleToday

        // Held at halfway without release, the thumb is pressed and the today bubble shows the
        // count.
        slide(activity, 0.5f, release = false)
        assertEquals(View.VISIBLE, bubble.root.visibility)
        assertEquals("3", bubble.textBubbleTodayCount.text.toString())
        assertEquals("+ 3", bubble.textBubbleUntillCount.text.toString())
        assertTrue(activity.binding.sliderImageButton.isPressed)
        // Releasing at the track's origin, far short of the finish point, snaps the thumb back to
        // translation 0, keeps the report open and leaves KEY_LEAREND_UNTILL at 3.
        touch(activity.binding.slideLayout, MotionEvent.ACTION_UP, 0f, 0f)
        assertEquals(0f, activity.binding.sliderImageButton.translationX)
        assertFalse(activity.isFinishing)
        assertEquals(3, PrefStore.get("KEY_LEAREND_UNTILL", -1))

        // A release at 80% of the travel finishes the report and removes KEY_LEAREND_UNTILL, so
        // the read falls back to -1.
        slide(activity, 0.8f)
        assertTrue(activity.isFinishing)
        assertEquals(-1, PrefStore.get("KEY_LEAREND_UNTILL", -1))
        // A new launcher with one learned item is needed for the queue to run again.
        launcher(1)
        // once that day: the queue goes on past the report to the match game
        assertEquals(MatchingGameActivity::class.java.name, shadowOf(launcher.get()).nextStartedActivity.component?.className)
    }

    @Test
    fun captureDrawsTheContentWithTheButtonsHiddenAndSavesIt() {
        launcher(1)
        val activity = statistics()
        var seen = -1
        // A probe view records btnCapture's visibility at the moment it is drawn, which shows what
        // the capture drew.
        activity.binding.layoutLearnStatisticsMain.addView(object : View(activity) {
            override fun onDraw(canvas: Canvas) {
                seen = activity.binding.btnCapture.visibility
            }
        }, LinearLayout.LayoutParams(10, 10))
        idle()

        // After the capture and an idle, the button must be back and the saved file must have
        // content.
        activity.binding.btnCapture.performClick()
        idle()
        assertEquals(View.GONE, seen)
        assertEquals(View.VISIBLE, activity.binding.btnCapture.visibility)
        assertTrue(activity.screenshotFile().length() > 0)
    }
}
