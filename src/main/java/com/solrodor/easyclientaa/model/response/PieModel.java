package com.solrodor.easyclientaa.model.response;

/**
 * One pie slice built in code: its value and its colour (a colour int, not a resource id).
 */
public class PieModel {
    private final float number;
    private final int color;

    public PieModel(float number, int color) {
        this.number = number;
        this.color = color;
    }

    public float getNumber() {
        return number;
    }

    public int getColor() {
        return color;
    }
}
