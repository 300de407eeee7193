package unnamed

import dagger.MembersInjector
import dagger.internal.Preconditions
import lib.wordbit.quiz.QuizFragment

/**
 * The quiz screen's component, written by hand the way Dagger generates one (no annotation
 * processor runs here): `b()` gives the builder, the builder's `b(module)` sets the FragmentModule
 * and `a()` builds, and `a(fragment)` fills the fragment's members.
 */
class QuizComponent private constructor(private val module: FragmentModule) : MembersInjector<QuizFragment> {

    fun a(fragment: QuizFragment) {
        injectMembers(fragment)
    }

    override fun injectMembers(instance: QuizFragment) {
        val itemController = module.provideItemController()
        val quizBlock = module.provideQuizBlock()
        instance.mItemContoller = itemController
        instance.mResultBlock3 = module.provideResultBlock()
        instance.mQuizBlock = quizBlock
        instance.mPresenter = module.providePresenter(itemController, quizBlock)
    }

    class Builder {
        private var module: FragmentModule? = null

        fun b(module: FragmentModule): Builder {
            this.module = Preconditions.checkNotNull(module)
            return this
        }

        fun a(): QuizComponent {
            Preconditions.checkBuilderRequirement(module, FragmentModule::class.java)
            return QuizComponent(module!!)
        }
    }

    companion object {
        @JvmStatic
        fun b(): Builder = Builder()
    }
}
