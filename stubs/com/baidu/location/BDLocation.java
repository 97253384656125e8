// Stand-in for Baidu Location SDK's BDLocation: one location fix. getLocType() is
// TypeNetWorkLocation for a fix, TypeCriteriaException when the device has no location (then the
// coordinates are Double.MIN_VALUE); the other fix types are named for the callers' checks. City and address are filled only when the option asks.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String addrStr;

    /**
     * Package-private and immutable in this stub, unlike Baidu's BDLocation, which has a public
     * constructor and setters.
     */
    BDLocation(int locType, double latitude, double longitude, String city, String addrStr) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
