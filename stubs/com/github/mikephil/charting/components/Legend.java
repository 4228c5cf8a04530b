// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (library not
// served): when enabled, the chart draws each data set's colour and label under the axes.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
