// Stands in for the app's backend event log (/v2/stat/event_logs) and the in-house ad server (/v1/ads, /v1/event).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.Req.bad;
import static backend.Req.m;

final class MiscApi {
    static void routes(BackendServer s) {
        s.auth("/v2/stat/event_logs", (q, u) -> {
            q.st.events.add(new State.Event(q.st.now(), u.uid, q.path, q.need("event_id"), new HashMap<>(q.p), q.header("X-JFAppHouse-DeviceId")));
            return null;
        });
        s.open("/v1/ads", MiscApi::ads);
        s.open("/v1/event", MiscApi::adEvents);
    }

    private static long served(State st, String user) {
        return st.events.stream().filter(e -> e.path().equals("/v1/ads") && user.equals(e.attrs().get("user_id"))).count();
    }

    /** Ads take turns per user; status 202 with one ad, or 204 with none when the inventory is empty. */
    static Object ads(Req q, State.User none) {
        State st = q.st;
        String user = q.s("user_id"), place = q.need("place_id");
        long n = served(st, user);
        long clicks = st.events.stream().filter(e -> e.path().equals("/v1/event") && user.equals(e.attrs().get("user_id"))).count();
        Map<String, String> attrs = new HashMap<>(q.p);
        st.events.add(new State.Event(st.now(), 0, q.path, place, attrs, q.header("X-JFAppHouse-DeviceId")));
        List<Object> ads = st.ads.isEmpty() ? List.of() : List.of(ad(q, st.ads.get((int) (n % st.ads.size()))));
        return m("requestId", UUID.randomUUID().toString(), "timestamp", st.clock.millis(), "ads", ads,
                "status", m("code", ads.isEmpty() ? 204 : 202, "sessionId", st.events.size(), "clicks", clicks, "impressions", n + 1));
    }

    private static Object ad(Req q, State.Ad a) {
        return m("adId", a.id(), "adType", a.adType(), "adFormat", a.adFormat(), "webUrl", q.url("ad_" + a.id() + ".html"), "imageUrls", List.of(q.url("ad_" + a.id() + ".png")));
    }

    /** The posted list of ad events is logged, one entry each, under the sender's user id header when given. */
    static Object adEvents(Req q, State.User none) {
        JsonElement body;
        try {
            body = JsonParser.parseString(q.body);
        } catch (RuntimeException e) {
            throw bad("事件格式不正确");
        }
        if (!body.isJsonArray()) throw bad("事件格式不正确");
        String user = String.valueOf(q.header("X-JFAppHouse-Uid"));
        for (JsonElement e : body.getAsJsonArray())
            q.st.events.add(new State.Event(q.st.now(), 0, q.path, "ad", Map.of("user_id", user, "data", e.toString()), q.header("X-JFAppHouse-DeviceId")));
        return m("received", body.getAsJsonArray().size());
    }
}
