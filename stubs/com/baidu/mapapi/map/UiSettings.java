// Stand-in for Baidu Map SDK's UiSettings: whether the map view takes touch gestures (MapView
// consumes touches only while they are on, so a map inside a list leaves them to the list).
package com.baidu.mapapi.map;

public class UiSettings {
    boolean gesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }
}
