// Stands in for the app's backend: invites (master and apprentices by invitation_uid at login), their task rewards, groups of five and messages.
package backend;

import backend.State.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.Req.bad;
import static backend.Req.m;
import static backend.Req.no;

final class InviteApi {
    /** Apprentice task levels 1..3: title, target; task_type 1 pays the master MASTER[i], task_type 2 pays the apprentice OWN[i]. */
    static final String[] LEVEL = {"绑定微信", "累计签到3天", "首次提现"};
    static final int[] TARGET = {1, 3, 1};
    static final double[] MASTER = {1, 2, 3}, OWN = {0.3, 0.5, 1};
    static final int GROUP = 5, GROUPS_TOTAL = 1000;
    static final double GROUP_MONEY = 8, GROUP_CARD = 2;
    static final String RULE = "1.好友通过你的邀请链接注册即成为你的徒弟；\n2.徒弟完成绑定微信、累计签到3天、首次提现，你分别获得1元、2元、3元；\n"
            + "3.徒弟完成同样的任务也可获得出师奖励；\n4.每邀请满5位好友可领取8元现金和2元奖励卡。";

    static void routes(BackendServer s) {
        s.auth("/v2/invite/home", InviteApi::home);
        s.auth("/v2/invite/share_apprentice", InviteApi::apprentices);
        s.auth("/v2/invite/apprentice_receive", (q, u) -> {
            Map<String, Object> out = summary(q.st, u);
            out.put("row", tasks(q.st, u, u, 2));
            return out;
        });
        s.auth("/v2/invite/apprentice_mes", InviteApi::messages);
        s.auth("/v2/invite/home_v2011", InviteApi::groupHome);
        s.auth("/v2/invite/reward", InviteApi::reward);
        s.auth("/v2/invite/group_reward", InviteApi::groupReward);
        s.auth("/v2/invite/detail_list_source", InviteApi::profits);
        s.auth("/v2/earnings/share", (q, u) -> m("url", link(q, u), "tips", "我在这里赚零花钱，注册就送红包", "qr_url", q.url("qr_" + u.uid + ".png")));
        s.auth("/v2/earnings/friends", (q, u) -> m("list", q.st.apprentices(u.uid).stream().map(a -> m("uid", a.uid, "nick_name", a.nick, "avatar", a.avatar,
                "amount", Req.yuan(earnedFrom(q.st, u, a)))).toList()));
    }

    static String link(Req q, User u) {
        return q.url("invite.html?invitation_uid=" + u.uid);
    }

    static int progress(State st, User a, int level) {
        return switch (level) {
            case 1 -> a.weixin ? 1 : 0;
            case 2 -> Math.min(3, a.checkins.size());
            default -> st.withdrawals.stream().anyMatch(w -> w.uid() == a.uid) ? 1 : 0;
        };
    }

    static String ref(int side, User a, int level) {
        return "invite:" + side + ":" + a.uid + ":" + level;
    }

    /** 0 not reached, 1 claimable, 2 claimed; side 1 = the master's reward for apprentice a, 2 = a's own reward. */
    static int taskState(State st, User claimer, User a, int level, int side) {
        return st.has(claimer.uid, ref(side, a, level)) ? 2 : progress(st, a, level) >= TARGET[level - 1] ? 1 : 0;
    }

    static List<Object> tasks(State st, User claimer, User a, int side) {
        List<Object> list = new ArrayList<>();
        if (side == 2 && a.master == 0) return list;
        String[] button = {"未完成", "立即领取", "已领取"};
        for (int l = 1; l <= LEVEL.length; l++) {
            int s = taskState(st, claimer, a, l, side);
            list.add(m("level", l, "task_type", side, "complete_state", s, "complete_num", progress(st, a, l) + "/" + TARGET[l - 1], "title", LEVEL[l - 1],
                    "sub_title", side == 1 ? "徒弟完成后你可领取" : "完成后你可领取出师奖励", "receive_show_money", Req.yuan((side == 1 ? MASTER : OWN)[l - 1]), "but_txt", button[s]));
        }
        return list;
    }

    static boolean claimable(State st, User claimer, User a, int side) {
        for (int l = 1; l <= LEVEL.length; l++) if (taskState(st, claimer, a, l, side) == 1) return true;
        return false;
    }

    static Map<String, Object> summary(State st, User u) {
        List<User> apprentices = st.apprentices(u.uid);
        return m("apprentice_num", apprentices.size(), "apprentice_state", apprentices.stream().anyMatch(a -> claimable(st, u, a, 1)) ? 1 : 0,
                "receive_num", apprentices.stream().filter(a -> progress(st, a, 1) >= 1).count(), "receive_state", u.master != 0 && claimable(st, u, u, 2) ? 1 : 0);
    }

    static double earnedFrom(State st, User u, User a) {
        return Req.r2(st.entries(u.uid, e -> e.ref() != null && e.ref().startsWith("invite:1:" + a.uid + ":")).stream().mapToDouble(State.Entry::money).sum());
    }

    static Object apprentices(Req q, User u) {
        State st = q.st;
        List<User> apprentices = st.apprentices(u.uid);
        int page = Math.max(1, q.i("page")), per = q.i("per_page") <= 0 ? 10 : q.i("per_page");
        Map<String, Object> out = summary(st, u);
        out.put("last_page", Math.max(1, (apprentices.size() + per - 1) / per));
        out.put("list", apprentices.stream().sorted(Comparator.comparingLong((User a) -> -a.uid)).skip((long) (page - 1) * per).limit(per)
                .map(a -> m("uid", a.uid, "avatar", a.avatar, "nick_name", a.nick, "last_login", a.lastLogin == null ? "" : Req.time(a.lastLogin).substring(0, 16),
                        "amount", Req.yuan(earnedFrom(st, u, a)), "apprentice_state", a.lastLogin != null && a.lastLogin.toLocalDate().equals(st.today()) ? 1 : 0,
                        "row", tasks(st, u, a, 1))).toList());
        return out;
    }

    static Object reward(Req q, User u) {
        State st = q.st;
        int level = q.i("level"), side = q.i("task_type");
        if (level < 1 || level > LEVEL.length || side < 1 || side > 2) throw bad("奖励不存在");
        User a = side == 2 ? u : st.user(q.l("uid_apprentice"));
        if (a == null || (side == 1 && a.master != u.uid)) throw bad("不是你的徒弟");
        if (side == 2 && u.master == 0) throw no("你还没有师父");
        int s = taskState(st, u, a, level, side);
        if (s == 0) throw no("任务还未完成");
        if (s == 2) throw no("奖励已领取");
        double amount = (side == 1 ? MASTER : OWN)[level - 1];
        st.money(u, amount, "invite", ref(side, a, level), (side == 1 ? "徒弟" + a.nick : "出师") + "完成" + LEVEL[level - 1]);
        if (side == 1) st.message(a.uid, "师父" + u.nick + "领取了你" + LEVEL[level - 1] + "的奖励");
        Map<String, Object> sum = summary(st, u);
        return m("apprentice_state", sum.get("apprentice_state"), "receive_state", sum.get("receive_state"), "apprentice_moeny", Req.yuan(earnedFrom(st, u, a)));
    }

    static Object messages(Req q, User u) {
        List<State.Message> mine = q.st.messages.stream().filter(x -> x.uid == u.uid).toList();
        List<Object> list = new ArrayList<>();
        for (int i = mine.size() - 1; i >= 0; i--) {
            mine.get(i).read = true;
            list.add(m("content", mine.get(i).content, "time", Req.time(mine.get(i).time)));
        }
        return m("list", list);
    }

    static Object home(Req q, User u) {
        State st = q.st;
        List<Object> ruleInvite = new ArrayList<>(), ruleFinish = new ArrayList<>();
        for (int l = 1; l <= LEVEL.length; l++) {
            ruleInvite.add(m("level", l, "amount", MASTER[l - 1], "remark", "徒弟" + LEVEL[l - 1]));
            ruleFinish.add(m("level", l, "amount", OWN[l - 1], "remark", "自己" + LEVEL[l - 1]));
        }
        List<Object> top = st.users.values().stream().map(o -> Map.entry(o, st.entries(o.uid, e -> e.kind().equals("invite")).stream().mapToDouble(State.Entry::money).sum()))
                .filter(e -> e.getValue() > 0).sorted((a, b) -> Double.compare(b.getValue(), a.getValue())).limit(10)
                .map(e -> (Object) m("uid", e.getKey().uid, "avatar", e.getKey().avatar, "nickname", e.getKey().nick,
                        "showmoney", "已赚<font color='#EE3030'>" + Req.yuan(e.getValue()) + "</font>元")).toList();
        State.Entry last = st.ledger.stream().filter(e -> e.kind().equals("invite")).reduce((a, b) -> b).orElse(null);
        double total = st.entries(u.uid, e -> e.kind().equals("invite")).stream().mapToDouble(State.Entry::money).sum(), pending = 0;
        for (User a : st.apprentices(u.uid)) for (int l = 1; l <= LEVEL.length; l++) if (taskState(st, u, a, l, 1) == 1) pending += MASTER[l - 1];
        Map<String, Object> sum = summary(st, u);
        return m("rule", RULE, "invite", m("tips", "我在这里赚零花钱，注册就送红包", "url", link(q, u)), "rule_invite", ruleInvite, "rule_finish", ruleFinish,
                "reward_list", top, "scrollbar", last == null ? "邀请好友，一起赚钱" : st.user(last.uid()).nick + "刚刚获得邀请奖励" + Req.yuan(last.money()) + "元",
                "is_new_msg", st.messages.stream().anyMatch(x -> x.uid == u.uid && !x.read),
                "stat_list", List.of(m("num", sum.get("apprentice_num"), "tips", "徒弟(人)"), m("num", sum.get("receive_num"), "tips", "有效徒弟(人)"),
                        m("num", Req.r2(total), "tips", "邀请收益(元)"), m("num", Req.r2(pending), "tips", "待领取(元)")));
    }

    /** Apprentices not yet counted in a paid group of five. */
    static List<User> ungrouped(State st, User u) {
        return st.apprentices(u.uid).stream().filter(a -> !u.grouped.contains(a.uid)).toList();
    }

    static Object groupHome(Req q, User u) {
        State st = q.st;
        return m("join", st.users.values().stream().filter(o -> !st.apprentices(o.uid).isEmpty()).count(), "residue", GROUPS_TOTAL - st.inviteGroupsPaid,
                "groups", ungrouped(st, u).stream().limit(GROUP).map(a -> m("uid", a.uid, "avatar", a.avatar)).toList(), "allow", u.weixin, "rule", RULE,
                "qr_url", q.url("qr_" + u.uid + ".png"), "share_info", m("tips", "我在这里赚零花钱，注册就送红包", "url", link(q, u)));
    }

    static Object groupReward(Req q, User u) {
        State st = q.st;
        if (!u.weixin) throw no("请先完成新人任务");
        List<User> free = ungrouped(st, u);
        if (free.size() < GROUP) throw no("邀请满" + GROUP + "位好友才能领取，还差" + (GROUP - free.size()) + "位");
        if (st.inviteGroupsPaid >= GROUPS_TOTAL) throw no("红包已领完");
        free.stream().limit(GROUP).forEach(a -> u.grouped.add(a.uid));
        st.inviteGroupsPaid++;
        st.money(u, GROUP_MONEY, "invite", "group:" + u.grouped.size(), "邀请满" + GROUP + "人奖励");
        State.Card c = st.card(u, GROUP_CARD, "邀请奖励卡", "试玩游戏即可使用", "2");
        return m("money", Req.yuan(GROUP_MONEY), "moeny_cards", c.amount, "cards", List.of(m("amount", Req.yuan(c.amount), "name", c.name, "desc", c.desc)));
    }

    static Object profits(Req q, User u) {
        State st = q.st;
        TreeMap<LocalDate, List<State.Entry>> days = new TreeMap<>(Comparator.reverseOrder());
        for (State.Entry e : st.entries(u.uid, e -> e.kind().equals("invite"))) days.computeIfAbsent(e.date(), x -> new ArrayList<>()).add(0, e);
        List<Object> list = new ArrayList<>();
        for (Map.Entry<LocalDate, List<State.Entry>> d : days.entrySet())
            list.add(m("date", d.getKey().toString(), "total", Req.yuan(d.getValue().stream().mapToDouble(State.Entry::money).sum()),
                    "row", d.getValue().stream().map(e -> {
                        String[] r = e.ref().split(":");
                        User a = r.length == 4 ? st.user(Long.parseLong(r[2])) : null;
                        return m("amount", Req.yuan(e.money()), "task_type", r.length == 4 ? Long.parseLong(r[1]) : 3, "task_desc", e.text(),
                                "uid_apprentice", a == null ? 0 : a.uid, "apprentice_mame", a == null ? "" : a.nick);
                    }).toList()));
        return m("money_total", Req.yuan(st.entries(u.uid, e -> e.kind().equals("invite")).stream().mapToDouble(State.Entry::money).sum()), "list", list);
    }
}
