/*
 * The learning tab's section, which binds tab_learning so that a tap puts a learning screen,
 * chosen by the launching intent, into the main container.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import lib.wordbit.R;

/** The learning tab: the learning screen. */
public class MainTabFirstSection extends MainTabSection {

    /**
     * Each call builds a new section, and nothing is cached.
     */
    public static MainTabFirstSection getInstance(Context context, Object rootFragment) {
        return new MainTabFirstSection(context, rootFragment);
    }

    protected MainTabFirstSection(Context context, Object rootFragment) {
        super(context, rootFragment);
    }

    @Override
    protected int tabId() {
        return R.id.tab_learning;
    }

    @Override
    protected Class<? extends Fragment> screen() {
        // An intent with the extra "cover" set to true gets CoverLearningFragment; a missing extra
        // reads as false and gets LearningFragment. The cast needs context to be a
        // FragmentActivity.
        return ((FragmentActivity) context).getIntent().getBooleanExtra("cover", false)
                ? lib.wordbit.learning.cover.CoverLearningFragment.class : lib.wordbit.learning.LearningFragment.class;
    }
}
