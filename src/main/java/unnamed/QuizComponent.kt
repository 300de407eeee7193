package unnamed

import dagger.MembersInjector
import dagger.internal.Preconditions
import lib.wordbit.quiz.QuizFragment

/**
 * The quiz screen's component, written by hand the way Dagger generates one (no annotation
 * processor runs here): `builder()` gives the builder, the builder's `fragmentModule(module)` sets the
 * FragmentModule and `build()` builds, and `inject(fragment)` fills the fragment's members.
 */
class QuizComponent private constructor(private val module: FragmentModule) : MembersInjector<QuizFragment> {

    fun inject(fragment: QuizFragment) {
        injectMembers(fragment)
    }

    override fun injectMembers(instance: QuizFragment) {
        val itemController = module.provideItemController()
        val quizBlock = module.provideQuizBlock()
        instance.mItemContoller = itemController
        instance.mResultBlock = module.provideResultBlock()
        instance.mQuizBlock = quizBlock
        instance.mPresenter = module.providePresenter(itemController, quizBlock)
    }

    class Builder {
        private var module: FragmentModule? = null

        fun fragmentModule(module: FragmentModule): Builder {
            this.module = Preconditions.checkNotNull(module)
            return this
        }

        fun build(): QuizComponent {
            Preconditions.checkBuilderRequirement(module, FragmentModule::class.java)
            return QuizComponent(module!!)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
