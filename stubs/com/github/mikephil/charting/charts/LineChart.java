// Stands in for MPAndroidChart 3.0.x's LineChart (com.github.PhilJay:MPAndroidChart, not on Maven
// Central). A renderer: this plain View keeps the axes, the touch settings and the viewport scale
// the app sets and reads back, and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;

public class LineChart extends Chart {

    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean autoScaleMinMaxEnabled;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;
    private float viewportScaleX = 1f;
    private float viewportScaleY = 1f;
    private float zoomCenterX;
    private float zoomCenterY;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMaxEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    /**
     * Zooms by the given factors around the point (x, y) in values of the given axis. The
     * viewport never zooms out beyond the whole chart (scale 1).
     */
    public void zoom(float scaleX, float scaleY, float x, float y, YAxis.AxisDependency axis) {
        viewportScaleX = Math.max(1f, viewportScaleX * scaleX);
        viewportScaleY = Math.max(1f, viewportScaleY * scaleY);
        zoomCenterX = x;
        zoomCenterY = y;
        invalidate();
    }

    /** The viewport's zoom on the x-axis (1 = the whole chart). */
    @Override
    public float getScaleX() {
        return viewportScaleX;
    }
}
