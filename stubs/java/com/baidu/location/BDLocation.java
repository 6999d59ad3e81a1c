// Stand-in for Baidu Location SDK's BDLocation: one fix, filled in by the LocationClient stand-in.
package com.baidu.location;

public class BDLocation {
    int locType;
    double latitude;
    double longitude;
    String city;
    String addrStr;
    String locationDescribe;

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

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
