package com.baidu.location;

/** Stand-in for the Baidu location SDK's BDLocation (not served): a position fix. */
public class BDLocation {
    private final double mLatitude;
    private final double mLongitude;

    public BDLocation(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
