/*
 * Lets the user enter a 2x2 matrix into four text fields with on-screen buttons, then computes its
 * eigenvalues and eigenvectors. onClick routes each button press: digits, minus, slash, point and
 * delete go to add_string_break, which edits whichever field has focus. The equals button runs
 * eigen_22, which parses every field with str_float, decomposes the matrix with Jama in solve, and
 * then opens Eigen_Result. Results reach Eigen_Result through its static fields, not through
 * intent extras. A parse failure stops the sequence before Eigen_Result opens, and onClick shows a
 * toast instead.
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
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.galdevex.matrixoperations.R;

public class E2x2 extends AppCompatActivity implements View.OnClickListener {
/**
 * The matrix parsed on each equals press, row by row. Row 0 comes from etx1 and etx2, row 1 from
 * et2x1 and et2x2.
 */
double[][] DArr;
private Button button0,button1,button2,button3,button4,button5,button6,button7,button8,button9;
private Button btnDel,btnPoint,btnReset,btnDiv,btnSubt,btnEqual,btnApps;
private EditText etx1,etx2,et2x1,et2x2;

@Override
protected void onCreate(Bundle savedInstanceState){

super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_e2x2);

    // init must run before hideSoftKeyboard, because hideSoftKeyboard dereferences the fields that
    // init assigns.
    init();

    hideSoftKeyboard();

    // This expects the theme to supply an action bar. The up arrow enabled here is handled in
    // onOptionsItemSelected.
    ActionBar actionBar = getSupportActionBar();

    actionBar.setHomeButtonEnabled(true);

    actionBar.setDisplayHomeAsUpEnabled(true);

    setTitle("EigenValues and Vectors");

}

private void init(){

    etx1 = (EditText) findViewById(R.id.etx1);

    etx2 = (EditText) findViewById(R.id.etx2);

    et2x1 = (EditText) findViewById(R.id.et2x1);

    et2x2 = (EditText) findViewById(R.id.et2x2);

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

private void hideSoftKeyboard(){

    // On API 21 and later the fields keep focus and a cursor, but the system keyboard never opens,
    // so input comes only from the buttons. Older versions only make the text selectable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

        etx1.setShowSoftInputOnFocus(false);

        etx2.setShowSoftInputOnFocus(false);

        et2x1.setShowSoftInputOnFocus(false);

        et2x2.setShowSoftInputOnFocus(false);

    }

    else {

        etx1.setTextIsSelectable(true);

        etx2.setTextIsSelectable(true);

        et2x1.setTextIsSelectable(true);

        et2x2.setTextIsSelectable(true);

    }



}

@Override
public void onClick(View v) {

    if (v==button0) {
        add_string_break("0");
    } else if (v==button1) {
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
    }else if(v==btnEqual){
        // Any exception from parsing or from the decomposition ends the press with a toast.
        // Because the result screen is started last in eigen_22, a failed parse never opens it.
        try {
        eigen_22();
    }
        catch (Exception e){
        Toast.makeText(getApplicationContext(),"Value is not valid!",Toast.LENGTH_SHORT).show();
    }
    }
    else if(v==btnSubt){

        add_string_break("-");
    }
    else if(v==btnDiv){
        add_string_break("/");
    }
    else if(v==btnPoint){
        add_string_break(".");
    }
    else if(v==btnReset){
        // Reset clears only the four fields. DArr and Eigen_Result's static fields keep the last
        // computed values.
        etx1.setText("");
        etx2.setText("");
        et2x1.setText("");
        et2x2.setText("");
    }
    else if(v==btnDel){
        // "del" is a marker that add_string_break treats as a backspace, not as text to insert.
        add_string_break("del");
    }
    else if(v==btnApps){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
        startActivity(intent);
    }

}

/**
 * Inserts the given text at the cursor of the focused field, or removes the character before the
 * cursor when given "del". If no field has focus, etx1 is edited. Example: text "12" with the
 * cursor at 1 and digit "5" becomes "152" with the cursor at 2. The same text with "del" becomes
 * "2" with the cursor at 0. With the cursor at 0, "del" leaves the text unchanged.
 */
public void add_string_break(String digit){
    EditText et=(EditText)findViewById(R.id.etx1);
    String cur=et.getText().toString();
    if(findViewById(R.id.etx1).hasFocus()){
        cur=((EditText)findViewById(R.id.etx1)).getText().toString();
        et=(EditText)findViewById(R.id.etx1);
    }
    else if(findViewById(R.id.etx2).hasFocus()){
        cur=((EditText)findViewById(R.id.etx2)).getText().toString();
        et=(EditText)findViewById(R.id.etx2);
    }
    else if(findViewById(R.id.et2x1).hasFocus()){
        cur=((EditText)findViewById(R.id.et2x1)).getText().toString();
        et=(EditText)findViewById(R.id.et2x1);
    }
    else if(findViewById(R.id.et2x2).hasFocus()){
        cur=((EditText)findViewById(R.id.et2x2)).getText().toString();
        et=(EditText)findViewById(R.id.et2x2);
    }
    // getSelectionStart returns -1 when the field has no cursor, and the edit then happens at the
    // end of the text.
    int cursorPos = et.getSelectionStart();
    if(cursorPos<0)
        cursorPos= cur.length();
    if(digit!="del") {
        et.setText(cur.substring(0, cursorPos) + digit + cur.substring(cursorPos, cur.length()));
        et.setSelection(Math.max(cursorPos + 1, 0));
    }
    else{
        et.setText(cur.substring(0,Math.max(cursorPos-1,0)) + cur.substring(cursorPos, cur.length()));
        et.setSelection(Math.max(cursorPos-1,0));
    }
}

public void eigen_22(){

//1.) Initialize matrix

    DArr = new double[2][2];

//2.) Matrix values
DArr[0][0]=str_float(etx1.getText().toString());
DArr[0][1]=str_float(etx2.getText().toString());
DArr[1][0]=str_float(et2x1.getText().toString());
DArr[1][1]=str_float(et2x2.getText().toString());

// 3.) Call method to solve matrix

solve();

//4.) Opening Result Activity

    Intent intent = new Intent(getApplicationContext(), Eigen_Result.class);
    startActivity(intent);

}


// Method to determine the eigenvalues and eigenvectors of the matrix

    private void solve(){

// Jama wraps DArr as the matrix. Complex eigenvalues come back split into real and imaginary
// parts: [[0,-1],[1,0]] gives real parts 0 and 0 and imaginary parts +1 and -1.
EigenvalueDecomposition eigenvalueDecomposition=new EigenvalueDecomposition(new Matrix(DArr));



    // Results reach Eigen_Result through its static fields. These fields must be set before the
    // activity starts in eigen_22.
    Eigen_Result.lsg_re=eigenvalueDecomposition.getRealEigenvalues();
    Eigen_Result.lsg_im=eigenvalueDecomposition.getImagEigenvalues();
    Eigen_Result.eigenvectors=eigenvalueDecomposition.getV().getArray();

}

// Conversion of the values into Double, fractions allowed

public Double str_float(String str) {
    // Every branch reassigns f. Empty text counts as 0, so an untouched field enters the matrix as
    // zero.
    Double f=0.0;
    if(str.equals("")) str="0";
    if (!(str.contains("/"))) {
        // A lone "-" or "." throws NumberFormatException, which onClick turns into the toast.
        f= Double.parseDouble(str);

    } else {

        // "a/b" splits on the slash, and only the first two parts are used, so "1/2/3" gives 0.5.
        // "/2" and "3/" throw, and so does "1/0", whose Infinity is refused below.
        String[] stra=str.split("[/]");
        f= Double.parseDouble(stra[0])/Double.parseDouble(stra[1]);

    }
    // This also catches "0/0", whose result is NaN.
    if (f.isInfinite() || f.isNaN()) throw new NumberFormatException(str);
    return f;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == android.R.id.home) {

        // The home arrow enabled in onCreate acts as the back button and returns to the previous
        // screen.
        onBackPressed();
        return true;

    }

    return super.onOptionsItemSelected(item);

}

}
