/*
 * Plays the 4 by 4 picture-matching board through taps and the clock, reading the board's own
 * table to learn which cells share each picture. It checks a whole game, from the Ready dialog to
 * the New Game button, then a cell tapped twice and a third tap made while two cells are face up.
 * It also checks the flip animation's matrix at its midpoint and at its end. Each tapAndWait runs
 * the clock for 700 ms, so a pending pair is settled before the next taps.
 */
package com.galmero.omok.matchgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;

import com.galmero.omok.FlipFlipAnimation;
import com.galmero.omok.Host;
import com.galmero.omok.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class A_Final_MatchTwoPicsTest {
    A_Final_MatchTwoPics game;

    @Before
    public void openFromItsButton() {
        game = (A_Final_MatchTwoPics) Host.open(Host.start(), "Matching Two Pictures");
    }

    /** The cells of each picture index, from the board's own table. */
    List<List<Integer>> pairs() {
        // Makes one list per picture index, then files each cell under its picture id; the tests
        // rely on every list holding at least two cells.
        List<List<Integer>> pairs = new ArrayList<List<Integer>>();
        for (int i = 0; i < game.image_array_new.length; i++) {
            pairs.add(new ArrayList<Integer>());
        }
        for (int cell = 0; cell < game.hImage.length; cell++) {
            // The table's keys are cell indexes written as strings, "0" to "15" on this board.
            pairs.get(game.table.get("" + cell).get_pic_id()).add(cell);
        }
        return pairs;
    }

    void tapAndWait(int... cells) {
        for (int cell : cells) {
            Host.tap(game.hImage[cell]);
        }
        // The tests rely on 700 ms being enough for a face-up pair to be matched or turned back.
        Host.wait(700);
    }

    @Test
    public void playsABoardToTheNextOne() {
        // The Ready dialog is already showing when the board opens.
        Button ready = (Button) Host.dialogView();
        assertEquals(" Ready?", ready.getText().toString());
        ready.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.INVISIBLE, game.new_game_button.getVisibility());

        List<List<Integer>> pairs = pairs();
        // These two cells form a match, so the first cell stops being clickable and the title's
        // flip count reads 1.
        tapAndWait(pairs.get(0).get(0), pairs.get(0).get(1));
        assertFalse(game.hImage[pairs.get(0).get(0)].isClickable());
        assertTrue(game.tv_title.getText().toString().contains("#Flip=1"));

        // The first cells of two different pictures, so this pair is a miss.
        int a = pairs.get(1).get(0);
        int b = pairs.get(2).get(0);
        Host.tap(game.hImage[a]);
        Host.tap(game.hImage[b]);
        // Straight after the taps the first cell shows its own picture; after the wait it is
        // covered again and clickable.
        assertEquals(game.image_array_new[1], Host.picture(game.hImage[a]));
        Host.wait(700);
        assertEquals(R.drawable.coverimage, Host.picture(game.hImage[a]));
        assertTrue(game.hImage[a].isClickable());

        // Matches pair 1 onward; pair 0 is already matched, so this matches every pair and the New
        // Game button shows.
        for (int i = 1; i < pairs.size(); i++) {
            tapAndWait(pairs.get(i).get(0), pairs.get(i).get(1));
        }
        assertEquals(View.VISIBLE, game.new_game_button.getVisibility());

        // The old array is kept to check that New Game builds new cell views instead of reusing
        // these.
        ImageView[] oldCells = game.hImage;
        game.new_game_button.performClick();
        assertTrue(game.hImage != oldCells);
        assertEquals(16, game.hImage.length);
        for (ImageView cell : game.hImage) {
            assertTrue(cell.isClickable());
        }
        assertEquals(View.INVISIBLE, game.new_game_button.getVisibility());
    }

    @Test
    public void aCellTappedTwiceIsNoMatch() {
        int a = pairs().get(0).get(0);
        // The same cell tapped twice counts as a flip but not a match, so the cell is covered
        // again and stays clickable.
        tapAndWait(a, a);
        assertTrue(game.hImage[a].isClickable());
        assertEquals(R.drawable.coverimage, Host.picture(game.hImage[a]));
        assertTrue(game.tv_title.getText().toString().contains("#Flip=1"));
    }

    @Test
    public void aThirdTapWhileAPairIsPendingChangesNothing() {
        List<List<Integer>> pairs = pairs();
        int c = pairs.get(1).get(0);
        // Cell c is tapped while pair 0 is still pending, so the tap is ignored and c stays
        // covered; afterwards c matches its partner as usual.
        tapAndWait(pairs.get(0).get(0), pairs.get(0).get(1), c);
        assertTrue(game.hImage[c].isClickable());
        assertEquals(R.drawable.coverimage, Host.picture(game.hImage[c]));

        tapAndWait(c, pairs.get(1).get(1));
        assertFalse(game.hImage[c].isClickable());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCellFlipsAboutItsCentreAndEndsFaceOn() {
        // The cell already carries its flip animation before any tap.
        Animation flip = game.hImage[0].getAnimation();
        assertTrue(flip instanceof FlipFlipAnimation);
        int side = game.IMAGE_WIDTH_100;
        // Sizes the animation for a square cell whose side is IMAGE_WIDTH_100, inside a parent of
        // the same size.
        flip.initialize(side, side, side, side);
        flip.setStartTime(0);

        Transformation half = new Transformation();
        // At half time the centre of the cell maps to itself, since it is the pivot, while the
        // corner (0, 0) moves more than one pixel.
        flip.getTransformation(flip.getDuration() / 2, half);
        assertFalse(half.getMatrix().isIdentity());
        float[] points = { side / 2f, side / 2f, 0, 0 };
        half.getMatrix().mapPoints(points);
        assertEquals(side / 2f, points[0], 0.01);
        assertEquals(side / 2f, points[1], 0.01);
        assertTrue(Math.abs(points[2]) > 1);

        Transformation end = new Transformation();
        // At the end the corners map to themselves, so the cell finishes face on, with no shift or
        // scale.
        flip.getTransformation(flip.getDuration(), end);
        points = new float[] { 0, 0, side, side };
        end.getMatrix().mapPoints(points);
        assertArrayEquals(new float[] { 0, 0, side, side }, points, 0.01f);
    }
}
