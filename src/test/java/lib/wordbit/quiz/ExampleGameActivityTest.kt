/*
 * Tests ExampleGameActivity, the game where the user orders words to rebuild one item's examples.
 * start() inserts an items row and launches the activity with that item_id. In that row,
 * items_example holds sentence and meaning lines in pairs, and items_example_raw holds the
 * sentences with "-" lines. Helpers read the current question from the view model, the enabled
 * word tiles on the ordering board and the words already placed in the answer text. Tests check
 * progress, the result sheet's icon and colour, difficulty, hint, remove, mode change, cancel and
 * text-to-speech.
 */
package lib.wordbit.quiz

import android.content.ContentValues
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import lib.wordbit.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import unnamed.AppDatabase
import unnamed.EventTracker
import unnamed.ExampleType
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ExampleGameActivityTest {

    private fun start(id: Int, example: String, raw: String): ExampleGameActivity {
        // Each test uses its own id (901 to 903) so inserted rows do not collide.
        AppDatabase.get().writableDatabase.insert("items", null, ContentValues().apply {
            put("items_id", id); put("items_category_id", 1); put("items_type", "WORD"); put("items_title", "bird")
            put("items_example", example); put("items_example_raw", raw)
        })
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ExampleGameActivity::class.java).putExtra("item_id", id)
        return Robolectric.buildActivity(ExampleGameActivity::class.java, intent).setup().get()
    }

    /**
     * Two sentence and meaning pairs, so progress runs 1/2 then 2/2; target() strips the brackets
     * when it builds the expected words.
     */
    private fun startBirds() = start(901,
        "[Birds] sing in the morning\nLes oiseaux chantent le matin\nWe plant tall green trees\nNous plantons de grands arbres",
        "Birds sing in the morning\n-\nWe plant tall green trees\n-")

    /** The words the current question asks for: the meaning for TYPE_MEAN, else the sentence. */
    private fun target(a: ExampleGameActivity): List<String> {
        val item = a.viewModel.getExample().value!!
        // Brackets are removed, then the text is split on single spaces, so "[Birds] sing in the
        // morning" gives five words.
        return (if (item.type == ExampleType.TYPE_MEAN) item.meaning else item.sentence).replace("[", "").replace("]", "").split(" ")
    }

    private fun offered(a: ExampleGameActivity): List<TextView> {
        val board = a.binding.orderingView
        // Only enabled tiles count, so the placed words plus the offered ones make up the target's
        // words.
        return (0 until board.childCount).map { board.getChildAt(it) as TextView }.filter { it.isEnabled }
    }

    /**
     * Empty pieces from leading, trailing or doubled spaces are dropped.
     */
    private fun answer(a: ExampleGameActivity) = a.binding.textAnswer.text.toString().split(" ").filter { it.isNotEmpty() }

    /**
     * Taps the first enabled tile with that text and throws NoSuchElementException if there is
     * none.
     */
    private fun place(a: ExampleGameActivity, word: String) = offered(a).first { it.text == word }.performClick()

    private fun resultIs(a: ExampleGameActivity, icon: Int, colour: Int) {
        // createdFromResId is the shadow's record of which drawable resource the image came from;
        // the background cast throws unless it is a plain ColorDrawable.
        assertEquals(icon, shadowOf(a.binding.imgResult.drawable).createdFromResId)
        assertEquals(a.getColor(colour), (a.binding.fieldResult.background as ColorDrawable).color)
    }

    @Test
    fun playsEachExampleAndFinishesAfterTheLast() {
        val a = startBirds()
        val b = a.binding
        assertEquals("1/2", b.textProgress.text.toString())
        assertEquals(2, b.progressBar.max)
        val item = a.viewModel.getExample().value!!
        // The activity picks the question type, so the test accepts either voice or text mode.
        when (item.type) {
            ExampleType.TYPE_VOICE -> {
                assertEquals(a.getString(R.string.label_example_voice_desc), b.textTodo.text.toString())
                assertEquals(View.VISIBLE, b.btnTts.visibility)
                assertEquals(View.GONE, b.textQuizMean.visibility)
            }
            else -> {
                assertEquals(a.getString(R.string.label_translate_sentence), b.textTodo.text.toString())
                // A TYPE_MEAN question shows the sentence and asks for its meaning; any other
                // shows the meaning.
                assertEquals(if (item.type == ExampleType.TYPE_MEAN) item.sentence else item.meaning, b.textQuizMean.text.toString())
                assertEquals(View.GONE, b.btnTts.visibility)
            }
        }
        // The board offers the words that the answer still lacks.
        val words = target(a)
        assertEquals(words.sorted(), (answer(a) + offered(a).map { it.text.toString() }).sorted())

        // Words the difficulty already gave are skipped, and the rest are placed in order, so the
        // answer is right.
        for (w in words.drop(answer(a).size)) place(a, w)
        assertEquals(words.joinToString(" "), b.textAnswer.text.toString())
        b.btnDone.performClick()
        assertEquals(View.VISIBLE, b.fieldBottomSheet.visibility)
        resultIs(a, R.drawable.ic_right_answer, R.color.point_color)

        b.btnMyResultNext.performClick()
        assertEquals("2/2", b.textProgress.text.toString())
        assertEquals(a.getString(R.string.done), b.btnMyResultNext.text.toString())
        resultIs(a, R.drawable.ic_wrong_answer, R.color.quiz_result_bg_wrong)
        // The remaining words are placed in reverse, which gives the wrong order whenever more
        // than one is left.
        for (w in target(a).drop(answer(a).size).reversed()) place(a, w)
        b.btnDone.performClick()
        resultIs(a, R.drawable.ic_wrong_answer, R.color.quiz_result_bg_wrong)

        b.btnMyResultNext.performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun itemWithoutExamplesFinishesAtOnce() {
        // Empty example text gives no questions, so the activity finishes in create.
        assertTrue(start(902, "", "").isFinishing)
    }

    @Test
    fun lastSentenceWithoutMeaningIsAskedByVoice() {
        // The second sentence has no meaning line, so it can only be asked by voice and the
        // mode-change button is hidden.
        val a = start(903, "Birds sing\nLes oiseaux chantent\nCats sleep\n", "Birds sing\n-\nCats sleep\n")
        // Next moves on without an answer being placed.
        a.binding.btnMyResultNext.performClick()
        assertEquals("2/2", a.binding.textProgress.text.toString())
        assertEquals(ExampleType.TYPE_VOICE, a.viewModel.getExample().value!!.type)
        assertEquals(View.GONE, a.binding.btnChangeMode.visibility)
    }

    @Test
    fun buttonsHintRemoveChangeModeDifficultyAndCancel() {
        // Difficulty is shared static state on EventTracker, so it is set before the activity
        // starts.
        EventTracker.difficulty = EventTracker.Difficulty.NORMAL
        val a = startBirds()
        val b = a.binding

        // NORMAL gives the first word; a tap on the difficulty button moves to HARD, which gives none.
        assertEquals(1, answer(a).size)
        // Each tap moves the difficulty on: NORMAL goes to HARD, and HARD goes to EASY below.
        b.layoutButtonDifficulty.performClick()
        assertEquals(EventTracker.Difficulty.HARD, EventTracker.difficulty)
        // The selected level's icon gets a colour filter, and the others have none.
        assertNotNull(b.iconDifficultyHard.colorFilter)
        assertNull(b.iconDifficultyNormal.colorFilter)
        assertEquals(0, answer(a).size)
        val words = target(a)
        assertEquals(words.size, offered(a).size)

        // A wrong word, taken back by remove, then put again and corrected by the hint.
        place(a, words[1])
        b.imgRemove.performClick()
        assertEquals(0, answer(a).size)
        place(a, words[1])
        // The hint replaces the wrong word with the first right one.
        b.btnHint.performClick()
        assertEquals(words.take(1), answer(a))

        // HARD to EASY: half of the words are given and stay through remove.
        b.layoutButtonDifficulty.performClick()
        assertEquals(EventTracker.Difficulty.EASY, EventTracker.difficulty)
        // EASY gives words.size / 2 words with integer division, e.g. 2 of 5, and remove does not
        // take them back.
        assertEquals(words.take(words.size / 2), answer(a))
        b.imgRemove.performClick()
        assertEquals(words.take(words.size / 2), answer(a))

        val before = a.viewModel.getExample().value!!
        // Checks that the underline bit is set in the button's paint flags.
        assertTrue(b.btnChangeMode.paintFlags and Paint.UNDERLINE_TEXT_FLAG != 0)
        b.btnChangeMode.performClick()
        val after = a.viewModel.getExample().value!!
        // Changing mode swaps the question type but keeps the same sentence.
        assertNotEquals(before.type, after.type)
        assertEquals(before.sentence, after.sentence)

        b.btnCancel.performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun speakButtonsSayTheSentence() {
        val a = startBirds()
        // Marks Locale.UK as available in the shadow engine before any engine is created.
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK)
        val engines = listOf(a.binding.btnTts, a.binding.btnResultTts).map { button ->
            button.performClick()
            val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
            // The shadow engine does not call its init listener by itself, so the test reports
            // SUCCESS to trigger the speech.
            engine.onInitListener.onInit(TextToSpeech.SUCCESS)
            assertEquals("Birds sing in the morning", engine.lastSpokenText)
            engine
        }
        // Each tap starts a new engine and shuts the one before it down.
        assertEquals(listOf(true, false), engines.map { it.isShutdown })
    }
}
