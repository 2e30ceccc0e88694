/*
 * Maps keypad characters to button ids and grid positions to view ids. Each id is then resolved by
 * reflection on R.id, so tests can name views as plain strings. enter fills cells row-major and
 * finishes with "=", and resultRows follows the Intent that "=" started into the result activity
 * to read its table. All methods are static and keep no state; the Robolectric activity passed in
 * holds all of it.
 */
package com.galdevex.matrixoperations;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Drives the screens as a user does: focus a cell, press the keypad's keys, press "=". */
public final class Screens {

    /**
     * KEYS and KEY_IDS are parallel: the character at KEYS index k is pressed by clicking
     * KEY_IDS[k], and '\n' maps to btnNew. A character outside KEYS gives index -1, so press
     * throws.
     */
    private static final String KEYS = "0123456789.-/,\n=";
    private static final String[] KEY_IDS = {"btnZero", "btnOne", "btnTwo", "btnThree", "btnFour",
            "btnFive", "btnSix", "btnSeven", "btnEight", "btnNine", "btnPoint", "btnsubt",
            "btndivide", "btncomma", "btnNew", "btnEqual"};

    private Screens() {
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Types each value into its cell, row-major (one value: the n x n field), then presses "=". */
    public static void enter(Activity screen, String... cells) {
        // n is the side length: 9 values give 3 and 16 give 4. A single value gives n = 1 and
        // lands in cell(1,1), id "etx1", the n x n field.
        int n = (int) Math.round(Math.sqrt(cells.length));
        for (int i = 0; i < cells.length; i++) {
            // Value i goes to row i / n + 1, column i % n + 1, so for n = 3 value 4 lands at
            // (2,2). An empty string presses no keys and leaves its cell blank.
            cell(screen, i / n + 1, i % n + 1).requestFocus();
            press(screen, cells[i]);
        }
        press(screen, "=");
    }

    public static void press(Activity screen, String keys) {
        for (char key : keys.toCharArray()) {
            // Each character clicks its button, and the key acts on the focused view.
            view(screen, KEY_IDS[KEYS.indexOf(key)]).performClick();
        }
    }

    public static TextView cell(Activity screen, int row, int column) {
        // Ids follow two patterns. The first row is "etx" plus the column, as in "etx3". Other
        // rows are "et" plus row, "x" and column, as in "et2x3".
        return view(screen, row == 1 ? "etx" + column : "et" + row + "x" + column);
    }

    public static String text(Activity screen, String id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    public static <V extends View> V view(Activity screen, String id) {
        try {
            // getField reads the generated int constant for the id. A name absent from R.id throws
            // and becomes an AssertionError; an id present in R but not in this layout gives null.
            return screen.findViewById(R.id.class.getField(id).getInt(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError("no view " + id, e);
        }
    }

    /** Opens the result screen that the last "=" started; returns its table rows below the header. */
    public static List<String> resultRows(Activity screen) throws ClassNotFoundException {
        // Takes the most recently queued started Intent. Callers must have pressed "=" on valid
        // input, or there is none to read.
        Intent started = shadowOf(screen).getNextStartedActivity();
        Class<? extends Activity> result =
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        TableLayout table = view(Robolectric.buildActivity(result, started).setup().get(), "myTableLayout");
        List<String> rows = new ArrayList<>();
        // Starts at 1 to skip the header row. The first two children of each row, label and value,
        // are joined as in "Value 1 | 2.0".
        for (int i = 1; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            rows.add(((TextView) row.getChildAt(0)).getText() + " | " + ((TextView) row.getChildAt(1)).getText());
        }
        return rows;
    }
}
