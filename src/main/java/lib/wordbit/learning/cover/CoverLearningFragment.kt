package lib.wordbit.learning.cover

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import lib.wordbit.learning.LearningFragment
import unnamed.CoverLearningController
import unnamed.CoverLearningController.MoveDirection

/**
 * The learning screen in cover mode: a cover (a bottom sheet) hides the content below the item's
 * main view until the user slides it away.
 */
class CoverLearningFragment : LearningFragment() {

    lateinit var mCoverNavigator: CoverNavigator

    init {
        mMode = Mode.COVER
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val controller = mContainer as CoverLearningController
        mCoverNavigator = CoverNavigator(controller)
        // A move asked for on the cover's navigator while the sheet moves waits until it is back.
        mFrame.coverNavigator.buttonPrev.setOnClickListener { mCoverNavigator.move(MoveDirection.PRE) }
        mFrame.coverNavigator.buttonNext.setOnClickListener { mCoverNavigator.move(MoveDirection.NEXT) }
        controller.showCover()
    }

    /** The navigator of the cover: which of the two navigators shows as the cover moves. */
    inner class CoverNavigator(private val controller: CoverLearningController) {

        fun onCoverBelowNavigator() = controller.applyCoverMode(false)

        fun onCoverAboveNavigator() = controller.applyCoverMode(true)

        fun move(direction: MoveDirection) {
            val state = controller.sheetState
            if (state == BottomSheetBehavior.STATE_DRAGGING || state == BottomSheetBehavior.STATE_SETTLING) {
                controller.setPendingMove(direction)
            } else if (direction == MoveDirection.PRE) {
                mNavigator.movePrevious()
            } else {
                mNavigator.moveNext()
            }
        }
    }
}
