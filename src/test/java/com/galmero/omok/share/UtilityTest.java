/*
 * Checks that get_random_number returns each whole number of its range exactly once, or null when
 * the range is reversed. It also checks that Utility sets RESOLUTION from the screen's shape.
 */
package com.galmero.omok.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
    @Test
    public void getRandomNumberGivesEachNumberOfItsRangeOnce() {
        int[] numbers = Utility.get_random_number(3, 7);
        // Sorted because the order is random; the range 3 to 7 must give five numbers, each one
        // once.
        Arrays.sort(numbers);
        assertArrayEquals(new int[] { 3, 4, 5, 6, 7 }, numbers);
        assertNull(Utility.get_random_number(5, 4));
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-mdpi")
    public void readsATallScreenAsTabAndAWideOneAsLow() {
        new Utility(RuntimeEnvironment.getApplication());
        assertEquals(Utility.TAB, Utility.RESOLUTION);
        // RESOLUTION is read again only after a new Utility is built for the wide screen.
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp");
        new Utility(RuntimeEnvironment.getApplication());
        assertEquals(Utility.LOW, Utility.RESOLUTION);
    }
}
