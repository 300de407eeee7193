package lib.wordbit.userdelivery

import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.launch
import lib.page.core.ad.nativead.AdDialog
import lib.page.core.util.GeneralAdapter
import lib.page.core.util.GeneralViewHolder
import lib.wordbit.LockScreenActivity2
import lib.wordbit.R
import lib.wordbit.databinding.ActivityUserDeliveryBinding
import lib.wordbit.utils.PinchZoomActivity
import unnamed.Analytics
import unnamed.AppLog
import unnamed.ColorPalette
import unnamed.ParcelCompat
import unnamed.PrefStore
import unnamed.StringReplaceUtils
import unnamed.ToastHelper
import unnamed.UserContentItem

/**
 * Overrides onBackPressed with an empty body, so the system back key does nothing here. The screen
 * is left through btnDone, which finishes after the interstitial callback reports a dismiss or a
 * failure.
 */
class UserDeliveryActivity : LockScreenActivity2() {
    lateinit var binding: ActivityUserDeliveryBinding

    companion object {
        /**
         * These preference keys mark that a guide step is done: the add button was tapped, an item
         * was long-pressed, or the heart sample was tapped. The guide methods below read them
         * together to pick which hint to show next.
         */
        private val KEY_EXP_ADD_CLICK = "KEY_ADD_CLICK"
        val KEY_EXP_LONG_CLICK = "KEY_LONG_CLICK"
        val KEY_EXP_HEART_CLICK = "KEY_HAS_HEART_CLICK"
    }

    /**
     * Built on first access by calling ViewModelFactory.create directly. The first access comes
     * from initListener during onCreate, and the adapters' view holder lambdas read it later when
     * rows are created.
     */
    val viewModel: UserContentViewModel by lazy {
        ViewModelFactory(getUserRepository())
            .create(UserContentViewModel::class.java)
    }

    /**
     * Entered by long-pressing the sample card in the empty view. It records the long-press step
     * as done, which unlocks the add-button and heart guides, and opens the editor with no item.
     * The editor's answer comes back through activityResultLauncher.
     */
    private fun actionLongClick() {
        PrefStore.set(KEY_EXP_LONG_CLICK, true)

        val intent = Intent(this, UserEditActivity::class.java)
        intent.putExtra("type", viewModel.type)
        activityResultLauncher.launch(intent)
    }

    /**
     * Holds the continuing items shown in rcView. Every row uses the layout_user_delivery layout,
     * and each view holder gets the ViewModel, so row actions are sent to the ViewModel rather
     * than to this activity.
     */
    var adapter: GeneralAdapter<UserContentItem> =
        GeneralAdapter(object : DiffUtil.ItemCallback<UserContentItem>() {
            override fun areItemsTheSame(
                oldItem: UserContentItem,
                newItem: UserContentItem
            ): Boolean {
                AppLog.warn("areItemsTheSame old : $oldItem")
                AppLog.warn("areItemsTheSame new : $newItem")
                // Identity here is full equality, so an edited item counts as a different item and
                // its row is replaced instead of rebound in place.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: UserContentItem,
                newItem: UserContentItem
            ): Boolean {
                AppLog.error("old : $oldItem")
                AppLog.error("new : $newItem")
                // Contents are compared through their toString output. This only tells edits apart
                // if UserContentItem's toString covers the fields that change.
                return oldItem.toString() == newItem.toString()
            }
        }, { layoutRes, parent ->
            GeneralViewHolder.create(parent, layoutRes, viewModel)
        }, { R.layout.layout_user_delivery })

    /**
     * Holds the finished items for rcDoneView. Its setup matches adapter, so a change to one diff
     * rule or layout must be made in both.
     */
    var doneAdapter: GeneralAdapter<UserContentItem> =
        GeneralAdapter(object : DiffUtil.ItemCallback<UserContentItem>() {
            override fun areItemsTheSame(
                oldItem: UserContentItem,
                newItem: UserContentItem
            ): Boolean {
                AppLog.warn("areItemsTheSame old : $oldItem")
                AppLog.warn("areItemsTheSame new : $newItem")
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: UserContentItem,
                newItem: UserContentItem
            ): Boolean {
                AppLog.error("old : $oldItem")
                AppLog.error("new : $newItem")
                return oldItem.toString() == newItem.toString()
            }
        }, { layoutRes, parent ->
            GeneralViewHolder.create(parent, layoutRes, viewModel)
        }, { R.layout.layout_user_delivery })

    /**
     * Must run after binding is set, because every branch touches views. onCreate calls it before
     * the first loadDeliveryItems, so the observers exist before any data or state arrives.
     */
    private fun initListener() {
        lifecycleScope.launch {
            // Collects inside lifecycleScope, so collection lasts until the activity is destroyed.
            // Each event is handled on the main thread as it is emitted.
            viewModel.flowEvent.collect { event ->
                when (event) {
                    is UserContentViewModel.Event.StateChanged -> {
                        when (event.getState()) {
                            // In delivery mode only the extra action buttons are visible. Both
                            // section headers, the finished list, the edit field and the back
                            // button are hidden.
                            UserContentViewModel.UiState.STATE_DELIVERY -> {
                                binding.fieldExtraButtons.visibility = View.VISIBLE
                                binding.fieldExpandContinue.visibility = View.GONE
                                binding.fieldExpandDone.visibility = View.GONE
                                binding.rcDoneView.visibility = View.GONE
                                binding.fieldEdit.visibility = View.GONE
                                binding.btnBack.visibility = View.GONE
                            }
                            // The full-list view is the exact inverse of delivery mode. If a view
                            // is added to one branch, it must also be added to the other.
                            UserContentViewModel.UiState.STATE_ALL_LIST -> {
                                binding.fieldExtraButtons.visibility = View.GONE
                                binding.fieldExpandContinue.visibility = View.VISIBLE
                                binding.fieldExpandDone.visibility = View.VISIBLE
                                binding.rcDoneView.visibility = View.VISIBLE
                                binding.fieldEdit.visibility = View.VISIBLE
                                binding.btnBack.visibility = View.VISIBLE
                            }
                            else -> {
                                // no-op
                            }
                        }
                    }
                    is UserContentViewModel.Event.Edit -> {
                        // The item to edit is passed under "user_content" along with the type. The
                        // editor's result is handled by the same launcher as add and remove.
                        val intent = Intent(this@UserDeliveryActivity, UserEditActivity::class.java)
                        intent.putExtra("type", viewModel.type)
                        intent.putExtra("user_content", event.getContent())
                        activityResultLauncher.launch(intent)
                    }
                    is UserContentViewModel.Event.HideClickGuide -> {
                        binding.fieldClickEmojiGuide.visibility = View.GONE
                    }
                    else -> {

                    }
                }
            }
        }

        // Runs every time the list changes. The list is split by isContinue into the two sections.
        // For example, five items of which three continue give a continue count of 3 and a done
        // count of 2.
        viewModel.userItem.observe(this) {
            AppLog.warn("UserItem Observe : ${it.size}")
            val itemList = it.filter { item ->
                item.isContinue()
            }

            val hiddenList = it.filter { item ->
                !item.isContinue()
            }

            // The empty view is used only in delivery mode. An empty list in full-list mode still
            // takes the else branch and shows both sections with counts of 0.
            if (it.isEmpty() && viewModel.uiState == UserContentViewModel.UiState.STATE_DELIVERY) {
                initEmptyView()
            } else {
                binding.rcView.visibility = View.VISIBLE
                binding.fieldEmptyItem.root.visibility = View.GONE
                binding.textEmptyComment.visibility = View.GONE

                binding.textContinue.text = getString(R.string.memo_continue_txt, itemList.size)
                binding.textDone.text = getString(R.string.memo_done_txt, hiddenList.size)

                AppLog.error("List Size : ${it.size}, itemSize: ${itemList.size}, hiddenSize: ${hiddenList.size}")
                // The adapter is reassigned on every update. startClickAnim runs from the
                // submitList callback so the guide can measure the first row of the new list.
                binding.rcView.adapter = adapter.apply {
                    submitList(itemList) {
                        AppLog.error("after Submit Size : ${itemCount}")
                        startClickAnim()
                    }
                }
                binding.rcDoneView.adapter = doneAdapter.apply {
                    submitList(hiddenList) {

                    }
                }
            }
        }

        // scaleY -1 means the arrow is flipped and the section is open. Each tap swaps both the
        // arrow and rcView's visibility, so they change together.
        binding.fieldExpandContinue.setOnClickListener {
            if (binding.imgContinue.scaleY == -1f) {
                binding.imgContinue.scaleY = 1f
                binding.rcView.visibility = View.GONE
            } else {
                binding.imgContinue.scaleY = -1f
                binding.rcView.visibility = View.VISIBLE
            }
        }

        // Toggles the finished section the same way, using imgDone and rcDoneView.
        binding.fieldExpandDone.setOnClickListener {
            if (binding.imgDone.scaleY == -1f) {
                binding.imgDone.scaleY = 1f
                binding.rcDoneView.visibility = View.GONE
            } else {
                binding.imgDone.scaleY = -1f
                binding.rcDoneView.visibility = View.VISIBLE
            }
        }

        binding.btnDeliverySetting.setOnClickListener {
            // The settings guide is dismissed and marked done only if it is still pending and on
            // screen. Settings then opens through the launcher that refreshes the delivered items
            // on return.
            if (PrefStore.get(
                    MyMemoDeliverySettingActivity.getGuideDoneKey(),
                    false
                ) == false && binding.fieldDeliverySettingGuide.visibility == View.VISIBLE
            ) {
                binding.fieldDeliverySettingGuide.visibility = View.GONE
                PrefStore.set(MyMemoDeliverySettingActivity.getGuideDoneKey(), true)
            }

            val intent = Intent(this, MyMemoDeliverySettingActivity::class.java)
            activityResultLauncherForSetting.launch(intent)
        }

        // Tapping add finishes the add-button guide step, so startAddEmojiAnim will not show that
        // hint again. It then opens a blank editor.
        binding.btnAdd.setOnClickListener {
            PrefStore.set(KEY_EXP_ADD_CLICK, true)
            binding.fieldAddEmojiGuide.visibility = View.GONE

            val intent = Intent(this, UserEditActivity::class.java)
            intent.putExtra("type", viewModel.type)
            activityResultLauncher.launch(intent)
        }

        // Reloads the delivery set for the intent's type. Shuffle and back both use this call, so
        // back returns the screen from the full list to delivery mode.
        binding.imgShuffle.setOnClickListener {
            viewModel.loadDeliveryItems(intent.getStringExtra("type") ?: "goal")
        }

        // The type is read again from the launching intent, with the same "goal" default that
        // onCreate gives viewModel.type.
        binding.btnShowList.setOnClickListener {
            Analytics.logEvent("my_delivery_show_all")

            val type = intent.getStringExtra("type") ?: "goal"
            binding.fieldAddEmojiGuide.visibility = View.GONE

            lifecycleScope.launch {
                // Counts all items of the type before switching views. With zero items only a
                // toast is shown and the current view stays as it is.
                val itemNum = viewModel.getAllItemCount(type)
                if (itemNum == 0) {
                    ToastHelper.showToast(getString(R.string.empty_msg))
                } else {
                    // A stored sort value of 0 means newest first (DESC). Any other value, such as
                    // 1, means ASC. The same mapping appears in the list-updated result below.
                    val sortType = PrefStore.get(
                        unnamed.PrefKeys.getKey(),
                        0
                    )

                    viewModel.loadItems(
                        type,
                        true,
                        if (sortType == 0) unnamed.ContentRepository.SortOrder.DESC else unnamed.ContentRepository.SortOrder.ASC
                    )
                }
            }
        }

        // Opens the list manager. When it returns CODE_UESR_LIST_UPDATED, the full list is
        // reloaded.
        binding.fieldEdit.setOnClickListener {
            val intent = Intent(this@UserDeliveryActivity, UserListActivity::class.java)
            intent.putExtra("type", viewModel.type)
            activityResultLauncher.launch(intent)
        }

        binding.btnBack.setOnClickListener {
            viewModel.loadDeliveryItems(intent.getStringExtra("type") ?: "goal")
        }

        // The analytics event name and the ad placement name both include the type, for example
        // "my_delivery_goal_complete" and "delivery_my_goal". The activity finishes from both the
        // dismiss and the fail callbacks, so a failed ad does not block leaving.
        binding.btnDone.setOnClickListener {
            Analytics.logEvent("my_delivery_" + viewModel.type + "_complete")
            showInterstitialAdInstant(object : AdDialog.AdCallback {
                override fun onDismiss() {
                    AppLog.debug("showInterstitialAdInstant onDismiss")
                    this@UserDeliveryActivity.finish()
                }

                override fun onFail() {
                    AppLog.error("showInterstitialAdInstant onFail")
                    this@UserDeliveryActivity.finish()
                }

            }, "delivery_my_" + viewModel.type)
        }
    }

    /**
     * Registered as a property initializer so that registration happens before the activity
     * starts, as the Activity Result API requires. The result code is ignored: any return from
     * settings triggers a refresh.
     */
    private val activityResultLauncherForSetting =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            try {
                // Collects the ids of the items currently shown. A null or empty list skips the
                // refresh and the animation.
                val ids = ArrayList<Int>()
                viewModel.userItem.value?.run {
                    forEach {
                        ids.add(it.getId())
                    }
                }

                if (ids.isNotEmpty()) {
                    startAddEmojiAnim()
                    viewModel.refreshDeliveryItem(ids)
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

    /**
     * Shared by add, long-press, edit and list-manager launches. A RESULT_OK answer is handled as
     * one of three cases, checked in order: new item, removed item, or edited item.
     */
    internal val activityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    try {
                        // A RESULT_OK with no data intent changes nothing. Any exception during
                        // parsing or updating is printed and swallowed, so the list stays as it
                        // was.
                        result.data?.run {
                            startAddEmojiAnim()
                            val item =
                                ParcelCompat.getParcelableExtra<UserContentItem>(
                                    this@run,
                                    "user_content",
                                    UserContentItem::class.java
                                )
                            val isNew = getBooleanExtra("is_new", false)
                            if (isNew == true) {
                                item?.run {
                                    viewModel.userItem.value?.let {
                                        val newList = it.toMutableList()
                                        // A new item is appended only while the list is shorter
                                        // than the stored delivery count. For example, with a
                                        // limit of 5 and 5 items shown, it is not added.
                                        if (newList.size < PrefStore.get(
                                                MyMemoDeliverySettingActivity.getDeliveryCountKey(),
                                                MyMemoDeliverySettingActivity.getDeliveryCountDefault()
                                            )
                                        ) {
                                            newList.add(this@run)
                                            viewModel.updateList(newList)
                                        }

                                        // The save toast is shown whether or not the item was
                                        // appended.
                                        ToastHelper.show(R.string.my_delivery_edit_save_toast, Toast.LENGTH_SHORT)
                                    }
                                }
                                return@registerForActivityResult
                            }

                            val isRemove = getBooleanExtra("is_remove", false)
                            if (isRemove == true) {
                                item?.run {
                                    val newList = viewModel.userItem.value?.toMutableList()
                                    // Removal matches by equality, so the returned item must equal
                                    // the listed one in every field. A null list passes null to
                                    // updateList.
                                    newList?.remove(this@run)
                                    viewModel.updateList(newList)
                                    ToastHelper.show(R.string.my_delivery_edit_remove_toast, Toast.LENGTH_SHORT)
                                }
                                return@registerForActivityResult
                            }

                            // Replace the edited item in place, matched by id
                            viewModel.userItem.value?.let {
                                // Only the first item with the same id is replaced. If no id
                                // matches, or the item is null, the list is not updated and no
                                // toast is shown.
                                val newList = it.toMutableList()
                                for (i in newList.indices) {
                                    val data = newList[i]
                                    if (item != null && item.getId() == data.getId()) {
                                        newList[i] = item
                                        viewModel.updateList(newList)
                                        ToastHelper.show(R.string.my_delivery_edit_save_toast, Toast.LENGTH_SHORT)
                                        return@registerForActivityResult
                                    }
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                // The list manager signals changes with this custom code instead of RESULT_OK. The
                // full list is then reloaded from the repository with the stored sort order.
                UserListActivity.CODE_UESR_LIST_UPDATED -> {
                    val sortType = PrefStore.get(
                        unnamed.PrefKeys.getKey(),
                        0
                    )
                    val type = intent.getStringExtra("type") ?: "goal"
                    viewModel.loadItems(
                        type,
                        true,
                        if (sortType == 0) unnamed.ContentRepository.SortOrder.DESC else unnamed.ContentRepository.SortOrder.ASC
                    )
                }
            }
        }

    /**
     * Shows the add-button hint only between two steps: after the first long-press and before the
     * first tap on add. The hint bobs 10 px down and back without end.
     */
    private fun startAddEmojiAnim() {
        if (PrefStore.get(
                KEY_EXP_LONG_CLICK,
                false
            ) == true && PrefStore.get(KEY_EXP_ADD_CLICK, false) == false
        ) {
            binding.fieldAddEmojiGuide.visibility = View.VISIBLE

            val an = TranslateAnimation(
                0f,
                0f,
                0f,
                10f
            )
            an.run {
                duration = 500
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            }

            binding.textEmojiGuide.startAnimation(an)
        }
    }

    /**
     * Picks at most one hint. Before any long-press, the long-touch tutorial is shown. After that,
     * the favorite tutorial is shown until the heart is tapped. Once both are done the text is
     * empty and no guide is shown.
     */
    private fun startClickAnim() {
        startAddEmojiAnim()

        var guideText = ""
        if (PrefStore.get(
                KEY_EXP_LONG_CLICK,
                false
            ) == false
        ) {
            guideText = resources.getString(R.string.memo_long_touch_tutorial)
        } else if (PrefStore.get(KEY_EXP_HEART_CLICK, false) == false) {
            guideText = resources.getString(R.string.memo_favorite_touch_tutorial)
        }

        binding.textClickEmojiComment.text = guideText

        // With an empty guide text, fieldClickEmojiGuide keeps whatever visibility it already had.
        if (!StringReplaceUtils.isEmptyText(guideText)) {
            if (adapter.itemCount > 0) {
                AppLog.error("111111")
                // Place the guide below the first item once it has been laid out
                binding.rcView.post {
                    // Posting delays this until rcView has laid out its rows. If position 0 has no
                    // view holder yet, the margin is left unchanged but the guide is still shown.
                    val viewHolder = binding.rcView.findViewHolderForAdapterPosition(0)
                    viewHolder?.run {
                        AppLog.error("22222")
                        val height = itemView.measuredHeight.apply {
                            AppLog.error("height: $this")
                        }

                        val param =
                            binding.fieldClickEmojiGuide.layoutParams as ConstraintLayout.LayoutParams
                        AppLog.error("33333")
                        if (!StringReplaceUtils.isEmptyText(
                                adapter.currentList[0].getContent()
                            )
                        ) {
                            // When the first item has text content, the guide is placed another
                            // 200 px lower. For example, a 300 px row gives a top margin of 500.
                            param.topMargin = height + 200
                        } else {
                            param.topMargin = height
                        }
                        binding.fieldClickEmojiGuide.layoutParams = param
                    }
                    binding.fieldClickEmojiGuide.visibility = View.VISIBLE
                    val an = TranslateAnimation(
                        0f,
                        0f,
                        0f,
                        -10f
                    )
                    an.run {
                        duration = 500
                        repeatMode = Animation.REVERSE
                        repeatCount = Animation.INFINITE
                    }

                    binding.textClickEmojiGuide.startAnimation(an)
                }

            } else {
                // With no rows, for example when called from initEmptyView, the guide appears at
                // its current layout position without measuring.
                binding.fieldClickEmojiGuide.visibility = View.VISIBLE
                val an = TranslateAnimation(
                    0f,
                    0f,
                    0f,
                    -10f
                )
                an.run {
                    duration = 500
                    repeatMode = Animation.REVERSE
                    repeatCount = Animation.INFINITE
                }

                binding.textClickEmojiGuide.startAnimation(an)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_delivery)
        // initListener must follow setContentView and come before the first load, so the observer
        // and event collector see the first result.
        initListener()

        viewModel.type = this.intent.getStringExtra("type") ?: "goal"

        viewModel.loadDeliveryItems(this.intent.getStringExtra("type") ?: "goal")

        // The settings guide is only offered for goals, and only until it is marked done. The
        // access count is read before it is incremented. So opens 1 to 3 see counts 0 to 2, and
        // the guide first appears on the fourth open. showCount caps it at three showings.
        if (viewModel.type == "goal") {
            if (PrefStore.get(
                    MyMemoDeliverySettingActivity.getGuideDoneKey(),
                    false
                ) == false
            ) {
                val count = PrefStore.get(MyMemoDeliverySettingActivity.getGoalDeliveryAccessCountKey(), 0)
                PrefStore.set(MyMemoDeliverySettingActivity.getGoalDeliveryAccessCountKey(), count + 1)
                if (count >= 3) {
                    var showCount = PrefStore.get(MyMemoDeliverySettingActivity.getShowGuideCountKey(), 0)
                    if (showCount < 3) {
                        val an = TranslateAnimation(
                            0f,
                            0f,
                            -10f,
                            0f
                        )
                        an.run {
                            duration = 500
                            repeatMode = Animation.REVERSE
                            repeatCount = Animation.INFINITE
                        }

                        binding.textFingerUp.startAnimation(an)
                        binding.fieldDeliverySettingGuide.visibility = View.VISIBLE
                        PrefStore.set(MyMemoDeliverySettingActivity.getShowGuideCountKey(), ++showCount)
                    }
                }
            }
        }
        // The title stays at its layout default for any type other than the three listed.
        when (viewModel.type) {
            "goal" -> binding.textTitle.text = getString(R.string.my_delivery_main_mylist_title)
            "todo" -> binding.textTitle.text = getString(R.string.my_delivery_main_mytodo_title)
            "wish" -> binding.textTitle.text = getString(R.string.my_delivery_main_mywish_title)
            else -> {
                // no-op
            }
        }

        // Applied last, after the layout is inflated, so btnDone exists.
        applyTheme()
    }

    /**
     * Rebuilt on every resume, so an interval changed in settings appears on return. Unknown types
     * fall back to the goal interval key and its default.
     */
    override fun onResume() {
        super.onResume()

        binding.textUserDelivery.text = when (viewModel.type) {
            "goal" -> parseTime(
                PrefStore.get(
                    MyMemoDeliverySettingActivity.getGoalIntervalKey(),
                    MyMemoDeliverySettingActivity.getSubjectDefaultTime()
                )
            )

            "todo" -> parseTime(
                PrefStore.get(
                    MyMemoDeliverySettingActivity.getTodoIntervalKey(),
                    MyMemoDeliverySettingActivity.getTodoDefaultTime()
                )
            )

            "wish" -> parseTime(
                PrefStore.get(
                    MyMemoDeliverySettingActivity.getWishIntervalKey(),
                    MyMemoDeliverySettingActivity.getWishDefaultTime()
                )
            )

            else -> parseTime(
                PrefStore.get(
                    MyMemoDeliverySettingActivity.getGoalIntervalKey(),
                    MyMemoDeliverySettingActivity.getSubjectDefaultTime()
                )
            )
        }
    }

    /**
     * Delegates to convertMinToText. The stored interval is passed through unchanged.
     */
    fun parseTime(time: Long): String {
        return convertMinToText(time)
    }

    /**
     * Runs for every exit path that calls finish, not only the done button. The caller always gets
     * RESULT_OK with "delivery_done" set to true.
     */
    override fun finish() {
        // Only when this screen was opened as a delivery: the next delivery time for the type is
        // stored as now plus its interval. For example, a one-hour interval stores the current
        // time plus 3,600,000 ms.
        this.intent.getBooleanExtra("isDelivery", false).let {
            if (it == true) {
                // Schedule the next delivery time for this type
                when (viewModel.type) {
                    "goal" -> PrefStore.set(
                        MyMemoDeliverySettingActivity.getGoalDeliveryKey(),
                        System.currentTimeMillis() + PrefStore.get(
                            MyMemoDeliverySettingActivity.getGoalIntervalKey(),
                            MyMemoDeliverySettingActivity.getSubjectDefaultTime()
                        )
                    )

                    "todo" -> PrefStore.set(
                        MyMemoDeliverySettingActivity.getTodoDeliveryKey(),
                        System.currentTimeMillis() + PrefStore.get(
                            MyMemoDeliverySettingActivity.getTodoIntervalKey(),
                            MyMemoDeliverySettingActivity.getTodoDefaultTime()
                        )
                    )

                    "wish" -> PrefStore.set(
                        MyMemoDeliverySettingActivity.getWishDeliveryKey(),
                        System.currentTimeMillis() + PrefStore.get(
                            MyMemoDeliverySettingActivity.getWishIntervalKey(),
                            MyMemoDeliverySettingActivity.getWishDefaultTime()
                        )
                    )

                    else -> {
                        // no-op
                    }
                }
            }
        }

        val intent = Intent().apply {
            putExtra("delivery_done", true)
        }
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun onBackPressed() {
        // nothing.
    }

    /**
     * Shown instead of rcView when the delivery list is empty. A sample card demonstrates the tap
     * and long-press gestures, using a sample text and image for the type.
     */
    fun initEmptyView() {
        binding.rcView.visibility = View.GONE

        AppLog.debug("JDKIM", "실행됨 비어서")

        // The counter is local to this call, so it restarts at 0 each time the empty view is
        // built. It only updates the label on the sample card.
        var clickCount = 0
        binding.fieldEmptyItem.run {
            imgTextExpand.visibility = View.GONE
            executePendingBindings()

            root.visibility = View.VISIBLE
            fieldFlowAnim.setOnClickListener {
                if (PrefStore.get(
                        KEY_EXP_LONG_CLICK,
                        false
                    ) == true
                ) {
                    if (viewModel.type != "todo") {
                        clickCount++
                        binding.fieldEmptyItem.textCount.text = clickCount.toString()
                        fieldFlowAnim.startFlowAnimation()
                        PrefStore.set(KEY_EXP_HEART_CLICK, true)
                        binding.fieldClickEmojiGuide.visibility = View.GONE
                    }
                }
            }

            // The long-press is wired on both the card and the photo, so either one completes the
            // long-press tutorial.
            fieldFlowAnim.setOnLongClickListener {
                actionLongClick()
                true
            }
            binding.fieldEmptyItem.imgUserPhoto.setOnLongClickListener {
                actionLongClick()
                true
            }

            checkUse.isChecked = false
            checkUse.isClickable = true
            AppLog.debug("JDKIM", "222222222")
            binding.textEmptyComment.visibility = View.VISIBLE
            // Any other type leaves the sample text, image and background at their layout
            // defaults.
            when (viewModel.type) {
                "goal" -> {
                    binding.textEmptyComment.text = getString(R.string.txt_user_content_pray_comment)
                    fieldFlowAnim.setBackgroundResource(R.drawable.bg_user_memo_yellow)
                    textContent.text = getString(R.string.txt_user_content_pray_sample)
                    imgUserPhoto.setImageResource(R.drawable.goals_sample)
                    imgUserPhoto.setOnClickListener {
                        val intent = Intent(this@UserDeliveryActivity, PinchZoomActivity::class.java)
                        intent.putExtra(PinchZoomActivity.KEY_IMAGE_RES, R.drawable.goals_sample)
                        startActivity(intent)
                    }
                }
                "todo" -> {
                    binding.textEmptyComment.text = getString(R.string.txt_user_content_todo_comment)
                    fieldFlowAnim.setBackgroundResource(R.drawable.bg_user_memo_sky)
                    textContent.text = getString(R.string.txt_user_content_todo_sample)
                    imgUserPhoto.setImageResource(R.drawable.todo_sample)
                    imgUserPhoto.setOnClickListener {
                        val intent = Intent(this@UserDeliveryActivity, PinchZoomActivity::class.java)
                        intent.putExtra(PinchZoomActivity.KEY_IMAGE_RES, R.drawable.todo_sample)
                        startActivity(intent)
                    }

                    textContent.gravity = Gravity.START
                    textCount.visibility = View.GONE
                    checkUse.visibility = View.VISIBLE
                }
                "wish" -> {
                    binding.textEmptyComment.text = getString(R.string.txt_user_content_wish_comment)
                    fieldFlowAnim.setBackgroundResource(R.drawable.bg_user_memo_pink)
                    textContent.text = getString(R.string.txt_user_content_wish_sample)
                    imgUserPhoto.setImageResource(R.drawable.wishlist_sample)
                    imgUserPhoto.setOnClickListener {
                        val intent = Intent(this@UserDeliveryActivity, PinchZoomActivity::class.java)
                        intent.putExtra(PinchZoomActivity.KEY_IMAGE_RES, R.drawable.wishlist_sample)
                        startActivity(intent)
                    }
                }
            }
        }

        startClickAnim()
    }

    /**
     * The input is compared with AlarmManager's interval constants, which are in milliseconds.
     * Exact 15- and 30-minute values use the minute string. Other values are divided by getOneHour
     * with integer division, so the remainder is dropped: 2.5 times that unit shows as 2.
     */
    fun convertMinToText(millis: Long): String {
        AppLog.debug("JDKIM", "covert $millis")
        if (millis == AlarmManager.INTERVAL_FIFTEEN_MINUTES) {
            return resources.getString(
                R.string.noti_permission_sub_every_minute,
                15
            )
        } else if (millis == AlarmManager.INTERVAL_HALF_HOUR) {
            return resources.getString(
                R.string.noti_permission_sub_every_minute,
                30
            )
        } else if (millis == AlarmManager.INTERVAL_HOUR) {
            // Exactly one hour gets the singular hour string. Every other value, including ones
            // below an hour that are not 15 or 30 minutes, goes to the plural string.
            return resources.getString(
                R.string.noti_permission_sub_every_hour,
                (millis / MyMemoDeliverySettingActivity.getOneHour()).toInt()
            )
        } else {
            return resources.getString(
                R.string.noti_permission_sub_every_hours,
                (millis / MyMemoDeliverySettingActivity.getOneHour()).toInt()
            )
        }
    }

    /**
     * ColorStateList uses the first state spec that matches. Pressed is listed first, so a pressed
     * and enabled button shows the pressed color, and an enabled button that is not pressed shows
     * the enabled color.
     */
    fun applyTheme() {
        binding.btnDone.backgroundTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_pressed), intArrayOf(
                    android.R.attr.state_enabled
                )
            ), intArrayOf(
                ColorPalette.pressedColor(), ColorPalette.enabledColor()
            )
        )
    }
}
