// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (library not
// served): a vertical axis; the chart draws the left one's labels and line.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
