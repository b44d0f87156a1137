// Stands in for the app's backend: news reading time rewards (start, end after 10 s, 2 rewards an article, 20 a day).
package backend;

import backend.State.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Req.m;
import static backend.Req.no;

final class NewsApi {
    static final int DAY_LIMIT = 20, PER_ARTICLE = 2, MIN_SECONDS = 10;
    /** Gold a read by the number of rewarded reads today: 0-4, 5-9, 10-14, 15-19. */
    static final int[] LEVEL_GOLD = {30, 40, 50, 60};

    static void routes(BackendServer s) {
        s.auth("/v2/toutiao/toutiao_config", NewsApi::config);
        s.auth("/v2/toutiao/start_read", NewsApi::start);
        s.auth("/v2/toutiao/end_news", NewsApi::end);
    }

    static int readsToday(State st, User u) {
        LocalDate d = st.today();
        return st.entries(u.uid, e -> e.kind().equals("news") && e.ref().startsWith("news:") && e.date().equals(d)).size();
    }

    static boolean limitReached(State st, User u) {
        return readsToday(st, u) >= DAY_LIMIT;
    }

    static int goldNow(State st, User u) {
        return limitReached(st, u) ? 0 : LEVEL_GOLD[readsToday(st, u) / (DAY_LIMIT / LEVEL_GOLD.length)];
    }

    static int count(State st, User u, String url) {
        LocalDate d = st.today();
        return st.entries(u.uid, e -> ("news:" + url).equals(e.ref()) && e.date().equals(d)).size();
    }

    static Object config(Req q, User u) {
        State st = q.st;
        int reads = readsToday(st, u), per = DAY_LIMIT / LEVEL_GOLD.length;
        List<Object> rules = new ArrayList<>();
        for (int i = 0; i < LEVEL_GOLD.length; i++)
            rules.add(m("title", "第" + (i * per + 1) + "-" + (i + 1) * per + "篇", "desp", LEVEL_GOLD[i] + "金币/篇"));
        long gold = st.goldOf(u.uid, e -> e.kind().equals("news") && e.date().equals(st.today()));
        return m("desc", "今日已阅读" + reads + "篇，获得" + gold + "金币，每天最多奖励" + DAY_LIMIT + "篇", "rule_title", rules,
                "level", Math.min(reads / per, LEVEL_GOLD.length - 1), "read_num", reads, "limit", DAY_LIMIT);
    }

    static Object start(Req q, User u) {
        String url = q.need("news_url");
        q.st.newsReads.add(new State.NewsRead(u.uid, url, q.st.now()));
        return level(q.st, u, count(q.st, u, url) < PER_ARTICLE ? goldNow(q.st, u) : 0, url);
    }

    static Map<String, Object> level(State st, User u, int gold, String url) {
        return m("gold", gold, "count", count(st, u, url), "toutiao_limit", limitReached(st, u) ? 1 : 0);
    }

    /** Pays a started article read for at least MIN_SECONDS. */
    static Object end(Req q, User u) {
        State st = q.st;
        String url = q.need("news_url");
        if (st.newsReads.stream().noneMatch(r -> r.uid() == u.uid && r.url().equals(url) && r.time().toLocalDate().equals(st.today()))) throw no("请先开始阅读");
        if (q.i("read_time") < MIN_SECONDS) throw no("阅读时间不足" + MIN_SECONDS + "秒");
        if (limitReached(st, u)) throw no("您今日阅读金币已领完!");
        if (count(st, u, url) >= PER_ARTICLE) throw no("这篇文章的奖励已领完，换一篇吧");
        int gold = goldNow(st, u);
        st.gold(u, gold, "news", "news:" + url, "阅读新闻");
        return level(st, u, gold, url);
    }
}
