package unnamed;

import android.speech.tts.TextToSpeech;

/**
 * The app's one voice player. speak(text) says the text through VoicePlayer, flushing whatever is
 * still being spoken.
 */
public class VoicePlayerCallback {

    /** Called by VoicePlayer once the speech request has been handled. */
    public interface Listener {
        void onFinish();
    }

    private static VoicePlayerCallback sInstance;

    private final VoicePlayer player = new VoicePlayer();

    public static synchronized VoicePlayerCallback instance() {
        if (sInstance == null) {
            sInstance = new VoicePlayerCallback();
        }
        return sInstance;
    }

    public void speak(String text) {
        player.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }
}
