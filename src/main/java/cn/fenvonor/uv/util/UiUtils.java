/*
 * Static UI helpers that share no state. They start activities, return activity results and wrap a
 * Parcelable in a Bundle or Intent. They also load images into ImageViews while skipping repeats
 * of the same URL, and start or restart support-library Loaders. The remaining helpers show a
 * dialog leading to the system wireless settings and convert ListView positions past header rows.
 */
package cn.fenvonor.uv.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.widget.ImageView;
import android.widget.ListView;

import cn.fenvonor.uv.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Description : UI工具类
 */
public class UiUtils {

    private static final String TAG = UiUtils.class.getSimpleName();

    public static void gotoActivity(Context context, Class<? extends Activity> cls) {
        Intent intent = new Intent(context, cls);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void gotoActivityWithBundle(Context context, Class<? extends Activity> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 返回指定ActivityResult
     *
     * @param activity   activity
     * @param resultCode 返回值
     * @param data       INT保存的
     */
    public static void setActivityResult(Activity activity, int resultCode, Intent data) {
        // The result is set before finish so that it is delivered to the calling activity.
        activity.setResult(resultCode, data);
        activity.finish();
    }


    public static Intent setIntentParcelable(String key, Parcelable value) {
        Intent intent = new Intent();
        // Builds the single-entry Bundle through setBundleParcelable and copies it into a new
        // Intent.
        Bundle b = setBundleParcelable(key, value);
        intent.putExtras(b);
        return intent;
    }

    public static Bundle setBundleParcelable(String key, Parcelable value) {
        Bundle b = new Bundle();
        b.putParcelable(key, value);
        return b;
    }

    public static void displayImage(ImageLoader loader, String url, ImageView target) {
        if (loader == null || url == null || target == null)
            return;
        else{
            // The view's tag holds the URL last requested for it. If the same URL comes again,
            // compared case-insensitively, no new load starts; for example, a recycled list row
            // asked again for its current picture. Any null argument makes the call do nothing.
            if(target.getTag() != null && url.equalsIgnoreCase(target.getTag().toString())){
                return;
            }else{
                loader.displayImage(url, target);
                // The tag is recorded as soon as the load is requested, not when it completes.
                target.setTag(url);
            }

        }
    }

    public static void displayImage(ImageLoader loader, String url, ImageView target, DisplayImageOptions options) {
        if (loader == null || url == null || target == null || options == null)
            return;
        else{
            // Same repeat check as the overload above; a null options argument also makes the call
            // do nothing.
            if(target.getTag() != null && url.equalsIgnoreCase(target.getTag().toString())){
                return;
            }else{
                loader.displayImage(url, target, options);
                target.setTag(url);
            }

        }
    }

    public static void loadData(Fragment fragment, int id) {
        Loader<?> data = fragment.getLoaderManager().getLoader(id);
        // Only reloads a loader that already exists under this id; if none exists, nothing
        // happens.
        if (data != null) {
            data.forceLoad();
        }
    }

    public static <T> void loadData(Fragment fragment, int id, Bundle args, LoaderManager.LoaderCallbacks<T> callback) {
        LoaderManager manager = fragment.getLoaderManager();
        Loader<T> data = manager.getLoader(id);
        if (data == null) {
            // Creates the loader when the id is new. forceLoad then runs in both cases, so data is
            // fetched again even for a loader that already holds results.
            data = manager.initLoader(id, args, callback);
        }
        data.forceLoad();
    }

    public static <T> void loadData(FragmentActivity acitivity, int id, Bundle args, LoaderManager.LoaderCallbacks<T> callback) {
        LoaderManager manager = acitivity.getSupportLoaderManager();
        Loader<T> data = manager.getLoader(id);
        // Same as the Fragment overload, but uses the activity's support LoaderManager.
        if (data == null) {
            data = manager.initLoader(id, args, callback);
        }
        data.forceLoad();
    }

    public static <T extends Parcelable> Bundle withBundle(String name, T parcelable) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(name, parcelable);
        return bundle;
    }

    /**
     * 弹出系统网络设置窗口
     */
    public static void showNetworkSettingsDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(R.string._94uv_network_state);
        builder.setMessage(R.string._94uv_network_no_connection);
        builder.setPositiveButton(R.string._94uv_network_settings,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // API 11 and above open the wireless settings screen by action. API 10 and
                        // below name the settings component directly and view it.
                        if (Build.VERSION.SDK_INT > 10) {
                            intent = new Intent(
                                    android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                        } else {
                            ComponentName comp = new ComponentName(
                                    "com.android.settings",
                                    "com.android.settings.WirelessSettings");
                            intent.setComponent(comp);
                            intent.setAction("android.intent.action.VIEW");
                        }
                        context.startActivity(intent);
                    }
                });

        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        builder.create();
        builder.show();
    }

    /**
     * Subtracts the list's header rows. For example, with 2 headers, adapter position 5 maps to 3,
     * and a header row gives a negative result.
     */
    public static int getRealPostion(ListView listView, int pos) {
        return pos - listView.getHeaderViewsCount();
    }
}
