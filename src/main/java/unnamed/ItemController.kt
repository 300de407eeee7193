package unnamed

import lib.wordbit.data.CategoryItem2
import org.greenrobot.eventbus.EventBus

/**
 * Finds the quiz screen's pages: the current item or the next one, by category or by learn level,
 * and hands each page to the listener (the QuizPresenter while the fragment is resumed). A page
 * asked for while nothing listens waits until `showPending()`.
 */
class ItemController {
    var listener: ((CategoryItem2, Boolean) -> Unit)? = null
    private var callback: QuizPresenter.PresenterCallback? = null
    private var pending: CategoryItem2? = null
    private var pendingTypeChanged = false

    /** Registers the screen that the pages are for. */
    fun register(callback: QuizPresenter.PresenterCallback) {
        this.callback = callback
    }

    /** Category navigation: the current item, or the next one of its category. */
    fun subscribeCategory(move: QuizMove.MoveDirection) {
        setPage(if (move == QuizMove.MoveDirection.NEXT) next { ItemRepository.itemsOf(it.category().id) } else ItemRepository.currentOrFirst())
    }

    /** Learn-level navigation: the current item, or the next one of all items. */
    fun subscribeLearnLevel(move: QuizMove.MoveDirection) {
        setPage(if (move == QuizMove.MoveDirection.NEXT) next { AppDatabase.get().queryItems(null, null) } else ItemRepository.currentOrFirst())
    }

    /** Item navigation, the way the learning mode setting gives it. */
    fun subscribeItem(move: QuizMove.MoveDirection) {
        if (LearnSettings.learningMode() == LearningMode.ModeValue.CATEGORY) subscribeCategory(move) else subscribeLearnLevel(move)
    }

    /** The matching-game preview: with items to preview the game icon nudges, otherwise the nudges stop. */
    fun subscribeMatch(previewCount: Int) {
        EventBus.getDefault().post(MessageEvent(if (previewCount > 0) "match" else "cancel"))
    }

    /** Shows the page that waits, if any. */
    fun showPending() {
        flush()
    }

    fun setPage(item: CategoryItem2?, isTypeChanged: Boolean = false) {
        if (item == null) return
        pending = item
        pendingTypeChanged = pendingTypeChanged || isTypeChanged
        flush()
    }

    fun refreshPage(item: CategoryItem2?) {
        setPage(item, isTypeChanged = true)
    }

    /** The item after the current one in the list, from the start again after the last; it becomes the current item. */
    private fun next(list: (CategoryItem2) -> List<CategoryItem2>): CategoryItem2? {
        val current = ItemRepository.currentOrFirst() ?: return null
        val items = list(current)
        if (items.isEmpty()) return null
        val index = items.indexOfFirst { it.itemId() == current.itemId() }
        val next = items[(index + 1) % items.size]
        ItemRepository.current = next
        return next
    }

    private fun flush() {
        val item = pending ?: return
        val deliver = listener ?: return
        if (callback == null) return
        pending = null
        val typeChanged = pendingTypeChanged
        pendingTypeChanged = false
        deliver(item, typeChanged)
    }
}
