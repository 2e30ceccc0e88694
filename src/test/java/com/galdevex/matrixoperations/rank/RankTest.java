/*
 * Checks the rank screens through tvResult, which shows the rank as an integer string. One loop
 * runs the 3x3, 4x4 and 5x5 screens with a second row that is a decimal multiple of the first.
 */
package com.galdevex.matrixoperations.rank;

import static com.galdevex.matrixoperations.Screens.enter;
import static com.galdevex.matrixoperations.Screens.open;
import static com.galdevex.matrixoperations.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankTest {

    @Test
    public void r3x3ShowsRank() {
        R3x3 screen = open(R3x3.class);
        // Row 3 equals twice row 2 minus row 1, so the rank is 2.
        enter(screen, "1", "2", "3", "4", "5", "6", "7", "8", "9");
        assertEquals("2", text(screen, "tvResult"));
    }

    @Test
    public void r4x4ShowsRank() {
        R4x4 screen = open(R4x4.class);
        // Row 2 is twice row 1. With the 1s at (3,2) and (4,4), three independent rows remain.
        enter(screen, "1", "2", "3", "4", "2", "4", "6", "8", "", "1", "", "", "", "", "", "1");
        assertEquals("3", text(screen, "tvResult"));
    }

    @Test
    public void r5x5ShowsRank() {
        R5x5 screen = open(R5x5.class);
        // The diagonal is 1, 1/2, −1, .5 and a blank. The four non-zero pivots cover fraction,
        // negative and leading-point entries.
        enter(screen, "1", "", "", "", "", "", "1/2", "", "", "", "", "", "-1", "", "", "", "", "", ".5", "", "", "", "", "", "");
        assertEquals("4", text(screen, "tvResult"));
    }

    @Test
    public void decimalRowThatIsAMultipleKeepsTheRankAtOne() {
        // thrice is 3 × first. In binary floating point 0.3 is not exactly 3 × 0.1, so the
        // expected rank 1 needs the second row's remainder to count as zero.
        String[] first = {"0.1", "0.2", "0.3", "0.4", "0.5"};
        String[] thrice = {"0.3", "0.6", "0.9", "1.2", "1.5"};
        List<Class<? extends Activity>> screens = Arrays.asList(R3x3.class, R4x4.class, R5x5.class);
        for (int n = 3; n <= 5; n++) {
            Activity screen = open(screens.get(n - 3));
            // All cells start blank. The first n values of each array fill rows 1 and 2, and the
            // remaining rows stay empty.
            String[] cells = new String[n * n];
            Arrays.fill(cells, "");
            System.arraycopy(first, 0, cells, 0, n);
            System.arraycopy(thrice, 0, cells, n, n);
            enter(screen, cells);
            assertEquals(screen.getClass().getSimpleName(), "1", text(screen, "tvResult"));
        }
    }

    @Test
    public void rnxnShowsRankOfARectangularMatrix() {
        Rnxn screen = open(Rnxn.class);
        // This input is 2x3, and its second row is twice the first.
        enter(screen, "1,2,3\n2,4,6");
        assertEquals("1", text(screen, "tvResult"));
    }
}
