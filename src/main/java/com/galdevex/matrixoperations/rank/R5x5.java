/*
 * Lets the user fill a 5x5 grid of text fields with on-screen buttons instead of the system
 * keyboard, then shows the rank of the matrix. init binds the 25 cells, the result view and the
 * buttons, and makes this activity the single click listener for all of them. onClick sends typing
 * buttons to add_string_break, which edits whichever cell has focus, and sends the equals button
 * to rank_55. rank_55 parses every cell through str_float into DArr, wraps it in a Jama Matrix and
 * writes its rank to tvRes. Parse failures surface as exceptions, which onClick turns into a short
 * toast.
 */
package com.galdevex.matrixoperations.rank;

import Jama.Matrix;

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

public class R5x5 extends AppCompatActivity implements View.OnClickListener{

    /**
     * Grid cells: etxN is row 1, column N, and etNxM is row N, column M. They map to
     * DArr[N-1][M-1] in rank_55, so et2x3 fills DArr[1][2].
     */
    private EditText etx1, etx2, etx3, etx4, etx5;
    private EditText et2x1, et2x2, et2x3, et2x4, et2x5;
    private EditText et3x1, et3x2, et3x3, et3x4, et3x5;
    private EditText et4x1, et4x2, et4x3, et4x4, et4x5;
    private EditText et5x1, et5x2, et5x3, et5x4, et5x5;

    private TextView tvRes;
    private Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9;
    private Button btnPoint, btnReset, btnDel, btnEqual, btnDiv, btnSubt, btnApps;
    /**
     * DArr and matrix are rebuilt on every equals press by rank_55 and are only read there.
     */
    double[][] DArr;
    Matrix matrix;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_r5x5);
        // init must run before hideSoftKeyboard, which uses the fields that init assigns.
        init();

        hideSoftKeyboard();

        // The up arrow enabled here is handled in onOptionsItemSelected.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setTitle("Rank of a Matrix");
    }

    /**
     * Every button found here shares this activity as its listener, so a new button needs a lookup
     * here and a matching branch in onClick.
     */
    private void init(){
        etx1 = findViewById(R.id.etx1);
        etx2 = findViewById(R.id.etx2);
        etx3 = findViewById(R.id.etx3);
        etx4 = findViewById(R.id.etx4);
        etx5 = findViewById(R.id.etx5);

        et2x1 = findViewById(R.id.et2x1);
        et2x2 = findViewById(R.id.et2x2);
        et2x3 = findViewById(R.id.et2x3);
        et2x4 = findViewById(R.id.et2x4);
        et2x5 = findViewById(R.id.et2x5);

        et3x1 = findViewById(R.id.et3x1);
        et3x2 = findViewById(R.id.et3x2);
        et3x3 = findViewById(R.id.et3x3);
        et3x4 = findViewById(R.id.et3x4);
        et3x5 = findViewById(R.id.et3x5);

        et4x1 = findViewById(R.id.et4x1);
        et4x2 = findViewById(R.id.et4x2);
        et4x3 = findViewById(R.id.et4x3);
        et4x4 = findViewById(R.id.et4x4);
        et4x5 = findViewById(R.id.et4x5);

        et5x1 = findViewById(R.id.et5x1);
        et5x2 = findViewById(R.id.et5x2);
        et5x3 = findViewById(R.id.et5x3);
        et5x4 = findViewById(R.id.et5x4);
        et5x5 = findViewById(R.id.et5x5);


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
    /**
     * setShowSoftInputOnFocus exists only from Lollipop on, where it stops the system keyboard
     * from opening when a cell gets focus. That leaves the on-screen buttons as the input. Earlier
     * versions take the setTextIsSelectable branch instead.
     */
    private void hideSoftKeyboard(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            etx1.setShowSoftInputOnFocus(false);
            etx2.setShowSoftInputOnFocus(false);
            etx3.setShowSoftInputOnFocus(false);
            etx4.setShowSoftInputOnFocus(false);
            etx5.setShowSoftInputOnFocus(false);

            et2x1.setShowSoftInputOnFocus(false);
            et2x2.setShowSoftInputOnFocus(false);
            et2x3.setShowSoftInputOnFocus(false);
            et2x4.setShowSoftInputOnFocus(false);
            et2x5.setShowSoftInputOnFocus(false);

            et3x1.setShowSoftInputOnFocus(false);
            et3x2.setShowSoftInputOnFocus(false);
            et3x3.setShowSoftInputOnFocus(false);
            et3x4.setShowSoftInputOnFocus(false);
            et3x5.setShowSoftInputOnFocus(false);

            et4x1.setShowSoftInputOnFocus(false);
            et4x2.setShowSoftInputOnFocus(false);
            et4x3.setShowSoftInputOnFocus(false);
            et4x4.setShowSoftInputOnFocus(false);
            et4x5.setShowSoftInputOnFocus(false);

            et5x1.setShowSoftInputOnFocus(false);
            et5x2.setShowSoftInputOnFocus(false);
            et5x3.setShowSoftInputOnFocus(false);
            et5x4.setShowSoftInputOnFocus(false);
            et5x5.setShowSoftInputOnFocus(false);
        }
        else
        {
            etx1.setTextIsSelectable(true);
            etx2.setTextIsSelectable(true);
            etx3.setTextIsSelectable(true);
            etx4.setTextIsSelectable(true);
            etx5.setTextIsSelectable(true);

            et2x1.setTextIsSelectable(true);
            et2x2.setTextIsSelectable(true);
            et2x3.setTextIsSelectable(true);
            et2x4.setTextIsSelectable(true);
            et2x5.setTextIsSelectable(true);

            et3x1.setTextIsSelectable(true);
            et3x2.setTextIsSelectable(true);
            et3x3.setTextIsSelectable(true);
            et3x4.setTextIsSelectable(true);
            et3x5.setTextIsSelectable(true);

            et4x1.setTextIsSelectable(true);
            et4x2.setTextIsSelectable(true);
            et4x3.setTextIsSelectable(true);
            et4x4.setTextIsSelectable(true);
            et4x5.setTextIsSelectable(true);

            et5x1.setTextIsSelectable(true);
            et5x2.setTextIsSelectable(true);
            et5x3.setTextIsSelectable(true);
            et5x4.setTextIsSelectable(true);
            et5x5.setTextIsSelectable(true);
        }
    }

    @Override
    public void onClick(View view) {
        // These are separate ifs, not else-ifs, but a view can equal at most one button, so only
        // one branch acts per click.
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
        // Any exception from rank_55 ends in the toast. Examples are a NumberFormatException from
        // str_float for a cell holding "-" or "1/0". The previous result stays shown, because
        // tvRes is set only after every cell has parsed.
        if (view == btnEqual){
            try {
                rank_55();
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
        // Clears all 25 cells and the result. The order of the calls makes no difference.
        if (view == btnReset){
            etx1.setText("");
            etx2.setText("");
            etx3.setText("");
            etx4.setText("");
            etx5.setText("");

            et2x1.setText("");
            et2x2.setText("");
            et2x3.setText("");
            et2x4.setText("");
            et2x5.setText("");

            et3x5.setText("");
            et3x4.setText("");
            et3x3.setText("");
            et3x2.setText("");
            et3x1.setText("");

            et4x4.setText("");
            et4x3.setText("");
            et4x2.setText("");
            et4x1.setText("");
            et4x5.setText("");

            et5x1.setText("");
            et5x2.setText("");
            et5x3.setText("");
            et5x4.setText("");
            et5x5.setText("");

            tvRes.setText("");
        }
        if (view == btnDel){
            add_string_break("del");
        }
        if (view == btnApps){
            // Opens a store listing through ACTION_VIEW, letting the system choose an app that
            // handles the link.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
            startActivity(browserIntent);
        }
    }

    // Inserts s at the cursor of the focused field, or deletes the character before the cursor when s is "del".
    public void add_string_break(String s){
        // etx1 is the fallback when no cell has focus, so typing then lands in the top-left cell.
        // The chain checks cells in row order and stops at the first focused one.
        EditText focusedField = findViewById(R.id.etx1);
        if (findViewById(R.id.etx1).hasFocus()){
            focusedField = findViewById(R.id.etx1);
        }
        else if (findViewById(R.id.etx2).hasFocus()){
            focusedField = findViewById(R.id.etx2);
        }
        else if (findViewById(R.id.etx3).hasFocus()){
            focusedField = findViewById(R.id.etx3);
        }
        else if (findViewById(R.id.etx4).hasFocus()){
            focusedField = findViewById(R.id.etx4);
        }
        else if (findViewById(R.id.etx5).hasFocus()){
            focusedField = findViewById(R.id.etx5);
        }
        else if (findViewById(R.id.et2x1).hasFocus()){
            focusedField = findViewById(R.id.et2x1);
        }
        else if (findViewById(R.id.et2x2).hasFocus()){
            focusedField = findViewById(R.id.et2x2);
        }
        else if (findViewById(R.id.et2x3).hasFocus()){
            focusedField = findViewById(R.id.et2x3);
        }
        else if (findViewById(R.id.et2x4).hasFocus()){
            focusedField = findViewById(R.id.et2x4);
        }
        else if (findViewById(R.id.et2x5).hasFocus()){
            focusedField = findViewById(R.id.et2x5);
        }
        else if (findViewById(R.id.et3x1).hasFocus()){
            focusedField = findViewById(R.id.et3x1);
        }
        else if (findViewById(R.id.et3x2).hasFocus()){
            focusedField = findViewById(R.id.et3x2);
        }
        else if (findViewById(R.id.et3x3).hasFocus()){
            focusedField = findViewById(R.id.et3x3);
        }
        else if (findViewById(R.id.et3x4).hasFocus()){
            focusedField = findViewById(R.id.et3x4);
        }
        else if (findViewById(R.id.et3x5).hasFocus()){
            focusedField = findViewById(R.id.et3x5);
        }
        else if (findViewById(R.id.et4x1).hasFocus()){
            focusedField = findViewById(R.id.et4x1);
        }
        else if (findViewById(R.id.et4x2).hasFocus()){
            focusedField = findViewById(R.id.et4x2);
        }
        else if (findViewById(R.id.et4x3).hasFocus()){
            focusedField = findViewById(R.id.et4x3);
        }
        else if (findViewById(R.id.et4x4).hasFocus()){
            focusedField = findViewById(R.id.et4x4);
        }
        else if (findViewById(R.id.et4x5).hasFocus()){
            focusedField = findViewById(R.id.et4x5);
        }
        else if (findViewById(R.id.et5x1).hasFocus()){
            focusedField = findViewById(R.id.et5x1);
        }
        else if (findViewById(R.id.et5x2).hasFocus()){
            focusedField = findViewById(R.id.et5x2);
        }
        else if (findViewById(R.id.et5x3).hasFocus()){
            focusedField = findViewById(R.id.et5x3);
        }
        else if (findViewById(R.id.et5x4).hasFocus()){
            focusedField = findViewById(R.id.et5x4);
        }
        else if (findViewById(R.id.et5x5).hasFocus()){
            focusedField = findViewById(R.id.et5x5);
        }


        // A value of -1 means the field has no cursor. The position is then set to the end of the
        // text, so the input is appended.
        int startSelection = focusedField.getSelectionStart();

        if (startSelection < 0){
            startSelection = focusedField.getText().toString().length();
        }

        // Only btnDel passes "del". Every other caller passes a single character, so "del" is
        // never inserted as text.
        if (s == "del"){

            String str = focusedField.getText().toString();
            // Removes the character just before the cursor. For example, "123" with the cursor at
            // 2 becomes "13", with the cursor moved to 1. At position 0 the two substrings rejoin
            // into the whole text, so nothing is deleted.
            focusedField.setText(str.substring(0, Math.max(startSelection - 1, 0))
                    + str.substring(startSelection, str.length()));


            focusedField.setSelection(Math.max(startSelection - 1, 0));
        }
        else {
            String str = focusedField.getText().toString();
            // For example, "12" with the cursor at 1 and s "5" gives "152", and the cursor moves
            // to 2. The +1 step relies on s being one character, which holds for every caller
            // here.
            focusedField.setText(str.substring(0, startSelection) +  s
                    + str.substring(startSelection, str.length()));

            focusedField.setSelection(startSelection + 1);
        }
    }

    /**
     * Reads the cells row by row into DArr. An empty cell counts as 0, and any invalid cell throws
     * before tvRes changes.
     */
    public void rank_55(){
        DArr = new double[5][5];

        DArr[0][0] = str_float(etx1.getText().toString()).doubleValue();
        DArr[0][1] = str_float(etx2.getText().toString()).doubleValue();
        DArr[0][2] = str_float(etx3.getText().toString()).doubleValue();
        DArr[0][3] = str_float(etx4.getText().toString()).doubleValue();
        DArr[0][4] = str_float(etx5.getText().toString()).doubleValue();

        DArr[1][0] = str_float(et2x1.getText().toString()).doubleValue();
        DArr[1][1] = str_float(et2x2.getText().toString()).doubleValue();
        DArr[1][2] = str_float(et2x3.getText().toString()).doubleValue();
        DArr[1][3] = str_float(et2x4.getText().toString()).doubleValue();
        DArr[1][4] = str_float(et2x5.getText().toString()).doubleValue();

        DArr[2][0] = str_float(et3x1.getText().toString()).doubleValue();
        DArr[2][1] = str_float(et3x2.getText().toString()).doubleValue();
        DArr[2][2] = str_float(et3x3.getText().toString()).doubleValue();
        DArr[2][3] = str_float(et3x4.getText().toString()).doubleValue();
        DArr[2][4] = str_float(et3x5.getText().toString()).doubleValue();

        DArr[3][0] = str_float(et4x1.getText().toString()).doubleValue();
        DArr[3][1] = str_float(et4x2.getText().toString()).doubleValue();
        DArr[3][2] = str_float(et4x3.getText().toString()).doubleValue();
        DArr[3][3] = str_float(et4x4.getText().toString()).doubleValue();
        DArr[3][4] = str_float(et4x5.getText().toString()).doubleValue();

        DArr[4][0] = str_float(et5x1.getText().toString()).doubleValue();
        DArr[4][1] = str_float(et5x2.getText().toString()).doubleValue();
        DArr[4][2] = str_float(et5x3.getText().toString()).doubleValue();
        DArr[4][3] = str_float(et5x4.getText().toString()).doubleValue();
        DArr[4][4] = str_float(et5x5.getText().toString()).doubleValue();

        // Jama works out the rank numerically by counting singular values above a small tolerance.
        // The shown value is an integer from 0 to 5, and an all-zero grid gives 0.
        matrix = new Matrix(DArr);

        tvRes.setText(String.valueOf(matrix.rank()));

    }
    /**
     * Turns one cell's text into a number. Empty text gives 0, a comma is read as a decimal point
     * so "1,5" gives 1.5, and "a/b" is divided, so "3/4" gives 0.75.
     */
    public Double str_float(String str){
        if (str.equals("")){
            str = "0";
        }
        str = str.replaceAll(",", ".");
        Double dou;
        if (str.contains("/")){
            // Only the first two parts are used, so "1/2/3" gives 0.5. Division by zero gives
            // Infinity for "1/0" and NaN for "0/0", and both throw NumberFormatException below.
            // "/4" throws NumberFormatException because the numerator is empty.
            String[] part = str.split("[/]");
            dou = Double.parseDouble(part[0]) / Double.parseDouble(part[1]);
        }
        else
        {
            dou = Double.parseDouble(str);
        }
        // Rejects results that are not finite, so the array handed to Jama holds only finite
        // values.
        if (dou.isInfinite() || dou.isNaN()) throw new NumberFormatException(str);
        return dou;
    }
    /**
     * Makes the action-bar up arrow, enabled in onCreate, behave like the back button.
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
