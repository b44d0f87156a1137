// Stands in for the app's backend: daily check-in with its 7-day calendar, streak lucky bags and ranks, and the 7-day sign-in cash plan.
package backend;

import backend.State.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Req.bad;
import static backend.Req.m;
import static backend.Req.no;

final class SignApi {
    static final int[] CHECKIN_GOLD = {20, 30, 50, 60, 80, 100, 200};
    static final int[] BAG_DAYS = {3, 7, 15, 30}, BAG_GOLD = {100, 300, 600, 1500};
    static final double[] BAG_CARD = {0, 1, 2, 5};
    static final double[] PLAN_CASH = {0.3, 0.5, 0.6, 0.8, 1, 1.5, 2};

    static void routes(BackendServer s) {
        s.auth("/v2/signin/reward_v2", SignApi::checkIn);
        s.auth("/v2/signin/lucky_bag_reward", SignApi::luckyBag);
        s.auth("/v2/signin/detail", SignApi::detail);
        s.auth("/v2/signin/day", SignApi::planDays);
        s.auth("/v2/signin/task", (q, u) -> planTask(q, u, planDay(q, u)));
        s.auth("/v2/signin/reward", SignApi::planReward);
    }

    /** Days done in the current 7-day period of the streak. */
    static int cycleDone(State st, User u) {
        int s = st.streak(u);
        return u.checkins.contains(st.today()) ? (s - 1) % 7 + 1 : s % 7;
    }

    static List<Object> calendar(State st, User u) {
        int done = cycleDone(st, u), today = u.checkins.contains(st.today()) ? done : done + 1;
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= 7; i++)
            list.add(m("gold", CHECKIN_GOLD[i - 1], "describe", i == today ? "今天" : i + "天", "checked", i <= done, "bag", i == 3 || i == 7));
        return list;
    }

    static Object checkIn(Req q, User u) {
        State st = q.st;
        if (u.checkins.contains(st.today())) throw no("今日已签到");
        u.checkins.add(st.today());
        int streak = st.streak(u), gold = CHECKIN_GOLD[cycleDone(st, u) - 1], next = 0;
        st.gold(u, gold, "checkin", "checkin", "签到奖励");
        for (int d : BAG_DAYS) if (next == 0 && d > streak) next = d;
        boolean bag = false;
        for (int d : BAG_DAYS) bag |= d == streak;
        return m("gold", gold, "continual", streak, "weal_reward", bag ? 1 : 0, "weal_day", bag ? streak : next,
                "reward_card", 0, "calendar", calendar(st, u));
    }

    private static String bagRef(State st, User u, int day) {
        LocalDate t = st.today(), end = u.checkins.contains(t) ? t : t.minusDays(1);
        return "bag:" + end.minusDays(st.streak(u) - 1) + ":" + day;
    }

    /** A bag opens once per streak when the streak reaches its day count. */
    static Object luckyBag(Req q, User u) {
        State st = q.st;
        int day = q.i("day"), i = 0;
        while (i < BAG_DAYS.length && BAG_DAYS[i] != day) i++;
        if (i == BAG_DAYS.length) throw bad("没有这个福袋");
        if (st.streak(u) < day) throw no("连续签到" + day + "天才能领取");
        String ref = bagRef(st, u, day);
        if (st.has(u.uid, ref)) throw no("福袋已领取");
        st.gold(u, BAG_GOLD[i], "checkin", ref, "连续签到" + day + "天福袋");
        if (BAG_CARD[i] > 0) st.card(u, BAG_CARD[i], "福袋奖励卡", "试玩游戏即可使用", "2");
        return m("gold", BAG_GOLD[i], "reward_card", BAG_CARD[i] > 0 ? 1 : 0, "continual", st.streak(u));
    }

    static Object detail(Req q, User u) {
        State st = q.st;
        LocalDate t = st.today(), y = t.minusDays(1);
        int s = st.streak(u);
        List<Object> bags = new ArrayList<>();
        for (int d : BAG_DAYS)
            bags.add(m("img", q.url("bag_" + d + ".png"), "max", d, "done", Math.min(s, d), "status", s >= d && st.has(u.uid, bagRef(st, u, d))));
        return m("total_day", u.checkins.size(), "continual_day", s,
                "continual_rank", rank(st, u, o -> st.streak(o), o -> o.checkins.contains(y) ? st.run(o, y) : 0),
                "total_rank", rank(st, u, o -> o.checkins.size(), o -> o.checkins.headSet(t).size()),
                "current_period", m("done", cycleDone(st, u), "max", 7, "calendar", calendar(st, u)), "welfare_bag", bags);
    }

    /** beyond: percent of other users below the user now; trend: places gained since yesterday. */
    private static Map<String, Object> rank(State st, User u, java.util.function.ToIntFunction<User> now, java.util.function.ToIntFunction<User> before) {
        List<User> others = st.users.values().stream().filter(o -> o != u).toList();
        long below = others.stream().filter(o -> now.applyAsInt(o) < now.applyAsInt(u)).count();
        long aheadNow = others.stream().filter(o -> now.applyAsInt(o) > now.applyAsInt(u)).count();
        long aheadBefore = others.stream().filter(o -> before.applyAsInt(o) > before.applyAsInt(u)).count();
        return m("beyond", others.isEmpty() ? 100 : (int) (below * 100 / others.size()), "trend", (int) (aheadBefore - aheadNow));
    }

    /** The plan starts on the day the user registered: day k opens on that day plus k; missed days can be made up. */
    static Object planDays(Req q, User u) {
        State st = q.st;
        List<Object> days = new ArrayList<>();
        double total = 0;
        for (int k = 0; k < 7; k++) {
            LocalDate d = u.created.toLocalDate().plusDays(k);
            boolean open = !d.isAfter(st.today()), claimed = st.has(u.uid, "plan:" + k);
            total += PLAN_CASH[k];
            days.add(m("day_index", k, "day_txt", "第" + (k + 1) + "天", "money_txt", Req.yuan(PLAN_CASH[k]) + "元", "is_open", open ? 1 : 0,
                    "state", claimed ? 1 : open && d.isBefore(st.today()) ? 2 : 0));
        }
        return m("grand_tips", "7天累计可领" + Req.yuan(total) + "元", "day_list", days,
                "rule_content", "每天完成试玩任务和视频任务即可领取当天的现金，错过的天数可以补签(补签多一个试玩任务)");
    }

    private static int planDay(Req q, User u) {
        int k = q.i("day_index");
        if (k < 0 || k > 6) throw bad("day_index不正确");
        if (u.created.toLocalDate().plusDays(k).isAfter(q.st.today())) throw no("还没到这一天");
        return k;
    }

    /** Games to try for plan day k: one more for a missed day made up. */
    private static int planGames(State st, User u, int k) {
        return 1 + k / 2 + (u.created.toLocalDate().plusDays(k).isBefore(st.today()) ? 1 : 0);
    }

    /**
     * Tasks of plan day k, counted on today's games tried and sign-in videos (source 4) watched, less those that the
     * other days claimed today already used.
     */
    static Map<String, Object> planTask(Req q, User u, int k) {
        State st = q.st;
        int total = planGames(st, u, k), usedGames = 0, usedVideos = 0;
        for (int j = 0; j < 7; j++)
            if (j != k && st.hasToday(u.uid, "plan:" + j)) {
                usedGames += planGames(st, u, j);
                usedVideos += 2;
            }
        List<Object> done = GameApi.triedOn(q, u, st.today()).stream().skip(usedGames).limit(total).map(g -> (Object) m("adid", g.adid(), "imgurl", q.url("game_" + g.adid() + ".png"))).toList();
        return m("total_num", total, "done_num", done.size(), "v_total_num", 2, "v_done_num", Math.max(0, Math.min(2, st.videos(u.uid, "4", st.today()) - usedVideos)),
                "done_list", done, "tips", "试玩" + total + "款游戏并观看2个视频即可领取" + Req.yuan(PLAN_CASH[k]) + "元");
    }

    static Object planReward(Req q, User u) {
        int k = planDay(q, u);
        if (q.st.has(u.uid, "plan:" + k)) throw no("今天的奖励已领取");
        Map<String, Object> t = planTask(q, u, k);
        if ((int) t.get("done_num") < (int) t.get("total_num") || (int) t.get("v_done_num") < 2) throw no("请继续完成剩余任务");
        q.st.money(u, PLAN_CASH[k], "signin", "plan:" + k, "签到第" + (k + 1) + "天现金");
        State.Card c = q.st.card(u, PLAN_CASH[k] / 2, "签到奖励卡", "试玩游戏即可使用", "1");
        return m("moeny", PLAN_CASH[k], "moeny_cards", c.amount, "tips", "奖励已存入余额，奖励卡可在我的-奖励卡中使用",
                "cards", List.of(m("amount", c.amount, "name", c.name, "desc", c.desc)));
    }
}
