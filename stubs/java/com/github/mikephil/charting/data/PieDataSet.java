// Plain stand-in for the MPAndroidChart 3.0.x chart library (com.github.mikephil.charting): only
// what the app's pie charts call. The slices and their colours; the value-line settings are ignored.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {

    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    final List<PieEntry> entries;
    List<Integer> colors;
    boolean drawValues = true;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setSliceSpace(float space) {
    }

    public void setSelectionShift(float shift) {
    }

    public void setValueLinePart1OffsetPercentage(float percent) {
    }

    public void setValueLinePart1Length(float length) {
    }

    public void setValueLinePart2Length(float length) {
    }

    public void setYValuePosition(ValuePosition position) {
    }
}
