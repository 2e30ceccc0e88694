/*
 * Lets the user type a square matrix on an on-screen keypad, one row per line with comma-separated
 * cells, and computes its eigenvalues and eigenvectors. onClick routes each key to
 * add_string_break, which edits the text at the cursor. The equals key runs eigen_nn, which parses
 * the text into eigen and has solve run the decomposition into static fields of Eigen_Result; only
 * after that does it start that activity. Any exception on this path is caught in onClick and
 * shown as a toast.
 */
package com.galdevex.matrixoperations.eigenvalues;

import Jama.EigenvalueDecomposition;
import Jama.Matrix;

import android.content.Intent;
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

public class Enxn extends AppCompatActivity implements View.OnClickListener {
    private EditText etx1;
    /**
     * Last parsed input matrix, written by eigen_nn just before solve reads it.
     */
    double[][] eigen;
    private Button btnEqual,btnSubt,btnDiv,btnReset,btnDel,btnPoint,button0,button1,button2,btnNewline,btnComma,
            button3,button4,button5,button6,button7,button8,button9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enxn);
        // init must run before hideSoftKeyboard, which reads etx1.
        init();
        hideSoftKeyboard();
        ActionBar actionBar = getSupportActionBar();
        // The up arrow shown here is handled in onOptionsItemSelected.
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("EigenValues and Vectors");
    }

    /**
     * Looks up the keypad views and sends every key's click to onClick; a view missing from
     * activity_enxn would make its setOnClickListener call throw a NullPointerException.
     */
    private void init() {
        etx1 = findViewById(R.id.etx1);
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
        btnNewline = findViewById(R.id.btnNew);
        btnComma = findViewById(R.id.btncomma);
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
        btnComma.setOnClickListener(this);
        btnNewline.setOnClickListener(this);
    }


    private void hideSoftKeyboard() {
        // From API 21 the system keyboard is kept from opening on focus, so the on-screen keypad
        // is the input; older versions only make the text selectable.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            etx1.setShowSoftInputOnFocus(false);
        }else{
            etx1.setTextIsSelectable(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Keys are matched by reference to their fields; every key but equals and reset goes
        // through add_string_break, with delete passed as "del".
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
            // Parse errors and rows with more cells than there are rows all end here as one toast,
            // and Eigen_Result is not opened.
            try{
                eigen_nn();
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
            etx1.setText("");
        }else if(v==btnDel){
            add_string_break("del");
        }else if(v==btnComma){
            add_string_break(",");
        }else if(v==btnNewline){
            add_string_break("\n");
        }
    }

    // Rows are separated by newlines, cells by commas; the matrix is square by row count
    private void eigen_nn() {
        // split drops trailing empty strings, so a final newline adds no row, while empty text
        // still yields one row and so a 1x1 zero matrix. Example: "1,2\n3,4\n" gives a 2x2 matrix.
        String[] rows = etx1.getText().toString().split("\n");
        double[][] mat = new double[rows.length][rows.length];
        for (int i = 0; i < rows.length; i++) {
            String[] cells = rows[i].split(",");
            // A row with fewer cells leaves its remaining entries at 0; a row with more cells than
            // the row count overruns mat and throws.
            for (int j = 0; j < cells.length; j++) {
                mat[i][j] = str_double(cells[j]);
            }
        }
        eigen=mat;
        // Results travel through Eigen_Result's static fields, so solve has to finish before the
        // intent is sent.
        solve();
        Intent intent = new Intent(getApplicationContext(), Eigen_Result.class);
        startActivity(intent);
    }

    private void solve() {
        // For the n x n input, the real and imaginary eigenvalue parts come back as two arrays of
        // length n, and V holds the eigenvectors column by column.
        EigenvalueDecomposition eig = new EigenvalueDecomposition(new Matrix(eigen));
        Eigen_Result.lsg_re= eig.getRealEigenvalues();
        Eigen_Result.lsg_im= eig.getImagEigenvalues();
        Eigen_Result.eigenvectors=eig.getV().getArray();
    }


    /**
     * Empty input counts as 0. "a/b" divides the first two parts: "3/4" gives 0.75, "/4", "3/" and
     * "1/0" throw.
     */
    public Double str_double(String str) {
        if (str.equals("")) str = "0";
              str = str.replaceAll(",", ".");
        Double dec;
        if (str.contains("/")) {
            // split removes a trailing empty part, so "3/" has no second element and fails with
            // ArrayIndexOutOfBoundsException, while "/4" fails in parseDouble on the empty first
            // part.
            String[] split = str.split("[/]");
            dec = Double.parseDouble(split[0]) / Double.parseDouble(split[1]);
        } else dec = Double.parseDouble(str);
        // "0/0" gives NaN and is rejected here in the same way as "1/0".
        if (dec.isInfinite() || dec.isNaN()) throw new NumberFormatException(str);
        return dec;
    }

    /**
     * Inserts str at the cursor of etx1, or with "del" removes the character before it; both
     * branches of the focus test pick etx1. Example: "12" with the cursor at 1 and "5" gives "152"
     * with the cursor at 2, and "del" then gives "12" with the cursor at 1.
     */
    public void add_string_break(String str){
        EditText et = findViewById(R.id.etx1);
        if (etx1.hasFocus()){
            et = findViewById(R.id.etx1);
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
            // Advancing by one matches every key, since each inserts a single character, "\n"
            // included.
            start=start+1;
            et.setSelection(start);
        }else{
            String old_str = et.getText().toString();
            // At position 0 the text is unchanged and the cursor stays at 0.
            old_str = old_str.substring(0, Math.max(start-1,0)) + old_str.substring(start, old_str.length());
            et.setText(old_str);
            et.setSelection(Math.max(start-1,0));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
