// Stand-in for Baidu Map SDK's OverlayOptions: what is drawn over the map (here: markers).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
