package lib.wordbit.userdelivery

import android.app.AlarmManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import java.util.Calendar
import lib.wordbit.LockScreenActivity2
import lib.wordbit.R
import lib.wordbit.databinding.ActivityMyMemoDeliverySettingBinding
import unnamed.AppLog
import unnamed.ColorPalette
import unnamed.IntervalPickerDialog
import unnamed.PrefStore

class MyMemoDeliverySettingActivity : LockScreenActivity2() {

    /**
     * Assigned in onCreate before applyTheme and initView run, so those methods and every listener
     * can rely on it being set.
     */
    lateinit var mBinding: ActivityMyMemoDeliverySettingBinding

    /**
     * Holds the preference key names and default values; the private constants are reached from
     * outside the class through these vals and getters, so other code reads the same entries and
     * defaults.
     */
    companion object {
        private const val KEY_MY_MEMO_MAIN_GUIDE_COUNT = "MY_MEMO_MAIN_GUIDE_COUNT"
        private const val KEY_MY_MEMO_MAIN_GUIDE_DONE = "MY_MEMO_MAIN_GUIDE_DONE"
        private const val KEY_MY_DELIVERY_COUNT = "MY_DELIVERY_COUNT_KEY"
        private const val KEY_MY_DELIVERY_DONE_SHOW = "MY_DELIVERY_DONE_SHOW"
        private const val KEY_MY_DELIVERY_CONTINUE_SHOW = "MY_DELIVERY_CONTINUE_SHOW"
        private const val MY_DELIVERY_COUNT_DEFAULT = 3
        private const val MY_DELIVERY_ANI_COUNT_KEY = "MY_DELIVERY_ANI_COUNT_KEY"
        private const val MY_DELIVERY_GUIDE_DONE = "MY_DELIVERY_GUIDE_DONE"
        private const val MY_DELIVERY_SHOW_GUIDE_COUNT = "MY_DELIVERY_SHOW_GUIDE_COUNT"
        private const val MY_GOAL_INTERVAL = "MY_GOAL_INTERVAL"
        private const val MY_WISH_INTERVAL = "MY_WISH_INTERVAL"
        private const val MY_TODO_INTERVAL = "MY_TODO_INTERVAL"
        private const val MY_GOAL_DELIVERY = "MY_GOAL_DELIVERY"
        private const val MY_WISH_DELIVERY = "MY_WISH_DELIVERY"
        private const val MY_TODO_DELIVERY = "MY_TODO_DELIVERY"
        private const val MY_GOAL_DELIVERY_ACCESS_COUNT = "MY_GOAL_DELIVERY_ACCESS_COUNT"
        const val TAG_IS_DELIVER_WINDOW_BY_USER = "TAG_IS_DELIVER_WINDOW_BY_USER"
        private const val MY_PRAY_SUBJECT_DEFALT_TIME = AlarmManager.INTERVAL_DAY
        private const val MY_PRAY_TODO_DEFALT_TIME = AlarmManager.INTERVAL_HALF_DAY
        private const val MY_PRAY_WISH_DEFALT_TIME = AlarmManager.INTERVAL_DAY
        private const val MY_GOAL_DEFALT_BOOLEAN_STR = "MY_GOAL_DEFALT_BOOLEAN"
        private const val MY_WISH_DEFALT_BOOLEAN_STR = "MY_WISH_DEFALT_BOOLEAN"
        private const val MY_TODO_DEFALT_BOOLEAN_STR = "MY_TODO_DEFALT_BOOLEAN"
        /**
         * With nothing stored, only the goal checkbox starts checked.
         */
        private const val MY_GOAL_DEFALT_BOOLEAN = true
        private const val MY_WISH_DEFALT_BOOLEAN = false
        private const val MY_TODO_DEFALT_BOOLEAN = false
        /**
         * 3,600,000 ms, the unit for the picker's hour choices and for the hours label.
         */
        private const val ONE_HOUR = 1000L * 60 * 60

        val continueShowKey: String = KEY_MY_DELIVERY_CONTINUE_SHOW

        fun getDeliveryCountKey(): String = KEY_MY_DELIVERY_COUNT

        val doneShowKey: String = KEY_MY_DELIVERY_DONE_SHOW

        fun getMainGuideDoneKey(): String = KEY_MY_MEMO_MAIN_GUIDE_DONE

        fun getAniCountKey(): String = MY_DELIVERY_ANI_COUNT_KEY

        fun getDeliveryCountDefault(): Int = MY_DELIVERY_COUNT_DEFAULT

        fun getGuideDoneKey(): String = MY_DELIVERY_GUIDE_DONE

        fun getShowGuideCountKey(): String = MY_DELIVERY_SHOW_GUIDE_COUNT

        fun getGoalDefaultBoolean(): Boolean = MY_GOAL_DEFALT_BOOLEAN

        fun getGoalDefaultBooleanKey(): String = MY_GOAL_DEFALT_BOOLEAN_STR

        fun getGoalDeliveryKey(): String = MY_GOAL_DELIVERY

        fun getGoalDeliveryAccessCountKey(): String = MY_GOAL_DELIVERY_ACCESS_COUNT

        fun getGoalIntervalKey(): String = MY_GOAL_INTERVAL

        fun getSubjectDefaultTime(): Long = MY_PRAY_SUBJECT_DEFALT_TIME

        fun getTodoDefaultTime(): Long = MY_PRAY_TODO_DEFALT_TIME

        fun getWishDefaultTime(): Long = MY_PRAY_WISH_DEFALT_TIME

        fun getTodoDefaultBoolean(): Boolean = MY_TODO_DEFALT_BOOLEAN

        fun getTodoDefaultBooleanKey(): String = MY_TODO_DEFALT_BOOLEAN_STR

        fun getTodoDeliveryKey(): String = MY_TODO_DELIVERY

        fun getTodoIntervalKey(): String = MY_TODO_INTERVAL

        fun getWishDefaultBoolean(): Boolean = MY_WISH_DEFALT_BOOLEAN

        fun getWishDefaultBooleanKey(): String = MY_WISH_DEFALT_BOOLEAN_STR

        fun getWishDeliveryKey(): String = MY_WISH_DELIVERY

        fun getWishIntervalKey(): String = MY_WISH_INTERVAL

        fun getOneHour(): Long = ONE_HOUR

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before applyTheme and initView touch its
        // views.
        mBinding = ActivityMyMemoDeliverySettingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        applyTheme()
        initView()

    }

    /**
     * Gives the close button, title bar, the five count buttons and the three checkboxes the
     * current palette's colours and drawables.
     */
    fun applyTheme() {
        ColorPalette.applyCloseButtonTheme(mBinding.buttonClose)
        ColorPalette.applyActivityTheme(this)
        mBinding.layoutSettingTitle.setBackgroundColor(ColorPalette.getTitleBackgroundColor())
        mBinding.btnCountOne.setBackgroundResource(ColorPalette.getSelectButtonBackground())
        mBinding.btnCountTwo.setBackgroundResource(ColorPalette.getSelectButtonBackground())
        mBinding.btnCountThree.setBackgroundResource(ColorPalette.getSelectButtonBackground())
        mBinding.btnCountFour.setBackgroundResource(ColorPalette.getSelectButtonBackground())
        mBinding.btnCountFive.setBackgroundResource(ColorPalette.getSelectButtonBackground())
        mBinding.checkMySubject.setButtonDrawable(ColorPalette.getCheckboxRes())
        mBinding.checkMyTodo.setButtonDrawable(ColorPalette.getCheckboxRes())
        mBinding.checkMyWish.setButtonDrawable(ColorPalette.getCheckboxRes())

        mBinding.buttonClose.setOnClickListener {
            finish()
        }
    }

    fun initView() {
        mBinding.textMySubjectTime.text = parseTime(PrefStore.get(MY_GOAL_INTERVAL, MY_PRAY_SUBJECT_DEFALT_TIME))
        mBinding.textMyWishTime.text = parseTime(PrefStore.get(MY_WISH_INTERVAL, MY_PRAY_WISH_DEFALT_TIME))
        mBinding.textMyTodoTime.text = parseTime(PrefStore.get(MY_TODO_INTERVAL, MY_PRAY_TODO_DEFALT_TIME))

        // The checked states are set before the listeners below are attached, so loading the
        // stored values does not fire a write back to PrefStore.
        mBinding.checkMySubject.isChecked = PrefStore.get(MY_GOAL_DEFALT_BOOLEAN_STR, MY_GOAL_DEFALT_BOOLEAN)
        mBinding.checkMyWish.isChecked = PrefStore.get(MY_WISH_DEFALT_BOOLEAN_STR, MY_WISH_DEFALT_BOOLEAN)
        mBinding.checkMyTodo.isChecked = PrefStore.get(MY_TODO_DEFALT_BOOLEAN_STR, MY_TODO_DEFALT_BOOLEAN)

        // Each toggle is saved as soon as it happens; there is no separate save step.
        mBinding.checkMySubject.setOnCheckedChangeListener { _, isChecked ->
            PrefStore.set(MY_GOAL_DEFALT_BOOLEAN_STR, isChecked)
        }

        mBinding.checkMyWish.setOnCheckedChangeListener { _, isChecked ->
            PrefStore.set(MY_WISH_DEFALT_BOOLEAN_STR, isChecked)
        }

        mBinding.checkMyTodo.setOnCheckedChangeListener { _, isChecked ->
            PrefStore.set(MY_TODO_DEFALT_BOOLEAN_STR, isChecked)
        }



        mBinding.fieldMySubject.setOnClickListener {
            // The dialog is given the currently stored interval in milliseconds.
            val dialog = IntervalPickerDialog(this, PrefStore.get(MY_GOAL_INTERVAL, MY_PRAY_SUBJECT_DEFALT_TIME))
            dialog.show()
            dialog.setOnIntervalSelected {
                // 1 = 15 minutes, 2 = 30 minutes, otherwise (n - 2) hours
                val goalInterval = when (it) {
                    // Index 1 gives 900,000 ms and index 2 gives 1,800,000 ms, the exact values
                    // convertMinToText matches. Index 3 gives 3,600,000, which takes the
                    // single-hour text, and index 5 gives 3 × 3,600,000 = 10,800,000, which reads
                    // as 3 hours.
                    1 -> ((ONE_HOUR * 0.25).toLong())
                    2 -> ((ONE_HOUR * 0.5).toLong())
                    else -> ((it - 2) * ONE_HOUR)
                }

                PrefStore.set(getGoalIntervalKey(), goalInterval)
                mBinding.textMySubjectTime.text = parseTime(goalInterval)
                // The next delivery time is the current epoch milliseconds plus the new interval,
                // so each new choice restarts the countdown from now. For example, picking 30
                // minutes at time T stores T + 1,800,000.
                val defaultTime = Calendar.getInstance().time.time + goalInterval
                AppLog.debug("JDOEtime", "defaultTime - > ${defaultTime}")
                PrefStore.set(getGoalDeliveryKey(), defaultTime)
            }
        }

        // Uses the same index mapping and storage as the goal picker, but with the wish keys.
        mBinding.fieldMyWish.setOnClickListener {
            val dialog = IntervalPickerDialog(this, PrefStore.get(MY_WISH_INTERVAL, MY_PRAY_WISH_DEFALT_TIME))
            dialog.show()
            dialog.setOnIntervalSelected {
                val wishInterval = when (it) {
                    1 -> ((ONE_HOUR * 0.25).toLong())
                    2 -> ((ONE_HOUR * 0.5).toLong())
                    else -> ((it - 2) * ONE_HOUR)
                }
                PrefStore.set(getWishIntervalKey(), wishInterval)
                mBinding.textMyWishTime.text = parseTime(wishInterval)
                val defaultTime = Calendar.getInstance().time.time + wishInterval
                PrefStore.set(getWishDeliveryKey(), defaultTime)
            }
        }

        mBinding.fieldMyTodo.setOnClickListener {
            val dialog = IntervalPickerDialog(this, PrefStore.get(MY_TODO_INTERVAL, MY_PRAY_TODO_DEFALT_TIME))
            dialog.show()
            dialog.setOnIntervalSelected {
                val todoInterval = when (it) {
                    1 -> ((ONE_HOUR * 0.25).toLong())
                    2 -> ((ONE_HOUR * 0.5).toLong())
                    else -> ((it - 2) * ONE_HOUR)
                }

                PrefStore.set(getTodoIntervalKey(), todoInterval)
                mBinding.textMyTodoTime.text = parseTime(todoInterval)
                val defaultTime = Calendar.getInstance().time.time + todoInterval
                PrefStore.set(getTodoDeliveryKey(), defaultTime)
            }
        }


        mBinding.btnMySubject.setOnClickListener {
            val intent = Intent(this, UserListActivity::class.java)
            intent.putExtra("type", "goal")
            startActivity(intent)
        }

        mBinding.btnMyWish.setOnClickListener {
            val intent = Intent(this, UserListActivity::class.java)
            intent.putExtra("type", "wish")
            startActivity(intent)
        }

        mBinding.btnMyTodo.setOnClickListener {
            val intent = Intent(this, UserListActivity::class.java)
            intent.putExtra("type", "todo")
            startActivity(intent)
        }

        // Restores the saved count, or 3 when none is stored. A stored value outside 1 to 5 leaves
        // no button selected.
        when (PrefStore.get(KEY_MY_DELIVERY_COUNT, MY_DELIVERY_COUNT_DEFAULT)) {
            1 -> mBinding.btnCountOne.isSelected = true
            2 -> mBinding.btnCountTwo.isSelected = true
            3 -> mBinding.btnCountThree.isSelected = true
            4 -> mBinding.btnCountFour.isSelected = true
            5 -> mBinding.btnCountFive.isSelected = true
        }

        // The highlight is moved before the count is saved, so the view matches the value that was
        // just written.
        mBinding.btnCountOne.setOnClickListener {
            updateSelection(it)
            PrefStore.set(KEY_MY_DELIVERY_COUNT, 1)
        }

        mBinding.btnCountTwo.setOnClickListener {
            updateSelection(it)
            PrefStore.set(KEY_MY_DELIVERY_COUNT, 2)
        }

        mBinding.btnCountThree.setOnClickListener {
            updateSelection(it)
            PrefStore.set(KEY_MY_DELIVERY_COUNT, 3)
        }

        mBinding.btnCountFour.setOnClickListener {
            updateSelection(it)
            PrefStore.set(KEY_MY_DELIVERY_COUNT, 4)
        }

        mBinding.btnCountFive.setOnClickListener {
            updateSelection(it)
            PrefStore.set(KEY_MY_DELIVERY_COUNT, 5)
        }

    }

    /**
     * Clears all five buttons and then marks the clicked one, so at most one count button is
     * selected at any time.
     */
    private fun updateSelection(selView: View) {
        mBinding.btnCountOne.isSelected = false
        mBinding.btnCountTwo.isSelected = false
        mBinding.btnCountThree.isSelected = false
        mBinding.btnCountFour.isSelected = false
        mBinding.btnCountFive.isSelected = false
        selView.isSelected = true
    }

    /**
     * Adds " >" after the interval text for the row labels.
     */
    fun parseTime(time: Long): String {
        return convertMinToText(time) + " >"
    }

    /**
     * The argument is in milliseconds. The three exact matches are checked first, and any other
     * value falls through to whole hours.
     */
    fun convertMinToText(millis: Long): String {
        AppLog.debug("JDOE","covert " + millis)
        // The first three branches compare exact millisecond values, so only 900,000, 1,800,000
        // and 3,600,000 get the minute or single-hour strings.
        return if (millis == AlarmManager.INTERVAL_FIFTEEN_MINUTES)
            resources.getString(R.string.noti_permission_sub_every_minute, 15)
        else if (millis == AlarmManager.INTERVAL_HALF_HOUR)
            resources.getString(R.string.noti_permission_sub_every_minute, 30)
        else if (millis == AlarmManager.INTERVAL_HOUR)
            resources.getString(R.string.noti_permission_sub_every_hour, 1)
        else {
            // Integer division gives whole hours. The intervals set in initView are 15 minutes, 30
            // minutes or whole hours, and the defaults are 86,400,000 ms and 43,200,000 ms, so
            // these divide exactly: 86,400,000 / 3,600,000 = 24.
            resources.getString(R.string.noti_permission_sub_every_hours, (millis/getOneHour()).toInt())
        }
    }
}
