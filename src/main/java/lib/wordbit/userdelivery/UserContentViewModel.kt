package lib.wordbit.userdelivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import unnamed.ContentRepository
import unnamed.PrefStore
import unnamed.UserContentItem

/**
 * The memo items of one type, for the delivery screen (a pick of up to the set count) and the
 * list screens (all items). Row layouts call the on... handlers.
 */
class UserContentViewModel(private val repository: ContentRepository) : ViewModel() {

    enum class UiState { STATE_DELIVERY, STATE_ALL_LIST }

    sealed class Event {
        class StateChanged(private val state: UiState) : Event() {
            fun getState(): UiState = state
        }

        class Edit(private val content: UserContentItem) : Event() {
            fun getContent(): UserContentItem = content
        }

        object HideClickGuide : Event()
    }

    var type: String = "goal"
    var isEditMode: Boolean = false
    var uiState: UiState = UiState.STATE_DELIVERY
        private set

    private val _flowEvent = MutableSharedFlow<Event>(extraBufferCapacity = 16)
    val flowEvent: SharedFlow<Event> = _flowEvent

    private val _userItem = MutableLiveData<List<UserContentItem>>()
    val userItem: LiveData<List<UserContentItem>> = _userItem

    private fun changeState(state: UiState) {
        uiState = state
        _flowEvent.tryEmit(Event.StateChanged(state))
    }

    fun loadDeliveryItems(type: String) {
        val count = PrefStore.get(
            MyMemoDeliverySettingActivity.getDeliveryCountKey(),
            MyMemoDeliverySettingActivity.getDeliveryCountDefault()
        )
        changeState(UiState.STATE_DELIVERY)
        _userItem.value = repository.getRandomItems(type, count)
    }

    fun getAllItemCount(type: String): Int = repository.getCount(type)

    fun loadItems(type: String, isAllList: Boolean, sort: ContentRepository.SortOrder) {
        if (isAllList) changeState(UiState.STATE_ALL_LIST)
        _userItem.value = repository.getItems(type, sort)
    }

    fun refreshDeliveryItem(ids: ArrayList<Int>) {
        _userItem.value = repository.getItemsByIds(ids)
    }

    fun updateList(list: List<UserContentItem>?) {
        list?.let { _userItem.value = it }
    }

    fun deleteAllItem() {
        repository.deleteAll(type)
        _userItem.value = emptyList()
    }

    /** Long press on a row: opens the edit screen for it. */
    fun onItemLongClick(item: UserContentItem): Boolean {
        PrefStore.set(UserDeliveryActivity.KEY_EXP_LONG_CLICK, true)
        _flowEvent.tryEmit(Event.Edit(item))
        return true
    }

    /** Tap on a row in the list screen's edit mode: opens the edit screen for it. */
    fun onItemClick(item: UserContentItem) {
        if (isEditMode) _flowEvent.tryEmit(Event.Edit(item))
    }

    /**
     * Tap on a delivered card: a heart for goal and wish, once the long press has been learnt.
     * Returns whether the heart was counted.
     */
    fun onHeartClick(item: UserContentItem): Boolean {
        if (type == "todo" || !PrefStore.get(UserDeliveryActivity.KEY_EXP_LONG_CLICK, false)) return false
        replace(item, item.withHeartCount(item.getHeartCount() + 1))
        PrefStore.set(UserDeliveryActivity.KEY_EXP_HEART_CLICK, true)
        _flowEvent.tryEmit(Event.HideClickGuide)
        return true
    }

    /** The todo check: a checked item is done. */
    fun onCheckChanged(item: UserContentItem, checked: Boolean) {
        if (item.isContinue() == !checked) return
        replace(item, item.withContinue(!checked))
        PrefStore.set(UserDeliveryActivity.KEY_EXP_HEART_CLICK, true)
        _flowEvent.tryEmit(Event.HideClickGuide)
    }

    private fun replace(old: UserContentItem, new: UserContentItem) {
        repository.update(new)
        _userItem.value = _userItem.value?.map { if (it.getId() == old.getId()) new else it }
    }
}
