/*
 * Catches uncaught exceptions as a singleton. Each crash goes to the listener's postReport on the
 * crashing thread, then to closeApp on a new thread. init must run first, because mListener is
 * used without a null check.
 */
package com.zalnorel.acrash.handler;

import android.os.Looper;

import com.zalnorel.acrash.util.AssertUtil;

public class CrashCatcher implements Thread.UncaughtExceptionHandler {

    private static final CrashCatcher mCatcher = new CrashCatcher();
    private CrashListener mListener;

    public static CrashCatcher getInstance() {
        return mCatcher;
    }

    public void init(CrashListener listener) {
        AssertUtil.assertNotNull("crashListener", listener);

        mListener = listener;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {
        mListener.postReport(ex);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // closeApp runs inside a fresh Looper so it can use Looper-based Android APIs on
                // this thread.
                Looper.prepare();
                try {
                    mListener.closeApp(thread, ex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Looper.loop();
            }
        }).start();
    }
}
