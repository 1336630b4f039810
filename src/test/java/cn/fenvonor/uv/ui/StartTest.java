/*
 * Robolectric tests for starting the app and the home screen. They cover the launcher intent
 * through the welcome screen and guide, home's tabs and double back press, the found tab's web
 * pages, home's loaders finishing while another tab shows, the error view with retry, and the
 * no-network prompt. The clock and main looper are driven by hand. Failing loads are made by
 * pointing "uv.api.url" away from the test server and setting it back before the retry.
 */
package cn.fenvonor.uv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.fenvonor.uv.FrameworkTabHost;
import cn.fenvonor.uv.R;
import cn.fenvonor.uv.UvTestBase;
import cn.fenvonor.uv.ui.activity.HomeActivity;
import cn.fenvonor.uv.ui.activity.WebViewActivity;
import cn.fenvonor.uv.ui.activity.WelcomeActivity;

import com.kennyc.view.MultiStateView;

import java.lang.reflect.Field;
import java.time.Duration;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * FrameworkTabHost and its Spec are installed as Robolectric shadows for every test in this class.
 */
@Config(shadows = {FrameworkTabHost.class, FrameworkTabHost.Spec.class})
public class StartTest extends UvTestBase {

    /** Starts the launcher activity and lets the logo (1 s) and the 1.5 s pause run. */
    private WelcomeActivity launch() {
        // The intent comes from the package manager, so the test also checks that the manifest's
        // launcher is WelcomeActivity.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cn.fenvonor.uv");
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        WelcomeActivity welcome = open(WelcomeActivity.class, launcher);
        // 3000 ms covers the 1 s logo plus the 1.5 s pause (2.5 s), with 0.5 s to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        return welcome;
    }

    /** The guide shows on the first start only; home has five tabs and exits on a second back press. */
    @Test
    public void guideOnFirstStartThenHome() {
        WelcomeActivity welcome = launch();
        // On the first start the boot layout is hidden and nothing has been started, since the
        // guide is up.
        assertEquals(View.GONE, welcome.findViewById(R.id.welcome_boot_layout).getVisibility());
        assertNull(next());
        welcome.findViewById(R.id.welcome_skip).performClick();
        // This second launch sees the skip done in the first one, so it starts home and finishes.
        welcome = launch();
        assertTrue(welcome.isFinishing());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcome_boot_layout).getVisibility());

        HomeActivity home = next(HomeActivity.class);
        assertEquals(5, ((TabHost) home.findViewById(R.id.tabHost)).getTabWidget().getTabCount());
        assertEquals("首页", text(home, R.id.uv_titlebar_text));
        // The first back press only shows the toast; the second, right after it, finishes home.
        home.onBackPressed();
        assertEquals("再按一次返回键退出有味", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void foundRowsOpenTheirPages() {
        HomeActivity home = open(HomeActivity.class);
        ((TabHost) home.findViewById(R.id.tabHost)).getTabWidget().getChildTabViewAt(3).performClick();
        assertEquals(3, ((ViewPager) home.findViewById(R.id.home_pager)).getCurrentItem());
        assertEquals("发现", text(home, R.id.uv_titlebar_text));

        int[] rows = {R.id.found_play, R.id.found_group, R.id.found_auction, R.id.found_activity};
        // urls[i] is the page expected from rows[i], so the two arrays must stay in step.
        String[] urls = {"http://m.site.example/index/wzcs.html", "http://xiaozu.site.example/",
                "http://m.pai.site.example/", "http://m.huodong.site.example/"};
        Intent page = null;
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            // After the loop, page holds the last row's intent (urls[3]), which is opened below.
            page = next();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(urls[i], page.getStringExtra("url"));
        }

        WebViewActivity web = open(WebViewActivity.class, page);
        // The shadow WebView records the last URL loaded, which shows the url extra was loaded.
        assertEquals(urls[3], shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        web.findViewById(R.id.uv_titlebar_btn_left).performClick();
        assertTrue(web.isFinishing());
    }

    /** Home's first loads answer while Mine is shown: back on Home they are listed and the refresh has ended. */
    @Test
    public void homeTabShowsWhatLoadedWhileAway() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        TabWidget tabs = ((TabHost) home.findViewById(R.id.tabHost)).getTabWidget();
        // "android:switcher:<pager id>:0" is the tag FragmentPagerAdapter gives the pager's first
        // fragment, whose LoaderManager holds loaders 11 to 13.
        LoaderManager loaders = home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.home_pager + ":0").getLoaderManager();
        // The clock is stepped 10 ms and one task at a time, stopping as soon as loader 11 exists.
        // This way the tab switch comes right after the loader is created, not after the loads
        // finish.
        while (loaders.getLoader(11) == null) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        tabs.getChildTabViewAt(4).performClick();
        // AsyncTaskLoader keeps its running load in the private field mTask and clears it when the
        // load ends. Null in all three therefore means their loads are done.
        Field task = AsyncTaskLoader.class.getDeclaredField("mTask");
        task.setAccessible(true);
        waitFor(() -> task.get(loaders.getLoader(11)) == null && task.get(loaders.getLoader(12)) == null
                && task.get(loaders.getLoader(13)) == null);

        tabs.getChildTabViewAt(0).performClick();
        ListView hot = (ListView) home.findViewById(R.id.home_hot_coupons_listview);
        PtrFrameLayout refresh = (PtrFrameLayout) home.findViewById(R.id.home_ptr_frame);
        // Back on Home, 2 + 4 + 1 = 7 rows must be listed and the refresh header no longer
        // refreshing.
        waitFor(() -> hot.getCount() == 2 + 4 + 1 && !refresh.isRefreshing());
    }

    /** With no answer from the server Home's refresh ends on the error view, whose retry loads it. */
    @Test
    public void failedHomeLoadShowsErrorThenRetries() throws Exception {
        // The test server is kept but asked on "/img/down", whose reply the app cannot use. It is
        // set before open so the first load fails.
        System.setProperty("uv.api.url", server.apiUrl().replace("/?", "/img/down?"));
        HomeActivity home = open(HomeActivity.class);
        View error = ((MultiStateView) home.findViewById(R.id.msv_home)).getView(MultiStateView.VIEW_STATE_ERROR);
        PtrFrameLayout refresh = (PtrFrameLayout) home.findViewById(R.id.home_ptr_frame);
        waitFor(() -> error.getVisibility() == View.VISIBLE && !refresh.isRefreshing());
        // Restored before the click so the retry reaches the working API.
        System.setProperty("uv.api.url", server.apiUrl());
        error.performClick();
        ListView hot = (ListView) home.findViewById(R.id.home_hot_coupons_listview);
        waitFor(() -> hot.getCount() == 2 + 4 + 1 && error.getVisibility() == View.GONE);
    }

    /** Also after Home was closed and opened again in the same process. */
    @Test
    public void lostNetworkShowsThePromptUntilItComesBack() {
        // A first HomeActivity is created, shown and destroyed in full, so the tested one starts
        // after an earlier instance has closed.
        Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
        HomeActivity home = open(HomeActivity.class);
        ConnectivityManager manager = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be set back later.
        NetworkInfo connected = manager.getActiveNetworkInfo();

        // With no active network, the broadcast tells the app, and idle runs its receiver on the
        // main looper.
        shadowOf(manager).setActiveNetworkInfo(null);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("世界上最遥远的距离就是冒得网~",
                ((TextView) prompt.findViewById(R.id.dialog_prompt_title)).getText().toString());

        shadowOf(manager).setActiveNetworkInfo(connected);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
    }
}
