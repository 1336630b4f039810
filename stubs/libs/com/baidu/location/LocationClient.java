package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient (not served): start and each request
 * report the position in the "uv.location" setting ("lat,lng") to the listeners on the main
 * thread; none is reported when the setting is unset.
 */
public class LocationClient {
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void start() {
        requestLocation();
    }

    public void requestLocation() {
        String setting = System.getProperty("uv.location");
        if (setting == null) {
            return;
        }
        String[] latLng = setting.split(",");
        final BDLocation location = new BDLocation(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : mListeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
