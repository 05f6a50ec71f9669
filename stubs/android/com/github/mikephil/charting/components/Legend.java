/*
 * Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components.Legend), which is
 * not served here. A small stand-in written for this project: the stand-in PieChart draws no legend,
 * so setEnabled has nothing to switch.
 */
package com.github.mikephil.charting.components;

public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
