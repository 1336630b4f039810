package cn.fenvonor.uv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * The start command: runs the app against the stand-in server from the launcher activity of its
 * manifest to the home screen, as a user would, saving a screenshot of each screen under
 * target/screens/ and printing the texts on it. Not part of the default test run:
 * mvn -B test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {FrameworkTabHost.class, FrameworkTabHost.Spec.class})
public class StartApp extends UvTestBase {

    @Test
    public void start() throws Exception {
        // frames come only as the clock runs, as on a device
        ShadowChoreographer.setPaused(true);
        // Must be set before the logo's SVG is first parsed, so androidsvg gets the
        // namespace-aware reader.
        System.setProperty("javax.xml.parsers.SAXParserFactory", AndroidSax.class.getName());
        Application app = RuntimeEnvironment.getApplication();
        Activity welcome = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Halfway through the one-second logo animation.
        run(welcome, 500);
        show(welcome, "1-logo");
        // the logo finishes drawing at 1 s, the guide shows 1.5 s later
        run(welcome, 2500);
        show(welcome, "2-guide");
        welcome.findViewById(R.id.welcome_skip).performClick();
        // Under Robolectric startActivity only records the intent, so the next activity is built
        // here.
        Activity home = open(shadowOf(welcome).getNextStartedActivity());
        run(home, 3000);
        show(home, "3-home");
    }

    private static Activity open(Intent intent) throws Exception {
        // The class named in the intent is run through create, start, resume and visible.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Lets the app's clock run, drawing the screen every 100 ms as a display would (view animations
     * start at their first drawn frame) and giving its loaders' threads time to answer.
     */
    private static void run(Activity activity, long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            // Runs the main looper's tasks and timers that fall due in the next 100 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            draw(activity);
            // Real time for background threads to answer, since idleFor only moves the main
            // looper's clock.
            Thread.sleep(20);
        }
    }

    private static Bitmap draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // the frame time that view animations read
        ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void show(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = draw(activity);
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        texts(decor, texts);
        System.out.println(activity.getClass().getSimpleName() + " -> " + file + "\n" + texts);
    }

    private static void texts(View view, StringBuilder out) {
        // Hidden views and everything under them are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Android's XML reader reports namespaced element names, the JVM's default one does not: without
     * this androidsvg finds no element in the logo and draws nothing.
     */
    public static class AndroidSax extends SAXParserFactory {
        /**
         * newDefaultInstance ignores the system property set in start(). newInstance would build
         * another AndroidSax instead of the JVM's factory.
         */
        private final SAXParserFactory factory = SAXParserFactory.newDefaultInstance();

        public AndroidSax() {
            // Namespace awareness is what makes element names arrive as androidsvg expects.
            factory.setNamespaceAware(true);
        }

        @Override
        public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
            return factory.newSAXParser();
        }

        @Override
        public void setFeature(String name, boolean value) throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
            // Features go to the wrapped factory, which does the parsing.
            factory.setFeature(name, value);
        }

        @Override
        public boolean getFeature(String name) throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
            return factory.getFeature(name);
        }
    }
}
