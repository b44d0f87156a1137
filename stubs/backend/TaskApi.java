// Stands in for the app's backend: daily and novice tasks, reward videos, the one-yuan (speedy) task and the novice red packet.
package backend;

import backend.State.User;
import backend.State.VideoTask;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Req.bad;
import static backend.Req.m;
import static backend.Req.no;

final class TaskApi {
    static final int VIDEO_LIMIT = 50, VIDEO_GOLD = 100, OTHER_VIDEO_GOLD = 50;
    /** Daily tasks by type 1..10: name, description, target, gold. */
    static final String[][] DAY = {{"每日签到", "签到领金币", "1", "50"}, {"邀请好友", "今日邀请1位好友", "1", "300"},
            {"高额游戏", "试玩1款游戏", "1", "100"}, {"一元提现", "观看3个一元提现视频", "3", "100"}, {"走路赚钱", "今日走满5000步", "5000", "100"},
            {"打卡挑战", "完成一次打卡", "1", "100"}, {"倒计时红包", "领取3次整点金币", "3", "50"}, {"小游戏", "玩1局小游戏", "1", "100"},
            {"看新闻", "阅读3篇新闻", "3", "80"}, {"看视频", "观看5个视频", "5", "100"}};
    /** Novice tasks by type 1..5: name, description, award type (1 gold, 2 yuan), award. */
    static final String[][] NOVICE = {{"绑定微信", "绑定微信即可提现", "2", "0.5"}, {"绑定手机", "绑定手机号保障账户安全", "1", "200"},
            {"完善身体数据", "填写身高体重", "1", "100"}, {"首次提现", "完成一次提现", "2", "0.3"}, {"签到提醒", "开启每日签到提醒", "1", "100"}};
    static final String[] BUTTON = {"去完成", "领取", "已完成"};

    static void routes(BackendServer s) {
        s.auth("/v2/users/task_day_reward", (q, u) -> claim(q, u, "day:", DAY, TaskApi::dayState));
        s.auth("/v2/users/task_novice_reward", (q, u) -> claim(q, u, "novice:", NOVICE, TaskApi::noviceState));
        s.auth("/v2/pangolin/task_start", TaskApi::videoStart);
        s.auth("/v2/pangolin/reward", TaskApi::videoReward);
        s.auth("/v2/speedy/task", TaskApi::speedyTask);
        s.auth("/v2/speedy/reward", TaskApi::speedyReward);
        s.auth("/v2/novice/red_packet", TaskApi::redPacket);
        s.auth("/v2/novice/task", TaskApi::noviceRedTask);
        s.auth("/v2/novice/reward", TaskApi::noviceRedReward);
    }

    interface StateOf {
        int of(Req q, User u, int type);
    }

    static int dayDone(Req q, User u, int type) {
        State st = q.st;
        LocalDate d = st.today();
        return switch (type) {
            case 1 -> u.checkins.contains(d) ? 1 : 0;
            case 2 -> (int) st.apprentices(u.uid).stream().filter(a -> a.created.toLocalDate().equals(d)).count();
            case 3 -> GameApi.triedOn(q, u, d).size();
            case 4 -> st.videos(u.uid, "10", d);
            case 5 -> u.steps.getOrDefault(d, 0);
            case 6 -> (int) st.clockJoins.stream().filter(j -> j.uid == u.uid && j.day.equals(d) && j.punched != null).count();
            case 7 -> st.entries(u.uid, e -> e.kind().equals("hourly") && e.date().equals(d)).size();
            case 8 -> (int) st.gamePlays.stream().filter(g -> g.uid == u.uid && g.end != null && g.end.toLocalDate().equals(d)).count();
            case 9 -> st.entries(u.uid, e -> e.kind().equals("news") && e.date().equals(d)).size();
            default -> st.videos(u.uid, "1", d);
        };
    }

    /** 0 to do, 1 claimable, 2 claimed today. */
    static int dayState(Req q, User u, int type) {
        return q.st.hasToday(u.uid, "day:" + type) ? 2 : dayDone(q, u, type) >= Integer.parseInt(DAY[type - 1][2]) ? 1 : 0;
    }

    static int noviceState(Req q, User u, int type) {
        if (q.st.has(u.uid, "novice:" + type)) return 2;
        boolean done = switch (type) {
            case 1 -> u.weixin;
            case 2 -> !u.phone.isEmpty();
            case 3 -> u.body != null;
            case 4 -> q.st.withdrawals.stream().anyMatch(w -> w.uid() == u.uid);
            default -> u.signHint;
        };
        return done ? 1 : 0;
    }

    static List<Object> dayTasks(Req q, User u) {
        List<Object> list = new ArrayList<>();
        for (int t = 1; t <= DAY.length; t++) {
            int max = Integer.parseInt(DAY[t - 1][2]), state = dayState(q, u, t);
            list.add(m("task_type", t, "icon", q.url("task_" + t + ".png"), "name", DAY[t - 1][0], "desc", DAY[t - 1][1], "btn_name", BUTTON[state],
                    "award_sum", Double.parseDouble(DAY[t - 1][3]), "award_type", 1, "state", state, "progress_max", max,
                    "progress_done", Math.min(max, dayDone(q, u, t))));
        }
        return list;
    }

    /** All novice tasks until every one is claimed, then none. */
    static List<Object> noviceTasks(Req q, User u) {
        List<Object> list = new ArrayList<>();
        boolean open = false;
        for (int t = 1; t <= NOVICE.length; t++) {
            int state = noviceState(q, u, t);
            open |= state != 2;
            list.add(m("task_type", t, "award_type", Integer.parseInt(NOVICE[t - 1][2]), "award_sum", Double.parseDouble(NOVICE[t - 1][3]),
                    "rewards", NOVICE[t - 1][3] + (NOVICE[t - 1][2].equals("1") ? "金币" : "元"), "name", NOVICE[t - 1][0], "desc", NOVICE[t - 1][1],
                    "icon", q.url("novice_" + t + ".png"), "btn_name", BUTTON[state], "group_id", 1, "group_name", "新手任务", "state", state));
        }
        return open ? list : List.of();
    }

    static Object claim(Req q, User u, String prefix, String[][] tasks, StateOf state) {
        int t = q.i("task_type");
        if (t < 1 || t > tasks.length) throw bad("task_type不正确");
        int s = state.of(q, u, t);
        if (s == 0) throw no("任务还未完成");
        if (s == 2) throw no("奖励已领取");
        boolean gold = tasks == DAY || tasks[t - 1][2].equals("1");
        double sum = Double.parseDouble(tasks[t - 1][3]);
        if (gold) q.st.gold(u, (long) sum, "task", prefix + t, tasks[t - 1][0] + "奖励");
        else q.st.money(u, sum, "task", prefix + t, tasks[t - 1][0] + "奖励");
        return m("award_type", gold ? 1 : 2, "award_sum", sum, "total_balance", u.balance);
    }

    static int videosLeft(State st, User u) {
        return Math.max(0, VIDEO_LIMIT - st.videos(u.uid, "1", st.today()));
    }

    /** Sources: 1 plain video (50 a day), 4 sign-in and clock-in, 5 news double, 6 walk bubble double, 9 novice, 10 one-yuan. */
    static Object videoStart(Req q, User u) {
        String source = q.need("source");
        if (source.equals("1") && videosLeft(q.st, u) == 0) throw no("今日次数已用完，请明天再来吧!");
        VideoTask v = new VideoTask(q.st.id(), u.uid, source, q.s("code_id"), q.st.now());
        q.st.videoTasks.put(v.id, v);
        return m("task_id", v.id, "gold", 0, "video_num", videosLeft(q.st, u), "toutiao_limit", NewsApi.limitReached(q.st, u) ? 1 : 0);
    }

    /** A finished video pays once: the doubled news or bubble gold when given, else the source's gold. */
    static Object videoReward(Req q, User u) {
        State st = q.st;
        VideoTask v = st.videoTasks.get(q.l("task_id"));
        if (v == null || v.uid != u.uid) throw bad("视频任务不存在");
        if (v.rewarded) throw no("该视频奖励已领取");
        if (v.source.equals("1") && videosLeft(st, u) == 0) throw no("今日次数已用完，请明天再来吧!");
        long gold;
        String kind = "video", text = "看视频奖励";
        if (q.i("bubble") > 0) {
            gold = WalkApi.doubleBubble(st, u, q.i("bubble"));
        } else if (q.i("news_gold") > 0) {
            String ref = "news:" + q.s("news_url");
            List<State.Entry> read = st.entries(u.uid, e -> ref.equals(e.ref()) && e.date().equals(st.today()));
            if (read.isEmpty() || st.hasToday(u.uid, "double:" + ref)) throw no("没有可翻倍的阅读奖励");
            gold = Math.min(q.i("news_gold"), read.get(read.size() - 1).gold());
            kind = "news";
            text = "阅读奖励翻倍";
            st.gold(u, gold, kind, "double:" + ref, text);
        } else {
            gold = v.source.equals("1") ? VIDEO_GOLD : OTHER_VIDEO_GOLD;
            st.gold(u, gold, kind, "video:" + v.id, text);
        }
        v.rewarded = true;
        return m("gold", gold, "task_id", v.id, "video_num", videosLeft(st, u), "walk_gold", WalkApi.exchangeable(st, u),
                "toutiao_limit", NewsApi.limitReached(st, u) ? 1 : 0);
    }

    /** The one-yuan task: try 3 games and watch 3 one-yuan videos (source 10) since registering, then 1 yuan once. */
    static Map<String, Object> speedyTask(Req q, User u) {
        List<State.Game> tried = GameApi.triedOn(q, u, null);
        int videos = (int) q.st.videoTasks.values().stream().filter(v -> v.uid == u.uid && v.rewarded && v.source.equals("10")).count();
        return m("game_total", 3, "game_done", Math.min(3, tried.size()), "video_total", 3, "video_done", Math.min(3, videos),
                "total_num", 3, "done_num", Math.min(3, tried.size()),
                "done_list", tried.stream().limit(3).map(g -> m("adid", g.adid(), "imgurl", q.url("game_" + g.adid() + ".png"))).toList(),
                "tips", "试玩3款游戏并观看3个视频，即可提现1元");
    }

    static Object speedyReward(Req q, User u) {
        if (q.st.has(u.uid, "speedy")) throw no("一元奖励已领取");
        Map<String, Object> t = speedyTask(q, u);
        if ((int) t.get("game_done") < 3 || (int) t.get("video_done") < 3) throw no("还有任务未完成哦！");
        q.st.money(u, 1, "speedy", "speedy", "一元提现奖励");
        return m("money", "1.00", "total_balance", u.balance);
    }

    /** is_task_new: 0 novice tasks open, 1 tasks done, 2 novice gift claimed (red packet waiting), 3 red packet received. */
    static int redPacketState(Req q, User u) {
        if (u.redPacket == 0 && (int) noviceRed(q, u).get("done_num") >= 3) return 1;
        return u.redPacket;
    }

    /** The red packet on the main screen comes last, after the novice gift. */
    static Object redPacket(Req q, User u) {
        if (u.redPacket == 3) throw no("红包已领取");
        if (u.redPacket != 2) throw no("请先完成新手任务");
        u.redPacket = 3;
        q.st.money(u, 0.3, "novice", "redpacket", "新人微信红包");
        return m("money", "0.30", "is_task_new", 3);
    }

    /** Since registering: 1 game tried and 2 novice videos (source 9, reported by their task start once watched). */
    static Map<String, Object> noviceRed(Req q, User u) {
        State st = q.st;
        List<State.Game> tried = GameApi.triedOn(q, u, null);
        int videos = (int) st.videoTasks.values().stream().filter(v -> v.uid == u.uid && v.source.equals("9")).count();
        int g = Math.min(1, tried.size()), vd = Math.min(2, videos);
        List<Object> receive = st.ledger.stream().filter(e -> e.kind().equals("novice")).sorted((a, b) -> Long.compare(b.id(), a.id())).limit(10)
                .map(e -> (Object) m("nick_name", st.user(e.uid()).nick, "avatar", st.user(e.uid()).avatar, "money", Req.yuan(e.money()), "date", Req.time(e.time()))).toList();
        return m("tips", "试玩1款游戏并观看2个视频，领取新手礼包", "total_num", 3, "done_num", g + vd,
                "game_total", 1, "game_done", g, "video_total", 2, "video_done", vd,
                "done_list", tried.stream().limit(1).map(t -> m("adid", t.adid(), "imgurl", q.url("game_" + t.adid() + ".png"))).toList(), "receive_list", receive);
    }

    /** has_first only on the user's first look at the novice tasks: the red packet page starts its countdown then. */
    static Object noviceRedTask(Req q, User u) {
        Map<String, Object> t = noviceRed(q, u);
        t.put("is_task_new", redPacketState(q, u));
        t.put("has_first", !u.noviceSeen);
        u.noviceSeen = true;
        return t;
    }

    static Object noviceRedReward(Req q, User u) {
        if (!u.weixin) throw no("请先绑定微信");
        if (u.redPacket != 0) throw no("新手礼包已领取");
        if (redPacketState(q, u) != 1) throw no("新手任务还未完成");
        u.redPacket = 2;
        q.st.money(u, 0.7, "novice", "noviceGift", "新手礼包");
        State.Card c = q.st.card(u, 1, "新手奖励卡", "试玩游戏即可使用", "1");
        return m("moeny", "0.70", "moeny_cards", Req.yuan(c.amount), "cards", List.of(m("amount", Req.yuan(c.amount), "name", c.name, "desc", c.desc)));
    }
}
