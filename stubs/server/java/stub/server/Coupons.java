// Stand-in for the UV app's backend API (test and local use only): the xxcb.94uv.coupon.* funcs.
package stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import stub.server.Req.Fail;
import stub.server.Store.Coupon;
import stub.server.Store.Held;
import stub.server.Store.Link;
import stub.server.Store.Review;
import stub.server.Store.Shop;
import stub.server.Store.User;

/** Coupons, the user's coupon package, stores, reviews and uploads. */
final class Coupons {
    static final int PAGE = 5;
    private final Store st;
    private final Random random = new Random();

    Coupons(Store st) { this.st = st; }

    void register(Map<String, StubServer.Func> f) {
        String p = "xxcb.94uv.coupon.";
        f.put(p + "couponList", this::couponList);
        f.put(p + "couponDetail", this::couponDetail);
        f.put(p + "changeCoupon", this::changeCoupon);
        f.put(p + "getIndexHotCoupon", this::hotCoupons);
        f.put(p + "getIndexImg", r -> links(st.s.index_images));
        f.put(p + "getIndexAdv", r -> links(st.s.adverts));
        f.put(p + "getCouponStore", this::couponStores);
        f.put(p + "myCouponList", this::myCouponList);
        f.put(p + "myCouponDetail", this::myCouponDetail);
        f.put(p + "myReviewCoupon", this::myReviewCoupon);
        f.put(p + "messageTotal", r -> Store.obj("num", st.needUser(r).messages));
        f.put(p + "storeList", this::storeList);
        f.put(p + "storeInfo", this::storeInfo);
        f.put(p + "getReviewsList", this::reviewsList);
        f.put(p + "uploadImg", this::uploadImg);
        f.put(p + "sendReview", this::sendReview);
    }

    private static Map<String, Object> list(List<?> items) {
        return Store.obj("list", items);
    }

    /** A filter id from the request; 0 or absent means all. */
    private static boolean pass(Req r, String name, int value) {
        int want = r.num(name, 0);
        return want == 0 || want == value;
    }

    private Coupon needCoupon(Req r) {
        Coupon c = st.coupon(r.num("coupon_id", -1));
        if (c == null) throw new Fail("卡券不存在");
        return c;
    }

    private double[] position(Req r) {
        try {
            return new double[] {Double.parseDouble(r.get("latitude")), Double.parseDouble(r.get("longitude"))};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String noTags(String html) {
        return html == null ? "" : html.replaceAll("<[^>]*>", "").trim();
    }

    // ---- coupons ----

    Map<String, Object> couponList(Req r) {
        List<Coupon> all = new ArrayList<Coupon>();
        for (Coupon c : st.s.coupons) {
            if (Store.endStatus(c) != 2 && pass(r, "category", c.category) && pass(r, "area", c.area)) all.add(c);
        }
        int order = r.num("order_type", 0);
        Comparator<Coupon> cmp;
        if (order == 1) cmp = Comparator.comparingInt((Coupon c) -> -c.circulation);
        else if (order == 2) cmp = Comparator.comparingDouble((Coupon c) -> -Store.avg(st.reviewsOf(c.id, null)));
        else cmp = Comparator.comparingLong((Coupon c) -> -c.start);
        Collections.sort(all, cmp.thenComparingInt(c -> -c.id));
        List<Object> out = new ArrayList<Object>();
        for (Coupon c : Store.page(all, r.page(), PAGE)) out.add(st.couponInfo(c));
        return list(out);
    }

    Map<String, Object> hotCoupons(Req r) {
        List<Coupon> all = new ArrayList<Coupon>();
        for (Coupon c : st.s.coupons) if (Store.endStatus(c) >= 4) all.add(c);
        Collections.sort(all, Comparator.comparingInt((Coupon c) -> -c.circulation));
        List<Object> out = new ArrayList<Object>();
        for (Coupon c : Store.page(all, 1, 4)) out.add(st.couponInfo(c));
        return list(out);
    }

    private Map<String, Object> links(List<Link> links) {
        List<Object> out = new ArrayList<Object>();
        for (Link l : links) out.add(Store.obj("title_pic", st.img(l.title_pic), "url", l.url.startsWith("/") ? st.base + l.url : l.url));
        return list(out);
    }

    Map<String, Object> couponDetail(Req r) {
        Coupon c = needCoupon(r);
        User u = st.user(r.get("user_id"));
        double[] at = position(r);
        Shop near = st.firstShop(c);
        for (int id : c.stores) {
            Shop p = st.shop(id);
            if (at != null && Store.km(at[0], at[1], p.lat, p.lng) < Store.km(at[0], at[1], near.lat, near.lng)) near = p;
        }
        int isGet = 0;
        for (Held h : st.s.held) if (u != null && h.user == u.id && h.coupon == c.id) isGet = 1;
        List<Object> adv = new ArrayList<Object>();
        for (Coupon o : st.s.coupons) {
            if (o != c && o.category == c.category && Store.endStatus(o) >= 4 && adv.size() < 3) adv.add(st.couponInfo(o));
        }
        List<Review> rv = st.reviewsOf(c.id, null);
        String page = st.base + "/coupon/" + c.id + ".html";
        return Store.obj("coupon_name", c.name, "coupon_image", st.img(c.image), "use_rule", c.use_rule,
                "summary", c.summary, "note_no_img", noTags(c.note), "merchant_name", st.firstShop(c).name,
                "store_id", String.valueOf(near.id), "store_num", c.stores.length, "store_info", st.chainStore(near),
                "start_time", String.valueOf(c.start), "end_time", String.valueOf(c.end),
                "total_num", String.valueOf(c.total_num), "circulation", String.valueOf(c.circulation),
                "discount_type", String.valueOf(c.discount_type), "discount_amount", String.valueOf(c.discount_amount),
                "discount_limit", String.valueOf(c.discount_limit), "is_edit", c.is_edit,
                "way_id", String.valueOf(Store.wayId(c)), "consume_point", String.valueOf(c.consume_point),
                "end_status", Store.endStatus(c), "is_get", isGet,
                "comment_count", String.valueOf(rv.size()), "comment_scores", Store.avg(rv),
                "share_coupon_url", page, "share_img_url", page, "adv_info", adv);
    }

    Map<String, Object> changeCoupon(Req r) {
        User u = st.needUser(r);
        int way = r.num("way_id", 0);
        Coupon c = null;
        for (Coupon o : st.s.coupons) if (way != 0 && o.way_id == way) c = o;
        if (c == null) throw new Fail("该券暂不能领取");
        for (Held h : st.s.held) if (h.user == u.id && h.coupon == c.id) throw new Fail("您已领取过该券");
        int status = Store.endStatus(c);
        if (status == 1) throw new Fail("该券已领完");
        if (status == 2) throw new Fail("该券已过期");
        if (status == 3) throw new Fail("该券还未开始发放");
        if (u.point < c.consume_point) throw new Fail("贝壳不足，兑换需要" + c.consume_point + "贝壳");
        u.point -= c.consume_point;
        c.circulation++;
        Held h = new Held();
        for (Held o : st.s.held) h.id = Math.max(h.id, o.id + 1);
        h.user = u.id;
        h.coupon = c.id;
        h.status = 1;
        h.password = String.format("%04d %04d %04d", random.nextInt(10000), random.nextInt(10000), random.nextInt(10000));
        st.s.held.add(h);
        return Store.obj();
    }

    Map<String, Object> couponStores(Req r) {
        List<Object> out = new ArrayList<Object>();
        for (int id : needCoupon(r).stores) out.add(st.chainStore(st.shop(id)));
        return list(out);
    }

    // ---- the user's coupon package ----

    Map<String, Object> myCouponList(Req r) {
        User u = st.needUser(r);
        int want = r.num("coupon_status", 0);
        if (want < 1 || want > 4) throw new Fail("参数错误: coupon_status");
        List<Object> out = new ArrayList<Object>();
        List<Held> mine = new ArrayList<Held>();
        for (int i = st.s.held.size() - 1; i >= 0; i--) {
            Held h = st.s.held.get(i);
            if (h.user == u.id && st.status(h) == want) mine.add(h);
        }
        for (Held h : Store.page(mine, r.page(), PAGE)) {
            Map<String, Object> m = st.couponInfo(st.coupon(h.coupon));
            m.put("id", h.id);
            out.add(m);
        }
        return list(out);
    }

    Map<String, Object> myCouponDetail(Req r) {
        User u = st.needUser(r);
        Held h = st.held(r.num("id", -1));
        if (h == null || h.user != u.id) throw new Fail("卡券不存在");
        Coupon c = st.coupon(h.coupon);
        Shop p = st.firstShop(c);
        return Store.obj("coupon_name", c.name, "merchant_name", p.name,
                "merchant_logo", st.img(p.image), "end_time", String.valueOf(c.end),
                "password", h.password, "use_time", String.valueOf(h.used), "coupon_status", st.status(h),
                "qrcode_url", st.base + "/verify/" + h.password.replace(" ", ""));
    }

    Map<String, Object> myReviewCoupon(Req r) {
        User u = st.needUser(r);
        List<Review> bonus = new ArrayList<Review>();
        for (Review v : st.reviewsOf(null, null)) if (v.user == u.id && v.split > 0) bonus.add(v);
        if ("1".equals(r.get("total"))) return Store.obj("total", bonus.size(), "beike", u.point);
        List<Object> out = new ArrayList<Object>();
        for (Review v : Store.page(bonus, r.page(), PAGE)) {
            Coupon c = st.coupon(v.coupon);
            out.add(Store.obj("reviews_id", v.id, "coupon_id", c.id, "coupon_name", c.name,
                    "coupon_image", st.img(c.image), "insert_time", String.valueOf(v.time),
                    "end_time", String.valueOf(v.time + 7 * Store.DAY)));
        }
        return list(out);
    }

    // ---- stores ----

    private Coupon liveCoupon(Shop p) {
        for (Coupon c : st.s.coupons) if (st.hasShop(c, p.id) && Store.endStatus(c) >= 4) return c;
        return null;
    }

    Map<String, Object> storeList(Req r) {
        final double[] at = position(r);
        boolean onSale = "1".equals(r.get("is_preferential"));
        List<Shop> all = new ArrayList<Shop>();
        for (Shop p : st.s.stores) {
            if ((!onSale || liveCoupon(p) != null) && pass(r, "category", p.category) && pass(r, "area", p.area)) all.add(p);
        }
        int order = r.num("order_type", 0);
        Comparator<Shop> cmp;
        if (order == 1) cmp = Comparator.comparingInt((Shop p) -> -st.reviewsOf(null, p.id).size());
        else if (order == 2) cmp = Comparator.comparingDouble((Shop p) -> -Store.avg(st.reviewsOf(null, p.id)));
        else if (order == 0 && at != null) cmp = Comparator.comparingDouble((Shop p) -> Store.km(at[0], at[1], p.lat, p.lng));
        else cmp = Comparator.comparingInt((Shop p) -> -p.id);
        Collections.sort(all, cmp.thenComparingInt(p -> p.id));
        List<Object> out = new ArrayList<Object>();
        for (Shop p : Store.page(all, r.page(), PAGE)) {
            Coupon c = liveCoupon(p);
            Map<String, Object> m = st.chainStore(p);
            m.put("store_image", st.img(p.image));
            m.put("is_preferential", c == null ? 0 : 1);
            m.put("category", st.s.categories.get(String.valueOf(p.category)));
            m.put("area", st.s.areas.get(String.valueOf(p.area)));
            m.put("discount_type", c == null ? 0 : c.discount_type);
            m.put("discount_amount", c == null ? 0f : (float) c.discount_amount);
            out.add(m);
        }
        return list(out);
    }

    Map<String, Object> storeInfo(Req r) {
        Shop p = st.shop(r.num("store_id", -1));
        if (p == null) throw new Fail("店铺不存在");
        List<Review> rv = st.reviewsOf(null, p.id);
        List<Object> coupons = new ArrayList<Object>();
        for (Coupon c : st.s.coupons) if (st.hasShop(c, p.id) && Store.endStatus(c) != 2) coupons.add(st.couponInfo(c));
        Map<String, Object> m = st.chainStore(p);
        m.put("store_image", st.img(p.image));
        m.put("scores", String.format(Locale.ROOT, "%.1f", Store.avg(rv)));
        m.put("reviews_num", String.valueOf(rv.size()));
        m.put("intro", p.intro);
        m.put("intro_no_img", noTags(p.intro));
        if (!rv.isEmpty()) m.put("review", st.reviewInfo(rv.get(0)));
        m.put("coupon_list", coupons);
        return m;
    }

    // ---- reviews ----

    Map<String, Object> reviewsList(Req r) {
        int cid = r.num("coupon_id", 0), sid = r.num("store_id", 0);
        if (cid == 0 && sid == 0) throw new Fail("参数错误: coupon_id 或 store_id");
        List<Review> all = st.reviewsOf(cid == 0 ? null : cid, sid == 0 ? null : sid);
        List<Review> withImages = new ArrayList<Review>();
        for (Review v : all) if (!v.images.isEmpty()) withImages.add(v);
        List<Review> chosen = "1".equals(r.get("image")) ? withImages : all;
        List<Object> out = new ArrayList<Object>();
        for (Review v : Store.page(chosen, r.page(), PAGE)) out.add(st.reviewInfo(v));
        return Store.obj("list", out, "page", Store.obj("total_row", all.size(), "image_row", withImages.size(),
                "avg_score", Store.avg(all)));
    }

    Map<String, Object> uploadImg(Req r) {
        st.needUser(r);
        st.uploads.add(Users.image(r));
        return Store.obj("url", st.base + "/upload/" + st.uploads.size() + ".jpg");
    }

    Map<String, Object> sendReview(Req r) {
        User u = st.needUser(r);
        Held h = st.held(r.num("user_coupon_id", -1));
        if (h == null || h.user != u.id) throw new Fail("卡券不存在");
        int status = st.status(h);
        if (status == 3) throw new Fail("该券已评价");
        if (status != 2) throw new Fail("该券使用后才能评价");
        int scores;
        try {
            scores = Math.round(Float.parseFloat(r.need("scores", "请评分")));
        } catch (NumberFormatException e) {
            scores = 0;
        }
        if (scores < 1 || scores > 5) throw new Fail("请评分");
        Review v = new Review();
        v.reviews = r.need("reviews", "请填写评价内容");
        for (Review o : st.s.reviews) v.id = Math.max(v.id, o.id + 1);
        v.user = u.id;
        v.coupon = h.coupon;
        v.scores = scores;
        v.anonymous = "1".equals(r.get("is_anonymous")) ? 1 : 0;
        v.split = st.coupon(h.coupon).split;
        v.time = Store.now();
        String images = r.get("images");
        if (images != null) for (String i : images.split("###")) if (!i.trim().isEmpty()) v.images.add(i.trim());
        st.s.reviews.add(v);
        h.status = 3;
        u.point += 5;
        return Store.obj("split", v.split, "insert_id", v.id);
    }
}
