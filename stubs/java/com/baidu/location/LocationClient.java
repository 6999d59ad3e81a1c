// Stand-in for Baidu Location SDK's LocationClient: a device whose fix comes from the system properties
// fangbang.location.city, fangbang.location.latitude, fangbang.location.longitude, fangbang.location.address and
// fangbang.location.describe; type 161 when the city is set, else 62 (no fix). Fixes are reported on a background thread.
package com.baidu.location;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean started;

    /**
     * The option is ignored, so a scan span never repeats fixes: each start or requestLocation
     * sends one fix. The Baidu SDK applies the option's mode, coordinate type and period.
     */
    public LocationClient(Context context, LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            requestLocation();
        }
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (LocationClient.this) {
                    if (started) {
                        BDLocation location = currentFix();
                        for (BDLocationListener listener : listeners) {
                            listener.onReceiveLocation(location);
                        }
                    }
                }
            }
        }, "BDLocation");
        thread.setDaemon(true);
        thread.start();
        return 0;
    }

    public void stop() {
        started = false;
    }

    private static BDLocation currentFix() {
        BDLocation location = new BDLocation();
        location.city = System.getProperty("fangbang.location.city");
        if (location.city == null) {
            location.locType = BDLocation.TypeCriteriaException;
            return location;
        }
        location.locType = BDLocation.TypeNetWorkLocation;
        location.latitude = Double.parseDouble(System.getProperty("fangbang.location.latitude", "0"));
        location.longitude = Double.parseDouble(System.getProperty("fangbang.location.longitude", "0"));
        location.addrStr = System.getProperty("fangbang.location.address");
        location.locationDescribe = System.getProperty("fangbang.location.describe");
        return location;
    }
}
