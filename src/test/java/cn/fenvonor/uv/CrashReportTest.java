/*
 * Checks that an exception left uncaught on a worker thread ends up as a crash report on the test
 * server. The report must have the exception in its title, the package name in its body and the
 * stack trace in its error field. A default handler set before the tests records each exception
 * handed on, and the test waits for it before reading the server's reports.
 */
package cn.fenvonor.uv;

import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

public class CrashReportTest extends UvTestBase {

    /**
     * Written on the crashing thread and read on the test thread, hence a thread-safe list.
     */
    private static final List<Throwable> handedOn = new CopyOnWriteArrayList<>();

    /** Stands for the system's handler, which ends the app after the report. */
    @BeforeClass
    public static void systemHandler() {
        // The AbstractCrashHandler constructor keeps the default handler it finds unless that
        // handler is a CrashCatcher, and its closeApp calls that handler after the report.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
    }

    @Test
    public void uncaughtExceptionIsReported() throws Exception {
        // The exception is thrown on a separate thread so that it goes uncaught and does not fail
        // the test itself.
        new Thread(() -> {
            throw new IllegalStateException("boom");
        }).start();

        // closeApp waits up to 10 s for the report before handing the crash on, so an entry here
        // means sending has finished or timed out.
        waitFor(() -> !handedOn.isEmpty());
        Map<String, String> report = server.crashReports().get(0);
        assertTrue(report.get("title").contains("IllegalStateException: boom"));
        assertTrue(report.get("body").contains("cn.fenvonor.uv"));
        // The error field carries the stack trace, which names this test class as the place the
        // exception was thrown.
        assertTrue(report.get("error").contains("at cn.fenvonor.uv.CrashReportTest"));
    }
}
