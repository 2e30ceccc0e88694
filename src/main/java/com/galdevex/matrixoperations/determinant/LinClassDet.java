package com.galdevex.matrixoperations.determinant;

// Calculation of the determinants
public class LinClassDet {

    /**
     * Shared static state that setMatrix must fill before determinant or zeige runs. Only the row
     * count is checked, so every row is assumed to be as long as the matrix is tall.
     */
    public static float[][] Det_array;

// Initialize matrix

    public static void setMatrix(float[][] Mat){
        // Keeps the caller's array reference without copying it.
        Det_array=Mat;
    }
// Determines the Determinant

    public static float determinant(){
        if(Det_array.length==2) {
            return determinant_22(Det_array);
        }
        else if(Det_array.length==3){
            return determinant_33(Det_array);
        }
        else if(Det_array.length==4){
            return determinant_44(Det_array);
        }
        else if(Det_array.length==5){
            return determinant_55(Det_array);
        }
        // Any size other than 2 to 5, including 1x1, yields 0 rather than an error.
        return 0.0f;
    }

// Defining the determinants with 2x2 matrix

    public static float determinant_22(float[][] mat22){
        // For [[1,2],[3,4]]: 1*4 - 3*2 = -2.
        return(mat22[0][0]*mat22[1][1])-(mat22[1][0]*mat22[0][1]);
    }

// Defining the determinant of a 3x3 matrix

    public static float determinant_33(float[][] mat33){
        float det=0.0f;
        for(int n=0;n<3;n++){
            // Laplace expansion along column 0, with signs alternating by row: +, -, +. For the
            // 3x3 identity only n=0 adds a term: 1 * det(2x2 identity) = 1. Math.pow gives a
            // double, and += narrows the sum back to float.
            det+=Math.pow(-1.0,n)*mat33[n][0]*
            determinant_22(mat3to2(mat33,n,0)); }
        return det;
    }

// Defining the determinant of a 4x4 matrix

    public static float determinant_44(float[][] mat44){
        float det=0.0f;
        for(int n=0;n<4;n++){
            det+=Math.pow(-1.0,n)*mat44[n][0]*
            determinant_33(mat4to3(mat44,n,0));
        }
        return det;
    }

// Defining the determinant of a 5x5 matrix

    public static float determinant_55(float[][] mat55){
        float det=0.0f;
        for(int n=0;n<5;n++){
            det+=Math.pow(-1.0,n)*mat55[n][0]*
            determinant_44(mat5to4(mat55,n,0));
        }
        return det;
    }

// Method to delete a row and column in 3x3 matrix

    public static float[][] mat3to2(float[][] mat33to22,int a,int b){
        float[][] mat22=
        new float[2][2];
        int al=0;
        int ak=0;
        for(int m=0;m<3;m++){
            // After row a is passed, al stays 1, so later rows move up one place. ak is reset for
            // each row and shifts the columns after b the same way. With a=1 and b=0, source
            // [2][2] lands in [1][1].
            if(m==a) al++;
            ak=0;
            for(int n=0;n<3;n++){
                if(n==b) ak++;
                if(n!=b && m!=a){
                    mat22[m-al][n-ak]=mat33to22[m][n];
                } } }
       return mat22; }

// Method to delete a row and column in 4x4 matrix

    public static float[][] mat4to3(float[][] mat44to33, int a, int b){
        float[][] mat33=
        new float[3][3];
        int al=0;
        int ak=0;
        for(int m=0;m<4;m++){
            if(m==a) al++;
            ak=0;
            for(int n=0;n<4;n++){
                if(n==b) ak++;
                if(n!=b && m!=a){
                    mat33[m-al][n-ak]=mat44to33[m][n];
                }
            }
        }
       return mat33; }

// Method to delete a row and column in 5x5 matrix

    public static float[][] mat5to4(float[][] mat55to44, int a, int b){
        float[][] mat44=
        new float[4][4];
        int al=0;
        int ak=0;
        for(int m=0;m<5;m++){
            if(m==a) al++;
            ak=0;
            for(int n=0;n<5;n++){
                if(n==b) ak++;
                if(n!=b && m!=a){
                    mat44[m-al][n-ak]=mat55to44[m][n];
                } } }
       return mat44;
    }

// Display of the matrix

    public static void zeige(){
        for(int m=0;m<Det_array.length;m++){
            for(int n=0;n<Det_array.length;n++){
                System.out.print(Det_array[m][n]+" "); }
        System.out.println("");
        }
        System.out.println("-");
    }
}
