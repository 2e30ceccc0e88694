/*
 * Collects a 5x5 matrix from 25 text fields filled through an on-screen keypad, computes its
 * eigenvalues and eigenvectors with Jama, and passes them to Eigen_Result. Each keypad button goes
 * through onClick to add_string_break, which edits whichever field has focus. The equals button
 * runs eigen_55, which parses every field with str_float into DArr and then calls solve. solve
 * writes the results into Eigen_Result's static fields before starting that activity. A parse
 * failure in any field ends as a toast from onClick instead.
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

public class E5x5 extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Grid fields: the first row uses the etx prefix and rows 2 to 5 use et<row>x; the digit after
	 * x is the column, so et3x2 is row 3, column 2.
	 */
	private EditText etx1, etx2, etx3, etx4, etx5;
	private EditText et2x1, et2x2, et2x3, et2x4, et2x5;
	private EditText et3x1, et3x2, et3x3, et3x4, et3x5;
	private EditText et4x1, et4x2, et4x3, et4x4, et4x5;
	private EditText et5x1, et5x2, et5x3, et5x4, et5x5;

	private Button	button0, button1, button2, button3, button4, button5,
			button6, button7, button8, button9, btnPoint, btnDiv, btnSubt,
			btnEqual, btnReset, btnDel, btnApps;

	/**
	 * Input matrix indexed [row][column] in field order; eigen_55 replaces it with a new array on
	 * each equals press.
	 */
	double[][] DArr;

	//once calculation done, new intent starts

	private void solve() {
		// Jama accepts a general square matrix here, so a nonsymmetric input can give complex
		// eigenvalues, reported as separate real and imaginary arrays of length 5.
		Matrix mA = new Matrix(DArr);
		EigenvalueDecomposition lsg = new EigenvalueDecomposition(mA);
		// lsg ist nun alles : re, im , V, D ....
		Eigen_Result.lsg_re = lsg.getRealEigenvalues();
		// Entries are 0 for real eigenvalues; Eigen_Result uses that sign to decide whether an
		// imaginary term is shown.
		Eigen_Result.lsg_im = lsg.getImagEigenvalues();
		//matrix V enthält die eigenvectors als columns of vectors [ ][ ]: [rows][columns] ... ganze matrix element 
		Eigen_Result.eigenvectors = lsg.getV().getArray();
		
		//neue activity
		Intent intent = new Intent(getApplicationContext(), Eigen_Result.class);
		// Eigen_Result reads the static fields in its onCreate, so the three assignments above
		// must happen before this call.
		startActivity(intent);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before init, because findViewById only finds views once the
		// content view exists.
		super.setContentView(R.layout.activity_e5x5);
		init();
		// Must run after init, since it calls methods on the 25 field references that init
		// assigns.
		hideSoftKeyboard();
		
		ActionBar actionbar=getSupportActionBar();
		// The up arrow shown here is handled in onOptionsItemSelected, which treats it as a back
		// press.
		actionbar.setHomeButtonEnabled(true);
		actionbar.setDisplayHomeAsUpEnabled(true);
		setTitle("EigenValues and Vectors");
		
	}


	/**
	 * Binds the 25 grid fields and 17 buttons from the layout and registers this activity as the
	 * click listener of every button. The fields get no listener; they only receive focus, and
	 * add_string_break reads that focus.
	 */
	private void init() {
		
		etx1 = (EditText) findViewById(R.id.etx1);
		etx2 = (EditText) findViewById(R.id.etx2);
		etx3 = (EditText) findViewById(R.id.etx3);
		etx4 = (EditText) findViewById(R.id.etx4);
		etx5 = (EditText) findViewById(R.id.etx5);

		et2x1 = (EditText) findViewById(R.id.et2x1);
		et2x2 = (EditText) findViewById(R.id.et2x2);
		et2x3 = (EditText) findViewById(R.id.et2x3);
		et2x4 = (EditText) findViewById(R.id.et2x4);
		et2x5 = (EditText) findViewById(R.id.et2x5);

		et3x1 = (EditText) findViewById(R.id.et3x1);
		et3x2 = (EditText) findViewById(R.id.et3x2);
		et3x3 = (EditText) findViewById(R.id.et3x3);
		et3x4 = (EditText) findViewById(R.id.et3x4);
		et3x5 = (EditText) findViewById(R.id.et3x5);

		et4x1 = (EditText) findViewById(R.id.et4x1);
		et4x2 = (EditText) findViewById(R.id.et4x2);
		et4x3 = (EditText) findViewById(R.id.et4x3);
		et4x4 = (EditText) findViewById(R.id.et4x4);
		et4x5 = (EditText) findViewById(R.id.et4x5);

		et5x1 = (EditText) findViewById(R.id.et5x1);
		et5x2 = (EditText) findViewById(R.id.et5x2);
		et5x3 = (EditText) findViewById(R.id.et5x3);
		et5x4 = (EditText) findViewById(R.id.et5x4);
		et5x5 = (EditText) findViewById(R.id.et5x5);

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

        //view click listeners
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
	 * Keeps the system keyboard from covering the keypad. From API 21 on, focusing a field no
	 * longer opens the soft keyboard. On older versions the fields are made text-selectable
	 * instead.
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
		else {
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

		// Every character key inserts exactly one character at the cursor of the focused field.
		// Equals runs eigen_55 inside a catch of Exception, so a failure from any of the 25 parses
		// shows the "Value is not valid!" toast.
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
		}
		else if (view == btnEqual)
		{try { eigen_55();}
		catch(Exception e){Toast.makeText(getApplicationContext(), "Value is not valid!", Toast.LENGTH_SHORT).show();} 
		}

		else if (view == btnSubt) {
			// Minus and slash are kept as plain text; str_float later reads them as a sign and as
			// a fraction bar.
			add_string_break("-");
		} else if (view == btnDiv) {
			add_string_break("/");
		} else if (view == btnPoint) {
			add_string_break(".");
		} 
		else if (view == btnReset) {
			// Reset all row fields to blank
			etx1.setText("");
			// Clears all 25 fields. A blank field later parses as 0, so after a reset equals
			// computes the eigenvalues of the zero matrix.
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
		} 

		else if (view == btnDel) {
			// in the focused field, delete the char before the cursor
		add_string_break("del");
		}
		else if (view == btnApps) {
			// Opens a store page through an ACTION_VIEW intent, leaving the choice of handler to
			// the system.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
			startActivity(browserIntent);
		}
	}

	/**
	 * The target is the first focused field of the 25, searched in row-major order, or etx1 if
	 * none has focus. entry is either a single character to insert or "del" to remove the character
	 * before the cursor.
	 */
	public void add_string_break(String entry) {
		// Each check in the chain below looks the field up again by id instead of using the stored
		// fields, but it gets the same views init bound.
		EditText eText;
		
		if (findViewById(R.id.etx1).hasFocus())
			eText = (EditText) findViewById(R.id.etx1);
		else {
			if (findViewById(R.id.etx2).hasFocus())
				eText = (EditText) findViewById(R.id.etx2);
			else {
				if (findViewById(R.id.etx3).hasFocus())
					eText = (EditText) findViewById(R.id.etx3);
				else {
					if (findViewById(R.id.etx4).hasFocus())
						eText = (EditText) findViewById(R.id.etx4);
					else {
						if (findViewById(R.id.etx5).hasFocus())
							eText = (EditText) findViewById(R.id.etx5);
						else {
							if (findViewById(R.id.et2x1)
									.hasFocus())
								eText = (EditText) findViewById(R.id.et2x1);
							else {
								if (findViewById(R.id.et2x2)
										.hasFocus())
									eText = (EditText) findViewById(R.id.et2x2);
								else {
									if (findViewById(R.id.et2x3)
											.hasFocus())
										eText = (EditText) findViewById(R.id.et2x3);
									else {
										if (findViewById(R.id.et2x4)
												.hasFocus())
											eText = (EditText) findViewById(R.id.et2x4);
										else {
											if (findViewById(R.id.et2x5)
													.hasFocus())
												eText = (EditText) findViewById(R.id.et2x5);
											else {
												if (findViewById(R.id.et3x1)
														.hasFocus())
													eText = (EditText) findViewById(R.id.et3x1);
												else {
													if (findViewById(R.id.et3x2)
															.hasFocus())
														eText = (EditText) findViewById(R.id.et3x2);
													else {
														if (findViewById(R.id.et3x3)
																.hasFocus())
															eText = (EditText) findViewById(R.id.et3x3);
														else {
															if (findViewById(R.id.et3x4)
																	.hasFocus())
																eText = (EditText) findViewById(R.id.et3x4);
															else {
																if (findViewById(R.id.et3x5)
																		.hasFocus())
																	eText = (EditText) findViewById(R.id.et3x5);
																else {
																	if (findViewById(R.id.et4x1)
																			.hasFocus())
																		eText = (EditText) findViewById(R.id.et4x1);
																	else {
																		if (findViewById(R.id.et4x2)
																				.hasFocus())
																			eText = (EditText) findViewById(R.id.et4x2);
																		else {
																			if (findViewById(R.id.et4x3)
																					.hasFocus())
																				eText = (EditText) findViewById(R.id.et4x3);
																			else {
																				if (findViewById(R.id.et4x4)
																						.hasFocus())
																					eText = (EditText) findViewById(R.id.et4x4);
																				else {
																					if (findViewById(R.id.et4x5)
																							.hasFocus())
																						eText = (EditText) findViewById(R.id.et4x5);
																					else {
																						if (findViewById(R.id.et5x1)
																								.hasFocus())
																							eText = (EditText) findViewById(R.id.et5x1);
																						else {
																							if (findViewById(R.id.et5x2)
																									.hasFocus())
																								eText = (EditText) findViewById(R.id.et5x2);
																							else {
																								if (findViewById(R.id.et5x3)
																										.hasFocus())
																									eText = (EditText) findViewById(R.id.et5x3);
																								else {
																									if (findViewById(R.id.et5x4)
																											.hasFocus())
																										eText = (EditText) findViewById(R.id.et5x4);
																									else {
																										if (findViewById(R.id.et5x5)
																												.hasFocus())
																											eText = (EditText) findViewById(R.id.et5x5);
																										else
																											eText = (EditText) findViewById(R.id.etx1);
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// getSelectionStart returns -1 when the field has no cursor; the check below then moves
		// the insertion point to the end of the text.
		int startSelection = eText.getSelectionStart();

		if (startSelection < 0)
			startSelection = eText.getText().toString().length();

		// Example: text "12" with the cursor at 1 and entry "5" gives "152", and the cursor moves
		// to 2, right after the 5.
		if (entry != "del") {
			String old = eText.getText().toString();
			// setText resets the cursor, so setSelection below puts it back right after the
			// inserted character.
			eText.setText(old.substring(0, startSelection) + entry
					+ old.substring(startSelection, old.length()));
			// Advancing by one assumes entry is a single character, which holds for every call in
			// onClick.
			startSelection += 1;
			eText.setSelection(startSelection);
		}

		// delete the char before the cursor
		else {
			String old = eText.getText().toString();
			// Math.max stops the delete at the start: with the cursor at 0, pos is 0 and the text
			// stays unchanged. With "123" and the cursor at 2, pos is 1, giving "13" with the
			// cursor at 1.
			int pos = Math.max(startSelection - 1, 0);
			eText.setText(old.substring(0, pos)
					+ old.substring(startSelection, old.length()));
			eText.setSelection(pos);
		}
	}

	public void eigen_55() {

		// A new array on each press, so a failed parse partway through cannot mix old and new
		// entries in what solve would see.
		DArr = new double[5][5];

		//Array-Eintragungen
		DArr[0][0] = str_float(etx1.getText().toString()).floatValue();
		// Each parsed Double is narrowed to float and then widened back to double, so for example
		// 0.1 is stored as about 0.10000000149.
		DArr[0][1] = str_float(etx2.getText().toString()).floatValue();
		DArr[0][2] = str_float(etx3.getText().toString()).floatValue();
		DArr[0][3] = str_float(etx4.getText().toString()).floatValue();
		DArr[0][4] = str_float(etx5.getText().toString()).floatValue();
		
		DArr[1][0] = str_float(et2x1.getText().toString()).floatValue();
		DArr[1][1] = str_float(et2x2.getText().toString()).floatValue();
		DArr[1][2] = str_float(et2x3.getText().toString()).floatValue();
		DArr[1][3] = str_float(et2x4.getText().toString()).floatValue();
		DArr[1][4] = str_float(et2x5.getText().toString()).floatValue();
		
		DArr[2][0] = str_float(et3x1.getText().toString()).floatValue();
		DArr[2][1] = str_float(et3x2.getText().toString()).floatValue();
		DArr[2][2] = str_float(et3x3.getText().toString()).floatValue();
		DArr[2][3] = str_float(et3x4.getText().toString()).floatValue();
		DArr[2][4] = str_float(et3x5.getText().toString()).floatValue();
		
		DArr[3][0] = str_float(et4x1.getText().toString()).floatValue();
		DArr[3][1] = str_float(et4x2.getText().toString()).floatValue();
		DArr[3][2] = str_float(et4x3.getText().toString()).floatValue();
		DArr[3][3] = str_float(et4x4.getText().toString()).floatValue();
		DArr[3][4] = str_float(et4x5.getText().toString()).floatValue();
		
		DArr[4][0] = str_float(et5x1.getText().toString()).floatValue();
		DArr[4][1] = str_float(et5x2.getText().toString()).floatValue();
		DArr[4][2] = str_float(et5x3.getText().toString()).floatValue();
		DArr[4][3] = str_float(et5x4.getText().toString()).floatValue();
		DArr[4][4] = str_float(et5x5.getText().toString()).floatValue();

		// Reached only when all 25 fields have parsed. An exception on any field ends the method
		// here, before solve runs, and the previous results in Eigen_Result stay as they were.
		solve();

	}

	

	/**
	 * Turns one field's text into a number, and empty text counts as 0. Text containing "/" is
	 * read as a fraction of its first two parts: "3/4" gives 0.75 and "-1/2" gives -0.5. "3/0"
	 * gives Infinity, which throws NumberFormatException like "0/0". Parts after a second "/"
	 * are ignored, so "1/2/4" gives 0.5. "/2" and "2/" throw (empty numerator, missing
	 * denominator), as does any other non-numeric text.
	 */
	public Double str_float(String text) {
		Double result = 0.0;

		// Blank fields become "0", so an untouched cell counts as a zero entry and does not cause
		// an error.
		if (text.equals(""))
			text = "0";

		if (text.contains("/")) {
			// The split is a regex character class that matches only "/". For "2/" the trailing
			// empty part is dropped, so parts has one element and parts[1] throws
			// ArrayIndexOutOfBoundsException, which onClick's catch still turns into the toast.
			String[] parts = text.split("[/]");
			result = Double.parseDouble(parts[0]) / Double.parseDouble(parts[1]);
		} else
			result = Double.parseDouble(text);
		// Infinity and NaN are turned into exceptions here so that no non-finite entry ever
		// reaches the Jama decomposition.
		if (result.isInfinite() || result.isNaN()) throw new NumberFormatException(text);
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home is the up arrow enabled in onCreate; any other item goes to the superclass.
		switch (item.getItemId()) {
			case android.R.id.home:
				this.onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
