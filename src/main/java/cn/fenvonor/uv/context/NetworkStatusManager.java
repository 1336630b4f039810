/*
 * One shared instance registers a receiver for connectivity broadcasts and, on each one, reads the
 * current state and posts it as an event. startListening must run before isConnected, since both
 * the receiver and isConnected read the Context it stores; stopListening unregisters the receiver
 * and clears that Context.
 */
package cn.fenvonor.uv.context;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.fenvonor.uv.event.EventCenter;
import cn.fenvonor.uv.event.NetworkStatusChangedEvent;

/**
 * Watches connectivity and posts a NetworkStatusChangedEvent on EventCenter on every change.
 */
public class NetworkStatusManager {
    private static final NetworkStatusManager instance = new NetworkStatusManager();
    private Context mContext;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The state is read afresh here rather than taken from the intent extras.
            EventCenter.getInstance().post(new NetworkStatusChangedEvent(isConnected()));
        }
    };

    public static NetworkStatusManager getInstance() {
        return instance;
    }

    public void startListening(Context context) {
        mContext = context;
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void stopListening() {
        // The null check makes a repeated stop, or a stop before any start, do nothing.
        if (mContext != null) {
            mContext.unregisterReceiver(mReceiver);
            mContext = null;
        }
    }

    public boolean isConnected() {
        NetworkInfo info = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
