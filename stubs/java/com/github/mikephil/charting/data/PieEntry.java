// Plain stand-in for the MPAndroidChart 3.0.x chart library (com.github.mikephil.charting): only
// what the app's pie charts call. One slice: value and label.
package com.github.mikephil.charting.data;

public class PieEntry {
    final float value;
    final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }
}
