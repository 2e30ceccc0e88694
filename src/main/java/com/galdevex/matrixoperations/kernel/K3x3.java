/*
 * A three-by-three matrix entry screen with its own keypad. Digit, point, minus and slash buttons
 * insert text at the cursor of whichever of the nine fields has focus. Del removes the character
 * before the cursor, and Reset empties every field. The equals button parses all fields into the
 * shared array DArr, runs a JAMA eigenvalue decomposition on it, and writes the real parts,
 * imaginary parts and eigenvector matrix into static fields of Kernel_Result before starting that
 * activity. Any exception along that path shows a short toast instead.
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
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.galdevex.matrixoperations.R;

public class K3x3 extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Row-major matrix values. kernel_33 creates this array anew on each equals press and fills
	 * it, then solveKernel builds its Matrix from it, so it has to be filled first.
	 */
	double DArr[][];
	private Button btnPoint, btnApps, btnEqual, btnDiv, btnSubt, btnReset, btnDel, button0, button1, button2,
			button3, button4, button5, button6, button7, button8, button9;
	
	/**
	 * The names run row then column: etx1 to etx3 are row one, et2x1 to et2x3 row two, and et3x1
	 * to et3x3 row three. This matches DArr[row][column] in kernel_33.
	 */
	private EditText etx1, etx2, etx3,
			et2x1, et2x2, et2x3,
			et3x1, et3x2, et3x3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setContentView has to come before init, because findViewById only finds views in the
		// inflated layout. init has to come before hideSoftKeyboard, which dereferences the fields
		// that init sets.
		setContentView(R.layout.activity_k3x3);
		init();
		hideSoftKeyboard();
		// ab is used without a null check, so the activity's theme has to supply a support action
		// bar. The up arrow enabled here is handled in onOptionsItemSelected.
		ActionBar ab = getSupportActionBar();
		ab.setHomeButtonEnabled(true);
		ab.setDisplayHomeAsUpEnabled(true);
		setTitle("Kernel of a matrix");

	}

	private void init() {
		etx1 = this.findViewById(R.id.etx1);
		etx2 = this.findViewById(R.id.etx2);
		etx3 = this.findViewById(R.id.etx3);
		et2x1 = this.findViewById(R.id.et2x1);
		et2x2 = this.findViewById(R.id.et2x2);
		et2x3 = this.findViewById(R.id.et2x3);
		et3x1 = this.findViewById(R.id.et3x1);
		et3x2 = this.findViewById(R.id.et3x2);
		et3x3 = this.findViewById(R.id.et3x3);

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
		// Every button shares this activity as its listener, and onClick tells them apart by
		// reference.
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
		// From API 21 the fields still take focus and show a cursor, but the system keyboard does
		// not open on focus. Older versions instead only make the text selectable.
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
		} else {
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
	public void onClick(View view) {
		if (view == button0) {
			add_string_break("0");
		}
		else if (view == button1) {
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
			// kernel_33 throws on the first bad field, before solveKernel or startActivity run, so
			// invalid input only shows the toast. The catch takes any Exception, including the
			// index error from an entry like "5/".
			try {
				kernel_33();
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT).show();
			}

		} else if (view == btnSubt) {
			add_string_break("-");
		} else if (view == btnDiv) {
			add_string_break("/");
		} else if (view == btnPoint) {
			add_string_break(".");
		} else if (view == btnReset) {
			// Only the text is cleared here. DArr and the static results written by an earlier
			// calculation stay as they were.
			etx1.setText("");
			etx2.setText("");
			etx3.setText("");
			et2x1.setText("");
			et2x2.setText("");
			et2x3.setText("");
			et3x1.setText("");
			et3x2.setText("");
			et3x3.setText("");

		} else if (view == btnDel) {
			// add_string_break spots this token with a reference comparison. That matches because
			// Java interns string literals, so callers must pass the literal itself rather than a
			// built string.
			add_string_break("del");
		} else if (view == btnApps) {

			//To view developers apps by Intent
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri
					.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
			startActivity(intent);

		}
	}

	// add_string_break input data on Screen
	public void add_string_break(String elem) {

		// The default is etx1, so keypad input goes to the first field when none of the nine has
		// focus. The chain looks each view up by id again instead of using the fields set in init.
		EditText et = this.findViewById(R.id.etx1);
		if (this.findViewById(R.id.etx1).hasFocus()) {
			et = this.findViewById(R.id.etx1);
		} else if (this.findViewById(R.id.etx2).hasFocus()) {
			et = this.findViewById(R.id.etx2);
		} else if (this.findViewById(R.id.etx3).hasFocus()) {
			et = this.findViewById(R.id.etx3);
		} else if (this.findViewById(R.id.et2x1).hasFocus()) {
			et = this.findViewById(R.id.et2x1);
		} else if (this.findViewById(R.id.et2x2).hasFocus()) {
			et = this.findViewById(R.id.et2x2);
		} else if (this.findViewById(R.id.et2x3).hasFocus()) {
			et = this.findViewById(R.id.et2x3);
		} else if (this.findViewById(R.id.et3x1).hasFocus()) {
			et = this.findViewById(R.id.et3x1);
		} else if (this.findViewById(R.id.et3x2).hasFocus()) {
			et = this.findViewById(R.id.et3x2);
		} else if (this.findViewById(R.id.et3x3).hasFocus()) {
			et = this.findViewById(R.id.et3x3);
		}

		// getSelectionStart returns -1 when the text has no cursor, and the insert then goes at
		// the end.
		int position = et.getSelectionStart();
		if (position < 0) {
			position = et.getText().toString().length();
		}

		if (elem != "del") {
			String str = et.getText().toString();
			// For example, "12" with the cursor at 1 and elem "5" becomes "152" with the cursor at
			// 2. Only the selection start is used, so a selected range stays and the new text goes
			// in at its start.
			et.setText(str.substring(0, position) + elem
					+ str.substring(position, str.length()));
			position++;
			et.setSelection(position);

		} else {
			String str = et.getText().toString();
			// This deletes the character before the cursor: "123" with the cursor at 2 gives "13"
			// with the cursor at 1. At cursor 0, position becomes -1, so the text rebuilds as ""
			// plus the whole string and stays unchanged.
			position--;
			et.setText(str.substring(0, Math.max(position, 0))
					+ str.substring(position + 1, str.length()));
			et.setSelection(Math.max(position, 0));

		}
	}


//Eigenvalues
public void kernel_33() {
	// Each entry passes through floatValue, so it is rounded to float precision before being
	// stored as a double; 0.1 is kept as 0.10000000149011612. The first failing field stops the
	// method and leaves DArr only partly filled.
	DArr = new double[3][3];
	DArr[0][0] = str_float(etx1.getText().toString()).floatValue();
	DArr[0][1] = str_float(etx2.getText().toString()).floatValue();
	DArr[0][2] = str_float(etx3.getText().toString()).floatValue();

	DArr[1][0] = str_float(et2x1.getText().toString()).floatValue();
	DArr[1][1] = str_float(et2x2.getText().toString()).floatValue();
	DArr[1][2] = str_float(et2x3.getText().toString()).floatValue();

	DArr[2][0] = str_float(et3x1.getText().toString()).floatValue();
	DArr[2][1] = str_float(et3x2.getText().toString()).floatValue();
	DArr[2][2] = str_float(et3x3.getText().toString()).floatValue();

	solveKernel();

	// By this point solveKernel has already written the static fields of Kernel_Result, so they
	// hold this press's values when the activity starts.
	Intent intent = new Intent(getApplicationContext(),
			Kernel_Result.class);
	startActivity(intent);
}


	// solving the Eigenvalues

	private void solveKernel() {

		// For a symmetric input every imaginary part comes out zero. A nonsymmetric input can
		// yield complex conjugate pairs.
		Matrix A = new Matrix(DArr);

		// Eigenvalues
		EigenvalueDecomposition ED = new EigenvalueDecomposition(A);

		// The arrays share indices: entry i of lsg_re and entry i of lsg_im form one eigenvalue.
		// For a real eigenvalue, column i of the V array is its eigenvector; a diagonal matrix
		// with 2, 3 and 5 gives real parts 2, 3 and 5 and imaginary parts all 0.
		Kernel_Result.lsg_re = ED.getRealEigenvalues();
		Kernel_Result.lsg_im = ED.getImagEigenvalues();
		Kernel_Result.eigenvectors = ED.getV().getArray();

	}

	// Text to Number
	public Double str_float(String str) {
		// Empty text reads as 0 and "a/b" reads as a divided by b: "3/4" gives 0.75, "1/0" throws
		// like "0/0", and in "1/2/3" only the first two parts count. "5/" throws an index error and
		// "/4" a number format error.
		Double value;

		if (str.equals("")) {
			str = "0";
		}

		if (str.contains("/") == false) {
			value = Double.parseDouble(str);

		} else {
			String[] s = str.split("[/]");

			value = Double.parseDouble(s[0]) / Double.parseDouble(s[1]);

		}
		// Besides the cases above, a digit string too long for a double parses to Infinity and is
		// rejected here as well.
		if (value.isInfinite() || value.isNaN()) throw new NumberFormatException(str);
		return value;

	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow enabled in onCreate goes back through onBackPressed, and every other item
		// goes to the superclass.
		switch (item.getItemId()) {

			case android.R.id.home:
				onBackPressed();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

}
