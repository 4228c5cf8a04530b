// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.Chart (library not served):
// a plain view that keeps the data, axes, legend and description handed to it and draws them:
// left-axis labels and line, x-axis labels and line, the data (by LineChart / BarChart) and the
// legend. There is no touch handling, zooming or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    /**
     * The right axis is kept only to be configured and is never drawn, while the library draws an
     * enabled right axis.
     */
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    /**
     * The description is never drawn; the library draws an enabled description's text at the
     * bottom right.
     */
    private final Description mDescription = new Description();
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    private boolean mScaleYEnabled = true;
    private boolean mDrawGridBackground = false;

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mDensity;
    // The value ranges and the pixel box the data is drawn in, set at the start of each onDraw.
    private float mXMin, mXMax, mYMin, mYMax, mLeft, mTop, mRight, mBottom;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data; the chart then shows its no-data text. */
    public void clear() {
        mData = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    /** Kept for pinch zoom on the y axis; this stand-in has no touch handling. */
    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Space in x units kept free left of the lowest and right of the highest x. */
    protected float getXSpace() {
        return 0f;
    }

    /** Draws the entries of every data set with toPixelX / toPixelY. */
    protected abstract void drawData(Canvas canvas);

    protected float toPixelX(float x) {
        return mLeft + (x - mXMin) / (mXMax - mXMin) * (mRight - mLeft);
    }

    protected float toPixelY(float y) {
        return mBottom - (y - mYMin) / (mYMax - mYMin) * (mBottom - mTop);
    }

    /** Writes an entry's value above its point when its data set draws values. */
    protected void drawValue(Canvas canvas, IDataSet<?> set, float value, float px, float py) {
        if (set.isDrawValuesEnabled()) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(mData.getValueTextSize() * mDensity);
            mPaint.setTypeface(mData.getValueTypeface());
            // Value text takes the x axis text colour; the library uses the data set's own value
            // text colour.
            mPaint.setColor(mXAxis.getTextColor());
            // Any value formatter set on the data is ignored; the library formats each value with
            // its data set's formatter.
            canvas.drawText(new ValueFormatter() { }.getFormattedValue(value), px, py - 4 * mDensity, mPaint);
            mPaint.setTypeface(null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = 10 * mDensity;
        mPaint.setTextSize(textSize);
        if (mData == null) {
            mPaint.setColor(mNoDataTextColor);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        // The y range starts at 0 on both ends, so it always takes in 0 and gets no extra space;
        // the library's y axis scales to the data and by default adds 10 % above and below.
        float dataXMin = Float.MAX_VALUE, dataXMax = -Float.MAX_VALUE, dataYMin = 0f, dataYMax = 0f;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                dataXMin = Math.min(dataXMin, e.getX());
                dataXMax = Math.max(dataXMax, e.getX());
                dataYMin = Math.min(dataYMin, e.getY());
                dataYMax = Math.max(dataYMax, e.getY());
            }
        }
        if (dataXMin > dataXMax) {
            dataXMin = 0f;
            dataXMax = 1f;
        }
        mXMin = mXAxis.getAxisMinimum(dataXMin - getXSpace());
        mXMax = Math.max(mXAxis.getAxisMaximum(dataXMax + getXSpace()), mXMin + 1f);
        mYMin = mAxisLeft.getAxisMinimum(dataYMin);
        mYMax = Math.max(mAxisLeft.getAxisMaximum(dataYMax), mYMin + 1f);

        float pad = 8 * mDensity;
        mLeft = pad + (mAxisLeft.isEnabled() ? maxLabelWidth(mAxisLeft, mYMin, mYMax) + pad / 2 : 0f);
        mTop = pad;
        mRight = getWidth() - pad;
        mBottom = getHeight() - pad - (mXAxis.isEnabled() ? textSize + pad / 2 : 0f)
                - (mLegend.isEnabled() ? textSize + pad : 0f);
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mLeft, mTop, mRight, mBottom, mPaint);
        }
        if (mAxisLeft.isEnabled()) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            drawAxis(canvas, mAxisLeft, mYMin, mYMax, false);
        }
        // The x axis is always drawn at the bottom; the library's x axis sits at the top unless
        // its position is changed.
        if (mXAxis.isEnabled()) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            drawAxis(canvas, mXAxis, mXMin, mXMax, true);
        }
        drawData(canvas);
        if (mLegend.isEnabled()) {
            float x = mLeft;
            mPaint.setTextAlign(Paint.Align.LEFT);
            for (int s = 0; s < mData.getDataSetCount(); s++) {
                IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
                mPaint.setColor(set.getColor(0));
                canvas.drawRect(x, getHeight() - pad - textSize, x + textSize, getHeight() - pad, mPaint);
                mPaint.setColor(mLegend.getTextColor());
                canvas.drawText(set.getLabel(), x + textSize * 1.5f, getHeight() - pad, mPaint);
                x += textSize * 2.5f + mPaint.measureText(set.getLabel());
            }
        }
    }

    private float maxLabelWidth(AxisBase axis, float min, float max) {
        float width = 0f;
        for (int i = 0; i < axis.getLabelCount(); i++) {
            String label = axis.getValueFormatter().getFormattedValue(min + (max - min) * i / (axis.getLabelCount() - 1));
            width = Math.max(width, mPaint.measureText(label));
        }
        return width;
    }

    /** The axis line along the data box and getLabelCount() labels spread evenly from min to max. */
    private void drawAxis(Canvas canvas, AxisBase axis, float min, float max, boolean horizontal) {
        // No grid lines are drawn; the library draws them for each axis unless they are turned
        // off.
        mPaint.setColor(axis.getAxisLineColor());
        if (horizontal) {
            canvas.drawLine(mLeft, mBottom, mRight, mBottom, mPaint);
        } else {
            canvas.drawLine(mLeft, mTop, mLeft, mBottom, mPaint);
        }
        mPaint.setColor(axis.getTextColor());
        for (int i = 0; i < axis.getLabelCount(); i++) {
            // Labels fall at exact even steps of the range; the library rounds the step to a tidy
            // interval.
            float value = min + (max - min) * i / (axis.getLabelCount() - 1);
            String label = axis.getValueFormatter().getFormattedValue(value);
            if (horizontal) {
                canvas.drawText(label, toPixelX(value), mBottom + mPaint.getTextSize() + 2 * mDensity, mPaint);
            } else {
                canvas.drawText(label, mLeft - 4 * mDensity, toPixelY(value) + mPaint.getTextSize() / 3, mPaint);
            }
        }
    }
}
