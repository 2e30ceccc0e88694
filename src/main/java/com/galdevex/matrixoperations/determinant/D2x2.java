/*
 * Lets the user type a 2x2 matrix on an on-screen keypad and shows its determinant. init binds the
 * four entry fields, the result view and the keypad buttons, and sends every click to onClick.
 * onClick edits the focused field through add_string_break, clears everything, or on equals parses
 * each field with str_float into DArr and passes it to LinClassDet. The system keyboard is
 * suppressed so the keypad is the only input, and parse failures show a short toast instead of
 * crashing.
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

public class D2x2 extends AppCompatActivity implements View.OnClickListener {

    private EditText etx1;
    private EditText etx2;
    private EditText et2x1;
    private EditText et2x2;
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
     * Row-major grid rebuilt on every equals press: row 0 comes from etx1 and etx2, row 1 from
     * et2x1 and et2x2.
     */
    float[][] DArr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.activity_d2x2);

        // Order matters here: init needs the layout set above, and hideSoftKeyboard uses the
        // fields that init assigns.
        init();
        hideSoftKeyboard();

        // The up arrow enabled here is handled in onOptionsItemSelected.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Determinant of a matrix");
    }

    /**
     * Looks up each view in the inflated layout and makes this activity the one click listener for
     * all buttons, so onClick has to tell them apart by reference.
     */
    private void init() {
        etx1= (EditText) findViewById(R.id.etx1);
        etx2= (EditText) findViewById(R.id.etx2);
        et2x1= (EditText) findViewById(R.id.et2x1);
        et2x2= (EditText) findViewById(R.id.et2x2);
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
        btnApps.setOnClickListener(this);
    }

    private void hideSoftKeyboard() {
        // From API 21 the fields still take focus and show a cursor, which add_string_break relies
        // on, while the system keyboard stays hidden.
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
            etx1.setShowSoftInputOnFocus(false);
            etx2.setShowSoftInputOnFocus(false);
            et2x1.setShowSoftInputOnFocus(false);
            et2x2.setShowSoftInputOnFocus(false);
        }
        else {
            // setShowSoftInputOnFocus is not available before API 21, so older devices take this
            // branch instead.
            etx1.setTextIsSelectable(true);
            etx2.setTextIsSelectable(true);
            et2x1.setTextIsSelectable(true);
            et2x2.setTextIsSelectable(true);
        }
    }

    @Override
    public void onClick(View v) {

        // Matches the clicked view against the buttons bound in init; digits, minus, slash and
        // point each insert one character at the cursor.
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
            // Any exception from parsing, such as for "/2", "2/" or a lone "-", ends up here.
            // tvRes keeps its old text because det_22 only writes it as its last step.
            try{
            det_22();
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
            // Clears every entry and the result; DArr keeps its last values until the next equals
            // press.
            etx1.setText("");
            etx2.setText("");
            et2x1.setText("");
            et2x2.setText("");
            tvRes.setText("");
        } else if (v == btnDel){
            add_string_break("del");
        }else if (v == btnApps) {
            // Opens the store listing in whichever app handles the view intent.
            Intent in = new Intent(Intent.ACTION_VIEW);
            in.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
            startActivity(in);

        }
    }

    // Inserts the value at the cursor of the focused field, or removes the character before the cursor for "del"
    public void add_string_break (String value) {

        // If none of the four fields has focus, input goes to etx1, the top-left cell.
        EditText mEditText = (EditText)findViewById(R.id.etx1);

        if (findViewById(R.id.etx1).hasFocus()){
            mEditText = (EditText)findViewById(R.id.etx1);
        }else if (findViewById(R.id.etx2).hasFocus()){
            mEditText = (EditText)findViewById(R.id.etx2);
        } else if(findViewById(R.id.et2x1).hasFocus()){
            mEditText = (EditText)findViewById(R.id.et2x1);
        } else if(findViewById(R.id.et2x2).hasFocus()){
            mEditText = (EditText)findViewById(R.id.et2x2);
        }
        int start = mEditText.getSelectionStart();
        // getSelectionStart gives -1 when the field has no cursor, so the insert goes at the end
        // of the text.
        if (start<0) {
            start = mEditText.getText().toString().length();
        }

        // This compares references; it matches because onClick passes the same interned "del"
        // literal. For "123" with the cursor at 2, inserting "4" gives "1243" and moves the cursor
        // to 3. The cursor moves one step, which fits the one-character values onClick sends.
        if (value != "del"){
            mEditText.setText(mEditText.getText().toString().substring(0,start)+value+
                    mEditText.getText().toString().substring(start,mEditText.getText().toString().length()));
            start++;
            mEditText.setSelection(start);
        }else{
            // Removes the character before the cursor, so "123" with the cursor at 3 becomes "12"
            // with the cursor at 2. At cursor 0, Math.max keeps both cut points at 0 and the text
            // is unchanged. With a selected range only its start counts, so the selected text
            // stays.
            mEditText.setText(mEditText.getText().toString().substring(0,Math.max(start-1,0))+
                    mEditText.getText().toString().substring(start,mEditText.getText().toString().length()));

            mEditText.setSelection(Math.max(start-1,0));
        }
    }

    public void det_22() {
        // A new array on each call, so no value from an earlier press carries over.
        DArr = new float[2][2];
        DArr[0][0] = str_float(etx1.getText().toString());
        DArr[0][1] = str_float(etx2.getText().toString());
        DArr[1][0] = str_float(et2x1.getText().toString());
        DArr[1][1] = str_float(et2x2.getText().toString());

        // The matrix goes to LinClassDet through static calls, and the result read back right
        // after is shown as text.
        LinClassDet.setMatrix(DArr);

        tvRes.setText(String.valueOf(LinClassDet.determinant()));
    }

    // Parses a number, accepting a comma as decimal separator and a fraction written as a/b
    public Float str_float(String input){
        // An empty field counts as 0, so a partly filled matrix still gives a result.
        if (input.equals("")) {
            input="0";
        }
        // Accepts a comma as decimal separator, so "2,5" becomes 2.5.
        input = input.replaceAll(",",".");
        Float returnVal;
        if (!input.contains("/")){
            returnVal = Float.parseFloat(input);
        } else {
            // "3/4" gives 0.75 and "-1/2" gives -0.5. Float division turns "1/0" into Infinity
            // rather than an exception, while an empty side throws and onClick reports it.
            String[] lst = input.split("[/]");
            returnVal = Float.parseFloat(lst[0]) / Float.parseFloat(lst[1]);
        }
        return returnVal;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Makes the up arrow act like back; returning true marks the item as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
