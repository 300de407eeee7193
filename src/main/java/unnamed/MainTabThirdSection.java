/*
 * The settings tab's section: tapping tab_settings swaps SettingsScreenFragment into the main
 * container through the base class's bind and show.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import lib.wordbit.R;
import lib.wordbit.settings.SettingsScreenFragment;

/** The settings tab: the settings screen. */
public class MainTabThirdSection extends MainTabSection {

    /**
     * Returns a new section on each call; the base constructor keeps context and does not store
     * rootFragment.
     */
    public static MainTabThirdSection getInstance(Context context, Object rootFragment) {
        return new MainTabThirdSection(context, rootFragment);
    }

    protected MainTabThirdSection(Context context, Object rootFragment) {
        super(context, rootFragment);
    }

    @Override
    protected int tabId() {
        return R.id.tab_settings;
    }

    @Override
    protected Class<? extends Fragment> screen() {
        return SettingsScreenFragment.class;
    }
}
