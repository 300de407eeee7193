/*
 * Hosts the quiz screen and drives an item controller, quiz block and presenter from the fragment
 * lifecycle. onCreate builds a QuizComponent with this fragment and injects it, which has to
 * happen before onCreateView binds the inflated layout to mQuizBlock. onResume starts the
 * presenter, registers this fragment with the controller and subscribes to the current item by
 * category or by learn level, following the learning-mode setting. onPause stops the presenter
 * again. Subclasses can override the open hooks to change how items are subscribed and shown.
 */
package lib.wordbit.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import lib.wordbit.R
import lib.wordbit.data.CategoryItem2
import unnamed.ActivityTracker
import unnamed.FragmentModule
import unnamed.InjectionTarget
import unnamed.ItemController
import unnamed.LearnSettings
import unnamed.LearningMode
import unnamed.QuizComponent
import unnamed.QuizMove
import unnamed.QuizPresenter
import unnamed.ResultBlock

open class QuizFragment : Fragment(), QuizPresenter.PresenterCallback {
    /**
     * None of the lateinit fields here are assigned in this class apart from mCurrentItem; the
     * others are left to the inject call in setComponent.
     */
    internal lateinit var mItemContoller: ItemController
    /**
     * Only setCurrentItem assigns this, so getCurrentItem before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCurrentItem: CategoryItem2
    internal lateinit var mResultBlock: ResultBlock
    internal lateinit var mQuizBlock: InjectionTarget

    lateinit var mPresenter: QuizPresenter
    private var mBaseView: View? = null

    private fun initialize() {
        setComponent()
    }

    private fun setComponent() {
        val builder = QuizComponent.builder()
        builder.fragmentModule(
            FragmentModule(
                this
            )
        )
        builder.build().inject(this)
    }

    open fun initView() {}

    open fun getCurrentItem(): CategoryItem2 = mCurrentItem

    internal open fun setCurrentItem(item: CategoryItem2) {
        mCurrentItem = item
    }

    open fun closeAppInQuizResult() {
        // Finishes the current activity, if there is one.
        mQuizBlock.collapseMenus()
        // With no current activity, only the menus are collapsed.
        val activity = ActivityTracker.currentActivity()
        if (activity != null) {
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBaseView = inflater.inflate(R.layout.fragment_quiz, container, false)
        // The view was assigned just above, so the non-null assertion holds here.
        mQuizBlock.bindViews(mBaseView!!)
        return mBaseView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Errors from releasing the quiz block are swallowed, so onDestroy always completes.
        try {
            mQuizBlock.release()
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        mPresenter.stop()
    }

    override fun onResume() {
        super.onResume()
        // The presenter is resumed before the subscription, then mItemContoller.showPending() runs and the
        // quiz UI is shown.
        mPresenter.start()
        subscribeCurrent()
        mItemContoller.showPending()
        showQuizUi(true)
    }

    open fun showQuizUi(show: Boolean) {
        mQuizBlock.showContent(show)
    }

    open fun subscribeCategory(move: QuizMove.MoveDirection) {
        mItemContoller.subscribeCategory(move)
    }

    open fun subscribeCurrent() {
        mItemContoller.register(this)
        // CATEGORY mode subscribes by category; every other mode subscribes by learn level, both
        // at the CURRENT position.
        if (LearnSettings.learningMode() == LearningMode.ModeValue.CATEGORY) subscribeCategory(QuizMove.MoveDirection.CURRENT) else subscribeLearnLevel(
            QuizMove.MoveDirection.CURRENT
        )
    }

    open fun subscribeItem(move: QuizMove.MoveDirection) {
        mItemContoller.subscribeItem(move)
    }

    open fun subscribeLearnLevel(move: QuizMove.MoveDirection) {
        mItemContoller.subscribeLearnLevel(move)
    }

    open fun subscribeMatch(previewCount: Int) {
        mItemContoller.subscribeMatch(previewCount)
    }

    open fun subscribeNext() {
        // Same as subscribeCurrent but with NEXT, so the controller moves on to the following item
        // instead of repeating the current one.
        mItemContoller.register(this)
        if (LearnSettings.learningMode() == LearningMode.ModeValue.CATEGORY) subscribeCategory(QuizMove.MoveDirection.NEXT) else subscribeLearnLevel(
            QuizMove.MoveDirection.NEXT
        )
    }
}
