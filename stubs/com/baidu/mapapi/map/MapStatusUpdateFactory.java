// Stand-in for Baidu Map SDK's MapStatusUpdateFactory. newLatLngBounds centres the box and picks
// the highest zoom at which it fits the view, counting zoom level z as a world 256 * 2^z pixels
// wide in the Mercator projection.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 21f;

    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int widthPx, int heightPx) {
                LatLng target = status.target != null ? status.target : current.target;
                float zoom = Float.isNaN(status.zoom) ? current.zoom : status.zoom;
                return new MapStatus(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
            }
        };
    }

    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int widthPx, int heightPx) {
                double lngShare = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
                double latShare = (mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude)) / (2 * Math.PI);
                double zoom = MAX_ZOOM;
                if (lngShare > 0) {
                    zoom = Math.min(zoom, log2(widthPx / (256 * lngShare)));
                }
                if (latShare > 0) {
                    zoom = Math.min(zoom, log2(heightPx / (256 * latShare)));
                }
                zoom = Math.max(MIN_ZOOM, Math.floor(zoom));
                return new MapStatus(bounds.getCenter(), (float) zoom);
            }
        };
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
