/*
 * Lets the user type a 4x4 matrix on an on-screen keypad and shows its determinant. Each keypad
 * press goes through onClick to add_string_break, which edits whichever cell has focus at its
 * cursor. The equals key makes det_44 read all sixteen cells through str_float into DArr, pass
 * DArr to LinClassDet.setMatrix and show what LinClassDet.determinant returns. The system soft
 * keyboard is turned off for the cells, so the keypad is the intended way to type.
 */
package com.galdevex.matrixoperations.determinant;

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

public class D4x4 extends AppCompatActivity implements View.OnClickListener{

    /**
     * Matrix cells, row by row: etx1..etx4 fill row 0, et2x1..et2x4 row 1, et3x row 2, et4x row 3,
     * as det_44 copies them into DArr[row][column].
     */
    private EditText
            etx1,
            etx2,
            etx3,
            etx4,
            et2x1,
            et2x2,
            et2x3,
            et2x4,
            et3x1,
            et3x2,
            et3x3,
            et3x4,
            et4x1,
            et4x2,
            et4x3,
            et4x4;
    private TextView tvRes;
    /**
     * Keypad buttons; init registers every one of them with this activity's onClick.
     */
    private Button
            button0,
            button1,
            button2,
            button3,
            button4,
            button5,
            button6,
            button7,
            button8,
            button9,
            btnSubt,
            btnPoint,
            btnEqual,
            btnDel,
            btnReset,
            btnDiv,
            btnApps;
    /**
     * Built anew on each det_44 call; it holds the last parsed matrix.
     */
    float[][] DArr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must follow setContentView because findViewById only finds views once the layout is
        // inflated, and hideSoftKeyboard must follow init because it uses the fields init fills.
        setContentView(R.layout.activity_d4x4);
        init();
        hideSoftKeyboard();

        // Enables the up arrow, whose press arrives in onOptionsItemSelected as android.R.id.home.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Determinant of a Matrix");
    }

    private void init(){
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

    /**
     * On API 21 and later the cells keep focus and cursor but do not open the input method; older
     * versions get setTextIsSelectable(true) instead.
     */
    private void hideSoftKeyboard(){

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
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
        }else {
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
        // Buttons are matched by object identity; digits, minus, slash and point are inserted as
        // one-character strings.
        if(v == button0)add_string_break("0");
        else if(v == button1)add_string_break("1");
        else if(v == button2)add_string_break("2");
        else if(v == button3)add_string_break("3");
        else if(v == button4)add_string_break("4");
        else if(v == button5)add_string_break("5");
        else if(v == button6)add_string_break("6");
        else if(v == button7)add_string_break("7");
        else if(v == button8)add_string_break("8");
        else if(v == button9)add_string_break("9");
        else if(v == btnEqual){
            // Call Determinant Methods
            try{det_44();}catch (Exception e){Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT).show();}
        }
        else if(v == btnSubt)add_string_break("-");
        else if(v == btnDiv)add_string_break("/");
        else if(v == btnPoint)add_string_break(".");
        else if(v == btnReset){
            // Clears all sixteen cells and the result; the order of these calls does not matter.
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
        }
        else if(v == btnDel){
            // The "del" string picks the deletion branch of add_string_break instead of being
            // inserted.
            add_string_break("del");
        }
        else if (v == btnApps) {
            // Opens a store page through an ACTION_VIEW intent, which the system routes to
            // whatever app handles the web address.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
            startActivity(i);
        }
    }

    /**
     * Finds the focused cell by looking up each id in turn; if no cell has focus, edits go to
     * etx1.
     */
    public void add_string_break(String str){
        EditText et = (EditText)findViewById(R.id.etx1);
        if(findViewById(R.id.etx1).hasFocus()){
            et = (EditText)findViewById(R.id.etx1);
        }else if(findViewById(R.id.etx2).hasFocus()){
            et = (EditText)findViewById(R.id.etx2);
        }else if(findViewById(R.id.etx3).hasFocus()){
            et = (EditText)findViewById(R.id.etx3);
        }
        else if(findViewById(R.id.etx4).hasFocus()){
            et = (EditText)findViewById(R.id.etx4);
        }
        else if(findViewById(R.id.et2x1).hasFocus()){
            et = (EditText)findViewById(R.id.et2x1);
        }
        else if(findViewById(R.id.et2x2).hasFocus()){
            et = (EditText)findViewById(R.id.et2x2);
        }
        else if(findViewById(R.id.et2x3).hasFocus()){
            et = (EditText)findViewById(R.id.et2x3);
        }
        else if(findViewById(R.id.et2x4).hasFocus()){
            et = (EditText)findViewById(R.id.et2x4);
        }
        else if(findViewById(R.id.et3x1).hasFocus()){
            et = (EditText)findViewById(R.id.et3x1);
        }
        else if(findViewById(R.id.et3x2).hasFocus()){
            et = (EditText)findViewById(R.id.et3x2);
        }
        else if(findViewById(R.id.et3x3).hasFocus()){
            et = (EditText)findViewById(R.id.et3x3);
        }
        else if(findViewById(R.id.et3x4).hasFocus()){
            et = (EditText)findViewById(R.id.et3x4);
        }
        else if(findViewById(R.id.et4x1).hasFocus()){
            et = (EditText)findViewById(R.id.et4x1);
        }
        else if(findViewById(R.id.et4x2).hasFocus()){
            et = (EditText)findViewById(R.id.et4x2);
        }
        else if(findViewById(R.id.et4x3).hasFocus()){
            et = (EditText)findViewById(R.id.et4x3);
        }
        else if(findViewById(R.id.et4x4).hasFocus()){
            et = (EditText)findViewById(R.id.et4x4);
        }

        // getSelectionStart gives -1 when the cell has no cursor, and then the edit goes at the
        // end of the text.
        int startSelection = et.getSelectionStart();
        if(startSelection < 0){
            startSelection = et.getText().toString().length();
        }
        if(str != "del"){
            String txt = et.getText().toString();
            // Insertion example: text "12", cursor 1, str "5" gives "152" with the cursor moved to
            // 2.
            et.setText(txt.substring(0,startSelection)
                    + str +
                    txt.substring(startSelection,txt.length()));
            // The +1 matches the one-character strings every keypad button sends.
            et.setSelection(startSelection + 1);
        }else{
            String txt = et.getText().toString();
            // Deletes the character before the cursor: "152" with cursor 2 becomes "12" with
            // cursor 1; at cursor 0 Math.max keeps the text unchanged.
            et.setText(txt.substring(0,
                    Math.max(startSelection - 1,0))
                    + txt.substring(startSelection,txt.length()));
            et.setSelection(Math.max(startSelection - 1,0));
        }
    }

    /**
     * Empty cells count as 0, so a partly filled grid still gives a determinant.
     */
    public void det_44(){
        DArr = new float[4][4] ;
        DArr[0][0] = str_float(etx1.getText().toString());
        DArr[0][1] = str_float(etx2.getText().toString());
        DArr[0][2] = str_float(etx3.getText().toString());
        DArr[0][3] = str_float(etx4.getText().toString());
        DArr[1][0] = str_float(et2x1.getText().toString());
        DArr[1][1] = str_float(et2x2.getText().toString());
        DArr[1][2] = str_float(et2x3.getText().toString());
        DArr[1][3] = str_float(et2x4.getText().toString());
        DArr[2][0] = str_float(et3x1.getText().toString());
        DArr[2][1] = str_float(et3x2.getText().toString());
        DArr[2][2] = str_float(et3x3.getText().toString());
        DArr[2][3] = str_float(et3x4.getText().toString());
        DArr[3][0] = str_float(et4x1.getText().toString());
        DArr[3][1] = str_float(et4x2.getText().toString());
        DArr[3][2] = str_float(et4x3.getText().toString());
        DArr[3][3] = str_float(et4x4.getText().toString());

        // The matrix is handed over first and determinant() is read afterwards; String.valueOf
        // prints the float, e.g. "-3.0".
        LinClassDet.setMatrix(DArr);
        tvRes.setText(String.valueOf(LinClassDet.determinant()));
    }

    /**
     * Turns one cell's text into a number, accepting decimals and a single fraction. "3/4" splits
     * into "3" and "4" and returns 0.75, "-1/2" returns -0.5, and "1/0" gives Infinity by float
     * division rather than an exception. "/4" throws NumberFormatException on the empty numerator.
     * "3/" throws ArrayIndexOutOfBoundsException because split drops the trailing empty part. Both
     * exceptions reach the catch in onClick.
     */
    public Float str_float(String value){
        if(value.equals("")){
            value = "0";
        }
        // Lets comma decimals such as "1,5" parse as 1.5; the regex "," matches only a literal
        // comma.
        value = value.replaceAll(",", ".");

        Float r;

        if(value.contains("/")){
            String[] separated = value.split("[/]");
            r = Float.parseFloat(separated[0]) / Float.parseFloat(separated[1]);
            return r;
        }else{
            return Float.parseFloat(value);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
