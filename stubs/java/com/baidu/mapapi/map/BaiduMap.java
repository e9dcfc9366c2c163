// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): no map tiles here. It records the overlays (markers) and the map status (zoom) it is given.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public final List<OverlayOptions> overlays = new ArrayList<>();
    public MapStatus mapStatus;

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }
}
