// Plain stand-in for the MPAndroidChart 3.0.x chart library (com.github.mikephil.charting): only
// what the app's pie charts call.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

public class ColorTemplate {
    /** The colours of the given colour resources. */
    public static List<Integer> createColors(Resources r, int[] colors) {
        List<Integer> result = new ArrayList<>();
        for (int id : colors) {
            result.add(r.getColor(id));
        }
        return result;
    }
}
