// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis (library not
// served): the horizontal axis, labelled under the chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
