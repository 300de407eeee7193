/*
 * Supplies a selectable talk-words font-size setting: loadSettings fills the title, choices,
 * current value and default, and saveSettings writes a chosen value to the same shared talk
 * setting the current value is read from.
 */
package unnamed;

import lib.wordbit.R;

public class TalkWordsFontSizeSetting extends SettingSelectView {

    @Override
    public void loadSettings() {
        this.title = getContext().getResources().getString(R.string.setting_talk_words_font_size_title);
        this.values = getContext().getResources().getStringArray(R.array.setting_talk_words_font_size_values);
        this.currentValue = ActivityTracker.ActivityHolder.getTalkSetting().getValue();
        this.defaultValue = TalkFontSizes.INSTANCE.getDefault();
    }

    @Override
    public void saveSettings(String value) {
        ActivityTracker.ActivityHolder.getTalkSetting().setValue(value);
    }
}
