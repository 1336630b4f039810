// Stand-in for the UV app's backend API (test and local use only): the HTTP server itself.
// It answers the app's API calls from an in-memory store seeded from stubs/server/seed.json,
// and also serves the update check, placeholder images, uploads and crash-report posts, and,
// through the http.proxyHost/http.proxyPort setting, the app's avatar URLs.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import stub.server.Store.Coupon;
import stub.server.Store.User;

/** The stand-in API server: start() it on a free loopback port, point the app at apiUrl(). */
public final class StubServer {
    /** One API function: reads the request, changes or reads the store, returns the data keys. */
    interface Func { Map<String, Object> call(Req r); }

    private final Store st;
    private final Map<String, Func> funcs = new HashMap<String, Func>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ServerSocket proxy;
    private ExecutorService pool;

    private StubServer(Store st) {
        this.st = st;
        new Users(st).register(funcs);
        new Coupons(st).register(funcs);
    }

    /** Starts on a free loopback port with a fresh store read from the seed file. */
    public static StubServer start() throws IOException {
        return start(0);
    }

    static StubServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        StubServer s = new StubServer(new Store("stubs/server/seed.json"));
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.st.base = "http://127.0.0.1:" + s.server.getAddress().getPort();
        s.server.createContext("/", s::handle);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "uv-stub-server");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.pool);
        s.server.start();
        s.proxy = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
        s.pool.execute(() -> {
            while (!s.proxy.isClosed()) {
                try {
                    Socket c = s.proxy.accept();
                    s.pool.execute(() -> s.proxied(c));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
        return s;
    }

    public void stop() {
        server.stop(0);
        try {
            proxy.close();
        } catch (IOException e) {
            // already closed
        }
        pool.shutdownNow();
    }

    /** The loopback port that http.proxyHost/http.proxyPort point at, for the app's avatar URLs. */
    public int proxyPort() { return proxy.getLocalPort(); }

    public String apiUrl() { return st.base + "/?"; }

    public String checkUrl() { return st.base + "/update.json"; }

    public void setLatestVersion(int versionCode, String versionName) {
        synchronized (st) {
            st.s.update.versionCode = versionCode;
            st.s.update.versionName = versionName;
        }
    }

    /** The last code the SMS stand-in sent to this mobile, or null. */
    public String smsCode(String mobile) {
        synchronized (st) {
            return st.smsCodes.get(mobile);
        }
    }

    /** The crash reporter's form posts, each with its pairs as they came. */
    public List<Map<String, String>> crashReports() {
        synchronized (st) {
            return new ArrayList<Map<String, String>>(st.crashes);
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("UV stand-in API server: " + s.apiUrl());
        System.out.println("update check: " + s.checkUrl());
        System.out.println("avatar hosts: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.proxyPort());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] in = readAll(ex.getRequestBody());
            synchronized (st) {
                if (path.equals("/")) {
                    Req r = new Req(ex.getRequestURI().getRawQuery(), new String(in, StandardCharsets.UTF_8));
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(api(r)).getBytes(StandardCharsets.UTF_8));
                } else {
                    file(ex, path);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** One API call: the flat reply with error_type and error_msg beside the data keys. */
    Map<String, Object> api(Req r) {
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        String func = r.query.get("func_name");
        try {
            Map<String, Object> data;
            if ("crash".equals(func)) {
                st.crashes.add(r.bodyMap());
                System.out.println("[stub crash] report " + r.get("title"));
                data = Store.obj();
            } else if ("xxcb.common.common.signkey".equals(func)) {
                // A key per uniq_id, good for ten minutes.
                String key = new BigInteger(128, random).toString(16);
                long expiry = Store.now() + 600;
                st.signKeys.put(r.query.get("uniq_id") + " " + key, expiry);
                data = Store.obj("sign_key", key, "exp_time", String.valueOf(expiry));
            } else {
                String sign = r.query.get("sign");
                if (sign != null && !sign.equals("none")) checkSign(r, sign);
                Func f = funcs.get(func);
                if (f == null) throw new Req.Fail("接口不存在: " + func);
                data = f.call(r);
            }
            reply.put("error_type", "0");
            reply.put("error_msg", "");
            reply.putAll(data);
        } catch (Req.Fail e) {
            reply.put("error_type", "1");
            reply.put("error_msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.put("error_type", "1");
            reply.put("error_msg", "服务器错误: " + e);
        }
        return reply;
    }

    /** Accepts the call when the sign matches md5(fixed pairs + body pairs + key) for an unexpired key of its uniq_id. */
    private void checkSign(Req r, String sign) {
        Map<String, String> q = r.query;
        String text = "app_id=" + q.get("app_id") + "&be_from=" + q.get("be_from") + "&charset=" + q.get("charset")
                + "&data_type=" + q.get("data_type") + "&func_name=" + q.get("func_name") + "&time=" + q.get("time")
                + "&uniq_id=" + q.get("uniq_id") + "&version=" + q.get("version") + r.signedBody();
        for (Map.Entry<String, Long> k : st.signKeys.entrySet()) {
            String[] uniqAndKey = k.getKey().split(" ");
            if (uniqAndKey[0].equals(q.get("uniq_id")) && k.getValue() >= Store.now()
                    && md5(text + uniqAndKey[1]).equals(sign)) return;
        }
        throw new Req.Fail("签名错误");
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- files: update check, apk, images, uploads, avatars, coupon pages ----

    private void file(HttpExchange ex, String path) throws IOException {
        String[] part = path.substring(1).split("/");
        String name = part.length > 1 ? part[1].replaceFirst("\\.[a-z]+$", "") : "";
        Store.Meta m = st.s.update;
        if (path.equals("/update.json")) {
            Map<String, Object> info = Store.obj("versionCode", m.versionCode, "updateLog", m.updateLog,
                    "downloadUrl", st.base + "/uv.apk");
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(info).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/uv.apk")) {
            String apk = "UV stand-in package " + m.versionName + " (" + m.versionCode + ")\n";
            send(ex, 200, "application/vnd.android.package-archive", apk.getBytes(StandardCharsets.UTF_8));
        } else if (part[0].equals("img") && part.length == 2) {
            send(ex, 200, "image/png", png(name));
        } else if (part[0].equals("upload") && part.length == 2 && name.matches("\\d{1,6}")
                && Integer.parseInt(name) >= 1 && Integer.parseInt(name) <= st.uploads.size()) {
            send(ex, 200, "image/jpeg", st.uploads.get(Integer.parseInt(name) - 1));
        } else if (part[0].equals("avatar") && part.length == 2 && st.user(name) != null) {
            User u = st.user(name);
            send(ex, 200, u.avatar == null ? "image/png" : "image/jpeg", avatar(u));
        } else if (part[0].equals("coupon") && part.length == 2 && name.matches("\\d{1,9}") && st.coupon(Integer.parseInt(name)) != null) {
            Coupon c = st.coupon(Integer.parseInt(name));
            String html = "<html><head><meta charset=\"utf-8\"><title>" + c.name + "</title></head><body><h1>"
                    + c.name + "</h1>" + c.note + "<p>" + c.use_rule + "</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] avatar(User u) throws IOException {
        return u.avatar == null ? png("avatar" + u.id) : u.avatar;
    }

    /**
     * One request that came through the proxy setting, whatever its host: its request line carries
     * the absolute URL. A func=getAvatar query gets the avatar stored for its user_id.
     */
    private void proxied(Socket c) {
        try (Socket socket = c) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            String line = in.readLine();
            for (String h = line; h != null && !h.isEmpty(); h = in.readLine()) {
                // headers are not needed
            }
            Map<String, String> q = new Req(line == null ? null : URI.create(line.split(" ")[1]).getRawQuery(), null).query;
            String status = "404 Not Found", type = "text/plain; charset=utf-8";
            byte[] body = "not found".getBytes(StandardCharsets.UTF_8);
            synchronized (st) {
                User u = st.user(q.get("user_id"));
                if ("getAvatar".equals(q.get("func")) && u != null) {
                    status = "200 OK";
                    type = u.avatar == null ? "image/png" : "image/jpeg";
                    body = avatar(u);
                }
            }
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** A small solid-colour PNG whose colour follows from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 72, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f));
        g.fillRect(0, 0, 96, 72);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
