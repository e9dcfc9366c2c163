// Plain stand-in for the MPAndroidChart 3.0.x chart library (com.github.mikephil.charting): only
// what the app's pie charts call. One data set and how its values are written.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.List;

public class PieData {
    final PieDataSet dataSet;
    PercentFormatter formatter;
    float valueTextSize = 10f;
    int valueTextColor = Color.BLACK;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setValueFormatter(PercentFormatter formatter) {
        this.formatter = formatter;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getEntryCount() {
        return dataSet.entries.size();
    }

    public float getValue(int i) {
        return dataSet.entries.get(i).value;
    }

    public String getLabel(int i) {
        return dataSet.entries.get(i).label;
    }

    public int getColor(int i) {
        List<Integer> colors = dataSet.colors;
        // With no colours set, every slice is grey here; the library's data set starts with a
        // default colour of its own.
        return colors == null || colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size());
    }

    public boolean isDrawValues() {
        return dataSet.drawValues;
    }

    public String format(float value) {
        return formatter == null ? String.valueOf(value) : formatter.getFormattedValue(value);
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}
