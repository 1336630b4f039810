/*
 * Crash callbacks that CrashCatcher calls, postReport before closeApp.
 */
package com.zalnorel.acrash.handler;

public interface CrashListener {

    void postReport(Throwable ex);

    void closeApp(Thread thread, Throwable ex);
}
