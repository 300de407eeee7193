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
import org.robolectric.shadows.ShadowAlertDialog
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
    private val root get() = fragment.requireView()

    /** The launcher, then its quiz tab, on the given item and quiz type. */
    private fun open(type: EventType, itemId: Int = 1, switchMode: EventTracker.SwitchMode = EventTracker.SwitchMode.NORMAL) {
        ItemRepository.current = ItemRepository.findItem(itemId)
        EventTracker.quizType = type
        EventTracker.switchMode = switchMode
        EventTracker.difficulty = EventTracker.Difficulty.NORMAL
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        PrefStore["SHOW_GAME_DIALOG_POPUP_TIME"] = 0L // the launcher's learning screen has just shown the game help
        controller.get().findViewById<View>(R.id.tab_quiz).performClick()
        idle()
        fragment = controller.get().supportFragmentManager.findFragmentById(R.id.main_container) as QuizFragment
    }

    @After
    fun close() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun visibleQuizLayouts() = listOf(R.id.layout_quiz_4x1, R.id.layout_quiz_4x1_switch, R.id.layout_quiz_spelling,
        R.id.layout_quiz_ordering_talk, R.id.layout_quiz_ordering_pattern).filter { root.findViewById<View>(it).visibility == View.VISIBLE }

    private fun color(view: View) = (view.background as ColorDrawable).color
    private fun res(id: Int) = ContextCompat.getColor(controller.get(), id)

    private fun tiles(rows: LinearLayout) = (0 until rows.childCount).flatMap { r ->
        val row = rows.getChildAt(r) as ViewGroup
        (0 until row.childCount).map { row.getChildAt(it) as TextView }
    }

    private fun tap(rows: LinearLayout, vararg pieces: String) = pieces.forEach { piece ->
        tiles(rows).first { it.isEnabled && it.text.toString() == piece }.performClick()
    }

    @Test
    fun opensWithItsPartsAndTheLayoutOfTheQuizType() {
        open(EventType.ORDERING_PATTERN)
        assertEquals(1, fragment.getCurrentItem().itemId())
        assertEquals(listOf(R.id.layout_quiz_ordering_pattern), visibleQuizLayouts())
        val b = LayoutQuizTypeOrderingPatternBinding.bind(root.findViewById(R.id.layout_quiz_ordering_pattern))
        assertEquals(fragment.getCurrentItem().item().meaning, b.textQuestionOrderingPatternPattern.text.toString())
        assertEquals(6, tiles(b.layoutExampleRowsOrderingPatternPattern).size)
    }

    @Test
    fun fourChoicesCheckThePickAndTheNextItemFollows() {
        open(EventType.x1CHOICE)
        val b = LayoutQuizType4x1Binding.bind(root.findViewById(R.id.layout_quiz_4x1))
        assertEquals("apple", b.textMainWord4x1.text.toString())
        val choices = listOf(b.textExample14x1, b.textExample24x1, b.textExample34x1, b.textExample44x1)
        assertEquals(4, choices.map { it.text.toString() }.distinct().size)
        b.buttonHint4x1.performClick()
        assertEquals(1, choices.count { it.visibility == View.INVISIBLE })
        val right = choices.single { it.text.toString() == "a round fruit" }
        right.performClick()
        assertEquals(res(R.color.quiz_choice_right), color(right))
        idle(1000)
        assertEquals(2, fragment.getCurrentItem().itemId())
        assertEquals("book", b.textMainWord4x1.text.toString())
    }

    @Test
    fun switchedChoicesShowTheMeaningWithFourWords() {
        open(EventType.x1CHOICE, switchMode = EventTracker.SwitchMode.SWITCH)
        assertEquals(listOf(R.id.layout_quiz_4x1_switch), visibleQuizLayouts())
        val b = LayoutQuizType4x1SwitchBinding.bind(root.findViewById(R.id.layout_quiz_4x1_switch))
        assertEquals("a round fruit", b.textMainWord4x1Switch.text.toString())
        val labels = listOf(b.textExample14x1Switch, b.textExample24x1Switch, b.textExample34x1Switch, b.textExample44x1Switch)
        val wrong = labels.first { it.text.toString() != "apple" }
        wrong.performClick()
        assertEquals(res(R.color.quiz_choice_wrong), color(wrong))
        assertEquals(res(R.color.quiz_choice_right), color(labels.single { it.text.toString() == "apple" }))
    }

    @Test
    fun orderingPatternBuildsTheSentenceWithHintAndDelete() {
        open(EventType.ORDERING_PATTERN)
        val b = LayoutQuizTypeOrderingPatternBinding.bind(root.findViewById(R.id.layout_quiz_ordering_pattern))
        val rows = b.layoutExampleRowsOrderingPatternPattern
        val answer = b.textUserAnswerOrderingPatternPattern
        tap(rows, "I", "day.")
        assertEquals("I day.", answer.text.toString().trim())
        b.buttonDeleteOrderingPatternPattern.performClick()
        assertEquals("I", answer.text.toString().trim())
        b.buttonHintOrderingPatternPattern.performClick()
        assertEquals("I eat", answer.text.toString().trim())
        b.buttonDeleteOrderingPatternPattern.performClick()
        assertEquals("I eat", answer.text.toString().trim())
        tap(rows, "an", "[apple]", "every", "day.")
        assertEquals(res(R.color.quiz_choice_right), color(answer))
        idle(1000)
        assertEquals(2, fragment.getCurrentItem().itemId())
    }

    @Test
    fun orderingTalkChecksTheAnswerAgainstTheSentence() {
        open(EventType.ORDERING_TALK, itemId = 7)
        val b = LayoutQuizTypeOrderingTalkBinding.bind(root.findViewById(R.id.layout_quiz_ordering_talk))
        assertEquals(listOf("How", "are", "today?", "you"), tiles(b.layoutExampleRowsOrderingTalk).map { it.text.toString() }.sorted())
        tap(b.layoutExampleRowsOrderingTalk, "you", "How", "are", "today?")
        assertEquals(res(R.color.quiz_choice_wrong), color(b.textUserAnswerOrderingTalk))
    }

    @Test
    fun spellingBuildsTheWordFromItsLetters() {
        open(EventType.SPELLING, itemId = 2)
        val b = LayoutQuizTypeSpellingBinding.bind(root.findViewById(R.id.layout_quiz_spelling))
        assertEquals("pages bound together", b.textQuestionSpelling.text.toString())
        assertEquals(listOf("b", "k", "o", "o"), tiles(b.layoutExampleRowsSpelling).map { it.text.toString() }.sorted())
        tap(b.layoutExampleRowsSpelling, "b", "o", "o", "k")
        assertEquals("book", b.textUserAnswerSpelling.text.toString())
        assertEquals(res(R.color.quiz_choice_right), color(b.textUserAnswerSpelling))
    }

    @Test
    fun difficultyAndSwitchButtonsCycleAndReloadThePage() {
        open(EventType.SPELLING, itemId = 2)
        val difficulty = root.findViewById<View>(R.id.layout_button_difficulty)
        assertEquals(View.VISIBLE, difficulty.visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.layout_button_switch).visibility)
        val b = LayoutQuizTypeSpellingBinding.bind(root.findViewById(R.id.layout_quiz_spelling))
        tap(b.layoutExampleRowsSpelling, "b")
        difficulty.performClick()
        assertEquals(EventTracker.Difficulty.HARD, EventTracker.difficulty)
        assertEquals("", b.textUserAnswerSpelling.text.toString())
        difficulty.performClick()
        assertEquals(EventTracker.Difficulty.EASY, EventTracker.difficulty)
        assertEquals("b", b.textUserAnswerSpelling.text.toString())

        EventTracker.quizType = EventType.x1CHOICE
        fragment.mItemContoller.refreshPage(fragment.getCurrentItem())
        assertEquals(View.GONE, difficulty.visibility)
        root.findViewById<View>(R.id.button_switch).performClick()
        idle(1000)
        assertEquals(EventTracker.SwitchMode.SWITCH, EventTracker.switchMode)
        assertEquals(listOf(R.id.layout_quiz_4x1_switch), visibleQuizLayouts())
    }

    @Test
    fun actionBarBookmarkGameAndSimpleBar() {
        PrefStore.set("LAST_NOTIFIED_BOOKMARK_COUNT", 0)
        open(EventType.x1CHOICE)
        val bookmark = root.findViewById<View>(R.id.button_bookmark)
        bookmark.performClick()
        assertTrue(bookmark.isSelected)
        assertEquals(controller.get().getString(R.string.bookmark_saved), ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        root.findViewById<View>(R.id.button_game).performClick()
        assertEquals(controller.get().getString(R.string.matching_game_history_empty_msg), ShadowToast.getTextOfLatestToast())
        root.findViewById<View>(R.id.button_simple_actionbar).performClick()
        assertTrue(SimpleActionBarPrefs.isShown())
        assertEquals(View.GONE, root.findViewById<View>(R.id.navigator).visibility)
    }

    @Test
    fun adIconFollowsRemoteConfigAndTheNudgesFollowMessages() {
        val config = File.createTempFile("remote", ".json")
        config.writeText("""{"${Locale.getDefault().language}_icon": {"is_show_icon": true, "icon_img": "", "icon_url": "https://example.org/",
            "icon_txt": "Deal", "txt_want_day": 1, "txt_max_count": 3}}""")
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, config.path)
        PreferenceUtils.addFirstAdCoupangCount()
        PreferenceUtils.addFirstAdCoupangCount()
        open(EventType.x1CHOICE)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.coupang_field).visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.button_coupang).visibility)
        assertEquals("Deal ", root.findViewById<TextView>(R.id.noti_coupang).text.toString())

        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.bubble_game_help).visibility)
        EventBus.getDefault().post(MessageEvent("match"))
        idle()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.lottie_nudge_start).visibility)
        assertEquals(ColorPalette.gameButtonNudgeRes(), shadowOf(root.findViewById<ImageView>(R.id.button_game).drawable).createdFromResId)
        EventBus.getDefault().post(MessageEvent("prev_match"))
        idle()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.lottie_prev_nudge_start).visibility)
    }

    @Test
    fun eachFloatingMemoMenuOpensAndClosesAndStartsItsScreens() {
        open(EventType.x1CHOICE)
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
            fab.performClick()
            idle(1000)
            assertEquals(View.GONE, goal.visibility)
            for ((item, type) in listOf(goal to "goal", todo to "todo", wish to "wish")) {
                fab.performClick()
                item.performClick()
                val started = activity.nextStartedActivity
                assertEquals(UserDeliveryActivity::class.java.name, started.component!!.className)
                assertEquals(type, started.getStringExtra("type"))
            }
            weather.performClick()
            val started = activity.nextStartedActivity
            assertEquals(WeatherActivity::class.java.name, started.component!!.className)
            assertEquals(0xFF323232.toInt(), started.getIntExtra("bg_color", 0))
            assertTrue(started.hasExtra("btn_bg_res") && started.hasExtra("theme_color") && started.hasExtra("checkbox_res"))
        }
    }
}
