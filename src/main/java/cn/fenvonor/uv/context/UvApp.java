package cn.fenvonor.uv.context;

import android.app.Application;
import android.webkit.CookieManager;
import android.widget.Toast;

import cn.fenvonor.uv.api.AppHttpsClient;
import cn.fenvonor.uv.api.UvApi;
import cn.fenvonor.uv.event.EventCenter;
import cn.fenvonor.uv.util.SPUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zalnorel.acrash.ACrash;
import com.zalnorel.acrash.reporter.httpreporter.CrashHttpReporter;

import in.srain.cube.util.LocalDisplay;

import java.util.UUID;

import org.apache.http.cookie.Cookie;

/**
 * The application: holds the API client, the image loader and the location client, and starts
 * crash reporting and the network watcher.
 */
public class UvApp extends Application {
    private static UvApp instance;

    /** For images that change under the same URL, such as avatars. */
    public static DisplayImageOptions noCacheImageLoaderOption;

    public LocationClient mLocationClient;

    private UvApi mUvApi;
    private String mDeviceId;

    public static UvApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance() works for any code the later steps call.
        instance = this;

        // Crash reporting starts before the rest of the setup, so failures there are reported. The
        // system property "uv.api.url" can point reports at another base. "func_name=crash" is
        // appended with nothing in between, so the base must end in "?" or "&".
        ACrash.getInstance().setCrashReporter(new CrashHttpReporter(this)
                .setUrl(System.getProperty("uv.api.url", UvApi.RELEASE_API_URL) + "func_name=crash")
                .setTitleParam("title").setBodyParam("body").setErrorParam("error")).init(this);

        LocalDisplay.init(this);

        noCacheImageLoaderOption = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).build();
        // Every other image caches in memory and on disk; only noCacheImageLoaderOption skips
        // both.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build())
                .build());

        mUvApi = new UvApi(this, AppHttpsClient.instance());

        // The screens read the position back from the preferences as Strings.
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Written before the event is posted, so a subscriber that reads the preferences
                // sees this fix.
                SPUtils.put(UvApp.this, "latitude", String.valueOf(location.getLatitude()));
                SPUtils.put(UvApp.this, "longitude", String.valueOf(location.getLongitude()));
                EventCenter.getInstance().post(location);
            }
        });
        // Started only after the listener is registered, so the first fix is not missed.
        mLocationClient.start();
    }

    public UvApi getUvApi() {
        return mUvApi;
    }

    public ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    /**
     * A random id made on first use and kept in the preferences, so it stays the same for the
     * life of the install.
     */
    public String getUniqueDeviceID() {
        if (mDeviceId == null) {
            mDeviceId = (String) SPUtils.get(this, "uniq_id", "");
            // The "" default means no id was stored yet. A UUID is 36 characters, and dropping its
            // 4 dashes leaves 32 hex characters.
            if (mDeviceId.isEmpty()) {
                mDeviceId = UUID.randomUUID().toString().replace("-", "");
                SPUtils.put(this, "uniq_id", mDeviceId);
            }
        }
        return mDeviceId;
    }

    public Boolean isLogin() {
        // The cast needs "user_id" stored as an Integer. -1, also the default when absent, means
        // logged out.
        return (int) SPUtils.get(this, "user_id", -1) != -1;
    }

    public boolean isAutoLogin() {
        return (boolean) SPUtils.get(this, "is_auto_login", false);
    }

    public void toastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void toastLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Hands the API session's cookies to the WebView, so web pages see the same session.
     */
    public static void syncCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The cookie domain is passed as the URL and repeated in the cookie string. Only name,
        // value and domain carry over.
        for (Cookie cookie : AppHttpsClient.instance().getCookieStore().getCookies()) {
            cookieManager.setCookie(cookie.getDomain(), cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain());
        }
    }
}
