/*
 * Plays the memory board with a random number of rows and columns. After a lost round, the New
 * Game board must have 3 to 6 rows and 3 to 6 columns, with one scroll row per board row and one
 * cell per row and column. The file also checks that Ready picks new cells, and that the cells of
 * a board wider than it is tall are sized by its column count.
 */
package com.galmero.omok.memorytestgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.galmero.omok.Host;
import com.galmero.omok.share.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class B_RandomTest {
    B_Random game;

    @Before
    public void openFromItsButton() {
        game = (B_Random) Host.content(Host.launch("Random Row and Column", B_Random_Activity.class));
    }

    @Test
    public void aNewGameAfterARoundHasThreeToSixRowsAndColumns() {
        ((Button) Host.dialogView()).performClick();
        Host.wait(game.NO_CELL_DISAPPEAR * 200);

        int wrong = Host.wrongCell(game.selected_cell_table);
        Host.tap(game.hImage[wrong]);
        Host.wait(100);
        // Checks the whole text, so a score or any other suffix after a loss would fail here.
        assertEquals("Try Again!!!", game.tv.getText().toString());

        ((Button) Host.dialogView()).performClick();
        // The size is random, so only its range is checked.
        assertTrue(game.MAX_ROWS >= 3 && game.MAX_ROWS <= 6);
        assertTrue(game.MAX_COLS >= 3 && game.MAX_COLS <= 6);
        assertEquals(game.MAX_ROWS, game.hScroll.length);
        assertEquals(game.MAX_ROWS * game.MAX_COLS, game.hImage.length);
    }

    @Test
    public void aCellShownBeforeReadyIsWrongOnceReadyPicksNewOnes() {
        Host.wait(game.NO_CELL_DISAPPEAR * 200);
        int[] before = game.array_of_image_to_disappear.clone();
        ((Button) Host.dialogView()).performClick();
        Host.wait(game.NO_CELL_DISAPPEAR * 200);
        Host.tap(game.hImage[Host.cellNotChosen(before, game.array_of_image_to_disappear)]);
        Host.wait(100);
        assertEquals("Try Again!!!", game.tv.getText().toString());
    }

    @Test
    public void cellsOfABoardWithMoreColumnsThanRowsFitTheWidth() {
        // The views are cleared first, so restart builds the 3 by 5 board in an empty game view.
        game.removeAllViews();
        game.restart(3, 5);
        // Each cell is as wide as the screen width shared among 5 columns; a 1080 px screen gives
        // 216, and integer division drops any remainder.
        assertEquals(Utility.screen_width / 5, game.hImage[0].getLayoutParams().width);
    }

    @Test
    public void theFailDialogDismisses() {
        Host.showAndDismiss(game::fail_dislog, game::fail_dismiss);
    }
}
