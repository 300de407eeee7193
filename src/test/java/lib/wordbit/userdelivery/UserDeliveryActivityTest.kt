/*
 * Exercises the activity that shows a pick of memo items of one type, using the shared launch,
 * startNext, returnResult and waitFor helpers. Items are seeded straight into the repository and
 * settings into PrefStore before launch. Edits go through the edit activity, whose result is
 * handed back by hand, and the list is then awaited because its diff runs off the main thread. The
 * tests also cover the empty sample card, the settings guide by opening count, the full list view,
 * and how Done and Back end the screen.
 */
package lib.wordbit.userdelivery

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import java.time.Duration
import lib.wordbit.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import unnamed.ContentRepository
import unnamed.PrefKeys
import unnamed.PrefStore

@RunWith(RobolectricTestRunner::class)
class UserDeliveryActivityTest {
    private val uda = UserDeliveryActivity::class.java

    @Test
    fun delivery_titleFollowsType_pickIsCappedByCount_andShufflePicksAgain() {
        // With a count of 2 and three goals, the pick shows two of the goals; the wish item is
        // left out by its type.
        PrefStore.set(MyMemoDeliverySettingActivity.getDeliveryCountKey(), 2)
        listOf("g1", "g2", "g3").forEach { seed("goal", it) }
        seed("wish", "w1")
        val a = launch(uda, "goal")
        assertEquals("My goals", a.binding.textTitle.text.toString())
        waitFor { a.adapter.itemCount == 2 }
        assertTrue(listOf("g1", "g2", "g3").containsAll(texts(a.binding.rcView)))
        assertEquals("In progress (2)", a.binding.textContinue.text.toString())

        // Replacing the stored goals shows that shuffling reads storage again, rather than
        // reordering the old pick.
        repo.deleteAll("goal")
        seed("goal", "g4")
        a.binding.imgShuffle.performClick()
        waitFor { texts(a.binding.rcView) == listOf("g4") }
    }

    @Test
    fun delivery_withNoItems_showsTheSampleCardOfTheType_andItsHints() {
        val a = launch(uda, "wish")
        val card = a.binding.fieldEmptyItem
        assertTrue(visible(card.root))
        assertEquals(a.getString(R.string.txt_user_content_wish_sample), card.textContent.text.toString())
        assertEquals(a.getString(R.string.txt_user_content_wish_comment), a.binding.textEmptyComment.text.toString())
        assertEquals(a.getString(R.string.memo_long_touch_tutorial), a.binding.textClickEmojiComment.text.toString())
        assertTrue(visible(a.binding.fieldClickEmojiGuide))

        // A tap counts a heart only once the long press is known; holding opens the editor alone.
        card.fieldFlowAnim.performClick()
        assertEquals("", card.textCount.text.toString())
        hold(card.fieldFlowAnim)
        assertEquals("", card.textCount.text.toString())
        // The hold above must have started the editor; taking that intent here also leaves nothing
        // behind for the final check.
        startNext(a, UserEditActivity::class.java)
        card.fieldFlowAnim.performClick()
        assertEquals("1", card.textCount.text.toString())
        assertFalse(visible(a.binding.fieldClickEmojiGuide))
        // Holding the photo also opens the editor, and nothing else is started after it.
        hold(card.imgUserPhoto)
        startNext(a, UserEditActivity::class.java)
        assertEquals(null, shadowOf(a).nextStartedActivity)
    }

    /** Presses v past the long-press time, then lifts the finger. */
    private fun hold(v: View) {
        // Both events share the down time; the one-second idle passes the long-press timeout, so
        // the long-press handler fires before the finger lifts.
        val down = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
    }

    @Test
    fun settingsGuide_showsOnTheFourthToSixthOpeningOfGoal() {
        // Each launch counts as one more opening of the goal screen, so the guide shows on
        // openings 4 to 6 only.
        val shown = (1..7).map { visible(launch(uda, "goal").binding.fieldDeliverySettingGuide) }
        assertEquals(listOf(false, false, false, true, true, true, false), shown)
    }

    /**
     * Opens the editor that the last click asked for, optionally replaces its text, then saves or
     * removes, and hands the result back to a; the editor must be finishing, or it would have set
     * no result.
     */
    private fun edit(a: Activity, text: String?, remove: Boolean = false) {
        val e = startNext(a, UserEditActivity::class.java)
        if (text != null) e.findViewById<EditText>(R.id.edit_content).setText(text)
        e.findViewById<View>(if (remove) R.id.btn_remove else R.id.btn_save).performClick()
        assertTrue(e.isFinishing)
        returnResult(a, e)
    }

    private fun longPressRow(a: UserDeliveryActivity) {
        // Rows are bound only after the diff made off the main thread, so the first row's holder
        // can be missing at first.
        waitFor { a.binding.rcView.findViewHolderForAdapterPosition(0) != null }
        a.binding.rcView.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.field_flow_anim).performLongClick()
        idle()
    }

    @Test
    fun addEditRemove_goThroughTheEditScreen_toTheListAndStorage() {
        val a = launch(uda, "todo")
        a.binding.btnAdd.performClick()
        val e = startNext(a, UserEditActivity::class.java)
        // Text made only of spaces is refused: the editor stays open and nothing is stored.
        e.findViewById<EditText>(R.id.edit_content).setText("  ")
        e.findViewById<View>(R.id.btn_save).performClick()
        assertFalse(e.isFinishing)
        assertEquals(0, repo.getCount("todo"))

        // The refused editor was never returned, so a fresh add starts a new editor.
        a.binding.btnAdd.performClick()
        edit(a, "buy milk")
        waitFor { texts(a.binding.rcView) == listOf("buy milk") }
        assertEquals("Saved.", ShadowToast.getTextOfLatestToast())

        // A long press on the row opens the editor on that item, so saving replaces its text
        // instead of adding an item.
        longPressRow(a)
        edit(a, "buy bread")
        waitFor { texts(a.binding.rcView) == listOf("buy bread") }
        assertEquals("buy bread", repo.getItems("todo", ContentRepository.SortOrder.DESC)[0].getContent())

        longPressRow(a)
        edit(a, null, remove = true)
        waitFor { visible(a.binding.fieldEmptyItem.root) }
        assertEquals(0, repo.getCount("todo"))
        assertEquals("Removed.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun showAll_listsEveryItemInTheStoredOrder_andBackReturnsToThePick() {
        PrefStore.set(MyMemoDeliverySettingActivity.getDeliveryCountKey(), 1)
        PrefStore.set(PrefKeys.getKey(), 1)
        // The dates are 1, 3 and 2, and the finished item is not continued, so it goes to the done
        // list.
        seed("goal", "old", regDate = 1)
        seed("goal", "new", regDate = 3)
        seed("goal", "finished", isContinue = false, regDate = 2)
        val a = launch(uda, "goal")
        a.binding.btnShowList.performClick()
        // Show all splits the items by isContinue into the two lists, with the open ones listed
        // oldest first here.
        waitFor { texts(a.binding.rcView) == listOf("old", "new") && texts(a.binding.rcDoneView) == listOf("finished") }
        assertTrue(visible(a.binding.fieldEdit) && visible(a.binding.btnBack) && visible(a.binding.rcDoneView))
        assertFalse(visible(a.binding.fieldExtraButtons))

        a.binding.btnBack.performClick()
        // Back returns to the pick, which the stored count caps at one item.
        waitFor { a.adapter.itemCount == 1 }
        assertTrue(visible(a.binding.fieldExtraButtons))
        assertFalse(visible(a.binding.fieldEdit))
    }

    @Test
    fun showAll_withNoItems_showsTheEmptyToast() {
        // With no goals stored, show all only shows the empty toast and the extra buttons stay
        // visible.
        val a = launch(uda, "goal")
        a.binding.btnShowList.performClick()
        idle()
        assertEquals(a.getString(R.string.empty_msg), ShadowToast.getTextOfLatestToast())
        assertTrue(visible(a.binding.fieldExtraButtons))
    }

    @Test
    fun done_finishesThroughTheAdStandIn_savingTheNextDeliveryOnlyInADelivery_whileBackDoesNothing() {
        // Without isDelivery, Done finishes the screen but stores no next delivery time.
        val plain = launch(uda, "wish")
        plain.binding.btnDone.performClick()
        idle()
        assertTrue(plain.isFinishing)
        assertEquals(0L, PrefStore.get(MyMemoDeliverySettingActivity.getWishDeliveryKey(), 0L))

        // An interval of 7200000 ms, which is two hours, used to work out the next wish delivery.
        PrefStore.set(MyMemoDeliverySettingActivity.getWishIntervalKey(), 7200000L)
        val a = launch(uda, "wish", isDelivery = true)
        // In a delivery, a full Back press does not finish the screen.
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertFalse(a.isFinishing)

        // Done sets RESULT_OK with delivery_done, stores now plus the interval as the next
        // delivery, and logs the completion event under the Analytics tag.
        val before = System.currentTimeMillis()
        a.binding.btnDone.performClick()
        idle()
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertTrue(shadowOf(a).resultIntent.getBooleanExtra("delivery_done", false))
        val next = PrefStore.get(MyMemoDeliverySettingActivity.getWishDeliveryKey(), 0L)
        assertTrue(next >= before + 7200000L && next <= System.currentTimeMillis() + 7200000L)
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == "my_delivery_wish_complete" })
    }
}
