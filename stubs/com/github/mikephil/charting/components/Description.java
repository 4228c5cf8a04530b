// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (library not
// served): the chart's description part; it carries no text here, so it draws nothing.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
