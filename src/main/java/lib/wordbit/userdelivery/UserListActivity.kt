package lib.wordbit.userdelivery

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
import lib.page.core.util.GeneralAdapter
import lib.page.core.util.GeneralViewHolder
import lib.wordbit.R
import lib.wordbit.databinding.ActivityUserListBinding
import unnamed.AppLog
import unnamed.ColorPalette
import unnamed.ContentRepository
import unnamed.DialogHelper
import unnamed.ParcelCompat
import unnamed.PrefKeys
import unnamed.PrefStore
import unnamed.ToastHelper
import unnamed.UserContentItem

class UserListActivity : BaseActivity2(){

    lateinit var binding : ActivityUserListBinding
    /**
     * Built lazily from a factory over getUserRepository(), so the view model is created on first
     * use. That first use is the flow collection in initListener.
     */
    val viewModel : UserContentViewModel by lazy {
        ViewModelFactory(getUserRepository()).create(UserContentViewModel::class.java)
    }
    /**
     * Set in onCreate from the "type" extra, or "goal" if the extra is missing. It is then copied
     * to viewModel.type, chooses the title, and is passed on to UserEditActivity and loadItems.
     */
    var deliveryType : String? = null

    /**
     * Adapter for the in-progress list. Rows use layout_user_item_wordbit, and each view holder
     * gets the view model so its rows can act on it.
     */
    var adapter : GeneralAdapter<UserContentItem> = GeneralAdapter<UserContentItem>(
        diffCallback = object : DiffUtil.ItemCallback<UserContentItem>() {
            @SuppressLint("DiffUtilEquals")
            override fun areItemsTheSame(oldItem: UserContentItem, newItem: UserContentItem): Boolean {
                AppLog.warn("areItemsTheSame old : ${oldItem}")
                AppLog.warn("areItemsTheSame new : ${newItem}")
                // An item counts as the same row only when it is equal to the old one, so an
                // edited item is handled as a removal plus an insertion, not as a change in place.
                return oldItem == newItem
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: UserContentItem, newItem: UserContentItem): Boolean {
                AppLog.error("old : ${oldItem}")
                AppLog.error("new : ${newItem}")
                // Contents are compared by their toString() text, so any change that shows in that
                // text makes the row rebind.
                return oldItem.toString() == newItem.toString()
            }
        },
        viewHolderProvider = { viewType, parent -> GeneralViewHolder.create(parent, viewType, viewModel) },
        layoutResIdProvider = { _ -> R.layout.layout_user_item_wordbit },
    )

    /**
     * Adapter for the done list. It is set up the same way as adapter, so both lists diff and bind
     * alike.
     */
    var doneAdapter : GeneralAdapter<UserContentItem> = GeneralAdapter<UserContentItem>(
        diffCallback = object : DiffUtil.ItemCallback<UserContentItem>() {
            @SuppressLint("DiffUtilEquals")
            override fun areItemsTheSame(oldItem: UserContentItem, newItem: UserContentItem): Boolean {
                AppLog.warn("areItemsTheSame old : ${oldItem}")
                AppLog.warn("areItemsTheSame new : ${newItem}")
                return oldItem == newItem
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: UserContentItem, newItem: UserContentItem): Boolean {
                AppLog.error("old : ${oldItem}")
                AppLog.error("new : ${newItem}")
                return oldItem.toString() == newItem.toString()
            }
        },
        viewHolderProvider = { viewType, parent -> GeneralViewHolder.create(parent, viewType, viewModel) },
        layoutResIdProvider = { _ -> R.layout.layout_user_item_wordbit },
    )

    /**
     * Must run after binding is assigned, because every listener here touches the views. The flow
     * events are collected in lifecycleScope, so collection ends when the activity is destroyed.
     */
    private fun initListener(){
        lifecycleScope.launch {
            viewModel.flowEvent.collect(FlowEventCollector(this@UserListActivity))
        }
        viewModel.userItem.observe(this, { items ->
            binding.fieldExpandDone.visibility = if(items.isEmpty()) View.GONE else View.VISIBLE
            binding.fieldExpandContinue.visibility = if(items.isEmpty()) View.GONE else View.VISIBLE
            binding.fieldRcContinue.visibility = if(items.isEmpty()) View.GONE else View.VISIBLE
            binding.fieldRcDone.visibility = if(items.isEmpty()) View.GONE else View.VISIBLE
            if(items.isEmpty()){
                binding.fieldSort.visibility = View.GONE
                binding.fieldNoItem.visibility = View.VISIBLE
            }else{
                binding.fieldSort.visibility = View.VISIBLE
                binding.fieldNoItem.visibility = View.GONE
            }
            binding.rcView.let{
                // Refers to the activity's adapter field. The local name only shadows it inside
                // this block.
                val adapter = adapter
                AppLog.error("List Size : ${items.size}")
                val list = arrayListOf<UserContentItem>()
                // Items where isContinue() is true go to the continue list. All others go to the done
                // list, so each item appears in exactly one list.
                items.forEach {
                    if(it.isContinue()){
                        list.add(it)
                    }
                }
                // Example: with 5 items of which 3 have isContinue() true, this list gets 3 items,
                // textContinue is formatted with 3, and the done list below gets the other 2.
                adapter.submitList(list)
                binding.textContinue.text = resources.getString(R.string.memo_continue_txt, list.size)
                if(list.isEmpty()) binding.textContinueNoItem.visibility = View.VISIBLE else binding.textContinueNoItem.visibility = View.GONE
                it.adapter = adapter
            }
            binding.rcDoneView.let{
                val adapter = doneAdapter
                val list = arrayListOf<UserContentItem>()
                items.forEach {
                    if(!it.isContinue()){
                        list.add(it)
                    }
                }
                if(list.isEmpty()) binding.textDoneNoItem.visibility = View.VISIBLE else binding.textDoneNoItem.visibility = View.GONE
                // The count label is set in the commit callback, so it updates only after the done
                // list has taken the new items.
                adapter.submitList(list) {
                    binding.textExpand.text = when (viewModel.type) {
                        "goal" -> getString(R.string.hide_pray_count, list.size)
                        "todo" -> getString(R.string.hide_todo_count, list.size)
                        "wish" -> getString(R.string.hide_wish_count, list.size)
                        else -> getString(R.string.hide_pray_count, list.size)
                    }
                }
                it.adapter = adapter
            }
        })

        binding.btnDone.setOnClickListener {
            // The flag is set before the lists are resubmitted. Setting the same adapter again
            // makes the RecyclerView drop its rows and bind them again while isEditMode is true.
            viewModel.isEditMode = true
            binding.rcView.let{
                val adapter = adapter
                val list = adapter.currentList
                // A copy is submitted because the adapter's current list is read-only and cannot
                // be handed back as it is.
                adapter.submitList(list.toMutableList())
                it.adapter = adapter
            }
            binding.rcDoneView.let{
                val adapter = doneAdapter
                val list = adapter.currentList
                adapter.submitList(list.toMutableList())
                it.adapter = adapter
            }
            // Done is hidden while in edit mode. Cancel shows it again when it leaves edit mode.
            binding.btnDone.visibility = View.GONE
        }

        // In edit mode Cancel only leaves edit mode. Otherwise it closes the screen.
        binding.btnCancel.setOnClickListener {
            if(viewModel.isEditMode){
                // The flag is cleared before the rows are rebound, so they are drawn again out of
                // edit mode.
                viewModel.isEditMode = false
                binding.rcView.let{
                    val adapter = adapter
                    val list = adapter.currentList
                    adapter.submitList(list.toMutableList())
                    it.adapter = adapter
                }
                binding.rcDoneView.let{
                    val adapter = doneAdapter
                    adapter.submitList(adapter.currentList.toMutableList())
                    it.adapter = adapter
                }
                binding.btnDone.visibility = View.VISIBLE
            }else{
                this@UserListActivity.finish()
            }
        }

        binding.btnAdd.setOnClickListener {
            val intent = Intent(this@UserListActivity, UserEditActivity::class.java)
            // UserEditActivity is opened for the same type, and its result is handled by
            // activityResultLauncher.
            intent.putExtra("type", deliveryType)
            activityResultLauncher.launch(intent)
        }

        binding.btnDelete.setOnClickListener {
            DialogHelper.show(R.drawable.warning,
                R.string.setting_reset_all_dialog_title,
                R.string.setting_reset_all_dialog_description,
                object : DialogHelper.Callback {
                    override fun onConfirm() {
                        // Runs only when the user confirms in the dialog. Closing the dialog any
                        // other way leaves the data as it is.
                        viewModel.deleteAllItem()
                        ToastHelper.show(R.string.des_delete_my_data_toast, Toast.LENGTH_SHORT)
                    }
                })
        }

        binding.fieldExpandDone.setOnClickListener {
            // The stored flag defaults to true, meaning the list is shown. Each click reads it,
            // flips the list's visibility, and stores the opposite value. The arrow is flipped
            // with scaleY: -1 while the list is open, 1 while it is closed.
            if(PrefStore.get(MyMemoDeliverySettingActivity.doneShowKey, true)){
                binding.imgExpand.scaleY = 1f
                binding.rcDoneView.visibility = View.GONE
                PrefStore.set(MyMemoDeliverySettingActivity.doneShowKey, false)
            }else{
                binding.imgExpand.scaleY = -1f
                binding.rcDoneView.visibility = View.VISIBLE
                PrefStore.set(MyMemoDeliverySettingActivity.doneShowKey, true)
            }
        }

        binding.fieldExpandContinue.setOnClickListener {
            // Same toggle as the done header, using its own key and the in-progress list.
            if(PrefStore.get(MyMemoDeliverySettingActivity.continueShowKey, true)){
                binding.imgContinue.scaleY = 1f
                binding.rcView.visibility = View.GONE
                PrefStore.set(MyMemoDeliverySettingActivity.continueShowKey, false)
            }else{
                binding.imgContinue.scaleY = -1f
                binding.rcView.visibility = View.VISIBLE
                PrefStore.set(MyMemoDeliverySettingActivity.continueShowKey, true)
            }
        }
    }

    /**
     * Registered as a property initializer so the registration happens while the activity is
     * created, before it starts. The ActivityResult API requires that order.
     */
    internal val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                // A result with no data is ignored. Otherwise the extras are checked in this
                // order: "is_new", then "is_remove", then an edit of an existing item.
                val data = result.data ?: return@registerForActivityResult
                val userItem = ParcelCompat.getParcelableExtra(data, "user_content", UserContentItem::class.java)
                val isNew = data.getBooleanExtra("is_new", false)
                if(isNew){
                    userItem?.let {
                        // Sort index 0 lists the newest first, so a new item goes on top
                        if(PrefStore.get(PrefKeys.getKey(), 0) == 0) {
                            // If the view model has no list yet, list is null and null is passed
                            // to updateList.
                            val list = viewModel.userItem.value?.toMutableList()
                            list?.add(0, userItem)
                            viewModel.updateList(list)
                        }else{
                            val list = viewModel.userItem.value?.toMutableList()
                            // Under the other sort index, which lists the oldest first, a new item
                            // goes at the end.
                            list?.add(userItem)
                            viewModel.updateList(list)
                        }

                        ToastHelper.show(R.string.my_delivery_edit_save_toast, Toast.LENGTH_SHORT)
                    }
                    return@registerForActivityResult
                }
                val isRemove = data.getBooleanExtra("is_remove", false)
                if(isRemove){
                    userItem?.let {
                        val list = viewModel.userItem.value?.toMutableList()
                        // The item is found by equality with the returned copy, so nothing is
                        // removed if no list entry equals it.
                        list?.remove(userItem)
                        viewModel.updateList(list)

                        ToastHelper.show(R.string.my_delivery_edit_remove_toast, Toast.LENGTH_SHORT)
                    }
                    return@registerForActivityResult
                }

                // An edit replaces the first entry with the same getId(), and the handler stops
                // there. If no id matches, the list is left as it is and no toast is shown.
                val list = viewModel.userItem.value?.toMutableList() ?: return@registerForActivityResult
                list.forEachIndexed { index, item ->
                    if(userItem != null && userItem.getId() == item.getId()){
                        list[index] = userItem
                        viewModel.updateList(list)
                        ToastHelper.show(R.string.my_delivery_edit_save_toast, Toast.LENGTH_SHORT)
                        return@registerForActivityResult
                    }
                }
            } catch (e: Exception) {
                // Any exception while reading the result or updating the list is only printed, and
                // the screen keeps its current list.
                e.printStackTrace()
            }
        }
    }

    /**
     * Colors the title bar and the add button from ColorPalette. Must run after binding is set.
     */
    fun applyTheme(){
        binding.layoutSettingTitle.setBackgroundColor(ColorPalette.getTitleBackgroundColor())
        binding.btnAdd.setBackgroundResource(ColorPalette.getButtonBackgroundRes())
    }

    fun initView() {
        val sortStringList = arrayListOf<String>()
        sortStringList.add(resources.getString(R.string.my_delivery_near))
        sortStringList.add(resources.getString(R.string.my_delivery_far))

        // The two labels are added in a fixed order, so spinner position 0 is "near" and position
        // 1 is "far".
        val spinnerAdapter = PrefKeys(this@UserListActivity, sortStringList)
        val sortIndex = PrefStore.get(PrefKeys.getKey(), 0)
        binding.spinnerUser.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                AppLog.debug("JDOEEEE", "spinner click ${position}")
                // The chosen position is saved before loading, so the result handler reads the
                // same sort index when it decides where a new item goes.
                PrefStore.set(PrefKeys.getKey(), position)

                if (position == 0) {
                    // Position 0 loads in descending order, and any other position loads in
                    // ascending order. Both pass true as the second argument.
                    viewModel.loadItems(deliveryType ?: "goal", true, ContentRepository.SortOrder.DESC)
                } else {
                    viewModel.loadItems(deliveryType ?: "goal", true, ContentRepository.SortOrder.ASC)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.spinnerUser.adapter = spinnerAdapter
        // The listener is attached before the selection is set. The spinner reports its first
        // selection through onItemSelected, and this starts the first load with the saved order.
        binding.spinnerUser.setSelection(sortIndex)
        binding.fieldSort.setOnClickListener {
            // Tapping anywhere on the sort field opens the spinner's dropdown.
            binding.spinnerUser.performClick()
        }

        // Types other than these three keep the layout's default title and icon.
        when(deliveryType){
            "goal" -> {
                binding.textTitle.text = resources.getString(R.string.my_delivery_main_mylist_title)
                binding.imgTitle.setImageResource(R.drawable.ic_goals_list)
            }
            "todo" -> {
                binding.textTitle.text = resources.getString(R.string.my_delivery_main_mytodo_title)
                binding.imgTitle.setImageResource(R.drawable.ic_todo_list)
            }
            "wish" -> {
                binding.textTitle.text = resources.getString(R.string.my_delivery_main_mywish_title)
                binding.imgTitle.setImageResource(R.drawable.ic_wish_list)
            }
        }
        // The saved expand states are applied when the screen opens, so a list that was collapsed
        // stays collapsed.
        if(!PrefStore.get(MyMemoDeliverySettingActivity.doneShowKey, true)){
            binding.imgExpand.scaleY = 1f
            binding.rcDoneView.visibility = View.GONE
        }

        if(!PrefStore.get(MyMemoDeliverySettingActivity.continueShowKey, true)){
            binding.imgContinue.scaleY = 1f
            binding.rcView.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result is set before anything else, so the caller receives this code no matter how
        // the screen is closed.
        setResult(CODE_UESR_LIST_UPDATED)
        val binding = DataBindingUtil.setContentView<ActivityUserListBinding>(
            this@UserListActivity, R.layout.activity_user_list)
        this.binding = binding

        binding.rcView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.rcDoneView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // Listeners are attached before deliveryType is read. This is fine because they only use
        // deliveryType later, when they fire.
        initListener()
        deliveryType = intent.getStringExtra("type") ?: "goal"

        // The cast cannot fail, because the elvis operator above always gives a non-null value.
        viewModel.type = deliveryType as String

        applyTheme()
        // initView runs after viewModel.type is set, so the first load and the title both use the
        // right type.
        initView()
    }

    companion object {
        /**
         * Result code sent back however the screen is closed: the delivery screen reloads its list.
         */
        val CODE_UESR_LIST_UPDATED = 1000
    }
}
