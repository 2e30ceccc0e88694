/*
 * Computes the rank of a matrix of any size, typed into one multi-line field with on-screen
 * buttons. The field's text holds the whole matrix, with new lines between rows and commas between
 * entries, and the buttons edit it through add_string_break. On equals, rank_nn splits the text
 * into a double array, parses each entry with str_double, and shows the rank that Jama computes.
 * Any exception along this path becomes a toast in onClick.
 */
package com.galdevex.matrixoperations.rank;

import Jama.Matrix;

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

public class Rnxn extends AppCompatActivity implements View.OnClickListener{

    /**
     * The only input field; it holds the entire matrix as text.
     */
    private EditText etx1;

    private TextView tvRes;
    private Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9;
    private Button btnPoint, btnReset, btnDel, btnEqual, btnDiv, btnSubt, btnComma, btnNewline;
    Matrix matrix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rnxn);
        // init must run first, because hideSoftKeyboard uses etx1.
        init();
        hideSoftKeyboard();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setTitle("Rank of a matrix");
    }


    private void init(){
        etx1 = findViewById(R.id.etx1);
        tvRes = findViewById(R.id.tvResult);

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
    /**
     * From Lollipop on, this keeps the system keyboard closed. The comma and newline buttons then
     * provide the separators that rank_nn splits on.
     */
    private void hideSoftKeyboard(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            etx1.setShowSoftInputOnFocus(false);
        }
        else
        {
            etx1.setTextIsSelectable(true);
        }
    }
    @Override
    public void onClick(View view) {
        if (view == button0){
            add_string_break("0");
        }
        if (view == button1){
            add_string_break("1");
        }
        if (view == button2){
            add_string_break("2");
        }
        if (view == button3){
            add_string_break("3");
        }
        if (view == button4){
            add_string_break("4");
        }
        if (view == button5){
            add_string_break("5");
        }
        if (view == button6){
            add_string_break("6");
        }
        if (view == button7){
            add_string_break("7");
        }
        if (view == button8){
            add_string_break("8");
        }
        if (view == button9){
            add_string_break("9");
        }
        // Errors from rank_nn end in this toast, including entries that fail to parse and rows
        // longer than the first.
        if (view == btnEqual){
            try {
                rank_nn();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT).show();
            }
        }
        if (view == btnSubt){
            add_string_break("-");
        }
        if (view == btnDiv){
            add_string_break("/");
        }
        if (view == btnPoint){
            add_string_break(".");
        }
        if (view == btnReset){
            etx1.setText("");
            tvRes.setText("");
        }
        if (view == btnDel){
            add_string_break("del");
        }
        if (view == btnComma){
            add_string_break(",");
        }
        // The newline is one character, so the +1 cursor step in add_string_break puts the cursor
        // right after it.
        if (view == btnNewline){
            add_string_break("\n");
        }
    }

    // Inserts s at the cursor, or deletes the character before the cursor when s is "del".
    public void add_string_break(String s){
        // With only one field, etx1 is used whether or not it has focus, so the focus check never
        // changes the choice.
        EditText focusedField = findViewById(R.id.etx1);
        if (findViewById(R.id.etx1).hasFocus()){
            focusedField = findViewById(R.id.etx1);
        }


        // A value of -1 means no cursor. Input is then placed at the end of the text.
        int startSelection = focusedField.getSelectionStart();

        if (startSelection < 0){
            startSelection = focusedField.getText().toString().length();
        }

        if (s == "del"){

            String str = focusedField.getText().toString();
            // For example, "1,2" with the cursor at 3 becomes "1,", with the cursor at 2. At
            // position 0 nothing is removed.
            focusedField.setText(str.substring(0, Math.max(startSelection - 1, 0))
                    + str.substring(startSelection, str.length()));


            focusedField.setSelection(Math.max(startSelection - 1, 0));
        }
        else {
            String str = focusedField.getText().toString();
            focusedField.setText(str.substring(0, startSelection) +  s
                    + str.substring(startSelection, str.length()));

            focusedField.setSelection(startSelection + 1);
        }
    }

    // Rows are separated by new lines, entries within a row by commas.
    public void rank_nn(){


        // String.split drops trailing empty strings, so a final newline adds no row. For example,
        // "1,2\n3,4\n" gives two rows of two.
        String[] elementsLevel1Split = etx1.getText().toString().split("\n");
        String[] elementsLevel2Split = elementsLevel1Split[0].split(",");

        // The column count comes from the first row only. A shorter later row keeps 0 in its
        // unfilled entries. A longer one throws ArrayIndexOutOfBoundsException, which onClick
        // reports with the toast.
        double [][] doubleForMatrix = new double[elementsLevel1Split.length][elementsLevel2Split.length];

        for (int i =  0 ; i < elementsLevel1Split.length; i++){

            elementsLevel2Split = elementsLevel1Split[i].split(",");
            for (int j = 0; j < elementsLevel2Split.length; j++){



                // Empty entries, from ",," or a blank line, parse as 0. An empty field becomes a
                // 1x1 zero matrix, whose rank is 0.
                doubleForMatrix[i][j] = str_double(elementsLevel2Split[j]).doubleValue();

            }
        }


        matrix = new Matrix(doubleForMatrix);


        // For example, "1,2\n2,4" gives rank 1, because the second row is twice the first.
        tvRes.setText(String.valueOf(matrix.rank()));

    }

    /**
     * Same rules as a cell in R5x5. An empty string gives 0, "3/4" gives 0.75, and "1/0" throws
     * NumberFormatException.
     */
    public Double str_double(String str){
        if (str.equals("")){
            str = "0";
        }
        // Entries coming from rank_nn were already split on commas, so this replacement finds none
        // in them.
        str = str.replaceAll(",", ".");
        Double dou;
        if (str.contains("/")){
            String[] part = str.split("[/]");
            dou = Double.parseDouble(part[0]) / Double.parseDouble(part[1]);
        }
        else
        {
            dou = Double.parseDouble(str);
        }
        // Infinite or NaN results, as from "1/0" or "0/0", throw here, and onClick shows the
        // toast.
        if (dou.isInfinite() || dou.isNaN()) throw new NumberFormatException(str);
        return dou;
    }

    /**
     * Makes the action-bar up arrow, enabled in onCreate, act as back.
     */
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
