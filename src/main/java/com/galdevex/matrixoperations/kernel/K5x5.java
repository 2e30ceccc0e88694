/*
 * Shows a 5x5 grid of number cells filled through an on-screen keypad, then computes the matrix's
 * eigen decomposition and opens the result screen. Keypad taps go through onClick to
 * add_string_break, which edits whichever cell has focus at its cursor. The equals button runs
 * kernel_55, which parses all 25 cells with str_float into DArr, hands DArr to solveKernel and
 * only then starts Kernel_Result, because that screen reads the static fields solveKernel fills.
 * Any exception along the way stops the chain before the result screen opens and shows a short
 * error toast instead.
 */
package com.galdevex.matrixoperations.kernel;

import Jama.EigenvalueDecomposition;
import Jama.Matrix;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.galdevex.matrixoperations.R;

public class K5x5 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Matrix cells: row 1 is etx1 to etx5, rows 2 to 5 are etNxM with N the row and M the column,
     * and kernel_55 copies cell etNxM into DArr[N-1][M-1].
     */
    private EditText  etx1, etx2, etx3, etx4,
                      etx5, et2x1, et2x2, et2x3,
                   et2x4, et2x5, et3x1, et3x2,
                   et3x3, et3x4, et3x5, et4x1,
                   et4x2, et4x3, et4x4, et4x5,
                   et5x1, et5x2, et5x3, et5x4,
                   et5x5;

    /**
     * Keypad and action buttons; init registers each one with this activity, and onClick tells
     * them apart by reference.
     */
    private Button button1, button2, button3, button4, button5,
            button6, button7, button8, button9, button0, btnPoint,
            btnReset, btnDel, btnSubt, btnDiv,btnApps;

    private Button btnEqual;
    /**
     * Rebuilt on every equals press; solveKernel reads it, so kernel_55 must fill it first.
     */
    double[][] DArr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_k5x5);
        // init must run before hideSoftKeyboard, which uses the cell references that init assigns.
        init();
        hideSoftKeyboard();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Kernel of a Matrix");
    }
    /**
     * Binds the 25 cells and 17 buttons from activity_k5x5 and makes this activity the click
     * listener for all 17 buttons.
     */
    private void init() {

        etx1 =  findViewById(R.id.etx1);
        etx2 =  findViewById(R.id.etx2);
        etx3 =  findViewById(R.id.etx3);
        etx4 =  findViewById(R.id.etx4);
        etx5 =  findViewById(R.id.etx5);
        et2x1 = findViewById(R.id.et2x1);
        et2x2 = findViewById(R.id.et2x2);
        et2x3 = findViewById(R.id.et2x3);
        et2x4 = findViewById(R.id.et2x4);
        et2x5 = findViewById(R.id.et2x5);
        et3x1 = findViewById(R.id.et3x1);
        et3x2 = findViewById(R.id.et3x2);
        et3x3 = findViewById(R.id.et3x3);
        et3x4 = findViewById(R.id.et3x4);
        et3x5 = findViewById(R.id.et3x5);
        et4x1 = findViewById(R.id.et4x1);
        et4x2 = findViewById(R.id.et4x2);
        et4x3 = findViewById(R.id.et4x3);
        et4x4 = findViewById(R.id.et4x4);
        et4x5 = findViewById(R.id.et4x5);
        et5x1 = findViewById(R.id.et5x1);
        et5x2 = findViewById(R.id.et5x2);
        et5x3 = findViewById(R.id.et5x3);
        et5x4 = findViewById(R.id.et5x4);
        et5x5 = findViewById(R.id.et5x5);

        button0 = findViewById(R.id.btnZero);
        button1 = findViewById(R.id.btnOne);
        button2 = findViewById(R.id.btnTwo);
        button3 = findViewById(R.id.btnThree);
        button4 = findViewById(R.id.btnFour);
        button5 = findViewById(R.id.btnFive);
        button6 = findViewById(R.id.btnSix);
        button7 = findViewById(R.id.btnSeven);
        button8 = findViewById(R.id.btnEight);
        button9 = findViewById(R.id.btnNine);
        btnPoint = findViewById(R.id.btnPoint);
        btnReset = findViewById(R.id.btnReset);
        btnDel = findViewById(R.id.btnDel);
        btnEqual = findViewById(R.id.btnEqual);
        btnDiv = findViewById(R.id.btndivide);
        btnSubt = findViewById(R.id.btnsubt);
        btnApps = findViewById(R.id.btnMoreApps);

        btnApps.setOnClickListener(this);
        button0.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        btnPoint.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        btnDel.setOnClickListener(this);
        btnEqual.setOnClickListener(this);
        btnSubt.setOnClickListener(this);
        btnDiv.setOnClickListener(this);
    }
    /**
     * Keeps the system keyboard from opening on the cells so that input comes from the in-app
     * keypad. From API 21 each cell is told not to show soft input on focus; older versions
     * instead make the cell text selectable.
     */
    private void hideSoftKeyboard() {
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
            etx1.setShowSoftInputOnFocus(false);
            etx2.setShowSoftInputOnFocus(false);
            etx3.setShowSoftInputOnFocus(false);
            etx4.setShowSoftInputOnFocus(false);
            etx5.setShowSoftInputOnFocus(false);
            et2x1.setShowSoftInputOnFocus(false);
            et2x2.setShowSoftInputOnFocus(false);
            et2x3.setShowSoftInputOnFocus(false);
            et2x4.setShowSoftInputOnFocus(false);
            et2x5.setShowSoftInputOnFocus(false);
            et3x1.setShowSoftInputOnFocus(false);
            et3x2.setShowSoftInputOnFocus(false);
            et3x3.setShowSoftInputOnFocus(false);
            et3x4.setShowSoftInputOnFocus(false);
            et3x5.setShowSoftInputOnFocus(false);
            et4x1.setShowSoftInputOnFocus(false);
            et4x2.setShowSoftInputOnFocus(false);
            et4x3.setShowSoftInputOnFocus(false);
            et4x4.setShowSoftInputOnFocus(false);
            et4x5.setShowSoftInputOnFocus(false);
            et5x1.setShowSoftInputOnFocus(false);
            et5x2.setShowSoftInputOnFocus(false);
            et5x3.setShowSoftInputOnFocus(false);
            et5x4.setShowSoftInputOnFocus(false);
            et5x5.setShowSoftInputOnFocus(false);
        }else
        {
            etx1.setTextIsSelectable(true);
            etx2.setTextIsSelectable(true);
            etx3.setTextIsSelectable(true);
            etx4.setTextIsSelectable(true);
            etx5.setTextIsSelectable(true);
            et2x1.setTextIsSelectable(true);
            et2x2.setTextIsSelectable(true);
            et2x3.setTextIsSelectable(true);
            et2x4.setTextIsSelectable(true);
            et2x5.setTextIsSelectable(true);
            et3x1.setTextIsSelectable(true);
            et3x2.setTextIsSelectable(true);
            et3x3.setTextIsSelectable(true);
            et3x4.setTextIsSelectable(true);
            et3x5.setTextIsSelectable(true);
            et4x1.setTextIsSelectable(true);
            et4x2.setTextIsSelectable(true);
            et4x3.setTextIsSelectable(true);
            et4x4.setTextIsSelectable(true);
            et4x5.setTextIsSelectable(true);
            et5x1.setTextIsSelectable(true);
            et5x2.setTextIsSelectable(true);
            et5x3.setTextIsSelectable(true);
            et5x4.setTextIsSelectable(true);
            et5x5.setTextIsSelectable(true);
        }

    }

    @Override
    public void onClick(View view) {
        // Digits, minus, slash and point each insert one character at the cursor, Del removes one,
        // and a view that matches none of the branches is ignored.
        if (view == button0)
            add_string_break("0");
        else if (view == button1)
            add_string_break("1");
        else if (view == button2)
            add_string_break("2");
        else if (view == button3)
            add_string_break("3");
        else if (view == button4)
            add_string_break("4");
        else if (view == button5)
            add_string_break("5");
        else if (view == button6)
            add_string_break("6");
        else if (view == button7)
            add_string_break("7");
        else if (view == button8)
            add_string_break("8");
        else if (view == button9)
            add_string_break("9");
        else if (view == btnEqual)
            try {
                // Any exception here, such as a parse error from str_float, lands in the catch
                // below, so the result screen is not opened when a cell is invalid.
                kernel_55();
            } catch (Exception e) {
                // Display a message when the value is not valid
                Toast.makeText(getApplicationContext(), "Value is not valid!",
                        Toast.LENGTH_SHORT).show();
            }
        else if (view == btnSubt)
            add_string_break("-");
        else if (view == btnDiv)
            add_string_break("/");
        else if (view == btnPoint)
            add_string_break(".");
        else if (view == btnReset) {
            // Empties all 25 cells; empty cells parse as 0 in str_float, so a reset grid is the
            // zero matrix.
            etx1.setText("");
            etx2.setText("");
            etx3.setText("");
            etx4.setText("");
            etx5.setText("");
            et2x1.setText("");
            et2x2.setText("");
            et2x3.setText("");
            et2x4.setText("");
            et2x5.setText("");
            et3x5.setText("");
            et3x4.setText("");
            et3x3.setText("");
            et3x2.setText("");
            et3x1.setText("");
            et4x4.setText("");
            et4x3.setText("");
            et4x2.setText("");
            et4x1.setText("");
            et4x5.setText("");
            et5x1.setText("");
            et5x2.setText("");
            et5x3.setText("");
            et5x4.setText("");
            et5x5.setText("");
        } else if (view == btnDel)
            add_string_break("del");
        else if (view == btnApps) {
            //Apps function
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens the link with ACTION_VIEW in whichever app handles it.
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
            startActivity(intent);
        }
    }
    /**
     * Finds the focused cell by testing the 25 ids for focus in row order and falls back to etx1
     * when none has focus. "del" removes the character before the cursor. Any other string is
     * inserted at the cursor, and the cursor moves one place right, which fits the
     * single-character strings that onClick passes.
     */
    public void add_string_break(String data) {
        EditText etf = findViewById(R.id.etx1);
        if (findViewById(R.id.etx1).hasFocus()) //first row
        {
            etf = findViewById(R.id.etx1);
        } else if (findViewById(R.id.etx2).hasFocus()) {
            etf = findViewById(R.id.etx2);
        } else if (findViewById(R.id.etx3).hasFocus()) {
            etf = findViewById(R.id.etx3);
        } else if (findViewById(R.id.etx4).hasFocus()) {
            etf = findViewById(R.id.etx4);
        } else if (findViewById(R.id.etx5).hasFocus()) {
            etf = findViewById(R.id.etx5);
        }else if (findViewById(R.id.et2x1).hasFocus()) {   // 2.row
            etf = findViewById(R.id.et2x1);
        } else if (findViewById(R.id.et2x2).hasFocus()) {
            etf = findViewById(R.id.et2x2);
        } else if (findViewById(R.id.et2x3).hasFocus()) {
            etf = findViewById(R.id.et2x3);
        } else if (findViewById(R.id.et2x4).hasFocus()) {
            etf = findViewById(R.id.et2x4);
        } else if (findViewById(R.id.et2x5).hasFocus()) {
            etf = findViewById(R.id.et2x5);
        }else if (findViewById(R.id.et3x1).hasFocus()) {   // 3.row
            etf = findViewById(R.id.et3x1);
        } else if (findViewById(R.id.et3x2).hasFocus()) {
            etf = findViewById(R.id.et3x2);
        } else if (findViewById(R.id.et3x3).hasFocus()) {
            etf = findViewById(R.id.et3x3);
        } else if (findViewById(R.id.et3x4).hasFocus()) {
            etf = findViewById(R.id.et3x4);
        } else if (findViewById(R.id.et3x5).hasFocus()) {
            etf = findViewById(R.id.et3x5);
        }else if (findViewById(R.id.et4x1).hasFocus()) {   // 4.row
            etf = findViewById(R.id.et4x1);
        } else if (findViewById(R.id.et4x2).hasFocus()) {
            etf = findViewById(R.id.et4x2);
        } else if (findViewById(R.id.et4x3).hasFocus()) {
            etf = findViewById(R.id.et4x3);
        } else if (findViewById(R.id.et4x4).hasFocus()) {
            etf = findViewById(R.id.et4x4);
        } else if (findViewById(R.id.et4x5).hasFocus()) {
            etf = findViewById(R.id.et4x5);
        }else if (findViewById(R.id.et5x1).hasFocus()) {   // 5.row
            etf = findViewById(R.id.et5x1);
        } else if (findViewById(R.id.et5x2).hasFocus()) {
            etf = findViewById(R.id.et5x2);
        } else if (findViewById(R.id.et5x3).hasFocus()) {
            etf = findViewById(R.id.et5x3);
        } else if (findViewById(R.id.et5x4).hasFocus()) {
            etf = findViewById(R.id.et5x4);
        } else if (findViewById(R.id.et5x5).hasFocus()) {
            etf = findViewById(R.id.et5x5);
        }

        // A negative selection start means the cell has no cursor, so the text is then edited at
        // its end. Example: text "12" with the cursor at 1 and data "5" becomes "152" with the
        // cursor at 2.
        int x = etf.getSelectionStart();
        if (x < 0)
            x = etf.getText().toString().length();
        if (data != "del") {
            String etftext = etf.getText().toString();
            etf.setText(etftext.substring(0, x) + data
                    + etftext.substring(x, etftext.length()));
            etf.setSelection(x + 1);
        } else {
            String etftext = etf.getText().toString();
            // With "152" and the cursor at 2 this gives "12" and cursor 1. With the cursor at 0
            // the text is kept whole, because the cut start and the new cursor both clamp to 0.
            etf.setText(etftext.substring(0, Math.max(x - 1, 0))
                    + etftext.substring(x, etftext.length()));
            etf.setSelection(Math.max(x - 1, 0));
        }

    }
    /**
     * Fills DArr row by row from the cells, then solves and opens Kernel_Result. solveKernel must
     * finish before startActivity, because the result screen only reads what solveKernel stores.
     */
    public void kernel_55() {
        DArr = new double[5][5];
        // Each parsed value is narrowed to float and widened back to double, so entries keep only
        // float precision: 0.1 is stored as 0.10000000149011612.
        DArr[0][0] = str_float(etx1.getText().toString()).floatValue();
        DArr[0][1] = str_float(etx2.getText().toString()).floatValue();
        DArr[0][2] = str_float(etx3.getText().toString()).floatValue();
        DArr[0][3] = str_float(etx4.getText().toString()).floatValue();
        DArr[0][4] = str_float(etx5.getText().toString()).floatValue();
        DArr[1][0] = str_float(et2x1.getText().toString()).floatValue();
        DArr[1][1] = str_float(et2x2.getText().toString()).floatValue();
        DArr[1][2] = str_float(et2x3.getText().toString()).floatValue();
        DArr[1][3] = str_float(et2x4.getText().toString()).floatValue();
        DArr[1][4] = str_float(et2x5.getText().toString()).floatValue();
        DArr[2][0] = str_float(et3x1.getText().toString()).floatValue();
        DArr[2][1] = str_float(et3x2.getText().toString()).floatValue();
        DArr[2][2] = str_float(et3x3.getText().toString()).floatValue();
        DArr[2][3] = str_float(et3x4.getText().toString()).floatValue();
        DArr[2][4] = str_float(et3x5.getText().toString()).floatValue();
        DArr[3][0] = str_float(et4x1.getText().toString()).floatValue();
        DArr[3][1] = str_float(et4x2.getText().toString()).floatValue();
        DArr[3][2] = str_float(et4x3.getText().toString()).floatValue();
        DArr[3][3] = str_float(et4x4.getText().toString()).floatValue();
        DArr[3][4] = str_float(et4x5.getText().toString()).floatValue();
        DArr[4][0] = str_float(et5x1.getText().toString()).floatValue();
        DArr[4][1] = str_float(et5x2.getText().toString()).floatValue();
        DArr[4][2] = str_float(et5x3.getText().toString()).floatValue();
        DArr[4][3] = str_float(et5x4.getText().toString()).floatValue();
        DArr[4][4] = str_float(et5x5.getText().toString()).floatValue();


        solveKernel();
        Intent intent = new Intent(getApplicationContext(),
                Kernel_Result.class);
        startActivity(intent);
    }
    /**
     * Runs Jama's eigenvalue decomposition on DArr and stores the real parts, the imaginary parts
     * and the eigenvector matrix V in Kernel_Result's static fields. Eigenvalue i pairs with
     * column i of V, which is how Kernel_Result picks the vectors it lists.
     */
    private void solveKernel() {
        Matrix matrixA = new Matrix(DArr);
        EigenvalueDecomposition eig = new EigenvalueDecomposition(matrixA);
        Kernel_Result.lsg_re = eig.getRealEigenvalues();
        Kernel_Result.lsg_im = eig.getImagEigenvalues();
        Kernel_Result.eigenvectors = eig.getV().getArray();
    }
    /**
     * Parses a field's text to a number. Empty text gives 0, and "a/b" gives a divided by b, for
     * example "3/4" gives 0.75. Only the first two parts of a split are used, so "1/2/3" gives
     * 0.5. "5/" throws ArrayIndexOutOfBoundsException and "-" throws NumberFormatException;
     * onClick catches both. "1/0" gives Infinity, which throws NumberFormatException too.
     */
    public Double str_float(String str) {
        Double x;
        // Empty cells count as 0, so a partly filled grid still solves.
        if (str.equals("")) {
            str = "0";
        }
        // Without a slash, the whole text must be a plain number for parseDouble.
        if (!str.contains("/"))
            x = Double.parseDouble(str);
        else {
            String[] sprloesung = str.split("[/]");
            Double zaehler = Double.parseDouble(sprloesung[0]);
            Double nenner = Double.parseDouble(sprloesung[1]);
            x = zaehler / nenner;
        }
        // Also rejects "0/0", which gives NaN.
        if (x.isInfinite() || x.isNaN()) throw new NumberFormatException(str);
        return x;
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
