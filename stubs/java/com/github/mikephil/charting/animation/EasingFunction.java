// Plain stand-in for the MPAndroidChart 3.0.x chart library (com.github.mikephil.charting): only
// what the app's pie charts call. An easing curve of an animation.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public interface EasingFunction extends TimeInterpolator {
}
