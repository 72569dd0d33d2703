/*
 * Plays the 3 by 3 memory board from the launcher's Memory Test Game button, pressing Ready and
 * running the clock for 1000 ms before each test. It checks that tapping every blanked cell gives
 * the score text and a New Game dialog. It also checks that one wrong tap marks that cell,
 * vibrates for 200 ms and shows a missed cell's fail picture, and that both result dialogs open
 * and close.
 */
package com.galmero.omok.memorytestgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.widget.Button;
import android.widget.TextView;

import com.galmero.omok.Host;
import com.galmero.omok.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class B_Three_By_ThreeTest {
    B_Three_By_Three game;

    @Before
    public void openFromItsButtonAndGetReady() {
        game = (B_Three_By_Three) Host.open(Host.start(), "Memory Test Game");
        Button ready = (Button) Host.dialogView();
        assertEquals(" Ready? ", ready.getText().toString());
        ready.performClick();
        // The tests rely on 1000 ms covering the blanking of all chosen cells.
        Host.wait(1000);
    }

    @Test
    public void findingEveryBlankedCellIsAGoodJob() {
        // Each chosen cell shows whiteimage3 before any tap.
        for (int cell : game.array_of_image_to_disappear) {
            assertEquals(R.drawable.whiteimage3, Host.picture(game.hImage[cell]));
        }
        for (int cell : game.array_of_image_to_disappear) {
            Host.tap(game.hImage[cell]);
        }
        Host.wait(100);
        // The score is 500 per chosen cell, so with NO_CELL_DISAPPEAR at 3 the text would end in
        // "Score ( 1500 )".
        assertEquals("Good Job!!! : Score ( " + 500 * game.NO_CELL_DISAPPEAR + " )", game.tv.getText().toString());
        assertEquals(" New Game ", ((Button) Host.dialogView()).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aWrongCellEndsTheRound() {
        int wrong = Host.wrongCell(game.selected_cell_table);
        // The first chosen cell is never tapped here, so it is still missed when the round ends.
        int missed = game.array_of_image_to_disappear[0];
        // The wrong picture and the vibration are checked before the clock runs, so both must come
        // from the tap itself.
        Host.tap(game.hImage[wrong]);
        assertEquals(R.drawable.wronganswer, Host.picture(game.hImage[wrong]));
        Vibrator vibrator = (Vibrator) game.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(200, shadowOf(vibrator).getMilliseconds());

        Host.wait(100);
        assertEquals("Try Again!!!", game.tv.getText().toString());
        // The expected picture takes two lookups: the missed cell's picture index comes from
        // array_of_image_no_rows_by_cols, and that index picks the entry in image_array_new_fail.
        assertEquals(game.image_array_new_fail[game.array_of_image_no_rows_by_cols[missed]],
                Host.picture(game.hImage[missed]));
        assertEquals(" New Game ", ((Button) Host.dialogView()).getText().toString());
    }

    @Test
    public void theResultDialogsShowAndDismiss() {
        // Called directly, without playing a round, to check each dialog's text and that its
        // dismiss method closes it.
        TextView success = (TextView) Host.showAndDismiss(game::success_dislog, game::success_dismiss);
        assertEquals("Good Job!!!", success.getText().toString());
        TextView fail = (TextView) Host.showAndDismiss(game::fail_dislog, game::fail_dismiss);
        assertEquals("Try Again!!!", fail.getText().toString());
    }
}
