// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): no map tiles here. Initialising does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
