/*
 * The quiz tab's section: tapping tab_quiz swaps QuizFragment into the main container through the
 * base class's bind and show.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import lib.wordbit.R;
import lib.wordbit.quiz.QuizFragment;

/** The quiz tab: the quiz screen (lib.wordbit.quiz.QuizFragment). */
public class MainTabSecondSection extends MainTabSection {

    /**
     * Returns a new section on each call; the base constructor keeps context and does not store
     * rootFragment.
     */
    public static MainTabSecondSection getInstance(Context context, Object rootFragment) {
        return new MainTabSecondSection(context, rootFragment);
    }

    protected MainTabSecondSection(Context context, Object rootFragment) {
        super(context, rootFragment);
    }

    @Override
    protected int tabId() {
        return R.id.tab_quiz;
    }

    @Override
    protected Class<? extends Fragment> screen() {
        return QuizFragment.class;
    }
}
