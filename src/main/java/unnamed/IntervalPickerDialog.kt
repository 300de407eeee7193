/*
 * Lets the user pick a delivery interval from a wheel of 26 labelled indexes, opens on the index
 * that matches currentMs, and passes the chosen index, not milliseconds, to the listener when OK
 * is pressed.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.NumberPicker
import lib.wordbit.R

/**
 * Picks a delivery interval. Index 1 is 15 minutes, 2 is 30 minutes, and n from 3 on is n - 2
 * hours, up to 24 hours. The index that matches currentMs is preselected.
 */
class IntervalPickerDialog(context: Context, private val currentMs: Long) : Dialog(context) {

    companion object {
        private const val ONE_HOUR = 3600000L
        private const val MAX_INDEX = 26
    }

    /**
     * Stays null until setOnIntervalSelected runs, so OK with no listener only closes the dialog.
     */
    private var listener: ((Int) -> Unit)? = null

    fun setOnIntervalSelected(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_interval_picker)
        val picker = findViewById<NumberPicker>(R.id.picker_interval)
        picker.minValue = 1
        picker.maxValue = MAX_INDEX
        // Position 0 of the array labels index 1, so its 26 entries match the picker's range 1 to
        // 26.
        picker.displayedValues = Array(MAX_INDEX) { label(it + 1) }
        // Whole hours map to hours plus 2, with any remainder dropped: 3 hours gives 5, 45 minutes
        // gives 2 but is raised to 3 (1 hour), and 48 hours gives 50 but is capped at 26.
        picker.value = when (currentMs) {
            ONE_HOUR / 4 -> 1
            ONE_HOUR / 2 -> 2
            else -> (currentMs / ONE_HOUR + 2).toInt().coerceIn(3, MAX_INDEX)
        }
        picker.wrapSelectorWheel = false
        findViewById<Button>(R.id.btn_interval_ok).setOnClickListener {
            listener?.invoke(picker.value)
            dismiss()
        }
    }

    private fun label(index: Int): String = when (index) {
        1 -> context.getString(R.string.noti_permission_sub_every_minute, 15)
        2 -> context.getString(R.string.noti_permission_sub_every_minute, 30)
        3 -> context.getString(R.string.noti_permission_sub_every_hour, 1)
        else -> context.getString(R.string.noti_permission_sub_every_hours, index - 2)
    }
}
