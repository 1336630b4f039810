// Stand-in for the UV app's backend API (test and local use only): the in-memory store.
package stub.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Everything the server knows, loaded from the seed file and changed by the calls. */
final class Store {
    static final long DAY = 86400L;

    static final class Meta { int versionCode; String versionName, updateLog; }

    static final class User {
        int id, point, messages;
        float youbi;
        String name, password, mobile;
        transient byte[] avatar;
    }

    static final class Shop {
        int id, category, area;
        double lat, lng;
        String name, image, address, telephone, intro;
    }

    static final class Coupon {
        int id, way_id, category, area, discount_type, discount_amount, discount_limit, total_num,
                circulation, consume_point, split, is_edit, start_days, end_days;
        int[] stores;
        String name, image, use_rule, summary, note;
        transient long start, end;
    }

    /** A coupon a user holds (the "user coupon"); status 1 usable, 2 to review, 3 reviewed, 4 expired. */
    static final class Held {
        int id, user, coupon, status, use_days;
        String password;
        transient long used;
    }

    static final class Review {
        int id, user, coupon, scores, serious, anonymous, split, days;
        String reviews, reply;
        List<String> images = new ArrayList<String>();
        transient long time;
    }

    static final class Link { String title_pic, url; }

    static final class Seed {
        Meta update;
        Map<String, String> categories, areas;
        List<User> users;
        List<Shop> stores;
        List<Coupon> coupons;
        List<Held> held;
        List<Review> reviews;
        List<Link> adverts, index_images;
    }

    final Seed s;
    final Map<String, String> smsCodes = new HashMap<String, String>();
    /** "uniq_id key" to its expiry, in seconds. */
    final Map<String, Long> signKeys = new HashMap<String, Long>();
    final List<byte[]> uploads = new ArrayList<byte[]>();
    final List<Map<String, String>> crashes = new ArrayList<Map<String, String>>();
    String base = "http://127.0.0.1";

    Store(String seedPath) throws IOException {
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(seedPath)), StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(r, Seed.class);
        }
        long now = now();
        for (Coupon c : s.coupons) {
            c.start = now + c.start_days * DAY;
            c.end = now + c.end_days * DAY;
        }
        for (Held h : s.held) h.used = now + h.use_days * DAY;
        for (Review v : s.reviews) v.time = now + v.days * DAY;
    }

    static long now() { return System.currentTimeMillis() / 1000L; }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A seed image name as a URL this server serves; full URLs are kept. */
    String img(String name) {
        if (name == null || name.isEmpty()) return name;
        return name.contains("://") ? name : base + "/img/" + name + ".png";
    }

    // ---- look-ups ----

    User user(String id) {
        if (id == null) return null;
        for (User u : s.users) if (String.valueOf(u.id).equals(id.trim())) return u;
        return null;
    }

    User needUser(Req r) {
        User u = user(r.get("user_id"));
        if (u == null) throw new Req.Fail("请先登录");
        return u;
    }

    User byName(String name) {
        for (User u : s.users) if (u.name.equalsIgnoreCase(name)) return u;
        return null;
    }

    User byMobile(String mobile) {
        for (User u : s.users) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    Coupon coupon(int id) {
        for (Coupon c : s.coupons) if (c.id == id) return c;
        return null;
    }

    Shop shop(int id) {
        for (Shop p : s.stores) if (p.id == id) return p;
        return null;
    }

    Held held(int id) {
        for (Held h : s.held) if (h.id == id) return h;
        return null;
    }

    /** The status a holding shows now: a usable coupon past its end date counts as expired. */
    int status(Held h) {
        return h.status == 1 && coupon(h.coupon).end < now() ? 4 : h.status;
    }

    /** As the app's claim button reads it: 1 none left, 2 ended, 3 not started; 4 for points, 5 free. */
    static int endStatus(Coupon c) {
        long now = now();
        if (c.end < now) return 2;
        if (c.start > now) return 3;
        if (c.circulation >= c.total_num) return 1;
        return c.consume_point > 0 ? 4 : 5;
    }

    /** The coupon's way_id as served: 0 when it cannot be had now. */
    static int wayId(Coupon c) {
        return endStatus(c) <= 3 ? 0 : c.way_id;
    }

    Shop firstShop(Coupon c) { return shop(c.stores[0]); }

    boolean hasShop(Coupon c, int shopId) {
        for (int id : c.stores) if (id == shopId) return true;
        return false;
    }

    /** Reviews of a coupon or of a store's coupons (null: any), newest first. */
    List<Review> reviewsOf(Integer couponId, Integer shopId) {
        List<Review> out = new ArrayList<Review>();
        for (Review v : s.reviews) {
            if (couponId != null && v.coupon != couponId) continue;
            if (shopId != null && !hasShop(coupon(v.coupon), shopId)) continue;
            out.add(v);
        }
        out.sort((a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : b.id - a.id);
        return out;
    }

    static float avg(List<Review> list) {
        if (list.isEmpty()) return 0f;
        float sum = 0;
        for (Review v : list) sum += v.scores;
        return Math.round(sum * 10f / list.size()) / 10f;
    }

    static <T> List<T> page(List<T> all, int pageNo, int size) {
        int from = Math.min(all.size(), (pageNo - 1) * size);
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static double km(double la1, double lo1, double la2, double lo2) {
        double p1 = Math.toRadians(la1), p2 = Math.toRadians(la2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lo2 - lo1) / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(a));
    }

    // ---- JSON shapes ----

    /** A CouponInfo as the coupon lists, hot coupons, adv_info and coupon_list carry it. */
    Map<String, Object> couponInfo(Coupon c) {
        Shop p = firstShop(c);
        return obj("coupon_id", c.id, "coupon_name", c.name, "coupon_image", img(c.image),
                "merchant_name", p.name, "merchant_logo", img(p.image),
                "category", s.categories.get(String.valueOf(c.category)), "area", s.areas.get(String.valueOf(c.area)),
                "circulation", c.circulation, "total_num", c.total_num, "discount_type", c.discount_type,
                "discount_amount", c.discount_amount, "discount_limit", c.discount_limit,
                "consume_point", c.consume_point, "end_time", String.valueOf(c.end));
    }

    Map<String, Object> chainStore(Shop p) {
        return obj("store_id", String.valueOf(p.id), "store_name", p.name, "address", p.address,
                "telephone", p.telephone, "latitude", String.valueOf(p.lat), "longitude", String.valueOf(p.lng));
    }

    Map<String, Object> reviewInfo(Review v) {
        User u = user(String.valueOf(v.user));
        List<String> urls = new ArrayList<String>();
        for (String i : v.images) urls.add(img(i));
        return obj("user_name", u == null ? "" : u.name,
                "is_anonymous", v.anonymous, "insert_time", String.valueOf(v.time), "scores", v.scores,
                "reviews", v.reviews, "serious", v.serious, "reply", v.reply == null ? "" : v.reply,
                "small_images", urls, "big_images", urls);
    }
}
