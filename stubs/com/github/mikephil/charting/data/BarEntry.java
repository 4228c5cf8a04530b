// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarEntry (library not served):
// one bar made of stacked values; its y is their sum.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class BarEntry extends Entry {

    private final float[] yVals;

    public BarEntry(float x, float[] vals) {
        super(x, 0f);
        yVals = vals;
        for (float v : vals) {
            y += v;
        }
    }

    public float[] getYVals() {
        return yVals;
    }

    @Override
    public String toString() {
        return "BarEntry, x: " + getX() + " y: " + Arrays.toString(yVals);
    }
}
