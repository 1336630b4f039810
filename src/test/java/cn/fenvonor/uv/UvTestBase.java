package cn.fenvonor.uv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenvonor.uv.event.EventCenter;
import cn.fenvonor.uv.util.SPUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import stub.server.StubServer;

/**
 * Runs the app under Robolectric against the stand-in server: one server a test class, the app's
 * settings (and the HTTP proxy that the avatar URLs go through) pointed at it, and the app-wide
 * event bus emptied after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UvTestBase {

    /**
     * Shared by every test in the class: started before the first test and stopped after the last.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        // The app's endpoints are taken from these properties, so they must be set before any test
        // opens a screen.
        System.setProperty("uv.api.url", server.apiUrl());
        System.setProperty("uv.check.url", server.checkUrl());
        System.setProperty("uv.location", "28.19,112.97");
        // Sends plain HTTP through the server's proxy port, which is how avatar URLs reach it.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.proxyPort()));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Screens of one test stay subscribed on the static bus; none may hear the next test's events. */
    @After
    public void clearBus() throws Exception {
        // A test may point the API at a dead address. This puts the API address back before the
        // next test.
        System.setProperty("uv.api.url", server.apiUrl());
        // Clears the bus's maps by field name. If EventCenter renames one of them, this throws
        // NoSuchFieldException instead of letting subscribers carry over.
        for (String name : new String[]{"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
            Field field = EventCenter.getInstance().getClass().getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(EventCenter.getInstance())).clear();
        }
    }

    /** Runs the main looper (its clock too) until the condition holds; loaders answer on real threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten-second wall-clock budget. The fake clock advancing below does not count against it.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each pass moves the fake clock 50 ms so that delayed posts such as countdowns come
            // due, while real time moves at least 10 ms.
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            runDueTasks();
            Thread.sleep(10);
        }
        // One last drain, so work queued by the change that met the condition runs before the test
        // goes on.
        runDueTasks();
    }

    /** At most 200 at a time: a pull-to-refresh scroll reposts itself at once until the clock moves. */
    private static void runDueTasks() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 200 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return open(cls, null);
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() drives create, start, resume and visible. A null intent gets a default one for
        // the class.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The intent of the next screen the app started, in the order started. */
    protected static Intent next() {
        // Each call consumes one intent. Returns null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the next screen the app started, which must be of this class. */
    protected static <T extends Activity> T next(Class<T> cls) {
        Intent intent = next();
        // If no screen was started, this fails with a NullPointerException rather than an
        // assertion.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens a filter bar drop-down and picks the option at this position. */
    protected static void pick(View filter, int position) {
        filter.performClick();
        // The drop-down must be the most recently shown popup, and its content must be a ListView.
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        options.performItemClick(null, position, options.getItemIdAtPosition(position));
    }

    /** Opens the photo picker that the screen started, ticks these files of the pictures folder, taps 完成 and hands its answer back. */
    protected static void pickPhotos(Activity screen, String... names) {
        // Consumes the screen's next started intent, so that intent must be the picker's.
        Intent started = shadowOf(screen).getNextStartedActivity();
        PhotoPickerActivity picker = open(PhotoPickerActivity.class, started);
        ListView list = (ListView) picker.findViewById(android.R.id.list);
        for (String name : names) {
            for (int i = 0; i < list.getCount(); i++) {
                // Matches by equality with the bare file name. A name not in the folder is
                // skipped, and a name passed twice is clicked twice.
                if (list.getItemAtPosition(i).equals(name)) list.performItemClick(null, i, i);
            }
        }
        picker.findViewById(android.R.id.button1).performClick();
        // Hands the picker's result to the screen against the original request intent.
        shadowOf(screen).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Stores the seeded user as logged in, as LoginActivity does after a successful login. */
    protected static void login(String userName) {
        // Seeded ids: tester is 1001, poorguy is 1002, and any other name is 1003.
        int id = "tester".equals(userName) ? 1001 : "poorguy".equals(userName) ? 1002 : 1003;
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_id", id);
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_name", userName);
    }
}
