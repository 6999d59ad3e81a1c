/*
 * Wraps one LocationClient built with fixed options: callers register a BDLocationListener, call
 * start() to have a fix delivered to it, then stop() and unregister when done.
 */
package com.oblatia.fangbang.baiduLocationService;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One LocationClient for the app; a single fix with address and city per start().
 */
public class LocationService {
    private LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context, getDefaultLocationClientOption());
    }

    public void registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }

    private LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        // Battery_Saving trades accuracy for lower power use.
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType(Utils.CoorType_BD09LL);
        // 0：单次定位
        option.setScanSpan(0);
        // An address and a location description are added to each fix, which is where a listener
        // reads the city.
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        return option;
    }
}
