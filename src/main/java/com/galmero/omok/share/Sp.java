/*
 * Speaks one string aloud in English through Android's text-to-speech engine. The constructor
 * stores the text and starts the engine with this object as its listener, and onInit then sets the
 * language and speaks. stop_tts ends speech and releases the engine; once it has run, a later
 * onInit skips speaking because the engine field is null.
 */
package com.galmero.omok.share;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

public class Sp implements TextToSpeech.OnInitListener {
    private TextToSpeech tts;
    String text_to_read;
    static final int TTS_CHECK_CODE = 0;
    Context mContext;

    public Sp(Context con, int text_id) {
        // Resolves the string resource with the context, then delegates to the text constructor.
        this(con,con.getString(text_id));
    }
    
    public Sp(Context context,String text_to_speech)
    {
        mContext = context;
        text_to_read = text_to_speech;
        
        // The language is set and speech starts only in onInit, which the engine calls back
        // after this constructor returns.
        tts=new TextToSpeech(mContext,this);
    }
    
    /**
     * Close the Text to Speech Library
     */
    public void stop_tts() {
        if (tts != null) {

            if (tts.isSpeaking())
                tts.stop();
            tts.shutdown();
            // Clearing the field makes repeated calls do nothing and stops a pending onInit from
            // speaking.
            tts = null;
        }

    }
    
    @Override
    public void onInit(int status) {
        
            if ((status == TextToSpeech.SUCCESS)
                    && (tts != null)) {

                int result = tts.setLanguage(Locale.ENGLISH);
                // A missing or unsupported language is only logged; speak is still called below.
                if (result == TextToSpeech.LANG_MISSING_DATA
                        || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("English", "Language is not available.");
                }
                // QUEUE_FLUSH drops anything already queued on this engine before speaking.
                tts.speak(text_to_read, TextToSpeech.QUEUE_FLUSH,
                        null);
            }
    }

}
