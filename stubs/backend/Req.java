// Stands in for the app's backend: one request (query, form, JSON or multipart parameters and headers) and answer helpers.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class Req {
    static final String OK = "10000", BAD = "40001", TOKEN = "40101", REFUSED = "40301", UNKNOWN = "40401";

    static final class Refused extends RuntimeException {
        final String code;

        Refused(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final State st;
    final String base, path;
    final Headers headers;
    final Map<String, String> p = new HashMap<>();
    String body = "";
    byte[] file;
    State.User user;

    private Req(State st, String base, HttpExchange x) {
        this.st = st;
        this.base = base;
        this.path = x.getRequestURI().getPath();
        this.headers = x.getRequestHeaders();
    }

    static Req read(State st, String base, HttpExchange x) throws IOException {
        Req q = new Req(st, base, x);
        q.form(x.getRequestURI().getRawQuery());
        byte[] raw = x.getRequestBody().readAllBytes();
        String type = String.valueOf(q.headers.getFirst("Content-Type"));
        q.body = new String(raw, StandardCharsets.UTF_8);
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) q.multipart(raw, type.substring(type.indexOf("boundary=") + 9).split(";")[0]);
        else if (type.contains("urlencoded")) q.form(q.body);
        else if (q.body.trim().startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(q.body).getAsJsonObject().entrySet())
                    if (!e.getValue().isJsonNull())
                        q.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            } catch (RuntimeException e) {
                throw bad("请求体不是合法的JSON");
            }
        }
        return q;
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void multipart(byte[] raw, String boundary) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end), data = part.substring(end + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null) file = data.getBytes(StandardCharsets.ISO_8859_1);
            else if (name != null) p.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    String header(String name) {
        return headers.getFirst(name);
    }

    /** GetSignUtil's sign: md5 of path + content + time + nonce; content is the JSON body, else the sorted k=v&k=v parameters. */
    void checkSign() {
        String c = body.trim().startsWith("{") || body.trim().startsWith("[") ? body
                : String.join("&", new TreeMap<>(p).entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).toList());
        try {
            byte[] md = MessageDigest.getInstance("MD5").digest((path + c + header("X-JFAppHouse-Time") + header("X-JFAppHouse-Nonce")).getBytes(StandardCharsets.UTF_8));
            if (!String.format("%032x", new BigInteger(1, md)).equals(header("X-JFAppHouse-Sign"))) throw no("签名校验失败");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    String s(String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    String need(String k) {
        String v = s(k);
        if (v.isEmpty()) throw bad("缺少参数" + k);
        return v;
    }

    double d(String k) {
        String v = s(k);
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw bad("参数" + k + "格式不正确");
        }
    }

    int i(String k) {
        return (int) d(k);
    }

    long l(String k) {
        String v = s(k);
        try {
            return v.isEmpty() ? 0 : v.contains(".") ? (long) Double.parseDouble(v) : Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw bad("参数" + k + "格式不正确");
        }
    }

    boolean b(String k) {
        return s(k).equals("true") || s(k).equals("1");
    }

    /** The caller, found by the token parameter (or header); a uid parameter must name the same user. */
    State.User auth() {
        String token = !s("token").isEmpty() ? s("token") : header("token") != null ? header("token") : String.valueOf(header("X-JFAppHouse-Token"));
        State.User u = st.byToken(token);
        if (u == null || (l("uid") != 0 && l("uid") != u.uid)) throw new Refused(TOKEN, "登录已失效，请重新登录");
        st.touch(u);
        return user = u;
    }

    String url(String file) {
        return base + "/files/" + file;
    }

    static Refused bad(String msg) {
        return new Refused(BAD, msg);
    }

    static Refused no(String msg) {
        return new Refused(REFUSED, msg);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String yuan(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String time(LocalDateTime t) {
        return t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
