// Plain stand-in for the MPAndroidChart 3.0.x chart library (com.github.mikephil.charting): only
// what the app's pie charts call. The legend (never drawn here; the app turns it off).
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendHorizontalAlignment { RIGHT }

    public enum LegendOrientation { VERTICAL }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean inside) {
    }

    public void setEnabled(boolean enabled) {
    }
}
