/*
 * Enters matrices on the inverse screens and reads the result views "in" + row + column.
 * LinClassInv is used through static calls in the order setMatrix, eliminieren, loese. loese is
 * expected to return null when the system has no solution and a single row for a unique one.
 * Otherwise it returns a particular solution followed by one row per free variable.
 */
package com.galdevex.matrixoperations.inverse;

import static com.galdevex.matrixoperations.Screens.enter;
import static com.galdevex.matrixoperations.Screens.open;
import static com.galdevex.matrixoperations.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InverseTest {

    /** The result grid, row by row, cells separated by spaces. */
    private static String grid(Activity screen, int n) {
        StringBuilder shown = new StringBuilder();
        for (int r = 1; r <= n; r++) {
            for (int c = 1; c <= n; c++) {
                // A space goes between columns and " / " between rows, with nothing after the last
                // cell; n = 2 gives "a b / c d".
                shown.append(text(screen, "in" + r + c)).append(c < n ? " " : r < n ? " / " : "");
            }
        }
        return shown.toString();
    }

    @Test
    public void in2x2ShowsInverse() {
        In2x2 screen = open(In2x2.class);
        // The determinant is 24 − 14 = 10, so the inverse is [[6,−7],[−2,4]] / 10.
        enter(screen, "4", "7", "2", "6");
        assertEquals("0.6 -0.7 / -0.2 0.4", grid(screen, 2));
    }

    @Test
    public void in3x3ShowsInverseWhereEliminationLeavesARemainder() {
        In3x3 screen = open(In3x3.class);
        enter(screen, "9", "-2", "8", "-7", "-9", "-1", "-7", "-4", "6");
        // The determinant is −900. Entry (1,1) is −58 / −900 = 0.0644, shown as 0.064. Entry (3,1)
        // is −35 / −900 = 0.0389, shown as 0.039, so the display rounds rather than truncates.
        assertEquals("0.064 0.022 -0.082 / -0.054 -0.122 0.052 / 0.039 -0.056 0.106", grid(screen, 3));
    }

    @Test
    public void in4x4ShowsInverse() {
        In4x4 screen = open(In4x4.class);
        // This tridiagonal matrix has determinant 5, and the leading 3x3 minor is 4, so entry
        // (1,1) is 4/5 = 0.8.
        enter(screen, "2", "1", "", "", "1", "2", "1", "", "", "1", "2", "1", "", "", "1", "2");
        assertEquals("0.8 -0.6 0.4 -0.2 / -0.6 1.2 -0.8 0.4 / 0.4 -0.8 1.2 -0.6 / -0.2 0.4 -0.6 0.8",
                grid(screen, 4));
    }

    @Test
    public void singularMatrixIsNotInvertable() {
        In2x2 screen = open(In2x2.class);
        // The second row is twice the first, so the determinant is 1·4 − 2·2 = 0. The toast
        // appears and in11 stays empty.
        enter(screen, "1", "2", "2", "4");
        assertEquals("Result not invertable", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(screen, "in11"));
    }

    @Test
    public void loeseGivesTheUniqueSolution() {
        // The expected row holds the three unknowns and then −1, so each augmented row dotted with
        // it gives 0. For row 0: 6(−1.3162) − 9(−1.6239) − 0.7179 − 6 ≈ 0.
        LinClassInv.setMatrix(new float[][]{{6, -9, -1, 6}, {-1, -5, -2, 8}, {1, 2, -2, -6}});
        LinClassInv.eliminieren();
        float[][] solution = LinClassInv.loese();
        assertEquals(1, solution.length);
        assertArrayEquals(new float[]{-1.3162f, -1.6239f, 0.7179f, -1}, solution[0], 1e-3f);
    }

    @Test
    public void loeseGivesNullWithoutSolution() {
        // Doubling x0 + 2x1 = 3 gives 6, not 7, so the equations conflict.
        LinClassInv.setMatrix(new float[][]{{1, 2, 3}, {2, 4, 7}});
        LinClassInv.eliminieren();
        assertNull(LinClassInv.loese());
    }

    @Test
    public void loeseGivesParticularSolutionAndFreeVariable() {
        // The second equation is twice the first, so one equation remains with one free variable.
        LinClassInv.setMatrix(new float[][]{{1, 2, 3}, {2, 4, 6}});
        LinClassInv.eliminieren();
        float[][] solution = LinClassInv.loese();
        // x0 = 3 - 2 x1: the particular solution, then x1's coefficient in equation 0 and its index.
        assertArrayEquals(new float[][]{{3, 0, -1}, {-2, 0, 1}}, solution);
    }

    @Test
    public void loeseGivesEachFreeVariableItsOwnRow() {
        // x0 + x2 = 1 and x1 + x3 = 2: x2 and x3 are free, with a row each.
        LinClassInv.setMatrix(new float[][]{
                {1, 0, 1, 0, 1}, {0, 1, 0, 1, 2}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}});
        LinClassInv.eliminieren();
        // Row 0 is the particular solution (1,2,0,0) with its trailing −1. Row 1 has −1 at x0 and
        // index 2 last, since x0 = 1 − x2. Row 2 has −1 at x1 and index 3, since x1 = 2 − x3.
        assertArrayEquals(new float[][]{{1, 2, 0, 0, -1}, {-1, 0, 0, 0, 2}, {0, -1, 0, 0, 3}},
                LinClassInv.loese());
    }
}
