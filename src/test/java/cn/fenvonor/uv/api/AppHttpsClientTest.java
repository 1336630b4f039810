/*
 * Posts a login form through the shared AppHttpsClient to the StubServer and checks two things: a
 * refused path gives null while the login function gives the user's body, and each post reports a
 * RequestTimeoutEvent with no timeout to a listener registered on EventCenter beforehand. A
 * cancelRequest between posts must not stop the next post from working.
 */
package cn.fenvonor.uv.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.fenvonor.uv.UvTestBase;
import cn.fenvonor.uv.event.EventCenter;
import cn.fenvonor.uv.event.RequestTimeoutEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;

public class AppHttpsClientTest extends UvTestBase {

    /**
     * Records isTimeout() of each event it is handed, in order, so the whole sequence can be
     * compared in one assertion.
     */
    public static class TimeoutListener {
        public final List<Boolean> seen = new ArrayList<>();

        public void onEvent(RequestTimeoutEvent event) {
            seen.add(event.isTimeout());
        }
    }

    @Test
    public void postsFormPairsAndReturnsOnlyOkBodies() {
        TimeoutListener listener = new TimeoutListener();
        EventCenter.getInstance().register(listener);
        List<NameValuePair> pairs = Arrays.<NameValuePair>asList(
                new BasicNameValuePair("user_name", "tester"), new BasicNameValuePair("password", "123456"));

        String login = server.apiUrl() + "sign=none&func_name=xxcb.common.user.login";

        // More refusals than the pool has connections for the host: each must hand its one back.
        for (int i = 0; i < 3; i++) {
            // Replacing "/?" with "/missing?" keeps the query string but sends it to a path the
            // test expects to be refused, so post must return null.
            assertNull(AppHttpsClient.instance().post(server.apiUrl().replace("/?", "/missing?"), pairs));
        }
        String body = AppHttpsClient.instance().post(login, pairs);
        assertTrue(body, body.contains("\"user_id\":1001"));
        // Four entries: the three refused posts plus the login, each expected to report that it
        // did not time out.
        assertEquals(Arrays.asList(false, false, false, false), listener.seen);

        // A cancel ends what is in flight, not the client.
        AppHttpsClient.instance().cancelRequest();
        body = AppHttpsClient.instance().post(login, pairs);
        assertTrue(body, body.contains("\"user_id\":1001"));
    }
}
