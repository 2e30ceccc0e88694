/*
 * Builds a 4x4 matrix from sixteen text fields that are filled with an on-screen keypad, computes
 * its eigen decomposition with Jama, and passes the results to Eigen_Result. The results go into
 * that class's static fields, and then Eigen_Result is started. onCreate wires the views through
 * init and stops the system keyboard from appearing. onClick sends keypad presses to
 * add_string_break, which edits whichever field has focus. The equals key runs eigen_44, which
 * parses every cell with str_float into DArr and calls solve; any exception on that path becomes a
 * toast.
 */
package com.galdevex.matrixoperations.eigenvalues;

import Jama.EigenvalueDecomposition;
import Jama.Matrix;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.galdevex.matrixoperations.R;

public class E4x4 extends AppCompatActivity implements View.OnClickListener {
    private Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9, btnPoint, btnReset;
    private Button btnDel, btnEqual, btnSubt, btnDiv, btnApps;
    private EditText etx1, etx2, etx3, etx4, et2x1, et2x2, et2x3, et2x4, et3x1, et3x2, et3x3, et3x4, et4x1, et4x2, et4x3, et4x4;
    private TextView tvRes;


    /**
     * Row-major copy of the grid: etx1..etx4 fill row 0, et2x* row 1, et3x* row 2 and et4x* row 3.
     * eigen_44 rebuilds it on every press of equals, and it must be filled before solve reads it.
     */
    double[][] DArr;        // Eigen

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e4x4);
        init();
        // Must run after init, because it dereferences the EditText fields that init assigns.
        hideSoftKeyboard();
        ActionBar ab = getSupportActionBar();
        ab.setHomeButtonEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        setTitle("EigenValues and Vectors");

    }

    private void init() {
        etx1 = (EditText) findViewById(R.id.etx1);
        etx2 = (EditText) findViewById(R.id.etx2);
        etx3 = (EditText) findViewById(R.id.etx3);
        etx4 = (EditText) findViewById(R.id.etx4);

        et2x1 = (EditText) findViewById(R.id.et2x1);
        et2x2 = (EditText) findViewById(R.id.et2x2);
        et2x3 = (EditText) findViewById(R.id.et2x3);
        et2x4 = (EditText) findViewById(R.id.et2x4);

        et3x1 = (EditText) findViewById(R.id.et3x1);
        et3x2 = (EditText) findViewById(R.id.et3x2);
        et3x3 = (EditText) findViewById(R.id.et3x3);
        et3x4 = (EditText) findViewById(R.id.et3x4);

        et4x1 = (EditText) findViewById(R.id.et4x1);
        et4x2 = (EditText) findViewById(R.id.et4x2);
        et4x3 = (EditText) findViewById(R.id.et4x3);
        et4x4 = (EditText) findViewById(R.id.et4x4);

        tvRes = (TextView) findViewById(R.id.tvResult);

        button0 = (Button) findViewById(R.id.btnZero);
        button1 = (Button) findViewById(R.id.btnOne);
        button2 = (Button) findViewById(R.id.btnTwo);
        button3 = (Button) findViewById(R.id.btnThree);
        button4 = (Button) findViewById(R.id.btnFour);
        button5 = (Button) findViewById(R.id.btnFive);
        button6 = (Button) findViewById(R.id.btnSix);
        button7 = (Button) findViewById(R.id.btnSeven);
        button8 = (Button) findViewById(R.id.btnEight);
        button9 = (Button) findViewById(R.id.btnNine);
        btnPoint = (Button) findViewById(R.id.btnPoint);
        btnReset = (Button) findViewById(R.id.btnReset);
        btnDel = (Button) findViewById(R.id.btnDel);
        btnEqual = (Button) findViewById(R.id.btnEqual);
        btnDiv = (Button) findViewById(R.id.btndivide);
        btnSubt = (Button) findViewById(R.id.btnsubt);
        btnApps = (Button) findViewById(R.id.btnMoreApps);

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

    private void hideSoftKeyboard() {
        // From API 21, setShowSoftInputOnFocus(false) lets a cell take focus and a cursor without
        // opening the keyboard, so the keypad can target it. Below that level the method is
        // unavailable, so the cells are made selectable instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            etx1.setShowSoftInputOnFocus(false);
            etx2.setShowSoftInputOnFocus(false);
            etx3.setShowSoftInputOnFocus(false);
            etx4.setShowSoftInputOnFocus(false);

            et2x1.setShowSoftInputOnFocus(false);
            et2x2.setShowSoftInputOnFocus(false);
            et2x3.setShowSoftInputOnFocus(false);
            et2x4.setShowSoftInputOnFocus(false);

            et3x1.setShowSoftInputOnFocus(false);
            et3x2.setShowSoftInputOnFocus(false);
            et3x3.setShowSoftInputOnFocus(false);
            et3x4.setShowSoftInputOnFocus(false);

            et4x1.setShowSoftInputOnFocus(false);
            et4x2.setShowSoftInputOnFocus(false);
            et4x3.setShowSoftInputOnFocus(false);
            et4x4.setShowSoftInputOnFocus(false);

        }
        else {

            etx1.setTextIsSelectable(true);
            etx2.setTextIsSelectable(true);
            etx3.setTextIsSelectable(true);
            etx4.setTextIsSelectable(true);

            et2x1.setTextIsSelectable(true);
            et2x2.setTextIsSelectable(true);
            et2x3.setTextIsSelectable(true);
            et2x4.setTextIsSelectable(true);

            et3x1.setTextIsSelectable(true);
            et3x2.setTextIsSelectable(true);
            et3x3.setTextIsSelectable(true);
            et3x4.setTextIsSelectable(true);

            et4x1.setTextIsSelectable(true);
            et4x2.setTextIsSelectable(true);
            et4x3.setTextIsSelectable(true);
            et4x4.setTextIsSelectable(true);

        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the fields that init stored; each digit, minus,
        // slash and point button inserts exactly one character.
        if (v == button0) {
            add_string_break("0");
        } else if (v == button1) {
            add_string_break("1");
        } else if (v == button2) {
            add_string_break("2");
        } else if (v == button3) {
            add_string_break("3");
        } else if (v == button4) {
            add_string_break("4");
        } else if (v == button5) {
            add_string_break("5");
        } else if (v == button6) {
            add_string_break("6");
        } else if (v == button7) {
            add_string_break("7");
        } else if (v == button8) {
            add_string_break("8");
        } else if (v == button9) {
            add_string_break("9");
        } else if (v == btnEqual) {
            // The catch covers parse failures from str_float, as well as anything thrown by the
            // decomposition or by starting the result screen. All of them show the same toast and
            // leave the fields untouched.
            try {
                eigen_44();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT).show();

            }
        } else if (v == btnSubt) {
            add_string_break("-");
        } else if (v == btnDiv) {
            add_string_break("/");
        } else if (v == btnPoint) {
            add_string_break(".");
        } else if (v == btnReset) {
            // Clears all sixteen cells and the result label; focus and the DArr array are left as
            // they are.
            etx1.setText("");
            etx2.setText("");
            etx3.setText("");
            etx4.setText("");

            et2x1.setText("");
            et2x2.setText("");
            et2x3.setText("");
            et2x4.setText("");

            et3x4.setText("");
            et3x3.setText("");
            et3x2.setText("");
            et3x1.setText("");

            et4x4.setText("");
            et4x3.setText("");
            et4x2.setText("");
            et4x1.setText("");

            tvRes.setText("");

        } else if (v == btnDel) {
            // "del" is a marker, not text: add_string_break treats this exact literal as a
            // backspace.
            add_string_break("del");
        } else if (v == btnApps) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));

            startActivity(intent);

        }
    }

    public void add_string_break(String newstring) {
        // Falls back to the first cell when no cell has focus, so keypad input then lands in etx1.
        EditText et = (EditText) findViewById(R.id.etx1);
        if (findViewById(R.id.etx1).hasFocus()) {
            et = (EditText) findViewById(R.id.etx1);
        } else if (findViewById(R.id.etx2).hasFocus()) {
            et = (EditText) findViewById(R.id.etx2);
        } else if (findViewById(R.id.etx3).hasFocus()) {
            et = (EditText) findViewById(R.id.etx3);
        } else if (findViewById(R.id.etx4).hasFocus()) {
            et = (EditText) findViewById(R.id.etx4);
        } else if (findViewById(R.id.et2x1).hasFocus()) {
            et = (EditText) findViewById(R.id.et2x1);
        } else if (findViewById(R.id.et2x2).hasFocus()) {
            et = (EditText) findViewById(R.id.et2x2);
        } else if (findViewById(R.id.et2x3).hasFocus()) {
            et = (EditText) findViewById(R.id.et2x3);
        } else if (findViewById(R.id.et2x4).hasFocus()) {
            et = (EditText) findViewById(R.id.et2x4);
        } else if (findViewById(R.id.et3x1).hasFocus()) {
            et = (EditText) findViewById(R.id.et3x1);
        } else if (findViewById(R.id.et3x2).hasFocus()) {
            et = (EditText) findViewById(R.id.et3x2);
        } else if (findViewById(R.id.et3x3).hasFocus()) {
            et = (EditText) findViewById(R.id.et3x3);
        } else if (findViewById(R.id.et3x4).hasFocus()) {
            et = (EditText) findViewById(R.id.et3x4);
        } else if (findViewById(R.id.et4x1).hasFocus()) {
            et = (EditText) findViewById(R.id.et4x1);
        } else if (findViewById(R.id.et4x2).hasFocus()) {
            et = (EditText) findViewById(R.id.et4x2);
        } else if (findViewById(R.id.et4x3).hasFocus()) {
            et = (EditText) findViewById(R.id.et4x3);
        } else if (findViewById(R.id.et4x4).hasFocus()) {
            et = (EditText) findViewById(R.id.et4x4);
        }


        // getSelectionStart returns -1 when the field has no cursor; the next line then appends at
        // the end, so "12" with no cursor receives "5" as "125".
        int cursorposition = et.getSelectionStart();
        if (cursorposition < 0) cursorposition = et.getText().toString().length();

        // This compares references, not contents. It matches because both sides are the same
        // compile-time literal, which Java interns. A "del" string built at run time would be
        // inserted as text.
        if (newstring != "del") {

            String old = et.getText().toString();
            // Inserts at the cursor: "12" with the cursor at 1 plus "5" gives "152", and the
            // cursor moves to 2. The +1 on the next line relies on every inserted string being one
            // character long.
            String neu = old.substring(0, cursorposition)
                    + newstring
                    + old.substring(cursorposition, old.length());
            et.setText(neu);
            et.setSelection(cursorposition + 1);

        } else {
            String old = et.getText().toString();
            // Removes the character before the cursor: "152" with the cursor at 2 becomes "12"
            // with the cursor at 1. At position 0 both bounds are 0, so the text is unchanged.
            String neu = old.substring(0, Math.max(cursorposition - 1, 0))
                    + old.substring(cursorposition, old.length());
            et.setText(neu);
            et.setSelection(Math.max(cursorposition - 1, 0));
        }

    }

    public void eigen_44() {
        // floatValue narrows each parsed double to float precision before it is stored back as a
        // double. For example, "0.1" is stored as 0.10000000149011612, which slightly perturbs the
        // matrix given to Jama.
        DArr = new double[4][4];
        DArr[0][0] = (str_float(etx1.getText().toString())).floatValue();
        DArr[0][1] = (str_float(etx2.getText().toString())).floatValue();
        DArr[0][2] = (str_float(etx3.getText().toString())).floatValue();
        DArr[0][3] = (str_float(etx4.getText().toString())).floatValue();

        DArr[1][0] = (str_float(et2x1.getText().toString())).floatValue();
        DArr[1][1] = (str_float(et2x2.getText().toString())).floatValue();
        DArr[1][2] = (str_float(et2x3.getText().toString())).floatValue();
        DArr[1][3] = (str_float(et2x4.getText().toString())).floatValue();

        DArr[2][0] = (str_float(et3x1.getText().toString())).floatValue();
        DArr[2][1] = (str_float(et3x2.getText().toString())).floatValue();
        DArr[2][2] = (str_float(et3x3.getText().toString())).floatValue();
        DArr[2][3] = (str_float(et3x4.getText().toString())).floatValue();

        DArr[3][0] = (str_float(et4x1.getText().toString())).floatValue();
        DArr[3][1] = (str_float(et4x2.getText().toString())).floatValue();
        DArr[3][2] = (str_float(et4x3.getText().toString())).floatValue();
        DArr[3][3] = (str_float(et4x4.getText().toString())).floatValue();

        // solve assigns the Eigen_Result static fields before the activity is started, so this
        // order must be kept.
        solve();

        Intent i = new Intent(getApplicationContext(), Eigen_Result.class);
        startActivity(i);
    }

    private void solve() {
        // Jama returns eigenvalue k as lsg_re[k] + i·lsg_im[k], and the columns of V hold the
        // matching eigenvectors. For a complex-conjugate pair, Jama stores the real and imaginary
        // parts of the vector in two adjacent columns.
        EigenvalueDecomposition evd = new EigenvalueDecomposition(new Matrix(DArr));
        Eigen_Result.lsg_re = evd.getRealEigenvalues();
        Eigen_Result.lsg_im = evd.getImagEigenvalues();
        Eigen_Result.eigenvectors = evd.getV().getArray();
    }

    /**
     * An empty cell counts as 0, and "a/b" is parsed as a fraction, so "3/4" gives 0.75. "1/0"
     * and "0/0" throw NumberFormatException. A bare "/" or "3/" throws an index exception, and "-"
     * alone throws NumberFormatException. Both reach the catch in onClick.
     */
    public Double str_float(String str) {
        // The default 0 is always overwritten on the paths that return; it only gives the variable
        // a value before the branches.
        Double number = 0d;
        if (str.equals(""))
            str = "0";
        if (!str.contains("/")) {
            number = Double.parseDouble(str);
        } else {
            // Only the first two parts of the split are used, so "1/2/3" gives 1/2 = 0.5. A
            // leading slash, as in "/4", gives an empty first part that parseDouble rejects.
            String[] str1 = str.split("[/]");
            number = Double.parseDouble(str1[0]) / Double.parseDouble(str1[1]);
        }
        // Turns division results such as Infinity or NaN into the same exception type that parse
        // failures raise, so the single catch in onClick handles both.
        if (number.isInfinite() || number.isNaN()) throw new NumberFormatException(str);
        return number;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            // Treats the action bar's up arrow like the system back key, closing this screen
            // instead of navigating to a declared parent.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
