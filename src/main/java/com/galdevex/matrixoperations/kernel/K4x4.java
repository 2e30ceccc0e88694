/*
 * A four-by-four matrix entry screen with its own keypad. Digit, point, minus and slash keys
 * insert at the cursor of the focused field among sixteen, and Del removes the character before
 * it. Reset empties every field and the result text view. Equals parses the fields into DArr and
 * hands the array to a JAMA eigenvalue decomposition, whose real eigenvalue parts, imaginary parts
 * and eigenvector matrix go into static fields of Kernel_Result. Kernel_Result is started only
 * after that, and any exception along the way ends in a toast instead.
 */
package com.galdevex.matrixoperations.kernel;

import Jama.EigenvalueDecomposition;
import Jama.Matrix;

import android.annotation.TargetApi;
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

public class K4x4 extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Row-major values, recreated on every equals press by kernel_44 and read by solveKernel.
	 * Filling it always happens first, within the same kernel_44 call.
	 */
	double DArr[][];
	private Button btnPoint, btnApps, btnEqual, btnDiv, btnSubt, btnReset, btnDel, button0, button1, button2,
			button3, button4, button5, button6, button7, button8, button9;
	/**
	 * Row then column: etx1 to etx4 are the first row, then et2x, et3x and et4x for rows two to
	 * four. Each maps to DArr[row][column] in kernel_44.
	 */
	private EditText etx1, etx2, etx3, etx4, et2x1, et2x2, et2x3, et2x4, et3x1, et3x2, et3x3, et3x4, et4x1, et4x2, et4x3, et4x4;
	private TextView tvRes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be inflated before init looks up views, and init must finish before
		// hideSoftKeyboard touches the fields it assigns.
		setContentView(R.layout.activity_k4x4);
		init();
		hideSoftKeyboard();
		// This is dereferenced unchecked, so the theme must provide a support action bar. The up
		// arrow it shows is answered in onOptionsItemSelected.
		ActionBar ab = getSupportActionBar();
		ab.setHomeButtonEnabled(true);
		ab.setDisplayHomeAsUpEnabled(true);
		setTitle("Kernel of a Matrix");

	}

	private void init() {
		etx1 = this.findViewById(R.id.etx1);
		etx2 = this.findViewById(R.id.etx2);
		etx3 = this.findViewById(R.id.etx3);
		etx4 = this.findViewById(R.id.etx4);
		et2x1 = this.findViewById(R.id.et2x1);
		et2x2 = this.findViewById(R.id.et2x2);
		et2x3 = this.findViewById(R.id.et2x3);
		et2x4 = this.findViewById(R.id.et2x4);
		et3x1 = this.findViewById(R.id.et3x1);
		et3x2 = this.findViewById(R.id.et3x2);
		et3x3 = this.findViewById(R.id.et3x3);
		et3x4 = this.findViewById(R.id.et3x4);
		et4x1 = this.findViewById(R.id.et4x1);
		et4x2 = this.findViewById(R.id.et4x2);
		et4x3 = this.findViewById(R.id.et4x3);
		et4x4 = this.findViewById(R.id.et4x4);
		tvRes = this.findViewById(R.id.tvResult);


		button0 = this.findViewById(R.id.btnZero);
		button1 = this.findViewById(R.id.btnOne);
		button2 = this.findViewById(R.id.btnTwo);
		button3 = this.findViewById(R.id.btnThree);
		button4 = this.findViewById(R.id.btnFour);
		button5 = this.findViewById(R.id.btnFive);
		button6 = this.findViewById(R.id.btnSix);
		button7 = this.findViewById(R.id.btnSeven);
		button8 = this.findViewById(R.id.btnEight);
		button9 = this.findViewById(R.id.btnNine);
		btnPoint = (Button) this.findViewById(R.id.btnPoint);
		btnReset = (Button) this.findViewById(R.id.btnReset);
		btnDel = (Button) this.findViewById(R.id.btnDel);
		btnEqual = (Button) this.findViewById(R.id.btnEqual);
		btnDiv = (Button) this.findViewById(R.id.btndivide);
		btnSubt = (Button) this.findViewById(R.id.btnsubt);
		btnApps = (Button) this.findViewById(R.id.btnMoreApps);

		//Add clickListner

		btnApps.setOnClickListener(this);
		// All sixteen keypad and action buttons report to this activity, and onClick compares the
		// clicked view against each field in turn.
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

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void hideSoftKeyboard() {
		// On API 21 and later the fields keep focus and cursor while the system keyboard stays
		// closed. Below that, the only change is that text becomes selectable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
		} else {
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
		if (v == button0) {
			add_string_break("0");
		}
		else if (v == button1) {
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
			// A parse failure in any field throws before solveKernel and before Kernel_Result is
			// started, so the user just sees the toast. Catching Exception also covers array index
			// errors from a trailing slash.
			try {
				kernel_44();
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
			// The fields are cleared in a different order from init, which has no effect.
			// Previously computed static results in Kernel_Result are not touched.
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
			// The result text view is cleared along with the sixteen inputs.
			tvRes.setText("");

		} else if (v == btnDel) {
			// The literal "del" is matched by reference in add_string_break. This works because
			// string constants are interned, so the argument has to be that literal and not text
			// assembled at run time.
			add_string_break("del");
		} else if (v == btnApps) {
			//To view developers apps by Intent
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
			startActivity(i);
		}

	}

	// add_string_break input data on Screen
	public void add_string_break(String elem) {

		// If none of the sixteen fields has focus, input goes to etx1. Each branch fetches its
		// view by id again rather than reading the fields set in init.
		EditText et = this.findViewById(R.id.etx1);
		if (this.findViewById(R.id.etx1).hasFocus()) {
			et = this.findViewById(R.id.etx1);
		} else if (this.findViewById(R.id.etx2).hasFocus()) {
			et = this.findViewById(R.id.etx2);
		} else if (this.findViewById(R.id.etx3).hasFocus()) {
			et = this.findViewById(R.id.etx3);
		} else if (this.findViewById(R.id.etx4).hasFocus()) {
			et = this.findViewById(R.id.etx4);
		} else if (this.findViewById(R.id.et2x1).hasFocus()) {
			et = this.findViewById(R.id.et2x1);
		} else if (this.findViewById(R.id.et2x2).hasFocus()) {
			et = this.findViewById(R.id.et2x2);
		} else if (this.findViewById(R.id.et2x3).hasFocus()) {
			et = this.findViewById(R.id.et2x3);
		} else if (this.findViewById(R.id.et2x4).hasFocus()) {
			et = this.findViewById(R.id.et2x4);
		} else if (this.findViewById(R.id.et3x1).hasFocus()) {
			et = this.findViewById(R.id.et3x1);
		} else if (this.findViewById(R.id.et3x2).hasFocus()) {
			et = this.findViewById(R.id.et3x2);
		} else if (this.findViewById(R.id.et3x3).hasFocus()) {
			et = this.findViewById(R.id.et3x3);
		} else if (this.findViewById(R.id.et3x4).hasFocus()) {
			et = this.findViewById(R.id.et3x4);
		} else if (this.findViewById(R.id.et4x1).hasFocus()) {
			et = this.findViewById(R.id.et4x1);
		} else if (this.findViewById(R.id.et4x2).hasFocus()) {
			et = this.findViewById(R.id.et4x2);
		} else if (this.findViewById(R.id.et4x3).hasFocus()) {
			et = this.findViewById(R.id.et4x3);
		} else if (this.findViewById(R.id.et4x4).hasFocus()) {
			et = this.findViewById(R.id.et4x4);
		}

		// A negative selection start means there is no cursor, so the end of the text is used
		// instead.
		int position = et.getSelectionStart();
		if (position < 0) {
			position = et.getText().toString().length();
		}

		if (elem != "del") {
			String str = et.getText().toString();
			// For example, "3/4" with the cursor at 2 and elem "0" becomes "3/04", and the cursor
			// moves to 3. A selected range is not replaced; the key goes in at the selection
			// start.
			et.setText(str.substring(0, position) + elem
					+ str.substring(position, str.length()));
			position++;
			et.setSelection(position);

		} else {
			String str = et.getText().toString();
			// The character left of the cursor is removed: "-25" with the cursor at 3 becomes "-2"
			// and the cursor moves to 2. With the cursor at 0, position is -1, the rebuilt text
			// equals the original, and the cursor stays at 0.
			position--;
			et.setText(str.substring(0, Math.max(position, 0))
					+ str.substring(position + 1, str.length()));
			et.setSelection(Math.max(position, 0));

		}
	}
//Function for solving Kernel
public void kernel_44() {
	// Every entry is narrowed through floatValue first, so 0.1 ends up as 0.10000000149011612 in
	// DArr. The fields are read row by row, and the first one that throws leaves the later cells
	// at 0.
	DArr = new double[4][4];
	DArr[0][0] = str_float(etx1.getText().toString()).floatValue();
	DArr[0][1] = str_float(etx2.getText().toString()).floatValue();
	DArr[0][2] = str_float(etx3.getText().toString()).floatValue();
	DArr[0][3] = str_float(etx4.getText().toString()).floatValue();

	DArr[1][0] = str_float(et2x1.getText().toString()).floatValue();
	DArr[1][1] = str_float(et2x2.getText().toString()).floatValue();
	DArr[1][2] = str_float(et2x3.getText().toString()).floatValue();
	DArr[1][3] = str_float(et2x4.getText().toString()).floatValue();

	DArr[2][0] = str_float(et3x1.getText().toString()).floatValue();
	DArr[2][1] = str_float(et3x2.getText().toString()).floatValue();
	DArr[2][2] = str_float(et3x3.getText().toString()).floatValue();
	DArr[2][3] = str_float(et3x4.getText().toString()).floatValue();

	DArr[3][0] = str_float(et4x1.getText().toString()).floatValue();
	DArr[3][1] = str_float(et4x2.getText().toString()).floatValue();
	DArr[3][2] = str_float(et4x3.getText().toString()).floatValue();
	DArr[3][3] = str_float(et4x4.getText().toString()).floatValue();

	solveKernel();

	// solveKernel has already filled Kernel_Result's static fields from this press before the
	// Intent is built.
	Intent intent = new Intent(getApplicationContext(),
			Kernel_Result.class);
	startActivity(intent);
}


	private void solveKernel() {
		// A symmetric matrix yields only real eigenvalues, so all imaginary parts are zero. A
		// nonsymmetric one can produce complex conjugate pairs.
		Matrix A = new Matrix(DArr);
		// Eigenvalues
		EigenvalueDecomposition ED = new EigenvalueDecomposition(A);

		// Entries share indices: lsg_re[i] and lsg_im[i] are one eigenvalue. When that eigenvalue
		// is real, column i of the stored V array is its eigenvector.
		Kernel_Result.lsg_re = ED.getRealEigenvalues();
		Kernel_Result.lsg_im = ED.getImagEigenvalues();
		Kernel_Result.eigenvectors = ED.getV().getArray();

	}

	// Text to Number
	public Double str_float(String str) {
		// Empty text reads as 0 and "a/b" reads as a divided by b: "3/4" gives 0.75, "1/0" throws
		// like "0/0", and in "1/2/3" only the first two parts count. "5/" throws an index error,
		// because split drops the trailing empty part, and "/4" throws a number format error.
		Double value;

		if (str.equals("")) {
			str = "0";
		}

		if (!str.contains("/")) {
			value = Double.parseDouble(str);

		} else {
			String[] s = str.split("[/]");

			value = Double.parseDouble(s[0]) / Double.parseDouble(s[1]);

		}
		// This also rejects a digit string so long that parseDouble returns Infinity, so no
		// infinite or NaN value ever reaches DArr.
		if (value.isInfinite() || value.isNaN()) throw new NumberFormatException(str);
		return value;

	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home id comes from the up arrow enabled in onCreate and leads to onBackPressed. Any
		// other menu item is passed on to the superclass.
		switch (item.getItemId()) {

			case android.R.id.home:
				onBackPressed();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

}
