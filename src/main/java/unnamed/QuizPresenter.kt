package unnamed

import lib.wordbit.quiz.QuizFragment

/**
 * Joins the ItemController to the quiz screen while the fragment is resumed: `start()` starts taking
 * the controller's pages, `stop()` stops. Each page becomes the fragment's current item and is shown
 * by the quiz block.
 */
class QuizPresenter(
    private val fragment: QuizFragment,
    private val itemController: ItemController,
    private val quizBlock: InjectionTarget,
) {
    /** What registers with the ItemController (QuizFragment). */
    interface PresenterCallback

    fun start() {
        itemController.listener = { item, isTypeChanged ->
            fragment.setCurrentItem(item)
            quizBlock.showPage(item, isTypeChanged)
        }
    }

    fun stop() {
        itemController.listener = null
    }
}
