/*
 * Enters matrices on the kernel screens and checks the basis rows on the result screen opened by
 * "=". Each row is an index label and a vector shown to four decimals. An empty list means the
 * table has only its header.
 */
package com.galdevex.matrixoperations.kernel;

import static com.galdevex.matrixoperations.Screens.enter;
import static com.galdevex.matrixoperations.Screens.open;
import static com.galdevex.matrixoperations.Screens.resultRows;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class KernelTest {

    @Test
    public void k2x2ListsBasisDespiteRoundingNoise() throws Exception {
        K2x2 screen = open(K2x2.class);
        // The single equation x + y = 0 gives (1,−1)/√2 = (0.7071,−0.7071).
        enter(screen, "1", "1", "1", "1");
        assertEquals(Arrays.asList("1 | (0.7071,-0.7071)"), resultRows(screen));
    }

    @Test
    public void k3x3ListsBasisDespiteRoundingNoise() throws Exception {
        K3x3 screen = open(K3x3.class);
        // This matrix has rank 2, and its kernel is spanned by (1,−2,1), which normalised by √6 is
        // (0.4082,−0.8165,0.4082).
        enter(screen, "1", "2", "3", "4", "5", "6", "7", "8", "9");
        assertEquals(Arrays.asList("1 | (0.4082,-0.8165,0.4082)"), resultRows(screen));
    }

    @Test
    public void k3x3OfIdentityListsNothing() throws Exception {
        K3x3 screen = open(K3x3.class);
        // The identity's kernel holds only the zero vector, so no basis rows appear.
        enter(screen, "1", "", "", "", "1", "", "", "", "1");
        assertEquals(Collections.emptyList(), resultRows(screen));
    }

    @Test
    public void k4x4ListsBasis() throws Exception {
        K4x4 screen = open(K4x4.class);
        // The rows (1,2,0,0) and (2,4,0,0) share x + 2y = 0, which gives (−2,1)/√5 =
        // (−0.8944,0.4472). The 1s at (3,3) and (4,4) force the other coordinates to 0.
        enter(screen, "1", "2", "", "", "2", "4", "", "", "", "", "1", "", "", "", "", "1");
        assertEquals(Arrays.asList("1\n  | (-0.8944,0.4472,0.0,\n 0.0)"), resultRows(screen));
    }

    @Test
    public void k5x5ListsBasis() throws Exception {
        K5x5 screen = open(K5x5.class);
        // The 1s sit at diagonal positions 1, 2 and 4, leaving positions 3 and 5 zero. The kernel
        // is spanned by the third and fifth unit vectors, listed in that order.
        enter(screen, "1", "", "", "", "", "", "1", "", "", "", "", "", "", "", "", "", "", "", "1", "", "", "", "", "", "");
        assertEquals(Arrays.asList("1\n  | (0.0,0.0,1.0,\n 0.0,0.0)", "2\n  | (0.0,0.0,0.0,\n 0.0,1.0)"),
                resultRows(screen));
    }
}
