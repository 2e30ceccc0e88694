package com.galdevex.matrixoperations.inverse;

/**
 * All methods work on the single static matrix kmat, so setMatrix must run first and only one
 * system is handled at a time. Results overwrite the rows in place.
 */
public class LinClassInv {
    public static float[][] kmat;

    public static void setMatrix(float[][] kmat){
        // This stores the caller's array itself, so elimination changes the caller's data too.
        LinClassInv.kmat = kmat;
    }
    /**
     * Gauss-Jordan reduction of an augmented n x (n+1) matrix [A|b]. The inner loops run up to
     * column n inclusive, so they rely on exactly that shape.
     */
    public static void eliminieren(){


        // spalte is the current column and counter counts the columns that had no nonzero entry in
        // the remaining rows, so the next pivot row is spalte - counter. If column 0 is all zero,
        // counter becomes 1 and column 1's pivot is placed in row 0.
        int spalte=0,counter=0;

        //Vorwärtselimination

        //Führende Einsen und Nullen über/unter den führenden Einsen und andere Zeilenumstellungen
        //Solange die Spaltenanzahl der kmat den Wert der variable "spalte" nicht überschreitet...
        while(spalte<kmat.length){
            //wenn im Bereich der Matrix eine Zeile zum Umstellen gefunden wird...
            if(umsortiere(spalte, counter)){
                //Wobei dieser Wert die Anzahl der Zeileintausche verwaltet; Die Hilfsvariable brauchen wir um zur variablen
                //Pivotspalte und der ursprünglichen Spaltenanzahl zu kommen!
                int zeiletausch = spalte-counter;
                //Ab hier können wir wieder die variablen spalte als Pivotspalte benutzen... =)
                //Also Unter der führenden 1 Nullen erzeugen!
                for (int i = zeiletausch+1; i < kmat.length; i++) {
                    //Die spaltenzahl legt das Pivotelement fest!
                    float pe = kmat[i][spalte] / kmat[zeiletausch][spalte];
                    //Hier werden alle elemente der kmat durchgegangen
                    for (int j = 0; j < kmat.length+1; j++) {

                        kmat[i][j] = kmat[i][j] - (kmat[zeiletausch][j] * pe);

                    }
                    // Float arithmetic can leave a tiny remainder where the elimination means a zero.
                    kmat[i][spalte] = 0;
                }
            }
            else{
                //Als Zählervariable, die angibt in welcher Zeile das Umsortieren beendet ist zum Anfang der Gauß Elimination ;)
                counter++;
            }
            spalte++;
        }
        //-----------------------------------------
        // Füge alle führenden Einsen oben ein!
        //-----------------------------------------
        //Z Legt die Zeile fest Minus die Anzahl an Äquivalentenumstellungen im Gaussverfahren!
        int z=kmat.length-counter-1,l=0;
        while(z >= 0){
            l++;
            //Berechnet die Spalte der Führenden 1
            int sp=kmat.length-l;
            // This keeps the smallest j in 1..n-l whose entry is nonzero and whose left neighbour
            // is zero. If none matches, sp stays n-l, and column 0 is never chosen here.
            for (int j = kmat.length-l; j > 0; j--) {
                if (kmat[z][j] != 0 && kmat[z][j - 1] == 0) {
                    sp = j;
                }
            }
            //Wenn Pivotelement gefunden
            if (kmat[z][sp] != 0) {
                //Durchsucht das KGS nach Pivotelementen
                for (int m = z - 1; m >= 0; m--) {
                    float p = kmat[m][sp] / kmat[z][sp];
                    // Columns left of sp are left untouched in the rows above.
                    for (int n = sp; n <= kmat.length; n++) {
                        kmat[m][n] = kmat[m][n] - (kmat[z][n] * p);
                    }
                }
            }

            z--;

        }
        //Alle Pivotelemente zu führenden einsen umformen
        for(int m=0; m < kmat.length; m++){
            // The default of 1 leaves a row with no nonzero entry unchanged instead of dividing by
            // zero.
            float pivotelement = 1.0f;
            // The scan runs right to left, so the last hit is the leftmost nonzero entry. The b
            // column is included, so a row [0 0 | 5] becomes [0 0 | 1].
            for(int n=kmat.length; n >=0; n--){
                if(kmat[m][n]!=0)
                    pivotelement = kmat[m][n];
            }
            for(int n=0; n<=kmat.length; n++){
                kmat[m][n]=kmat[m][n] /pivotelement;
            }
        }

    }

    /**
     * Same reduction for n rows and kmat[0].length columns, such as n x 2n for [A|I]. loese_invers
     * reads the right half afterwards.
     */
    public static void eliminieren_invers() {


        int spalte=0,counter=0;

        //Vorwärtselimination

        //Führende Einsen und Nullen über/unter den führenden Einsen und andere Zeilenumstellungen
        //Solange die Spaltenanzahl der kmat den Wert der variable "spalte" nicht überschreitet...
        while(spalte<kmat.length){
            //wenn im Bereich der Matrix eine Zeile zum Umstellen gefunden wird...
            if(umsortiere(spalte, counter)){
                //Wobei dieser Wert die Anzahl der Zeileintausche verwaltet; Die Hilfsvariable brauchen wir um zur variablen
                //Pivotspalte und der ursprünglichen Spaltenanzahl zu kommen!
                int zeiletausch = spalte-counter;
                //Ab hier können wir wieder die variablen spalte als Pivotspalte benutzen... =)
                //Also Unter der führenden 1 Nullen erzeugen!
                for (int i = zeiletausch+1; i < kmat.length; i++) {
                    //Die spaltenzahl legt das Pivotelement fest!
                    float pe = kmat[i][spalte] / kmat[zeiletausch][spalte];
                    //Hier werden alle elemente der kmat durchgegangen
                    for (int j = 0; j < kmat[0].length; j++) {

                        kmat[i][j] = kmat[i][j] - (kmat[zeiletausch][j] * pe);

                    }
                    // Float arithmetic can leave a tiny remainder where the elimination means a zero.
                    kmat[i][spalte] = 0;
                }
            }
            else{
                //Als Zählervariable, die angibt in welcher Zeile das Umsortieren beendet ist zum Anfang der Gauß Elimination ;)
                counter++;
            }
            spalte++;
        }
        //-----------------------------------------
        // Füge alle führenden Einsen oben ein!
        //-----------------------------------------
        //Z Legt die Zeile fest Minus die Anzahl an Äquivalentenumstellungen im Gaussverfahren!
        int z=kmat.length-counter-1,l=0;
        while(z >= 0){
            l++;
            //Berechnet die Spalte der Führenden 1
            int sp=kmat.length-l;
            for (int j = kmat.length-l; j > 0; j--) {
                if (kmat[z][j] != 0 && kmat[z][j - 1] == 0) {
                    sp = j;
                }
            }
            //Wenn Pivotelement gefunden
            if (kmat[z][sp] != 0) {
                //Durchsucht das KGS nach Pivotelementen
                for (int m = z - 1; m >= 0; m--) {
                    float p = kmat[m][sp] / kmat[z][sp];
                    for (int n = sp; n < kmat[0].length; n++) {
                        kmat[m][n] = kmat[m][n] - (kmat[z][n] * p);
                    }
                }
            }

            z--;

        }
        //Alle Pivotelemente zu führenden einsen umformen
        for(int m=0; m < kmat.length; m++){
            float pivotelement = 1.0f;
            // Only the first n columns are searched here, so a row whose A part is zero keeps the
            // divisor 1.
            for(int n=kmat.length-1; n >=0; n--){
                if(kmat[m][n]!=0)
                    pivotelement = kmat[m][n];
            }
            for(int n=0; n<kmat[0].length; n++){
                kmat[m][n]=kmat[m][n] /pivotelement;
            }
        }

    }

    /**
     * Looks in rows spalte - counter to n-1 for a nonzero entry in column spalte and swaps the
     * chosen row up to row spalte - counter. It returns false without changes when all those
     * entries are zero, and the caller then counts the column as pivotless.
     */
    public static Boolean umsortiere(int spalte, int counter){
        //Hilfsarray zum Zeilenumtauschen!
        float[] elementtauschzeile = new float[kmat[0].length];
        //Hilfsvariable um die erste freie Zeile zu bestimmen;
        int erste_freie_zeile=spalte-counter;
        //Variable um den Index des betraglich größte Pivotelements in der Spalte zu speichern im Bereich der "aktiven" Zeilen in der kmat!
        int max_pivot_index=erste_freie_zeile;
        float pivotelement=0.0f;
        Boolean abbruch = false;
        //Erste Schleife sucht ein Pivotelement, damit nachher auch Zeilen vertauscht werden
        for(int j = kmat.length-1; j >= erste_freie_zeile; j--) {
            if(kmat[j][spalte]!=0) {
                //das betraglich größte Pivotelement wird gespeichert
                if(Math.abs(kmat[j][spalte]) >=pivotelement) {
                    max_pivot_index = j;
                    pivotelement = Math.abs(kmat[max_pivot_index][spalte]);
                }
                //Finde kein Pivotelement, soll sich die Methode selbst abbrechen
                abbruch=true;
            }
        }
        //Wenn Pivotelement gefunden worden ist
        if(abbruch) {
            //Nun wird gespeichert an dem Punkt, wo auch das Ergebnis stehen muss
            for(int j=0; j<kmat[0].length; j++) {
                elementtauschzeile[j] = kmat[erste_freie_zeile][j];
                kmat[erste_freie_zeile][j] = kmat[max_pivot_index][j];
                kmat[max_pivot_index][j] = elementtauschzeile[j];
            }
        }

        return abbruch;
    }

    /**
     * Prints n+1 columns per row, so it only fits the [A|b] layout.
     */
    public static void zeige(){

        for(int i=0; i<kmat.length; i++){
            for(int j=0; j<kmat.length+1; j++){
                System.out.print(kmat[i][j]+" ");
            }
            System.out.println("");
        }
        System.out.println("-");
    }

    /**
     * Returns null if any row's left half is all zero, since A then has no inverse. Otherwise it
     * copies the right half: for n = 3, lsg[i][j] = kmat[i][j+3].
     */
    public static float[][] loese_invers() {

        float[][] lsg = new float[kmat.length][kmat[0].length/2];

        for(int i=0; i < kmat.length; i++) {
            Boolean aAllZero = true;
            for (int j = 0; j < kmat[0].length/2; j++) {
                if((kmat[i][j] != 0)){
                    aAllZero=false;
                }
            }
            if(aAllZero){
                return null;
            }
        }

        for(int i=0; i<lsg.length; i++) {
            for (int j = 0; j < lsg[0].length; j++) {
                lsg[i][j]=kmat[i][j+lsg[0].length];
            }
        }

        return lsg;
    }

    //Methode zum lösen kompletter Ax=b gleichungen
    public static float[][] loese(){
        //---------Initialisierung der Matrix-----------
        int rangA = kmat.length, rangAb = kmat.length;
        float[][] lsg=null;
        //---------Ranguntersuchung-------------------

        //------Zeilendurchlauf-----------
        for (int i = 0; i < kmat.length; i++) {
            Boolean aAllZero = true;
            Boolean abAllZero = true;
            //-------Spaltendurchlauf------
            for (int j = 0; j < kmat.length; j++) {
                // -------Abfragen----------
                if(kmat[i][j] != 0) {
                    aAllZero=false;
                    abAllZero=false;
                }
            }
            if(kmat[i][kmat.length] != 0) {
                abAllZero=false;
            }
            // -------Abfragen----------
            if (aAllZero) {
                rangA=rangA-1;
            }
            if (abAllZero) {
                rangAb=rangAb-1;
            }

        }
        // A row like [0 0 | 3] lowers rangA but not rangAb, which means 0 = 3, so there is no
        // solution and null is returned.
        if(rangA != rangAb) {
            return null;
        }

        //Eine Lösung

        if (rangA == kmat.length) {
            // Unique solution: one row holding the b column, then -1 as a marker. For n = 2 this
            // is {{x0, x1, -1}}.
            lsg = new float[1][kmat.length+1];
            for(int i=0; i < kmat.length; i++) {
                lsg[0][i]=kmat[i][kmat.length];
            }
            lsg[0][kmat.length]=-1.0f;
            return lsg;
            // unendlich viele Lösungen
        } // lsg=Matrix mit (Spaltenanz-Rang + 1) x (Spaltenanz+1)
        else {
            // Row 0 holds the particular solution with marker -1. Rows 1 to n - rangA hold
            // coefficients, with a variable index in the last slot.
            lsg = new float[((kmat.length - rangA) + 1)][kmat.length+1];
            for(int i=0; i < kmat.length; i++) {
                lsg[0][i]=kmat[i][kmat.length];
            }
            lsg[0][kmat.length]=-1.0f;
            for(int i=0; i < kmat.length; i++) {
                int nonzero = 0;
                //----Schleifen zum Bestimmen der Variablenzeile und zum füllen der Lösungsmatrix
                for (int j = 0; j < kmat.length; j++) {
                    if (kmat[i][j] != 0) {
                        nonzero++;
                        if (nonzero > 1) {
                            // A nonzero entry after the pivot of equation i belongs to the free
                            // variable j. It is negated into the row that holds j in its last
                            // slot, or else into the first row whose last slot is still 0.
                            int zeile = 1;
                            while (lsg[zeile][kmat.length] != j && lsg[zeile][kmat.length] != 0)
                                zeile++;
                            lsg[zeile][i] = -kmat[i][j];
                            lsg[zeile][kmat.length] = j;
                        }
                    }
                }
            }
            for(int j=0; j < kmat.length; j++) {
                int zaehlernull = 0;
                for (int i = 0; i < kmat.length; i++) {
                    if (kmat[i][j] != 0) {
                        zaehlernull++;
                    }
                }
                // A variable that appears in no equation is written into the first row whose last
                // slot is still 0. The -1 in row 0 keeps that row from being picked.
                if (zaehlernull == 0) {
                    int zaehler = 0;
                    for(int z=0; z<lsg.length; z++) {
                        if (lsg[z][kmat.length] == 0 && zaehler == 0) {
                            lsg[z][kmat.length] = j;
                            zaehler++;
                        }
                    }
                }
            }

        }
        return lsg;
    }

}
