// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): no map tiles here. A marker icon, by drawable resource.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
