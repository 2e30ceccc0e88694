/*
 * Enters matrices with known eigenvalues and checks the rows that Screens.resultRows reads from
 * the result screen opened by "=". Rows alternate "Value k" and "Vector k", and the real
 * eigenvalues used here appear in ascending order. Vectors show up to four decimals. On the 4x4
 * and 5x5 screens the label and vector text contain line breaks, so the expected strings include
 * "\n".
 */
package com.galdevex.matrixoperations.eigenvalues;

import static com.galdevex.matrixoperations.Screens.enter;
import static com.galdevex.matrixoperations.Screens.open;
import static com.galdevex.matrixoperations.Screens.resultRows;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EigenvaluesTest {

    @Test
    public void e2x2ShowsValuesAndVectors() throws Exception {
        E2x2 screen = open(E2x2.class);
        // For a diagonal matrix the eigenvalues are the diagonal entries 2 and 3, and the
        // eigenvectors are the unit vectors.
        enter(screen, "2", "0", "0", "3");
        assertEquals(Arrays.asList("Value 1 | 2.0", "Vector 1 | (1.0,0.0)", "Value 2 | 3.0", "Vector 2 | (0.0,1.0)"),
                resultRows(screen));
    }

    @Test
    public void e2x2ShowsComplexValues() throws Exception {
        E2x2 screen = open(E2x2.class);
        // [[0,−1],[1,0]] has characteristic polynomial λ² + 1, so its eigenvalues are ±i. Only
        // rows 0 and 2, the values, are compared.
        enter(screen, "0", "-1", "1", "0");
        List<String> rows = resultRows(screen);
        assertEquals(Arrays.asList("Value 1 | i1.0", "Value 2 | -i1.0"), Arrays.asList(rows.get(0), rows.get(2)));
    }

    @Test
    public void e3x3ShowsValuesAndVectors() throws Exception {
        E3x3 screen = open(E3x3.class);
        // The block [[2,1],[1,2]] has eigenvalues 1 and 3, with vectors (1,−1)/√2 and (1,1)/√2;
        // 1/√2 rounds to 0.7071. The separate 5 gets the third unit vector.
        enter(screen, "2", "1", "0", "1", "2", "0", "0", "0", "5");
        assertEquals(Arrays.asList("Value 1 | 1.0", "Vector 1 | (0.7071,-0.7071,0.0)", "Value 2 | 3.0",
                "Vector 2 | (0.7071,0.7071,0.0)", "Value 3 | 5.0", "Vector 3 | (0.0,0.0,1.0)"), resultRows(screen));
    }

    @Test
    public void e4x4ShowsValuesAndVectors() throws Exception {
        E4x4 screen = open(E4x4.class);
        // The diagonal is 4, 1, 3, 2. The values come out sorted 1 to 4, each with the unit vector
        // of its diagonal position, so 4 pairs with (1,0,0,0).
        enter(screen, "4", "", "", "", "", "1", "", "", "", "", "3", "", "", "", "", "2");
        assertEquals(Arrays.asList("Value 1 | 1.0", "Vector 1\n  | (0.0,1.0,0.0,\n 0.0)",
                "Value 2 | 2.0", "Vector 2\n  | (0.0,0.0,0.0,\n 1.0)", "Value 3 | 3.0", "Vector 3\n  | (0.0,0.0,1.0,\n 0.0)",
                "Value 4 | 4.0", "Vector 4\n  | (1.0,0.0,0.0,\n 0.0)"), resultRows(screen));
    }

    @Test
    public void e5x5ShowsValuesAndVectors() throws Exception {
        E5x5 screen = open(E5x5.class);
        // An upper triangular matrix with diagonal 1 to 5 has those diagonals as eigenvalues. For
        // 2, the first row gives −v1 + v2 = 0, so the vector is (1,1,0,0,0), shown unnormalised.
        enter(screen, "1", "1", "", "", "", "", "2", "", "", "", "", "", "3", "", "", "", "", "", "4", "", "", "", "", "", "5");
        List<String> rows = resultRows(screen);
        // Five values plus five vectors make ten rows.
        assertEquals(10, rows.size());
        assertEquals(Arrays.asList("Value 2 | 2.0", "Vector 2\n  | (1.0,1.0,0.0,\n 0.0,0.0)"), rows.subList(2, 4));
    }

    @Test
    public void enxnReadsRowsAndCells() throws Exception {
        Enxn screen = open(Enxn.class);
        // "," separates cells and "\n" starts a new row, giving rows (2,1) and (1,2), the same
        // block as in the 3x3 case.
        enter(screen, "2,1\n1,2");
        assertEquals(Arrays.asList("Value 1 | 1.0", "Vector 1 | (0.7071,-0.7071)", "Value 2 | 3.0",
                "Vector 2 | (0.7071,0.7071)"), resultRows(screen));
    }
}
