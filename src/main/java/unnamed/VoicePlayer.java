package unnamed;

import android.os.Build;
import android.speech.tts.TextToSpeech;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Random;

public class VoicePlayer {
    public TextToSpeech tts;
    public String voiceUrlTemplate = "https://dict.youdao.com/dictvoice?audio=%s&le=";

    public Locale locale = Locale.UK;

    public String text;

    public String[] urlTemplates;

    public VoicePlayerCallback.Listener listener;

    public String buildUrl(String text) {
        this.text = text;
        return buildRequestUrl();
    }

    public void speak(final String text, final int queueMode, VoicePlayerCallback.Listener listener) {
        this.text = text;
        this.listener = listener;
        dispatchSpeech(queueMode);
    }

    /**
     * Example: "Good morning, sir" becomes "Good-morning-sir". Non-breaking spaces are turned into
     * spaces first, so they also become hyphens.
     */
    public String normalizeText() {
        return text.replaceAll("\\u00a0"," ").trim().replaceAll(" ", "-").replaceAll(":", "-").replaceAll(",", "").replaceAll("„", "").replaceAll("“", "").replaceAll("\"", "");
    }

    /**
     * QUEUE_FLUSH shuts the previous engine down and creates a new one, and speech starts only
     * after init succeeds and the locale check returns zero or more. The listener is called after
     * init whether or not speech started, and not when the audio ends. QUEUE_ADD needs tts from an
     * earlier QUEUE_FLUSH call. Any other value does nothing, and the listener is not called.
     */
    public void dispatchSpeech(final int queueMode) {
        if (queueMode == TextToSpeech.QUEUE_FLUSH) {
            if (tts != null) {
                tts.shutdown();
            }
            tts = new TextToSpeech(AppContextHolder.getContext(), new TextToSpeech.OnInitListener() {
                @Override public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        if (tts.isLanguageAvailable(locale) >= 0) {
                            tts.setLanguage(locale);
                            speakText(queueMode);
                        }
                    }
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            });
        } else if (queueMode == TextToSpeech.QUEUE_ADD) {
            speakText(queueMode);
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    /**
     * urlTemplates must be non-empty, because nextInt(0) throws. Each template needs one %s for
     * the encoded text.
     */
    public String buildRequestUrl() {
        String encoded = encodeText();
        return String.format(urlTemplates[new Random().nextInt(urlTemplates.length)], encoded);
    }

    public final void speakText(int queueMode) {
        // From API 21 the four-argument speak is used, with the utterance id "system_tts".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tts.speak(text, queueMode, null, "system_tts");
        } else {
            tts.speak(text, queueMode, null);
        }
    }

    public String encodeText() {
        AppLog.debug(this.text);
        try {
            return URLEncoder.encode(normalizeText(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 encoding fails. The raw text is then returned without normalising.
        return this.text;
    }

}
