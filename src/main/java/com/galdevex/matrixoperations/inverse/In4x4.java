/*
 * An Android screen that reads a 4x4 matrix from sixteen input fields and shows its inverse,
 * rounded to three decimals, in sixteen output views. Its own keypad buttons edit whichever input
 * field has focus, because the system keyboard is suppressed for those fields. Pressing equals
 * runs inv_44, which parses the fields into an augmented matrix. It then calls inv, which hands
 * that matrix to LinClassInv and keeps the result in the inverse field. CalculateInverse then
 * writes the result out, or shows a toast when it is null. Any exception raised along that path is
 * caught in onClick and reported as an invalid value.
 */
package com.galdevex.matrixoperations.inverse;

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

public class In4x4 extends AppCompatActivity implements View.OnClickListener {
    private Button button1, button2, button3, button4, button5, button6, button7, button8, button9, button0, btnPoint, btnReset, btnDel, btnEqual, btnSubt, btnDiv, btnApps;
    /**
     * Output cells, named in<row><column>; CalculateInverse fills them from
     * inverse[row-1][column-1].
     */
    private TextView in11, in12, in13, in14, in21, in22, in23, in24, in31, in32, in33, in34, in41, in42, in43, in44;
    /**
     * Input cells: row 1 is etx<column> and rows 2 to 4 are et<row>x<column>, so et2x3 feeds
     * DArr[1][2] in inv_44.
     */
    private EditText etx1, etx2, etx3, etx4, et2x1, et2x2, et2x3, et2x4, et3x4, et3x3, et3x2, et3x1, et4x4, et4x3, et4x2, et4x1;
    /**
     * DArr is rebuilt as a new 4x8 array on every equals press, and inverse holds whatever
     * LinClassInv returned last; reset clears only the views, not these arrays.
     */
    float[][] DArr, inverse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in4x4);
        // init must run before hideSoftKeyboard, since the EditText fields stay null until
        // findViewById assigns them.
        init();
        hideSoftKeyboard();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        // Enables the up arrow whose android.R.id.home click onOptionsItemSelected turns into a
        // back press.
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Inverse of a matrix");
    }

    /**
     * Binds every view, registers this activity as the single click listener for all keypad
     * buttons, and lets onClick tell them apart by reference.
     */
    private void init() {
        etx1 = findViewById(R.id.etx1);
        etx2 = findViewById(R.id.etx2);
        etx3 = findViewById(R.id.etx3);
        etx4 = findViewById(R.id.etx4);
        et2x1 = findViewById(R.id.et2x1);
        et2x2 = findViewById(R.id.et2x2);
        et2x3 = findViewById(R.id.et2x3);
        et2x4 = findViewById(R.id.et2x4);
        et3x1 = findViewById(R.id.et3x1);
        et3x2 = findViewById(R.id.et3x2);
        et3x3 = findViewById(R.id.et3x3);
        et3x4 = findViewById(R.id.et3x4);
        et4x1 = findViewById(R.id.et4x1);
        et4x2 = findViewById(R.id.et4x2);
        et4x3 = findViewById(R.id.et4x3);
        et4x4 = findViewById(R.id.et4x4);
        in11 = findViewById(R.id.in11);
        in12 = findViewById(R.id.in12);
        in13 = findViewById(R.id.in13);
        in14 = findViewById(R.id.in14);
        in21 = findViewById(R.id.in21);
        in22 = findViewById(R.id.in22);
        in23 = findViewById(R.id.in23);
        in24 = findViewById(R.id.in24);
        in31 = findViewById(R.id.in31);
        in32 = findViewById(R.id.in32);
        in33 = findViewById(R.id.in33);
        in34 = findViewById(R.id.in34);
        in41 = findViewById(R.id.in41);
        in42 = findViewById(R.id.in42);
        in43 = findViewById(R.id.in43);
        in44 = findViewById(R.id.in44);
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

    private void hideSoftKeyboard() {
        // On API 21 and later, a tapped cell takes focus without opening the system keyboard, so
        // input comes only from the keypad buttons. Older versions instead mark the text
        // selectable.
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
        } else {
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

    /**
     * Digits, the point, minus and slash are all routed to add_string_break as one-character
     * entries; "del" is a sentinel that makes it delete instead of insert.
     */
    @Override
    public void onClick(View view) {


        if (view == button0) {
            add_string_break("0");
        } else if (view == button1) {
            add_string_break("1");
        } else if (view == button2) {
            add_string_break("2");
        } else if (view == button3) {
            add_string_break("3");
        } else if (view == button4) {
            add_string_break("4");
        } else if (view == button5) {
            add_string_break("5");
        } else if (view == button6) {
            add_string_break("6");
        } else if (view == button7) {
            add_string_break("7");
        } else if (view == button8) {
            add_string_break("8");
        } else if (view == button9) {
            add_string_break("9");
        } else if (view == btnEqual) {
            // Catches any Exception from parsing or from LinClassInv, for example "-" alone or
            // "/4", which make Float.parseFloat fail, and "4/", whose split yields a single
            // element. Such input shows a toast instead of crashing the activity.
            try {
                inv_44();

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT).show();
            }
        } else if (view == btnSubt) {
            add_string_break("-");
        } else if (view == btnDiv) {
            add_string_break("/");
        } else if (view == btnPoint) {
            add_string_break(".");
        } else if (view == btnReset) {
            // Clears both the sixteen inputs and the sixteen outputs, so a stale inverse is not
            // left beside new input.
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


            in11.setText("");
            in12.setText("");
            in13.setText("");
            in14.setText("");

            in21.setText("");
            in22.setText("");
            in23.setText("");
            in24.setText("");

            in31.setText("");
            in32.setText("");
            in33.setText("");
            in34.setText("");

            in41.setText("");
            in42.setText("");
            in43.setText("");
            in44.setText("");

        } else if (view == btnDel) {
            add_string_break("del");
        } else if (view == btnApps) {
            // Opens the store listing through an ACTION_VIEW intent, which the system resolves to
            // a browser or store app.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
            startActivity(browserIntent);
        }
    }


    /**
     * Edits the focused input cell, falling back to etx1 when no listed cell has focus. Only the
     * selection start is used, so text in a selected range is kept, not replaced.
     */
    public void add_string_break(String entry) {
        EditText et = findViewById(R.id.etx1);

        if (findViewById(R.id.etx1).hasFocus()) {
            et = findViewById(R.id.etx1);
        } else if (findViewById(R.id.etx2).hasFocus()) {
            et = findViewById(R.id.etx2);
        } else if (findViewById(R.id.etx3).hasFocus()) {
            et = findViewById(R.id.etx3);
        } else if (findViewById(R.id.etx4).hasFocus()) {
            et = findViewById(R.id.etx4);
        } else if (findViewById(R.id.et2x1).hasFocus()) {
            et = findViewById(R.id.et2x1);
        } else if (findViewById(R.id.et2x2).hasFocus()) {
            et = findViewById(R.id.et2x2);
        } else if (findViewById(R.id.et2x3).hasFocus()) {
            et = findViewById(R.id.et2x3);
        } else if (findViewById(R.id.et2x4).hasFocus()) {
            et = findViewById(R.id.et2x4);
        } else if (findViewById(R.id.et3x1).hasFocus()) {
            et = findViewById(R.id.et3x1);
        } else if (findViewById(R.id.et3x2).hasFocus()) {
            et = findViewById(R.id.et3x2);
        } else if (findViewById(R.id.et3x3).hasFocus()) {
            et = findViewById(R.id.et3x3);
        } else if (findViewById(R.id.et3x4).hasFocus()) {
            et = findViewById(R.id.et3x4);
        } else if (findViewById(R.id.et4x1).hasFocus()) {
            et = findViewById(R.id.et4x1);
        } else if (findViewById(R.id.et4x2).hasFocus()) {
            et = findViewById(R.id.et4x2);
        } else if (findViewById(R.id.et4x3).hasFocus()) {
            et = findViewById(R.id.et4x3);
        } else if (findViewById(R.id.et4x4).hasFocus()) {
            et = findViewById(R.id.et4x4);
        }

        int cursorPos = et.getSelectionStart();
        // A negative selection start means there is no cursor, so editing happens at the end of
        // the text.
        if (cursorPos < 0) {
            cursorPos = et.getText().toString().length();
        }
        if (entry != "del") {
            String ogtext = (et.getText()).toString();
            String frtext = ogtext.substring(0, cursorPos);
            String latext = ogtext.substring(cursorPos, ogtext.length());

            // Inserts at the cursor and moves it one place right, which assumes a one-character
            // entry: "12" with the cursor at 1 and entry "5" becomes "152" with the cursor at 2.
            et.setText(frtext + entry + latext);
            et.setSelection(cursorPos + 1);
        } else {
            String ogtext = (et.getText()).toString();
            // Removes the character just before the cursor: "123" with the cursor at 2 becomes
            // "13" with the cursor at 1. At position 0, Math.max keeps both ends at 0 and the text
            // is unchanged.
            String frtext = ogtext.substring(0, Math.max((cursorPos - 1), 0));
            String latext = ogtext.substring(cursorPos, ogtext.length());
            et.setText(frtext + latext);
            et.setSelection(Math.max((cursorPos - 1), 0));
        }
    }


    /**
     * Builds the augmented matrix [A | I]. Columns 0 to 3 hold the parsed input row, and columns 4
     * to 7 hold the matching row of the 4x4 identity. Parse errors propagate to onClick before inv
     * is reached.
     */
    public void inv_44() {
        DArr = new float[4][8];
        DArr[0][0] = str_float(etx1.getText().toString());
        DArr[0][1] = str_float(etx2.getText().toString());
        DArr[0][2] = str_float(etx3.getText().toString());
        DArr[0][3] = str_float(etx4.getText().toString());
        DArr[0][4] = 1;
        DArr[0][5] = 0;
        DArr[0][6] = 0;
        DArr[0][7] = 0;
        DArr[1][0] = str_float(et2x1.getText().toString());
        DArr[1][1] = str_float(et2x2.getText().toString());
        DArr[1][2] = str_float(et2x3.getText().toString());
        DArr[1][3] = str_float(et2x4.getText().toString());
        DArr[1][4] = 0;
        DArr[1][5] = 1;
        DArr[1][6] = 0;
        DArr[1][7] = 0;
        DArr[2][0] = str_float(et3x1.getText().toString());
        DArr[2][1] = str_float(et3x2.getText().toString());
        DArr[2][2] = str_float(et3x3.getText().toString());
        DArr[2][3] = str_float(et3x4.getText().toString());
        DArr[2][4] = 0;
        DArr[2][5] = 0;
        DArr[2][6] = 1;
        DArr[2][7] = 0;
        DArr[3][0] = str_float(et4x1.getText().toString());
        DArr[3][1] = str_float(et4x2.getText().toString());
        DArr[3][2] = str_float(et4x3.getText().toString());
        DArr[3][3] = str_float(et4x4.getText().toString());
        DArr[3][4] = 0;
        DArr[3][5] = 0;
        DArr[3][6] = 0;
        DArr[3][7] = 1;
        // inv must finish before CalculateInverse, which reads the inverse field that inv assigns.
        inv();
        CalculateInverse();

    }

    /**
     * Calls setMatrix, eliminieren_invers and loese_invers on LinClassInv in that order, passing
     * DArr and storing the returned array in inverse.
     */
    public void inv() {

        LinClassInv.setMatrix(DArr);
        LinClassInv.eliminieren_invers();
        inverse = LinClassInv.loese_invers();
    }

    private void CalculateInverse() {

        // A null result is the only case reported as not invertible here; otherwise columns 0 to 3
        // of the first four rows are shown.
        if (inverse != null) {
            in11.setText(roundoff(inverse[0][0]));
            in12.setText(roundoff(inverse[0][1]));
            in13.setText(roundoff(inverse[0][2]));
            in14.setText(roundoff(inverse[0][3]));

            in21.setText(roundoff(inverse[1][0]));
            in22.setText(roundoff(inverse[1][1]));
            in23.setText(roundoff(inverse[1][2]));
            in24.setText(roundoff(inverse[1][3]));

            in31.setText(roundoff(inverse[2][0]));
            in32.setText(roundoff(inverse[2][1]));
            in33.setText(roundoff(inverse[2][2]));
            in34.setText(roundoff(inverse[2][3]));

            in41.setText(roundoff(inverse[3][0]));
            in42.setText(roundoff(inverse[3][1]));
            in43.setText(roundoff(inverse[3][2]));
            in44.setText(roundoff(inverse[3][3]));
        } else {
            Toast.makeText(getApplicationContext(), "Result not invertable", Toast.LENGTH_SHORT).show();
        }
    }

    public String roundoff(Float val) {
        // Scales by 1000, rounds to the nearest int and scales back: 0.33333 becomes 333.33, then
        // 333, then 0.333. The result is a float, so String.valueOf prints it with at least one
        // decimal, as in "2.0".
        return String.valueOf(Math.round(val * 1000.0f) / 1000.0f);
    }

    /**
     * Parses a cell: an empty cell counts as 0, and a comma is accepted as the decimal separator,
     * so "1,5" gives 1.5.
     */
    public Float str_float(String val) {
        if (val.equals("")) {
            val = "0";
        }
        val = val.replaceAll(",", ".");
        Float result;
        if (!val.contains("/")) {
            result = Float.parseFloat(val);
        } else {
            String arr[] = val.split("[/]");
            // A fraction divides its first two parts: "3/4" gives 0.75, "1/2/3" uses only 1 and 2,
            // and "1/0" gives Infinity under float division rather than an exception.
            result = Float.parseFloat(arr[0]) / Float.parseFloat(arr[1]);
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Handles the up arrow enabled in onCreate by behaving like the back button; every
            // other item goes to the superclass.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
