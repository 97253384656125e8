package com.ixsara.besthouse.service;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's location client, made once by the application: a Baidu LocationClient set to report
 * every few seconds with city and address, ready for a screen to start.
 */
public class LocationService {

    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setScanSpan(3000);
        option.setIsNeedAddress(true);
        client.setLocOption(option);
    }
}
