// Stands in for MPAndroidChart 3.0.x's LineData (not on Maven Central): the data sets of a line
// chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {

    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    /** Tells the data that its entries changed; nothing is derived from them here. */
    public void notifyDataChanged() {
    }
}
