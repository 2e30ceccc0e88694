/*
 * Runs the same control checks against all nineteen input screens by index, using SCREENS and
 * SIZES as parallel tables. Every check opens a fresh screen through Robolectric. Typing goes
 * through Screens.press, which clicks keypad buttons rather than setting text, so the key handlers
 * themselves are exercised. Toasts and started activities are read from Robolectric shadows.
 */
package com.galdevex.matrixoperations;

import static com.galdevex.matrixoperations.Screens.cell;
import static com.galdevex.matrixoperations.Screens.open;
import static com.galdevex.matrixoperations.Screens.press;
import static com.galdevex.matrixoperations.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galdevex.matrixoperations.determinant.D2x2;
import com.galdevex.matrixoperations.determinant.D3x3;
import com.galdevex.matrixoperations.determinant.D4x4;
import com.galdevex.matrixoperations.eigenvalues.E2x2;
import com.galdevex.matrixoperations.eigenvalues.E3x3;
import com.galdevex.matrixoperations.eigenvalues.E4x4;
import com.galdevex.matrixoperations.eigenvalues.E5x5;
import com.galdevex.matrixoperations.eigenvalues.Eigen_Result;
import com.galdevex.matrixoperations.eigenvalues.Enxn;
import com.galdevex.matrixoperations.inverse.In2x2;
import com.galdevex.matrixoperations.inverse.In3x3;
import com.galdevex.matrixoperations.inverse.In4x4;
import com.galdevex.matrixoperations.kernel.K2x2;
import com.galdevex.matrixoperations.kernel.K3x3;
import com.galdevex.matrixoperations.kernel.K4x4;
import com.galdevex.matrixoperations.kernel.K5x5;
import com.galdevex.matrixoperations.kernel.Kernel_Result;
import com.galdevex.matrixoperations.rank.R3x3;
import com.galdevex.matrixoperations.rank.R4x4;
import com.galdevex.matrixoperations.rank.R5x5;
import com.galdevex.matrixoperations.rank.Rnxn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The keypad, Reset, "More apps" and the up arrow, on every screen. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    /**
     * Same order as MainActivity.SCREENS, so index i names the same screen in both. Index 6 is
     * E2x2, where the zero-denominator check starts.
     */
    private static final Class<?>[] SCREENS = {D2x2.class, D3x3.class, D4x4.class, In2x2.class,
            In3x3.class, In4x4.class, E2x2.class, E3x3.class, E4x4.class, E5x5.class, Enxn.class,
            K2x2.class, K3x3.class, K4x4.class, K5x5.class, R3x3.class, R4x4.class, R5x5.class,
            Rnxn.class};
    /**
     * Matrix side per screen, in SCREENS order. 0 marks the two n x n screens, which have a single
     * text field instead of a grid; lastCell and the size guards below branch on it.
     */
    private static final int[] SIZES = {2, 3, 4, 2, 3, 4, 2, 3, 4, 5, 0, 2, 3, 4, 5, 3, 4, 5, 0};

    /**
     * Because this method is named open, it hides the statically imported Screens.open inside this
     * class. That is why upArrowLeavesEveryScreen calls Screens.open by class name. asSubclass
     * turns Class<?> into a type the generic open accepts.
     */
    private static Activity open(int i) {
        return Screens.open(SCREENS[i].asSubclass(Activity.class));
    }

    /** The last cell, whose keys pass the whole focus chain; the one field on an n x n screen. */
    private static EditText lastCell(Activity screen, int i) {
        // For size 3 this is cell(screen, 3, 3), id "et3x3"; for size 0 it is the field "etx1".
        return (EditText) (SIZES[i] == 0 ? view(screen, "etx1") : cell(screen, SIZES[i], SIZES[i]));
    }

    @Test
    public void keysEditTheFocusedCellAtItsCursor() {
        for (int i = 0; i < SCREENS.length; i++) {
            Activity screen = open(i);
            EditText cell = lastCell(screen, i);
            // Keypad keys act on whichever cell has focus, so focus must be set before any press.
            cell.requestFocus();
            press(screen, "1234567890");
            // Moves the cursor to just after "1". The next keys are inserted there, giving
            // "1-./234567890" with the cursor at 4.
            cell.setSelection(1);
            press(screen, "-./");
            // Delete removes the character before the cursor, the "/". That leaves "1-.234567890"
            // with the cursor at 3, which the two assertions check.
            view(screen, "btnDel").performClick();
            assertEquals(SCREENS[i].getSimpleName(), "1-.234567890", cell.getText().toString());
            assertEquals(3, cell.getSelectionStart());
            // Guarded because n x n screens have no cell (1,1). On grid screens this shows the
            // keys touched only the focused cell.
            if (SIZES[i] > 0) {
                assertEquals("", cell(screen, 1, 1).getText().toString());
            }
        }
    }

    @Test
    public void resetClearsCellsAndResults() {
        // Not every screen has every id. findViewById gives null when the current layout lacks
        // one, so each result view is set and checked only where found.
        String[] results = {"tvResult", "in11", "in22", "in33", "in44"};
        for (int i = 0; i < SCREENS.length; i++) {
            Activity screen = open(i);
            lastCell(screen, i).requestFocus();
            press(screen, "5");
            for (String id : results) {
                TextView result = view(screen, id);
                if (result != null) {
                    // A non-empty marker, so the later check proves Reset cleared the view rather
                    // than it being blank already.
                    result.setText("7");
                }
            }
            view(screen, "btnReset").performClick();
            assertEquals(SCREENS[i].getSimpleName(), "", lastCell(screen, i).getText().toString());
            for (String id : results) {
                TextView result = view(screen, id);
                if (result != null) {
                    assertEquals(SCREENS[i].getSimpleName() + " " + id, "", result.getText().toString());
                }
            }
        }
    }

    @Test
    public void entryThatDoesNotParseShowsToast() {
        for (int i = 0; i < SCREENS.length; i++) {
            Activity screen = open(i);
            // Clears toasts from the previous screen's iteration so the latest toast belongs to
            // this screen.
            ShadowToast.reset();
            lastCell(screen, i).requestFocus();
            // A lone "-" followed by "=" is expected to be rejected as not parsing.
            press(screen, "-=");
            assertEquals(SCREENS[i].getSimpleName(), "Value is not valid!", ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity gives null when nothing was started, so this confirms "="
            // stopped before opening a result screen.
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void zeroDenominatorShowsToastOnEigenvalueKernelAndRankScreens() {
        // From E2x2 on, a decomposition takes the matrix, and Infinity made it loop or give nonsense.
        for (int i = 6; i < SCREENS.length; i++) {
            Activity screen = open(i);
            ShadowToast.reset();
            // For a 2x2 grid this builds rows (blank, 1) and (2, 1/0). That matches the n x n text
            // "0,1\n2,1/0", where "," separates cells and "\n" is the new-row key.
            if (SIZES[i] > 0) {
                cell(screen, 1, 2).requestFocus();
                press(screen, "1");
                cell(screen, 2, 1).requestFocus();
                press(screen, "2");
            }
            lastCell(screen, i).requestFocus();
            // Division by zero must be refused with the same toast as text that does not parse.
            press(screen, SIZES[i] > 0 ? "1/0=" : "0,1\n2,1/0=");
            assertEquals(SCREENS[i].getSimpleName(), "Value is not valid!", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void moreAppsOpensTheStorePage() {
        for (int i = 0; i < SCREENS.length; i++) {
            // Size 0 marks the n x n screens, which this check skips.
            if (SIZES[i] > 0) {
                Activity screen = open(i);
                view(screen, "btnMoreApps").performClick();
                Intent started = shadowOf(screen).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                // Only the action and the https scheme are asserted, not the address itself.
                assertEquals("https", started.getData().getScheme());
            }
        }
    }

    @Test
    public void upArrowLeavesEveryScreen() {
        // The two result screens are opened directly with a default Intent, so their up arrow is
        // checked without any result data.
        Class<?>[] results = {Eigen_Result.class, Kernel_Result.class};
        for (Class<?>[] group : new Class<?>[][]{SCREENS, results}) {
            for (Class<?> screenClass : group) {
                Activity screen = Screens.open(screenClass.asSubclass(Activity.class));
                // clickMenuItem with android.R.id.home simulates the action bar's up arrow, and
                // the screen must finish itself in response.
                shadowOf(screen).clickMenuItem(android.R.id.home);
                assertTrue(screenClass.getSimpleName(), screen.isFinishing());
            }
        }
    }
}
