// Stands in for MPAndroidChart 3.0.x's Chart (com.github.PhilJay:MPAndroidChart, not on Maven
// Central). A renderer: this plain View keeps what the app sets and reads back and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineData;

public abstract class Chart extends View {

    /** The paint of the text shown while the chart has no data. */
    public static final int PAINT_INFO = 7;

    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis xAxis = new XAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private LineData data;
    private MarkerView marker;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Drops the data; the chart then shows its no-data state. */
    public void clear() {
        data = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** Returns the paint with the given id, or null for an id this chart has no paint for. */
    public Paint getPaint(int which) {
        return which == PAINT_INFO ? infoPaint : null;
    }
}
