/*
 * Plays the progressive memory board, which starts at 2 by 2. A round won by tapping every chosen
 * cell grows the board to 3 by 3, and a wrong tap keeps it at 2 by 2. The clock runs for
 * NO_CELL_DISAPPEAR times 200 ms before tapping, so the chosen cells have been shown. The file
 * also checks that the cells shown before Ready is pressed no longer count once Ready picks new
 * ones.
 */
package com.galmero.omok.memorytestgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.galmero.omok.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class B_ProgressiveTest {
    B_Progressive game;

    @Before
    public void openFromItsButton() {
        game = (B_Progressive) Host.content(Host.launch("Progressive Row and Column", B_Progressive_Activity.class));
        // The first board has 2 by 2 cells, which is 4.
        assertEquals(4, game.hImage.length);
    }

    @Test
    public void aWinOnTwoByTwoGivesThreeByThree() {
        ((Button) Host.dialogView()).performClick();
        // Gives 200 ms per chosen cell; the tests rely on this covering the whole reveal.
        Host.wait(game.NO_CELL_DISAPPEAR * 200);
        for (int cell : game.array_of_image_to_disappear) {
            Host.tap(game.hImage[cell]);
        }
        Host.wait(100);
        assertTrue(game.tv.getText().toString().startsWith("Good Job!!!"));

        ((Button) Host.dialogView()).performClick();
        assertEquals(3, game.MAX_ROWS);
        assertEquals(3, game.MAX_COLS);
        assertEquals(9, game.hImage.length);
    }

    @Test
    public void aLossOnTwoByTwoStaysTwoByTwo() {
        Host.wait(game.NO_CELL_DISAPPEAR * 200);
        // wrongCell gives the lowest index that is not a key of selected_cell_table, which is a
        // cell the round did not choose.
        int wrong = Host.wrongCell(game.selected_cell_table);
        Host.tap(game.hImage[wrong]);
        Host.wait(100);
        assertTrue(game.tv.getText().toString().startsWith("Try Again!!!"));

        ((Button) Host.dialogView()).performClick();
        assertEquals(2, game.MAX_ROWS);
        assertEquals(2, game.MAX_COLS);
        assertEquals(4, game.hImage.length);
    }

    @Test
    public void aCellShownBeforeReadyIsWrongOnceReadyPicksNewOnes() {
        Host.wait(game.NO_CELL_DISAPPEAR * 200);
        // The cells are copied because Ready picks new ones, and the old set is needed to find a
        // cell the new round left out; cellNotChosen throws if no such cell is left.
        int[] before = game.array_of_image_to_disappear.clone();
        ((Button) Host.dialogView()).performClick();
        Host.wait(game.NO_CELL_DISAPPEAR * 200);
        Host.tap(game.hImage[Host.cellNotChosen(before, game.array_of_image_to_disappear)]);
        Host.wait(100);
        assertTrue(game.tv.getText().toString().startsWith("Try Again!!!"));
    }

    @Test
    public void theFailDialogDismisses() {
        Host.showAndDismiss(game::fail_dislog, game::fail_dismiss);
    }
}
