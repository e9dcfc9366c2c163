// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): no map tiles here. Something put on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
