// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (library not
// served): draws each line data set as a line through its entries, curved for HORIZONTAL_BEZIER,
// filled below when asked, with a dot on each entry when asked.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            if (set.getEntryCount() == 0) {
                continue;
            }
            LineDataSet line = (LineDataSet) set;
            Path path = new Path();
            Entry prev = set.getEntryForIndex(0);
            path.moveTo(toPixelX(prev.getX()), toPixelY(prev.getY()));
            for (int i = 1; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (line.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    // Handles reach horizontally from both points, so the curve leaves and meets
                    // each point level.
                    float reach = (toPixelX(e.getX()) - toPixelX(prev.getX())) * line.getCubicIntensity();
                    // Handle reach scales with the cubic intensity; the library's horizontal
                    // Bézier ignores it and puts both handles at the midpoint x.
                    path.cubicTo(toPixelX(prev.getX()) + reach, toPixelY(prev.getY()),
                            toPixelX(e.getX()) - reach, toPixelY(e.getY()), toPixelX(e.getX()), toPixelY(e.getY()));
                } else {
                    path.lineTo(toPixelX(e.getX()), toPixelY(e.getY()));
                }
                prev = e;
            }
            if (line.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(toPixelX(prev.getX()), toPixelY(0f));
                fill.lineTo(toPixelX(set.getEntryForIndex(0).getX()), toPixelY(0f));
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(line.getFillColor());
                mPaint.setAlpha(line.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(line.getLineWidth() * mDensity);
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeWidth(0f);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (line.isDrawCirclesEnabled()) {
                    // Dots take the line colours and a fixed 4 dp radius; the library uses the
                    // data set's circle colours and circle radius settings.
                    mPaint.setColor(set.getColor(i));
                    canvas.drawCircle(toPixelX(e.getX()), toPixelY(e.getY()), 4 * mDensity, mPaint);
                }
                drawValue(canvas, set, e.getY(), toPixelX(e.getX()), toPixelY(e.getY()));
            }
        }
    }
}
