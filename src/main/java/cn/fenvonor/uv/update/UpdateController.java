/*
 * Downloads an APK over HTTP into the app's external downloads directory, reports progress and
 * hands the finished file to the system installer. beginDownLoad stores the target file and the
 * notification choice in the singleton. An AsyncTask then copies the stream on a background thread
 * and calls onPercentUpdate, onDone or onCancel on the main thread. init must have run first,
 * because every step uses mContext. The fields are shared by all calls, so a second download
 * started before the first one finishes replaces mFile and mShowNotification for both.
 */
package cn.fenvonor.uv.update;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Description : 下载新版本安装包，在通知栏显示进度，下载完成后交给系统安装
 */
public class UpdateController implements DownLoadListener {

    /**
     * One id serves both notify and cancel, so each progress update replaces the previous
     * notification and cancel removes it.
     */
    private static final int NOTIFICATION_ID = 94;
    private static UpdateController sInstance = new UpdateController();

    private Context mContext;
    private int mIcon;
    private boolean mShowNotification;
    private File mFile;

    public static UpdateController getInstance() {
        return sInstance;
    }

    /**
     * @param icon 通知栏图标
     */
    public void init(Context context, int icon) {
        // Keeps the application context so the singleton does not hold an activity; this is also
        // the context later used to start the installer.
        mContext = context.getApplicationContext();
        mIcon = icon;
    }

    /**
     * @param url 安装包地址
     * @param showNotification 是否在通知栏显示下载进度
     */
    public void beginDownLoad(String url, boolean showNotification) {
        mShowNotification = showNotification;
        // The file is named after the last path segment of the URL, so .../files/uv-2.apk is saved
        // as uv-2.apk; an existing file with that name is overwritten.
        mFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), url.substring(url.lastIndexOf('/') + 1));
        new AsyncTask<String, Integer, Boolean>() {
            @Override
            protected Boolean doInBackground(String... urls) {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(urls[0]).openConnection();
                    // This is -1 when the server sends no length, and then no progress is
                    // published.
                    int length = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(mFile);
                    byte[] buffer = new byte[8192];
                    long count = 0;
                    // Starts at -1 so that the first 0% is published.
                    int percent = -1;
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        count += n;
                        // count is a long, so count * 100 cannot overflow on large files. A
                        // percentage is published only when it changes, so there are at most 101
                        // updates; for a 2,000,000 byte file, 8192 bytes give 0 and 20,000 bytes
                        // give 1.
                        if (length > 0 && count * 100 / length != percent) {
                            percent = (int) (count * 100 / length);
                            publishProgress(percent);
                        }
                    }
                    out.close();
                    in.close();
                    return true;
                } catch (IOException e) {
                    Logger.e("download failed: " + e);
                    return false;
                }
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                // Runs on the main thread, where the notification is updated.
                onPercentUpdate(values[0]);
            }

            @Override
            protected void onPostExecute(Boolean success) {
                if (success) {
                    // This is null when the file is not a readable package; version 0 is then
                    // passed on, and the version is only logged.
                    PackageInfo info = mContext.getPackageManager().getPackageArchiveInfo(mFile.getPath(), 0);
                    // isSilent is true exactly when no progress notification was shown.
                    onDone(!mShowNotification, info == null ? 0 : info.versionCode);
                } else {
                    // Reached when any IOException occurs during connect, read or write.
                    onCancel();
                }
            }
        }.execute(url);
    }

    @Override
    public void onPercentUpdate(int percent) {
        if (mShowNotification) {
            getNotificationManager().notify(NOTIFICATION_ID, new NotificationCompat.Builder(mContext)
                    .setSmallIcon(mIcon).setContentTitle("正在下载新版本").setContentText(percent + "%")
                    .setProgress(100, percent, false).setOngoing(true).build());
        }
    }

    /**
     * 下载完成，打开系统安装界面
     */
    @Override
    public void onDone(boolean isSilent, int versionCode) {
        Logger.w("downloaded version " + versionCode + " to " + mFile);
        // Only a progress notification that was shown is removed.
        if (!isSilent) {
            getNotificationManager().cancel(NOTIFICATION_ID);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(mFile), "application/vnd.android.package-archive");
        // Needed because mContext is the application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void onCancel() {
        // Cancelled even when no notification was shown, which then has no effect.
        getNotificationManager().cancel(NOTIFICATION_ID);
        Logger.e("download cancelled");
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
