// Stands in for the app's backend: login, the user's page, bindings, reward cards, week ranking, gold and balance details.
package backend;

import backend.State.User;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.Req.bad;
import static backend.Req.m;
import static backend.Req.no;

final class UserApi {
    static final double[] WEEK_REWARD = {50, 30, 20, 10, 10, 5, 5, 5, 5, 5};
    static final int[][] GOLD_WEIGHTS = {{18, 60}, {38, 30}, {58, 10}};

    static void routes(BackendServer s) {
        s.open("/v2/users/login", UserApi::login);
        s.auth("/v2/users/logout", (q, u) -> u.token = null);
        s.auth("/v2/users/my", UserApi::my);
        s.auth("/v2/users/my_config", (q, u) -> config());
        s.auth("/v2/users/bind_wx", UserApi::bindWx);
        s.auth("/v2/users/sms", UserApi::sms);
        s.auth("/v2/users/bind_phone", UserApi::bindPhone);
        s.auth("/v2/users/sign_hint", (q, u) -> {
            u.signHint = true;
            return null;
        });
        s.auth("/v2/users/reward_card", (q, u) -> m("list", q.st.cards.stream().filter(c -> c.uid == u.uid)
                .map(c -> m("group_id", c.group(q.st.now()), "amount", c.amount, "name", c.name, "desc", c.desc, "source", c.source)).toList()));
        s.auth("/v2/home/week_rank", UserApi::weekRank);
        s.auth("/v2/users/coin_detail", UserApi::coinDetail);
        s.auth("/v2/users/balance_detail", UserApi::balanceDetail);
    }

    /** Finds the device's user or creates it; a new user named by invitation_uid becomes that user's apprentice. */
    static Object login(Req q, User none) {
        String device = q.header("X-JFAppHouse-DeviceId");
        if (device == null || device.isEmpty()) device = q.header("X-JFAppHouse-OAID");
        if (device == null || device.isEmpty()) device = q.s("device_id").isEmpty() ? null : q.s("device_id");
        State st = q.st;
        User u = device == null ? null : st.byDevice(device);
        if (u == null) {
            u = st.newUser(device);
            u.avatar = q.url("avatar_" + u.uid % 7 + ".png");
            u.channel = q.s("channel");
            User master = st.user(q.l("invitation_uid"));
            if (master != null && master != u) {
                u.master = master.uid;
                st.message(master.uid, u.nick + "通过你的邀请加入了，快去看看吧");
            }
        }
        u.token = st.newToken();
        u.lastLogin = st.now();
        st.touch(u);
        return m("token", u.token, "base", base(q, u), "task_list", TaskApi.dayTasks(q, u),
                "version", m("ver", String.valueOf(st.appVersion), "ver_msg", st.appVersionMsg, "url", q.url("update_" + st.appVersion + ".apk")));
    }

    static Map<String, Object> base(Req q, User u) {
        State st = q.st;
        LocalDate t = st.today();
        return m("uid", u.uid, "phone", u.phone, "nick_name", u.nick, "avatar", u.avatar, "state", 1, "state_desc", "正常",
                "today_money", st.income(u.uid, t, t.plusDays(1)), "total_balance", u.balance,
                "total_income", st.income(u.uid, u.created.toLocalDate(), t.plusDays(1)), "is_task_new", TaskApi.redPacketState(q, u),
                "card_num", st.cards.stream().filter(c -> c.uid == u.uid && c.group(st.now()) == 1).count(),
                "is_weixin", u.weixin, "video_num", TaskApi.videosLeft(st, u));
    }

    static Object my(Req q, User u) {
        State st = q.st;
        WalkApi.steps(st, u, q.i("total_walk"));
        boolean got = st.hasToday(u.uid, "hourly:" + st.now().getHour());
        List<Object> conf = new ArrayList<>();
        for (int[] w : GOLD_WEIGHTS) conf.add(m("gold", w[0], "weight", w[1]));
        int reset = 3600 - st.now().getMinute() * 60 - st.now().getSecond();
        return m("base", base(q, u), "money_get", m("has_get", got, "conf", conf, "reset", got ? reset : -1),
                "signin_calendar", m("calendar", SignApi.calendar(st, u), "max", 7, "done", SignApi.cycleDone(st, u), "is_signin", u.checkins.contains(st.today())),
                "task_list", TaskApi.dayTasks(q, u), "task_list_novice", TaskApi.noviceTasks(q, u),
                "h5_agreement", q.url("agreement.html"), "h5_privacy", q.url("privacy.html"), "signin_num", u.checkins.size(),
                "walk_target", u.body == null || u.body.walk_num == 0 ? 6000 : u.body.walk_num, "today_signin", u.checkins.contains(st.today()));
    }

    static Object config() {
        String[] titles = {"余额明细", "提现记录", "奖励卡", "打卡挑战", "邀请好友", "身体数据", "设置"};
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) list.add(m("id", i + 1, "title", titles[i]));
        return list;
    }

    static Object bindWx(Req q, User u) {
        String code = q.need("wx_code");
        for (User o : q.st.users.values())
            if (o != u && code.equals(o.wxCode)) throw no("该微信已绑定其他账号");
        u.wxCode = code;
        u.weixin = true;
        u.nick = "微信用户" + Integer.toHexString(code.hashCode() & 0xffff);
        return m("nick_name", u.nick);
    }

    static Object sms(Req q, User u) {
        String phone = q.need("phone");
        if (!phone.matches("1\\d{10}")) throw bad("手机号格式不正确");
        if (u.smsTime != null && u.smsTime.plusSeconds(60).isAfter(q.st.now())) throw no("验证码发送过于频繁，请稍后再试");
        u.smsPhone = phone;
        u.smsCode = String.valueOf(100000 + (int) (Math.random() * 900000));
        u.smsTime = q.st.now();
        return null;
    }

    static Object bindPhone(Req q, User u) {
        String phone = q.need("phone"), code = q.need("captcha");
        if (!phone.equals(u.smsPhone) || !code.equals(u.smsCode) || u.smsTime.plusMinutes(5).isBefore(q.st.now())) throw no("验证码错误或已过期");
        for (User o : q.st.users.values())
            if (o != u && phone.equals(o.phone)) throw no("该手机号已绑定其他账号");
        u.phone = phone;
        u.smsCode = null;
        return null;
    }

    static Object weekRank(Req q, User u) {
        State st = q.st;
        LocalDate monday = st.today().with(DayOfWeek.MONDAY);
        List<User> rank = st.weekRank(monday);
        List<Object> rows = new ArrayList<>(), items = new ArrayList<>();
        for (int i = 0; i < rank.size(); i++) {
            User r = rank.get(i);
            rows.add(m("id", i + 1, "avatar", r.avatar, "nick_name", r.nick, "money", st.income(r.uid, monday, monday.plusWeeks(1)), "reward_money", WEEK_REWARD[i]));
        }
        for (int i = 0; i < WEEK_REWARD.length; i++) items.add(m("title", "第" + (i + 1) + "名", "reward_money", Req.yuan(WEEK_REWARD[i]) + "元"));
        int mine = rank.indexOf(u);
        return m("title", "第" + monday.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + "周收益榜", "rows", rows, "item_list", items,
                "user", m("rank", mine < 0 ? "未上榜" : String.valueOf(mine + 1), "money", st.income(u.uid, monday, monday.plusWeeks(1))),
                "rule", "按本周(周一至周日)收益排名，前" + WEEK_REWARD.length + "名于下周一发放奖励到余额");
    }

    /** etype 1 news, 2 games and money apps, 3 videos, 4 mini games. */
    static Object coinDetail(Req q, User u) {
        String[][] kinds = {{}, {"news"}, {"game", "app"}, {"video"}, {"minigame"}};
        int t = q.i("etype");
        if (t < 1 || t > 4) throw bad("etype不正确");
        List<String> k = List.of(kinds[t]);
        LocalDate d = q.st.today();
        long total = q.st.goldOf(u.uid, e -> k.contains(e.kind()));
        return m("total", String.valueOf(total), "today", String.valueOf(q.st.goldOf(u.uid, e -> k.contains(e.kind()) && e.date().equals(d))),
                "yesterday", String.valueOf(q.st.goldOf(u.uid, e -> k.contains(e.kind()) && e.date().equals(d.minusDays(1)))),
                "rmb_coin", Req.r2(total / (double) State.GOLD_PER_YUAN), "desc", "金币每日凌晨自动兑换为零钱，" + State.GOLD_PER_YUAN + "金币=1元");
    }

    /** Ledger lines newest first, one group per day, per_page days a page. */
    static Object balanceDetail(Req q, User u) {
        TreeMap<LocalDate, List<State.Entry>> days = new TreeMap<>(java.util.Comparator.reverseOrder());
        for (State.Entry e : q.st.entries(u.uid, e -> e.gold() != 0 || e.money() != 0)) days.computeIfAbsent(e.date(), d -> new ArrayList<>()).add(0, e);
        int page = Math.max(1, q.i("page")), per = q.i("per_page") <= 0 ? 10 : q.i("per_page");
        List<Object> list = new ArrayList<>();
        days.entrySet().stream().skip((long) (page - 1) * per).limit(per).forEach(d -> list.add(m("date", d.getKey().toString(),
                "total", Req.r2(d.getValue().stream().mapToDouble(State.Entry::money).sum()),
                "row", d.getValue().stream().map(e -> m("money_type", e.money() != 0 ? 1 : 0, "money", e.money() != 0 ? e.money() : e.gold(),
                        "source", e.text(), "time", Req.time(e.time()).substring(11))).toList())));
        return m("list", list, "last_page", Math.max(1, (days.size() + per - 1) / per));
    }
}
