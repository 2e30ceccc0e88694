/*
 * Lets the user enter a 4×4 matrix into sixteen text fields with on-screen buttons and shows its
 * rank. onClick receives every button press: character and delete buttons pass to
 * add_string_break, which edits the focused field at its cursor, while the equals button calls
 * rank_44. rank_44 reads each field through str_float, wraps the values in a Jama Matrix and
 * writes the rank to the result view. Any exception there is caught in onClick and reported with a
 * toast. onCreate calls init before hideSoftKeyboard because the latter configures the fields that
 * init assigns.
 */
package com.galdevex.matrixoperations.rank;

import Jama.Matrix;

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

public class R4x4 extends AppCompatActivity implements View.OnClickListener{

    /**
     * One field per cell: etx* is row one, et2x* to et4x* rows two to four, and the final digit is
     * the column, mirroring DArr[row][column] in rank_44.
     */
    private EditText etx1, etx2, etx3,etx4;
    private EditText et2x1, et2x2, et2x3, et2x4;
    private EditText et3x1, et3x2, et3x3,et3x4;
    private EditText et4x1, et4x2, et4x3,et4x4;
    private Button button0, button1, button2, button3,
            button4, button5, button6, button7, button8, button9;
    private Button btnPoint, btnDiv, btnSubt, btnReset, btnDel, btnEqual, btnApps;

    private TextView tvRes;
    /**
     * Both are rebuilt on each rank_44 call and used only within it.
     */
    Matrix matrix;
    double[][] DArr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_r4x4);
        init();
        hideSoftKeyboard();
        ActionBar actionBar=getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Rank of a Matrix");
    }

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
        tvRes= findViewById(R.id.tvResult);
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

        btnEqual= findViewById(R.id.btnEqual);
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

        // On API level 21 and up the fields never open the system keyboard on focus, leaving the
        // on-screen keypad as the input.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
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

        } else // lower level
        {
            // Below API level 21 the fields are only marked selectable.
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
    public void onClick(View view) {
        // Every digit, minus, slash and point button adds a single character, which lets
        // add_string_break advance the cursor by exactly one.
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
            // A cell that will not parse, a trailing slash such as "3/" and an infinite or NaN
            // value all land here; tvRes is written only after all sixteen cells parse, so the old
            // result remains.
            try {
                rank_44();
            }catch (Exception ex) {
                Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT).show();
            }
        }else if (view == btnSubt) {
            add_string_break("-");

        } else if (view == btnDiv) {
            add_string_break("/");

        } else if (view == btnPoint) {
            add_string_break(".");

        } else if (view == btnReset) {
            // All sixteen cells and the result are cleared; rows three and four are cleared from
            // the last column back, which has the same effect, and empty cells later read as 0.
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

        } else if (view == btnDel) {
            // The "del" literal is matched by reference in add_string_break, which works because
            // Java interns identical string literals.
            add_string_break("del");
        } else if (view == btnApps) {
            // Passes the web link to whichever app handles ACTION_VIEW.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
            startActivity(intent);
        }

    }

    public void add_string_break (String s) {
        // Defaults to the first cell when none of the sixteen has focus; each cell is fetched
        // again by id instead of through the cached fields.
        EditText et = findViewById(R.id.etx1);
        if(findViewById(R.id.etx1).hasFocus())
            et = findViewById(R.id.etx1);
        else if(findViewById(R.id.etx2).hasFocus())
            et = findViewById(R.id.etx2);
        else if(findViewById(R.id.etx3).hasFocus())
            et = findViewById(R.id.etx3);
        else if(findViewById(R.id.etx4).hasFocus())
            et = findViewById(R.id.etx4);

        else if(findViewById(R.id.et2x1).hasFocus())
            et = findViewById(R.id.et2x1);
        else if(findViewById(R.id.et2x2).hasFocus())
            et = findViewById(R.id.et2x2);
        else if(findViewById(R.id.et2x3).hasFocus())
            et = findViewById(R.id.et2x3);
        else if(findViewById(R.id.et2x4).hasFocus())
            et = findViewById(R.id.et2x4);

        else if(findViewById(R.id.et3x1).hasFocus())
            et = findViewById(R.id.et3x1);
        else if(findViewById(R.id.et3x2).hasFocus())
            et = findViewById(R.id.et3x2);
        else if(findViewById(R.id.et3x3).hasFocus())
            et = findViewById(R.id.et3x3);
        else if(findViewById(R.id.et3x4).hasFocus())
            et = findViewById(R.id.et3x4);

        else if(findViewById(R.id.et4x1).hasFocus())
            et = findViewById(R.id.et4x1);
        else if(findViewById(R.id.et4x2).hasFocus())
            et = findViewById(R.id.et4x2);
        else if(findViewById(R.id.et4x3).hasFocus())
            et = findViewById(R.id.et4x3);
        else if(findViewById(R.id.et4x4).hasFocus())
            et = findViewById(R.id.et4x4);

        // A missing cursor gives -1, so the insertion point becomes the end of the text; an empty
        // field with no cursor gives start 0.
        int start = et.getSelectionStart();
        if(start<0){
            start = et.getText().toString().length();
        }
        // Insert branch: "40" with the cursor at 2 and the point button gives "40." with the
        // cursor at 3.
        if(s!="del"){
            String str_old=et.getText().toString();
            String str_new=str_old.substring(0,start)+s+str_old.substring(start,str_old.length());
            et.setText(str_new);
            start = start + 1;
            et.setSelection (start);
        }
        else{
            String str_old=et.getText().toString();
            // Delete branch: start moves to the character just before the cursor.
            start=start-1;
            // "-7/2" with the cursor at 4 becomes "-7/" with the cursor at 3. With the cursor at
            // 0, start is -1 and the two pieces join back into the whole text, so a delete at the
            // front changes nothing.
            String str_new=str_old.substring(0,Math.max (start,0))+str_old.substring(start+1,str_old.length());
            et.setText(str_new);
            et.setSelection (Math.max(start,0));
        }
    }

    public void rank_44(){
        // Fills DArr row by row from the sixteen cells; an exception from any cell stops before
        // the matrix is built.
        DArr = new double[4][4];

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

        // Jama's Matrix is built from DArr.
        matrix = new Matrix (DArr);

        // rank() counts singular values above a tolerance, so a grid whose fourth row equals the
        // first row plus the second shows at most 3.
        tvRes.setText(String.valueOf(matrix.rank()));

    }
    public Double str_float(String str) {
        // An empty cell is treated as 0 so a partly filled grid can still be ranked.
        if (str.equals("")) {
            str = "0";
        }
        // Lets a comma act as the decimal separator: "2,25" is parsed as 2.25.
        str = str.replaceAll(",", ".");
        Double frac;
        // Without a slash the text must be a plain number; "-" alone or "1.2.3" throws
        // NumberFormatException.
        if (!str.contains("/")){
            frac= Double.parseDouble(str);
        } else{
            // Only the first two parts are used, so "1/2/4" gives 0.5. "3/" leaves one part and
            // throws ArrayIndexOutOfBoundsException. "/4" throws NumberFormatException. "3/0"
            // gives Infinity, which throws NumberFormatException below.
            String arr[] = str.split("[/]");
            frac=  Double.parseDouble(arr[0])/Double.parseDouble(arr[1]);
        }
        // NaN from "0/0" and infinite quotients are turned into a NumberFormatException so they
        // never reach the matrix.
        if (frac.isInfinite() || frac.isNaN()) throw new NumberFormatException(str);
        return frac;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in onCreate behaves like the back button; other items go to the
        // default handling.
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
