// Stand-in for Baidu Map SDK's BitmapDescriptorFactory: marker images from app resources.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
