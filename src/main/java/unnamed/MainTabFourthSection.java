package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import lib.wordbit.R;

/** The search tab: the search over the stored items. */
public class MainTabFourthSection extends MainTabSection {

    public static MainTabFourthSection getInstance(Context context, Object rootFragment) {
        return new MainTabFourthSection(context, rootFragment);
    }

    protected MainTabFourthSection(Context context, Object rootFragment) {
        super(context, rootFragment);
    }

    @Override
    protected int tabId() {
        return R.id.tab_search;
    }

    @Override
    protected Class<? extends Fragment> screen() {
        return null;
    }
}
