// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): no map tiles here. A marker: its position (the icon is not kept: nothing draws it).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    public LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}
