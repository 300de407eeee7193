/*
 * Robolectric tests for VoicePlayer and ChineseLocaleSettings cover the dictionary URL a phrase
 * maps to and speaking through the shadowed TextToSpeech engine, whose init is fired by hand.
 */
package unnamed

import android.speech.tts.TextToSpeech
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ExampleVoicePlayerTest {

    @Test
    fun chinesePlayerBuildsTheZhUrlAndSpeaksThroughTheEngine() {
        val player = ChineseLocaleSettings()
        // Spaces become hyphens, the comma is dropped and the question mark is percent-encoded as
        // %3F.
        assertEquals("https://dict.youdao.com/dictvoice?audio=Good-morning-sir%3F&le=zh",
            player.buildUrl("Good morning, sir?"))

        // The shadow engine accepts only languages registered this way; the second test registers
        // none, so nothing is spoken there.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA)
        var finished = 0
        player.speak("你好", TextToSpeech.QUEUE_FLUSH) { finished++ }
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)

        assertEquals("你好", engine.lastSpokenText)
        assertEquals(Locale.CHINA, engine.currentLanguage)
        assertEquals(1, finished)
    }

    @Test
    fun missingLanguageSpeaksNothingButStillReportsTheEnd() {
        var finished = 0
        VoicePlayer().speak("Hello", TextToSpeech.QUEUE_FLUSH) { finished++ }
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)

        // With no usable language nothing reaches the engine, yet the end callback still runs
        // once.
        assertNull(engine.lastSpokenText)
        assertEquals(1, finished)
    }
}
