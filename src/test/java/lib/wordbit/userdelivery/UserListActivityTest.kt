/*
 * Robolectric tests drive UserListActivity through its spinner, buttons, rows and back press, then
 * check the views, PrefStore, repo counts and the activity result. Each test seeds entries of one
 * type before launching the screen for that type, so the rows exist when the list first loads, and
 * row contents are polled with waitFor rather than checked at once. The last test chains
 * UserDeliveryActivity, UserListActivity and UserEditActivity, handing each finished screen's
 * result back to its starter with returnResult.
 */
package lib.wordbit.userdelivery

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import lib.wordbit.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import unnamed.PrefKeys
import unnamed.PrefStore

@RunWith(RobolectricTestRunner::class)
class UserListActivityTest {
    private val ula = UserListActivity::class.java

    @Test
    fun sortSpinner_isSaved_andReordersTheList() {
        seed("goal", "a", regDate = 1)
        seed("goal", "b", regDate = 2)
        val l = launch(ula, "goal")
        assertEquals("My goals", l.binding.textTitle.text.toString())
        // The default order puts b, with the larger regDate 2, first; spinner position 1 reverses
        // that, and the same index 1 is what gets stored under PrefKeys.getKey().
        waitFor { texts(l.binding.rcView) == listOf("b", "a") }
        l.binding.spinnerUser.setSelection(1)
        waitFor { texts(l.binding.rcView) == listOf("a", "b") }
        assertEquals(1, PrefStore.get(PrefKeys.getKey(), 0))
    }

    /**
     * One flag per attached row, true where that row shows its btn_edit button, so edit mode reads
     * as all true and its end as all false.
     */
    private fun editMarks(rc: RecyclerView): List<Boolean> =
        (0 until rc.childCount).map { visible(rc.getChildAt(it).findViewById(R.id.btn_edit)) }

    @Test
    fun editMode_marksTheRowsOfBothLists_aRowOpensTheEditor_andCancelLeavesItThenCloses() {
        seed("todo", "t1")
        seed("todo", "t2", isContinue = false)
        val l = launch(ula, "todo")
        // t2 was seeded with isContinue = false, so it lands in rcDoneView while t1 stays in
        // rcView, one row each.
        waitFor { l.binding.rcView.childCount == 1 && l.binding.rcDoneView.childCount == 1 }
        l.binding.btnDone.performClick()
        waitFor { editMarks(l.binding.rcView) == listOf(true) && editMarks(l.binding.rcDoneView) == listOf(true) }

        // While edit mode is on, clicking a row opens UserEditActivity filled with that row's
        // content.
        l.binding.rcView.getChildAt(0).performClick()
        idle()
        val e = startNext(l, UserEditActivity::class.java)
        assertEquals("t1", e.findViewById<EditText>(R.id.edit_content).text.toString())

        // Cancel works in two steps: the first press only leaves edit mode and clears the marks in
        // both lists, the second finishes the screen.
        l.binding.btnCancel.performClick()
        waitFor { editMarks(l.binding.rcView) == listOf(false) && editMarks(l.binding.rcDoneView) == listOf(false) }
        assertFalse(l.isFinishing)
        l.binding.btnCancel.performClick()
        assertTrue(l.isFinishing)
    }

    @Test
    fun deleteAll_asksFirst_thenEmptiesTheListAndStorage() {
        seed("wish", "w1")
        seed("wish", "w2")
        val l = launch(ula, "wish")
        l.binding.btnDelete.performClick()
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The count is still 2 while the dialog shows, so nothing is removed before the positive
        // button is pressed.
        assertEquals(2, repo.getCount("wish"))

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(0, repo.getCount("wish"))
        assertTrue(visible(l.binding.fieldNoItem))
        assertEquals(l.getString(R.string.des_delete_my_data_toast), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sectionCollapse_isSaved_andAppliedOnTheNextOpening() {
        seed("goal", "g1")
        val l = launch(ula, "goal")
        l.binding.fieldExpandDone.performClick()
        assertEquals(View.GONE, l.binding.rcDoneView.visibility)
        assertEquals(1f, l.binding.imgExpand.scaleY)

        // A fresh launch reads the saved state, so the done list starts hidden while the open list
        // still shows; expanding again stores true under doneShowKey.
        val again = launch(ula, "goal")
        assertEquals(View.GONE, again.binding.rcDoneView.visibility)
        assertTrue(visible(again.binding.rcView))
        again.binding.fieldExpandDone.performClick()
        assertTrue(visible(again.binding.rcDoneView))
        assertTrue(PrefStore.get(MyMemoDeliverySettingActivity.doneShowKey, false))
    }

    @Test
    fun back_returnsTheReloadResult_andTheDeliveryScreenShowsWhatTheListAdded() {
        seed("goal", "g1")
        val a = launch(UserDeliveryActivity::class.java, "goal")
        a.binding.btnShowList.performClick()
        waitFor { visible(a.binding.fieldEdit) }
        a.binding.fieldEdit.performClick()
        val l = startNext(a, ula)

        l.binding.btnAdd.performClick()
        val e = startNext(l, UserEditActivity::class.java)
        e.findViewById<EditText>(R.id.edit_content).setText("g2")
        e.findViewById<View>(R.id.btn_save).performClick()
        returnResult(l, e)
        waitFor { texts(l.binding.rcView) == listOf("g2", "g1") }

        // Back finishes the list with CODE_UESR_LIST_UPDATED; passing that result to the delivery
        // screen makes it show the g2 added through the editor alongside g1.
        l.onBackPressedDispatcher.onBackPressed()
        assertTrue(l.isFinishing)
        assertEquals(UserListActivity.CODE_UESR_LIST_UPDATED, shadowOf(l).resultCode)
        returnResult(a, l)
        waitFor { texts(a.binding.rcView) == listOf("g2", "g1") }
    }
}
