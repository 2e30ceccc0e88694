/*
 * Lets a user type a 3x3 matrix with an on-screen keypad and shows its inverse. init binds the
 * nine input fields, the nine result views and the keypad buttons, and sends every button press to
 * onClick. Digit, sign, slash, point and delete keys edit the focused field through
 * add_string_break. The equals key runs inv_33, which parses each field with str_float into a 3x6
 * array, hands it to LinClassInv, and has CalculateInverse show the rounded result, or a toast
 * when none comes back.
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

public class In3x3 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Augmented matrix rebuilt on every equals press: columns 0 to 2 hold the entered values, and
     * columns 3 to 5 hold the identity.
     */
    float[][] DArr;
    private EditText etx1, etx2, etx3, et2x1, et2x2, et2x3, et3x1, et3x2, et3x3;
    private TextView in11, in12, in13, in21, in22, in23, in31, in32, in33;
    private Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9, btnPoint, btnDiv, btnSubt, btnEqual, btnDel, btnReset, btnApps;
    /**
     * Result read back from LinClassInv; only its [0..2][0..2] entries are shown, and null makes
     * CalculateInverse show a toast instead.
     */
    float[][] inverse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because findViewById only finds views in the
        // inflated layout.
        setContentView(R.layout.activity_in3x3);
        init();
        // Must follow init, since it uses the input fields that init binds.
        hideSoftKeyboard();

        //for back function
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Inverse of a matrix");

    }//end of onCreate function

    /**
     * Field ids map to positions: etx1 to etx3 are row one, et2x1 to et2x3 are row two, and et3x1
     * to et3x3 are row three; in11 to in33 show the inverse by row and column. Only the buttons
     * get this listener, so focus on the fields works as usual and add_string_break can find the
     * target field.
     */
    private void init() {
        etx1 = (EditText) findViewById(R.id.etx1);
        etx2 = (EditText) findViewById(R.id.etx2);
        etx3 = (EditText) findViewById(R.id.etx3);

        et2x1 = (EditText) findViewById(R.id.et2x1);
        et2x2 = (EditText) findViewById(R.id.et2x2);
        et2x3 = (EditText) findViewById(R.id.et2x3);

        et3x1 = (EditText) findViewById(R.id.et3x1);
        et3x2 = (EditText) findViewById(R.id.et3x2);
        et3x3 = (EditText) findViewById(R.id.et3x3);

        in11 = (TextView) findViewById(R.id.in11);
        in12 = (TextView) findViewById(R.id.in12);
        in13 = (TextView) findViewById(R.id.in13);

        in21 = (TextView) findViewById(R.id.in21);
        in22 = (TextView) findViewById(R.id.in22);
        in23 = (TextView) findViewById(R.id.in23);

        in31 = (TextView) findViewById(R.id.in31);
        in32 = (TextView) findViewById(R.id.in32);
        in33 = (TextView) findViewById(R.id.in33);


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
    }//end of init function

    /**
     * Stops the system keyboard from opening when a field gains focus, so input comes only from
     * the in-app keypad; below API 21 the fields are made text-selectable instead.
     */
    private void hideSoftKeyboard() {
        // API 21 or newer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            etx1.setShowSoftInputOnFocus(false);
            etx2.setShowSoftInputOnFocus(false);
            etx3.setShowSoftInputOnFocus(false);

            et2x1.setShowSoftInputOnFocus(false);
            et2x2.setShowSoftInputOnFocus(false);
            et2x3.setShowSoftInputOnFocus(false);

            et3x1.setShowSoftInputOnFocus(false);
            et3x2.setShowSoftInputOnFocus(false);
            et3x3.setShowSoftInputOnFocus(false);
        } else {
            etx1.setTextIsSelectable(true);
            etx2.setTextIsSelectable(true);
            etx3.setTextIsSelectable(true);
            et2x1.setTextIsSelectable(true);
            et2x2.setTextIsSelectable(true);
            et2x3.setTextIsSelectable(true);
            et3x1.setTextIsSelectable(true);
            et3x2.setTextIsSelectable(true);
            et3x3.setTextIsSelectable(true);
        }
    }//end of hidesoft keyboard function

    @Override
    public void onClick(View v) {
        // Buttons are matched by object identity against the fields bound in init.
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
            // str_float throws on text Float.parseFloat rejects, such as "-" alone or "1..2", and
            // on a trailing slash like "4/", whose split leaves one part. The catch turns any of
            // these into a toast and leaves the earlier results on screen.
            try {
                inv_33();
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
            // Reset clears only the views; DArr and inverse keep their old contents until the next
            // equals press.
            etx1.setText("");
            etx2.setText("");
            etx3.setText("");
            et2x1.setText("");
            et2x2.setText("");
            et2x3.setText("");
            et3x1.setText("");
            et3x2.setText("");
            et3x3.setText("");

            in11.setText("");
            in12.setText("");
            in13.setText("");
            in21.setText("");
            in22.setText("");
            in23.setText("");
            in31.setText("");
            in32.setText("");
            in33.setText("");
        } else if (v == btnDel) {
            add_string_break("del");
        }else if(v==btnApps){
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
            startActivity(i);
        }
    }//end of click function

    public void add_string_break(String st) {
        // Falls back to the first field when none of the nine has focus, so a key press always
        // lands somewhere.
        EditText etText = (EditText) findViewById(R.id.etx1);
        if (findViewById(R.id.etx1).hasFocus()) {
            etText = (EditText) findViewById(R.id.etx1);
        } else if (findViewById(R.id.etx2).hasFocus()) {
            etText = (EditText) findViewById(R.id.etx2);
        } else if (findViewById(R.id.etx3).hasFocus()) {
            etText = (EditText) findViewById(R.id.etx3);
        } else if (findViewById(R.id.et2x1).hasFocus()) {
            etText = (EditText) findViewById(R.id.et2x1);
        } else if (findViewById(R.id.et2x2).hasFocus()) {
            etText = (EditText) findViewById(R.id.et2x2);
        } else if (findViewById(R.id.et2x3).hasFocus()) {
            etText = (EditText) findViewById(R.id.et2x3);
        } else if (findViewById(R.id.et3x1).hasFocus()) {
            etText = (EditText) findViewById(R.id.et3x1);
        } else if (findViewById(R.id.et3x2).hasFocus()) {
            etText = (EditText) findViewById(R.id.et3x2);
        } else if (findViewById(R.id.et3x3).hasFocus()) {
            etText = (EditText) findViewById(R.id.et3x3);
        }
        // getSelectionStart gives -1 when the field has no selection, and the text length is used
        // instead so the key appends at the end.
        int cursor_position = etText.getSelectionStart();
            if(cursor_position<0){
                cursor_position=(etText.getText().toString()).length();
            }

        // Insert example: text "12" with the cursor at 1 and st "5" becomes "152", and the cursor
        // moves to 2, just after the new character.
        if(st!="del") {
            String current = etText.getText().toString();
            etText.setText(current.substring(0, cursor_position) + st + current.substring(cursor_position, current.length()));
            // A step of one fits because every string onClick passes here, apart from "del", is a
            // single character.
            cursor_position+=1;
            etText.setSelection(cursor_position);
        }else{
            String current = etText.getText().toString();
            // Delete removes the character before the cursor: "152" with the cursor at 2 becomes
            // "12" with the cursor at 1. At position 0 both substrings cover the whole text, so
            // nothing changes.
            etText.setText(current.substring(0, Math.max(cursor_position - 1,0)) + current.substring(cursor_position, current.length()));

            etText.setSelection(Math.max(cursor_position - 1,0));
        }
    }

    /**
     * Any field that fails to parse throws before inv runs, so a bad entry never reaches
     * LinClassInv.
     */
    public void inv_33() {
        DArr = new float[3][6];
        DArr[0][0] = str_float(etx1.getText().toString());
        DArr[0][1] = str_float(etx2.getText().toString());
        DArr[0][2] = str_float(etx3.getText().toString());
        DArr[1][0] = str_float(et2x1.getText().toString());
        DArr[1][1] = str_float(et2x2.getText().toString());
        DArr[1][2] = str_float(et2x3.getText().toString());
        DArr[2][0] = str_float(et3x1.getText().toString());
        DArr[2][1] = str_float(et3x2.getText().toString());
        DArr[2][2] = str_float(et3x3.getText().toString());
        // Right half is the 3x3 identity, column 3 being the first unit column, so DArr reads [A |
        // I].
        DArr[0][3] = 1.0f;
        DArr[1][3] = 0.0f;
        DArr[2][3] = 0.0f;
        DArr[0][4] = 0.0f;
        DArr[1][4] = 1.0f;
        DArr[2][4] = 0.0f;
        DArr[0][5] = 0.0f;
        DArr[1][5] = 0.0f;
        DArr[2][5] = 1.0f;

        // Order matters: CalculateInverse reads the inverse field that inv has just set.
        inv();
        CalculateInverse();
    }

    public void inv() {
        // LinClassInv is called statically, so the matrix set here is shared state, and the three
        // calls must run in this order.
        LinClassInv.setMatrix(DArr);
        LinClassInv.eliminieren_invers();
        inverse = LinClassInv.loese_invers();
    }

    private void CalculateInverse() {
        // A null result means LinClassInv returned no inverse, so the inputs are kept and only a
        // toast appears.
        if (inverse != null) {
            in11.setText(roundoff(inverse[0][0]));
            in12.setText(roundoff(inverse[0][1]));
            in13.setText(roundoff(inverse[0][2]));

            in21.setText(roundoff(inverse[1][0]));
            in22.setText(roundoff(inverse[1][1]));
            in23.setText(roundoff(inverse[1][2]));

            in31.setText(roundoff(inverse[2][0]));
            in32.setText(roundoff(inverse[2][1]));
            in33.setText(roundoff(inverse[2][2]));
        } else {
            Toast.makeText(getApplicationContext(), "Result not invertable", Toast.LENGTH_SHORT).show();
        }
    }

    public String roundoff(Float val) {
        // Math.round returns an int, which is cast to float before dividing, so the division keeps
        // three decimals. For example, 0.33333 becomes 333.33, rounds to 333, and gives 0.333.
        // -0.6667 becomes -666.7, rounds to -667, and gives -0.667.
        Float value = (float) Math.round(val * 1000) / 1000;
        // String.valueOf on a Float prints whole numbers with ".0", so 2 shows as "2.0".
        return String.valueOf(value);
    }

    public Float str_float(String value) {
        // Blank cells count as zero instead of making parseFloat throw.
        if (value.equals("")) {
            value = "0";
        }
        // Accepts a comma as the decimal mark, so "0,5" parses as 0.5.
        value = value.replaceAll(",", ".");
        Float result;
        // Fractions are read as numerator over denominator: "3/4" gives 0.75 and "-1/2" gives
        // -0.5. With "1/2/3", only the first two parts are used, giving 0.5.
        if (value.contains("/")) {
            String[] values = value.split("[/]");
            float v1 = Float.parseFloat(values[0]);
            float v2 = Float.parseFloat(values[1]);
            // Float division by zero gives Infinity or NaN rather than an exception, so "1/0"
            // passes into the matrix.
            result = v1 / v2;
        } else {
            result = Float.parseFloat(value);
        }
        return result;
    }//end of str_float function

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and acts like the back
        // key.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }//end for back function

}//end of main class
