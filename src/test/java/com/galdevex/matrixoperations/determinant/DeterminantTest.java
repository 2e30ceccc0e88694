/*
 * Checks the determinant screens through the keypad and the LinClassDet helper directly. Screen
 * checks compare tvResult text exactly, so expected values carry the float formatting, as in
 * "-2.0". LinClassDet holds its matrix in static state set by setMatrix, so each check sets the
 * matrix before calling determinant or zeige.
 */
package com.galdevex.matrixoperations.determinant;

import static com.galdevex.matrixoperations.Screens.cell;
import static com.galdevex.matrixoperations.Screens.enter;
import static com.galdevex.matrixoperations.Screens.open;
import static com.galdevex.matrixoperations.Screens.press;
import static com.galdevex.matrixoperations.Screens.text;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class DeterminantTest {

    @Test
    public void d2x2ShowsDeterminant() {
        D2x2 screen = open(D2x2.class);
        enter(screen, "1", "2", "3", "4");
        // 1·4 − 2·3 = −2.
        assertEquals("-2.0", text(screen, "tvResult"));
    }

    @Test
    public void d3x3ShowsDeterminant() {
        D3x3 screen = open(D3x3.class);
        enter(screen, "2", "0", "1", "1", "3", "2", "1", "1", "2");
        // Expanding along the first row: 2(3·2 − 2·1) + 1(1·1 − 3·1) = 8 − 2 = 6.
        assertEquals("6.0", text(screen, "tvResult"));
    }

    @Test
    public void d4x4ShowsDeterminantOfFractionsAndNegatives() {
        D4x4 screen = open(D4x4.class);
        // The expected 7.5 counts blanks as 0. The rows are (2,1,0,0), (1,2,1,0), (0,1,2,1) and
        // (0,0,−0.5,1.5). The tridiagonal recurrence gives 2, 3, 4, then 1.5·4 + 0.5·3 = 7.5.
        enter(screen, "2", "1", "", "", "1", "2", "1", "", "", "1", "2", "1", "", "", "-1/2", "1.5");
        assertEquals("7.5", text(screen, "tvResult"));
    }

    @Test
    public void entryThatDoesNotParseKeepsTheOldResult() {
        D2x2 screen = open(D2x2.class);
        enter(screen, "1", "2", "3", "4");
        cell(screen, 2, 2).requestFocus();
        // A bare "/" in cell (2,2) cannot parse. The toast appears and tvResult keeps the −2.0
        // from the first "=".
        press(screen, "/=");
        assertEquals("Value is not valid!", ShadowToast.getTextOfLatestToast());
        assertEquals("-2.0", text(screen, "tvResult"));
    }

    @Test
    public void determinantOfFiveByFive() {
        // The tridiagonal recurrence gives 2, 3, 4, 5, then 3·5 − 4 = 11.
        LinClassDet.setMatrix(new float[][]{
                {2, 1, 0, 0, 0}, {1, 2, 1, 0, 0}, {0, 1, 2, 1, 0}, {0, 0, 1, 2, 1}, {0, 0, 0, 1, 3}});
        // The 1e-4 tolerance allows for float rounding during elimination.
        assertEquals(11.0f, LinClassDet.determinant(), 1e-4f);
    }

    @Test
    public void zeigePrintsTheMatrixColumns() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // stdout is redirected to capture the output. The finally block restores it even if zeige
        // throws, so later output still reaches the console.
        System.setOut(new PrintStream(printed));
        try {
            LinClassDet.setMatrix(new float[][]{{1, 2}, {3, 4}});
            LinClassDet.zeige();
        } finally {
            System.setOut(out);
        }
        // %n is the platform line separator, so the match holds on any OS. Each value is followed
        // by a space, each row sits on its own line, and a final "-" line ends the output.
        assertEquals(String.format("1.0 2.0 %n3.0 4.0 %n-%n"), printed.toString());
    }
}
