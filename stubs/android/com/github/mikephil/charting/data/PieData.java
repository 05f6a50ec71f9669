/*
 * Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting.data.PieData), which is not
 * served here. A small stand-in written for this project: holds the one data set it is given.
 */
package com.github.mikephil.charting.data;

public class PieData {

    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
