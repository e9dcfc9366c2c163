// Plain stand-in for the MPAndroidChart 3.0.x chart library (com.github.mikephil.charting): only
// what the app's pie charts call. Writes a value as a percentage with one decimal, e.g. "42.5 %".
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
