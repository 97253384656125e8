package com.ixsara.besthouse.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ixsara.besthouse.bean.SaveCommand;

/**
 * The app's location client, made once by the application and started by the main screen: a
 * Baidu LocationClient set to report every few seconds with city and address, each fix kept in
 * SaveCommand as "lng,lat".
 */
public class LocationService {

    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        // A new location every 3000 ms.
        option.setScanSpan(3000);
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // a device without a fix keeps the last known location
                int type = location.getLocType();
                if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation
                        || type == BDLocation.TypeOffLineLocation || type == BDLocation.TypeCacheLocation) {
                    // Longitude first, as "114.06,22.54".
                    SaveCommand.setLocation(location.getLongitude() + "," + location.getLatitude());
                }
            }
        });
    }

    public void start() {
        // No stop is offered; once started the client keeps reporting.
        client.start();
    }
}
