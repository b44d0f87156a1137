// Stands in for the app's backend: mini-game play time gold, the trial game list (xianwan), recommended tasks and money apps.
package backend;

import backend.State.AppJoin;
import backend.State.Game;
import backend.State.GamePlay;
import backend.State.User;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import static backend.Req.bad;
import static backend.Req.m;
import static backend.Req.no;

/**
 * Serves three features. For mini games, begin records an open play. end closes the newest open
 * play whose id or name matches either argument and pays gold of playTime/60 × 10 once play
 * reaches 120 s, capped at 100 a play and at what is left of 1000 that day; for example, 330 s
 * gives 50. For trial games, taskStart logs a start and spends the first usable (group 1) reward
 * card into the balance. recommend lists games then money apps and returns the entry after
 * recommend_id, or the first one when that id is last or unknown, plus three entries starting from
 * it. For money apps, appDetail joins on first view with a 30-minute expiry and turns an
 * unfinished join (0) into expired (1) after that time. It reviews a submitted join (2), which
 * becomes done (4) when installed and rejected (3) otherwise. upload moves the newest open
 * screenshot join to status 2. installDone completes a download task that is still open.
 */
final class GameApi {
    /** Mini games: 10 gold a full minute once a play reaches 2 minutes, at most 100 a play and 1000 a day. */
    static final int MIN_PLAY = 120, GOLD_PER_MINUTE = 10, PLAY_CAP = 100, DAY_CAP = 1000, APP_MINUTES = 30;
    static final String[] APP_STATUS = {"开始任务", "任务已过期", "审核中", "重新提交", "已完成"};

    static void routes(BackendServer s) {
        s.auth("/v2/baoqu/begin_game", GameApi::begin);
        s.auth("/v2/baoqu/end_game", GameApi::end);
        s.auth("/v2/xianwan/list", GameApi::list);
        s.auth("/v2/xianwan/search", GameApi::search);
        s.auth("/v2/xianwan/list_join", (q, u) -> m("list", triedOn(q, u, null).stream().map(g -> joined(q, u, g)).toList()));
        s.auth("/v2/xianwan/task_start", GameApi::taskStart);
        s.auth("/v2/home/banner_task", GameApi::recommend);
        s.auth("/v2/home/recommend_task", GameApi::recommend);
        s.auth("/v2/xianwan/recommend_task", GameApi::recommend);
        s.auth("/v2/money_app/list", (q, u) -> m("list", q.st.apps.stream().map(a -> app(q, a)).toList()));
        s.auth("/v2/money_app/join", (q, u) -> m("list", q.st.appJoins.stream().filter(j -> j.uid == u.uid).map(j -> app(q, app(q, j.appId))).toList()));
        s.auth("/v2/money_app/detail", GameApi::appDetail);
        s.auth("/v2/money_app/upload", GameApi::upload);
        s.auth("/v2/money_app/install_done", GameApi::installDone);
    }

    static Object begin(Req q, User u) {
        q.st.gamePlays.add(new GamePlay(u.uid, q.s("game_id"), q.s("game_name"), q.st.now()));
        return null;
    }

    /** Ends the user's open play of that game (matched by id or name, which callers swap). */
    static Object end(Req q, User u) {
        State st = q.st;
        List<String> names = List.of(q.s("game_id"), q.s("game_name"));
        GamePlay p = st.gamePlays.stream().filter(g -> g.uid == u.uid && g.end == null && (names.contains(g.gameId) || names.contains(g.gameName)))
                .reduce((a, b) -> b).orElseThrow(() -> no("没有进行中的游戏"));
        p.end = st.now();
        p.playTime = Math.max(0, q.l("play_time"));
        LocalDate d = st.today();
        long today = st.goldOf(u.uid, e -> e.kind().equals("minigame") && e.date().equals(d));
        p.gold = p.playTime < MIN_PLAY ? 0 : Math.max(0, Math.min(Math.min(p.playTime / 60 * GOLD_PER_MINUTE, PLAY_CAP), DAY_CAP - today));
        if (p.gold > 0) st.gold(u, p.gold, "minigame", "play:" + st.gamePlays.indexOf(p), "玩小游戏" + (p.gameName.isEmpty() ? p.gameId : p.gameName));
        return m("gold", p.gold);
    }

    static Game game(State st, String adid) {
        return st.games.stream().filter(g -> g.adid().equals(adid)).findFirst().orElse(null);
    }

    static Map<String, Object> info(Req q, Game g) {
        return m("adid", g.adid(), "adname", g.adname(), "adlink", q.url("game_" + g.adid() + ".html"), "imgurl", q.url("game_" + g.adid() + ".png"),
                "showmoney", g.showmoney(), "first_des", g.firstDes(), "source", g.source());
    }

    static List<Object> games(Req q, int n) {
        return q.st.games.stream().limit(n).map(g -> (Object) info(q, g)).toList();
    }

    /** Distinct games the user started, newest first; on one day, or ever when day is null. */
    static List<Game> triedOn(Req q, User u, LocalDate day) {
        return tried(q, u, t -> day == null || t.time().toLocalDate().equals(day));
    }

    private static List<Game> tried(Req q, User u, java.util.function.Predicate<State.TaskStart> p) {
        Set<String> ids = new LinkedHashSet<>();
        for (int i = q.st.taskStarts.size() - 1; i >= 0; i--) {
            State.TaskStart t = q.st.taskStarts.get(i);
            if (t.uid() == u.uid && p.test(t)) ids.add(t.adid());
        }
        return ids.stream().map(id -> game(q.st, id)).filter(Objects::nonNull).toList();
    }

    private static Map<String, Object> joined(Req q, User u, Game g) {
        Map<String, Object> m = info(q, g);
        State.TaskStart first = q.st.taskStarts.stream().filter(t -> t.uid() == u.uid && t.adid().equals(g.adid())).findFirst().get();
        m.put("done_money", "已赚" + Req.yuan(q.st.entries(u.uid, e -> ("card:" + g.adid()).equals(e.ref())).stream().mapToDouble(State.Entry::money).sum()) + "元");
        m.put("profit", List.of(m("title", "开始试玩", "desc", Req.time(first.time())), m("title", "任务要求", "desc", g.firstDes())));
        return m;
    }

    /** adtype "0" is all categories. */
    static Object list(Req q, User u) {
        String type = q.s("adtype");
        int page = Math.max(1, q.i("page")), per = q.i("per_page") <= 0 ? 20 : q.i("per_page");
        List<Object> list = q.st.games.stream().filter(g -> type.isEmpty() || type.equals("0") || g.category().equals(type))
                .skip((long) (page - 1) * per).limit(per).map(g -> (Object) info(q, g)).toList();
        return m("list", list, "roll_ads", hot(q, 5).map(g -> m("adname", g.adname())).toList());
    }

    static Object search(Req q, User u) {
        String query = q.s("query");
        List<Object> rows = q.st.games.stream().filter(g -> !query.isEmpty() && g.adname().contains(query)).map(g -> (Object) info(q, g)).toList();
        List<Object> hot = hot(q, 6).map(g -> (Object) m("adid", g.adid(), "adname", g.adname(), "adlink", q.url("game_" + g.adid() + ".html"), "source", g.source())).toList();
        return m("result", m("rows", rows), "hot", hot);
    }

    /** The most started games first: the search page's hot words and the search bar's rolling hints. */
    static java.util.stream.Stream<Game> hot(Req q, int n) {
        return q.st.games.stream().sorted(Comparator.comparingLong((Game g) -> -q.st.taskStarts.stream().filter(t -> t.adid().equals(g.adid())).count())).limit(n);
    }

    /** Starting a trial game uses the user's oldest usable reward card: its amount goes to the balance. */
    static Object taskStart(Req q, User u) {
        State st = q.st;
        Game g = game(q.st, q.need("adid"));
        if (g == null) throw bad("游戏不存在");
        st.taskStarts.add(new State.TaskStart(u.uid, g.adid(), st.now()));
        st.cards.stream().filter(c -> c.uid == u.uid && c.group(st.now()) == 1).findFirst().ifPresent(c -> {
            c.used = st.now();
            st.money(u, c.amount, "card", "card:" + g.adid(), c.name + "(试玩" + g.adname() + ")");
        });
        return m("adid", g.adid());
    }

    /** The task after recommend_id in the rotation of trial games and money apps (adtype -911). */
    static Object recommend(Req q, User u) {
        State st = q.st;
        List<Map<String, Object>> all = new ArrayList<>();
        for (Game g : st.games) {
            Map<String, Object> m = info(q, g);
            m.putAll(m("adtype", Integer.parseInt(g.category()), "intro", g.firstDes(), "pagename", "", "event", "试玩任务"));
            all.add(m);
        }
        for (State.App a : st.apps) {
            Map<String, Object> m = app(q, a);
            m.putAll(m("adtype", -911, "intro", "下载体验" + APP_MINUTES + "分钟内完成", "source", 0, "event", "应用任务"));
            all.add(m);
        }
        String rid = q.s("recommend_id");
        int i = 0;
        while (i < all.size() && !all.get(i).get("adid").equals(rid)) i++;
        Map<String, Object> next = all.get(i >= all.size() ? 0 : (i + 1) % all.size());
        double cards = st.cards.stream().filter(c -> c.uid == u.uid && c.group(st.now()) == 1).mapToDouble(c -> c.amount).sum();
        String money = Req.yuan(cards), mark = cards > 0 ? "完成任务可使用奖励卡" : "";
        for (Map<String, Object> m : all) m.putAll(m("cards_money", money, "cards_mark", mark));
        List<Object> infos = new ArrayList<>();
        for (int k = 0; k < 3; k++) infos.add(all.get((all.indexOf(next) + k) % all.size()));
        return m("recommend_id", next.get("adid"), "ad_info", next, "ad_infos", infos, "cards_money", money, "cards_mark", mark,
                "tips_txt", "完成任务即可获得奖励", "refresh_but", "换一个", "run_but", "立即赚钱",
                "signin_tips", cards > 0 ? "你有<font color='#EE3030'>" + money + "元</font>奖励卡待使用" : "");
    }

    static State.App app(Req q, int id) {
        return q.st.apps.stream().filter(a -> a.id() == id).findFirst().orElseThrow(() -> bad("应用不存在"));
    }

    static Map<String, Object> app(Req q, State.App a) {
        return m("adid", String.valueOf(a.id()), "adname", a.name(), "adlink", q.url("app_" + a.id() + ".html"), "imgurl", q.url("app_" + a.id() + ".png"),
                "showmoney", "+" + Req.yuan(a.reward()) + "元", "first_des", a.type() == 1 ? "下载安装并打开" : "安装后上传截图", "source", 0, "pagename", a.pkg());
    }

    private static AppJoin current(Req q, User u, int appId) {
        return q.st.appJoins.stream().filter(j -> j.uid == u.uid && j.appId == appId).reduce((a, b) -> b).orElse(null);
    }

    /** Joins on first view (30 minutes to finish); an uploaded screenshot is reviewed on the next view: approved once the app is installed. */
    static Object appDetail(Req q, User u) {
        State st = q.st;
        State.App a = app(q, q.i("app_id"));
        AppJoin j = current(q, u, a.id());
        if (j == null || (q.b("view_reject") && j.status == 3)) st.appJoins.add(j = new AppJoin(u.uid, a.id(), st.now().plusMinutes(APP_MINUTES)));
        j.installed |= q.b("is_install");
        if (j.status == 0 && st.now().isAfter(j.expiry)) j.status = 1;
        if (j.status == 2) {
            if (j.installed) finish(st, u, a, j);
            else {
                j.status = 3;
                j.reject = "未检测到应用安装，请安装后重新提交";
            }
        }
        return m("app_id", a.id(), "app_type", a.type(), "status", j.status, "status_desc", APP_STATUS[j.status], "package_name", a.pkg(),
                "down_url", q.url("app_" + a.pkg() + ".apk"), "open_link", q.url("app_" + a.id() + ".html"),
                "expiry", Math.max(0, st.now().until(j.expiry, ChronoUnit.SECONDS)), "Reject", j.reject);
    }

    private static void finish(State st, User u, State.App a, AppJoin j) {
        j.status = 4;
        st.money(u, a.reward(), "app", "app:" + a.id(), "完成应用任务" + a.name());
    }

    /** A screenshot for the user's open screenshot task (app type 2); its url is served back. */
    static Object upload(Req q, User u) {
        if (q.file == null || q.file.length == 0) throw bad("没有上传文件");
        long id = q.st.id();
        q.st.uploads.put(id, q.file);
        String url = q.url("upload/" + id);
        q.st.appJoins.stream().filter(j -> j.uid == u.uid && j.status == 0 && app(q, j.appId).type() == 2).reduce((a, b) -> b).ifPresent(j -> {
            j.upload = url;
            j.status = 2;
        });
        return m("url", url);
    }

    /** An installed download task (app type 1) is done. */
    static Object installDone(Req q, User u) {
        State.App a = app(q, q.i("app_id"));
        if (!a.pkg().equals(q.s("package_name"))) throw bad("包名不匹配");
        AppJoin j = current(q, u, a.id());
        if (j == null) throw no("还没有参加这个任务");
        j.installed = true;
        if (a.type() == 1 && j.status == 0) finish(q.st, u, a, j);
        return null;
    }
}
