// Stand-in for Baidu Map SDK's MapStatusUpdate: a change of the map's status, made by
// MapStatusUpdateFactory and applied by BaiduMap to the current status and the view's size.
package com.baidu.mapapi.map;

public abstract class MapStatusUpdate {
    abstract MapStatus apply(MapStatus current, int widthPx, int heightPx);
}
