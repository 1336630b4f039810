package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the Getui push SDK's PushManager (not served): keeps the push switch in memory and
 * sends nothing.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private boolean mPushOn;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public boolean isPushTurnedOn(Context context) {
        return mPushOn;
    }

    public void turnOnPush(Context context) {
        mPushOn = true;
    }

    public void bindAlias(Context context, String alias) {
    }

    public void unBindAlias(Context context, String alias, boolean isSelf) {
    }
}
