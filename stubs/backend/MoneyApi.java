// Stands in for the app's backend: hourly gold, withdrawals and their records.
package backend;

import backend.State.User;
import backend.State.Withdrawal;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Req.bad;
import static backend.Req.m;
import static backend.Req.no;

final class MoneyApi {
    /** The amounts the withdrawal page offers; 1 and 2 yuan are once per user. */
    static final double[] AMOUNTS = {1, 2, 15, 30, 50, 150, 200};

    static void routes(BackendServer s) {
        s.auth("/v2/users/money_get", MoneyApi::hourlyGold);
        s.auth("/v2/users/withdrawal", MoneyApi::withdraw);
        s.auth("/v2/users/withdrawal_record", MoneyApi::records);
        s.auth("/v2/home/new_withdraw", (q, u) -> m("list", q.st.withdrawals.stream().sorted(Comparator.comparingLong(Withdrawal::id).reversed()).limit(10)
                .map(w -> m("nick_name", q.st.user(w.uid()).nick, "avatar", q.st.user(w.uid()).avatar, "money", Req.yuan(w.amount()), "date", Req.time(w.time()))).toList()));
    }

    /** The gold button on the mine page: one of the weighted amounts, once per hour. */
    static Object hourlyGold(Req q, User u) {
        int gold = q.i("gold");
        if (Arrays.stream(UserApi.GOLD_WEIGHTS).noneMatch(w -> w[0] == gold)) throw bad("金币数不正确");
        String ref = "hourly:" + q.st.now().getHour();
        if (q.st.hasToday(u.uid, ref)) throw no("本时段已领取，下个整点再来吧");
        q.st.gold(u, gold, "hourly", ref, "整点金币");
        return m("award_type", 1, "award_sum", gold, "total_balance", u.balance);
    }

    static Object withdraw(Req q, User u) {
        State st = q.st;
        double amount = q.d("money");
        if (Arrays.stream(AMOUNTS).noneMatch(a -> a == amount)) throw bad("提现金额不正确");
        if (!u.weixin) throw no("请先绑定微信");
        List<Withdrawal> mine = st.withdrawals.stream().filter(w -> w.uid() == u.uid).toList();
        if (amount <= 2 && mine.stream().anyMatch(w -> w.amount() == amount)) throw no("新人专享金额只能提现一次");
        if (mine.stream().anyMatch(w -> w.time().toLocalDate().equals(st.today()))) throw no("今日已提现，请明天再来");
        if (u.balance < amount) throw no("余额不足");
        Withdrawal w = new Withdrawal(st.id(), u.uid, amount, q.i("type"), u.nick, st.now());
        st.withdrawals.add(w);
        st.money(u, -amount, "withdraw", "withdraw:" + w.id(), "提现");
        st.message(u.master, u.nick + "完成了首次提现");
        return m("money", Req.yuan(u.balance), "last_page", 1, "list", List.of(record(st, w)));
    }

    /** A withdrawal is in review (1) for an hour after it is made, then paid (3). */
    static Map<String, Object> record(State st, Withdrawal w) {
        boolean paid = !st.now().isBefore(w.time().plusHours(1));
        return m("amount", w.amount(), "account", "微信 " + w.account(), "message", paid ? "已到账" : "审核中",
                "remark", paid ? "提现已到账" : "预计1小时内到账", "time", Req.time(w.time()), "status", paid ? 3 : 1);
    }

    static Object records(Req q, User u) {
        List<Withdrawal> mine = q.st.withdrawals.stream().filter(w -> w.uid() == u.uid).sorted(Comparator.comparingLong(Withdrawal::id).reversed()).toList();
        int page = Math.max(1, q.i("page")), per = q.i("per_page") <= 0 ? 10 : q.i("per_page");
        return m("money", Req.yuan(u.balance), "last_page", Math.max(1, (mine.size() + per - 1) / per),
                "list", mine.stream().skip((long) (page - 1) * per).limit(per).map(w -> record(q.st, w)).toList());
    }
}
