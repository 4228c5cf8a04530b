// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart (library not
// served): draws each bar entry as a bar of the data's bar width centred on its x, its stacked
// values one on another from 0 up, each in its data set's colour for that stack slot.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends Chart<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getXSpace() {
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float base = 0f;
                for (int k = 0; k < e.getYVals().length; k++) {
                    mPaint.setColor(set.getColor(k));
                    canvas.drawRect(toPixelX(e.getX() - half), toPixelY(base + e.getYVals()[k]),
                            toPixelX(e.getX() + half), toPixelY(base), mPaint);
                    base += e.getYVals()[k];
                }
                drawValue(canvas, set, e.getY(), toPixelX(e.getX()), toPixelY(e.getY()));
            }
        }
    }
}
