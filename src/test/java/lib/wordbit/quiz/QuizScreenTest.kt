/*
 * Drives QuizFragment inside MainActivity's quiz tab. open() sets the current item through
 * ItemRepository, resets EventTracker's static switch mode and difficulty, and builds the
 * launcher. It may tap Next to record learned items, then taps the quiz tab and takes the fragment
 * from main_container. comeBack() changes the item and pauses and resumes to reload the page.
 * Helpers list which of the five quiz layouts is visible, tap tiles in the spelling and ordering
 * rows, and check the right or wrong colour before advancing the looper a second for the next
 * item. close() tears down the controller and clears the config property after each test.
 */
package lib.wordbit.quiz

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import lib.page.core.weather.WeatherActivity
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.databinding.LayoutQuizType4x1Binding
import lib.wordbit.databinding.LayoutQuizType4x1SwitchBinding
import lib.wordbit.databinding.LayoutQuizTypeOrderingPatternBinding
import lib.wordbit.databinding.LayoutQuizTypeOrderingTalkBinding
import lib.wordbit.databinding.LayoutQuizTypeSpellingBinding
import lib.wordbit.userdelivery.UserDeliveryActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ColorPalette
import unnamed.PrefStore
import unnamed.EventTracker
import unnamed.EventTracker.EventType
import unnamed.ItemRepository
import unnamed.MessageEvent
import unnamed.PreferenceUtils
import unnamed.SimpleActionBarPrefs
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class QuizScreenTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var fragment: QuizFragment
    /**
     * Calls requireView on every use, so it follows the fragment's current view and throws if
     * there is none.
     */
    private val root get() = fragment.requireView()

    /** The launcher, then its quiz tab, on the given item. */
    private fun open(itemId: Int = 1, learned: Int = 0) {
        // The current item is set before the launcher is built, so the quiz opens on it.
        ItemRepository.current = ItemRepository.findItem(itemId)
        // Mode and difficulty are static and would carry over from earlier tests, so both are
        // reset to NORMAL.
        EventTracker.switchMode = EventTracker.SwitchMode.NORMAL
        EventTracker.difficulty = EventTracker.Difficulty.NORMAL
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Taps Next on the learning screen; one tap is enough to give the game a matching history.
        repeat(learned) { controller.get().findViewById<View>(R.id.button_next).performClick() }
        PrefStore["SHOW_GAME_DIALOG_POPUP_TIME"] = 0L // the launcher's learning screen has just shown the game help
        controller.get().findViewById<View>(R.id.tab_quiz).performClick()
        idle()
        // The cast fails if main_container holds anything but the quiz fragment after the tab tap.
        fragment = controller.get().supportFragmentManager.findFragmentById(R.id.main_container) as QuizFragment
    }

    /** The user leaves the app and comes back to the quiz tab, on the given item. */
    private fun comeBack(itemId: Int) {
        ItemRepository.current = ItemRepository.findItem(itemId)
        // Pausing and resuming reloads the quiz page on the newly set item.
        controller.pause().resume()
        idle()
    }

    /** Comes back to the word until the random switch mode picks its spelling (one pick in three). */
    private fun spelling(itemId: Int) = repeat(100) { if (EventTracker.quizType != EventType.SPELLING) comeBack(itemId) }

    @After
    fun close() {
        // Guards tests that fail before open, and lets a test call close() by hand before opening
        // a second launcher.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    /**
     * idleFor moves the main looper's clock on by ms and runs tasks due by then; 0 runs only what
     * is due now.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Lists the quiz layouts that are visible; tests expect exactly one.
     */
    private fun visibleQuizLayouts() = listOf(R.id.layout_quiz_4x1, R.id.layout_quiz_4x1_switch, R.id.layout_quiz_spelling,
        R.id.layout_quiz_ordering_talk, R.id.layout_quiz_ordering_pattern).filter { root.findViewById<View>(it).visibility == View.VISIBLE }

    private fun color(view: View) = (view.background as ColorDrawable).color
    private fun res(id: Int) = ContextCompat.getColor(controller.get(), id)

    /**
     * Tiles are flattened row by row, left to right, so tap finds a piece in reading order.
     */
    private fun tiles(rows: LinearLayout) = (0 until rows.childCount).flatMap { r ->
        val row = rows.getChildAt(r) as ViewGroup
        (0 until row.childCount).map { row.getChildAt(it) as TextView }
    }

    /**
     * Each piece is looked up afresh among enabled tiles, so a repeated piece such as "to" is
     * found again on its second tap.
     */
    private fun tap(rows: LinearLayout, vararg pieces: String) = pieces.forEach { piece ->
        tiles(rows).first { it.isEnabled && it.text.toString() == piece }.performClick()
    }

    private fun mark(right: Boolean) = res(if (right) R.color.quiz_choice_right else R.color.quiz_choice_wrong)

    /** Picks the answer (or another choice), checks the pick's colour and waits for the next item. */
    private fun pick(choices: List<TextView>, answer: String, right: Boolean) {
        // answer is always the right answer. With right true the matching choice is tapped; with
        // false it is the first choice whose text differs.
        val choice = choices.first { (it.text.toString() == answer) == right }
        choice.performClick()
        assertEquals(mark(right), color(choice))
        // A second of looper time lets the next item load.
        idle(1000)
    }

    /** Taps the pieces, checks the answer's colour and waits for the next item. */
    private fun build(rows: LinearLayout, answer: TextView, right: Boolean, vararg pieces: String) {
        tap(rows, *pieces)
        assertEquals(mark(right), color(answer))
        idle(1000)
    }

    /** Each item gets the quiz of its type; each quiz marks a wrong and a right answer, and the next item follows. */
    @Test
    fun eachItemGetsTheQuizOfItsTypeWhichMarksTheAnswer() {
        // Item 1 in NORMAL mode gets the four-choice quiz on the word apple.
        open(1)
        assertEquals(listOf(R.id.layout_quiz_4x1), visibleQuizLayouts())
        val c = LayoutQuizType4x1Binding.bind(root.findViewById(R.id.layout_quiz_4x1))
        val choices = listOf(c.textExample14x1, c.textExample24x1, c.textExample34x1, c.textExample44x1)
        assertEquals("apple", c.textMainWord4x1.text.toString())
        assertEquals(4, choices.map { it.text.toString() }.distinct().size)
        // The hint hides exactly one of the four choices.
        c.buttonHint4x1.performClick()
        assertEquals(1, choices.count { it.visibility == View.INVISIBLE })
        pick(choices, "a round fruit", right = true)
        assertEquals("book", c.textMainWord4x1.text.toString())
        pick(choices, "pages bound together", right = false)

        // SWITCH mode shows the meaning and offers words as the choices.
        EventTracker.switchMode = EventTracker.SwitchMode.SWITCH
        comeBack(3)
        assertEquals(listOf(R.id.layout_quiz_4x1_switch), visibleQuizLayouts())
        val s = LayoutQuizType4x1SwitchBinding.bind(root.findViewById(R.id.layout_quiz_4x1_switch))
        val words = listOf(s.textExample14x1Switch, s.textExample24x1Switch, s.textExample34x1Switch, s.textExample44x1Switch)
        assertEquals("to move fast on foot", s.textMainWord4x1Switch.text.toString())
        pick(words, "run (ran, run)", right = false)
        pick(words, "water", right = true)

        EventTracker.switchMode = EventTracker.SwitchMode.RANDOM
        val sp = LayoutQuizTypeSpellingBinding.bind(root.findViewById(R.id.layout_quiz_spelling))
        spelling(3)
        assertEquals(listOf(R.id.layout_quiz_spelling), visibleQuizLayouts())
        // Spelling item 3 with u, r, n is marked wrong, and the quiz then moves on to item 4.
        build(sp.layoutExampleRowsSpelling, sp.textUserAnswerSpelling, false, "u", "r", "n")
        assertEquals(4, fragment.getCurrentItem().itemId())
        spelling(4)
        build(sp.layoutExampleRowsSpelling, sp.textUserAnswerSpelling, true, "w", "a", "t", "e", "r")

        comeBack(7)
        val t = LayoutQuizTypeOrderingTalkBinding.bind(root.findViewById(R.id.layout_quiz_ordering_talk))
        assertEquals(listOf(R.id.layout_quiz_ordering_talk), visibleQuizLayouts())
        build(t.layoutExampleRowsOrderingTalk, t.textUserAnswerOrderingTalk, false, "you", "How", "are", "today?")
        build(t.layoutExampleRowsOrderingTalk, t.textUserAnswerOrderingTalk, true, "How", "are", "you", "today?")

        comeBack(8)
        val p = LayoutQuizTypeOrderingPatternBinding.bind(root.findViewById(R.id.layout_quiz_ordering_pattern))
        val (rows, answer) = p.layoutExampleRowsOrderingPatternPattern to p.textUserAnswerOrderingPatternPattern
        assertEquals(listOf(R.id.layout_quiz_ordering_pattern), visibleQuizLayouts())
        assertEquals("a polite way to say what you want", p.textQuestionOrderingPatternPattern.text.toString())
        // Ten pieces in a wrong order; tiles are usable again for the attempts that follow.
        build(rows, answer, false, "I", "would", "like", "to", "get", "to", "get", "her", "together", "gift.")
        tap(rows, "I", "gift.")
        p.buttonDeleteOrderingPatternPattern.performClick()
        assertEquals("I", answer.text.toString().trim())
        p.buttonHintOrderingPatternPattern.performClick()
        p.buttonDeleteOrderingPatternPattern.performClick()
        assertEquals("I would", answer.text.toString().trim())
        build(rows, answer, true, "like", "to", "get", "together", "to", "get", "her", "gift.")
    }

    /** The difficulty button shows for spelling and ordering and the switch button for the choices; each reloads the page. */
    @Test
    fun difficultyButtonForSpellingAndOrderingSwitchButtonForChoices() {
        // Item 7 is an ordering quiz, so the difficulty button shows and the switch button is
        // hidden.
        open(7)
        val buttons = { listOf(R.id.layout_button_difficulty, R.id.layout_button_switch).map { root.findViewById<View>(it).visibility } }
        assertEquals(listOf(View.VISIBLE, View.GONE), buttons())
        val t = LayoutQuizTypeOrderingTalkBinding.bind(root.findViewById(R.id.layout_quiz_ordering_talk))
        tap(t.layoutExampleRowsOrderingTalk, "you")
        // Moving to HARD reloads the page and clears the partial answer; EASY then gives the first
        // word.
        root.findViewById<View>(R.id.layout_button_difficulty).performClick()
        assertEquals(EventTracker.Difficulty.HARD, EventTracker.difficulty)
        assertEquals("", t.textUserAnswerOrderingTalk.text.toString())
        root.findViewById<View>(R.id.layout_button_difficulty).performClick()
        assertEquals(EventTracker.Difficulty.EASY, EventTracker.difficulty)
        assertEquals("How", t.textUserAnswerOrderingTalk.text.toString().trim())
        comeBack(8)
        assertEquals(listOf(View.VISIBLE, View.GONE), buttons())

        // Item 1 gives a choice quiz, so the two buttons swap visibility.
        comeBack(1)
        assertEquals(listOf(View.GONE, View.VISIBLE), buttons())
        root.findViewById<View>(R.id.button_switch).performClick()
        idle(1000)
        assertEquals(EventTracker.SwitchMode.SWITCH, EventTracker.switchMode)
        assertEquals(listOf(R.id.layout_quiz_4x1_switch), visibleQuizLayouts())
        // A second tap moves on from SWITCH; spelling(1) then retries until spelling shows, where
        // the difficulty button replaces the switch button.
        root.findViewById<View>(R.id.button_switch).performClick()
        idle(1000)
        spelling(1)
        assertEquals(listOf(View.VISIBLE, View.GONE), buttons())
    }

    @Test
    fun aPageShownWithAMatchingHistoryNudgesTheGameIcon() {
        open(1)
        val nudge = { root.findViewById<View>(R.id.lottie_nudge_start).visibility }
        assertEquals(View.GONE, nudge())
        // Destroys the first launcher before a second open; @After then closes the second.
        close()
        // One learned item gives a matching history, so the nudge shows and the game icon uses
        // ColorPalette's nudge drawable.
        open(1, learned = 1)
        assertEquals(View.VISIBLE, nudge())
        assertEquals(ColorPalette.gameButtonNudgeRes(), shadowOf(root.findViewById<ImageView>(R.id.button_game).drawable).createdFromResId)
    }

    @Test
    fun theMilestoneDialogShowsOncePerNewBookmarkCount() {
        // Sets the last count that was notified to 0 as the starting point.
        PrefStore.set("LAST_NOTIFIED_BOOKMARK_COUNT", 0)
        open(1)
        val bookmark = root.findViewById<View>(R.id.button_bookmark)
        repeat(3) { bookmark.performClick() } // 1 bookmark, none, 1 again
        // Counts the framework AlertDialogs that have been shown, which is how the milestone
        // dialog is seen.
        val milestones = { ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>().size }
        // Reaching a count of 1 twice still shows one dialog.
        assertEquals(1, milestones())
        comeBack(2)
        // Bookmarking item 2 reaches a count of 2, which is new, so a second dialog shows.
        bookmark.performClick()
        assertEquals(2, milestones())
    }

    @Test
    fun actionBarBookmarkGameAndSimpleBar() {
        open()
        val bookmark = root.findViewById<View>(R.id.button_bookmark)
        bookmark.performClick()
        assertTrue(bookmark.isSelected)
        assertEquals(controller.get().getString(R.string.bookmark_saved), ShadowToast.getTextOfLatestToast())
        root.findViewById<View>(R.id.button_game).performClick()
        // With no matching history, the game icon only shows a toast.
        assertEquals(controller.get().getString(R.string.matching_game_history_empty_msg), ShadowToast.getTextOfLatestToast())
        root.findViewById<View>(R.id.button_simple_actionbar).performClick()
        // The simple action bar is stored as shown, and the navigator is hidden.
        assertTrue(SimpleActionBarPrefs.isShown())
        assertEquals(View.GONE, root.findViewById<View>(R.id.navigator).visibility)
    }

    @Test
    fun adIconFollowsRemoteConfigAndTheNudgesFollowMessages() {
        val config = File.createTempFile("remote", ".json")
        // The key is built from the default locale's language, e.g. "en_icon" for English, so the
        // config applies to whatever locale the test runs in.
        config.writeText("""{"${Locale.getDefault().language}_icon": {"is_show_icon": true, "icon_img": "", "icon_url": "https://example.org/",
            "icon_txt": "Deal", "txt_want_day": 1, "txt_max_count": 3}}""")
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, config.path)
        // The ad count is raised twice before the launcher opens.
        PreferenceUtils.addFirstAdCoupangCount()
        PreferenceUtils.addFirstAdCoupangCount()
        open()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.coupang_field).visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.button_coupang).visibility)
        // The shown notice is the configured text with a trailing space.
        assertEquals("Deal ", root.findViewById<TextView>(R.id.noti_coupang).text.toString())

        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.bubble_game_help).visibility)
        // A posted "prev_match" MessageEvent shows the preview nudge once the looper runs the
        // delivery.
        EventBus.getDefault().post(MessageEvent("prev_match"))
        idle()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.lottie_prev_nudge_start).visibility)
    }

    @Test
    fun eachFloatingMemoMenuOpensAndClosesAndStartsItsScreens() {
        open()
        val c = LayoutQuizType4x1Binding.bind(root.findViewById(R.id.layout_quiz_4x1))
        val s = LayoutQuizType4x1SwitchBinding.bind(root.findViewById(R.id.layout_quiz_4x1_switch))
        val sp = LayoutQuizTypeSpellingBinding.bind(root.findViewById(R.id.layout_quiz_spelling))
        val t = LayoutQuizTypeOrderingTalkBinding.bind(root.findViewById(R.id.layout_quiz_ordering_talk))
        val p = LayoutQuizTypeOrderingPatternBinding.bind(root.findViewById(R.id.layout_quiz_ordering_pattern))
        val menus = listOf(
            listOf(c.btnFabMother, c.fieldMylist, c.fieldTodo, c.fieldWish, c.fieldWeather),
            listOf(s.btnFabMotherSwitch, s.fieldMylistSwitch, s.fieldTodoSwitch, s.fieldWishSwitch, s.fieldWeatherSwitch),
            listOf(sp.btnFabMotherSpelling, sp.fieldMylistSpelling, sp.fieldTodoSpelling, sp.fieldWishSpelling, sp.fieldWeatherSpelling),
            listOf(t.btnFabMotherOrdering, t.fieldMylistOrdering, t.fieldTodoOrdering, t.fieldWishOrdering, t.fieldWeatherOrdering),
            listOf(p.btnFabMotherOrderingPattern, p.fieldMylistOrderingPattern, p.fieldTodoOrderingPattern, p.fieldWishOrderingPattern,
                p.fieldWeatherOrderingPattern))
        val activity = shadowOf(controller.get())
        for ((fab, goal, todo, wish, weather) in menus) {
            fab.performClick()
            assertTrue(goal.visibility == View.VISIBLE && todo.isEnabled && wish.visibility == View.VISIBLE)
            // The second tap closes the menu; a second of looper time lets the close finish before
            // goal reads GONE.
            fab.performClick()
            idle(1000)
            assertEquals(View.GONE, goal.visibility)
            // The menu is reopened before each item, and each item starts UserDeliveryActivity
            // with its own type.
            for ((item, type) in listOf(goal to "goal", todo to "todo", wish to "wish")) {
                fab.performClick()
                item.performClick()
                val started = activity.nextStartedActivity
                assertEquals(UserDeliveryActivity::class.java.name, started.component!!.className)
                assertEquals(type, started.getStringExtra("type"))
            }
            // The weather field is tapped directly while the menu is still open from the wish tap.
            weather.performClick()
            val started = activity.nextStartedActivity
            assertEquals(WeatherActivity::class.java.name, started.component!!.className)
            // 0xFF323232 is a Long literal in Kotlin because it exceeds Int's range, so toInt
            // gives the opaque ARGB int that is compared.
            assertEquals(0xFF323232.toInt(), started.getIntExtra("bg_color", 0))
            assertTrue(started.hasExtra("btn_bg_res") && started.hasExtra("theme_color") && started.hasExtra("checkbox_res"))
        }
    }
}
