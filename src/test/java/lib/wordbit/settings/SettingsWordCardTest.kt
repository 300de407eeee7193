/*
 * Drives the launcher activity under Robolectric to check the settings tab's rows and the learning
 * screen's word and image cards. Jobs handed to BackgroundExecutor are collected in a list rather
 * than run, so each test decides when they run. pump runs the collected jobs on a new thread and
 * then idles the main looper, and it repeats this while jobs keep adding more. settingsTab learns
 * one item and drains that work before it opens the tab. After each test the default executor is
 * restored and the current item is cleared, because both are global.
 */
package lib.wordbit.settings

import android.app.AlertDialog
import android.content.Intent
import android.widget.TextView
import android.os.Looper
import android.view.View
import android.widget.EditText
import lib.wordbit.MainActivity
import lib.wordbit.R
import org.androidannotations.api.BackgroundExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ActivityTracker
import unnamed.BaseSettingsFragment
import unnamed.ItemRepository
import unnamed.LearnSettings
import unnamed.PrefStore

@RunWith(RobolectricTestRunner::class)
class SettingsWordCardTest {
    /**
     * Holds every job given to BackgroundExecutor until a test runs it, counts it or removes it by
     * hand.
     */
    private val background = ArrayList<Runnable>()

    @Before
    fun queueBackgroundWork() {
        // Queues each job instead of running it, so a test can look at the screen both before and
        // after the background load.
        BackgroundExecutor.setExecutor { background.add(it) }
    }

    @After
    fun restoreExecutor() {
        BackgroundExecutor.setExecutor(BackgroundExecutor.DEFAULT_EXECUTOR)
        // Resets the global item that learningOn sets, so it does not carry into later tests.
        ItemRepository.current = null
    }

    /**
     * Runs the tasks already posted to the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the queued background work on another thread, then the UI work it posted, until none is left. */
    private fun pump() {
        idle()
        while (background.isNotEmpty()) {
            // Copies the queue and then clears it, so jobs that this batch queues land in the next
            // round and not in the list being walked.
            val jobs = ArrayList(background)
            background.clear()
            // Runs the batch off the main thread, and join blocks until the batch ends, so the
            // idle that follows sees every post the batch made.
            Thread { jobs.forEach { it.run() } }.apply { start(); join() }
            idle()
        }
    }

    /**
     * setup takes the activity through create, start and resume, so its views exist when this
     * returns.
     */
    private fun launcher(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun settingsTab(): SettingsScreenFragment {
        val main = launcher()
        main.findViewById<View>(R.id.button_next).performClick() // one item learned
        pump() // the learning screen's own background work comes first
        main.findViewById<View>(R.id.tab_settings).performClick()
        idle()
        // The fragment is whatever the tab click placed in main_container; any other fragment type
        // fails this cast.
        return main.supportFragmentManager.findFragmentById(R.id.main_container) as SettingsScreenFragment
    }

    private fun enter(pin: String) {
        // Fills in and confirms the latest dialog, so each call answers the dialog that the
        // previous step opened.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText(pin)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun settingsTabLoadsInTheBackgroundShowsOnTheUiThreadAndRunsTheRowHandlers() {
        // Stored before the tab opens, so the background load reads it and selects the row.
        PrefStore[BaseSettingsFragment.KEY_OFF_APP] = true
        val rows = settingsTab().settings
        // Exactly one job is queued here, the settings load, because settingsTab already drained
        // the learning screen's work.
        assertEquals(1, background.size)
        // Runs the load off the main thread without idling, to show that the row stays unselected
        // until the load's posted UI update runs.
        Thread { background.removeAt(0).run() }.apply { start(); join() }
        assertFalse(rows.offAppItem.isSelected)
        idle()
        assertTrue(rows.offAppItem.isSelected)

        // pump runs any work the click queued, and its UI posts, before the stored flag and the
        // row are checked.
        rows.favoriteItem.performClick()
        pump()
        assertTrue(PrefStore.get(BaseSettingsFragment.KEY_FAVORITE_ONLY, false))
        assertTrue(rows.favoriteItem.isSelected)

        // With no account signed in, the backup row and the sync row both show only a toast.
        rows.googleBackupItem.performClick()
        assertEquals("Not signed in.", ShadowToast.getTextOfLatestToast())
        rows.googleSyncItem.performClick()
        assertEquals("Not signed in.", ShadowToast.getTextOfLatestToast())

        // A plain click keeps today's count at the one item learned in settingsTab; only the long
        // click clears the history.
        rows.deleteHistoryItem.performClick()
        assertEquals(1L, LearnSettings.todayLearnedCount())
        rows.deleteHistoryItem.performLongClick()
        assertEquals(0L, LearnSettings.todayLearnedCount())
    }

    @Test
    fun aSetPinMustBeEnteredBeforeItCanBeChangedOrTurnedOff() {
        // A stored PIN makes the row selected once the load runs, and every later change must
        // first pass the PIN prompt.
        PrefStore[BaseSettingsFragment.KEY_PINCODE] = "1234"
        val rows = settingsTab().settings
        pump()
        assertTrue(rows.pincodeSettingItem.isSelected)

        // A wrong PIN shows a toast and leaves the stored value as it was.
        rows.pincodeSettingItem.performClick()
        enter("0000")
        assertEquals("Wrong PIN.", ShadowToast.getTextOfLatestToast())
        assertEquals("1234", PrefStore.get(BaseSettingsFragment.KEY_PINCODE, null as String?))

        rows.pincodeSettingItem.performClick()
        // The right PIN opens a second prompt; entering an empty value there removes the PIN, and
        // after pump the row is unselected.
        enter("1234")
        enter("")
        pump()
        assertEquals(null, PrefStore.get(BaseSettingsFragment.KEY_PINCODE, null as String?))
        assertFalse(rows.pincodeSettingItem.isSelected)
    }

    @Test
    fun fontSizeShowsTheValuesWithTheStoredOneCheckedAndStoresTheChoice() {
        // The dialog must show 5 entries with "20" checked at position 3; clicking position 4
        // stores "24".
        PrefStore[ActivityTracker.TalkSetting.KEY] = "20"
        val screen = settingsTab()
        screen.requireView().findViewById<View>(R.id.item_talk_words_font_size).performClick()
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(5, dialog.listView.adapter.count)
        assertEquals(3, dialog.listView.checkedItemPosition)

        shadowOf(dialog).clickOnItem(4)
        idle()
        assertEquals("24", ActivityTracker.ActivityHolder.getTalkSetting().value)
    }

    /** The launcher's learning screen on the item with this id. */
    private fun learningOn(itemId: Int): MainActivity {
        // Set before the launcher is built, so the learning screen shows this item.
        ItemRepository.current = ItemRepository.findItem(itemId)
        val main = launcher()
        idle()
        return main
    }

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    /**
     * Checks that the report button started a chooser that wraps a send intent whose subject names
     * the item, for example "Error in item 5".
     */
    private fun assertErrorReportOf(main: MainActivity, itemId: Int) {
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Error in item $itemId", send.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun wordCardShowsTheWordPronunciationAndMeaningAndRunsItsTapAndErrorReport() {
        val main = learningOn(1)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.container_word).visibility)
        assertEquals("apple", text(main, R.id.text_main_word))
        assertEquals("/ˈæp.əl/", text(main, R.id.text_voice2_symbol_word))
        assertEquals("①a round fruit\n②the tree it grows on", text(main, R.id.text_mean_word))

        // Tapping the card's main layout makes its detail layout visible.
        main.findViewById<View>(R.id.layout_main_word).performClick()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.layout_detail_word).visibility)
        main.findViewById<View>(R.id.button_report_error_word).performClick()
        assertErrorReportOf(main, 1)
    }

    @Test
    fun imageCardShowsTheImageWordAndRunsItsTapAndErrorReport() {
        // Item 5 appears on the image card, so the image versions of the card views are the ones
        // checked.
        val main = learningOn(5)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.container_word_image).visibility)
        assertEquals("cat", text(main, R.id.text_main_word_image))
        assertEquals("/kæt/", text(main, R.id.text_voice2_symbol_imge))
        assertEquals("①a small furry pet", text(main, R.id.text_mean_word_image))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.image_beginner_image).visibility)

        main.findViewById<View>(R.id.layout_main_word_image).performClick()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.layout_detail_word_image).visibility)
        main.findViewById<View>(R.id.button_report_error_word_image).performClick()
        assertErrorReportOf(main, 5)
    }
}
