/*
 * Learning screen: shows the current item and moves to neighbouring stored items. onViewCreated
 * builds the container, navigator popup and word cards, binds their views, and wires both
 * navigators to one inner Navigator. Navigator re-reads the stored items on each step. On a
 * forward step it records the item just left and raises the learned count. It then sets
 * ItemRepository.current and redraws through showCurrentItem, which also reflects the learned
 * count in the navigator popup.
 */
package lib.wordbit.learning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import lib.wordbit.R
import lib.wordbit.data.CategoryItem2
import lib.wordbit.databinding.LayoutLearningCoordinatorFrameBinding
import org.androidannotations.api.view.HasViews
import org.androidannotations.api.view.OnViewChangedNotifier
import unnamed.ActivityTracker
import unnamed.AppDatabase
import unnamed.ContextHolderView
import unnamed.CoverLearningView
import unnamed.ItemRepository
import unnamed.LearnSettings
import unnamed.LearningContainer
import unnamed.LearningNavigatorPopup
import unnamed.LearningView
import unnamed.PrefStore
import unnamed.SimpleActionBarPrefs
import unnamed.TalkFontSizes
import unnamed.TextFormatter
import unnamed.WordCardView

/**
 * The learning screen: one item at a time, with its action bar, floating memo menu and navigator.
 * LearningView (CoverLearningView in cover mode) binds the views and runs the screen's controls.
 */
open class LearningFragment : Fragment() {

    /**
     * mMode must be set before onViewCreated, because that is when the container type is chosen. A
     * subclass sets COVER in its init block.
     */
    enum class Mode { NORMAL, COVER }

    /**
     * All lateinit fields below are assigned in onViewCreated, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    @JvmField var mMode = Mode.NORMAL
    lateinit var mContainer: LearningContainer
    lateinit var mNavigatorPopup: LearningNavigatorPopup
    lateinit var mWordCard: WordCardView
    lateinit var mWordImageCard: ContextHolderView
    lateinit var mNavigator: Navigator
    lateinit var mFrame: LayoutLearningCoordinatorFrameBinding

    /** The height of the current item's main view, the part that stays above the cover. */
    val mainContentHeight: Int
        get() = listOf(mContainer.wordImageContainer, mContainer.wordContainer, mContainer.talkContainer, mContainer.patternContainer)
            .firstOrNull { it.visibility == View.VISIBLE }?.height ?: 0

    /**
     * Can be null; showCurrentItem then skips the item-specific part.
     */
    fun getCurrentItem(): CategoryItem2? = ItemRepository.currentOrFirst()

    fun showSimpleActionBar(shown: Boolean) {
        // The logic is inverted on purpose: when the simple action bar is shown, the full tools
        // row is set to GONE.
        view?.findViewById<View>(R.id.layout_actionbar_tools)?.visibility = if (shown) View.GONE else View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_learning, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binders register with the notifier installed while they are created; onAttach comes
        // before the views are bound, because initialize() reads the fragment.
        val notifier = OnViewChangedNotifier()
        // Keeping the previous notifier lets it be put back once the four views are created, so
        // later views do not register with this one.
        val previous = OnViewChangedNotifier.replaceNotifier(notifier)
        mContainer = if (mMode == Mode.COVER) CoverLearningView.create(requireContext()) else LearningView.create(requireContext())
        mNavigatorPopup = LearningNavigatorPopup.create(requireContext())
        mWordCard = WordCardView.create(requireContext(), getCurrentItem())
        mWordImageCard = ContextHolderView.create(requireContext(), getCurrentItem())
        OnViewChangedNotifier.replaceNotifier(previous)
        mContainer.onAttach(this)
        // The binders look up their ids in the fragment's whole root view.
        notifier.notifyViewChanged(object : HasViews {
            override fun <T : View> internalFindViewById(id: Int): T = view.findViewById(id)
        })
        mNavigator = Navigator()
        mFrame = LayoutLearningCoordinatorFrameBinding.bind(view.findViewById(R.id.container_learning_content))
        // Both navigators share one set of listeners here. A cover-mode subclass can replace those
        // on coverNavigator afterwards.
        for (navigator in listOf(mFrame.learningNavigator, mFrame.coverNavigator)) {
            navigator.buttonPrev.setOnClickListener { mNavigator.movePrevious() }
            navigator.buttonNext.setOnClickListener { mNavigator.moveNext() }
        }
        showSimpleActionBar(SimpleActionBarPrefs.isShown())
        // Falls back to TalkFontSizes.default when the talk setting has no value yet.
        view.findViewById<TextView>(R.id.text_talk).textSize = (ActivityTracker.ActivityHolder.getTalkSetting().value ?: TalkFontSizes.default).toFloat()
        showCurrentItem()
    }

    override fun onDestroyView() {
        // Detaches the container before the fragment's views are torn down.
        mContainer.onDetach()
        super.onDestroyView()
    }

    /** Shows the current item: its text, the container for its type and its bookmark state. */
    fun showCurrentItem() {
        val current = getCurrentItem()
        if (current != null) {
            // The title and meaning are joined by a newline and written into both the talk and
            // pattern text views.
            val text = current.item().title + "\n" + current.item().meaning
            for (id in intArrayOf(R.id.text_talk, R.id.text_pattern)) {
                requireView().findViewById<TextView>(id).text = text
            }
            mContainer.updateFavoriteState(current)
            mWordCard.wordModel = current
            mWordCard.updateViews()
            mWordImageCard.initViews()
        }
        // Visibility, scroll position and the popup are updated even when there is no current
        // item.
        mContainer.updateContainerVisibility()
        mContainer.scrollToTop()
        // While the learned count is above zero, the popup shows it with a leading plus, for
        // example three forward steps give "+ " followed by TextFormatter's form of 3. A count of
        // zero hides the popup.
        val until = PrefStore.get("KEY_LEAREND_UNTILL", 0)
        if (until > 0) mNavigatorPopup.show("+ ${TextFormatter.formatCount(until)}") else mNavigatorPopup.hide()
    }

    /** Moves through the stored items, one step at a time, and shows the item it reaches. */
    inner class Navigator {
        fun movePrevious() = move(-1)

        fun moveNext() = move(1)

        private fun move(step: Int) {
            // The stored items are read again on every step, so each move sees the latest list.
            val items = AppDatabase.get().queryItems(null, null)
            // With no stored items, the current item and the screen stay unchanged.
            if (items.isEmpty()) return
            // The result is -1 when the current item is null or no longer in the list.
            val index = items.indexOfFirst { it.itemId() == getCurrentItem()?.itemId() }
            // Only a forward step from a found item that is not the last one is recorded. With 5
            // items, a step from index 4 records nothing and stays at 4.
            if (step > 0 && index in 0 until items.size - 1) {
                LearnSettings.record(items[index].itemId(), 1)
                PrefStore["KEY_LEAREND_UNTILL"] = PrefStore.get("KEY_LEAREND_UNTILL", 0) + 1
            }
            // The index is clamped to the list. From index -1, next goes to 0 and previous also
            // lands on 0.
            ItemRepository.current = items[(index + step).coerceIn(0, items.size - 1)]
            showCurrentItem()
        }
    }
}
