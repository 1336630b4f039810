// Stand-in for the UV app's backend API (test and local use only): one parsed request.
package stub.server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Query and form pairs of one call, the form pairs kept in the order received. */
final class Req {
    /** Thrown by a func to refuse the call; becomes error_type "1" with this message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String msg) { super(msg); }
    }

    final Map<String, String> query;
    final List<String[]> body;

    Req(String rawQuery, String rawBody) {
        query = new LinkedHashMap<String, String>();
        for (String[] p : pairs(rawQuery)) query.put(p[0], p[1]);
        body = pairs(rawBody);
    }

    static List<String[]> pairs(String raw) {
        List<String[]> out = new ArrayList<String[]>();
        if (raw == null || raw.isEmpty()) return out;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            out.add(new String[] {decode(k), decode(v)});
        }
        return out;
    }

    /** URL-decodes leniently: a value that is not valid %-encoding is kept as it came. */
    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }

    /** A form field, or null. */
    String get(String name) {
        for (String[] p : body) if (p[0].equals(name)) return p[1];
        return null;
    }

    /** A field that must be present and not blank. */
    String need(String name, String msg) {
        String v = get(name);
        if (v == null || v.trim().isEmpty()) throw new Fail(msg);
        return v.trim();
    }

    int num(String name, int dflt) {
        String v = get(name);
        if (v == null || v.trim().isEmpty()) return dflt;
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("参数错误: " + name);
        }
    }

    /** page_no, 1 when absent or below 1. */
    int page() {
        return Math.max(1, num("page_no", 1));
    }

    /** The body pairs joined "k1=v1&k2=v2" with raw decoded values, as the client signs them. */
    String signedBody() {
        StringBuilder sb = new StringBuilder();
        for (String[] p : body) sb.append(sb.length() == 0 ? "" : "&").append(p[0]).append('=').append(p[1]);
        return sb.toString();
    }

    Map<String, String> bodyMap() {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (String[] p : body) m.put(p[0], p[1]);
        return m;
    }
}
