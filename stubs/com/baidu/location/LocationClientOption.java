// Stand-in for Baidu Location SDK's LocationClientOption: how often a started LocationClient
// reports (scan span in ms; below 1000 it reports once) and whether fixes carry city and address.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;
    boolean needAddress;

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
