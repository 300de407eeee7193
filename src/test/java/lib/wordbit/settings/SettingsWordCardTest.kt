package lib.wordbit.settings

import android.app.AlertDialog
import android.content.Intent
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
import unnamed.LearnSettings
import unnamed.PrefStore

@RunWith(RobolectricTestRunner::class)
class SettingsWordCardTest {
    private val background = ArrayList<Runnable>()

    @Before
    fun queueBackgroundWork() {
        BackgroundExecutor.setExecutor { background.add(it) }
    }

    @After
    fun restoreExecutor() {
        BackgroundExecutor.setExecutor(BackgroundExecutor.DEFAULT_EXECUTOR)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the queued background work on another thread, then the UI work it posted, until none is left. */
    private fun pump() {
        idle()
        while (background.isNotEmpty()) {
            val jobs = ArrayList(background)
            background.clear()
            Thread { jobs.forEach { it.run() } }.apply { start(); join() }
            idle()
        }
    }

    private fun launcher(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun settingsTab(): SettingsScreenFragment {
        val main = launcher()
        main.findViewById<View>(R.id.tab_settings).performClick()
        idle()
        return main.supportFragmentManager.findFragmentById(R.id.main_container) as SettingsScreenFragment
    }

    private fun enter(pin: String) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText(pin)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun settingsTabLoadsInTheBackgroundShowsOnTheUiThreadAndRunsTheRowHandlers() {
        PrefStore[BaseSettingsFragment.KEY_OFF_APP] = true
        val rows = settingsTab().settings
        assertEquals(1, background.size)
        Thread { background.removeAt(0).run() }.apply { start(); join() }
        assertFalse(rows.offAppItem.isSelected)
        idle()
        assertTrue(rows.offAppItem.isSelected)

        rows.favoriteItem.performClick()
        pump()
        assertTrue(PrefStore.get(BaseSettingsFragment.KEY_FAVORITE_ONLY, false))
        assertTrue(rows.favoriteItem.isSelected)

        rows.googleBackupItem.performClick()
        assertEquals("Not signed in.", ShadowToast.getTextOfLatestToast())
        rows.googleSyncItem.performClick()
        assertEquals("Not signed in.", ShadowToast.getTextOfLatestToast())

        LearnSettings.record(1, 1)
        rows.deleteHistoryItem.performClick()
        assertEquals(1L, LearnSettings.todayLearnedCount())
        rows.deleteHistoryItem.performLongClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(0L, LearnSettings.todayLearnedCount())
    }

    @Test
    fun aSetPinMustBeEnteredBeforeItCanBeChangedOrTurnedOff() {
        PrefStore[BaseSettingsFragment.KEY_PINCODE] = "1234"
        val rows = settingsTab().settings
        pump()
        assertTrue(rows.pincodeSettingItem.isSelected)

        rows.pincodeSettingItem.performClick()
        enter("0000")
        assertEquals("Wrong PIN.", ShadowToast.getTextOfLatestToast())
        assertEquals("1234", PrefStore.get(BaseSettingsFragment.KEY_PINCODE, null as String?))

        rows.pincodeSettingItem.performClick()
        enter("1234")
        enter("")
        pump()
        assertEquals(null, PrefStore.get(BaseSettingsFragment.KEY_PINCODE, null as String?))
        assertFalse(rows.pincodeSettingItem.isSelected)
    }

    @Test
    fun fontSizeShowsTheValuesWithTheStoredOneCheckedAndStoresTheChoice() {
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
}
