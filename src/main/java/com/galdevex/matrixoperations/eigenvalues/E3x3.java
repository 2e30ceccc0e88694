/*
 * Lets the user enter a 3x3 matrix into nine text fields from on-screen buttons, then computes its
 * eigenvalues and eigenvectors. onClick dispatches each press: character buttons and delete edit
 * the focused field through add_string_break, and equals runs eigen_33. eigen_33 parses all nine
 * fields with str_float, passes the matrix to solve for a Jama eigenvalue decomposition, and then
 * opens Eigen_Result. Eigen_Result reads the values from its static fields. Any parse failure
 * aborts before Eigen_Result opens and appears as a toast.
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

public class E3x3 extends AppCompatActivity implements View.OnClickListener {

    private Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9;

    private Button btnDel, btnPoint, btnReset, btnDiv, btnSubt, btnEqual, btnApps;

    /**
     * The nine entry fields. The prefix etx is row 1 and et2x or et3x is rows 2 and 3, with the
     * trailing digit giving the column, so et3x2 is row 3, column 2.
     */
    private EditText etx1, etx2,etx3, et2x1, et2x2,et2x3, et3x1, et3x2,et3x3;
    /**
     * The matrix parsed from the fields. It is replaced on each equals press and handed to Jama in
     * solve.
     */
    double[][]DArr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_k3x3);

        // init assigns the fields that hideSoftKeyboard then uses, so the two calls must stay in
        // this order.
        init();

        hideSoftKeyboard();

        // The theme must supply an action bar here. The up arrow it enables is handled by
        // onOptionsItemSelected.
        ActionBar actionBar = getSupportActionBar();

        actionBar.setHomeButtonEnabled(true);

        actionBar.setDisplayHomeAsUpEnabled(true);

        setTitle("EigenValues and Vectors");

    }

    private void init() {

        etx1 = findViewById(R.id.etx1);

        etx2 = findViewById(R.id.etx2);
        etx3 = (EditText) findViewById(R.id.etx3);
        et2x1 = (EditText) findViewById(R.id.et2x1);
        et2x2 = (EditText) findViewById(R.id.et2x2);
        et2x3 = (EditText) findViewById(R.id.et2x3);
        et3x1 = (EditText) findViewById(R.id.et3x1);
        et3x2= (EditText) findViewById(R.id.et3x2);
        et3x3= (EditText) findViewById(R.id.et3x3);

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

        // From API 21 the system keyboard stays closed while the fields still take focus and a
        // cursor, so the button pad is the only input. Older versions only mark the text
        // selectable.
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

        }
        else {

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

        // Each button is matched by identity against the views that init stored.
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
            // Parsing and decomposition errors are caught here and shown as a toast. No partial
            // result screen opens, because the activity start comes last in eigen_33.
            try {
                eigen_33();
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
            // Clears only the nine fields. DArr and the values already stored in Eigen_Result stay
            // as they are.
            etx1.setText("");
            etx2.setText("");
            etx3.setText("");
            et2x1.setText("");
            et2x2.setText("");
            et2x3.setText("");
            et3x1.setText("");
            et3x2.setText("");
            et3x3.setText("");
        } else if (v == btnDel) {
            // "del" acts as a marker for backspace inside add_string_break, not as literal text.
            add_string_break("del");
        } else if (v == btnApps) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
            startActivity(intent);
        }
    }


    /**
     * Edits the field that has focus, checked in row order. If none has focus, etx1 is edited.
     * Text other than "del" is inserted at the cursor and the cursor moves one place right. "del"
     * removes the character left of the cursor. Example: "3/4" with the cursor at 2 and digit "1"
     * becomes "3/14" with the cursor at 3. "del" at cursor 2 gives "34" with the cursor at 1. At
     * cursor 0 nothing is removed.
     */
    public void add_string_break(String digit) {
        EditText et = findViewById(R.id.etx1);
        String cur = et.getText().toString();
        if (findViewById(R.id.etx1).hasFocus()) {
            cur = ((EditText) findViewById(R.id.etx1)).getText().toString();
            et = findViewById(R.id.etx1);
        }
        else if (findViewById(R.id.etx2).hasFocus()) {
            cur = ((EditText) findViewById(R.id.etx2)).getText().toString();
            et = findViewById(R.id.etx2);
        } else if (findViewById(R.id.etx3).hasFocus()) {
            cur = ((EditText) findViewById(R.id.etx3)).getText().toString();
            et = findViewById(R.id.etx3);
        } else if (findViewById(R.id.et2x1).hasFocus()) {
            cur = ((EditText) findViewById(R.id.et2x1)).getText().toString();
            et = (EditText) findViewById(R.id.et2x1);
        } else if (findViewById(R.id.et2x2).hasFocus()) {
            cur = ((EditText) findViewById(R.id.et2x2)).getText().toString();
            et = (EditText) findViewById(R.id.et2x2);
        } else if (findViewById(R.id.et2x3).hasFocus()) {
            cur = ((EditText) findViewById(R.id.et2x3)).getText().toString();
            et = (EditText) findViewById(R.id.et2x3);

        } else if (findViewById(R.id.et3x1).hasFocus()) {
            cur = ((EditText) findViewById(R.id.et3x1)).getText().toString();
            et = (EditText) findViewById(R.id.et3x1);
        } else if (findViewById(R.id.et3x2).hasFocus()) {
            cur = ((EditText) findViewById(R.id.et3x2)).getText().toString();
            et = (EditText) findViewById(R.id.et3x2);
        } else if (findViewById(R.id.et3x3).hasFocus()) {
            cur = ((EditText) findViewById(R.id.et3x3)).getText().toString();
            et = (EditText) findViewById(R.id.et3x3);
        }

        // -1 means the field has no cursor, and the edit then goes to the end of the text.
        int cursorPos = et.getSelectionStart();
        if (cursorPos < 0)
            cursorPos = cur.length();
        if (digit != "del") {
            et.setText(cur.substring(0, cursorPos) + digit + cur.substring(cursorPos, cur.length()));
            et.setSelection(Math.max(cursorPos + 1, 0));
        } else {
            et.setText(cur.substring(0, Math.max(cursorPos - 1, 0)) + cur.substring(cursorPos, cur.length()));
            et.setSelection(Math.max(cursorPos - 1, 0));
        }
    }

    /**
     * Reads the nine fields row by row into DArr, runs solve, and then opens the result screen.
     * Each parsed double is narrowed to float and widened back, so an entry such as 0.1 reaches
     * the matrix at float precision. If any field fails to parse, DArr is left partly filled, but
     * solve is not reached.
     */
    public void eigen_33(){


//1.)  Initialize matrix

        DArr = new double[3][3];



//2.) Matrix values
        DArr[0][0]=str_float(etx1.getText().toString()).floatValue();
        DArr[0][1]=str_float(etx2.getText().toString()).floatValue();
        DArr[0][2]=str_float(etx3.getText().toString()).floatValue();
        DArr[1][0]=str_float(et2x1.getText().toString()).floatValue();
        DArr[1][1]=str_float(et2x2.getText().toString()).floatValue();
        DArr[1][2]=str_float(et2x3.getText().toString()).floatValue();
        DArr[2][0]=str_float(et3x1.getText().toString()).floatValue();
        DArr[2][1]=str_float(et3x2.getText().toString()).floatValue();
        DArr[2][2]=str_float(et3x3.getText().toString()).floatValue();

// 3.) Call method to solve matrix

        solve();

//  4.) Opening Result Activity

        Intent intent = new Intent(getApplicationContext(), Eigen_Result.class);
        // Eigen_Result reads the arrays that solve stored just before, with no intent extras.
        startActivity(intent);

    }

// Determines the eigenvalues and eigenvectors of the matrix

    private void solve(){

        // Jama factors the matrix into eigenvalues and the eigenvector matrix V, whose columns are
        // the vectors. A diagonal input with 2, 3 and 5 on the diagonal gives real parts 2, 3 and
        // 5, imaginary parts all zero, and eigenvectors along the coordinate axes.
        EigenvalueDecomposition eigenvalueDecomposition=new EigenvalueDecomposition(new Matrix(DArr));



        // Results go to Eigen_Result through static fields rather than intent extras. They must be
        // assigned before startActivity in eigen_33, otherwise the result screen shows the
        // previous matrix.
        Eigen_Result.lsg_re=eigenvalueDecomposition.getRealEigenvalues();
        Eigen_Result.lsg_im=eigenvalueDecomposition.getImagEigenvalues();
        Eigen_Result.eigenvectors=eigenvalueDecomposition.getV().getArray();
    }

    // Conversion of the values into Double, fractions allowed

    public Double str_float(String str) {
        // Every branch reassigns f. An empty field is read as "0", so blank entries become zeros.
        Double f=0.0;
        if(str.equals("")) str="0";
        if (!(str.contains("/"))) {
            // Input here is built only from digits, minus and point, so a lone "-" or "." throws
            // NumberFormatException and ends up as the toast.
            f= Double.parseDouble(str);

        } else {

            // "a/b" splits on the slash, and only the first two parts are used, so "1/2/3" gives
            // 0.5. "/2" and "3/" throw and are caught by the equals handler. "1/0" gives Infinity,
            // which is refused below with the same exception.
            String[] stra=str.split("[/]");
            f= Double.parseDouble(stra[0])/Double.parseDouble(stra[1]);

        }
        // This also rejects "0/0", which evaluates to NaN.
        if (f.isInfinite() || f.isNaN()) throw new NumberFormatException(str);
        return f;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {

            // The up arrow enabled in onCreate behaves like the back button and closes this
            // screen.
            onBackPressed();
            return true;

        }

        return super.onOptionsItemSelected(item);

    }
}
