/*
 * Sets the China locale and one voice URL template built from voiceUrlTemplate plus the zh suffix.
 */
package unnamed;

import java.util.Locale;

public class ChineseLocaleSettings extends VoicePlayer {
    public ChineseLocaleSettings() {
        locale = Locale.CHINA;
        urlTemplates = new String[]{
                voiceUrlTemplate + "zh"
        };
    }
}
