/*
 * Fetches one device location through the Baidu location client and reports it to a RongIM
 * location callback, either as a LocationMessage with a static map preview or as a failure
 * message. startLocation stores the callback in a static field, builds single-shot options,
 * creates a new client, registers the shared static listener and starts the request. The listener
 * later reads that field and stops the client once a result arrives. Only one request is tracked:
 * a second startLocation before the first result replaces both the callback and the client, so the
 * pending result goes to the newer callback.
 */
package com.oblatia.fangbang.utils;

import android.content.Context;
import android.net.Uri;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import io.rong.imkit.RongIM;
import io.rong.message.LocationMessage;

public class LocationManager {
    public static LocationClient mLocationClient;
    static RongIM.LocationProvider.LocationCallback mLocationCallback;

    private static BDLocationListener mLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Only a non-null result is answered and stops the client; a result that arrives while
            // no callback is set still stops it.
            if (bdLocation != null) {
                if (mLocationCallback != null) {
                    LocationMessage mLocationMessage;
                    int type = bdLocation.getLocType();
                    // GPS, cached, offline and network fixes carry coordinates; the other types
                    // (no fix, network error, server error ...) are failures.
                    if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeCacheLocation
                            || type == BDLocation.TypeOffLineLocation || type == BDLocation.TypeNetWorkLocation) {
                        // The static map URL puts longitude before latitude, while the
                        // LocationMessage below gets latitude first; for a fix at latitude 39.9,
                        // longitude 116.4 the URL holds center=116.4,39.9.
                        String url = "http://api.map.baidu.com/staticimage?" +
                                "center=" + bdLocation.getLongitude() + "," + bdLocation.getLatitude() +
                                "&width=240&height=240&zoom=16&markers=" + bdLocation.getLongitude() + "," + bdLocation.getLatitude() +
                                "&markerStyles=-1," +
                                "http://api.map.baidu.com/images/marker_red.png," + "-1,23,25";
                        Uri imageUri = Uri.parse(url);
                        mLocationMessage = LocationMessage.obtain(bdLocation.getLatitude(), bdLocation.getLongitude(), bdLocation.getAddrStr(), imageUri);
                        mLocationCallback.onSuccess(mLocationMessage);
                    } else {
                        mLocationCallback.onFailure("定位失败");
                    }
                }
                mLocationClient.stop();
            }
        }
    };

    public static void startLocation(Context context, RongIM.LocationProvider.LocationCallback locationCallback) {
        mLocationCallback = locationCallback;
        LocationClientOption mOption = new LocationClientOption();
        //设置定位模式：低功耗
        mOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        //设置返回经纬度坐标类型：百度经纬度坐标
        mOption.setCoorType("bd09ll");
        //设置为0，代表单次定位
        mOption.setScanSpan(0);

        mOption.setIsNeedAddress(true);
        mOption.setIsNeedLocationDescribe(true);
        mOption.setIsNeedLocationDescribe(true);
        mOption.setIsNeedLocationPoiList(true);
        mOption.SetIgnoreCacheException(false);
        mOption.setTimeOut(5000);
        mLocationClient = new LocationClient(context, mOption);
        mLocationClient.registerLocationListener(mLocationListener);
        mLocationClient.start();
        mLocationClient.requestLocation();
    }
}
