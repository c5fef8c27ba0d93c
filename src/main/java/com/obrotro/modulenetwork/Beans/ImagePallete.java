/*
 * Holds a palleteNo and a threshold array; the array reference is kept as passed, not copied.
 */
package com.obrotro.modulenetwork.Beans;

public class ImagePallete {
    int palleteNo;
    int[] threshold;

    public ImagePallete(int palleteNo, int[] threshold) {
        this.palleteNo = palleteNo;
        this.threshold = threshold;
    }

}
