/*
 * Shows a screen for entering a 2x2 matrix in four text fields, typed only through on-screen
 * keypad buttons that insert at the cursor of whichever field has focus. On equals, each field is
 * parsed (empty as 0, "a/b" as a quotient) into DArr, and Jama's EigenvalueDecomposition of that
 * matrix is computed. Its real and imaginary eigenvalues and its eigenvector matrix are written
 * into static fields of Kernel_Result, which is started only afterwards. Kernel_Result therefore
 * depends on solveKernel having run before startActivity.
 */
package com.galdevex.matrixoperations.kernel;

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

public class K2x2 extends AppCompatActivity implements View.OnClickListener {

    private Button button0, button1, button2, button3, button4, button5,
            button6, button7, button8, button9, btnPoint, btnReset, btnDel,
            btnEqual, btnDiv, btnSubt, btnApps;

    private EditText etx1,  etx2, et2x1,et2x2;

    /**
     * Parsed matrix in row order: row 0 is etx1, etx2 and row 1 is et2x1, et2x2. It is replaced on
     * every equals press.
     */
    double[][] DArr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_k2x2);

        init();
        // Must follow init, because it uses the EditText fields that init assigns.
        hideSoftKeyboard();

        ActionBar actionBar = getSupportActionBar();
        // Enabling the home button lets onOptionsItemSelected receive android.R.id.home and leave
        // the screen.
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Kernel of a matrix");
    }

    private void init() {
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

    private void hideSoftKeyboard(){

        // From API 21 the fields keep focus and a cursor for the keypad while the soft keyboard
        // stays hidden. Older versions only make the text selectable.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            etx1.setShowSoftInputOnFocus(false);
            etx2.setShowSoftInputOnFocus(false);
            et2x1.setShowSoftInputOnFocus(false);
            et2x2.setShowSoftInputOnFocus(false);

        }else
        {

            etx1.setTextIsSelectable(true);
            etx2.setTextIsSelectable(true);
            et2x1.setTextIsSelectable(true);
            et2x2.setTextIsSelectable(true);
        }
    }

    @Override
    public void onClick(View view) {
        // Buttons are matched by identity against the fields filled in init, so a view not
        // registered there falls through every branch.
        if(view == button0)
            add_string_break("0");
        else if(view == button1)
            add_string_break("1");
        else if(view == button2)
            add_string_break("2");
        else if (view == button3)
            add_string_break("3");
        else if (view == button4)
            add_string_break("4");
        else if (view == button5)
            add_string_break("5");
        else if (view == button6)
            add_string_break("6");
        else if (view == button7)
            add_string_break("7");
        else if (view == button8)
            add_string_break("8");
        else if (view == button9)
            add_string_break("9");
        else if (view == btnEqual) {
            // Parse failures land here. "-" alone fails to parse, and "3/" splits into a single
            // part, so the denominator index is out of range. "1/0" gives Infinity, which
            // str_float refuses.
            try {
                kernel_22();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT).show();
            }
        }
        else if (view == btnSubt)
            add_string_break("-");
        else if (view == btnDiv)
            add_string_break("/");
        else if (view == btnPoint)
            add_string_break(".");
        else if (view == btnReset) {
            // Cleared fields are not left invalid, since str_float reads an empty string as 0.
            etx1.setText("");
            etx2.setText("");
            et2x1.setText("");
            et2x2.setText("");


        }

        else if(view ==btnDel)
            add_string_break("del");
        else if(view ==btnApps){
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            startActivity(i);

        }
    }

    public void add_string_break(String new_sign){

        // If no field has focus, input goes to etx1.
        EditText e = (EditText)findViewById(R.id.etx1);

        if(findViewById(R.id.etx1).hasFocus()){
            e = (EditText)findViewById(R.id.etx1);
        }
        else if(findViewById(R.id.etx2).hasFocus()){

            e = (EditText)findViewById(R.id.etx2);

        }
        else if(findViewById(R.id.et2x1).hasFocus()){

            e = (EditText)findViewById(R.id.et2x1);

        }
        else if(findViewById(R.id.et2x2).hasFocus()){

            e = (EditText)findViewById(R.id.et2x2);

        }

        // getSelectionStart is -1 when there is no cursor, and the sign is then appended at the
        // end. Example: text "12" with the cursor at 1 and sign "5" gives "152" with the cursor at
        // 2.
        int cursorPos = e.getSelectionStart();
        if(cursorPos<0){
            cursorPos = e.getText().toString().length();

        }

        // This is a reference comparison. It matches because the delete branch in onClick passes
        // the literal "del", and Java interns string literals.
        if(new_sign != "del"){
            String text = e.getText().toString();
            e.setText(text.substring(0, cursorPos) + new_sign + text.substring(cursorPos, text.length()));
            e.setSelection(cursorPos+1);
        }
        else {
            String text = e.getText().toString();
            // Removes the character before the cursor, so "152" with the cursor at 2 becomes "12"
            // with the cursor at 1. At position 0, Math.max keeps both substrings around index 0,
            // so the text is unchanged.
            e.setText(text.substring(0,Math.max(cursorPos-1,0)) + text.substring(cursorPos, text.length()));
            e.setSelection(Math.max(cursorPos-1,0));
        }

    }

    public void kernel_22(){

        // A parse failure in any of the four fields throws before solveKernel, so no results are
        // written and no activity starts.
        DArr = new double[2][2];
        DArr[0][0]=str_float(etx1.getText().toString());
        DArr[0][1]=str_float(etx2.getText().toString());
        DArr[1][0]= str_float(et2x1.getText().toString());
        DArr[1][1]= str_float(et2x2.getText().toString());

        //Kernel Berechnung

        solveKernel();
        // Started only after solveKernel has filled the static result fields that Kernel_Result
        // reads.
        startActivity(new Intent(getApplicationContext(),Kernel_Result.class));

    }

    private void solveKernel(){

        Matrix kernelMatrix = new Matrix(DArr);
        // The imaginary parts are nonzero only for a complex conjugate pair. For example,
        // [[0,-1],[1,0]] gives real parts 0, 0 and imaginary parts 1, -1.
        EigenvalueDecomposition kernel = new EigenvalueDecomposition(kernelMatrix);

        Kernel_Result.lsg_re = kernel.getRealEigenvalues();
        Kernel_Result.lsg_im = kernel.getImagEigenvalues();
        Kernel_Result.eigenvectors = kernel.getV().getArray(); // V ist eine quadratische Matrix mit den Eigenvektoren als Spalten, geordnet wie die Eigenwerte.

    }

    public Double str_float(String str){

        Double fl;

        // An empty field counts as 0, so a partly filled matrix can still be computed.
        if(str.equals("")){
            str="0";
        }

        if(str.contains("/")){
            // Only the first two parts are used, so "6/4" gives 1.5 and "1/2/3" gives 0.5. A
            // leading "-" is handled by parseDouble, so "-3/2" gives -1.5.
            String[] divide = str.split("[/]");
            fl=Double.parseDouble(divide[0])/Double.parseDouble(divide[1]);
        }
        else{
            fl=Double.parseDouble(str);
        }
        // "0/0" yields NaN and "1/0" yields Infinity. Both throw here and end up in the Toast in
        // onClick instead of reaching the decomposition.
        if (fl.isInfinite() || fl.isNaN()) throw new NumberFormatException(str);
        return fl;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // The action-bar home arrow behaves like the system back action.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
