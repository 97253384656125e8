// Stand-in for Baidu Location SDK's LocationClient, the location device behind the app's
// LocationService. A started client reports the device location to its listeners on the main
// looper: once at start and on requestLocation, and every scan span while started when the span
// is 1000 ms or more. With no device location set, fixes are TypeCriteriaException.
//
// Hooks (not in the real SDK) for a run or a test to set the device location, shared by all
// clients: setDeviceLocation(latitude, longitude, city, address) and clearDeviceLocation().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static BDLocation deviceLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable periodic = new Runnable() {
        @Override
        public void run() {
            if (started && option.scanSpan >= 1000) {
                report();
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public static void setDeviceLocation(double latitude, double longitude, String city, String address) {
        deviceLocation = new BDLocation(BDLocation.TypeNetWorkLocation, latitude, longitude, city, address);
    }

    public static void clearDeviceLocation() {
        deviceLocation = null;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(this::report);
        if (option.scanSpan >= 1000) {
            handler.postDelayed(periodic, option.scanSpan);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(periodic);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks a started client for a fix now: 0 when asked, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(this::report);
        return 0;
    }

    private void report() {
        if (!started) {
            return;
        }
        BDLocation d = deviceLocation;
        BDLocation fix = d == null
                ? new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE, null, null)
                : new BDLocation(d.getLocType(), d.getLatitude(), d.getLongitude(),
                        option.needAddress ? d.getCity() : null, option.needAddress ? d.getAddrStr() : null);
        for (BDAbstractLocationListener l : listeners) {
            l.onReceiveLocation(fix);
        }
    }
}
