/*
 * Lets the user type a 3x3 matrix on an on-screen keypad and shows its determinant. The flow is
 * the same as for the 2x2 screen but with nine fields, read row by row as etx1 to etx3, et2x1 to
 * et2x3 and et3x1 to et3x3. Keypad clicks edit whichever field has focus. Reset clears all nine
 * fields and the result. Equals parses every field into DArr and shows what LinClassDet returns
 * for it. The system keyboard is suppressed, so the keypad buttons are the only way to type, and
 * bad input shows a toast instead of closing the screen.
 */
package com.galdevex.matrixoperations.determinant;

import android.content.Intent;
import android.net.Uri;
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

public class D3x3 extends AppCompatActivity implements View.OnClickListener {

    private EditText etx1;
    private EditText etx2;
    private EditText etx3;
    private EditText et2x1;
    private EditText et2x2;
    private EditText et2x3;
    private EditText et3x1;
    private EditText et3x2;
    private EditText et3x3;
    private TextView tvRes;
    private Button btnEqual;
    private Button btnDiv;
    private Button btnSubt;

    private Button btnPoint;
    private Button btnReset;
    private Button btnDel;

    private Button button0;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;
    private Button button7;
    private Button button8;
    private Button button9;
    private Button btnApps;
    /**
     * Holds the last parsed 3x3 grid, indexed [row][column]; it is replaced on each equals press
     * and left as it was by reset.
     */
    float[][] DArr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.activity_d3x3);

        // init must run first: it assigns the nine fields that hideSoftKeyboard then changes, and
        // both depend on the layout set just above.
        init();
        hideSoftKeyboard();
        // Shows the up arrow; a tap on it goes to onOptionsItemSelected as android.R.id.home.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Determinant of a matrix");
    }

    /**
     * Binds the nine entry fields, the result view and every button, then registers this activity
     * as their shared listener.
     */
    private void init() {
        etx1= (EditText) findViewById(R.id.etx1);
        etx2= (EditText) findViewById(R.id.etx2);
        etx3= (EditText) findViewById(R.id.etx3);
        et2x1= (EditText) findViewById(R.id.et2x1);
        et2x2= (EditText) findViewById(R.id.et2x2);
        et2x3= (EditText) findViewById(R.id.et2x3);
        et3x1= (EditText) findViewById(R.id.et3x1);
        et3x2= (EditText) findViewById(R.id.et3x2);
        et3x3= (EditText) findViewById(R.id.et3x3);
        tvRes= (TextView) findViewById(R.id.tvResult);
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

        // Each registration stands alone, so the order in which the buttons are registered has no
        // effect.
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
        // On API 21 and later, the fields keep their focus and cursor, which add_string_break
        // needs to find its target, but tapping them no longer raises the system keyboard.
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
            etx1.setShowSoftInputOnFocus(false);
            etx2.setShowSoftInputOnFocus(false);
            etx3.setShowSoftInputOnFocus(false);
            et2x1.setShowSoftInputOnFocus(false);
            et2x2.setShowSoftInputOnFocus(false);
            et2x3.setShowSoftInputOnFocus(false);
            et3x1.setShowSoftInputOnFocus(false);
            et3x2.setShowSoftInputOnFocus(false);
            et3x3.setShowSoftInputOnFocus(false);
        }
        else {
            // setShowSoftInputOnFocus is not available before API 21, so older devices make the
            // fields selectable instead.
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
    }

    @Override
    public void onClick(View v) {

        // Tells buttons apart by comparing references with the fields from init; the character
        // buttons differ only in the string they pass to add_string_break.
        if (v == button0){
            add_string_break("0");
        } else if (v == button1){
            add_string_break("1");
        } else if (v == button2){
            add_string_break("2");
        } else if (v == button3){
            add_string_break("3");
        } else if (v == button4){
            add_string_break("4");
        } else if (v == button5){
            add_string_break("5");
        } else if (v == button6){
            add_string_break("6");
        } else if (v == button7){
            add_string_break("7");
        } else if (v == button8){
            add_string_break("8");
        } else if (v == button9){
            add_string_break("9");
        } else if (v == btnEqual){
            // Catches whatever det_33 throws, for example NumberFormatException from "-" or
            // ArrayIndexOutOfBoundsException from "5/". The result view is written only after all
            // nine cells parse, so a failure leaves it unchanged.
            try {
                det_33();
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),"Value is not valid!", Toast.LENGTH_SHORT).show();
            }
        } else if (v == btnSubt){
            add_string_break("-");
        } else if (v == btnDiv){
            add_string_break("/");
        } else if (v == btnPoint){
            add_string_break(".");
        } else if (v == btnReset){
            // Empties all nine cells and the result in one click; the next equals then reads every
            // cell as 0.
            etx1.setText("");
            etx2.setText("");
            etx3.setText("");
            et2x1.setText("");
            et2x2.setText("");
            et2x3.setText("");
            et3x1.setText("");
            et3x2.setText("");
            et3x3.setText("");
            tvRes.setText("");
        } else if (v == btnDel){
            add_string_break("del");
        }else if (v == btnApps) {
            // Hands a view intent for the store page to the system, which picks the app that opens
            // it.
            Intent in = new Intent(Intent.ACTION_VIEW);
            in.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
            startActivity(in);

        }
    }

    // Inserts the value at the cursor of the focused field, or removes the character before the cursor for "del"
    public void add_string_break (String value) {

        // If no field has focus, input goes to the top-left cell etx1.
        EditText mEditText = (EditText)findViewById(R.id.etx1);

        // The fields are checked row by row and the first focused one is used.
        if (findViewById(R.id.etx1).hasFocus()){
            mEditText = (EditText)findViewById(R.id.etx1);
        }else if (findViewById(R.id.etx2).hasFocus()){
            mEditText = (EditText)findViewById(R.id.etx2);
        } else if(findViewById(R.id.etx3).hasFocus()){
            mEditText = (EditText)findViewById(R.id.etx3);
        } else if(findViewById(R.id.et2x1).hasFocus()){
            mEditText = (EditText)findViewById(R.id.et2x1);
        } else if(findViewById(R.id.et2x2).hasFocus()){
            mEditText = (EditText)findViewById(R.id.et2x2);
        } else if(findViewById(R.id.et2x3).hasFocus()){
            mEditText = (EditText)findViewById(R.id.et2x3);
        }else if(findViewById(R.id.et3x1).hasFocus()){
            mEditText = (EditText)findViewById(R.id.et3x1);
        }else if(findViewById(R.id.et3x2).hasFocus()){
            mEditText = (EditText)findViewById(R.id.et3x2);
        }else if(findViewById(R.id.et3x3).hasFocus()){
            mEditText = (EditText)findViewById(R.id.et3x3);
        }

        int start = mEditText.getSelectionStart();
        // With no cursor, getSelectionStart returns -1, so the length of the text is used and the
        // value is appended.
        if (start<0) {
            start = mEditText.getText().toString().length();
        }

        // The reference check works because "del" from onClick is the same interned literal.
        // Inserting "." into "12" with the cursor at 1 gives "1.2", and the cursor moves one place
        // to 2.
        if (value != "del"){
            mEditText.setText(mEditText.getText().toString().substring(0,start)+value+
                    mEditText.getText().toString().substring(start,mEditText.getText().toString().length()));
            start++;
            mEditText.setSelection(start);
        }else{
            // Cuts out the character before the cursor: "4/5" with the cursor at 2 becomes "45"
            // with the cursor at 1. At position 0 both cut points clamp to 0 and nothing changes.
            mEditText.setText(mEditText.getText().toString().substring(0,Math.max(start-1,0))+
                    mEditText.getText().toString().substring(start,mEditText.getText().toString().length()));

            mEditText.setSelection(Math.max(start-1,0));
        }
    }

    public void det_33() {
        // Built fresh on each call, so each cell comes only from its field's current text.
        DArr = new float[3][3];
        DArr[0][0] = str_float(etx1.getText().toString());
        DArr[0][1] = str_float(etx2.getText().toString());
        DArr[0][2] = str_float(etx3.getText().toString());
        DArr[1][0] = str_float(et2x1.getText().toString());
        DArr[1][1] = str_float(et2x2.getText().toString());
        DArr[1][2] = str_float(et2x3.getText().toString());
        DArr[2][0] = str_float(et3x1.getText().toString());
        DArr[2][1] = str_float(et3x2.getText().toString());
        DArr[2][2] = str_float(et3x3.getText().toString());

        // The whole grid is passed before determinant() is called, and that call's value is
        // printed with String.valueOf.
        LinClassDet.setMatrix(DArr);

        tvRes.setText(String.valueOf(LinClassDet.determinant()));
    }

    // Parses a number, accepting a comma as decimal separator and a fraction written as a/b
    public Float str_float(String input){
        // A blank cell is read as 0, so the result can be computed before every field is filled.
        if (input.equals("")) {
            input="0";
        }
        // Changes commas to points, so "0,25" parses as 0.25.
        input = input.replaceAll(",",".");
        Float returnVal;
        if (!input.contains("/")){
            returnVal = Float.parseFloat(input);
        } else{
            // A fraction is split at the slash and divided as floats: "7/2" gives 3.5. A zero
            // divisor gives Infinity or NaN rather than an exception.
            String[] lst = input.split("[/]");
            returnVal = Float.parseFloat(lst[0]) / Float.parseFloat(lst[1]);
        }
        return returnVal;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Treats the up arrow like the back button and returns true so the click goes no further;
        // any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
