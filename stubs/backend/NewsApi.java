// Stands in for the app's backend: news reading time rewards (start, end after 10 s, 2 rewards an article, 20 a day),
// and for the Baidu news channel pages that CpuInfoManager points at (channel lists, topics and articles).
package backend;

import backend.State.User;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.Req.m;
import static backend.Req.no;

final class NewsApi {
    static final int DAY_LIMIT = 20, PER_ARTICLE = 2, MIN_SECONDS = 10;
    /** Gold a read by the number of rewarded reads today: 0-4, 5-9, 10-14, 15-19. */
    static final int[] LEVEL_GOLD = {30, 40, 50, 60};

    static final int PAGE_SIZE = 8;
    static final String[] HEADLINES = {"城市夜跑成新风尚", "秋季养生的五个小建议", "新能源汽车销量再创新高", "家常菜的三种新做法", "周末短途游去哪儿"};

    /** /news/channel/{id}[?page=n]: a page of article links, a topic link and the next page; /news/topic/{id}.html; /news/{id}/detail/{n}-{uuid}.html. */
    static void page(String base, HttpExchange x) throws IOException {
        String[] p = x.getRequestURI().getPath().split("/");
        String query = x.getRequestURI().getQuery(), title = null, body = null;
        if (p.length == 4 && p[2].equals("channel")) {
            int page = query != null && query.startsWith("page=") ? Math.max(1, Integer.parseInt(query.substring(5))) : 1;
            title = "频道" + p[3];
            body = links(base, p[3], (page - 1) * PAGE_SIZE, PAGE_SIZE) + "<a href='" + base + "/news/topic/" + p[3] + ".html'>专题：今日热点</a><br>"
                    + "<a href='" + base + "/news/channel/" + p[3] + "?page=" + (page + 1) + "'>下一页</a>";
        } else if (p.length == 4 && p[2].equals("topic")) {
            title = "专题：今日热点";
            body = links(base, p[3].replace(".html", ""), 0, 3);
        } else if (p.length == 5 && p[3].equals("detail") && p[4].matches("\\d+-.*")) {
            int n = Integer.parseInt(p[4].substring(0, p[4].indexOf('-')));
            if (articleUrl(base, p[2], n).contains("/" + p[4] + "?")) {
                title = headline(p[2], n);
                body = ("<p>" + title + "。</p>").repeat(20);
            }
        }
        if (title == null) BackendServer.reply(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else BackendServer.reply(x, 200, "text/html; charset=utf-8",
                ("<html><head><meta charset='utf-8'><title>" + title + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    static String headline(String channel, int n) {
        return HEADLINES[n % HEADLINES.length] + "（" + channel + "-" + (n + 1) + "）";
    }

    static String articleUrl(String base, String channel, int n) {
        return base + "/news/" + channel + "/detail/" + n + "-" + UUID.nameUUIDFromBytes((channel + "-" + n).getBytes(StandardCharsets.UTF_8)) + ".html?from=channel";
    }

    private static String links(String base, String channel, int from, int count) {
        StringBuilder b = new StringBuilder();
        for (int n = from; n < from + count; n++) b.append("<a href='").append(articleUrl(base, channel, n)).append("'>").append(headline(channel, n)).append("</a><br>");
        return b.toString();
    }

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
