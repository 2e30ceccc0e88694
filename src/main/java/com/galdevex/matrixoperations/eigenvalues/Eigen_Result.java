/*
 * Shows the eigenvalues and eigenvectors that E5x5.solve left in static fields, laid out as a
 * table built in code. onCreate adds a header row. Then, for each eigenvalue index k, it adds one
 * row with the value and one row with column k of the eigenvector matrix, rounding every number to
 * four decimals. The static fields are the only link between the two activities, so they have to
 * be set before this activity is created.
 */
package com.galdevex.matrixoperations.eigenvalues;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.galdevex.matrixoperations.R;

public class Eigen_Result extends AppCompatActivity{

	//Results -> eigenvalues and -vectors
	public static double[] lsg_re = null; //real parts
	public static double[] lsg_im = null; //imaginary parts
	/**
	 * Indexed [row][column]; column k holds the eigenvector that belongs to eigenvalue k.
	 */
	public static double[][] eigenvectors = null; 


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 super.setContentView(R.layout.activity_eigenresult);

		 ActionBar actionbar=getSupportActionBar();
		 actionbar.setHomeButtonEnabled(true);
		 actionbar.setDisplayHomeAsUpEnabled(true);
		 setTitle("Result");
		 
		 // dynamisch Tabelle herstellen
		 TableLayout tl = (TableLayout) findViewById(R.id.myTableLayout);
		 TableRow row = new TableRow(this);
		 TextView text1 = new TextView(this);
		 text1.setText("No.");
		 text1.setBackgroundResource(R.drawable.row2);
		 text1.setTextColor(Color.BLACK);
		 text1.setMinWidth(100);

		 TextView text2 = new TextView(this);
		 text2.setText(" "); 
		 text2.setBackgroundResource(R.drawable.row2);
		 text2.setTextColor(Color.BLACK);
		 text2.setMinWidth(100);

		 row.addView(text1);
		 row.addView(text2);
		 
		 tl.addView(row, new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

		 // getWidth is read before any layout pass has measured text1, and Android reports 0 at
		 // that point, so both widths used below are 0.
		 int textwidth=text1.getWidth();
		 int eigvectwidth=text1.getWidth();
		
		 TableRow rowb = new TableRow(this);
		 TextView column_value = new TextView(this);
		 TextView column_eigenvector = new TextView(this);
		

		// When both arrays are null only the header is shown. Otherwise the loop runs over the
		// longer array, and the k < len checks guard each index.
		if (lsg_re != null || lsg_im != null)
		{	
			int len_re = 0;
			if (lsg_re != null) len_re=lsg_re.length;
           
             int len_im = 0;
			if (lsg_im != null) len_im=lsg_im.length;

			// first value label is black, the following ones dark grey
			int labelGrey = 0;
             
           	for (int k = 0; k < Math.max(len_re, len_im) ; k++) {  //all eigenvalues 
           
        		row = new TableRow(this);
        		
        		column_value= new TextView(this);
        		column_value.setText("Value "+String.valueOf(k + 1));
    
            	column_value.setMinWidth(textwidth);
            	column_value.setBackgroundResource(R.drawable.row1);
            	column_value.setTextColor(Color.rgb(labelGrey, labelGrey, labelGrey));
            	
            	rowb = new TableRow(this);

        		TextView column_eval= new TextView(this);
        		TextView column_evect= new TextView(this);
            	String value = "";
            	if (k< len_re)
            	{
            		// Rounds to four decimals: 1.234567 times 10000 is 12345.67, which rounds to
            		// 12346, giving 1.2346.
            		value = String.valueOf(Math.round(lsg_re[k] * 10000d) / 10000d);	
            	}
            	
            	if (k< len_im)
            	{
            		// With re 2 and im 3 this builds "2.0 + i3.0"; with a real part of exactly 0
            		// the text becomes "i3.0". A zero imaginary part leaves only the real value.
            		if (!value.equals("") && lsg_im[k]>0 )
	        	    {
		        			if (lsg_re[k]!=0)
                            	{	 
		        			   value+=" + i";
                            	}
	        			else value= "i";
		        			
	        			value+=String.valueOf(Math.round(lsg_im[k] * 10000d) / 10000d);	
	        	    }
        	   
                   
        		   else if (!value.equals("") && lsg_im[k]<0)
        		   {
        			   if (lsg_re[k]!=0)
                       	{	 
        				 value+=" - i";
                       	}
             			else value= "-i";
        			   
             			// The negation shows the magnitude after the "- i": im -1.5 rounds to
             			// -15000, is negated to 15000, and gives "1.5".
             			value+=String.valueOf(-Math.round(lsg_im[k] * 10000d) / 10000d);	
        		   }
            		
            	
        		}

            	String vector_label = "Vector " + (k + 1);
               
        		//Eigenvektoren mit Zeilenumbruch
        		//rows 0-max
        		String eigenvector = "(";
        		// eigenvectors[0].length is the column count, used here as the row count; that
        		// works because V is square. For 5 entries this gives "(a,b,c,\n d,e)".
        		for (int z = 0; z < eigenvectors[0].length; z++){
		
        			String value_eigenvector = String.valueOf(Math.round(eigenvectors[z][k] * 10000d) / 10000d);
			
        			eigenvector= eigenvector + value_eigenvector;
        			if (z < eigenvectors[0].length - 1) {
        				eigenvector= eigenvector +",";
        					}
        			// Breaks the vector after its third component, and adds the same break to the
        			// label so both cells in the row get the same height.
        			if (z == 2 && z < eigenvectors[0].length - 1) {
        				eigenvector=eigenvector + "\n ";
        				vector_label+="\n ";
        			}
        		}
        		eigenvector= eigenvector+ ")";
		
        		column_eval.setText(value);
            	column_eval.setBackgroundResource(R.drawable.row1);
            	column_eval.setTextColor(Color.BLACK);
            	column_eval.setMinWidth(eigvectwidth);
        	
        		column_evect.setText(eigenvector);
            	column_evect.setBackgroundResource(R.drawable.row1);
            	column_evect.setTextColor(Color.BLACK);
            	column_evect.setMinWidth(eigvectwidth);
        	
        		TextView column_number= new TextView(this);
        		
        		column_number.setText(vector_label);
        		column_number.setMinWidth(textwidth);
        		column_number.setBackgroundResource(R.drawable.row1);
        		column_number.setTextColor(Color.BLACK);
   
        		row.addView(column_value);
        		row.addView(column_eval);

        		tl.addView(row, new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

        		rowb.addView(column_number);
        		rowb.addView(column_evect);
     
        		 tl.addView(rowb, new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

        		// Sets the label colour for every row after the first; only "Value 1" is drawn in
        		// pure black.
        		labelGrey = 40;
		
			} //all eigenvalues
		}
		
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
