/*
 * Launches the memo delivery settings screen for the goal type and checks that each control writes
 * PrefStore under the key the activity exposes and also updates the screen. The interval dialog,
 * the checkboxes and the count buttons are checked through their stored values and the screen
 * state. The list buttons are checked through the list activity they start and the items it loads.
 */
package lib.wordbit.userdelivery

import android.view.View
import android.widget.NumberPicker
import lib.wordbit.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.PrefStore

@RunWith(RobolectricTestRunner::class)
class MyMemoDeliverySettingActivityTest {
    private val mmds = MyMemoDeliverySettingActivity::class.java

    @Test
    fun intervalPicker_savesTheIntervalAndNextDelivery_andShowsTheText() {
        // With no stored interval, the text reads every 12 hours and the picker opens at value 14.
        val s = launch(mmds, "goal")
        assertEquals("Every 12 hours >", s.mBinding.textMyTodoTime.text.toString())
        s.mBinding.fieldMyTodo.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        val picker = dialog.findViewById<NumberPicker>(R.id.picker_interval)
        assertEquals(14, picker.value)
        // Picker value 1 is stored as 900000 ms, which is 15 minutes.
        picker.value = 1
        // The next delivery is the click time plus the interval, so it must fall between before +
        // 900000 and the time after the click + 900000.
        val before = System.currentTimeMillis()
        dialog.findViewById<View>(R.id.btn_interval_ok).performClick()

        assertEquals(900000L, PrefStore.get(MyMemoDeliverySettingActivity.getTodoIntervalKey(), 0L))
        assertEquals("Every 15 minutes >", s.mBinding.textMyTodoTime.text.toString())
        val next = PrefStore.get(MyMemoDeliverySettingActivity.getTodoDeliveryKey(), 0L)
        assertTrue(next >= before + 900000L && next <= System.currentTimeMillis() + 900000L)
    }

    @Test
    fun checkboxesAndCountButtons_areSaved() {
        val s = launch(mmds, "goal")
        // By default the subject box is checked and the three-count button is selected.
        assertTrue(s.mBinding.checkMySubject.isChecked && s.mBinding.btnCountThree.isSelected)
        s.mBinding.checkMyWish.performClick()
        s.mBinding.checkMySubject.performClick()
        s.mBinding.btnCountOne.performClick()
        assertTrue(PrefStore.get(MyMemoDeliverySettingActivity.getWishDefaultBooleanKey(), false))
        assertFalse(PrefStore.get(MyMemoDeliverySettingActivity.getGoalDefaultBooleanKey(), true))
        assertEquals(1, PrefStore.get(MyMemoDeliverySettingActivity.getDeliveryCountKey(), 0))
        assertTrue(s.mBinding.btnCountOne.isSelected)
        assertFalse(s.mBinding.btnCountThree.isSelected)
    }

    @Test
    fun listButtons_openTheListOfTheirType() {
        // Seeded before launch; the list loads it off the main thread, hence waitFor.
        seed("wish", "w1")
        val s = launch(mmds, "goal")
        s.mBinding.btnMyWish.performClick()
        val l = startNext(s, UserListActivity::class.java)
        assertEquals(l.getString(R.string.my_delivery_main_mywish_title), l.binding.textTitle.text.toString())
        waitFor { texts(l.binding.rcView) == listOf("w1") }
    }
}
