// Stand-in for the Open Measurement SDK's script injector (an ad-measurement SDK, not served): it
// puts the script into the HTML, right after the head tag, or at the start when there is none.
package unnamed;

import java.util.Locale;

public final class ScriptInjector {

    public static String injectScriptContentIntoHtml(String script, String html) {
        String tag = "<script type=\"text/javascript\">" + script + "</script>";
        int head = html.toLowerCase(Locale.ROOT).indexOf("<head");
        int at = head < 0 ? 0 : html.indexOf('>', head) + 1;
        return html.substring(0, at) + tag + html.substring(at);
    }
}
