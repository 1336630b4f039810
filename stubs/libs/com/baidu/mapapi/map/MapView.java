package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's MapView (a native map renderer, not served): a plain view that
 * shows each marked point as a dot with its title, placed by latitude and longitude within the
 * bounds of all marked points.
 */
public class MapView extends FrameLayout {
    private final List<double[]> mPoints = new ArrayList<>();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addMarker(double latitude, double longitude, String title) {
        TextView marker = new TextView(getContext());
        marker.setText("● " + (title == null ? "" : title));
        mPoints.add(new double[]{latitude, longitude});
        addView(marker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (double[] p : mPoints) {
            minLat = Math.min(minLat, p[0]);
            maxLat = Math.max(maxLat, p[0]);
            minLng = Math.min(minLng, p[1]);
            maxLng = Math.max(maxLng, p[1]);
        }
        for (int i = 0; i < mPoints.size(); i++) {
            TextView marker = (TextView) getChildAt(i);
            double[] p = mPoints.get(i);
            int x = (int) ((right - left - marker.getMeasuredWidth()) * (maxLng > minLng ? (p[1] - minLng) / (maxLng - minLng) : 0.5));
            int y = (int) ((bottom - top - marker.getMeasuredHeight()) * (maxLat > minLat ? (maxLat - p[0]) / (maxLat - minLat) : 0.5));
            marker.layout(x, y, x + marker.getMeasuredWidth(), y + marker.getMeasuredHeight());
        }
    }
}
