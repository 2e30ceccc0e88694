/*
 * Drives the launcher end to end. It checks that the list shows exactly the rows in ENTRIES, in
 * order, then clicks each row. Each screen is built from the Intent the launcher actually
 * produced, so it starts as it would from a real tap. The started screen's title and action bar
 * are then compared with the row's expectations.
 */
package com.galdevex.matrixoperations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each entry holds three columns. Column 0 is the list text. Column 1 is appended to
     * "com.galdevex.matrixoperations." to form the class name. Column 2 is the expected title,
     * compared exactly, so "Matrix" and "matrix" differ.
     */
    private static final String[][] ENTRIES = {
            {"Determinant 2x2", "determinant.D2x2", "Determinant of a matrix"},
            {"Determinant 3x3", "determinant.D3x3", "Determinant of a matrix"},
            {"Determinant 4x4", "determinant.D4x4", "Determinant of a Matrix"},
            {"Inverse 2x2", "inverse.In2x2", "Inverse of a matrix"},
            {"Inverse 3x3", "inverse.In3x3", "Inverse of a matrix"},
            {"Inverse 4x4", "inverse.In4x4", "Inverse of a matrix"},
            {"Eigenvalues 2x2", "eigenvalues.E2x2", "EigenValues and Vectors"},
            {"Eigenvalues 3x3", "eigenvalues.E3x3", "EigenValues and Vectors"},
            {"Eigenvalues 4x4", "eigenvalues.E4x4", "EigenValues and Vectors"},
            {"Eigenvalues 5x5", "eigenvalues.E5x5", "EigenValues and Vectors"},
            {"Eigenvalues n x n", "eigenvalues.Enxn", "EigenValues and Vectors"},
            {"Kernel 2x2", "kernel.K2x2", "Kernel of a matrix"},
            {"Kernel 3x3", "kernel.K3x3", "Kernel of a matrix"},
            {"Kernel 4x4", "kernel.K4x4", "Kernel of a Matrix"},
            {"Kernel 5x5", "kernel.K5x5", "Kernel of a Matrix"},
            {"Rank 3x3", "rank.R3x3", "Rank of a matrix"},
            {"Rank 4x4", "rank.R4x4", "Rank of a Matrix"},
            {"Rank 5x5", "rank.R5x5", "Rank of a Matrix"},
            {"Rank n x n", "rank.Rnxn", "Rank of a matrix"},
    };

    @Test
    public void eachEntryOpensItsScreenWithTitleAndActionBar() throws Exception {
        MainActivity launcher = Screens.open(MainActivity.class);
        // MainActivity sets the ListView as its content view, so it is the single child of the
        // content frame.
        ListView list = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        // Checked first, so a missing or extra row fails here rather than at some index.
        assertEquals(ENTRIES.length, list.getCount());
        for (int i = 0; i < ENTRIES.length; i++) {
            assertEquals(ENTRIES[i][0], list.getItemAtPosition(i));
            // performItemClick with a null view still fires the listener with the position; the
            // launcher's listener uses only the position.
            list.performItemClick(null, i, i);
            // getNextStartedActivity removes the Intent it returns, so each iteration sees only
            // the Intent from its own tap.
            Intent started = shadowOf(launcher).getNextStartedActivity();
            String screenName = "com.galdevex.matrixoperations." + ENTRIES[i][1];
            assertEquals(screenName, started.getComponent().getClassName());
            // setup drives the activity through create, start and resume, so the title and action
            // bar are in their final state when read.
            AppCompatActivity screen = Robolectric.buildActivity(
                    Class.forName(screenName).asSubclass(AppCompatActivity.class), started).setup().get();
            assertEquals(ENTRIES[i][2], screen.getTitle().toString());
            // getSupportActionBar must be non-null and showing, which the up-arrow checks
            // elsewhere rely on.
            assertTrue(screen.getSupportActionBar().isShowing());
        }
    }
}
