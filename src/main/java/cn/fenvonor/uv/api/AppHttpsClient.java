/*
 * Wraps one shared Apache HttpClient for plain and TLS requests and returns response bodies as
 * strings. instance() builds the client lazily with a thread-safe connection pool. get and the
 * post overloads each run one blocking request, returning the body only on status 200 and null
 * otherwise. After every request an event goes to EventCenter telling listeners whether it ended
 * in a timeout or protocol error. cancelRequest shuts the pool down and swaps in a fresh client
 * that keeps the old cookies.
 */
package cn.fenvonor.uv.api;

import cn.fenvonor.uv.event.EventCenter;
import cn.fenvonor.uv.event.RequestTimeoutEvent;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * App client
 *
 */
public class AppHttpsClient {
    private final String TAG = getClass().getSimpleName();
    private HttpClient mHttpClient = null;
    /**
     * Read timeout in milliseconds: if a socket waits 5 s without data, the request fails.
     */
    private static final int SO_TIMEOUT = 5000;
    private static final int REQUEST_TIMEOUT = 10 * 1000;// 设置请求超时10秒钟
    private static AppHttpsClient appHttpsClient = null;

    private AppHttpsClient(HttpClient httpClient) {
        mHttpClient = httpClient;
    }

    /**
     * Synchronized so that concurrent first callers build only one client. Later calls return the
     * cached one until cancelRequest clears it.
     */
    public static synchronized AppHttpsClient instance() {
        if (appHttpsClient == null) {
            SSLSocketFactory.getSocketFactory();
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, REQUEST_TIMEOUT);
            HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);
            try {
                SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
                // Hostnames are checked with the browser-compatible rules, under which a wildcard
                // certificate also matches deeper subdomains.
                sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

                SchemeRegistry schemeRegistry = new SchemeRegistry();
                schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                schemeRegistry.register(new Scheme("https", sf, 443));

                // The thread-safe manager lets several threads share this client.
                // DefaultHttpClient keeps one cookie store across requests, so session cookies
                // carry over.
                ClientConnectionManager conMgr = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
                HttpClient httpClient = new DefaultHttpClient(conMgr, httpParams);
                appHttpsClient = new AppHttpsClient(httpClient);
            } catch (Exception e) {
                e.printStackTrace();
                // If the TLS setup throws, a default client with the same timeouts takes its
                // place, so instance() never returns null.
                appHttpsClient = new AppHttpsClient(new DefaultHttpClient(httpParams));
            }
        }
        return appHttpsClient;
    }

    /**
     * Blocks until a response or a failure arrives. It returns the body decoded as UTF-8 for
     * status 200, and null for any other status, an I/O error or a timeout.
     */
    public String get(String url) {
        boolean timeOut = false;
        HttpResponse response;
        String ret = null;
        try {
            HttpGet get = new HttpGet(url);
            response = mHttpClient.execute(get);
            if (response.getStatusLine().getStatusCode() == 200) {
                ret = EntityUtils.toString(response.getEntity(), "UTF-8");
            }
            // Frees the connection when the body was not read: the pool holds only two per host.
            EntityUtils.consume(response.getEntity());
        } catch (ClientProtocolException e) {
            // Protocol errors are reported the same way as timeouts: the flag becomes true and
            // listeners receive a timeout event.
            timeOut = true;
        } catch (ConnectTimeoutException | SocketTimeoutException e) {
            timeOut = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, so each call posts one event. The flag is false for success, for
            // non-200 replies and for other errors.
            timeoutHandler(timeOut);
        }
        return ret;
    }

    /**
     * Sends a POST with no body, following the same result and event rules as get.
     */
    public String post(String url) {
        boolean timeOut = false;
        HttpResponse response;
        String ret = null;
        try {
            HttpPost post = new HttpPost(url);
            response = mHttpClient.execute(post);
            if (response.getStatusLine().getStatusCode() == 200) {
                ret = EntityUtils.toString(response.getEntity(), "UTF-8");
            }
            EntityUtils.consume(response.getEntity());
        } catch (ClientProtocolException e) {
            timeOut = true;
        } catch (ConnectTimeoutException | SocketTimeoutException e) {
            timeOut = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            timeoutHandler(timeOut);
        }
        return ret;
    }

    /**
     * Each map entry becomes one form field, URL-encoded as UTF-8, in the map's iteration order. A
     * null map ends in the generic catch and returns null.
     */
    public String post(String url, Map<String, String> rawParams) {
        boolean timeOut = false;
        HttpResponse response;
        String ret = null;
        try {
            HttpPost post = new HttpPost(url);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            for (String key : rawParams.keySet()) {
                params.add(new BasicNameValuePair(key, rawParams.get(key)));
            }
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            response = mHttpClient.execute(post);
            if (response.getStatusLine().getStatusCode() == 200) {
                // With no charset argument, the body is decoded with the charset from the
                // response's Content-Type, or with the library default when there is none. The get
                // method instead always uses UTF-8.
                ret = EntityUtils.toString(response.getEntity());
            }
            EntityUtils.consume(response.getEntity());
        } catch (ClientProtocolException e) {
            timeOut = true;
        } catch (ConnectTimeoutException | SocketTimeoutException e) {
            timeOut = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            timeoutHandler(timeOut);
        }
        return ret;
    }

    /**
     * Works like the map overload but takes ready-built pairs, so repeated names and a fixed order
     * are possible.
     */
    public String post(String url, List<NameValuePair> params) {
        boolean timeOut = false;
        HttpResponse response;
        String ret = null;
        try {
            HttpPost post = new HttpPost(url);
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            response = mHttpClient.execute(post);
            if (response.getStatusLine().getStatusCode() == 200) {
                ret = EntityUtils.toString(response.getEntity());
            }
            EntityUtils.consume(response.getEntity());
        } catch (ClientProtocolException e) {
            timeOut = true;
        } catch (ConnectTimeoutException | SocketTimeoutException e) {
            timeOut = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            timeoutHandler(timeOut);
        }
        return ret;
    }

    public CookieStore getCookieStore() {
        // The cast holds because both clients that instance() can build are DefaultHttpClient.
        return ((DefaultHttpClient) mHttpClient).getCookieStore();
    }

    /**
     * Posts a RequestTimeoutEvent through the app's event bus; the boolean is the only data
     * listeners get about the request.
     */
    private void timeoutHandler(Boolean timeOut) {
        EventCenter.getInstance().post(new RequestTimeoutEvent(timeOut));
    }

    public void cancelRequest() {
        // Shutting down the shared manager ends every request in flight; a new client with the
        // same cookies then serves the later requests.
        CookieStore cookies = getCookieStore();
        mHttpClient.getConnectionManager().shutdown();
        // Clearing the singleton first makes instance() build a new client. This object is then
        // pointed at that client too, so old holders of this instance and new callers share it.
        appHttpsClient = null;
        mHttpClient = instance().mHttpClient;
        ((DefaultHttpClient) mHttpClient).setCookieStore(cookies);
    }

}
