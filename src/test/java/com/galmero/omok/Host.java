package com.galmero.omok;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** The host's part in the tests: starts the app, taps and clicks as a user, runs the clock. */
public class Host {
    /** Starts the launcher activity, with media info for Robolectric's MediaPlayer. */
    public static Omok start() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        return Robolectric.buildActivity(Omok.class).setup().get();
    }

    /** Clicks the main screen's button with this text. */
    public static void click(Omok omok, String text) {
        find(omok.layout, text).performClick();
    }

    /** The first shown view in this tree that holds this text. */
    public static View find(View view, String text) {
        ArrayList<View> found = new ArrayList<View>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** Clicks a main screen button that replaces the screen, and returns the game shown. */
    public static View open(Omok omok, String text) {
        click(omok, text);
        return content(omok);
    }

    /** Clicks a main screen button that starts an activity, and returns that activity. */
    public static <T extends Activity> T launch(String text, Class<T> type) {
        Omok omok = start();
        click(omok, text);
        Intent intent = shadowOf(omok).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The view that the newest dialog shows. */
    public static View dialogView() {
        return ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Shows a dialog, dismisses it, checks both, and returns the view it showed. */
    public static View showAndDismiss(Runnable show, Runnable dismiss) {
        show.run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View view = dialogView();
        dismiss.run();
        assertFalse(dialog.isShowing());
        return view;
    }

    public static void tap(View cell) {
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    public static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The drawable resource that an image view shows. */
    public static int picture(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The first of these cells that the round did not choose. */
    public static int cellNotChosen(int[] cells, int[] chosenCells) {
        for (int cell : cells) {
            if (Arrays.stream(chosenCells).noneMatch(chosen -> chosen == cell)) {
                return cell;
            }
        }
        throw new AssertionError("the round chose all of these cells again");
    }

    /** The first cell of a memory board that the round did not choose. */
    public static int wrongCell(Map<String, ?> chosenCells) {
        int cell = 0;
        while (chosenCells.containsKey("" + cell)) {
            cell++;
        }
        return cell;
    }
}
