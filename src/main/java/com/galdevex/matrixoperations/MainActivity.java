/*
 * Builds the launcher screen in code, with no layout file. Each string in LABELS becomes a plain
 * list row, and tapping row k starts the activity class at SCREENS[k]. The two arrays are
 * parallel, and the list position is the only link between a label and the screen it opens. The
 * started screens receive no extras, so each one opens empty.
 */
package com.galdevex.matrixoperations;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.galdevex.matrixoperations.determinant.D2x2;
import com.galdevex.matrixoperations.determinant.D3x3;
import com.galdevex.matrixoperations.determinant.D4x4;
import com.galdevex.matrixoperations.eigenvalues.E2x2;
import com.galdevex.matrixoperations.eigenvalues.E3x3;
import com.galdevex.matrixoperations.eigenvalues.E4x4;
import com.galdevex.matrixoperations.eigenvalues.E5x5;
import com.galdevex.matrixoperations.eigenvalues.Enxn;
import com.galdevex.matrixoperations.inverse.In2x2;
import com.galdevex.matrixoperations.inverse.In3x3;
import com.galdevex.matrixoperations.inverse.In4x4;
import com.galdevex.matrixoperations.kernel.K2x2;
import com.galdevex.matrixoperations.kernel.K3x3;
import com.galdevex.matrixoperations.kernel.K4x4;
import com.galdevex.matrixoperations.kernel.K5x5;
import com.galdevex.matrixoperations.rank.R3x3;
import com.galdevex.matrixoperations.rank.R4x4;
import com.galdevex.matrixoperations.rank.R5x5;
import com.galdevex.matrixoperations.rank.Rnxn;

/**
 * Launcher: lists the input screens, one entry each, and starts the screen of the tapped entry.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Row text in display order, 19 entries. Entry k must describe SCREENS[k]. If the arrays
     * differ in length, tapping a late row indexes past the end of SCREENS and throws.
     */
    private static final String[] LABELS = {
            "Determinant 2x2", "Determinant 3x3", "Determinant 4x4", "Inverse 2x2", "Inverse 3x3",
            "Inverse 4x4", "Eigenvalues 2x2", "Eigenvalues 3x3", "Eigenvalues 4x4",
            "Eigenvalues 5x5", "Eigenvalues n x n", "Kernel 2x2", "Kernel 3x3", "Kernel 4x4",
            "Kernel 5x5", "Rank 3x3", "Rank 4x4", "Rank 5x5", "Rank n x n"
    };

    /**
     * Activity classes in the same order as LABELS. MainActivityTest checks every pairing by class
     * name, so reordering one array without the other opens the wrong screen.
     */
    private static final Class<?>[] SCREENS = {
            D2x2.class, D3x3.class, D4x4.class, In2x2.class, In3x3.class, In4x4.class, E2x2.class,
            E3x3.class, E4x4.class, E5x5.class, Enxn.class, K2x2.class, K3x3.class, K4x4.class,
            K5x5.class, R3x3.class, R4x4.class, R5x5.class, Rnxn.class
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        // android.R.layout.simple_list_item_1 is the platform's single-TextView row, so
        // ArrayAdapter shows each label's toString with no custom layout.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LABELS));
        // position is the tapped row's index in the adapter and is used directly as an index into
        // SCREENS.
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, SCREENS[position])));
        // The ListView itself is the content view, which is why tests find it as the only child of
        // android.R.id.content.
        setContentView(list);
    }
}
