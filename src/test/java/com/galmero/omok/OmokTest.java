/*
 * Drives the launcher as a user would, through Host, and checks each entry that doesn't open a
 * board: the buttons and banner on start, the About dialog's help page and lines, and the text
 * that Share sends. It also opens both board games on a fixed screen size. There it checks that
 * each game puts its sound button and hint in the top row, and that the button toggles both its
 * picture and the game's soundFlag. Each test starts a fresh activity.
 */
package com.galmero.omok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class OmokTest {
    @Test
    public void startShowsTheSixButtonsAndTheAdBanner() {
        Omok omok = Host.start();
        LinearLayout layout = (LinearLayout) Host.content(omok);
        String[] titles = { "Matching Two Pictures", "Memory Test Game", "Random Row and Column",
                "Progressive Row and Column", "About", "Share" };
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((Button) layout.getChildAt(i)).getText().toString());
        }
        // The banner sits right after the six buttons, at index titles.length, which is 6.
        Ads_LinearLayout banner = (Ads_LinearLayout) layout.getChildAt(titles.length);
        assertTrue(banner.getChildAt(0) instanceof Ads);
    }

    @Test
    public void aboutShowsTheAboutLinesAndTheHelpPageUntilClosed() throws IOException {
        Omok omok = Host.start();
        Host.click(omok, "About");
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // The dialog's content is a ScrollView whose one LinearLayout holds, by index, the help
        // WebView at 1, the about text at 2 and the close button at 3.
        LinearLayout layout = (LinearLayout) ((ScrollView) Host.dialogView()).getChildAt(0);

        WebView help = (WebView) layout.getChildAt(1);
        assertEquals("file:///android_asset/help_en.html", shadowOf(help).getLastLoadedUrl());
        // Opening the asset checks that help_en.html exists; if the file is missing, open throws
        // IOException and the test fails.
        omok.getAssets().open("help_en.html").close();
        String text = ((TextView) layout.getChildAt(2)).getText().toString();
        // Each line of the string array only has to appear somewhere in the text, so neither the
        // order of the lines nor their separators is checked.
        for (String line : omok.getResources().getStringArray(R.array.about_text_array)) {
            assertTrue(text.contains(line));
        }

        ((Button) layout.getChildAt(3)).performClick();
        assertFalse(about.isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void bothGamesShowTheSoundButtonAndHintAboveTheTitle() {
        for (String name : new String[] { "Matching Two Pictures", "Memory Test Game" }) {
            View game = Host.open(Host.start(), name);
            Host.wait(0);
            // The hint's parent is the top row, and that row must be the game's first child, so it
            // sits above the title.
            ViewGroup top = (ViewGroup) Host.find(game, "Hint: ").getParent();
            assertEquals(top, ((ViewGroup) top.getParent()).getChildAt(0));
            ImageView sound = (ImageView) top.getChildAt(0);
            assertTrue(sound.getWidth() > 0);
            // The three checks expect on, off and on, with a click after each; before every click
            // the picture and soundFlag must agree, so two clicks bring the toggle back to where
            // it started.
            for (int picture : new int[] { R.drawable.sound_on, R.drawable.sound_off, R.drawable.sound_on }) {
                assertEquals(picture, Host.picture(sound));
                assertEquals(picture == R.drawable.sound_on, ReflectionHelpers.getField(game, "soundFlag"));
                sound.performClick();
            }
        }
    }

    @Test
    public void shareSendsItsText() {
        Omok omok = Host.start();
        Host.click(omok, "Share");
        Intent sent = shadowOf(omok).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The sent text is a fixed string and is not built from the game's state.
        assertEquals("This is my text to send.", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", sent.getType());
    }
}
