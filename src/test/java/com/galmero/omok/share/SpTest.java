/*
 * Checks that Sp speaks its text, given as a string or as a string resource id, once its
 * TextToSpeech engine reports ready. It also checks that after stop_tts nothing is spoken and the
 * engine is shut down.
 */
package com.galmero.omok.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import com.galmero.omok.Host;
import com.galmero.omok.Omok;
import com.galmero.omok.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class SpTest {
    /** The newest Sp's engine, once it reports ready. */
    static TextToSpeech ready() {
        // Robolectric keeps the last engine built, which is the one the newest Sp created.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The test calls onInit with SUCCESS itself, and speech is checked only after this call.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    @Test
    public void speaksItsTextOrAStringResourceOnceTheEngineIsReady() {
        Omok omok = Host.start();
        new Sp(omok, "Good Job!!!");
        assertEquals("Good Job!!!", shadowOf(ready()).getLastSpokenText());
        new Sp(omok, R.string.app_name);
        assertEquals("Sample Games", shadowOf(ready()).getLastSpokenText());
    }

    @Test
    public void saysNothingAndShutsTheEngineDownAfterStopTts() {
        Sp sp = new Sp(Host.start(), "Try Again!!!");
        // stop_tts runs before the engine reports ready, and the test expects the later onInit to
        // speak nothing.
        sp.stop_tts();
        TextToSpeech tts = ready();
        assertNull(shadowOf(tts).getLastSpokenText());
        assertTrue(shadowOf(tts).isShutdown());
    }
}
