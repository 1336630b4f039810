package com.zalnorel.acrash.reporter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;

import com.zalnorel.acrash.handler.CrashCatcher;
import com.zalnorel.acrash.handler.CrashListener;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Builds a title and a body about a crash and the app, sends them with sendReport on a background
 * thread (the crash may be on the main thread, where network calls are refused), then hands the
 * crash on to the handler that was the default before the catcher, which ends the app.
 */
public abstract class AbstractCrashHandler implements CrashListener {

    /** The default handler from before any catcher was installed. */
    private static Thread.UncaughtExceptionHandler sSystemHandler;

    private final Context mContext;
    /**
     * A single thread, so reports are sent one at a time in the order of the crashes.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private Future<?> mReport;

    public AbstractCrashHandler(Context context) {
        mContext = context;
        // If the current default is already a catcher, the handler saved earlier is kept, so
        // closeApp never hands the crash back into a catcher.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        if (!(handler instanceof CrashCatcher)) {
            sSystemHandler = handler;
        }
    }

    /**
     * Called on the executor thread, not the crashing one; closeApp waits for it.
     */
    protected abstract void sendReport(String title, String body, Throwable ex);

    @Override
    public void postReport(final Throwable ex) {
        // Left empty if the package lookup fails, and the report is still sent.
        String version = "";
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            version = info.versionName + " (" + info.versionCode + ")";
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String title = mContext.getPackageName() + " " + version + " crash: " + ex;
        final String body = "App: " + mContext.getPackageName() + " " + version
                + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nTime: " + new Date()
                + "\nException: " + ex;
        // The future is kept so closeApp can wait for the send.
        mReport = mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                sendReport(title, body, ex);
            }
        });
    }

    @Override
    public void closeApp(Thread thread, Throwable ex) {
        try {
            // Waits at most 10 s. A timeout or send failure is only printed, and the app is closed
            // anyway.
            mReport.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sSystemHandler != null) {
            sSystemHandler.uncaughtException(thread, ex);
        } else {
            // With no earlier handler to end the app, the process ends itself with exit status 10.
            Process.killProcess(Process.myPid());
            System.exit(10);
        }
    }
}
