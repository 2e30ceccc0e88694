/*
 * Builds a two-column table: a header row, then one row for each eigenvector whose eigenvalue is
 * near zero. For each such index i it reads column i of the eigenvector matrix, rounds every
 * component to 4 decimals and prints them in parentheses. Longer vectors break onto a new line
 * after the third component. Rows are numbered from 1 in the order they qualify, and the Up button
 * leaves the screen like Back.
 */
package com.galdevex.matrixoperations.kernel;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.galdevex.matrixoperations.R;

/**
 * Lists the eigenvectors whose eigenvalue shows as zero, one numbered row each. It reads only
 * the static fields, which K5x5.solveKernel sets before this screen starts. The fields keep their
 * values between launches.
 */
public class Kernel_Result extends AppCompatActivity {

    /**
     * Eigenvector matrix V: column i is the vector for eigenvalue i, and row x holds its component
     * x.
     */
    public static double[][] eigenvectors;
    /**
     * Real parts of the eigenvalues, in the same index order as the columns of eigenvectors.
     */
    public static double[] lsg_re = null;
    /**
     * Imaginary parts, indexed like lsg_re; a vector is listed only when both parts of its
     * eigenvalue round to 0.
     */
    public static double[] lsg_im= null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kernelresult);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Result");

        TableLayout tableA = findViewById(R.id.myTableLayout);

        // Create the Table Row for headers
        TableRow headerRow = new TableRow(this);

        // Headers for headerRow
        TextView idHeader = new TextView(this);
        idHeader.setText("No.");
        idHeader.setBackgroundResource(R.drawable.row1);
        idHeader.setTextColor(Color.BLACK);

        idHeader.setMinWidth(100);


        // Headers for headerRow
        TextView vectorHeader = new TextView(this);
        vectorHeader.setText("Basis Vector");
        vectorHeader.setBackgroundResource(R.drawable.row2);
        vectorHeader.setTextColor(Color.BLACK);

        vectorHeader.setMinWidth(100);

        // Adding Headers to headerRow
        headerRow.addView(idHeader);
        headerRow.addView(vectorHeader);

        // Adding headerRow to table
        tableA.addView(headerRow,
                new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));

        // Adjusting column size
        int minX = idHeader.getWidth();
        int maxX = idHeader.getWidth();

        // creating rows & columns, start with empty columns
        TableRow Row = new TableRow(this);
        TextView Id = new TextView(this);
        TextView values = new TextView(this);

        // When neither array is set, only the header row is shown.
        if (lsg_re != null || lsg_im != null) {
            int re_length = 0;
            int im_length = 0;
            if (lsg_re != null) {
                re_length = lsg_re.length;
            }
            if (lsg_im != null) {
                im_length = lsg_im.length;
            }
            // The loop runs to the longer array; Jama gives both arrays one entry per matrix row,
            // which is 5 for a 5x5 input.
            int arr_length = Math.max(re_length, im_length);

            // Counts only the listed rows, so the numbers have no gaps: if indices 1 and 4
            // qualify, they show as 1 and 2.
            int row_number = 0;
            for (int i = 0; i < arr_length; i++) {
                // An eigenvalue that rounds to 0 at 4 decimals counts as zero, so rounding noise
                // such as 2.2e-16 from Jama is listed too.
                if (Math.round(lsg_re[i] * 10000) == 0 && Math.round(lsg_im[i] * 10000) == 0) {
                    row_number++;
                    Row = new TableRow(this);
                    values = new TextView(this);
                    String value_string = "";
                    if (i < re_length) {
                        double nachkommastellen = Math.round(lsg_re[i]
                                * 10000);
                        value_string += nachkommastellen / 10000;
                    }
                    if (i < im_length) {
                        if (!value_string.equals("") && lsg_im[i] > 0) {
                            if (lsg_re[i] != 0)
                                value_string += " + i";
                            else
                                value_string = "i";
                            double nachkommastellen = Math.round(lsg_im[i]
                                    * 10000);
                            value_string += nachkommastellen / 10000;
                        } else if (!value_string.equals("") && lsg_im[i] < 0) {
                            if (lsg_re[i] != 0)
                                value_string += " - i";
                            else
                                value_string = "-i";
                            double nachkommastellen = -Math.round(lsg_im[i]
                                    * 10000);
                            value_string += nachkommastellen / 10000;
                        }
                    }

                    String id_string = row_number + "";

                    // Builds "(c0,c1,c2,\n c3,c4)" from column i. Each component is rounded with
                    // Math.round on 10000 times its value, so -0.447214 becomes -4472 and prints
                    // as -0.4472.
                    String vectoren = "(";
                    for (int x = 0; x < eigenvectors[0].length; x++) {
                        // The loop walks down column i. Its bound is the column count, which
                        // equals the row count for the square V that Jama returns.
                        double rounded = Math.round(eigenvectors[x][i] * 10000);
                        vectoren = vectoren + rounded / 10000;
                        if (x < eigenvectors[0].length - 1) {
                            vectoren = vectoren + ",";
                        }
                        // After the third component, and only when more follow, the vector breaks
                        // onto a new line. The number cell gets a matching break so that both
                        // cells in the row keep the same height.
                        if (x == 2 && x < eigenvectors[0].length - 1) {
                            vectoren = vectoren + "\n ";
                            id_string = id_string + "\n ";
                        }
                    }
                    vectoren = vectoren + ")";
                    values.setText(vectoren);
                    values.setBackgroundResource(R.drawable.row1);
                    values.setTextColor(Color.BLACK);
                    values.setMinWidth(maxX);

                    Id = new TextView(this);
                    Id.setText(id_string);
                    Id.setMinWidth(minX);
                    Id.setBackgroundResource(R.drawable.row1);
                    Id.setTextColor(Color.BLACK);
                    // The number cell goes first and the vector second, matching the header column
                    // order.
                    Row.addView(Id);
                    Row.addView(values);
                    // add row to the table
                    tableA.addView(Row,
                            new TableRow.LayoutParams(
                                    TableRow.LayoutParams.MATCH_PARENT,
                                    TableRow.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }
    /**
     * The Up arrow that onCreate enables acts like Back, and returning true marks the tap as
     * handled; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the right tap actions.
        // If an action can't be handled, let the superclass do it.

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }
}
