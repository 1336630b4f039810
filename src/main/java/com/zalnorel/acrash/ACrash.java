package com.zalnorel.acrash;

import android.content.Context;
import android.util.Log;

import com.zalnorel.acrash.handler.CrashCatcher;
import com.zalnorel.acrash.reporter.AbstractCrashHandler;

public class ACrash {

    private final static String TAG = ACrash.class.getSimpleName();
    private static final ACrash instance = new ACrash();
    private AbstractCrashHandler mReporter;

    private ACrash() { }

    public static ACrash getInstance() {
        return instance;
    }

    /**
     * Call this before init: the reporter stored here is what init hands to the catcher.
     */
    public ACrash setCrashReporter(AbstractCrashHandler reporter) {
        mReporter = reporter;
        return this;
    }

    /**
     * Replaces the default handler for all threads. The context is not used. If no reporter was set,
     * the catcher's null check fails here.
     */
    public void init(Context context) {
        CrashCatcher.getInstance().init(mReporter);
        Thread.setDefaultUncaughtExceptionHandler(CrashCatcher.getInstance());
        Log.d(TAG, "init success: " + Thread.getDefaultUncaughtExceptionHandler().getClass());
    }

}
