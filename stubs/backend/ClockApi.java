// Stands in for the app's backend: the clock-in challenge (stake today, punch tomorrow 14:00-16:00, punchers share the pool).
package backend;

import backend.State.ClockJoin;
import backend.State.User;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Req.bad;
import static backend.Req.m;
import static backend.Req.no;

/**
 * Runs a staking challenge. join takes one of STAKES from the balance for tomorrow, once per day;
 * punch marks that day's join once, between 14:00 and 16:00. settle pays each puncher stake + lost
 * × stake ÷ punched stakes. For example, with punched stakes 5 and 10 and a missed stake of 5, the
 * 5 gets 5 + 5×5/15 ≈ 6.67 and the 10 gets about 13.33. home reports tomorrow's pool and the three
 * stars of the last settled day. standings pages the user's joins, newest day first.
 */
final class ClockApi {
    static final double[] STAKES = {1, 5, 10, 20};
    static final int OPEN_HOUR = 14, CLOSE_HOUR = 16;
    static final String RULE = "1.每天报名参加第二天的打卡挑战，报名金额从余额中扣除；\n2.第二天14:00-16:00之间打卡成功，即可按报名金额比例瓜分失败者的报名金；\n"
            + "3.16:00后结算，收益存入余额；没有人成功时报名金不退还。";

    static void routes(BackendServer s) {
        s.auth("/v2/clock/home", ClockApi::home);
        s.auth("/v2/clock/join_home", (q, u) -> m("total_balance", u.balance, "tips", "明日奖池已有" + Req.yuan(pool(q.st, q.st.today().plusDays(1))) + "元，报名越多瓜分越多"));
        s.auth("/v2/clock/join_do", ClockApi::join);
        s.auth("/v2/clock/punch_clock", ClockApi::punch);
        s.auth("/v2/clock/standings", ClockApi::standings);
    }

    static List<ClockJoin> joins(State st, LocalDate day) {
        return st.clockJoins.stream().filter(j -> j.day.equals(day)).toList();
    }

    static ClockJoin join(State st, User u, LocalDate day) {
        return joins(st, day).stream().filter(j -> j.uid == u.uid).findFirst().orElse(null);
    }

    static double pool(State st, LocalDate day) {
        return Req.r2(joins(st, day).stream().mapToDouble(j -> j.stake).sum());
    }

    /** After 16:00 of the day: each puncher gets the stake back plus a stake-weighted share of the missed stakes. */
    static void settle(State st, LocalDate day) {
        st.clockSettled.add(day);
        List<ClockJoin> all = joins(st, day), ok = all.stream().filter(j -> j.punched != null).toList();
        double lost = all.stream().filter(j -> j.punched == null).mapToDouble(j -> j.stake).sum(), okStakes = ok.stream().mapToDouble(j -> j.stake).sum();
        for (ClockJoin j : all) {
            j.payout = j.punched == null ? 0 : Req.r2(j.stake + lost * j.stake / okStakes);
            if (j.payout > 0) st.money(st.user(j.uid), j.payout, "clock", "clock:" + day, day + "打卡挑战收益");
        }
    }

    static Map<String, Object> flags(State st, User u) {
        LocalDate t = st.today();
        ClockJoin prior = join(st, u, t);
        return m("prior_apply", prior != null, "prior_punch", prior != null && prior.punched != null, "current_apply", join(st, u, t.plusDays(1)) != null);
    }

    static Object home(Req q, User u) {
        State st = q.st;
        LocalDate t = st.today(), next = t.plusDays(1), last = st.clockSettled.contains(t) ? t : t.minusDays(1);
        List<ClockJoin> coming = joins(st, next), settled = joins(st, last);
        List<ClockJoin> ok = settled.stream().filter(j -> j.punched != null).toList();
        List<Object> stars = new ArrayList<>();
        if (!ok.isEmpty()) {
            ClockJoin early = ok.stream().min(Comparator.comparing(j -> j.punched)).get(), lucky = ok.stream().max(Comparator.comparingDouble(j -> j.payout)).get();
            ClockJoin steady = ok.stream().max(Comparator.comparingLong(j -> st.clockJoins.stream().filter(o -> o.uid == j.uid && o.punched != null).count())).get();
            stars.add(star(st, "守时之星", early, Req.time(early.punched).substring(11) + "打卡"));
            stars.add(star(st, "好运之星", lucky, "瓜分" + Req.yuan(lucky.payout) + "元"));
            stars.add(star(st, "毅力之星", steady, "累计成功" + st.clockJoins.stream().filter(o -> o.uid == steady.uid && o.punched != null).count() + "次"));
        }
        Map<String, Object> out = flags(st, u);
        out.putAll(m("tips", "打卡时间：<font color='#EE3030'>" + OPEN_HOUR + ":00-" + CLOSE_HOUR + ":00</font>", "money", pool(st, next), "people", coming.size(),
                "users", coming.stream().map(j -> m("avatar", st.user(j.uid).avatar)).toList(), "ads", GameApi.games(q, 3),
                "prior_ok", ok.size(), "prior_fail", settled.size() - ok.size(), "prior_users", stars, "rule", RULE));
        return out;
    }

    private static Object star(State st, String title, ClockJoin j, String remark) {
        User u = st.user(j.uid);
        return m("title", title, "nick_name", u.nick, "avatar", u.avatar, "remark", remark);
    }

    static Object join(Req q, User u) {
        State st = q.st;
        double money = q.d("money");
        LocalDate day = st.today().plusDays(1);
        if (java.util.Arrays.stream(STAKES).noneMatch(a -> a == money)) throw bad("报名金额不正确");
        if (join(st, u, day) != null) throw no("已报名明天的挑战");
        if (u.balance < money) throw no("余额不足");
        st.clockJoins.add(new ClockJoin(u.uid, day, money, st.now()));
        st.money(u, -money, "clock", "clockjoin:" + day, "报名打卡挑战");
        return m("total_balance", u.balance, "tips", "报名成功，请明天" + OPEN_HOUR + ":00-" + CLOSE_HOUR + ":00打卡");
    }

    static Object punch(Req q, User u) {
        State st = q.st;
        LocalDateTime now = st.now();
        ClockJoin j = join(st, u, st.today());
        if (j == null) throw no("你没有报名今天的挑战");
        if (j.punched != null) throw no("今天已打卡");
        if (now.getHour() < OPEN_HOUR || now.getHour() >= CLOSE_HOUR) throw no("不在打卡时间内(" + OPEN_HOUR + ":00-" + CLOSE_HOUR + ":00)");
        j.punched = now;
        Map<String, Object> out = flags(st, u);
        out.put("tips", "打卡成功！" + CLOSE_HOUR + ":00后瓜分" + Req.yuan(pool(st, j.day)) + "元奖池");
        return out;
    }

    static Object standings(Req q, User u) {
        State st = q.st;
        List<ClockJoin> mine = st.clockJoins.stream().filter(j -> j.uid == u.uid).sorted(Comparator.comparing((ClockJoin j) -> j.day).reversed()).toList();
        int page = Math.max(1, q.i("page")), per = q.i("per_page") <= 0 ? 10 : q.i("per_page");
        List<Object> rows = mine.stream().skip((long) (page - 1) * per).limit(per).map(j -> (Object) m("day", j.day.toString(),
                "status", j.payout == null ? (j.punched == null ? "待打卡" : "已打卡") : j.payout > 0 ? "<font color='#EE3030'>成功</font>" : "失败",
                "show_money", j.payout == null ? "-" + Req.yuan(j.stake) + "元" : "+" + Req.yuan(j.payout) + "元")).toList();
        double invest = mine.stream().mapToDouble(j -> j.stake).sum(), income = mine.stream().mapToDouble(j -> j.payout == null ? 0 : j.payout).sum();
        long ok = mine.stream().filter(j -> j.payout != null && j.payout > 0).count();
        return m("rows", rows, "last_page", Math.max(1, (mine.size() + per - 1) / per),
                "stat", m("invest", Req.r2(invest), "income", Req.r2(income), "succeed", ok, "tips", "累计参加" + mine.size() + "次，成功" + ok + "次"));
    }
}
