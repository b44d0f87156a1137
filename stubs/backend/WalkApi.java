// Stands in for the app's backend: walking (steps, step rewards, hourly gold bubbles, steps to gold) and body data.
package backend;

import backend.State.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Req.bad;
import static backend.Req.m;
import static backend.Req.no;

final class WalkApi {
    /** Step targets of a day and their gold. */
    static final int[][] RULES = {{1000, 20}, {3000, 50}, {6000, 100}, {10000, 200}};
    /** Gold of bubble 1..3; each bubble refills every hour. */
    static final int[] BUBBLE_GOLD = {10, 20, 30};
    /** Steps turn into gold at 10 steps a gold, up to 2000 gold a day. */
    static final int STEPS_PER_GOLD = 10, EXCHANGE_LIMIT = 2000;

    static void routes(BackendServer s) {
        s.auth("/v2/walk/walk_config", WalkApi::config);
        s.auth("/v2/walk/walk_bubble_reward", WalkApi::reward);
        s.auth("/v2/users/body_data", WalkApi::saveBody);
        s.auth("/v2/users/get_body_data", (q, u) -> {
            State.Body b = u.body == null ? new State.Body() : u.body;
            return m("uid", u.uid, "gender", b.gender, "age", b.age, "height", b.height, "weight", b.weight, "walk_num", b.walk_num);
        });
    }

    /** Records today's step count (the counter only grows during a day) and returns it. */
    static int steps(State st, User u, int reported) {
        return u.steps.merge(st.today(), Math.max(0, reported), Math::max);
    }

    static int exchanged(State st, User u) {
        LocalDate d = st.today();
        return (int) st.goldOf(u.uid, e -> "walk:exchange".equals(e.ref()) && e.date().equals(d));
    }

    static int exchangeable(State st, User u) {
        return Math.max(0, Math.min(u.steps.getOrDefault(st.today(), 0) / STEPS_PER_GOLD, EXCHANGE_LIMIT) - exchanged(st, u));
    }

    private static String bubbleRef(State st, int bubble) {
        return "bubble:" + st.now().getHour() + ":" + bubble;
    }

    static Object config(Req q, User u) {
        State st = q.st;
        int steps = steps(st, u, q.i("step_num")), left = 0;
        Map<String, Object> rule = null;
        for (int[] r : RULES)
            if (!st.hasToday(u.uid, "walk:rule:" + r[0])) {
                left++;
                if (rule == null) rule = m("step_num", r[0], "gold", r[1]);
            }
        List<Object> bubbles = new ArrayList<>();
        for (int b = 1; b <= BUBBLE_GOLD.length; b++)
            bubbles.add(m("position", b, "bubble", b, "gold", BUBBLE_GOLD[b - 1], "state", st.hasToday(u.uid, bubbleRef(st, b)) ? 0 : 1));
        return m("step_num", steps, "reward_num", left, "walk_gold", exchangeable(st, u), "walk_reward_gold", exchanged(st, u),
                "walk_reward_rule", rule != null ? rule : m("step_num", RULES[RULES.length - 1][0], "gold", 0), "walk_bubble", bubbles);
    }

    /** e_type 1 a bubble, 2 steps to gold (the gold asked, up to what is left today), 3 the next step target (needs WeChat bound). */
    static Object reward(Req q, User u) {
        State st = q.st;
        int type = q.i("e_type"), bubble = q.i("bubble"), steps = steps(st, u, q.i("step_num"));
        long gold;
        if (type == 1) {
            if (bubble < 1 || bubble > BUBBLE_GOLD.length) throw bad("气泡不存在");
            if (st.hasToday(u.uid, bubbleRef(st, bubble))) throw no("气泡已领取，下个整点再来");
            gold = BUBBLE_GOLD[bubble - 1];
            st.gold(u, gold, "walk", bubbleRef(st, bubble), "走路气泡");
        } else if (type == 2) {
            gold = Math.min(q.i("gold"), exchangeable(st, u));
            if (gold <= 0) throw no("可兑换的步数不足");
            st.gold(u, gold, "walk", "walk:exchange", "步数兑换金币");
        } else if (type == 3) {
            if (!u.weixin) throw no("请先绑定微信");
            int[] rule = null;
            for (int[] r : RULES) if (rule == null && !st.hasToday(u.uid, "walk:rule:" + r[0])) rule = r;
            if (rule == null) throw no("今日步数奖励已领完");
            if (steps < rule[0]) throw no("步数不足" + rule[0] + "步");
            gold = rule[1];
            st.gold(u, gold, "walk", "walk:rule:" + rule[0], "走满" + rule[0] + "步奖励");
        } else throw bad("e_type不正确");
        return m("uid", u.uid, "gold", gold, "bubble", bubble, "step_num", steps, "e_type", type);
    }

    /** The video double of a bubble claimed this hour, once. */
    static long doubleBubble(State st, User u, int bubble) {
        String ref = bubbleRef(st, bubble);
        if (bubble > BUBBLE_GOLD.length || !st.hasToday(u.uid, ref) || st.hasToday(u.uid, "double:" + ref)) throw no("没有可翻倍的气泡奖励");
        st.gold(u, BUBBLE_GOLD[bubble - 1], "walk", "double:" + ref, "走路气泡翻倍");
        return BUBBLE_GOLD[bubble - 1];
    }

    static Object saveBody(Req q, User u) {
        State.Body b = new State.Body();
        b.gender = q.i("gender");
        b.age = q.i("age");
        b.height = q.i("height");
        b.weight = q.i("weight");
        b.walk_num = q.i("walk_num");
        // 0 is a value not chosen yet: the app sends the whole record after each pick
        if (b.gender < 0 || b.gender > 2 || out(b.age, 1, 120) || out(b.height, 50, 250) || out(b.weight, 10, 300) || out(b.walk_num, 1, 100000))
            throw bad("身体数据不在合理范围内");
        u.body = b;
        return null;
    }

    private static boolean out(int v, int min, int max) {
        return v != 0 && (v < min || v > max);
    }
}
