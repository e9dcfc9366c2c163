// Plain stand-in for the MPAndroidChart 3.0.x chart library (com.github.mikephil.charting): only
// what the app's pie charts call. The chart's description text (never drawn here).
package com.github.mikephil.charting.components;

public class Description {

    public void setEnabled(boolean enabled) {
    }
}
