/*
 * Inverts a 2x2 matrix typed into four fields with an on-screen keypad. onClick sends each key to
 * add_string_break, which edits whichever field has focus. The equals key runs inv_22, which
 * parses the fields into DArr and lets the static methods of LinClassInv eliminate and solve it.
 * CalculateInverse then shows the result rounded to three decimals. A null result is reported as
 * not invertible, and any exception is caught in onClick and shown as a toast.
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

public class In2x2 extends AppCompatActivity implements View.OnClickListener {
    private EditText etx1,etx2,et2x1,et2x2;
    /**
     * DArr is the 2x4 matrix handed to LinClassInv; inverse receives its solution and, when not
     * null, must be at least 2x2 for CalculateInverse.
     */
    float[][] DArr , inverse;
    private Button btnEqual,btnSubt,btnDiv,btnReset,btnDel,btnPoint,button0,button1,button2,btnApps,
            button3,button4,button5,button6,button7,button8,button9;
    private TextView in11,in12,in21,in22;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in2x2);
        // init must run before hideSoftKeyboard, which reads the four fields.
        init();
        hideSoftKeyboard();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Inverse of a matrix");
    }

    private void init() {
        etx1 = findViewById(R.id.etx1);
        etx2 = findViewById(R.id.etx2);
        et2x1 = findViewById(R.id.et2x1);
        et2x2 = findViewById(R.id.et2x2);
        in11 = findViewById(R.id.in11);
        in12 = findViewById(R.id.in12);
        in21 = findViewById(R.id.in21);
        in22 = findViewById(R.id.in22);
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
        // The more-apps button also reports to onClick.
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
        // From API 21 the system keyboard stays closed on focus for all four fields, so only the
        // on-screen keypad enters text.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            etx1.setShowSoftInputOnFocus(false);
            etx2.setShowSoftInputOnFocus(false);
            et2x1.setShowSoftInputOnFocus(false);
            et2x2.setShowSoftInputOnFocus(false);
        }else{
            etx1.setTextIsSelectable(true);
            etx2.setTextIsSelectable(true);
            et2x1.setTextIsSelectable(true);
            et2x2.setTextIsSelectable(true);
        }
    }

    @Override
    public void onClick(View v) {
        if(v == button0){
            add_string_break("0");
        }else if(v == button1){
            add_string_break("1");
        }else if(v == button2){
            add_string_break("2");
        }else if(v == button3){
            add_string_break("3");
        }else if(v == button4){
            add_string_break("4");
        }else if(v == button5){
            add_string_break("5");
        }else if(v == button6){
            add_string_break("6");
        }else if(v == button7){
            add_string_break("7");
        }else if(v == button8){
            add_string_break("8");
        }else if(v == button9){
            add_string_break("9");
        }else if(v==btnEqual){
            // Parse errors are thrown before inv runs, so the toast appears and the previous
            // result stays on screen.
            try{
                inv_22();
            }catch(Exception e){
                Toast.makeText(getApplicationContext(),"Value is not valid!",Toast.LENGTH_SHORT).show();
            }
        }else if(v==btnSubt) {
            add_string_break("-");
        }else if(v==btnDiv) {
            add_string_break("/");
        }else if(v ==btnPoint){
            add_string_break(".");
        }else if(v==btnReset){
            // Reset clears both the four inputs and the four result cells.
            etx1.setText("");
            etx2.setText("");
            et2x1.setText("");
            et2x2.setText("");
            in11.setText("");
            in12.setText("");
            in21.setText("");
            in22.setText("");
        }else if(v==btnDel){
            add_string_break("del");
        }else if (v==btnApps) {
            // Opens a store page in whatever app handles the view intent.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
            startActivity(intent);
        }
    }

    /**
     * Writes into the focused field, checked in the order etx1, etx2, et2x1, et2x2; when none has
     * focus the text goes to etx1. It inserts at the cursor and advances one, or with "del"
     * removes the character before the cursor, which does nothing at position 0.
     */
    public void add_string_break(String str){
        EditText et = findViewById(R.id.etx1);
        if (etx1.hasFocus()){
            et = findViewById(R.id.etx1);
        }else if(etx2.hasFocus()){
            et=findViewById(R.id.etx2);
        }else if(et2x1.hasFocus()){
            et=findViewById(R.id.et2x1);
        }else if(et2x2.hasFocus()){
            et=findViewById(R.id.et2x2);
        }
        int start = et.getSelectionStart();
        // A negative position means no cursor, so the text is appended at the end.
        if(start<0){
            start= et.getText().toString().length();
        }
        if(str!="del") {
            String old_str = et.getText().toString();
            old_str = old_str.substring(0, start) + str + old_str.substring(start, old_str.length());
            et.setText(old_str);
            start=start+1;
            et.setSelection(start);
        }else{
            String old_str = et.getText().toString();
            old_str = old_str.substring(0, Math.max(start-1,0)) + old_str.substring(start, old_str.length());
            et.setText(old_str);
            et.setSelection(Math.max(start-1,0));
        }
    }

    // Builds the augmented matrix [A | I] for inversion by elimination
    public void inv_22() {
        // Row 0 is etx1, etx2 then 1, 0; row 1 is et2x1, et2x2 then 0, 1. Example: [[2,0],[0,4]]
        // gives rows 2 0 1 0 and 0 4 0 1, whose inverse is [[0.5,0],[0,0.25]].
        DArr=new float[2][4];
        DArr[0][0]=str_float(etx1.getText().toString());
        DArr[0][1]=str_float(etx2.getText().toString());
        DArr[0][2]= 1;
        DArr[0][3]= 0;
        DArr[1][0]=str_float(et2x1.getText().toString());
        DArr[1][1]=str_float(et2x2.getText().toString());
        DArr[1][2]= 0;
        DArr[1][3]= 1;
        // inv must run first because CalculateInverse reads the inverse field it sets.
        inv();
        CalculateInverse();
    }

    public void inv(){
        // LinClassInv keeps the matrix as static state, so setMatrix has to precede the
        // elimination and solve calls.
        LinClassInv.setMatrix( DArr );
        LinClassInv.eliminieren_invers();
        inverse = LinClassInv.loese_invers();
    }

    private void CalculateInverse() {
        // null is taken to mean the matrix has no inverse, and the result cells keep their
        // previous values.
        if (inverse != null){
            in11.setText(roundoff(inverse[0][0]));
            in12.setText(roundoff(inverse[0][1]));
            in21.setText(roundoff(inverse[1][0]));
            in22.setText(roundoff(inverse[1][1]));
        }else{
            Toast.makeText(getApplicationContext(), "Result not invertable",Toast.LENGTH_SHORT).show();
        }
    }

    public String roundoff(Float a){
        // Example: 0.33333 scales to 333.33, rounds to 333 and becomes 0.333; 2 shows as "2.0"
        // because String.valueOf formats a float.
        a=(Math.round(a*1000f))/1000f;
        return String.valueOf(a);
    }

    public  Float str_float(String str) {
        // Empty fields count as 0, and a comma becomes a decimal point.
        if (str.equals("")) str = "0";
        str= str.replaceAll(",", ".");
        Float dec;
        // "3/4" gives 0.75 and "/4" and "3/" throw, while "1/0" yields Infinity, which is not
        // rejected here and goes into the matrix.
        if (str.contains("/")) {
            String[] split = str.split("[/]");
            dec = Float.parseFloat(split[0]) / Float.parseFloat(split[1]);
        } else dec = Float.parseFloat(str);
        return dec;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back button.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
