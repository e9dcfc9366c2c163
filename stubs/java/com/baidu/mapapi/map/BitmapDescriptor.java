// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): no map tiles here. A marker icon.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
