// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): no map tiles here.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
