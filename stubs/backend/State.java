// Stands in for the app's backend: its whole state in memory (users, ledger, check-ins, tasks, withdrawals, invites...).
package backend;

import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;

public final class State {
    public static final long GOLD_PER_YUAN = 10000;
    /** The clock every day and hour rule reads; tests may replace it. */
    public Clock clock = Clock.systemDefaultZone();
    /** The app's package, which its update apk names. */
    public String appPackage = "com.jf.house";
    /** Version code offered at login; above the app's 216 it asks the app to update. */
    public int appVersion = 216;
    public String appVersionMsg = "1.优化体验\n2.修复已知问题";
    public final Map<Long, User> users = new LinkedHashMap<>();
    public final List<Entry> ledger = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    public final List<Card> cards = new ArrayList<>();
    public final List<ClockJoin> clockJoins = new ArrayList<>();
    public final Set<LocalDate> clockSettled = new HashSet<>();
    public final List<NewsRead> newsReads = new ArrayList<>();
    public final List<GamePlay> gamePlays = new ArrayList<>();
    public final List<TaskStart> taskStarts = new ArrayList<>();
    public final Map<Long, VideoTask> videoTasks = new LinkedHashMap<>();
    public final List<AppJoin> appJoins = new ArrayList<>();
    public final List<Event> events = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final Map<Long, byte[]> uploads = new LinkedHashMap<>();
    public final List<Game> games = new ArrayList<>();
    public final List<App> apps = new ArrayList<>();
    public final List<Ad> ads = new ArrayList<>();
    /** Monday of the first week whose ranking rewards are not paid yet. */
    public LocalDate weekSettled;
    public int inviteGroupsPaid;
    long nextUid = 10001, nextId = 1;

    public static final class User {
        public final long uid;
        public final String deviceId;
        public final LocalDateTime created;
        public String token, nick, avatar, phone = "", channel = "", wxCode, smsCode, smsPhone;
        public LocalDateTime smsTime, lastLogin;
        public boolean weixin, signHint, noviceSeen;
        /** master: the inviter's uid (0 = none); gold: gold not yet exchanged into balance (yuan). */
        public long master, gold;
        public double balance;
        public LocalDate exchangedTo;
        /** Novice red packet: 0 novice gift not claimed, 2 gift claimed, 3 red packet received. */
        public int redPacket;
        public Body body;
        public final TreeSet<LocalDate> checkins = new TreeSet<>();
        public final Map<LocalDate, Integer> steps = new HashMap<>();
        /** Apprentices already counted in a paid invite group. */
        public final Set<Long> grouped = new HashSet<>();

        User(long uid, String deviceId, LocalDateTime created) {
            this.uid = uid;
            this.deviceId = deviceId;
            this.created = created;
            this.exchangedTo = created.toLocalDate();
        }
    }

    public static final class Body {
        public int gender, age, height, weight, walk_num;
    }

    /** One ledger line: gold and/or money (yuan) credited (negative = debited), kind groups it, ref marks one-off rewards. */
    public record Entry(long id, long uid, LocalDateTime time, long gold, double money, String kind, String ref, String text) {
        public LocalDate date() {
            return time.toLocalDate();
        }
    }

    public record Withdrawal(long id, long uid, double amount, int type, String account, LocalDateTime time) {
    }

    public static final class Card {
        public final long id, uid;
        public final double amount;
        public final String name, desc, source;
        public final LocalDateTime created;
        public LocalDateTime used;

        Card(long id, long uid, double amount, String name, String desc, String source, LocalDateTime created) {
            this.id = id;
            this.uid = uid;
            this.amount = amount;
            this.name = name;
            this.desc = desc;
            this.source = source;
            this.created = created;
        }

        /** 1 usable, 2 used, 3 expired (after 7 days). */
        public int group(LocalDateTime now) {
            return used != null ? 2 : now.isAfter(created.plusDays(7)) ? 3 : 1;
        }
    }

    /** A stake in the clock-in challenge punched on {@code day} (14:00-16:00); payout is set when the day is settled. */
    public static final class ClockJoin {
        public final long uid;
        public final LocalDate day;
        public final double stake;
        public final LocalDateTime joined;
        public LocalDateTime punched;
        public Double payout;

        ClockJoin(long uid, LocalDate day, double stake, LocalDateTime joined) {
            this.uid = uid;
            this.day = day;
            this.stake = stake;
            this.joined = joined;
        }
    }

    public record NewsRead(long uid, String url, LocalDateTime time) {
    }

    public static final class GamePlay {
        public final long uid;
        public final String gameId, gameName;
        public final LocalDateTime start;
        public LocalDateTime end;
        public long playTime, gold;

        GamePlay(long uid, String gameId, String gameName, LocalDateTime start) {
            this.uid = uid;
            this.gameId = gameId;
            this.gameName = gameName;
            this.start = start;
        }
    }

    public record TaskStart(long uid, String adid, LocalDateTime time) {
    }

    public static final class VideoTask {
        public final long id, uid;
        public final String source, codeId;
        public final LocalDateTime created;
        public boolean rewarded;

        VideoTask(long id, long uid, String source, String codeId, LocalDateTime created) {
            this.id = id;
            this.uid = uid;
            this.source = source;
            this.codeId = codeId;
            this.created = created;
        }
    }

    /** A user's try of a money app: status 0 doing, 1 expired, 2 in review, 3 rejected, 4 done. */
    public static final class AppJoin {
        public final long uid;
        public final int appId;
        public LocalDateTime expiry;
        public int status;
        public boolean installed;
        public String upload, reject = "";

        AppJoin(long uid, int appId, LocalDateTime expiry) {
            this.uid = uid;
            this.appId = appId;
            this.expiry = expiry;
        }
    }

    public record Event(LocalDateTime time, long uid, String path, String eventId, Map<String, String> attrs, String deviceId) {
    }

    public static final class Message {
        public final long uid;
        public final LocalDateTime time;
        public final String content;
        public boolean read;

        Message(long uid, LocalDateTime time, String content) {
            this.uid = uid;
            this.time = time;
            this.content = content;
        }
    }

    public record Game(String adid, String adname, String category, String showmoney, String firstDes, int source, String pkg) {
    }

    public record App(int id, String name, String pkg, int type, double reward) {
    }

    public record Ad(int id, int adType, int adFormat, String title) {
    }

    public State() {
        String[][] g = {{"101", "消消乐大师", "1", "最高赚3.00元", "通关第5关", "0", "com.demo.xiaoxiaole"},
                {"102", "捕鱼达人", "3", "最高赚8.00元", "炮台升到50倍", "1", "com.demo.buyu"},
                {"103", "王者传奇", "6", "最高赚20.00元", "角色升到30级", "1", "com.demo.chuanqi"},
                {"104", "单机斗地主", "-98", "最高赚2.00元", "赢10局", "0", "com.demo.doudizhu"},
                {"105", "天天领红包", "-2", "最高赚1.50元", "连续登录3天", "0", "com.demo.hongbao"},
                {"106", "疯狂赛车", "-99", "最高赚5.00元", "完成新手赛", "0", "com.demo.saiche"},
                {"107", "成语接龙", "1", "最高赚2.50元", "答对30题", "0", "com.demo.chengyu"},
                {"108", "仙侠奇缘", "6", "最高赚15.00元", "角色升到50级", "1", "com.demo.xianxia"}};
        for (String[] a : g) games.add(new Game(a[0], a[1], a[2], a[3], a[4], Integer.parseInt(a[5]), a[6]));
        apps.add(new App(9001, "速读小说", "com.demo.novel", 1, 0.8));
        apps.add(new App(9002, "记账助手", "com.demo.ledger", 2, 1.5));
        ads.add(new Ad(501, 1, 1, "新人福利"));
        ads.add(new Ad(502, 1, 2, "限时红包"));
        ads.add(new Ad(503, 2, 1, "热门游戏"));
    }

    public LocalDateTime now() {
        return LocalDateTime.now(clock);
    }

    public LocalDate today() {
        return LocalDate.now(clock);
    }

    long id() {
        return nextId++;
    }

    public User user(long uid) {
        return users.get(uid);
    }

    public User byToken(String token) {
        for (User u : users.values()) if (u.token != null && u.token.equals(token)) return u;
        return null;
    }

    public User byDevice(String device) {
        for (User u : users.values()) if (u.deviceId.equals(device)) return u;
        return null;
    }

    User newUser(String device) {
        long uid = nextUid++;
        User u = new User(uid, device == null ? "anonymous-" + uid : device, now());
        u.nick = "用户" + uid;
        users.put(uid, u);
        return u;
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public Entry gold(User u, long gold, String kind, String ref, String text) {
        u.gold += gold;
        return add(new Entry(id(), u.uid, now(), gold, 0, kind, ref, text));
    }

    public Entry money(User u, double yuan, String kind, String ref, String text) {
        u.balance = Req.r2(u.balance + yuan);
        return add(new Entry(id(), u.uid, now(), 0, Req.r2(yuan), kind, ref, text));
    }

    private Entry add(Entry e) {
        ledger.add(e);
        return e;
    }

    public List<Entry> entries(long uid, Predicate<Entry> p) {
        return ledger.stream().filter(e -> e.uid == uid && p.test(e)).toList();
    }

    public boolean has(long uid, String ref) {
        return !entries(uid, e -> ref.equals(e.ref)).isEmpty();
    }

    public boolean hasToday(long uid, String ref) {
        LocalDate d = today();
        return !entries(uid, e -> ref.equals(e.ref) && e.date().equals(d)).isEmpty();
    }

    public long goldOf(long uid, Predicate<Entry> p) {
        return entries(uid, p.and(e -> e.gold > 0)).stream().mapToLong(Entry::gold).sum();
    }

    /** Income in yuan over days [from, to): money earned (not exchanges or refunds of stakes) plus gold earned at the exchange rate. */
    public double income(long uid, LocalDate from, LocalDate to) {
        return Req.r2(entries(uid, e -> !e.date().isBefore(from) && e.date().isBefore(to)).stream()
                .mapToDouble(e -> (e.money > 0 && !e.kind.equals("exchange") ? e.money : 0) + Math.max(e.gold, 0) / (double) GOLD_PER_YUAN).sum());
    }

    /** Rewarded videos of a source on a day. */
    public int videos(long uid, String source, LocalDate day) {
        return (int) videoTasks.values().stream().filter(v -> v.uid == uid && v.rewarded && v.source.equals(source) && v.created.toLocalDate().equals(day)).count();
    }

    /** Days checked in without a gap up to and including {@code end}. */
    public int run(User u, LocalDate end) {
        int n = 0;
        while (u.checkins.contains(end.minusDays(n))) n++;
        return n;
    }

    /** The current check-in streak: up to today if checked in today, else up to yesterday. */
    public int streak(User u) {
        LocalDate t = today();
        return run(u, u.checkins.contains(t) ? t : t.minusDays(1));
    }

    public List<User> apprentices(long uid) {
        return users.values().stream().filter(a -> a.master == uid).toList();
    }

    public Card card(User u, double amount, String name, String desc, String source) {
        Card c = new Card(id(), u.uid, Req.r2(amount), name, desc, source, now());
        cards.add(c);
        return c;
    }

    void message(long uid, String content) {
        if (uid != 0) messages.add(new Message(uid, now(), content));
    }

    /** Per user on each of its requests: gold earned before today is exchanged into balance. */
    void touch(User u) {
        LocalDate t = today();
        if (!u.exchangedTo.isBefore(t)) return;
        LocalDate from = u.exchangedTo;
        long g = entries(u.uid, e -> !e.date().isBefore(from) && e.date().isBefore(t)).stream().mapToLong(Entry::gold).sum();
        u.exchangedTo = t;
        if (g <= 0) return;
        u.gold -= g;
        u.balance = Req.r2(u.balance + g / (double) GOLD_PER_YUAN);
        add(new Entry(id(), u.uid, now(), -g, Req.r2(g / (double) GOLD_PER_YUAN), "exchange", null, "金币自动兑换"));
    }

    /** Before each request: pays finished clock-in days and finished weeks of the income ranking. */
    void settle() {
        LocalDateTime now = now();
        for (LocalDate day : clockJoins.stream().map(j -> j.day).distinct().toList())
            if (!clockSettled.contains(day) && !now.isBefore(day.atTime(16, 0))) ClockApi.settle(this, day);
        LocalDate week = today().with(DayOfWeek.MONDAY);
        if (weekSettled == null) weekSettled = week;
        for (; weekSettled.isBefore(week); weekSettled = weekSettled.plusWeeks(1)) {
            List<User> rank = weekRank(weekSettled);
            for (int i = 0; i < rank.size(); i++)
                money(rank.get(i), UserApi.WEEK_REWARD[i], "week", "week:" + weekSettled, "周收益榜第" + (i + 1) + "名奖励");
        }
    }

    /** Top ten users by income in the week starting {@code monday}. */
    public List<User> weekRank(LocalDate monday) {
        return users.values().stream().filter(u -> income(u.uid, monday, monday.plusWeeks(1)) > 0)
                .sorted(Comparator.comparingDouble((User u) -> -income(u.uid, monday, monday.plusWeeks(1))).thenComparingLong(u -> u.uid))
                .limit(UserApi.WEEK_REWARD.length).toList();
    }
}
